/*
 * Lists the installments of a booking. onCreateView turns each row of
 * CustomerLedgerFilter.jsonArray1 into a map of seven string fields and hands that list to a
 * private RecyclerView adapter laid out as a single-column grid. The adapter binds each map to a
 * row view held by FavNameHolder. It colours the status green and shows the paid date when the
 * status reads "clear", and red otherwise. The back key replaces this fragment in R.id.frameLayout
 * with a new Customer_ledger_info.
 */
package project.shrimaapitambara.subhadra.Customer;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;

public class InstallmentDetailsListFragment extends Fragment {
    View v;
    public static Class fragmentClass;
    public static Fragment fragment = null;

    /**
     * Filled by onCreateView and passed by reference to the adapter, so both read the same list.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
    RecyclerView recyclerview;
    GridLayoutManager mGridLayoutManager;
    JSONArray jsonArray;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        v = inflater.inflate(R.layout.plot_sale_details, container, false);

        jsonArray=CustomerLedgerFilter.jsonArray1;

        // Cleared first because the list is a field; if onCreateView runs again on this instance,
        // rows would otherwise be added twice.
        arrayList.clear();

        for(int i=0;i<jsonArray.length();i++)
        {
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                HashMap<String, String> map = new HashMap<String, String>();

                // A row missing any of these keys throws before the add below, so that whole row
                // is left out and the loop goes on to the next one.
                map.put("InstollmentNo", jsonObject.getString("InstollmentNo"));
                map.put("Date", jsonObject.getString("Date"));
                map.put("NextDate", jsonObject.getString("NextDate"));
                map.put("PaymentDate", jsonObject.getString("PaymentDate"));
                map.put("TotalAmount", jsonObject.getString("TotalAmount"));
                map.put("Status", jsonObject.getString("Status"));
                map.put("Amount", jsonObject.getString("Amount"));

                arrayList.add(map);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        Log.e("arrayy",arrayList.toString());

        recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);
        // A span count of 1 puts one item on each line.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(mGridLayoutManager);
        recyclerview.setAdapter(new CustomerAdapter(arrayList));
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Like the ledger screen's handler: only a down press of back navigates,
                        // with slide animations, and returning true keeps the activity from also
                        // handling it.
                        case KeyEvent.KEYCODE_BACK:
                            fragmentClass=Customer_ledger_info.class;
                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction()
                                        .setCustomAnimations(R.anim.slide_left, R.anim.slide_right)
                                        .replace(R.id.frameLayout, fragment)
                                        .commit();
                            }

                            return true;
                    }
                }
                return false;
            }
        });
        return v;
    }




    private class CustomerAdapter extends RecyclerView.Adapter<FavNameHolder> {

        /**
         * Defaults to an empty list, so an adapter built with the no-argument constructor shows
         * zero items.
         */
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

        public CustomerAdapter() {
        }

        /**
         * Keeps the given list itself rather than a copy, so the adapter reads the list that
         * onCreateView filled.
         */
        public CustomerAdapter(ArrayList<HashMap<String, String>> favList) {
            data = favList;
        }

        @Override
        public FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_details_items, parent, false);
            return new FavNameHolder(view);
        }


        @Override
        public void onBindViewHolder(FavNameHolder holder, int position) {

            holder.tvInstallmentNo.setText(data.get(position).get("InstollmentNo"));
            holder.tvStatus.setText(data.get(position).get("Status"));

            // Amount and TotalAmount get the same fixed symbol and a space in front, and
            // PaymentDate is wrapped as "(Paid on …)".
            holder.tvAmount.setText("\u20B9 "+data.get(position).get("Amount"));
            holder.tvPaidDate.setText("(Paid on "+data.get(position).get("PaymentDate")+")");
            holder.tvDate.setText(data.get(position).get("Date"));
            holder.tvNextDate.setText(data.get(position).get("NextDate"));
            holder.tvAmntPaid.setText("\u20B9 "+data.get(position).get("TotalAmount"));
            // Both branches set the colour and the visibility, so a rebound holder never keeps the
            // previous row's state. The match ignores case.
            if (holder.tvStatus.getText().toString().equalsIgnoreCase("clear"))
            {
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.greenprice));
                holder.tvPaidDate.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));
                holder.tvPaidDate.setVisibility(View.GONE);
            }

        }


        @Override
        public int getItemCount() {

            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView only hands back a recycled
            // holder for the same position.
            return position;
        }
    }

    private class FavNameHolder extends RecyclerView.ViewHolder {

        TextView tvInstallmentNo,tvAmount,tvDate,tvNextDate,tvAmntPaid,tvStatus,tvPaidDate;

        /**
         * Looks up each row view once per holder, so binding only has to set text and colour.
         */
        public FavNameHolder(View itemView) {

            super(itemView);

            tvInstallmentNo = (TextView) itemView.findViewById(R.id.tvInstallmentNo);
            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
            tvDate = (TextView) itemView.findViewById(R.id.tvDate);
            tvNextDate = (TextView) itemView.findViewById(R.id.tvNextDate);
            tvAmntPaid = (TextView) itemView.findViewById(R.id.tvAmntPaid);
            tvStatus = (TextView) itemView.findViewById(R.id.tvStatus);
            tvPaidDate = (TextView) itemView.findViewById(R.id.tvPaidDate);


        }
    }

}
