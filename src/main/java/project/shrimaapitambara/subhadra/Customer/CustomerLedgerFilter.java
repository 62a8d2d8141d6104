/*
 * Lets the agent stored under "agentid" pick one of their customers and then one of that
 * customer's plots, then fetches four ledger sections and opens the ledger screen. onCreateView
 * starts HitCustomerNameAPi, which fills the customer spinner. Choosing a real customer starts
 * HitGetPlotNo, which fills plotList and the plot spinner. Submit starts the installment, booking,
 * customer and payment tasks, which store their "Response" arrays in public static fields that
 * outlive this fragment. The payment task is the one that replaces this screen with
 * Customer_ledger_info. Every task shows or dismisses the one shared full-screen loader and reuses
 * the shared jsonObject field.
 */
package project.shrimaapitambara.subhadra.Customer;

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

public class CustomerLedgerFilter extends Fragment implements View.OnClickListener {

    /**
     * Holds the fragment being navigated to by the back key or by the payment result.
     */
    public static Fragment fragment;
    public static Class fragmentClass;
    /**
     * Written by three tasks in turn: the customer list, then the plot list, then the payment
     * section. It holds whichever of these finished last.
     */
    public static JSONArray jsonArray;
    public static JSONArray jsonArray1;
    public static JSONArray jsonArray2;
    public static JSONArray jsonArray3;
    JSONObject jsonObject;

    View v;
    Spinner spinnerId;
    Spinner spinnerPlotNo;
    String customerID;
    CustomLoader loader;
    TextView tvSubmit;
    Preferences pref;

