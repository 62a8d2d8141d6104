/*
 * Shows a payout payment report as a table of agent payment rows, fetched from a web service for
 * the signed-in agent and an optional date range. onCreateView inflates the layout, reads the
 * agent id from preferences and, when a network is found, starts GetPaymentDetailsApi at once with
 * empty dates. setupListeners then wires the date pickers, the search button and the back key. The
 * pickers write the chosen dates into from_date and to_date, which the background task reads when
 * it calls WebService. onPostExecute parses the JSON into PaymentDetails objects, and design
 * redraws the table from that list, so the list must be filled before design runs.
 */
package project.shrimaapitambara.subhadra.Fragments.payout;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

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
import project.shrimaapitambara.subhadra.Fragments.payout.model.PaymentDetails;

/**
 * The widgets and the request state live in this fragment's fields, and the listeners and the
 * inner task read and write them directly. The listeners write userid, from_date and to_date on
 * the main thread, while the task reads them on its background thread.
 */
public class PaymentReportFragment extends Fragment {
    private TableLayout tableLayout;
    private TextView fromDate, toDate;
    private RelativeLayout noRecord;
    /**
     * Request parameters sent with every fetch. The dates start empty, so the first automatic
     * fetch sends no range; each date is set only by its picker, in MM/dd/yyyy form.
     */
    String from_date = "", to_date = "", userid = "";
    private Button search;
    private CardView cardPayment, cardClosing;
    View v;
    CustomLoader loader;
    JSONArray jsonArray = null;
    JSONObject jsonObject;
    /**
     * Parsed rows of the latest successful response. A new list replaces it on each one, and
     * design reads it in order to build the table rows.
     */
    private ArrayList<PaymentDetails> dataArrayChainList;
    private ArrayList<String> dataArrayAgentId, dataArrayAgentName;
    Preferences pref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain fromDate, toDate, search, tableLayout and noRecord, since each
        // is looked up here and used later without a null check.
        v = inflater.inflate(R.layout.fragment_closing_report, container, false);
        pref = new Preferences(getActivity());
        // The stored agent id is read once here and sent as the user id on every later request
        // from this fragment.
        userid = pref.get("agentid");
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        fromDate = v.findViewById(R.id.fromDate);
        toDate = v.findViewById(R.id.toDate);
        search = v.findViewById(R.id.search);
        // myCalendar is created before setupListeners runs, so the pickers can take the current
        // date as their first selection.
        myCalendar = Calendar.getInstance();
        // The table starts empty and is filled only after a response has been parsed.
        tableLayout = (TableLayout) v.findViewById(R.id.tableLayout);
        noRecord = v.findViewById(R.id.noRecord);

