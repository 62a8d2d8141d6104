/*
 * Lets an agent pick one of their customers from a spinner and then lists that customer's due
 * installments in a one-column RecyclerView. onCreateView starts HitCustomerNameAPi for the agent
 * id stored under "agentid" in Preferences, and its result fills arrayList behind the spinner with
 * a placeholder at index 0. Picking any other entry stores its id in customerID and starts
 * HitInstallmentDetailsAPI, which reads that field. Each task fetches text in doInBackground and
 * parses JSON with a "flag" and a "Response" array in onPostExecute on the main thread, where the
 * shared loader is dismissed. Back swaps in ReportFragment.
 */
package project.shrimaapitambara.subhadra.Installment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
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
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Fragments.ReportFragment;

public class DueInstallmentDetails extends Fragment {
    RecyclerView recyclerview;
    View v;
    JSONObject jsonObject;
    JSONArray jsonArray;
    /**
     * Backs the spinner once customers load. Index 0 is always the placeholder, so a spinner
     * position and a list index name the same entry.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
    /**
     * This empty list gives the spinner an adapter before the customer list arrives.
     */
    ArrayList<HashMap<String,String>> idList = new ArrayList<HashMap<String, String>>();
    /**
     * Filled by HitInstallmentDetailsAPI and shared by reference with each CustomerAdapter it
     * creates, so clearing it empties the adapter on screen too.
     */
    ArrayList<HashMap<String,String>> installmentList = new ArrayList<HashMap<String, String>>();
    CustomLoader loader;
    Preferences pref;
    GridLayoutManager mGridLayoutManager;
    Spinner spinnerId;
    /**
     * Set by the spinner listener and read by HitInstallmentDetailsAPI on its background thread.
     * It holds the customerid of the last pick other than the placeholder.
     */
    String customerID;

