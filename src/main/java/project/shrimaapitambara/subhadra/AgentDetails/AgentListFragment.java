/*
 * Lists agents in a one-column RecyclerView and hands the tapped agent to the details screen. On
 * view creation it takes the list held in FilterFragment.arrayList and binds each map's agentname,
 * agentid, mobile and the date part of adate into a row. A row tap copies nine map entries into
 * public static fields, then replaces the frame layout's fragment with AgentDetailsFragment, which
 * reads those fields. Back replaces this screen with a new FilterFragment. The static fields are
 * the only channel between the two screens, and they keep the last tapped agent until another row
 * is tapped.
 */
package project.shrimaapitambara.subhadra.AgentDetails;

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

@SuppressWarnings("ALL")
public class AgentListFragment extends Fragment {

    /**
     * Replaced in onCreateView by the list that FilterFragment references, so the rows come from
     * that same list object.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();

    View v;
    public static Class fragmentClass;
    RecyclerView recyclerview;
    GridLayoutManager mGridLayoutManager;
    public static Fragment fragment;

    /**
     * Written by a row click and read by AgentDetailsFragment; each one holds the matching map
     * value, or null when the map lacks that key.
     */
    public static String SponsorId,agentname,agentid,dob,address,pancardno,mobile,email,bankname;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.plot_sale_details, container, false);

        arrayList=FilterFragment.arrayList;

        fn_objectRegister();

        return v;
    }

    //Object Register Function
    void fn_objectRegister() {
        recyclerview = v.findViewById(R.id.recyclerview);
        // A span count of 1 makes the grid a single-column list.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(mGridLayoutManager);

        CustomerAdapter adapter = new CustomerAdapter(arrayList);
        recyclerview.setAdapter(adapter);


        //back key
        v.setFocusableInTouchMode(true);
        v.requestFocus();v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // As on the details screen, back builds a new FilterFragment and replaces
                        // this one instead of popping a back stack.
                        case KeyEvent.KEYCODE_BACK:

                            fragmentClass= FilterFragment.class;
                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction().
                                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).
                                        replace(R.id.frameLayout, fragment).commit();
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Binds each map in data to one row; the keys it reads are the contract with whatever fills
     * the list.
     */
    private class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.FavNameHolder> {
        ArrayList<HashMap<String, String>> data = new ArrayList<>();


        /**
         * With this constructor data stays empty, so getItemCount returns zero and no rows are
         * shown.
         */
        public CustomerAdapter() {
        }

        public CustomerAdapter(ArrayList<HashMap<String, String>> favList) {
            data = favList;
        }


        @Override
        public FavNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FavNameHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.agent_details_items, parent, false));


        }


        @Override
        public void onBindViewHolder(final FavNameHolder holder, final int position) {
            holder.tvName.setText(data.get(position).get("agentname"));
            holder.tvEmail.setText(data.get(position).get("agentid"));
            holder.tvPhone.setText(data.get(position).get("mobile"));

            // Every map must contain "adate", or binding stops with an AssertionError; only the
            // text before the first space is shown, so "day time" shows "day".
            String string = data.get(position).get("adate");
            if (string == null) {
                throw new AssertionError();
            }
            String[] parts = string.split(" ");
            holder.tvdate.setText(parts[0]);

            holder.rlMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // All nine fields are written before the details fragment is created,
                        // because that fragment reads them in its onCreateView.
                        SponsorId = data.get(position).get("SponsorId");
                        agentname = data.get(position).get("agentname");
                        agentid = data.get(position).get("agentid");
                        dob= data.get(position).get("dob");
                        address= data.get(position).get("address");
                        mobile= data.get(position).get("mobile");
                        email= data.get(position).get("email");
                        pancardno= data.get(position).get("pancardno");
                        bankname= data.get(position).get("bankname");

                        fragmentClass = AgentDetailsFragment.class;
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // The four animations are the enter, exit, pop-enter and pop-exit
                        // transitions for this replacement.
                        fragmentManager.beginTransaction().
                                setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left).
                                replace(R.id.frameLayout, fragment).commit();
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
            // Returning the position gives every row its own view type, so RecyclerView reuses a
            // holder only for the position it was created for.
            return position;
        }

        /**
         * Looks up the row's views once at creation, so binding only sets text and the click
         * listener.
         */
        private class FavNameHolder extends RecyclerView.ViewHolder {
            RelativeLayout rlMain;
            TextView tvName, tvEmail, tvPhone, tvdate;

            public FavNameHolder(View itemView) {
                super(itemView);
                rlMain = itemView.findViewById(R.id.rlMain);
                tvName = itemView.findViewById(R.id.tvName);
                tvEmail = itemView.findViewById(R.id.tvEmail);
                tvPhone = itemView.findViewById(R.id.tvPhone);
                tvdate = itemView.findViewById(R.id.tvdate);
            }
        }
    }
}
