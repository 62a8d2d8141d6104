/*
 * Shows a closing payout report for the logged-in agent, fetched from a web service and rebuilt as
 * TableRows in code. onCreateView reads the agent id from Preferences and finds the views. If a
 * network is present, it starts GetClosingDetailApi straight away with empty date bounds. The
 * search button starts the task again with whatever dates the two pickers have stored in from_date
 * and to_date. The task fetches the JSON off the main thread, then parses each PaymentDetails
 * entry into dataArrayChainList on the main thread and calls design, which only appends rows and
 * relies on the task having emptied tableLayout first. The back key swaps this fragment for
 * PayoutReportFragment.
 */
package project.shrimaapitambara.subhadra.Fragments.payout;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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

public class ClosingReportFragment extends Fragment {
    private TextView fromDate, toDate;
    private ArrayList<String> dataArrayAgentId, dataArrayAgentName;
    private CardView cardClosing, cardPayment;
    private RelativeLayout noRecord;
    private TableLayout tableLayout;
    private Button search;
    /**
     * One Calendar backs both date pickers, so each dialog opens on the last date chosen in either
     * of them, and each listener overwrites year, month and day before formatting.
     */
    private Calendar myCalendar;
    private ArrayList<PaymentDetails> dataArrayChainList;
    /**
     * Shown before a fetch; onPostExecute dismisses it on each of its exit paths, including
     * detach, a parse error and a rejected response.
     */
    CustomLoader loader;
    Preferences pref;
    View v;
    /**
     * Static, so the fragment built by the back key is shared by every instance of this class and
     * outlives this one.
     */
    public static Fragment fragment;
    public static Class fragmentClass;
    JSONArray jsonArray = null;
    JSONObject jsonObject;
    /**
     * These start as empty strings until a picker sets them, so the first fetch sends empty dates.
     * So does a search with both fields blank. userid holds the agentid preference read in
     * onCreateView.
     */
    String from_date = "", to_date = "", userid = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_closing_report, container, false);

        pref = new Preferences(getActivity());
        // Read once per view creation; every fetch started from this view sends this value.
        userid = pref.get("agentid");

        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        fromDate = v.findViewById(R.id.fromDate);
        toDate = v.findViewById(R.id.toDate);
        search = v.findViewById(R.id.search);
        myCalendar = Calendar.getInstance();

        tableLayout = v.findViewById(R.id.tableLayout);
        noRecord = v.findViewById(R.id.noRecord);
        dataArrayAgentId = new ArrayList<String>();
        dataArrayAgentName = new ArrayList<String>();

        // Without a connection no fetch starts here, so the table stays empty and noRecord keeps
        // whatever visibility the layout gives it.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false); // disable closing it on back press
            loader.setCanceledOnTouchOutside(false);
            // noRecord is hidden until the response shows there is nothing to list.
            noRecord.setVisibility(View.GONE);
            new GetClosingDetailApi().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }


        setupListeners();
        return v;
    }

    /**
     * Attaches the search, date and back-key handlers; it uses v and the views found in
     * onCreateView, so it must run after them.
     */
    private void setupListeners() {
        search.setOnClickListener(view -> {
            // Only a half-filled range is rejected: from set with to blank, or the reverse. With
            // both blank, the empty dates are sent as on first load; with both set, the dates are
            // sent as picked.
            if (!fromDate.getText().toString().equalsIgnoreCase("") && toDate.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Please Enter To Date", Toast.LENGTH_LONG).show();
            } else if (fromDate.getText().toString().equalsIgnoreCase("") && !toDate.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(getActivity(), "Please Enter From Date", Toast.LENGTH_LONG).show();
            } else {
                // A new task instance is made on each press because an AsyncTask can execute only
                // once; the dates it sends come from from_date and to_date, which are written
                // together with the TextViews.
                new GetClosingDetailApi().execute();
            }
        });

        // The from field uses the date listener, which writes fromDate; the to field below uses
        // todate, which writes toDate.
        fromDate.setOnClickListener(view -> new DatePickerDialog(getActivity(), date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        toDate.setOnClickListener(view -> new DatePickerDialog(getActivity(), todate, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        // The root view has to be focusable and focused to receive key events, or the back-key
        // listener below never fires.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener((v, keyCode, event) -> {

            // Acts on ACTION_DOWN only; the matching ACTION_UP falls through to return false.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    fragmentClass = PayoutReportFragment.class;
                    try {
                        // newInstance needs a public no-argument constructor; if it throws, the
                        // static fragment keeps its previous value, which is null only before any
                        // successful build.
                        fragment = (Fragment)fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // replace puts the payout report into frameLayout without addToBackStack,
                        // so pressing back there does not return to this report.
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out)
                                .replace(R.id.frameLayout, fragment)
                                .commit();
                    }

                    // Returning true consumes the key so the activity does not also handle the
                    // back press.
                    return true;
                }
            }
            return false;
        });

    }

    /**
     * Writes the picked date into the shared myCalendar, then updateLabel1 formats it into toDate
     * and to_date.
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
     * Same as todate but for the start of the range, finishing through updateLabel.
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
     * Formats as MM/dd/yyyy with Locale.US so the digits stay ASCII whatever the device locale.
     * monthOfYear is zero-based and Calendar keeps it that way, so a picked month index 2 prints
     * as 03. The same text goes to the view and to from_date, which is what the fetch sends.
     */
    private void updateLabel() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate.setText(sdf.format(myCalendar.getTime()));
        from_date = sdf.format(myCalendar.getTime());
    }
    /**
     * The to-date twin of updateLabel: same format, written to toDate and to_date.
     */
    private void updateLabel1() {
        String myFormat = "MM/dd/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDate.setText(sdf.format(myCalendar.getTime()));
        to_date = sdf.format(myCalendar.getTime());
    }

    /**
     * One fetch of the closing report: the blocking call runs in doInBackground and all view work
     * happens in onPostExecute on the main thread. It reads userid, from_date and to_date as they
     * stand when doInBackground runs.
     */
    public class GetClosingDetailApi extends AsyncTask<String, Void, Void> {
        /**
         * Raw response text, written on the worker thread and read in onPostExecute; AsyncTask
         * makes the write visible to the main thread.
         */
        String displayText;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... params) {
            // doInBackground runs off the main thread, so showing the loader is posted to the UI
            // thread, and isAdded guards against getActivity returning null after a detach. The
            // loader may already be showing from onCreateView.
            if (isAdded()) getActivity().runOnUiThread(() -> {
                loader.show();
            });
            // The last argument names the service method to call. onPostExecute treats a null or
            // empty result, the text connection fault, or a reset-by-peer message as a failure.
            displayText = WebService.GetBusinessList(userid, from_date, to_date, "GetClosingDetail");
            Log.e("jwbjhbj", displayText);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void result) {
            // If the fragment was detached while the fetch ran, only the loader is closed, so no
            // view work runs without a host activity.
            if (!isAdded()) { loader.dismiss(); return; }
            // A failing response closes the loader with a notice, and the table keeps whatever it
            // showed before.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                // The list is replaced and the table emptied before parsing, so from here on any
                // failure leaves an empty table rather than the old rows.
                dataArrayChainList = new ArrayList<PaymentDetails>();
                tableLayout.removeAllViews();
                dataArrayChainList.clear();

                try {
                    noRecord.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(displayText);
                    // Status is read as text and compared ignoring case, so a JSON boolean true
                    // also passes, since getString turns it into the text true. Any other value
                    // shows noRecord over the already emptied table.
                    if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("PaymentDetails");

                        // getString throws if an entry lacks any of the first thirteen keys, and
                        // that lands in the outer catch, which shows the message and skips design,
                        // so one bad entry hides the whole report.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String AgentId = object.getString("AgentId");
                            String AgentName = object.getString("AgentName");
                            String Position = object.getString("Position");
                            String SponserId = object.getString("SponserId");
                            String BankName = object.getString("BankName");
                            String AccountNo = object.getString("AccountNo");
                            String IFSCCode = object.getString("IFSCCode");
                            String PanCardNo = object.getString("PanCardNo");
                            String TotalAmount = object.getString("TotalAmount");
                            String TDS = object.getString("TDS");
                            String PayableAmount = object.getString("PayableAmount");
                            String PaymentMode = object.getString("PaymentMode");
                            String MainId = object.getString("MainId");

                            // The five keys RankPost, FinalCommission, Business, PlotNo and
                            // ComissionType are read in that order into the locals and passed in
                            // that same order as the last five constructor arguments.
                            try {
                                String PayableAmount1 = object.getString("RankPost");
                                String RankPost = object.getString("FinalCommission");
                                String FinalCommission = object.getString("Business");
                                String Business = object.getString("PlotNo");
                                String PlotNo = object.getString("ComissionType");

                                // Each value is concatenated onto an empty string before it
                                // reaches the constructor, so every argument is a String built
                                // from what getString returned.
                                PaymentDetails chainListCustomClass = new PaymentDetails("" + AgentId, "" + AgentName, "" + Position, "" + SponserId, "" + BankName,
                                        "" + AccountNo, "" + IFSCCode, "" + PanCardNo, "" + TotalAmount, "" + TDS, "" + PayableAmount, "" + PaymentMode,
                                        "" + MainId, "" + PayableAmount1, "" + RankPost, "" + FinalCommission, "" + Business, "" + PlotNo);

                                dataArrayChainList.add(chainListCustomClass);
                            }catch (Exception e) {
                                loader.dismiss();
                                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                                e.printStackTrace();
                                return;
                            }
                        }
                        // design adds the header row even when the array is empty, so an empty
                        // result shows the headings together with noRecord.
                        design();
                        if (jsonArray.length() == 0) noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    } else {
                        // A non-true status leaves the table empty and shows noRecord.
                        noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON, a missing Status or PaymentDetails key, or a
                    // missing key among the first thirteen of an entry; the exception message is
                    // shown as a toast.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            } else {
                // Every rejected response text ends here, including an answer from the server that
                // is one of those texts, and each one is reported as no internet access.
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds one header row of 19 bold white titles on et_rect_blue, then one row of 19 black
     * cells per dataArrayChainList entry. It only appends, so the caller must empty tableLayout
     * first or the rows from the previous fetch pile up.
     */
    private void design() {
        TableRow tbrow0 = new TableRow(getActivity());
        tbrow0.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_blue));

        // Titles are added in the same order as the cells of each data row below, so the title in
        // column k sits over cell k. Adding or moving a column means changing both blocks in step.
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
        // The header is added before any data row so it stays at the top of the table.
        tableLayout.addView(tbrow0);

        // One row per parsed entry, in the order the service returned them.
        for (int i = 0; i < dataArrayChainList.size(); i++) {
            TableRow tbrow = new TableRow(getActivity());
            tbrow.removeAllViews();

            TextView t1v = new TextView(getActivity());
            // The serial number counts from 1, so the entry at index 0 shows 1 and the entry at
            // index 2 shows 3.
            t1v.setText("" +  (i + 1));
            t1v.setTextColor(Color.BLACK);
            t1v.setGravity(Gravity.CENTER);
            // Only the serial cell checks the SDK level here; the other cells call setBackground
            // with no check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            t1v.setPadding(15, 15, 15, 15);
            tbrow.addView(t1v);

            TextView t2v = new TextView(getActivity());
            // Cells from here on read the PaymentDetails getters in the same order as the header
            // titles, from Agent Id to Comission Type.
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
            // The Rank Post column shows getRankPost, which holds whatever value the constructor
            // stored for it.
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
            // getComissionType fills the last column, under the Comission Type heading.
            t19v.setText("" + dataArrayChainList.get(i).getComissionType());
            t19v.setTextColor(Color.BLACK);
            t19v.setGravity(Gravity.CENTER);
            t19v.setPadding(15, 15, 15, 15);
            t19v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t19v);

            // Each row is appended once all 19 of its cells are in place.
            tableLayout.addView(tbrow);
            // dismiss runs once per row; with an empty list it never runs here, and onPostExecute
            // closes the loader after design returns.
            loader.dismiss();
        }

    }
}