        dataArrayAgentId = new ArrayList<>();
        dataArrayAgentName = new ArrayList<>();
        // The first fetch starts only when a connection is found; otherwise a toast shows and the
        // table stays empty until the user searches.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            // The loader is made non-cancelable, so a touch or the back key cannot close it during
            // the request; only the task's dismiss calls close it.
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            // Hidden before the fetch so that an old no-record panel does not show under the
            // loading overlay.
            noRecord.setVisibility(View.GONE);
            new GetPaymentDetailsApi().execute();
        } else
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();


        setupListeners();
        return v;
    }

    /**
     * Registers each user interaction the screen supports. It must run after onCreateView has set
     * the views and myCalendar, because the lambdas use them.
     */
    private void setupListeners() {

        search.setOnClickListener(view -> {
            // Only a half-filled range is rejected: from set with to empty, or to set with from
            // empty. If both are filled, or both are still empty, the code falls through to a
            // fetch; the empty case sends the same empty-range request as the first load.
            if (!fromDate.getText().toString().equalsIgnoreCase("") && toDate.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Please Enter To Date", Toast.LENGTH_LONG).show();
            } else if (fromDate.getText().toString().equalsIgnoreCase("") && !toDate.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Please Enter From Date", Toast.LENGTH_LONG).show();
            } else {
                // A new task instance is created on each click, because an AsyncTask can execute
                // only once.
                new GetPaymentDetailsApi().execute();
            }

        });

        // Both pickers open on myCalendar, which holds the last date picked in either field. So
        // after a from date is chosen, the to picker opens on that same day.
        fromDate.setOnClickListener(v -> new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        toDate.setOnClickListener(v -> new DatePickerDialog(getActivity(), todate, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        // The root view has to be focusable and focused to receive key events; otherwise the back
        // key listener below never fires.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // On key down, back swaps this screen for a new PayoutReportFragment and returns
                // true, so the activity does not handle back as well. Key up and all other keys
                // return false and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragmentClass = PayoutReportFragment.class;
                    try {
                        // newInstance needs a public no-argument constructor. If it throws, the
                        // static fragment keeps whatever it held before, which may be null, and in
                        // that case nothing is replaced.
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // Replaces the content of the activity's frameLayout container with a fade
                        // transition. No addToBackStack call is made, so this fragment is removed,
                        // not kept on a back stack.
                        fragmentManager.beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.frameLayout, fragment).commit();
                    }

                    return true;
                }
            }
            return false;
        });
    }

    /**
     * One calendar shared by both pickers. Each date listener overwrites its year, month and day,
     * then the matching label method formats it.
     */
    private Calendar myCalendar;
    /**
     * Listener for the to field. It copies the picked day into myCalendar before calling
     * updateLabel1, which reads that calendar, so the order of these steps matters.
     */
    DatePickerDialog.OnDateSetListener todate = (view, year, monthOfYear, dayOfMonth) -> {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateLabel1();
    };
    /**
     * Same as todate, but for the from field, and it ends in updateLabel. DatePicker months start
     * at zero like Calendar.MONTH, so monthOfYear is stored as it is; for monthOfYear 0 the
     * formatted text shows 01.
     */
    DatePickerDialog.OnDateSetListener date = (view, year, monthOfYear, dayOfMonth) -> {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        updateLabel();
    };

    /**
     * Static, so every instance of this fragment shares it. Only the back key handler writes it,
     * just before using it.
     */
    public static Fragment fragment;
    public static Class fragmentClass;

    /**
     * Formats the picked date with the US locale as zero-padded month/day/year, shows it in the
     * from field and stores the same text as from_date. Example: day 7 of month index 2 gives
     * 03/07 followed by the four-digit year.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate.setText(sdf.format(myCalendar.getTime()));
        from_date = sdf.format(myCalendar.getTime());
    }

    /**
     * Mirror of updateLabel for the to field and to_date.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDate.setText(sdf.format(myCalendar.getTime()));
        to_date = sdf.format(myCalendar.getTime());
    }

    /**
     * A non-static inner task, so it can read the fragment's fields and views. The execute calls
     * pass no arguments, so params is unused.
     */
    public class GetPaymentDetailsApi extends AsyncTask<String, Void, Void> {
        String displayText;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(Void... unused) {
        }

        @Override
        protected Void doInBackground(String... params) {
            // A search click starts the task without showing the loader, so it is shown here.
            // runOnUiThread is needed because this method runs off the main thread, and isAdded
            // guards against a detached fragment.
            if (isAdded()) getActivity().runOnUiThread(() -> loader.show());
            // A blocking web call on the background thread. It gets the agent id, the two date
            // strings (possibly empty) and the operation name, and returns the raw response text,
            // kept in displayText for onPostExecute.
            displayText = WebService.GetBusinessList(userid, from_date, to_date, "GetPaymentDetails");
            Log.e("jwbjhbj", displayText);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // If the fragment was detached while the request ran, only the loader is closed,
            // because getActivity would be null for the view and toast work below.
            if (!isAdded()) { loader.dismiss(); return; }

            // An empty, null, "connection fault" or reset-by-peer response counts as a network
            // failure and is reported as no internet access. Any other text is parsed as JSON.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                dataArrayChainList = new ArrayList<>();
                // The table is cleared before parsing, so a new search replaces the previous rows
                // instead of adding to them.
                tableLayout.removeAllViews();
                dataArrayChainList.clear();

                try {
                    noRecord.setVisibility(View.GONE);

                    JSONObject jsonObject = new JSONObject(displayText);
                    // Status is compared to the text true without regard to case. Any other value
                    // shows the no-record panel and leaves the table cleared.
                    if (jsonObject.getString("Status").equalsIgnoreCase("true")) {

                        JSONArray newarray = jsonObject.getJSONArray("PaymentDetails");

                        // Entries are read in array order, so the table keeps the order the server
                        // sends.
                        for (int p = 0; p < newarray.length(); p++) {
                            JSONObject jsonObjects = newarray.getJSONObject(p);


                            // getString throws if any key is missing, which jumps to the catch
                            // below. Then no rows are drawn, the table stays cleared, and the
                            // exception message shows in a toast.
                            String AgentId = jsonObjects.getString("AgentId");
                            String AgentName = jsonObjects.getString("AgentName");
                            String Position = jsonObjects.getString("Position");
                            String SponserId = jsonObjects.getString("SponserId");
                            String BankName = jsonObjects.getString("BankName");
                            String AccountNo = jsonObjects.getString("AccountNo");
                            String IFSCCode = jsonObjects.getString("IFSCCode");
                            String PanCardNo = jsonObjects.getString("PanCardNo");
                            String TotalAmount = jsonObjects.getString("TotalAmount");
                            String TDS = jsonObjects.getString("TDS");
                            String PayableAmount = jsonObjects.getString("PayableAmount");
                            String PaymentMode = jsonObjects.getString("PaymentMode");
                            String MainId = jsonObjects.getString("MainId");
                            String RankPost = jsonObjects.getString("RankPost");
                            String FinalCommission = jsonObjects.getString("FinalCommission");
                            String Business = jsonObjects.getString("Business");
                            String PlotNo = jsonObjects.getString("PlotNo");
                            String ComissionType = jsonObjects.getString("ComissionType");

                            // Each field goes into PaymentDetails in the same order that design
                            // uses for the table columns.
                            dataArrayChainList.add(new PaymentDetails("" + AgentId, "" + AgentName, "" + Position, "" + SponserId, "" + BankName, "" + AccountNo, "" + IFSCCode, "" + PanCardNo, "" + TotalAmount, "" + TDS, "" + PayableAmount, "" + PaymentMode, "" + MainId, "" + RankPost, "" + FinalCommission, "" + Business, "" + PlotNo, "" + ComissionType));


                        }
                        // design always adds the header row. With an empty PaymentDetails array,
                        // the header is drawn and the no-record panel is also made visible.
                        design();
                        if (newarray.length() == 0) noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    } else {
                        noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    }

                } catch (Exception e) {
                    // Parse errors end here, including text that is not JSON and missing keys. The
                    // loader closes and the error text is shown.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds the whole table from dataArrayChainList. It adds one header row of 19 bold white
     * titles on a blue drawable, then one row per entry with the same 19 columns in the same
     * order. It only adds rows, so the caller must clear tableLayout first, as onPostExecute does.
     * Padding values are in pixels.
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
        tv1.setText("Agent Id");
        tv1.setTextColor(Color.WHITE);
        tv1.setGravity(Gravity.CENTER);
        tv1.setTypeface(Typeface.DEFAULT_BOLD);
        tv1.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv1);
        TextView tv2 = new TextView(getActivity());
        tv2.setText("Agent Name");
        tv2.setTextColor(Color.WHITE);
        tv2.setGravity(Gravity.CENTER);
        tv2.setTypeface(Typeface.DEFAULT_BOLD);
        tv2.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv2);
        TextView tv3 = new TextView(getActivity());
        tv3.setText("Position");
        tv3.setTextColor(Color.WHITE);
        tv3.setGravity(Gravity.CENTER);
        tv3.setTypeface(Typeface.DEFAULT_BOLD);
        tv3.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv3);
        TextView tv4 = new TextView(getActivity());
        tv4.setText("Sponser Id");
        tv4.setTextColor(Color.WHITE);
        tv4.setGravity(Gravity.CENTER);
        tv4.setTypeface(Typeface.DEFAULT_BOLD);
        tv4.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv4);
        TextView tv5 = new TextView(getActivity());
        tv5.setText("Bank Name");
        tv5.setTextColor(Color.WHITE);
        tv5.setGravity(Gravity.CENTER);
        tv5.setTypeface(Typeface.DEFAULT_BOLD);
        tv5.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv5);
        TextView tv6 = new TextView(getActivity());
        tv6.setText("AccountNo");
        tv6.setTextColor(Color.WHITE);
        tv6.setGravity(Gravity.CENTER);
        tv6.setTypeface(Typeface.DEFAULT_BOLD);
        tv6.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv6);
        TextView tv7 = new TextView(getActivity());
        tv7.setText("IFSC Code");
        tv7.setTextColor(Color.WHITE);
        tv7.setGravity(Gravity.CENTER);
        tv7.setTypeface(Typeface.DEFAULT_BOLD);
        tv7.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv7);
        TextView tv8 = new TextView(getActivity());
        tv8.setText("Pan Card Number");
        tv8.setTextColor(Color.WHITE);
        tv8.setGravity(Gravity.CENTER);
        tv8.setTypeface(Typeface.DEFAULT_BOLD);
        tv8.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv8);
        TextView tv9 = new TextView(getActivity());
        tv9.setText("Total Amount");
        tv9.setTextColor(Color.WHITE);
        tv9.setGravity(Gravity.CENTER);
        tv9.setTypeface(Typeface.DEFAULT_BOLD);
        tv9.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv9);
        TextView tv10 = new TextView(getActivity());
        tv10.setText("TDS");
        tv10.setTextColor(Color.WHITE);
        tv10.setGravity(Gravity.CENTER);
        tv10.setTypeface(Typeface.DEFAULT_BOLD);
        tv10.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv10);
        TextView tv11 = new TextView(getActivity());
        tv11.setText("Payable Amount");
        tv11.setTextColor(Color.WHITE);
        tv11.setGravity(Gravity.CENTER);
        tv11.setTypeface(Typeface.DEFAULT_BOLD);
        tv11.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv11);
        TextView tv12 = new TextView(getActivity());
        tv12.setText("Payment Mode");
        tv12.setTextColor(Color.WHITE);
        tv12.setGravity(Gravity.CENTER);
        tv12.setTypeface(Typeface.DEFAULT_BOLD);
        tv12.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv12);
        TextView tv13 = new TextView(getActivity());
        tv13.setText("Main Id");
        tv13.setTextColor(Color.WHITE);
        tv13.setGravity(Gravity.CENTER);
        tv13.setTypeface(Typeface.DEFAULT_BOLD);
        tv13.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv13);
        TextView tv14 = new TextView(getActivity());
        tv14.setText("Rank Post");
        tv14.setTextColor(Color.WHITE);
        tv14.setGravity(Gravity.CENTER);
        tv14.setTypeface(Typeface.DEFAULT_BOLD);
        tv14.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv14);
        TextView tv15 = new TextView(getActivity());
        tv15.setText("Final Commission");
        tv15.setTextColor(Color.WHITE);
        tv15.setGravity(Gravity.CENTER);
        tv15.setTypeface(Typeface.DEFAULT_BOLD);
        tv15.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv15);
        TextView tv16 = new TextView(getActivity());
        tv16.setText("Business");
        tv16.setTextColor(Color.WHITE);
        tv16.setGravity(Gravity.CENTER);
        tv16.setTypeface(Typeface.DEFAULT_BOLD);
        tv16.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv16);
        TextView tv17 = new TextView(getActivity());
        tv17.setText("Plot No");
        tv17.setTextColor(Color.WHITE);
        tv17.setGravity(Gravity.CENTER);
        tv17.setTypeface(Typeface.DEFAULT_BOLD);
        tv17.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv17);
        TextView tv18 = new TextView(getActivity());
        tv18.setText("Comission Type");
        tv18.setTextColor(Color.WHITE);
        tv18.setGravity(Gravity.CENTER);
        tv18.setTypeface(Typeface.DEFAULT_BOLD);
        tv18.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv18);
        tableLayout.addView(tbrow0);

        // Row numbers come from the loop index plus one, so the third entry shows 3 in the Sr.No.
        // column.
        for (int i = 0; i < dataArrayChainList.size(); i++) {


            TableRow tbrow = new TableRow(getActivity());
            tbrow.removeAllViews();
            // The first cell of each data row holds the row number; the cells after it follow the
            // header's column order.
            TextView t1v = new TextView(getActivity());
            t1v.setText("" + (i + 1));
            t1v.setTextColor(Color.BLACK);
            t1v.setGravity(Gravity.CENTER);

            t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));

            t1v.setPadding(15, 15, 15, 15);
            tbrow.addView(t1v);
            TextView t2v = new TextView(getActivity());
            t2v.setText("" + dataArrayChainList.get(i).getAgentId());
            t2v.setTextColor(Color.BLACK);
            t2v.setGravity(Gravity.CENTER);
            t2v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            t2v.setPadding(15, 15, 15, 15);
            tbrow.addView(t2v);
            TextView t3v = new TextView(getActivity());
            t3v.setText("" + dataArrayChainList.get(i).getAgentName());
            t3v.setTextColor(Color.BLACK);
            t3v.setGravity(Gravity.CENTER);
            t3v.setPadding(15, 15, 15, 15);
            t3v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t3v);
            TextView t4v = new TextView(getActivity());
            t4v.setText("" + dataArrayChainList.get(i).getPosition());
            t4v.setTextColor(Color.BLACK);
            t4v.setGravity(Gravity.CENTER);
            t4v.setPadding(15, 15, 15, 15);
            t4v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t4v);
            TextView t5v = new TextView(getActivity());
            t5v.setText("" + dataArrayChainList.get(i).getSponserId());
            t5v.setTextColor(Color.BLACK);
            t5v.setGravity(Gravity.CENTER);
            t5v.setPadding(15, 15, 15, 15);
            t5v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t5v);
            TextView t6v = new TextView(getActivity());
            t6v.setText("" + dataArrayChainList.get(i).getBankName());
            t6v.setTextColor(Color.BLACK);
            t6v.setGravity(Gravity.CENTER);
            t6v.setPadding(15, 15, 15, 15);
            t6v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t6v);
            TextView t7v = new TextView(getActivity());
            t7v.setText("" + dataArrayChainList.get(i).getAccountNo());
            t7v.setTextColor(Color.BLACK);
            t7v.setGravity(Gravity.CENTER);
            t7v.setPadding(15, 15, 15, 15);
            t7v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t7v);
            TextView t8v = new TextView(getActivity());
            t8v.setText("" + dataArrayChainList.get(i).getIFSCCode());
            t8v.setTextColor(Color.BLACK);
            t8v.setGravity(Gravity.CENTER);
            t8v.setPadding(15, 15, 15, 15);
            t8v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t8v);
            TextView t9v = new TextView(getActivity());
            t9v.setText("" + dataArrayChainList.get(i).getPanCardNo());
            t9v.setTextColor(Color.BLACK);
            t9v.setGravity(Gravity.CENTER);
            t9v.setPadding(15, 15, 15, 15);
            t9v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t9v);
            TextView t10v = new TextView(getActivity());
            t10v.setText("" + dataArrayChainList.get(i).getTotalAmount());
            t10v.setTextColor(Color.BLACK);
            t10v.setGravity(Gravity.CENTER);
            t10v.setPadding(15, 15, 15, 15);
            t10v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t10v);
            TextView t11v = new TextView(getActivity());
            t11v.setText("" + dataArrayChainList.get(i).getTDS());
            t11v.setTextColor(Color.BLACK);
            t11v.setGravity(Gravity.CENTER);
            t11v.setPadding(15, 15, 15, 15);
            t11v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t11v);
            TextView t12v = new TextView(getActivity());
            t12v.setText("" + dataArrayChainList.get(i).getPayableAmount());
            t12v.setTextColor(Color.BLACK);
            t12v.setGravity(Gravity.CENTER);
            t12v.setPadding(15, 15, 15, 15);
            t12v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t12v);
            TextView t13v = new TextView(getActivity());
            t13v.setText("" + dataArrayChainList.get(i).getPaymentMode());
            t13v.setTextColor(Color.BLACK);
            t13v.setGravity(Gravity.CENTER);
            t13v.setPadding(15, 15, 15, 15);
            t13v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t13v);
            TextView t14v = new TextView(getActivity());
            t14v.setText("" + dataArrayChainList.get(i).getMainId());
            t14v.setTextColor(Color.BLACK);
            t14v.setGravity(Gravity.CENTER);
            t14v.setPadding(15, 15, 15, 15);
            t14v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t14v);
            TextView t15v = new TextView(getActivity());
            t15v.setText("" + dataArrayChainList.get(i).getRankPost());
            t15v.setTextColor(Color.BLACK);
            t15v.setGravity(Gravity.CENTER);
            t15v.setPadding(15, 15, 15, 15);
            t15v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t15v);
            TextView t16v = new TextView(getActivity());
            t16v.setText("" + dataArrayChainList.get(i).getFinalCommission());
            t16v.setTextColor(Color.BLACK);
            t16v.setGravity(Gravity.CENTER);
            t16v.setPadding(15, 15, 15, 15);
            t16v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t16v);
            TextView t17v = new TextView(getActivity());
            t17v.setText("" + dataArrayChainList.get(i).getBusiness());
            t17v.setTextColor(Color.BLACK);
            t17v.setGravity(Gravity.CENTER);
            t17v.setPadding(15, 15, 15, 15);
            t17v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t17v);
            TextView t18v = new TextView(getActivity());
            t18v.setText("" + dataArrayChainList.get(i).getPlotNo());
            t18v.setTextColor(Color.BLACK);
            t18v.setGravity(Gravity.CENTER);
            t18v.setPadding(15, 15, 15, 15);
            t18v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t18v);
            TextView t19v = new TextView(getActivity());
            t19v.setText("" + dataArrayChainList.get(i).getComissionType());
            t19v.setTextColor(Color.BLACK);
            t19v.setGravity(Gravity.CENTER);
            t19v.setPadding(15, 15, 15, 15);
            t19v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t19v);

            tableLayout.addView(tbrow);
            // Called once per row. When the list is empty the loop body never runs, and
            // onPostExecute closes the loader itself.
            loader.dismiss();

        }
    }


}
