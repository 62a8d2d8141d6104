/*
 * Lists the customer rows that CustomerFilter put in its static arrayList, one per line, showing
 * name, id, mobile and date of birth. Tapping a row copies that row's fields into this class's
 * public static C-prefixed strings, then replaces this fragment with CustomerDetailFragment. The
 * back key goes back to a new CustomerFilter.
 */
package project.shrimaapitambara.subhadra.Customer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import project.shrimaapitambara.mspr.R;

public class CustomerListFragment extends Fragment {

    View v;
    public static Fragment fragment;
    public static Class fragmentClass;
    GridLayoutManager mGridLayoutManager;
    RecyclerView recyclerview;

    ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
    /**
     * Set from the tapped row just before CustomerDetailFragment is created. They stay set after
     * this fragment is gone.
     */
    public static String Ccustomerid, Ccustomername, Cgender,Cdob,Caddress,Ccity,Cstate,Cmobile,Cemail,Cdate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.plot_sale_details, container, false);

        // Takes a reference to CustomerFilter's list, not a copy, so the rows shown are whatever
        // that list holds at this point.
        arrayList = CustomerFilter.arrayList;

        recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);
        // A span count of 1 lays the items out as a single vertical column.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(mGridLayoutManager);

        recyclerview.setAdapter(new CustomerAdapter(arrayList));




        // The root view must have focus for the back-key listener to fire.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:

                            fragmentClass = CustomerFilter.class;
                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction()
                                        .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                                        .replace(R.id.frameLayout, fragment).commit();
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

        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

        /**
         * Without a list argument the adapter shows no rows.
         */
        public CustomerAdapter() {

        }

        public CustomerAdapter(ArrayList<HashMap<String, String>> favList) {

            data = favList;
        }

        @Override
        public FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new FavNameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.customerlistitems, parent, false));
        }

        @Override
        public void onBindViewHolder(FavNameHolder holder, final int position) {

            holder.tvCustomerName.setText(data.get(position).get("customername"));
            // The view named tvEmail shows the customer id, not an email value.
            holder.tvEmail.setText(data.get(position).get("customerid"));
            holder.tvMobile.setText(data.get(position).get("mobile"));

            // Every row must have a "dob" entry. An empty one is shown as "NA".
            if (data.get(position).get("dob").equals(""))
            {
                holder.tvAdddate.setText("NA");
            }
            else
            {
                holder.tvAdddate.setText(data.get(position).get("dob"));
            }

            holder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                // The statics are filled before the transaction, so their values are already in
                // place when CustomerDetailFragment is created and shown.
                Ccustomerid = data.get(position).get("customerid");
                Ccustomername = data.get(position).get("customername");
                Cgender = data.get(position).get("gender");
                Cdob = data.get(position).get("dob");
                Caddress = data.get(position).get("address");
                Ccity = data.get(position).get("city");
                Cstate = data.get(position).get("state");
                Cmobile = data.get(position).get("mobile");
                Cemail = data.get(position).get("email");
                Cdate = data.get(position).get("EntryDate");

                    fragmentClass = CustomerDetailFragment.class;
                    try {
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
                                .replace(R.id.frameLayout, fragment).commit();

                    }

                }
            });

        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type. RecyclerView reuses a
            // holder only for the same view type, so holders are not shared between positions.
            return position;

        }
    }


    /**
     * Looks up the text views inside rlMain, the row's clickable container.
     */
    private class FavNameHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlMain;
        TextView tvCustomerName, tvEmail ,tvMobile ,tvAdddate ;


        public FavNameHolder(View itemView) {
            super(itemView);

            rlMain = (RelativeLayout) itemView.findViewById(R.id.rlMain);
            tvCustomerName = (TextView) rlMain.findViewById(R.id.tvCustomerName);
            tvEmail = (TextView) rlMain.findViewById(R.id.tvEmail);
            tvMobile = (TextView) rlMain.findViewById(R.id.tvMobile);
            tvAdddate = (TextView) rlMain.findViewById(R.id.tvAdddate);


        }
    }


}
