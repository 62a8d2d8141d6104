/*
 * Shows a team business report: a spinner of agents loaded from the web service, an optional
 * from/to date range, and a table of payment records with a footer that totals the paid amounts.
 * onCreateView wires the views and starts GetAgentList. Choosing an agent, or pressing search,
 * starts GetTeamBusinessApi, whose background call reads the shared fields userid, from_date and
 * to_date. Its response is parsed into dataArrayChainList on the UI thread, and design() then
 * rebuilds tableLayout from that list while adding to the field sum. The loader dialog is shown
 * before each request and dismissed on each outcome in onPostExecute or design.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;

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

public class TeamBusiness extends Fragment {
    private View v;
    private SmartMaterialSpinner spAgent;
    private TextView toDate, fromDate;
    private Calendar myCalendar;
    private Preferences pref;
    private Button search;
    private TableLayout tableLayout;
    /**
     * Records from the latest successful team business response. onPostExecute replaces it with a
     * fresh list before parsing, and design() reads it by index to build one table row per record.
     */
    private ArrayList<TeamBusinessCustomClass> dataArrayChainList;
    private CustomLoader loader;
    /**
     * Parallel lists: index i of the id list, index i of the name list and spinner position i all
     * refer to the same agent. GetAgentList rebuilds both together and drops the same first entry
     * from each, so the indexes stay aligned.
     */
    private ArrayList<String> dataArrayAgentId,
            dataArrayAgentName;
    /**
     * Agent id sent with each team business request. It starts as the stored "agentid" and is
     * replaced whenever a spinner item is chosen.
     */
    private String userid;
    /**
     * Panel shown when a response has Status other than true, or when it has an empty record list.
     */
    private RelativeLayout noRecord;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.team_business, container, false);
        // The loader is made non-cancelable before each request, so the user can't dismiss it
        // while a call is running.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        pref = new Preferences(getActivity());
        spAgent = (SmartMaterialSpinner) v.findViewById(R.id.spinner1);
        fromDate = (TextView) v.findViewById(R.id.fromDate);
        toDate = (TextView) v.findViewById(R.id.toDate);
        search = (Button) v.findViewById(R.id.search);
        tableLayout = (TableLayout) v.findViewById(R.id.tableLayout);
        noRecord = (RelativeLayout) v.findViewById(R.id.noRecord);
        dataArrayAgentId = new ArrayList<>();
        dataArrayAgentName = new ArrayList<>();
        myCalendar = Calendar.getInstance();
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exactly one filled date shows a toast and sends nothing. Both filled, or both
                // empty, sends a request. When both are empty, from_date and to_date go out as
                // empty strings.
                if (!(fromDate.getText().toString().equalsIgnoreCase("")) && toDate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Enter To Date", Toast.LENGTH_LONG).show();
                } else if (fromDate.getText().toString().equalsIgnoreCase("") && !toDate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Enter From Date ", Toast.LENGTH_LONG).show();
                } else {
                    // Unlike spinner selection, this path does no network check and does not show
                    // the loader itself. The task's doInBackground posts loader.show to the UI
                    // thread.
                    new GetTeamBusinessApi().execute();
                }
            }
        });
        fromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both pickers open at myCalendar, which holds the date last picked in either
                // dialog. So the To picker opens at the chosen From date, and the reverse.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Until an agent is picked, searches run for the logged-in agent's own id from
        // preferences.
        userid = pref.get("agentid");

        spAgent.setHint("Select");
        spAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner items were set from dataArrayAgentName, so the selected position
                // indexes straight into dataArrayAgentId. userid changes even when the network
                // check below fails.
                userid = dataArrayAgentId.get(spAgent.getSelectedItemPosition());
                if (Utils.isNetworkConnectedMainThred(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // The old no-record panel is hidden before the new request so it doesn't
                    // linger while loading.
                    noRecord.setVisibility(View.GONE);
                    new GetTeamBusinessApi().execute();
                } else {
                    Toast.makeText(getActivity(), "No internet access ", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The agent list is requested once, when the view is created. If the device is offline,
        // the spinner stays empty and no retry happens here.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            GetAgentList getAgentList = new GetAgentList();
            getAgentList.execute();
        } else {
            Toast.makeText(getActivity(), "No internet access ", Toast.LENGTH_LONG).show();
        }
        return v;
    }

    /**
     * Writes the picked date into the shared myCalendar, then formats it into the To field.
     */
    DatePickerDialog.OnDateSetListener todate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel1();
        }
    };
    /**
     * Same as todate, but updates the From field through updateLabel.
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
     * Date strings sent to the service. They stay empty until a date is picked and are never
     * cleared afterwards.
     */
    String from_date = "", to_date = "";

    /**
     * Formats myCalendar as a two-digit day, a three-letter English month and a four-digit year.
     * Locale.US keeps the month names in English whatever the device locale is. The same text goes
     * both on screen and into from_date.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate.setText(sdf.format(myCalendar.getTime()));
        from_date = sdf.format(myCalendar.getTime());
    }

    /**
     * The To-date counterpart of updateLabel. It writes to_date in the same format.
     */
    private void updateLabel1() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDate.setText(sdf.format(myCalendar.getTime()));
        to_date = sdf.format(myCalendar.getTime());
    }

    /**
     * Loads the agents for the spinner. The web call runs in doInBackground, and the JSON is
     * parsed and bound on the UI thread in onPostExecute.
     */
    public class GetAgentList extends AsyncTask<String, Void, Void> {

        String displayText;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Void doInBackground(String... arg0) {
            // doInBackground runs off the UI thread, so showing the dialog has to be posted.
            // isAdded guards against getActivity() returning null after the fragment is detached.
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loader.show();

                }
            });
            // Always uses the stored logged-in agent id, not userid. The list therefore stays the
            // same whichever agent is later selected.
            displayText = WebService.GetAgentList(pref.get("agentid"), "BindAgent");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A detached fragment has no activity for toasts or views, so only the loader is
            // closed.
            if (!isAdded()) {
                loader.dismiss();
                return;
            }
            // Fresh lists replace the old ones. On any failure below, the id list is left empty
            // while the spinner keeps whatever items it had.
            dataArrayAgentId = new ArrayList<>();
            dataArrayAgentName = new ArrayList<>();

            // Only text that passes these checks is parsed. Otherwise the spinner keeps no items
            // and the failure is shown.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(displayText);
                    // Status is compared without regard to case, so "true" and "True" both count
                    // as success.
                    if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Response");
                        // Each element must carry both Agentid and Agentname. A missing key throws
                        // JSONException, which the catch below reports.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String agentid = object.getString("Agentid");
                            String agentname = object.getString("Agentname");
                            dataArrayAgentId.add(agentid);
                            dataArrayAgentName.add(agentname);
                        }
                        // the first entry of the response is dropped from the spinner
                        dataArrayAgentName.remove(0);
                        // Removing index 0 from both lists keeps ids and names aligned. With an
                        // empty Response array, remove(0) throws IndexOutOfBoundsException before
                        // setItem, so the catch shows its message and the spinner is not updated.
                        dataArrayAgentId.remove(0);
                        spAgent.setItem(dataArrayAgentName);
                    } else {
                        // A non-true Status binds the empty name list, which clears the spinner's
                        // items.
                        spAgent.setItem(dataArrayAgentName);
                    }
                } catch (Exception e) {
                    // Parse failures show the exception text as a toast.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                // An empty or null response, the "connection fault" text, or a connection-reset
                // message is all reported as no internet access.
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Kept as a field because design() adds to it across rows. onPostExecute resets it to 0 before
     * each rebuild, so totals don't carry over from one search to the next.
     */
    private double sum = 0;
    /**
     * Fetches team business records for userid and the date range, then fills the table. It can be
     * started from the search button and from spinner selection, and each start creates a new
     * task.
     */
    public class GetTeamBusinessApi extends AsyncTask<String, Void, Void> {

        String displayText;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected Void doInBackground(String... arg0) {
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loader.show();

                }
            });
            // Reads userid, from_date and to_date on the background thread when the task runs. Any
            // changes made after this call are not sent.
            displayText = WebService.GetBusinessList(userid, from_date, to_date, "GetTeambusiness");
            Log.e("jwbjhbj", displayText);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (!isAdded()) {
                loader.dismiss();
                return;
            }

            // Same response screening as GetAgentList. A failure here leaves the previous table on
            // screen.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                dataArrayChainList = new ArrayList<>();
                // The table is cleared before parsing, so each search replaces the rows instead of
                // appending to them.
                tableLayout.removeAllViews();
                sum = 0;
                dataArrayChainList.clear();
                try {
                    // The no-record panel is hidden first. It shows again only when Status is not
                    // true or there are no records.
                    noRecord.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(displayText);
                    // With a non-true Status the table stays empty, because it was cleared above.
                    if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                        // Every record must carry all twelve keys read below. A single missing key
                        // throws JSONException, and no rows are drawn.
                        JSONArray jsonArray = jsonObject.getJSONArray("TeamBusiness");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String bookingid = object.getString("Bookingid");
                            String customerid = object.getString("Customerid");
                            String customername = object.getString("Customername");
                            String paymenttype = object.getString("Paymenttype");
                            String latefees = object.getString("Latefees");
                            String paidamount = object.getString("Paidamount");
                            String paymentdate = object.getString("Paymentdate");
                            String paymode = object.getString("Paymode");
                            String receiptno = object.getString("Receiptno");
                            String sponsorid = object.getString("Sponsorid");
                            String sponsorname = object.getString("Sponsorname");
                            String paymentstatus = object.getString("Paymentstatus");


                            // Constructor arguments follow the order of the table columns that
                            // design() reads back through the getters.
                            TeamBusinessCustomClass chainListCustomClass = new TeamBusinessCustomClass(bookingid, customerid, customername, paymenttype, latefees, paidamount, paymentdate, paymode, receiptno, sponsorid, sponsorname, paymentstatus);
                            dataArrayChainList.add(chainListCustomClass);
                        }
                        // design() runs even for an empty list. It draws the header and a footer
                        // with total 0, and the no-record panel is then shown as well.
                        design();
                        if (dataArrayChainList.isEmpty()) noRecord.setVisibility(View.VISIBLE);
                    } else {
                        noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    }
                } catch (Exception e) {
                    // Also catches exceptions thrown inside design(), such as a non-numeric
                    // Paidamount. In that case the rows built so far stay in the table.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            } else {
                // Network failures keep the old table and the old sum in view.
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Builds the whole table from dataArrayChainList: a blue header row of thirteen column titles,
     * one row per record in list order, and a grey footer holding the total. The header order, the
     * cell order in each row and the footer positions must match, or values land under the wrong
     * titles.
     */
    private void design() {

        // The header has thirteen cells: serial number plus the twelve record fields.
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

        // One row per record, with cells added in the same order as the header titles.
        for (int i = 0; i < dataArrayChainList.size(); i++) {
            TableRow tbrow = new TableRow(getActivity());
            tbrow.removeAllViews();
            TextView t1v = new TextView(getActivity());
            // The serial number is 1-based: the first record shows 1.
            t1v.setText("" + (i + 1));
            t1v.setTextColor(Color.BLACK);
            t1v.setGravity(Gravity.CENTER);
            // setBackground on a View needs API 16, so older devices keep the default cell
            // background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            t1v.setPadding(15, 15, 15, 15);
            tbrow.addView(t1v);

            TextView t2v = new TextView(getActivity());
            t2v.setText("" + dataArrayChainList.get(i).getBookingid());
            t2v.setTextColor(Color.BLACK);
            t2v.setGravity(Gravity.CENTER);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t2v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            t2v.setPadding(15, 15, 15, 15);

            tbrow.addView(t2v);

            TextView t3v = new TextView(getActivity());
            t3v.setText("" + dataArrayChainList.get(i).getCustomerid());
            t3v.setTextColor(Color.BLACK);
            t3v.setGravity(Gravity.CENTER);
            t3v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t3v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t3v);


            TextView t4v = new TextView(getActivity());
            t4v.setText("" + dataArrayChainList.get(i).getCustomername());
            t4v.setTextColor(Color.BLACK);
            t4v.setGravity(Gravity.CENTER);
            t4v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t4v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t4v);

            TextView t5v = new TextView(getActivity());
            t5v.setText("" + dataArrayChainList.get(i).getPaymenttype());
            t5v.setTextColor(Color.BLACK);
            t5v.setGravity(Gravity.CENTER);
            t5v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t5v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t5v);

            TextView t6v = new TextView(getActivity());
            t6v.setText("" + dataArrayChainList.get(i).getLatefees());
            t6v.setTextColor(Color.BLACK);
            t6v.setGravity(Gravity.CENTER);
            t6v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t6v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t6v);


            TextView t7v = new TextView(getActivity());
            t7v.setText("" + dataArrayChainList.get(i).getPaidamount());
            // Each Paidamount is parsed as a double and added to sum. For example, "1200" and
            // "800.50" give 2000.5. A non-numeric value throws NumberFormatException and stops the
            // loop at that row.
            sum = sum + Double.parseDouble(dataArrayChainList.get(i).getPaidamount());
            t7v.setTextColor(Color.BLACK);
            t7v.setGravity(Gravity.CENTER);
            t7v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t7v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t7v);


            TextView t8v = new TextView(getActivity());
            t8v.setText("" + dataArrayChainList.get(i).getPaymentdate());
            t8v.setTextColor(Color.BLACK);
            t8v.setGravity(Gravity.CENTER);
            t8v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t8v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t8v);


            TextView t9v = new TextView(getActivity());
            t9v.setText("" + dataArrayChainList.get(i).getPaymode());
            t9v.setTextColor(Color.BLACK);
            t9v.setGravity(Gravity.CENTER);
            t9v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t9v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t9v);

            TextView t10v = new TextView(getActivity());
            t10v.setText("" + dataArrayChainList.get(i).getReceiptno());
            t10v.setTextColor(Color.BLACK);
            t10v.setGravity(Gravity.CENTER);
            t10v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t10v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t10v);

            TextView t11v = new TextView(getActivity());
            t11v.setText("" + dataArrayChainList.get(i).getSponsorid());
            t11v.setTextColor(Color.BLACK);
            t11v.setGravity(Gravity.CENTER);
            t11v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t11v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t11v);

            TextView t12v = new TextView(getActivity());
            t12v.setText("" + dataArrayChainList.get(i).getSponsorname());
            t12v.setTextColor(Color.BLACK);
            t12v.setGravity(Gravity.CENTER);
            t12v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t12v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t12v);

            TextView t13v = new TextView(getActivity());
            t13v.setText("" + dataArrayChainList.get(i).getPaymentstatus());
            t13v.setTextColor(Color.BLACK);
            t13v.setGravity(Gravity.CENTER);
            t13v.setPadding(15, 15, 15, 15);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                t13v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t13v);
            tableLayout.addView(tbrow);
            // Dismissing inside the loop closes the loader as soon as the first row is added.
            loader.dismiss();

        }
        // Covers an empty list, where the loop body never runs and the dismiss above is never
        // reached.
        loader.dismiss();
        // footer row: empty cells around the "Total" label and the summed paid amount
        TableRow tbrow111 = new TableRow(getActivity());
        tbrow111.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_grey));

        // Five blank views fill columns 0 to 4. This places "Total" in column 5, under Late Fees,
        // and the sum in column 6, under Paid Amount.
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
        // The toast shows the raw double text, which can use exponent form for large values.
        Toast.makeText(getActivity(),""+sum,Toast.LENGTH_SHORT).show();
        // BigDecimal.valueOf(...).toPlainString() prints without an exponent. For example, a total
        // of 15000000 is "1.5E7" as a double string but shows here as "15000000".
        tv118.setText(""+BigDecimal.valueOf(sum).toPlainString());
        tv118.setTextColor(Color.BLACK);
        tv118.setGravity(Gravity.CENTER);
        tv118.setTypeface(Typeface.DEFAULT_BOLD);
        tv118.setPadding(15, 15, 15, 15);
        tbrow111.addView(tv118);


        // Six more blank views fill columns 7 to 12, so the footer spans all thirteen header
        // columns.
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
        // The footer is added last, after every data row.
        tableLayout.addView(tbrow111);

    }
}