    /**
     * Plot rows with "key" (PlotNo text) and "Plotid". There is no placeholder row, so a plot
     * spinner position is also an index into this list.
     */
    ArrayList<HashMap<String, String>> plotList = new ArrayList<HashMap<String, String>>();
    /**
     * Customer rows. Index 0 is the "Select Id" placeholder, so a customer spinner position is
     * also an index into this list.
     */
    ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v = inflater.inflate(R.layout.customer_leger_filter, container, false);
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        pref = new Preferences(getActivity());
        spinnerId = (Spinner) v.findViewById(R.id.spinnerId);
        spinnerPlotNo = (Spinner) v.findViewById(R.id.spinnerPlotNo);
        tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);

        tvSubmit.setOnClickListener(this);

        // The root view must hold focus for the key listener below to receive the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:

                            // The back key swaps in a new ReportFragment and returns true, so the
                            // activity's own back handling does not also run.
                            fragmentClass = ReportFragment.class;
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
        // The loader cannot be cancelled, which blocks the screen until HitCustomerNameAPi's
        // onPostExecute dismisses it.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitCustomerNameAPi().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
        }




        return v;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tvSubmit:

                // With no plot listed (none picked yet, or the customer has none) there is nothing
                // to look up.
                if (plotList.isEmpty()) {
                    Toast.makeText(getActivity(), "Please Select Plot No", Toast.LENGTH_SHORT).show();
                    break;
                }
                // With execute(), AsyncTask's default serial executor runs these four one after
                // another in this order. Each onPostExecute is posted in that order, so the
                // payment result, which opens the ledger screen, comes after the other three
                // arrays have been stored. The first task to finish dismisses the loader.
                if (Utils.isNetworkConnectedMainThred(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    new HitInstallmentInfo().execute();
                    new HitBookingInfo().execute();
                    new HitCustomerInfo().execute();
                    new HitPaymentInfo().execute();
                } else {
                    Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Fetches the agent's customers and builds the customer spinner along with its selection
     * listener.
     */
    public class HitCustomerNameAPi extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(String... params) {

            // Runs on a background thread; the raw reply text is kept in displayText for
            // onPostExecute.
            displayText = WebService.GetAgentName(pref.get("agentid"),"CustomerName");
            Log.e("displaytext123", displayText);
            // These checks take no action. displayText reaches onPostExecute unchanged, and a
            // reply that is not JSON ends in the JSONException branch there.
            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

            }else {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // Clearing first means repeated loads never duplicate rows. It also means a failed
            // load leaves no rows.
            arrayList.clear();
            try {
                jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray = jsonObject.getJSONArray("Response");

                    // The placeholder carries customerid "0" and fills index 0, keeping spinner
                    // positions aligned with arrayList.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("key", "Select Id");
                    map.put("customerid", "0");
                    arrayList.add(map);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject job = jsonArray.getJSONObject(i);
                        map = new HashMap<String, String>();
                        map.put("customerid", job.getString("customerid"));
                        // Each row's label is name and id joined by a slash. For example,
                        // customername "A" with customerid "7" shows as "A/7".
                        map.put("key", job.getString("customername") + "/" + job.getString("customerid"));
                        arrayList.add(map);
                    }

                    spinnerId.setAdapter(new spinnerAdapter(getActivity(), R.layout.spinner_layout, arrayList));



                // The listener is set only when the flag is "true". Any selection other than the
                // placeholder reloads that customer's plots.
                spinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                    {
                        // Position 0 is the "Select Id" placeholder, so picking it does nothing.
                        if(position == 0)
                        {

                        }
                        else
                        {
                            // customerID is read by HitGetPlotNo in the background, so it must be
                            // set before that task is started.
                            customerID = arrayList.get(position).get("customerid");
                            Log.e("customerID",customerID);

                            if (Utils.isNetworkConnectedMainThred(getActivity())) {
                                loader.show();
                                loader.setCancelable(false);
                                loader.setCanceledOnTouchOutside(false);
                                new HitGetPlotNo().execute();
                            } else {
                                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Loads the payment section and, on success, moves to the ledger screen.
     */
    public class HitPaymentInfo extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(String... params) {

            // Reads both spinner positions at the moment this background step runs. The customer
            // id comes from arrayList and the Plotid from plotList at those positions.
            displayText = WebService.LedgerInfo(arrayList.get(spinnerId.getSelectedItemPosition()).get("customerid"),plotList.get(spinnerPlotNo.getSelectedItemPosition()).get("Plotid"),"PaymentInfo");
            Log.e("displaytext12345", displayText);
            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

            }else {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // If the fragment was detached while the request ran, the task stops here, before it
            // touches the fragment manager or shows a toast.
            if (!isAdded()) return;

            try {
                jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray = jsonObject.getJSONArray("Response");

                    // The ledger screen is opened only when the payment reply's flag is "true". A
                    // failed payment reply leaves the user on this screen even if the other three
                    // sections loaded.
                    fragmentClass = Customer_ledger_info.class;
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

                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Loads the installment section into jsonArray1. It requests the section under the name
     * "InstollmentInfo".
     */
    public class HitInstallmentInfo extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(String... params) {

            displayText = WebService.LedgerInfo(arrayList.get(spinnerId.getSelectedItemPosition()).get("customerid"),plotList.get(spinnerPlotNo.getSelectedItemPosition()).get("Plotid"),"InstollmentInfo");
            Log.e("displaytext123456", displayText);
            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

            }else {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // Stops if the fragment is no longer attached, so getActivity() is not used for a
            // toast after detachment.
            if (!isAdded()) return;

            try {
                jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray1 = jsonObject.getJSONArray("Response");
                    Log.e("jsonArray1", jsonArray1 + "");


                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {

                // A parse failure is only logged here, and jsonArray1 keeps whatever it held
                // before.
                e.printStackTrace();
            }

        }
    }

    /**
     * Loads the booking section into jsonArray2. A flag other than "true" is passed over silently.
     */
    public class HitBookingInfo extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(String... params) {

            // This request sends the plot's "key" entry, the PlotNo text shown in the spinner. The
            // other three ledger requests send "Plotid".
            displayText = WebService.LedgerInfo(arrayList.get(spinnerId.getSelectedItemPosition()).get("customerid"),plotList.get(spinnerPlotNo.getSelectedItemPosition()).get("key"),"BookingInfo");
            Log.e("displaytext123456", displayText);
            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

            }else {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();

            try {
                jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray2 = jsonObject.getJSONArray("Response");
                    Log.e("jsonArray2", jsonArray2 + "");


                }


            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
    }

    /**
     * Loads the customer section into jsonArray3. Like the booking task, it shows no message when
     * the flag is not "true".
     */
    public class HitCustomerInfo extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(String... params) {

            displayText = WebService.LedgerInfo(arrayList.get(spinnerId.getSelectedItemPosition()).get("customerid"),plotList.get(spinnerPlotNo.getSelectedItemPosition()).get("Plotid"),"CustomerInfo");

            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

            }else {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();

            try {
                jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray3 = jsonObject.getJSONArray("Response");
                    Log.e("jsonArray3", jsonArray3 + "");


                }

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }
    }
    /**
     * Fetches the plots of customerID and rebuilds the plot spinner.
     */
    public class HitGetPlotNo extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(String... params) {

            displayText = WebService.GetPlot(customerID,"GetPlotNo");
            Log.e("displaytext123", displayText);
            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)) {
            } else if (displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

            }else {

            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // Clearing before parsing means an unsuccessful reply leaves plotList empty. The
            // submit handler then refuses to run the ledger requests.
            plotList.clear();
            try {
                jsonObject = new JSONObject(displayText);

                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray = jsonObject.getJSONArray("Response");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject job = jsonArray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();
                            // The spinner shows the "key" entry, so it displays PlotNo, while
                            // "Plotid" is kept for the ledger requests.
                            map.put("key", job.getString("PlotNo"));
                            map.put("Plotid", job.getString("Plotid"));
                            plotList.add(map);

                        }

                    spinnerAdapter adapter = new spinnerAdapter(getActivity(), R.layout.spinner_layout, plotList);
                    adapter.notifyDataSetChanged();
                    spinnerPlotNo.setAdapter(adapter);

                } else {
                    // The adapter is still replaced on a false flag, so the plot spinner empties
                    // instead of showing the previous customer's plots.
                    spinnerAdapter adapter = new spinnerAdapter(getActivity(), R.layout.spinner_layout, plotList);
                    adapter.notifyDataSetChanged();
                    spinnerPlotNo.setAdapter(adapter);
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }


            } catch (JSONException e) {

                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Spinner adapter over rows of string maps. Both the closed view and the dropdown show each
     * row's "key" value.
     */
    public class spinnerAdapter extends ArrayAdapter<HashMap<String,String>> {


        ArrayList<HashMap<String, String>> list;

        public spinnerAdapter(Context ctx, int txtViewResourceId,ArrayList<HashMap<String,String>> list)
        {
            super(ctx, txtViewResourceId,list);
            // The same list object is kept, so rows are read from the caller's list (arrayList or
            // plotList) at display time.
            this.list = list;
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
         * A new row is inflated on every call, and convertView is not reused.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {


            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row = inflater.inflate(R.layout.spinner_layout, parent, false);

            TextView label = (TextView) row.findViewById(R.id.tvName);
            label.setText(list.get(position).get("key"));

            return row;
        }
    }
}
