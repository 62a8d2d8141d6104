/*
 * Shows an agent's downline chain as a table built in code, plus a spinner for switching which
 * agent's chain is shown. Two AsyncTasks call WebService off the UI thread and store the raw
 * reply. Their onPostExecute methods parse it on the UI thread: GetChainListApi fills
 * dataArrayChainList and calls design(), and GetAgentList fills the index-aligned id and name
 * lists behind the spinner. Picking a spinner entry sets userid and starts a new chain fetch.
 * Tapping a table row copies that record into public static fields, then swaps in Chain_details,
 * which reads them.
 */
package project.shrimaapitambara.subhadra.Network;

import android.app.ProgressDialog;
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
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chivorn.smartmaterialspinner.SmartMaterialSpinner;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Main.DashboardFragment;

public class ChainList extends Fragment {
    private TableLayout tableLayout;
    private ProgressDialog pd;
    JSONArray jsonArray;
    JSONObject jsonObject;
    GridLayoutManager mGridLayoutManager;
  /**
   * Rebuilt from scratch by each successful chain response; design() reads it and each row's click
   * listener captures one element.
   */
  private ArrayList<ChainListCustomClass> dataArrayChainList;
    CustomLoader loader;
    ArrayList<HashMap<String,String>> arrayList = new ArrayList<>();
    ArrayList<HashMap<String,String>> chainList = new ArrayList<>();
    View v;
    private RelativeLayout noRecord;
    /**
     * Parallel lists: position n of the spinner's names matches position n of the ids, which is
     * how onItemSelected turns a selection into an agent id.
     */
    private ArrayList<String> dataArrayAgentId,dataArrayAgentName;
    private SmartMaterialSpinner spAgent;
    Preferences pref;
    /**
     * Agent whose chain is requested; GetChainListApi reads it on its background thread when it
     * runs, not when the task is created.
     */
    private String userid;
    public static Fragment fragment;
    public static Class fragmentClass;

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chain_list,container,false);
        pref =new Preferences(getActivity());
        tableLayout = (TableLayout)v.findViewById(R.id.tableLayout);
        noRecord = (RelativeLayout) v.findViewById(R.id.noRecord);
        loader =new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        spAgent = (SmartMaterialSpinner)v. findViewById(R.id.spinner);
        dataArrayAgentId= new ArrayList<>();
        dataArrayAgentName = new ArrayList<>();

        // The first fetch is for the logged-in agent's own chain, taken from stored preferences.
        userid = pref.get("agentid");
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            GetChainListApi getChainListApi = new GetChainListApi();
            getChainListApi.execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }

        // The hint uses the same "id / name" text that GetAgentList adds as the spinner's first
        // entry.
        spAgent.setHint(pref.get("agentid")+" / "+pref.get("agentname"));
        spAgent.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Works only because both lists are built in the same order with the logged-in
                // agent at index 0; for a reply listing A1 and A2 the ids are [own, A1, A2], so
                // picking position 2 requests A2's chain.
                userid = dataArrayAgentId.get(spAgent.getSelectedItemPosition());

                if (Utils.isNetworkConnectedMainThred(getActivity())) {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    noRecord.setVisibility(View.GONE);
                    // Each selection starts a separate task and earlier ones are not cancelled;
                    // every successful reply clears and redraws the table, so whichever reply
                    // arrives last is what stays on screen.
                    new GetChainListApi().execute();

                } else {
                    Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Runs alongside the chain fetch and uses the same loader, which either task may dismiss
        // when it finishes.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            GetAgentList getAgentList = new GetAgentList();
            getAgentList.execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }

        // The root view must be focusable and hold focus, or its key listener never receives the
        // back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key-down so one press does not trigger twice; returning true
                // consumes the back press so the activity does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    fragmentClass = DashboardFragment.class;
                    try {
                        // If the reflective construction throws, the static field keeps whatever
                        // it held before, and the null check below decides whether a transaction
                        // runs.
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        fragmentManager.beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.frameLayout, fragment).commit();
                    }
                    return true;
                }
                return false;
            }
        });
        return v;
    }

    /**
     * Fills the table with a header row of eight labels and then one row per record, with cells in
     * the same column order as the header. A new column therefore needs a header view and a cell
     * in the matching position. It must run only after dataArrayChainList has been built.
     */
    private void design(){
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
        tv3.setText("Sponsor Id");
        tv3.setTextColor(Color.WHITE);
        tv3.setGravity(Gravity.CENTER);
        tv3.setTypeface(Typeface.DEFAULT_BOLD);
        tv3.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv3);

        TextView tv4 = new TextView(getActivity());
        tv4.setText("Sponsor Name");
        tv4.setTextColor(Color.WHITE);
        tv4.setGravity(Gravity.CENTER);
        tv4.setTypeface(Typeface.DEFAULT_BOLD);
        tv4.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv4);

        TextView tv5 = new TextView(getActivity());
        tv5.setText("Contact No");
        tv5.setTextColor(Color.WHITE);
        tv5.setGravity(Gravity.CENTER);
        tv5.setTypeface(Typeface.DEFAULT_BOLD);
        tv5.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv5);

        TextView tv6 = new TextView(getActivity());
        tv6.setText("Position");
        tv6.setTextColor(Color.WHITE);
        tv6.setGravity(Gravity.CENTER);
        tv6.setTypeface(Typeface.DEFAULT_BOLD);
        tv6.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv6);

        TextView tv7 = new TextView(getActivity());
        tv7.setText("Pancard No");
        tv7.setTextColor(Color.WHITE);
        tv7.setGravity(Gravity.CENTER);
        tv7.setTypeface(Typeface.DEFAULT_BOLD);
        tv7.setPadding(15, 15, 15, 15);
        tbrow0.addView(tv7);
        tableLayout.addView(tbrow0);

        // Rows are numbered from 1; three records give header plus rows 1, 2 and 3, four table
        // children in all.
        for (int i = 0; i < dataArrayChainList.size(); i++){
            TableRow tbrow = new TableRow(getActivity());
            tbrow.removeAllViews();

            TextView t1v = new TextView(getActivity());
            t1v.setText("" + (i + 1));
            t1v.setTextColor(Color.BLACK);
            t1v.setGravity(Gravity.CENTER);

            t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            t1v.setPadding(15, 15, 15, 15);
            tbrow.addView(t1v);

            TextView t2v = new TextView(getActivity());
            t2v.setText("" + dataArrayChainList.get(i).getAgentid());
            t2v.setTextColor(Color.BLACK);
            t2v.setGravity(Gravity.CENTER);
            t2v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            t2v.setPadding(15, 15, 15, 15);
            tbrow.addView(t2v);

            TextView t3v = new TextView(getActivity());
            t3v.setText("" + dataArrayChainList.get(i).getAgentname());
            t3v.setTextColor(Color.BLACK);
            t3v.setGravity(Gravity.CENTER);
            t3v.setPadding(15, 15, 15, 15);
            t3v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t3v);

            TextView t4v = new TextView(getActivity());
            t4v.setText("" + dataArrayChainList.get(i).getSponsorid());
            t4v.setTextColor(Color.BLACK);
            t4v.setGravity(Gravity.CENTER);
            t4v.setPadding(15, 15, 15, 15);
            t4v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t4v);

            TextView t5v = new TextView(getActivity());
            t5v.setText("" + dataArrayChainList.get(i).getSponsorname());
            t5v.setTextColor(Color.BLACK);
            t5v.setGravity(Gravity.CENTER);
            t5v.setPadding(15, 15, 15, 15);
            t5v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t5v);

            TextView t6v = new TextView(getActivity());
            t6v.setText("" + dataArrayChainList.get(i).getContactno());
            t6v.setTextColor(Color.BLACK);
            t6v.setGravity(Gravity.CENTER);
            t6v.setPadding(15, 15, 15, 15);
            t6v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t6v);

            TextView t7v = new TextView(getActivity());
            t7v.setText("" + dataArrayChainList.get(i).getPosition());
            t7v.setTextColor(Color.BLACK);
            t7v.setGravity(Gravity.CENTER);
            t7v.setPadding(15, 15, 15, 15);
            t7v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
             tbrow.addView(t7v);

            TextView t8v = new TextView(getActivity());
            t8v.setText("" + dataArrayChainList.get(i).getPancardno());
            t8v.setTextColor(Color.BLACK);
            t8v.setGravity(Gravity.CENTER);
            t8v.setPadding(15, 15, 15, 15);
            t8v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            tbrow.addView(t8v);
            // Captured as a final local so each row's listener keeps its own record rather than
            // reading the loop index later.
            final ChainListCustomClass row = dataArrayChainList.get(i);
            tbrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Values pass to Chain_details through public static fields instead of
                    // arguments, so they must all be set before the transaction below commits.
                    AgentId = row.getAgentid();
                    AgentName = row.getAgentname();
                    Rank = row.getPosition();
                    SponserId = row.getSponsorid();
                    SponserName = row.getSponsorname();
                    Mobile = row.getContactno();
                    Pancard = row.getPancardno();
                    // Replaced without adding to the back stack; the way back is the key listener
                    // in Chain_details, which builds a fresh ChainList.
                    getFragmentManager().beginTransaction().replace(R.id.frameLayout, new Chain_details()).commit();
                }
            });

            tableLayout.addView(tbrow);
            loader.dismiss();
        }
    }

    /**
     * Fetches the chain for the current userid under the request name "GetChainlist"; the raw
     * reply is kept in displayText between the background step and the UI step.
     */
    public class GetChainListApi extends AsyncTask<String, Void, Void> {
        String displayText;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {


            // loader.show() touches a dialog, so it is posted to the UI thread; the isAdded()
            // check avoids calling getActivity() once the fragment has left its activity.
            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loader.show();
                }
            });


            displayText = WebService.GetChainList(userid,"GetChainlist");
            Log.e("jwbjhbj",displayText);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // When the fragment is no longer attached, no view is touched and only the loader is
            // closed.
            if (!isAdded()) { loader.dismiss(); return; }
            // The response is skipped when it matches the empty, null or connection-failure cases
            // tested here. The table and panel are then left as they were, and the loader closes
            // with a notice.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                // The table is emptied before parsing starts, so if parsing throws, the table
                // stays empty with the no-record panel hidden, and only the error toast explains
                // it.
                dataArrayChainList= new ArrayList<>();
                tableLayout.removeAllViews();
                dataArrayChainList.clear();
                try {
                    noRecord.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(displayText);
                    // Android's org.json getString coerces values, so a JSON boolean true or the
                    // string "true" in any letter case both pass; a missing Status key throws and
                    // goes to the catch.
                    if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Chainlist");

                        for(int i=0; i < jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);

                            // Every key is required: one missing key in any element throws, and
                            // design() is never reached, so none of the parsed rows are drawn.
                            String agentid = object.getString("Agentid");
                            String agentname = object.getString("Agentname");
                            String sponsorid = object.getString("Sponsorid");
                            String sponsorname = object.getString("Sponsorname");
                            String contactno = object.getString("Contactno");
                            String position = object.getString("Position");
                            String pancardno = object.getString("Pancardno");

                            ChainListCustomClass chainListCustomClass = new ChainListCustomClass(agentid,agentname,sponsorid,sponsorname,contactno,position,pancardno);
                            dataArrayChainList.add(chainListCustomClass);
                        }

                        design();
                        // With an empty array, design() still draws the header row, and the panel
                        // is shown as well.
                        if (jsonArray.length() == 0) noRecord.setVisibility(View.VISIBLE);
                        // With zero records design() never reaches its per-row dismiss, so this
                        // call is what closes the loader in that case.
                        loader.dismiss();
                    }else {
                        noRecord.setVisibility(View.VISIBLE);
                        loader.dismiss();
                    }

                } catch (Exception e) {
                    loader.dismiss();
                    // Shows the raw exception message, for example a JSON parse error.
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                loader.dismiss();
                // The same notice appears for every skipped case, including an empty reply or a
                // connection reset.
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }


    /**
     * Hold the last tapped row and are read by Chain_details when its view is created. Being
     * static, they outlive this fragment and stay null until a row is tapped.
     */
    public static String AgentId;
    public static String AgentName;
    public static String Rank;
    public static String SponserId;
    public static String SponserName;
    public static String Mobile;
    public static String Pancard;

    private class FavNameHolder extends RecyclerView.ViewHolder {
        TextView tvAgentId,tvAgentName,tvRank,tvSponserId;

        public FavNameHolder(View itemView) {
            super(itemView);

            tvAgentId = (TextView) itemView.findViewById(R.id.tvAgentId);
            tvAgentName = (TextView) itemView.findViewById(R.id.tvAgentName);
            tvRank = (TextView) itemView.findViewById(R.id.tvRank);
            tvSponserId = (TextView) itemView.findViewById(R.id.tvSponserId);
        }
    }

    /**
     * Always requests under the logged-in agent's id from preferences, not userid, so the spinner
     * offers the same agents whichever chain is showing.
     */
    public class GetAgentList extends AsyncTask<String, Void, Void> {
        String displayText;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {


            if (isAdded()) getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    loader.show();
                }
            });


            displayText = WebService.GetAgentList(pref.get("agentid"),"BindAgent");

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (!isAdded()) { loader.dismiss(); return; }
            // Both lists are rebuilt on each run, and the logged-in agent is always added first,
            // so index 0 matches the hint and the lists stay aligned.
            dataArrayAgentId= new ArrayList<>();
            dataArrayAgentName = new ArrayList<>();

            dataArrayAgentId.add(pref.get("agentid"));
            dataArrayAgentName.add(pref.get("agentid")+" / "+pref.get("agentname"));

            // The order of tests matters: "".equals(null) is false, and the null test
            // short-circuits before contains(), so a null reply reaches the else branch without a
            // NullPointerException.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText) && !displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Log.d("response", "" + displayText);
                loader.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(displayText);
                    if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("Response");

                        for(int i=0; i < jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);

                            String agentid = object.getString("Agentid");
                            String agentname = object.getString("Agentname");

                            dataArrayAgentId.add(agentid);
                            dataArrayAgentName.add(agentname);
                        }

                        spAgent.setItem(dataArrayAgentName);
                    }else {
                        // When Status is not true, the spinner still receives the single entry for
                        // the logged-in agent.
                        spAgent.setItem(dataArrayAgentName);

                    }
                } catch (Exception e) {
                    // If parsing throws, setItem is never reached, so the spinner keeps its
                    // previous items.
                    loader.dismiss();
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            } else {
                loader.dismiss();
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }
}
