/*
 * Lets the user choose how to filter customers, fetches the matching records and opens
 * CustomerListFragment to show them. onCreateView builds the criteria spinner (All, Customer Id,
 * Date Between) and sets both date fields to today. When online, it also runs HitCustomerNameAPi
 * to fill the customer-id spinner. Tapping a date row opens one shared DatePickerDialog, and
 * dateStatus picks the field it fills. Submit checks the selection and runs HitCustomerDetails,
 * which stores the records in the static arrayList and then replaces R.id.frameLayout with a new
 * CustomerListFragment. A loader dialog is shown before each request and dismissed in that task's
 * onPostExecute.
 */
package project.shrimaapitambara.subhadra.Customer;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Main.Drawer;

public class CustomerFilter extends Fragment implements View.OnClickListener {

        /**
         * Built once in setDateTimeField and reused for both date rows.
         */
        private DatePickerDialog fromDatePickerDialog;
    TextView tvTodate,tvFromDate,tvSubmit,tvId;
    private SimpleDateFormat dateFormatter;
    Spinner spinner,spinnerId;
    LinearLayout llToDate,llFromDate,llAgentId;
    View v;
    /**
     * Criterion positions 0, 1 and 2 (All, Customer Id, Date Between) are compared by index in
     * onItemSelected, onClick and HitCustomerDetails, so reordering this list changes what every
     * one of those checks means.
     */
    ArrayList<HashMap<String, String>> criteriaList = new ArrayList<HashMap<String, String>>();
    /**
     * HitCustomerNameAPi fills this with a "Select Id" placeholder at index 0 and then one entry
     * per customer; spinnerId's selected position indexes straight into it.
     */
    ArrayList<HashMap<String, String>> agentIdList = new ArrayList<HashMap<String, String>>();
    CustomLoader loader;
    Preferences pref;
    /**
     * Set to "2" for the from-date row and "1" for the to-date row just before the picker opens;
     * onDateSet reads it to choose which TextView gets the date.
     */
    String dateStatus;
    JSONArray jsonArray;
    JSONObject jsonObject;
    public static Fragment fragment = null;
    public static Class fragmentClass = null;
    /**
     * Static, so the parsed records stay reachable from other classes after this fragment is
     * replaced; HitCustomerDetails clears and refills it on each response whose flag is true.
     */
    public static ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.filter, container, false);
        spinner=(Spinner)v.findViewById(R.id.spinner);
        spinnerId=(Spinner)v.findViewById(R.id.spinnerId);
        llAgentId=(LinearLayout) v.findViewById(R.id.llAgentId);
        llToDate=(LinearLayout) v.findViewById(R.id.llToDate);
        llFromDate=(LinearLayout) v.findViewById(R.id.llFromDate);
        tvSubmit=(TextView) v.findViewById(R.id.tvSubmit);
        tvTodate=(TextView) v.findViewById(R.id.tvTodate);
        tvFromDate=(TextView) v.findViewById(R.id.tvFromDate);
        tvId=(TextView) v.findViewById(R.id.tvId);
        tvId.setText("Customer Id");
        pref=new Preferences(getActivity());
        // Both date fields start at today's date, so a Date Between search can be sent without
        // opening the picker.
        Calendar c = Calendar.getInstance();
        // Uses Locale.US, as dateFormatter does, so the initial text matches a picked date.
        SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String formattedDate = df2.format(c.getTime());
        tvTodate.setText(formattedDate);
        tvFromDate.setText(formattedDate);
        dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        loader=new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("key", "All");
        criteriaList.add(map);
        map = new HashMap<String, String>();
        map.put("key", "Customer Id");
        criteriaList.add(map);
        map = new HashMap<String, String>();
        map.put("key", "Date Betweeen");
        criteriaList.add(map);
        setDateTimeField();
        spinner.setAdapter(new spinnerAdapter(getActivity(), R.layout.spinner_layout, criteriaList));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the opacity changes: the inputs that matter for the chosen criterion are
                // drawn at full alpha and the rest at 0.4, but every row stays clickable.
                if(position==0){
                    llAgentId.setAlpha(0.4f);
                    llToDate.setAlpha(0.4f);
                    llFromDate.setAlpha(0.4f);
                }else if(position==1){
                    llAgentId.setAlpha(1.0f);
                    llToDate.setAlpha(0.4f);
                    llFromDate.setAlpha(0.4f);
                }else{
                    llAgentId.setAlpha(0.4f);
                    llToDate.setAlpha(1.0f);
                    llFromDate.setAlpha(1.0f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvSubmit.setOnClickListener(this);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back leaves this screen by starting the Drawer activity with a slide
                        // animation rather than by swapping fragments, and returning true consumes
                        // the key.
                        startActivity(new Intent(getActivity(), Drawer.class));
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom,R.anim.slide_out_bottom);
                        return true;
                    }
                }
                return false;
            }
        });
        // The customer-id list is fetched only when a connection is available; otherwise only a
        // toast is shown and spinnerId stays without an adapter.
        if(Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            // The loader cannot be closed by Back or by an outside touch, so it stays up until
            // onPostExecute dismisses it.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitCustomerNameAPi().execute();
        }else{
            Toast.makeText(getActivity(),"No internet access",Toast.LENGTH_SHORT).show();
        }
        llFromDate.setOnClickListener(this);
        llToDate.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.llFromDate:
                dateStatus="2";
                fromDatePickerDialog.show();
                break;
            case R.id.llToDate:
                dateStatus="1";
                fromDatePickerDialog.show();
                break;
            case R.id.tvSubmit:
                // Position 0 of spinnerId is the "Select Id" placeholder added in
                // HitCustomerNameAPi.
                // It is -1 when the id list did not load, which also asks for a pick.
                if(spinner.getSelectedItemPosition()==1 && spinnerId.getSelectedItemPosition()<=0){
                    Toast.makeText(getActivity(),"Please Select Customer Id",Toast.LENGTH_SHORT).show();
                }else{
                    if (Utils.isNetworkConnectedMainThred(getActivity())) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        new HitCustomerDetails().execute();
                    } else {
                        Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public class spinnerAdapter extends ArrayAdapter<HashMap<String, String>> {
        ArrayList<HashMap<String, String>> list;

        public spinnerAdapter(Context ctx, int txtViewResourceId,
                              ArrayList<HashMap<String, String>> objects) {
            super(ctx, txtViewResourceId,objects);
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
         * A new row is inflated on every call, ignoring the recycled view, and shows the entry's
         * "key" value; both the closed spinner and its drop-down use it.
         */
        public View getCustomView(int pos, View convtView, ViewGroup prnt) {
            LayoutInflater inflater = LayoutInflater.from(prnt.getContext());
            View mySpinner = inflater.inflate(R.layout.spinner_layout, prnt,
                    false);
            TextView tvName = (TextView) mySpinner
                    .findViewById(R.id.tvName);
            tvName.setText(list.get(pos).get("key"));
            return mySpinner;
        }
    }

    private void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme1, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Calendar.getInstance keeps the current time of day and only year, month and day
                // are replaced; monthOfYear comes from the picker already zero-based, as Calendar
                // expects.
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                // "1" means the to-date field opened the picker
                if(dateStatus.equalsIgnoreCase("1")) {
                    tvTodate.setText(dateFormatter.format(newDate.getTime()));
                }else{
                    tvFromDate.setText(dateFormatter.format(newDate.getTime()));
                }
            }

        },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
        // Moving back 1,000,000 days, about 2,738 years, sets a minimum date far enough back to
        // act as no lower limit. This happens after the dialog is built, so the dialog still opens
        // on today.
        newCalendar.add(Calendar.DATE, -1000000);
        Date result = newCalendar.getTime();
        // The maximum is the current moment, so future dates cannot be picked.
        fromDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        fromDatePickerDialog.getDatePicker().setMinDate(result.getTime());
    }

    public class HitCustomerNameAPi extends AsyncTask<String, Void, Void> {

        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Void doInBackground(String... params) {

            // The name list is requested only while criterion 0 is selected; at any other position
            // displayText stays null.
            if(spinner.getSelectedItemPosition()==0){
                displayText = WebService.GetAgentName(pref.get("agentid"),"CustomerName");
            }


            Log.e("displaytext123", displayText);

            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText)) {
                if (!displayText
                        .contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Dismissing first closes the loader on success and on a parse failure alike.
            loader.dismiss();
            // Clearing before parsing keeps a repeated run from duplicating entries.
            agentIdList.clear();
            try {
                jsonObject = new JSONObject(displayText);

                // The flag is compared as a string, ignoring case. A missing key or invalid JSON
                // throws JSONException, whose message is shown.
                if(jsonObject.getString("flag").equalsIgnoreCase("true")){
                    jsonArray=jsonObject.getJSONArray("Response");
                    HashMap<String, String> map;
                    map = new HashMap<String, String>();
                    // The placeholder carries customerid "0" and sits at the position that the
                    // submit check rejects.
                    map.put("key", "Select Id");
                    map.put("customerid", "0");
                    agentIdList.add(map);
                    for(int i=0; i<jsonArray.length();i++){
                        JSONObject obj=jsonArray.getJSONObject(i);
                        map = new HashMap<String, String>();
                        map.put("customerid", obj.getString("customerid"));
                        // Each label joins the name and the id with a slash, e.g. customername "A"
                        // and customerid "17" give "A/17"; the id alone is kept under "customerid"
                        // for the details request.
                        map.put("key", obj.getString("customername")+"/"+obj.getString("customerid"));
                        agentIdList.add(map);
                    }
                    spinnerId.setAdapter(new spinnerAdapter(getActivity(), R.layout.spinner_layout, agentIdList));
                }else{
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    public class HitCustomerDetails extends AsyncTask<String, Void, Void> {

        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            // Mode "0" sends the stored agentid preference, mode "1" sends an empty agent id with
            // the chosen customer id, and mode "2" sends the agent id with both date texts.
            if (spinner.getSelectedItemPosition() == 0) {
                displayText = WebService.GetCustomerDetails(pref.get("agentid"),"0","","","","CustomerDetails");
            }else if (spinner.getSelectedItemPosition() == 1) {
                // onClick starts this task for criterion 1 only when spinnerId is past the
                // placeholder, so this lookup reads a real customer entry.
                displayText = WebService.GetCustomerDetails("","1",agentIdList.get(spinnerId.getSelectedItemPosition()).get("customerid"),"","","CustomerDetails");
            }else if (spinner.getSelectedItemPosition() == 2) {
                // The to-date text is passed before the from-date text, both in the dd-MMM-yyyy
                // form shown on screen.
                displayText = WebService.GetCustomerDetails(pref.get("agentid"),"2","",tvTodate.getText().toString(),tvFromDate.getText().toString(),"CustomerDetails");
            }
            Log.e("displaytext123", displayText);

            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText)) {
                if (!displayText
                        .contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            try {
                jsonObject = new JSONObject(displayText);

                if(jsonObject.getString("flag").equalsIgnoreCase("true")){
                    jsonArray=jsonObject.getJSONArray("Response");
                    HashMap<String, String> map;
                    // Cleared only once the flag is true, so a response with any other flag keeps
                    // the previous records.
                    arrayList.clear();
                    Log.e("jsonArray",jsonArray.toString());
                    for(int i=0; i<jsonArray.length();i++){
                        // Each record needs all eleven keys; a missing one throws JSONException,
                        // its message is shown, and arrayList keeps only the records added before
                        // it.
                        JSONObject obj=jsonArray.getJSONObject(i);
                        map = new HashMap<String, String>();
                        map.put("customerid", obj.getString("customerid"));
                        map.put("customername", obj.getString("customername"));
                        map.put("gender", obj.getString("gender"));
                        map.put("dob", obj.getString("dob"));
                        map.put("status", obj.getString("status"));
                        map.put("address", obj.getString("address"));
                        map.put("city", obj.getString("city"));
                        map.put("mobile", obj.getString("mobile"));
                        map.put("email", obj.getString("email"));
                        map.put("EntryDate", obj.getString("EntryDate"));
                        map.put("state", obj.getString("state"));
                        arrayList.add(map);
                    }
                    // Navigation starts only after arrayList is filled, so the new list fragment
                    // is created with the data already in place.
                    fragmentClass = CustomerListFragment.class;
                    try {
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // The first two animations play for this replace; the last two are the
                        // ones used when a pop reverses it.
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                                R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.frameLayout, fragment).commit();
                    }

                }else{
                    // Shown for any flag other than "true"; arrayList and the current screen stay
                    // unchanged.
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