    public static Fragment fragment;
    public static Class fragmentClass;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.dueinstallments, container, false);
        recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);
        // A span count of 1 makes the grid a single-column list.
        mGridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerview.setLayoutManager(mGridLayoutManager);
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        spinnerId = (Spinner)v.findViewById(R.id.spinnerId);

        pref = new Preferences(getActivity());


        spinnerId.setAdapter(new spinnerAdapter(getActivity(), R.layout.spinner_layout,idList));

        // The root view needs focus to receive the Back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {

            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragmentClass = ReportFragment.class;
                    try {
                        // If newInstance throws, fragment keeps whatever the shared static field
                        // already held. The transaction runs only when that value is non-null, and
                        // the event is consumed either way.
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null) {
                        final FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out)
                                .replace(R.id.frameLayout, fragment).commit();
                    }
                    return true;

                } else
                    return false;
            }
        });

        // Without a connection the loader is never shown and the spinner keeps its empty adapter.
        // The toast uses the same text as an empty result.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            // Not cancelable, so only onPostExecute closes the loader.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitCustomerNameAPi().execute();
        }else
            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
        return v;
    }

    /**
     * Spinner adapter over maps. Each row shows only the "key" entry, both in the closed spinner
     * and in the drop-down list.
     */
    public class spinnerAdapter extends ArrayAdapter<HashMap<String, String>> {
        ArrayList<HashMap<String,String>> list;
        public spinnerAdapter(Context ctx, int txtViewResourceId, ArrayList<HashMap<String,String>> objects) {
            super(ctx, txtViewResourceId, objects);
            list = objects;
        }
        @Override
        public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
            return getCustomView(position, cnvtView, prnt);
        }
        @Override
        public View getView(int pos, View cnvtView, ViewGroup prnt) {
            return getCustomView(pos, cnvtView, prnt);
        }
        /**
         * Inflates a new row on every call and does not reuse convertView.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row = inflater.inflate(R.layout.spinner_layout, parent, false);

            TextView label = (TextView) row.findViewById(R.id.tvName);
            label.setText(list.get(position).get("key"));

            return row;
        }

    }

    public class HitCustomerNameAPi extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            // Runs off the main thread. The text is kept in displayText for onPostExecute, since
            // doInBackground itself returns nothing.
            displayText =  WebService.GetAgentName(pref.get("agentid"), "CustomerName");
            Log.e("displaytext123", displayText);
            if ((!"".equals(displayText))
                    && (displayText != null)
                    && (!"connection fault".equals(displayText))) {
                displayText
                        .contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissed before parsing, so the loader closes on every path, including a
            // JSONException.
            loader.dismiss();
            // Cleared before refilling, so a repeat run does not append a second placeholder and
            // duplicate customers.
            arrayList.clear();
            try {
                jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase(
                        "true")) {
                    jsonArray = jsonObject.getJSONArray("Response");
                    // Placeholder at index 0 with customerid "0". The listener below skips
                    // position 0, which also ignores the selection a spinner reports when it is
                    // first laid out.
                    HashMap<String, String> temp = new HashMap<String, String>();
                    temp.put("key","Select Id");
                    temp.put("customerid","0");
                    arrayList.add(temp);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        HashMap<String, String> namelist = new HashMap<String, String>();

                        namelist.put("customerid", jsonObj.getString("customerid"));
                        // The label joins name and id with a slash: customername "X" and
                        // customerid "17" give "X/17". The bare id is kept under customerid for
                        // the installment request.
                        namelist.put("key", jsonObj.getString("customername")+"/"+ jsonObj.getString("customerid"));

                        arrayList.add(namelist);
                    }
                    // Each successful load sets a new adapter and a new listener on the spinner.
                    spinnerId.setAdapter(new spinnerAdapter(getActivity(), R.layout.spinner_layout, arrayList));
                    spinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                                   long id) {
                            // position 0 is the "Select Id" placeholder
                            if(pos == 0){

                            } else {


                                // pos indexes arrayList directly because the adapter was built
                                // over that same list.
                                customerID = arrayList.get(pos).get("customerid");
                                Log.e("customerID", customerID);

                                if (Utils.isNetworkConnectedMainThred(getActivity())) {
                                    loader.show();
                                    loader.setCancelable(false);
                                    loader.setCanceledOnTouchOutside(false);
                                    // Each selection starts a new task, and that task reads
                                    // customerID when its background step runs.
                                    new HitInstallmentDetailsAPI().execute();
                                }else
                                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                            }
                        }
                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else {
                    // A flag other than "true" (case ignored) means no customers. A JSONException
                    // from a missing flag or bad text shows its message; the spinner stays as it
                    // was.
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }
    public class HitInstallmentDetailsAPI extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            // Reads the customerID field set by the spinner listener before this task was started.
            displayText =  WebService.GetInstallment(customerID, "DueInstallment");
            Log.e("displaytext123", displayText);
            if ((!"".equals(displayText))
                    && (displayText != null)
                    && (!"connection fault".equals(displayText))) {
                displayText
                        .contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // As in the customer task, the loader closes before any parsing.
            loader.dismiss();
            installmentList.clear();
            // The adapter already showing this list is told, so no removed row stays on screen.
            if (recyclerview.getAdapter() != null) recyclerview.getAdapter().notifyDataSetChanged();
            try {
                jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase(
                        "true")) {
                    jsonArray = jsonObject.getJSONArray("Response");
                    Log.e("json", "" + jsonArray);
                    // Each Response item must hold all nine keys. A missing key throws
                    // JSONException, which stops the loop with installmentList partly filled and
                    // shows the message as a toast.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        HashMap<String, String> temp = new HashMap<String, String>();
                        temp.put("CustomerId", jsonObj.getString("CustomerId"));
                        temp.put("CustomerName", jsonObj.getString("CustomerName"));
                        temp.put("BookingId", jsonObj.getString("BookingId"));
                        temp.put("BookingDate", jsonObj.getString("BookingDate"));
                        temp.put("InstallmentAmount", jsonObj.getString("InstallmentAmount"));
                        temp.put("TotalInstollmentAmount", jsonObj.getString("TotalInstollmentAmount"));
                        temp.put("PaidInstallmentAmount", jsonObj.getString("PaidInstallmentAmount"));
                        temp.put("BlanceAmount", jsonObj.getString("BlanceAmount"));
                        temp.put("NoOfDueInstallment", jsonObj.getString("NoOfDueInstallment"));

                        installmentList.add(temp);
                    }
                    // A fresh adapter is set over the same list object each time. An empty
                    // Response array gives an empty list and no toast.
                    recyclerview.setAdapter(new CustomerAdapter(installmentList));

                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
    }

    /**
     * Binds each installment map to a due_installment row. It holds the given list by reference
     * rather than copying it.
     */
    private class CustomerAdapter extends RecyclerView.Adapter<FavNameHolder> {

        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();

        public CustomerAdapter(ArrayList<HashMap<String, String>> favList) {
            data = favList;
        }

        @Override
        public FavNameHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return new FavNameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.due_installment, parent, false));
        }

        @Override
        public void onBindViewHolder(FavNameHolder holder, final int position) {

            holder.tvCustomerId.setText(data.get(position).get("CustomerId"));
            holder.tvBookingId.setText(data.get(position).get("BookingId"));
            holder.tvCustomerName.setText(data.get(position).get("CustomerName"));
            // Amounts are shown as received, after the rupee sign, with no number formatting.
            holder.tvTotalInstallment.setText("₹ "+data.get(position).get("TotalInstollmentAmount"));
            holder.tvPaidInstallment.setText("₹ "+data.get(position).get("PaidInstallmentAmount"));
            holder.tvBalnceAmt.setText("₹ "+data.get(position).get("BlanceAmount"));

            String date = data.get(position).get("BookingDate");
            // Only the text before the first space is shown: "D T" becomes "(Booked on D)", and a
            // value with no space is shown whole.
            String[] splited = date.split(" ");
            holder.tvBookingdate.setText("(Booked on "+splited[0]+")");

            holder.tvNoInstallment.setText("Due Installments: "+data.get(position).get("NoOfDueInstallment"));
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position as the view type gives each row its own type, so a holder is
            // reused only for the same position.
            return position;
        }
    }
    /**
     * Looks up the eight TextViews once per row, so onBindViewHolder does not search the view tree
     * on each bind.
     */
    private class FavNameHolder extends RecyclerView.ViewHolder {

        TextView tvCustomerId, tvBookingId, tvCustomerName, tvTotalInstallment, tvPaidInstallment, tvBalnceAmt, tvBookingdate, tvNoInstallment;

        public FavNameHolder(View itemView) {
            super(itemView);

            tvCustomerId = (TextView) itemView.findViewById(R.id.tvCustomerId);
            tvBookingId = (TextView) itemView.findViewById(R.id.tvBookingId);
            tvCustomerName = (TextView) itemView.findViewById(R.id.tvCustomerName);
            tvTotalInstallment = (TextView) itemView.findViewById(R.id.tvTotalInstallment);
            tvPaidInstallment = (TextView) itemView.findViewById(R.id.tvPaidInstallment);
            tvBalnceAmt = (TextView) itemView.findViewById(R.id.tvBalnceAmt);
            tvBookingdate = (TextView) itemView.findViewById(R.id.tvBookingdate);
            tvNoInstallment = (TextView) itemView.findViewById(R.id.tvNoInstallment);
        }
    }

}
