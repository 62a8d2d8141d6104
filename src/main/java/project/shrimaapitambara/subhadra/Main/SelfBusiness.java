/*
 * Shows a payment report for an agent picked from a spinner, optionally limited to a from/to date
 * range, as a table inside a fragment. When the view is created, GetAgentList fetches the agents
 * and fills two parallel id/name lists and the spinner adapter. The spinner's selection then sets
 * userid and starts GetSelfBusinessApi, and the search button starts it too. That task sends
 * userid, from_date and to_date to the web service, parses the SelfBusiness array into
 * TeamBusinessCustomClass records and passes them to design(), which builds the rows and a total
 * of the paid amounts. Both tasks fetch in doInBackground and update views in onPostExecute, and
 * both share one loader dialog.
 */
package project.shrimaapitambara.subhadra.Main;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;

/**
 * All state lives in fields shared by the click and date listeners, both AsyncTasks and design().
 * Everything runs on the main thread except doInBackground, which reads pref, userid, from_date
 * and to_date from the worker thread.
 */
public class SelfBusiness extends Fragment
{
    /**
     * Root view returned to the framework; every findViewById lookup in onCreateView searches it.
     */
    private View v;
    /**
     * One progress dialog shared by both requests. It is shown before each request, and every
     * branch of both onPostExecute methods dismisses it, including the detached-fragment and
     * failure branches.
     */
    private CustomLoader loader;
    /**
     * Supplies the "agentid" value sent with the agent-list request.
     */
    private Preferences pref;
    /**
     * Its item positions line up with dataArrayAgentId, so a selected position is used directly as
     * an index into the id list.
     */
    private Spinner spinnerId;
    private TextView fromDate,toDate;
    private Button search;
    /**
     * A single calendar shared by both date pickers. Each pick overwrites it, so whichever dialog
     * opens next starts at the last date chosen in either field.
     */
    private Calendar myCalendar;
    /**
     * Records of the latest successful report. It stays null until the first valid response and is
     * replaced by a new list on each one.
     */
    private ArrayList<TeamBusinessCustomClass> dataArrayChainList;
    /**
     * Parallel lists: the name at spinner position i belongs to the id at index i.
     * GetAgentList.onPostExecute replaces both together.
     */
    private ArrayList<String> dataArrayAgentId,dataArrayAgentName;
    /**
     * Empty-state view. It is hidden before a request and shown when a response has no records or
     * a Status other than "true".
     */
    private RelativeLayout noRecord;
    /**
     * design() only appends rows to this table, and GetSelfBusinessApi.onPostExecute is the only
     * place that clears it.
     */
    private TableLayout tableLayout;
    /**
     * Agent id sent with the report request. It stays null until the spinner reports a selection.
     */
    private String userid;
    /**
     * Running total of Paidamount over the rows built by design(). It is reset to 0 before each
     * valid response is parsed, so totals never carry over between searches.
     */
    private double sum;
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public SelfBusiness()
    {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        v = inflater.inflate(R.layout.self_business, container, false);
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        pref = new Preferences(getActivity());
        spinnerId = (Spinner) v.findViewById(R.id.spinner);
        // While disabled, the user cannot pick another agent. The selection the spinner makes by
        // itself after an adapter with items is set still reaches the listener below.
        spinnerId.setEnabled(false);
        fromDate =(TextView) v.findViewById(R.id.fromDate);
        toDate =(TextView) v.findViewById(R.id.toDate);
        search =(Button)v.findViewById(R.id.search);
        tableLayout = v.findViewById(R.id.tableLayout);
        noRecord = (RelativeLayout) v.findViewById(R.id.noRecord);

        // Starting with empty lists means the spinner listener never sees null before GetAgentList
        // replaces them.
        dataArrayAgentId = new ArrayList<>();
        dataArrayAgentName = new ArrayList<>();

        myCalendar = Calendar.getInstance();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a half-filled range is rejected. If both fields are set or both are empty
                // the request runs, and with both empty it sends from_date and to_date as empty
                // strings. This path skips the network check and relies on doInBackground to show
                // the loader.
                if(!fromDate.getText().toString().equalsIgnoreCase("") && toDate.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getActivity(),"Please Enter To Date",Toast.LENGTH_LONG).show();
                }else if(fromDate.getText().toString().equalsIgnoreCase("") && !toDate.getText().toString().equalsIgnoreCase(""))
                {
                    Toast.makeText(getActivity(),"Please Enter From Date",Toast.LENGTH_LONG).show();

                }else
                 {
                    new GetSelfBusinessApi().execute();
                 }
            }
        });
        fromDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // The dialog opens at myCalendar's current date, and its result goes to the date
                // listener, which fills the from field.
                new DatePickerDialog(getActivity(), date, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        // Same as the from field, but the picked date goes through todate into the to field.
        toDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                new DatePickerDialog(getActivity(), todate, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar
                        .get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        spinnerId.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Relies on the spinner items and dataArrayAgentId being built in the same order
                // in GetAgentList.
                userid = dataArrayAgentId.get(spinnerId.getSelectedItemPosition());
                // Without a connection only a toast is shown, and the table keeps whatever it
                // showed before.
                if (Utils.isNetworkConnectedMainThred(getActivity())) {
                    loader.show();
                    // The loader can't be closed by back or an outside touch, so it stays until
                    // onPostExecute dismisses it.
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    noRecord.setVisibility(View.GONE);
                    new GetSelfBusinessApi().execute();

                } else {
                    Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Only the agent list is requested here. The report itself is requested by the spinner
        // listener once the list has set an adapter.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            GetAgentList getAgentList = new GetAgentList();
            getAgentList.execute();

        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }
        return v;
    }

    /**
     * DatePicker passes a zero-based month, the same scale as Calendar.MONTH, so every value is
     * stored as received before updateLabel1 formats it.
     */
    DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel1();
        }

    };

    /**
     * Stores the pick in the shared calendar and formats it into the from field through
     * updateLabel.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }

    };


    /**
     * Range strings sent to the web service. They stay empty until a date is picked, and they
     * change only together with the matching label.
     */
    String from_date ="" ,to_date="";
    /**
     * dd-MMM-yyyy with Locale.US gives a two-digit day, an English three-letter month and a
     * four-digit year whatever the device language. The same string goes to the label and to
     * from_date.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate.setText(sdf.format(myCalendar.getTime()));
        from_date = sdf.format(myCalendar.getTime());
    }
    /**
     * Same format as updateLabel, written to the to label and to_date, so the request and the
     * screen always agree.
     */
    private void updateLabel1() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDate.setText(sdf.format(myCalendar.getTime()));
        to_date = sdf.format(myCalendar.getTime());
    }
    /**
     * Appends a header row of 13 titles, one 13-cell row per record in dataArrayChainList, and a
     * total row. It never clears the table itself, so the caller must remove old rows and zero sum
     * first, as GetSelfBusinessApi.onPostExecute does.
     */
    private void design() {
        TableRow tbrow0 = new TableRow(getActivity());
        tbrow0.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_blue));
        TextView tv0 = new TextView(getActivity());
        tv0.setText("Sr.No.");
        tv0.setTextColor(Color.WHITE);
        tv0.setGravity(Gravity.CENTER);
        tv0.setTypeface(Typeface.DEFAULT_BOLD);
        tv0.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv0);
        TextView tv1 = new TextView(getActivity());
        tv1.setText("Booking Id");
        tv1.setTextColor(Color.WHITE);
        tv1.setGravity(Gravity.CENTER);
        tv1.setTypeface(Typeface.DEFAULT_BOLD);
        tv1.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv1);
        TextView tv2 = new TextView(getActivity());
        tv2.setText("Customer Id");
        tv2.setTextColor(Color.WHITE);
        tv2.setGravity(Gravity.CENTER);
        tv2.setTypeface(Typeface.DEFAULT_BOLD);
        tv2.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv2);
        TextView tv3 = new TextView(getActivity());
        tv3.setText("Customer Name");
        tv3.setTextColor(Color.WHITE);
        tv3.setGravity(Gravity.CENTER);
        tv3.setTypeface(Typeface.DEFAULT_BOLD);
        tv3.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv3);
        TextView tv4 = new TextView(getActivity());
        tv4.setText("Payment Type");
        tv4.setTextColor(Color.WHITE);
        tv4.setGravity(Gravity.CENTER);
        tv4.setTypeface(Typeface.DEFAULT_BOLD);
        tv4.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv4);
        TextView tv5 = new TextView(getActivity());
        tv5.setText("Late Fees");
        tv5.setTextColor(Color.WHITE);
        tv5.setGravity(Gravity.CENTER);
        tv5.setTypeface(Typeface.DEFAULT_BOLD);
        tv5.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv5);
        TextView tv6 = new TextView(getActivity());
        tv6.setText("Paid Amount");
        tv6.setTextColor(Color.WHITE);
        tv6.setGravity(Gravity.CENTER);
        tv6.setTypeface(Typeface.DEFAULT_BOLD);
        tv6.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv6);
        TextView tv7 = new TextView(getActivity());
        tv7.setText("Pay Date");
        tv7.setTextColor(Color.WHITE);
        tv7.setGravity(Gravity.CENTER);
        tv7.setTypeface(Typeface.DEFAULT_BOLD);
        tv7.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv7);
        TextView tv8 = new TextView(getActivity());
        tv8.setText("Pay Mode");
        tv8.setTextColor(Color.WHITE);
        tv8.setGravity(Gravity.CENTER);
        tv8.setTypeface(Typeface.DEFAULT_BOLD);
        tv8.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv8);
        TextView tv9 = new TextView(getActivity());
        tv9.setText("Receipt No");
        tv9.setTextColor(Color.WHITE);
        tv9.setGravity(Gravity.CENTER);
        tv9.setTypeface(Typeface.DEFAULT_BOLD);
        tv9.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv9);
        TextView tv10 = new TextView(getActivity());
        tv10.setText("Sponsor Id");
        tv10.setTextColor(Color.WHITE);
        tv10.setGravity(Gravity.CENTER);
        tv10.setTypeface(Typeface.DEFAULT_BOLD);
        tv10.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv10);
        TextView tv11 = new TextView(getActivity());
        tv11.setText("Sponsor Name");
        tv11.setTextColor(Color.WHITE);
        tv11.setGravity(Gravity.CENTER);
        tv11.setTypeface(Typeface.DEFAULT_BOLD);
        tv11.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv11);
        TextView tv12 = new TextView(getActivity());
        tv12.setText("Payment Status");
        tv12.setTextColor(Color.WHITE);
        tv12.setGravity(Gravity.CENTER);
        tv12.setTypeface(Typeface.DEFAULT_BOLD);
        tv12.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv12);
        tableLayout.addView(tbrow0);
        // An empty list skips this loop, leaving only the header and the total row.
        for (int i = 0; i < dataArrayChainList.size(); i++) {
            TableRow tbrow = new TableRow(getActivity());
            tbrow.removeAllViews();
            TextView t1v = new TextView(getActivity());
            // Serial numbers start at 1, so the third record (i = 2) shows 3.
            Integer SrNo = i + 1;
            t1v.setText("" + SrNo);
            t1v.setTextColor(Color.BLACK);
            t1v.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            } else {
                t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            t1v.setPadding(15, 15, 15, 15);
            tbrow.addView(t1v);
            TextView t2v = new TextView(getActivity());
            // Prefixing "" turns each getter's value into text; a null value would appear as the
            // word null. The cells follow the same order as the header titles.
            t2v.setText("" + dataArrayChainList.get(i).getBookingid());
            t2v.setTextColor(Color.BLACK);
            t2v.setGravity(Gravity.CENTER);
            t2v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            t2v.setPadding(15, 15, 15, 15);
            tbrow.addView(t2v);
            TextView t3v = new TextView(getActivity());
            t3v.setText("" + dataArrayChainList.get(i).getCustomerid());
            t3v.setTextColor(Color.BLACK);
            t3v.setGravity(Gravity.CENTER);
            t3v.setPadding(15, 15, 15, 15);
            t3v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t3v);
            TextView t4v = new TextView(getActivity());
            t4v.setText("" + dataArrayChainList.get(i).getCustomername());
            t4v.setTextColor(Color.BLACK);
            t4v.setGravity(Gravity.CENTER);
            t4v.setPadding(15, 15, 15, 15);
            t4v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t4v);
            TextView t5v = new TextView(getActivity());
            t5v.setText("" + dataArrayChainList.get(i).getPaymenttype());
            t5v.setTextColor(Color.BLACK);
            t5v.setGravity(Gravity.CENTER);
            t5v.setPadding(15, 15, 15, 15);
            t5v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t5v);
            TextView t6v = new TextView(getActivity());
            t6v.setText("" + dataArrayChainList.get(i).getLatefees());
            t6v.setTextColor(Color.BLACK);
            t6v.setGravity(Gravity.CENTER);
            t6v.setPadding(15, 15, 15, 15);
            t6v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t6v);
            TextView t7v = new TextView(getActivity());
            t7v.setText("" + dataArrayChainList.get(i).getPaidamount());
            t7v.setTextColor(Color.BLACK);
            t7v.setGravity(Gravity.CENTER);
            t7v.setPadding(15, 15, 15, 15);
            t7v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t7v);
            TextView t8v = new TextView(getActivity());
            t8v.setText("" + dataArrayChainList.get(i).getPaymentdate());
            t8v.setTextColor(Color.BLACK);
            t8v.setGravity(Gravity.CENTER);
            t8v.setPadding(15, 15, 15, 15);
            t8v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t8v);
            TextView t9v = new TextView(getActivity());
            t9v.setText("" + dataArrayChainList.get(i).getPaymode());
            t9v.setTextColor(Color.BLACK);
            t9v.setGravity(Gravity.CENTER);
            t9v.setPadding(15, 15, 15, 15);
            t9v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t9v);
            TextView t10v = new TextView(getActivity());
            t10v.setText("" + dataArrayChainList.get(i).getReceiptno());
            t10v.setTextColor(Color.BLACK);
            t10v.setGravity(Gravity.CENTER);
            t10v.setPadding(15, 15, 15, 15);
            t10v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t10v);
            TextView t11v = new TextView(getActivity());
            t11v.setText("" + dataArrayChainList.get(i).getSponsorid());
            t11v.setTextColor(Color.BLACK);
            t11v.setGravity(Gravity.CENTER);
            t11v.setPadding(15, 15, 15, 15);
            t11v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t11v);
            TextView t12v = new TextView(getActivity());
            t12v.setText("" + dataArrayChainList.get(i).getSponsorname());
            t12v.setTextColor(Color.BLACK);
            t12v.setGravity(Gravity.CENTER);
            t12v.setPadding(15, 15, 15, 15);
            t12v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t12v);
            TextView t13v = new TextView(getActivity());
            t13v.setText("" + dataArrayChainList.get(i).getPaymentstatus());
            t13v.setTextColor(Color.BLACK);
            t13v.setGravity(Gravity.CENTER);
            t13v.setPadding(15, 15, 15, 15);
            t13v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t13v);
            tableLayout.addView(tbrow);
            loader.dismiss();
            // Paidamount must parse as a number. A non-numeric value throws NumberFormatException
            // here. design() runs inside the try in GetSelfBusinessApi.onPostExecute, so that catch
            // shows the message, and the rows already added stay on screen.
            sum = sum + Double.parseDouble(dataArrayChainList.get(i).getPaidamount());
        }
        // Dismissed again after the loop so the loader also closes when the list is empty and the
        // loop body never runs.
        loader.dismiss();
        // Thirteen cells to match the header: five blank views, "Total" under Late Fees, the sum
        // under Paid Amount, then six blank views.
        TableRow tbrow111 = new TableRow(getActivity());
        tbrow111.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_grey));
        View view111 = new View(getActivity());
        tbrow111.addView(view111);
        View view112 = new View(getActivity());
        tbrow111.addView(view112);
        View view113 = new View(getActivity());
        tbrow111.addView(view113);
        View view114 = new View(getActivity());
        tbrow111.addView(view114);
        View view115 = new View(getActivity());
        tbrow111.addView(view115);
        TextView tv117 = new TextView(getActivity());
        tv117.setText("Total");
        tv117.setTextColor(Color.BLACK);
        tv117.setGravity(Gravity.CENTER);
        tv117.setTypeface(Typeface.DEFAULT_BOLD);
        tv117.setPadding(15, 15, 15, 15);
        tbrow111.addView(tv117);
        TextView tv118 = new TextView(getActivity());
        // toPlainString avoids exponent notation. For example, a sum of 15000000.0 prints via
        // Double.toString as 1.5E7 but shows here as 15000000, while 1750.5 stays 1750.5. With no
        // records the cell shows 0.0.
        tv118.setText("" + BigDecimal.valueOf(sum).toPlainString());
        tv118.setTextColor(Color.BLACK);
        tv118.setGravity(Gravity.CENTER);
        tv118.setTypeface(Typeface.DEFAULT_BOLD);
        tv118.setPadding(15, 15, 15, 15);
        tbrow111.addView(tv118);
        View view116 = new View(getActivity());
        tbrow111.addView(view116);
        View view117 = new View(getActivity());
        tbrow111.addView(view117);
        View view118 = new View(getActivity());
        tbrow111.addView(view118);
        View view119 = new View(getActivity());
        tbrow111.addView(view119);
        View view1110 = new View(getActivity());
        tbrow111.addView(view1110);
        View view1111 = new View(getActivity());
        tbrow111.addView(view1111);


        tableLayout.addView(tbrow111);
    }

    /**
     * Loads the agents that fill the spinner. Its only caller is onCreateView, and each call uses
     * a new instance.
     */
    public class GetAgentList extends AsyncTask<String, Void, Void> {

        /**
         * Raw response, written in doInBackground and read in onPostExecute, which AsyncTask runs
         * only after doInBackground returns.
         */
        String displayText;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            // The loader is posted to the main thread, and only while the fragment is attached,
            // because getActivity() is needed to post it.
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loader.show();
                }
            });
            // Sends the stored "agentid" preference with the string "BindAgent" and blocks the
            // worker thread until a response string comes back.
            displayText = WebService.GetAgentList(pref.get("agentid"), "BindAgent");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the fragment was detached during the request, only the loader is dismissed and
            // the views and toasts are left alone.
            if (!isAdded()) {
                loader.dismiss();
                return;
            }
            // Replaced before parsing, so a failed or non-true response leaves both lists empty
            // rather than holding older entries.
            dataArrayAgentId = new ArrayList<>();
            dataArrayAgentName = new ArrayList<>();

            // Empty text, null, the exact text "connection fault" or text containing the
            // connection-reset message counts as no connection. The null check comes before
            // contains(), so a null response never reaches it.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                loader.dismiss();
                try {

                    JSONObject jsonObject = new JSONObject(displayText);
                    String status = jsonObject.getString("Status");

                    // Compared without case, so "True" and "TRUE" are also accepted.
                    if (status.equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Response");
                        // Each element adds its Agentid and Agentname at the same index, which
                        // keeps the two lists parallel.
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);

                            String AgentId = object.getString("Agentid");
                            String AgentName = object.getString("Agentname");

                            dataArrayAgentId.add(AgentId);
                            dataArrayAgentName.add(AgentName);
                        }
                        // Once this adapter has items, the spinner selects position 0 and its
                        // listener loads that agent's report without user action.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_item, dataArrayAgentName);
                        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerId.setAdapter(adapter1);
                    } else {
                        // Any other Status sets an adapter over the empty name list, so the
                        // spinner offers nothing and no report is requested through it.
                        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getContext(),
                                android.R.layout.simple_spinner_item, dataArrayAgentName);
                        adapter1.setDropDownViewResource(R.layout.simple_spinner_custom);
                        spinnerId.setAdapter(adapter1);
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing key lands here. Entries added before the failure
                    // stay in the lists, but no adapter is set.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                // Failed responses leave the spinner without an adapter, so the screen stays empty
                // until the fragment is created again.
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches and renders the report for the current userid and date range. Each trigger runs a
     * new instance, because an AsyncTask can be executed only once.
     */
    public class GetSelfBusinessApi extends AsyncTask<String, Void, Void> {

        String displayText;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Void doInBackground(String... params) {
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loader.show();
                }
            });
            // userid, from_date and to_date are read when this worker runs, so a date picked after
            // the request starts does not affect it. The last argument is the string
            // "GetSelfbusiness".
            displayText = WebService.GetBusinessList(userid,from_date,to_date, "GetSelfbusiness");
            Log.e("jwbjhbj",displayText);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (!isAdded()) {
                loader.dismiss();
                return;
            }
            // A response containing the connection-reset message is not parsed. The table keeps
            // its previous content, the loader is dismissed and the failure is shown.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                // A new list, an emptied table and a zeroed sum let design() append this
                // response's rows without duplicating earlier ones.
                dataArrayChainList = new ArrayList<>();
                tableLayout.removeAllViews();
                sum = 0;
                dataArrayChainList.clear();
                try {

                    // noRecord is hidden first and only shown again when Status is not "true" or
                    // there are no records.
                    noRecord.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(displayText);
                    String status = jsonObject.getString("Status");

                    // Compared without case, as in the agent-list task.
                    if (status.equalsIgnoreCase("true")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("SelfBusiness");

                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);

                            // getString throws if any of the twelve keys is missing. One
                            // incomplete record therefore sends the whole parse to the catch
                            // below, after the table has already been emptied.
                            String Bookingid = object.getString("Bookingid");
                            String Customerid = object.getString("Customerid");
                            String Customername = object.getString("Customername");
                            String Paymenttype = object.getString("Paymenttype");
                            String Latefees = object.getString("Latefees");
                            String Paidamount = object.getString("Paidamount");
                            String Paymentdate = object.getString("Paymentdate");
                            String Paymode = object.getString("Paymode");
                            String Receiptno = object.getString("Receiptno");
                            String Sponsorid = object.getString("Sponsorid");
                            String Sponsorname = object.getString("Sponsorname");
                            String Paymentstatus = object.getString("Paymentstatus");

                            // The twelve values are passed in the constructor's order, and
                            // design() reads each back through its matching getter.
                            TeamBusinessCustomClass ChainListCustomClass = new TeamBusinessCustomClass(Bookingid, Customerid, Customername, Paymenttype, Latefees, Paidamount, Paymentdate, Paymode, Receiptno, Sponsorid, Sponsorname, Paymentstatus);

                            dataArrayChainList.add(ChainListCustomClass);
                        }
                        // design() also runs for an empty array, which leaves a header and a Total
                        // of 0.0 above the no-record view.
                        design();
                        if (dataArrayChainList.isEmpty()) noRecord.setVisibility(View.VISIBLE);
                    } else {
                        // The table was already emptied above, so a non-true Status shows only the
                        // no-record view.
                        noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    }
                } catch (Exception e) {
                    // The toast shows the exception's own message, and the loader is dismissed
                    // here because design() may not have reached its own dismiss.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                // Same failure test as the agent-list task. Here it also leaves dataArrayChainList
                // and sum from the previous search untouched.
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }

        }
    }
}
