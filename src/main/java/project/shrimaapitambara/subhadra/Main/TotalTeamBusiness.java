/*
 * Fetches a list of team business payments for an agent and draws it as a hand-built table with a
 * total row under the paid-amount column. onCreateView wires two date pickers, a search button and
 * an agent spinner. It starts one task for the business list and one for the agent list.
 * GetTotalBusinessApi reads the shared userid, from_date and to_date fields, parses the response
 * into dataArrayChainList and calls design(), which rebuilds the table and sums the paid amounts
 * into sum. GetAgentList fills the spinner; choosing an agent replaces userid and fetches again.
 */
package project.shrimaapitambara.subhadra.Main;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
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

/**
 * Both background tasks and all listeners run against these fields, so changing a field's meaning
 * affects every fetch.
 */
public class TotalTeamBusiness extends Fragment {
    private Preferences pref;
    private CustomLoader loader;
    private TextView fromDate, toDate;
    private SmartMaterialSpinner spAgent;
    private ArrayList<String> dataArrayAgentId;
    private ArrayList<String> dataArrayAgentName;
    private View v;
    /**
     * The to-date and from-date listeners both write into the single myCalendar. Picking a to-date
     * therefore also moves the starting point of the next from-date picker, and the reverse.
     */
    DatePickerDialog.OnDateSetListener todate;
    DatePickerDialog.OnDateSetListener date;
    private Calendar myCalendar;
    /**
     * Agent id sent with each business request. It starts as the stored "agentid" preference and
     * is replaced whenever a spinner item is chosen.
     */
    private String userid;
    private RelativeLayout noRecord;
    /**
     * Rebuilt from scratch on every successful business response. design() reads it by index for
     * the serial number and each cell.
     */
    private ArrayList<TeamBusinessCustomClass> dataArrayChainList;
    private Button search;
    /**
     * Both start empty. A search with neither date picked passes the validation and sends these
     * empty strings to the service.
     */
    String from_date = "", to_date = "";
    /**
     * Running total of paid amounts. It is reset to zero in onPostExecute before design() adds
     * each row's amount, so totals never carry over between fetches.
     */
    private double sum=0;
    private TableLayout tableLayout;

