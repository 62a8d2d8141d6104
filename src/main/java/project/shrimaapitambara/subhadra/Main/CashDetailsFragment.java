/*
 * Lists the cash or bank payment entries chosen on AdminDashboard and shows their total.
 * onCreateView sets up a one-column grid list and, when a network is present, starts
 * HitCashDetails behind a loader. It also makes the root view take focus so a back key press swaps
 * a new AdminDashboard back into the frame. HitCashDetails fetches on a background thread, then
 * reads AdminDashboard.status to pick the CashDetails or BankDetails array, copies each entry into
 * arrayList while summing its Amount, and hands the list to CustomerAdapter, whose FavNameHolder
 * rows show a serial number, account name, narration and amount.
 */
package project.shrimaapitambara.subhadra.Main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;

public class CashDetailsFragment extends Fragment {

    View v;

    RecyclerView recyclerview;
    GridLayoutManager mGridLayoutManager;
    TextView tvAmount, tvPaymentMode;

    CustomLoader loader;
    /**
     * Rows shown by the adapter, one map per entry with the keys AccountName, Narretion and
     * Amount.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.bank_details_fragment, container, false);

        recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);
        // A span count of 1 makes the grid a single-column list.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(mGridLayoutManager);
        tvAmount = v.findViewById(R.id.tvAmount);
        tvPaymentMode = v.findViewById(R.id.tvPaymentMode);

        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitCashDetails().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
        }

        // The root must be focusable in touch mode and hold focus, or its key listener never
        // receives the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_DOWN handles each back press once rather than again on key
                // up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:

                            fragmentClass = AdminDashboard.class;
                            try {
                                // A fresh AdminDashboard is built, so it reloads its data and
                                // starts a new pager timer.
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            FragmentManager fragmentManager = getFragmentManager();
                            if (fragment != null) {
                                fragmentManager.beginTransaction().setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out).replace(R.id.frameLayout, fragment).commit();
                            }

                            // Returning true consumes the back press so the activity does not also
                            // handle it; other keys return false and pass on.
                            return true;
                    }
                }

                return false;
            }
        });

        return v;
    }

    public static Fragment fragment;
    public static Class fragmentClass;

    public class HitCashDetails extends AsyncTask<String, Void, Void> {
        String msg, displayText;
        boolean failed = true;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            displayText = WebService.GetAdmin("BankCashDetails");
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText)) {
                failed = displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            if (!isAdded()) return;
            if (failed) {
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                return;
            }
            // Clearing first keeps a repeated load from appending duplicate rows.
            arrayList.clear();
            Double sum = 0.0;

            try {
                JSONObject jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase("true")) {

                    // Status "1" reads cash entries and keeps the layout's label; any other value
                    // reads bank entries and relabels the total.
                    if (AdminDashboard.status.equalsIgnoreCase("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("CashDetails");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HashMap<String, String> item = new HashMap<String,String>();
                            item.put("AccountName", object.getString("AccountName"));
                            item.put("Narretion", object.getString("Narretion"));
                            item.put("Amount", object.getString("Amount"));
                            arrayList.add(item);
                            // Example: amounts "100" and "250.5" give sum 350.5, shown as "₹
                            // 350.5"; whole totals keep a decimal, for example "₹ 350.0".
                            sum = sum+Double.parseDouble(object.getString("Amount"));
                        }
                        tvAmount.setText("₹ "+sum);
                    }

                    else {
                        JSONArray jsonArray = jsonObject.getJSONArray("BankDetails");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HashMap<String, String> item = new HashMap<String,String>();
                            item.put("AccountName", object.getString("AccountName"));
                            item.put("Narretion", object.getString("Narretion"));
                            item.put("Amount", object.getString("Amount"));
                            arrayList.add(item);
                            sum = sum+Double.parseDouble(object.getString("Amount"));
                        }
                        tvPaymentMode.setText("Total Bank Payment");
                        tvAmount.setText("₹ "+sum);
                    }

                    // The adapter is built once all entries are read and works on this same
                    // arrayList.
                    CustomerAdapter customerAdapter = new CustomerAdapter(arrayList);
                    recyclerview.setAdapter(customerAdapter);
                }

                else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    private class CustomerAdapter extends RecyclerView.Adapter<CashDetailsFragment.FavNameHolder> {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();

        /**
         * Leaves data as an empty list, so the list shows no rows.
         */
        public CustomerAdapter() {
            super();
        }

        public CustomerAdapter(ArrayList<HashMap<String, String>> arrayList) {
            this.data = arrayList;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives each row its own view type, so a holder is only reused
            // for the same position.
            return position;
        }

        @Override
        public CashDetailsFragment.FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType is ignored; every row inflates bank_items.
            return new CashDetailsFragment.FavNameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_items, parent, false));
        }

        @Override
        public void onBindViewHolder(CashDetailsFragment.FavNameHolder holder, final int position) {

            // Serial numbers start at 1: position 0 shows "1", position 4 shows "5".
            int sno = position+1;
            holder.tvSno.setText(String.valueOf(sno));
            holder.tvAcName.setText(data.get(position).get("AccountName"));
            holder.tvNarration.setText(data.get(position).get("Narretion"));
            holder.tvAmount.setText("₹ "+data.get(position).get("Amount"));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /**
     * Holds the four TextViews of one bank_items row, looked up once when the holder is created.
     */
    private class FavNameHolder extends RecyclerView.ViewHolder {

        TextView tvSno, tvAcName, tvNarration, tvAmount;

        public FavNameHolder(View itemView) {
            super(itemView);

            tvSno = (TextView) itemView.findViewById(R.id.tvSno);
            tvAcName = (TextView) itemView.findViewById(R.id.tvAcName);
            tvNarration = (TextView) itemView.findViewById(R.id.tvNarration);
            tvAmount = (TextView) itemView.findViewById(R.id.tvAmount);
        }
    }

}
