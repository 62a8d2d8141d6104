/*
 * Lets the logged-in agent search their downline by one of three criteria and passes the matches
 * to a list screen. On creation, HitAgentIdApi fetches the selectable agent ids into two
 * index-aligned lists that back spinnerId. On Submit the criterion is checked first.
 * HitAgentDetails then reads the spinners and date fields on the main thread, posts them in the
 * background, and on success refills the static arrayList before replacing this fragment with
 * AgentListFragment. Both tasks show the shared loader first and dismiss it when their result
 * arrives.
 */
package project.shrimaapitambara.subhadra.AgentDetails;

import android.app.DatePickerDialog;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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

/**
 * Agent search with three criteria: All, Agent Id or Date between (joining date). Agent ids load from BindAgent
 * when the screen opens. Submit fills the static arrayList from AgentDetails, then shows AgentListFragment.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {
    /**
     * Fields copied from every response row into its map; a row missing any of them makes
     * getString throw, which stops the whole parse.
     */
    private static final String[] KEYS = {"agentname", "agentid", "mobile", "adate", "SponsorId", "dob", "address",
            "email", "pancardno", "bankname"};
    private DatePickerDialog datePickerDialog;
    TextView tvTodate, tvFromDate, tvSubmit, tvId;
    Spinner spinner, spinnerId;
    LinearLayout llToDate, llFromDate, llAgentId;
    View v;
    SimpleDateFormat dateFormatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    /**
     * agentIds and agentLabels grow together, so index i in either matches spinnerId position i;
     * index 0 is the "Select Id" placeholder.
     */
    ArrayList<String> agentIds = new ArrayList<>();
    ArrayList<String> agentLabels = new ArrayList<>();
    CustomLoader loader;
    Preferences pref;
    /**
     * Set by onClick to the field that opened the dialog, so the one shared DatePickerDialog
     * writes into the right TextView.
     */
    TextView dateTarget;
    /**
     * Static, so AgentListFragment can read it after this fragment is replaced.
     */
    public static ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.filter, container, false);
        spinner = (Spinner) v.findViewById(R.id.spinner);
        spinnerId = (Spinner) v.findViewById(R.id.spinnerId);
        llAgentId = (LinearLayout) v.findViewById(R.id.llAgentId);
        llToDate = (LinearLayout) v.findViewById(R.id.llToDate);
        llFromDate = (LinearLayout) v.findViewById(R.id.llFromDate);
        tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
        tvTodate = (TextView) v.findViewById(R.id.tvTodate);
        tvFromDate = (TextView) v.findViewById(R.id.tvFromDate);
        tvId = (TextView) v.findViewById(R.id.tvId);
        tvId.setText("Agent Id");
        pref = new Preferences(getActivity());
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Both fields start on the current day, in the same dd-MMM-yyyy form that the dialog
        // writes and the service receives.
        Calendar c = Calendar.getInstance();
        tvTodate.setText(dateFormatter.format(c.getTime()));
        tvFromDate.setText(dateFormatter.format(c.getTime()));
        // The picker's month is zero-based like Calendar's, so it goes into set() unchanged.
        datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme1, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            dateTarget.setText(dateFormatter.format(picked.getTime()));
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Days after today cannot be picked for either end of the range.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        // Positions: 0 = All, 1 = Agent Id, 2 = Date between; the position is sent as the mode.
        spinner.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, R.id.tvName,
                Arrays.asList("All", "Agent Id", "Date Between")));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Alpha only dims the unused inputs; every field stays tappable in every mode, and
                // onPreExecute decides which values are sent.
                llAgentId.setAlpha(position == 1 ? 1.0f : 0.4f);
                llToDate.setAlpha(position == 2 ? 1.0f : 0.4f);
                llFromDate.setAlpha(position == 2 ? 1.0f : 0.4f);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tvSubmit.setOnClickListener(this);
        llFromDate.setOnClickListener(this);
        llToDate.setOnClickListener(this);
        // The view must hold focus to receive key events, otherwise the Back listener below never
        // runs.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                // Back opens a new Drawer activity instead of popping this fragment.
                startActivity(new Intent(getActivity(), Drawer.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                return true;
            }
            return false;
        });
        // Without a network the id list never loads, spinnerId keeps no adapter, and its selected
        // position is -1.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitAgentIdApi().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
        }
        return v;
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by identity; the only other view registered here, tvSubmit, falls
        // through to the submit checks.
        if (view == llFromDate || view == llToDate) {
            dateTarget = view == llFromDate ? tvFromDate : tvTodate;
            datePickerDialog.show();
        } else if (spinner.getSelectedItemPosition() == 1 && spinnerId.getSelectedItemPosition() <= 0) {
            Toast.makeText(getActivity(), "Please Select Agent Id", Toast.LENGTH_SHORT).show();
        } else if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitAgentDetails().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the agent ids of the logged-in agent's downline (BindAgent) into spinnerId, after a "Select Id" entry.
     */
    public class HitAgentIdApi extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return WebService.GetAgentList(pref.get("agentid"), "BindAgent");
        }

        @Override
        protected void onPostExecute(String displayText) {
            // Dismissed before parsing, so the loader closes even when the body is not valid JSON.
            loader.dismiss();
            agentIds.clear();
            agentLabels.clear();
            // The placeholder pairs id "0" with position 0, keeping both lists aligned with
            // spinner positions.
            agentIds.add("0");
            agentLabels.add("Select Id");
            try {
                // A failed request returns "connection fault", which is not JSON; the
                // JSONException is logged and the spinner ends up with only "Select Id".
                JSONObject jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("Response");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        agentIds.add(obj.getString("Agentid"));
                        // The label joins name and id with a slash, while agentIds keeps the bare
                        // id that is sent.
                        agentLabels.add(obj.getString("Agentname") + "/" + obj.getString("Agentid"));
                    }
                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Log.e("BindAgent", "" + e);
            }
            // Set on every path, including errors, so the spinner always has at least the
            // placeholder after this task.
            spinnerId.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.spinner_layout, R.id.tvName, agentLabels));
        }
    }

    /**
     * Sends the criterion to AgentDetails (dates only for Date between, the id only for Agent Id).
     */
    public class HitAgentDetails extends AsyncTask<String, Void, String> {
        /**
         * Captured on the main thread in onPreExecute so that doInBackground never reads views.
         */
        String mode, agentId, from, to;

        @Override
        protected void onPreExecute() {
            // The spinner position is the mode. For example, Agent Id with spinnerId at 3 gives
            // mode "1", agentId = agentIds.get(3) and empty dates; Date between gives mode "2"
            // with both date texts and an empty id.
            int position = spinner.getSelectedItemPosition();
            mode = String.valueOf(position);
            agentId = position == 1 ? agentIds.get(spinnerId.getSelectedItemPosition()) : "";
            from = position == 2 ? tvFromDate.getText().toString() : "";
            to = position == 2 ? tvTodate.getText().toString() : "";
        }

        @Override
        protected String doInBackground(String... params) {
            // Arguments go in this order: the logged-in agent id, mode, picked id, from date, to
            // date.
            return WebService.GetAgentDetails(pref.get("agentid"), mode, agentId, from, to, "AgentDetails");
        }

        @Override
        protected void onPostExecute(String displayText) {
            loader.dismiss();
            try {
                JSONObject jsonObject = new JSONObject(displayText);
                // This response reports success under "flag", while BindAgent's reply uses
                // "Status".
                if (jsonObject.getString("flag").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("Response");
                    // Cleared only on success, so a "No records found" reply leaves the previous
                    // results in arrayList.
                    arrayList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();
                        for (String key : KEYS) {
                            map.put(key, obj.getString(key));
                        }
                        arrayList.add(map);
                    }
                    // AgentListFragment is built with no arguments and reads the static arrayList
                    // filled above.
                    getFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                            R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.frameLayout, new AgentListFragment()).commit();
                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Log.e("AgentDetails", "" + e);
            }
        }
    }
}