    /**
     * Only builds the two date listeners. myCalendar is still null here and is created in
     * onCreateView, which must run before any picker can fire.
     */
    public TotalTeamBusiness() {
        todate = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Year, month (zero-based, as DatePicker reports it) and day are copied into the
                // shared calendar before the label is formatted from it.
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel1();
            }

        };

        date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };
    }

    /**
     * Wires the views and listeners, then starts the first business fetch and the agent-list
     * fetch. Each fetch runs only when Utils reports a network connection, and a toast is shown
     * otherwise.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.total_team_business, container, false);
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        pref = new Preferences(getActivity());
        spAgent = v.findViewById(R.id.spinner1);
        fromDate = (TextView) v.findViewById(R.id.fromDate);
        toDate = (TextView) v.findViewById(R.id.toDate);
        search = (Button) v.findViewById(R.id.search);
        tableLayout = v.findViewById(R.id.tableLayout);
        noRecord = (RelativeLayout) v.findViewById(R.id.noRecord);
        dataArrayAgentId = new ArrayList<String>();
        dataArrayAgentName = new ArrayList<String>();
        // Starts at the current date, so the first picker opens on today.
        myCalendar = Calendar.getInstance();

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two text fields must be either both filled or both empty. Exactly one filled
                // shows a toast and no request is made; both filled or both empty fall through to
                // the fetch.
                if (!fromDate.getText().toString().equalsIgnoreCase("") && toDate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Enter To Date", Toast.LENGTH_LONG).show();
                } else if (fromDate.getText().toString().equalsIgnoreCase("") && !toDate.getText().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getActivity(), "Please Enter From Date", Toast.LENGTH_LONG).show();
                } else {
                    // No loader is shown here, but the task's doInBackground shows it on the UI
                    // thread itself.
                    new GetTotalBusinessApi().execute();
                }
            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on whatever date myCalendar last held, which may be the last
                // picked to-date.
                new DatePickerDialog(getActivity(), date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(getActivity(), todate, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        // Default agent for the first fetch, before the spinner has any items.
        userid = pref.get("agentid");
        spAgent.setHint("Select");
        spAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Relies on dataArrayAgentId and dataArrayAgentName being filled and trimmed in
                // step, so a spinner position maps to the id at the same index.
                userid = dataArrayAgentId.get(spAgent.getSelectedItemPosition());
                if (Utils.isNetworkConnectedMainThred(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // Hides any earlier "no record" state before the new request. onPostExecute
                    // shows it again if the status is not "true".
                    noRecord.setVisibility(View.GONE);
                    new GetTotalBusinessApi().execute();
                } else {
                    Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // First load uses the stored agent id and the empty date range.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new GetTotalBusinessApi().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }

        // AsyncTask.execute runs tasks one at a time in submission order, so this agent-list task
        // starts only after the first business fetch has finished its background work.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new GetAgentList().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }

        return v;
    }

    /**
     * Formats the calendar with US month names. For example, 5 March 2024 becomes "05-Mar-2024".
     * The same string goes to the from-date field and to from_date, which the next request sends.
     */
    private void updateLabel() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate.setText(sdf.format(myCalendar.getTime()));
        from_date = sdf.format(myCalendar.getTime());
    }

    /**
     * Same format as updateLabel, but it writes the to-date field and to_date.
     */
    private void updateLabel1() {
        String myFormat = "dd-MMM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDate.setText(sdf.format(myCalendar.getTime()));
        to_date = sdf.format(myCalendar.getTime());
    }

    /**
     * Downloads the agents under the stored "agentid" and loads their names into the spinner.
     * Their ids are kept at matching indexes.
     */
    public class GetAgentList extends AsyncTask<String, Void, Void> {
        String displayText;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(String... params) {
            // doInBackground runs off the UI thread, so showing the loader is posted to the UI
            // thread. It is skipped when the fragment is no longer attached.
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loader.show();
                }
            });
            // Blocking call made on the background thread; the response string is kept for
            // onPostExecute.
            displayText = WebService.GetAgentList(pref.get("agentid"), "BindAgent");
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A detached fragment has no activity for toasts or views, so only the loader is
            // dismissed.
            if (!isAdded()) {
                loader.dismiss();
                return;
            }
            // Fresh lists on each response. The spinner's earlier items are not reused, and an
            // earlier selection's index no longer applies.
            dataArrayAgentId = new ArrayList<String>();
            dataArrayAgentName = new ArrayList<String>();
            // A response counts as usable when it is non-empty, non-null, not the literal
            // "connection fault" and not carrying the connection-reset text. Anything else is
            // reported as no internet access.
            if (!"".equals(displayText) && displayText != null && (!"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)"))) {
                Log.d("response", "" + displayText);
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(displayText);
                    // Only a "true" Status (any letter case) reads the Response array. Each
                    // element must have Agentid and Agentname, or getString throws into the catch
                    // below.
                    if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Response");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String agentid = object.getString("Agentid");
                            String agentname = object.getString("Agentname");
                            dataArrayAgentId.add(agentid);
                            dataArrayAgentName.add(agentname);
                        }
                        // the first returned agent is not offered in the spinner
                        dataArrayAgentName.remove(0);
                        // Removing index 0 from both lists keeps names and ids aligned for the
                        // spinner's selection handler.
                        dataArrayAgentId.remove(0);
                        // Setting the items can fire onItemSelected, which then fetches business
                        // for the selected agent.
                        spAgent.setItem(dataArrayAgentName);
                    } else {
                        // A non-"true" status leaves the spinner with the empty lists created
                        // above.
                        spAgent.setItem(dataArrayAgentName);
                    }
                } catch (Exception e) {
                    // Also reached when the Response array is empty, because remove(0) on an empty
                    // list throws. The exception message is shown as a toast.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                // Covers empty, null and connection-failure responses alike.
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the payment records for userid between from_date and to_date and rebuilds the table
     * through design().
     */
    public class GetTotalBusinessApi extends AsyncTask<String, Void, Void> {
        String displayText;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Void doInBackground(String... params) {
            // Same UI-thread loader step as in GetAgentList, so each fetch, including one started
            // by search, shows the loader.
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loader.show();
                }
            });
            // The request reads userid and the current from_date and to_date when it
            // runs on the background thread, not when the task was created.
            displayText = WebService.GetBusinessList(userid,from_date, to_date,"GetTotalBussines");
            // Logs the raw response body at error level before any validity check.
            Log.e("jwbjhbj",displayText);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Stops before touching views when the fragment is detached.
            if (!isAdded()) {
                loader.dismiss();
                return;
            }
            // Same usability test as GetAgentList; failure leaves the current table as it is.
            if (!"".equals(displayText) && displayText != null && (!"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)"))) {
                Log.d("response", "" + displayText);
                dataArrayChainList = new ArrayList<>();
                // The old table is cleared before parsing. A non-"true" status or a parse failure
                // therefore leaves an empty or partial table.
                tableLayout.removeAllViews();
                // Must be zero before design() adds this response's amounts.
                sum=0;
                dataArrayChainList.clear();
                try {
                    noRecord.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(displayText);
                    // Only a "true" Status (any letter case) builds rows. Every TeamBusiness
                    // element needs all twelve keys below, or getString throws into the catch.
                    if(jsonObject.getString("Status").equalsIgnoreCase("true")) {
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


                            // The twelve strings are stored in response order; design() reads them
                            // back through getters in the same column order as the header.
                            TeamBusinessCustomClass chainListCustomClass = new TeamBusinessCustomClass(bookingid, customerid, customername, paymenttype, latefees,
                                    paidamount, paymentdate,paymode,receiptno,sponsorid,sponsorname,paymentstatus);
                            dataArrayChainList.add(chainListCustomClass);
                        }
                        // design() is only reached on a "true" status, and an empty TeamBusiness
                        // array still draws the header and a total of 0.0.
                        loader.cancel();
                        design();
                    }
                    else {
                        // Shown over the now-empty table when the service reports no data.
                        noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    }

                } catch (Exception e) {
                    // Catches JSON errors, missing keys and anything thrown from design(), such as
                    // an unparsable paid amount.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                // Same no-connection message as GetAgentList for any unusable response.
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Appends a header row, one row per record and a total row to tableLayout. It expects the
     * caller to have cleared the table and reset sum, and to call it on the UI thread.
     */
    private void design()
    {
        // Header row of thirteen bold white titles on a blue background. The record rows and the
        // total row also have thirteen cells each, so the columns line up.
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
        // Header is added before the loop, so it stays the first row even when there are no
        // records.
        tableLayout.addView(tbrow0);
            // Each pass builds one row of thirteen cells and adds that record's paid amount to
            // sum.
            for (int i = 0; i < dataArrayChainList.size(); i++) {
                TableRow tbrow = new TableRow(getActivity());
                tbrow.removeAllViews();
                TextView t1v = new TextView(getActivity());
                // One-based serial number, so the first record shows 1.
                t1v.setText("" + (i + 1));
                t1v.setTextColor(Color.BLACK);
                t1v.setGravity(Gravity.CENTER);
                // Every data cell gets its own drawable instance from ContextCompat, giving each
                // cell its own bordered background.
                t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
                t1v.setPadding(15, 15, 15, 15);
                tbrow.addView(t1v);
                TextView t2v = new TextView(getActivity());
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
                // The cell shows the raw string from the response, while the total below uses its
                // parsed double value.
                t7v.setText("" + dataArrayChainList.get(i).getPaidamount());
                // The paid amount must parse as a double. A non-numeric value throws out of
                // design() into the catch of GetTotalBusinessApi.onPostExecute, which leaves the rows
                // already added in place, adds no total row and shows the exception message.
                sum = sum + Double.parseDouble(dataArrayChainList.get(i).getPaidamount());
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
                // Rows are added in list order, which is the order of the TeamBusiness array.
                tableLayout.addView(tbrow);
                // Dismissed after every row; with zero records it is never reached here, as
                // cancel() was already called in onPostExecute.
                loader.dismiss();
            }
        // Total row on a grey background, built cell by cell so that its thirteen cells match the
        // header's thirteen columns.
        TableRow tbrow111 = new TableRow(getActivity());
        tbrow111.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_grey));
        // Five empty views fill the first five columns (Sr.No. to Payment Type), so the label
        // lands under Late Fees.
        View view111=new View(getActivity());
        tbrow111.addView(view111);
        View view112=new View(getActivity());
        tbrow111.addView(view112);
        View view113=new View(getActivity());
        tbrow111.addView(view113);
        View view114=new View(getActivity());
        tbrow111.addView(view114);
        View view115=new View(getActivity());
        tbrow111.addView(view115);
        // Sixth cell, so the "Total" label sits left of the Paid Amount column.
        TextView tv117 = new TextView(getActivity());
        tv117.setText("Total");
        tv117.setTextColor(Color.BLACK);
        tv117.setGravity(Gravity.CENTER);
        tv117.setTypeface(Typeface.DEFAULT_BOLD);
        tv117.setPadding(15, 15, 15, 15);
        tbrow111.addView(tv117);
        TextView tv118 = new TextView(getActivity());
        // The toast uses Double's own string form. A sum of 12500000.0 shows here as "1.25E7".
        Toast.makeText(getActivity(), ""+sum, Toast.LENGTH_SHORT).show();
        // BigDecimal.valueOf starts from Double.toString, and toPlainString drops the exponent.
        // For example, 1.25E7 becomes "12500000", and amounts "1500" and "2500.50" give "4000.5".
        tv118.setText(""+ BigDecimal.valueOf(sum).toPlainString());
        tv118.setTextColor(Color.BLACK);
        tv118.setGravity(Gravity.CENTER);
        tv118.setTypeface(Typeface.DEFAULT_BOLD);
        tv118.setPadding(15, 15, 15, 15);
        tbrow111.addView(tv118);
        // Six empty views fill the remaining columns, Pay Date through Payment Status, completing
        // thirteen cells.
        View view116=new View(getActivity());
        tbrow111.addView(view116);
        View view117=new View(getActivity());
        tbrow111.addView(view117);
        View view118=new View(getActivity());
        tbrow111.addView(view118);
        View view119=new View(getActivity());
        tbrow111.addView(view119);
        View view1110=new View(getActivity());
        tbrow111.addView(view1110);
        View view1111=new View(getActivity());
        tbrow111.addView(view1111);
        // Added last, so the total always follows the record rows.
        tableLayout.addView(tbrow111);
    }
}
