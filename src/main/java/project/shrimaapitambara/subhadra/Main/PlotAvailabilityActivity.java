/*
 * Lets the user choose a plot search criterion, loads the matching plot records from a web service
 * and opens a details screen with them. On creation it builds the fixed criterion and status
 * lists, then starts two background tasks that fill the project and plot-type spinners. Choosing a
 * project starts a third task that fills the block spinner. Submit checks the spinners that the
 * chosen criterion needs, and a fourth task then fetches the plot list into the public static
 * arrayList before it starts PlotDetailsFragmentActivity. Each request shows the shared loader,
 * and each task's onPostExecute dismisses it, so with two tasks running it closes when the first
 * one finishes.
 */
package project.shrimaapitambara.subhadra.Main;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;

public class PlotAvailabilityActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The criterion spinner's position (0 to 4) decides which other spinners are enabled, which
     * checks onClick runs, and which numeric code HitGetPlotList sends.
     */
    Spinner spinner,spinnerProject,spinnerBlock,spinnerPlotType,spinnerStatus;
    /**
     * Each list holds maps with display text under "key", and a list index equals the spinner
     * position that shows it. The tasks rely on this to turn a selected position back into the
     * value they send.
     */
    ArrayList<HashMap<String, String>> criteriaList = new ArrayList<>();
    ArrayList<HashMap<String, String>> projectList = new ArrayList<>();
    ArrayList<HashMap<String, String>> blockList = new ArrayList<>();
    ArrayList<HashMap<String, String>> plotTypeList = new ArrayList<>();
    ArrayList<HashMap<String, String>> statusList = new ArrayList<>();
    /**
     * A reusable holder, used here only while statusList is built in onCreate.
     */
    HashMap<String, String> map1;

    TextView tvSubmit;
    /**
     * The jsonObject and jsonArray fields are reassigned by the onPostExecute of the project,
     * block and plot-list tasks. HitGetPLC uses local variables instead.
     */
    JSONObject jsonObject;
    JSONArray jsonArray;
    LinearLayout llProjectName,llBlock,llPlotType,llStatus;
    CustomLoader loader;
    /**
     * HitGetPlotList clears and refills this list before it starts the details activity. Because
     * it is static, its contents outlive this activity instance.
     */
    public static ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
    /**
     * These static fields are overwritten for each parsed record, so after parsing they hold the
     * values of the last record in the response.
     */
    public static String ProjectName;
    public static String Block;
    public static String PlotRate;
    public static String PlotType;
    public static String PlotArea;
    public static String PlotNo;
    public static String Status;

    public static Class fragmentClass;
    public static Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plot_availability);
        // Uses a full-screen translucent theme. Each caller makes it non-cancelable after showing
        // it, so the user must wait until a task dismisses it.
        loader = new CustomLoader(PlotAvailabilityActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        spinner = findViewById(R.id.spinner);
        spinnerProject = findViewById(R.id.spinnerProject);
        spinnerBlock = findViewById(R.id.spinnerBlock);
        spinnerPlotType = findViewById(R.id.spinnerPlotType);
        spinnerStatus = findViewById(R.id.spinnerStatus);
        tvSubmit = findViewById(R.id.tvSubmit);
        llProjectName = findViewById(R.id.llProjectName);
        llBlock = findViewById(R.id.llBlock);
        llPlotType = findViewById(R.id.llPlotType);
        llStatus = findViewById(R.id.llStatus);

        // The order matters: index 0 is All, 1 is Project Name, 2 is Project & Block, 3 is Project
        // & Plot Type and 4 is Plot Status, matching the position checks in the listener, in
        // onClick and in HitGetPlotList.
        HashMap<String,String> map=new HashMap<>();
        map.put("key","All");
        criteriaList.add(map);
        map=new HashMap<>();
        map.put("key","Project Name");
        criteriaList.add(map);
        map=new HashMap<>();
        map.put("key","Project & Block");
        criteriaList.add(map);
        map=new HashMap<>();
        map.put("key","Project & Plot Type");
        criteriaList.add(map);
        map=new HashMap<>();
        map.put("key","Plot Status");
        criteriaList.add(map);

        spinner.setAdapter(new spinnerAdapter(PlotAvailabilityActivity.this, R.layout.spinner_layout, criteriaList));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The alpha change only dims a row. setEnabled is what blocks input, so each
                // branch changes both for the row and its spinner.
                if (position == 0) {
                    llProjectName.setAlpha((float) 0.4);
                    llStatus.setAlpha((float) 0.4);
                    llPlotType.setAlpha((float) 0.4);
                    llBlock.setAlpha((float) 0.4);
                    spinnerProject.setEnabled(false);
                    spinnerBlock.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                    spinnerStatus.setEnabled(false);
                }
                else if(position==1)
                {
                    // Project Name: only the project spinner is active.
                    spinnerProject.setEnabled(true);
                    llProjectName.setAlpha((float) 1);
                    spinnerBlock.setEnabled(false);
                    llBlock.setAlpha((float) 0.4);
                    llStatus.setAlpha((float) 0.4);
                    spinnerStatus.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                    llPlotType.setAlpha((float) 0.4);
                }
                else if(position==2)
                {
                    // Project & Block: the project and block spinners are active, and plot type
                    // and status are dimmed.
                    spinnerProject.setEnabled(true);
                    llProjectName.setAlpha((float) 1);
                    spinnerBlock.setEnabled(true);
                    llBlock.setAlpha((float) 1);
                    llStatus.setAlpha((float) 0.4);
                    spinnerStatus.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                    llPlotType.setAlpha((float) 0.4);
                }
                else if(position==3)
                {
                    // Project & Plot Type: the project and plot-type spinners are active, and
                    // block and status are dimmed.
                    llBlock.setAlpha((float) 0.4);
                    llProjectName.setAlpha((float) 1);
                    spinnerProject.setEnabled(true);
                    spinnerBlock.setEnabled(false);
                    llPlotType.setAlpha((float) 1);
                    spinnerPlotType.setEnabled(true);
                    llStatus.setAlpha((float) 0.4);
                    spinnerStatus.setEnabled(false);
                }
                else
                {
                    // Any other position, which is 4 (Plot Status) here: the project and status
                    // spinners are active.
                    llProjectName.setAlpha((float) 1);
                    spinnerProject.setEnabled(true);
                    llStatus.setAlpha((float) 1);
                    spinnerStatus.setEnabled(true);
                    llPlotType.setAlpha((float) 0.4);
                    llBlock.setAlpha((float) 0.4);
                    spinnerBlock.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Index 0 is a placeholder that onClick rejects for the status criterion. For the other
        // entries, the displayed text itself is sent as the status parameter.
        map1=new HashMap<>();
        map1.put("key", "Select Status");
        statusList.add(map1);
        map1=new HashMap<>();
        map1.put("key", "Available");
        statusList.add(map1);
        map1=new HashMap<>();
        map1.put("key", "Booked");
        statusList.add(map1);
        map1=new HashMap<>();
        map1.put("key", "Registry");
        statusList.add(map1);
        map1=new HashMap<>();
        map1.put("key", "Hold");
        statusList.add(map1);
        map1=new HashMap<>();
        map1.put("key", "Hold By Client");
        statusList.add(map1);

        spinnerStatus.setAdapter(new spinnerAdapter(PlotAvailabilityActivity.this, R.layout.spinner_layout, statusList));

        tvSubmit.setOnClickListener(this);
        // Without a connection only a toast shows, and the project and plot-type spinners keep no
        // adapter.
        if(Utils.isNetworkConnectedMainThred(this)) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            // Both tasks are started from the UI thread. Each one writes its own list and spinner
            // in onPostExecute, so the order in which they finish does not change the result.
            HitProjectnameApi mTask = new HitProjectnameApi();
            mTask.execute();
            HitGetPLC mTask2 = new HitGetPLC();
            mTask2.execute();
        }
        else {
            Toast.makeText(this, "No internet access", Toast.LENGTH_LONG).show();
        }
        spinnerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the placeholder row. Selecting it, including the initial selection
                // after an adapter is set, sends no block request.
                if(position!=0)
                {
                    if(Utils.isNetworkConnectedMainThred(PlotAvailabilityActivity.this)) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        // The task reads spinnerProject's selected position again when it runs,
                        // instead of using the position passed to this listener.
                        HitGetBlockAPI myTask = new HitGetBlockAPI();
                        myTask.execute();
                    }
                    else {
                        Toast.makeText(PlotAvailabilityActivity.this, "No internet access", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            case R.id.tvSubmit:
                // A check of <=0 rejects both the placeholder (0) and Spinner.INVALID_POSITION
                // (-1), which is returned when the spinner has no items, for example before the
                // project request completes.
                if(spinner.getSelectedItemPosition()==1&&spinnerProject.getSelectedItemPosition()<=0)
                {
                    Toast.makeText(this, "Please Select Project Name", Toast.LENGTH_LONG).show();
                }
                else if(spinner.getSelectedItemPosition()==2)
                {
                    // Project & Block needs a real project first and then a real block. The block
                    // list only gets entries after a project selection triggers HitGetBlockAPI.
                    if(spinnerProject.getSelectedItemPosition()<=0)
                    {
                        Toast.makeText(this, "Please Select Project Name", Toast.LENGTH_LONG).show();
                    }
                    else if(spinnerBlock.getSelectedItemPosition()<=0)
                    {
                        Toast.makeText(this, "Please Select Block", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        CallApi();
                    }
                }
                else if(spinner.getSelectedItemPosition()==3)
                {
                    // Project & Plot Type needs a project and a non-placeholder plot type from the
                    // list built by HitGetPLC.
                    if(spinnerProject.getSelectedItemPosition()<=0)
                    {
                        Toast.makeText(this, "Please Select Project Name", Toast.LENGTH_LONG).show();
                    }
                    else if(spinnerPlotType.getSelectedItemPosition()<=0)
                    {
                        Toast.makeText(this, "Please Select Plot Type", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        CallApi();
                    }
                }
                else if(spinner.getSelectedItemPosition()==4)
                {
                    // Plot Status needs a project and any status except the placeholder at index
                    // 0.
                    if(spinnerProject.getSelectedItemPosition()<=0)
                    {
                        Toast.makeText(this, "Please Select Project Name", Toast.LENGTH_LONG).show();
                    }
                    else if(spinnerStatus.getSelectedItemPosition()==0)
                    {
                        Toast.makeText(this, "Please Select Status", Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        CallApi();
                    }
                }
                else
                {
                    // Reached for criterion 0 (All), which needs no further selection, and for
                    // criterion 1 when a project is already selected.
                    CallApi();
                }
                break;
        }
    }

    /**
     * Shows the blocking loader and runs HitGetPlotList. That task's onPostExecute dismisses the
     * loader and either opens the details screen or shows a toast.
     */
    public void CallApi(){
        if(Utils.isNetworkConnectedMainThred(this)) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            HitGetPlotList mtask = new HitGetPlotList();
            mtask.execute();
        }
        else {
            Toast.makeText(this, "No internet access", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * One adapter type serves every spinner. It displays each map's "key" value in tvName for both
     * the closed view and the dropdown rows.
     */
    public class spinnerAdapter extends ArrayAdapter<HashMap<String, String>> {
        ArrayList<HashMap<String, String>> list;
        public spinnerAdapter(Context context, int textViewResourceId,ArrayList<HashMap<String, String>> list) {
            super(context, textViewResourceId,list);
            this.list=list;
        }

        @Override
        public View getDropDownView(int position, View convertView,ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            return getCustomView(pos, convertView, parent);
        }

        /**
         * Inflates a new row on every call rather than reusing convertView. The adapter keeps its
         * own reference to the list, so changes made to that same list object later are seen by
         * list.get(pos).
         */
        public View getCustomView(int pos, View convertView, ViewGroup parent) {
            LayoutInflater inflater= LayoutInflater.from(parent.getContext());
            View row=inflater.inflate(R.layout.spinner_layout, parent, false);
            TextView label=(TextView)row.findViewById(R.id.tvName);
            label.setText(list.get(pos).get("key"));

            return row;
        }
    }
    /**
     * Fetches project names on a background thread. onPostExecute then rebuilds projectList on the
     * UI thread, with a placeholder at index 0.
     */
    public class HitProjectnameApi extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The raw reply is kept in displayText for onPostExecute. A reply that is not valid
            // JSON makes the JSONObject constructor throw, and the catch block shows the exception
            // message.
            displayText = WebService.GetProjectName("1","SelectCriteria");
            Log.e("displaytext",displayText);
            if (!displayText.equals("") && displayText != null && !displayText.equals("connection fault")) {
                displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // Clearing first keeps a repeated run from appending duplicate projects.
            projectList.clear();
            try {
                // Expects an object with a "flag" compared case-insensitively to "true" and a
                // "Response" array. Any other reply shows a toast.
                jsonObject=new JSONObject(displayText);
                if(jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray=jsonObject.getJSONArray("Response");
                    // The placeholder at index 0 keeps list indexes equal to spinner positions.
                    // For example, a Response with two sites gives a list of three, where
                    // positions 1 and 2 are the sites.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("key", "Select Project Name");
                    map.put("Siteid", "0");
                    projectList.add(map);
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        map=new HashMap<>();
                        map.put("key",object.getString("SiteName"));
                        map.put("Siteid",object.getString("Siteid"));
                        projectList.add(map);
                        // With an empty Response array the loop body never runs, so no new adapter
                        // is attached in this branch.
                        spinnerProject.setAdapter(new spinnerAdapter(PlotAvailabilityActivity.this, R.layout.spinner_layout, projectList));



                    }
                }
                else
                {
                    // This single row sits at position 0, so the project listener sends no block
                    // request for it, and onClick still reports that no project is selected.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("key", "No records found");
                    projectList.add(map);
                    spinnerProject.setAdapter(new spinnerAdapter(PlotAvailabilityActivity.this, R.layout.spinner_layout, projectList));
                    Toast.makeText(PlotAvailabilityActivity.this, "No records found", Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(PlotAvailabilityActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Fetches plot types. The placeholder is added before parsing, but the adapter is attached
     * only when the flag is "true".
     */
    public class HitGetPLC extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... strings) {
            displayText = WebService.GetPlotType("GetPlotType");
            Log.e("displaytext12345",displayText);
            if (!displayText.equals("") && displayText != null && !displayText.equals("connection fault")) {
                displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            plotTypeList.clear();
            HashMap<String, String> map = new HashMap<>();
            map.put("key", "Select Plot Type");
            plotTypeList.add(map);
            try {
                // Local variables are used here, so this task does not touch the shared jsonObject
                // and jsonArray fields. The catch takes any Exception, not only JSONException.
                JSONObject jsonObject=new JSONObject(displayText);
                if(jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    JSONArray jsonArray=jsonObject.getJSONArray("Response");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        map=new HashMap<>();
                        // Plottypeid is stored, but HitGetPlotList sends the displayed type name
                        // from "key".
                        map.put("Plottypeid",object.getString("Plottypeid"));
                        map.put("key",object.getString("Plottypename"));
                        plotTypeList.add(map);
                    }
                    spinnerPlotType.setAdapter(new spinnerAdapter(PlotAvailabilityActivity.this, R.layout.spinner_layout, plotTypeList));
                }
                else
                {
                    Toast.makeText(PlotAvailabilityActivity.this, "No records found", Toast.LENGTH_LONG).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(PlotAvailabilityActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Fetches the blocks of the selected project. The project's displayed name, not its Siteid, is
     * sent to the service.
     */
    public class HitGetBlockAPI extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... strings) {
            // This reads the spinner position on the background thread at the time the task runs.
            // The same index is used in projectList, which is valid while the list and the spinner
            // stay aligned.
            displayText = WebService.GetBlock(projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"GetBlock");
            Log.e("displaytext123",displayText);
            if (!displayText.equals("") && displayText != null && !displayText.equals("connection fault")) {
                displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // An empty adapter is attached before parsing, so blocks from the previously chosen
            // project disappear even when this reply fails or has no records.
            blockList.clear();
            spinnerBlock.setAdapter(new spinnerAdapter(PlotAvailabilityActivity.this, R.layout.spinner_layout, blockList));
            try {
                jsonObject=new JSONObject(displayText);
                if(jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray=jsonObject.getJSONArray("Response");
                    Log.e("jsonArray",jsonArray.toString());
                    HashMap<String, String> map = new HashMap<>();
                    // Placeholder at index 0 with Blockid "0", which onClick rejects through its
                    // <=0 check.
                    map.put("key", "Select Block");
                    map.put("Blockid", "0");
                    blockList.add(map);
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        map=new HashMap<>();
                        map.put("key",object.getString("BlockNo"));
                        map.put("Blockid",object.getString("Blockid"));
                        blockList.add(map);

                    }
                    spinnerBlock.setAdapter(new spinnerAdapter(PlotAvailabilityActivity.this, R.layout.spinner_layout, blockList));
                }
                else
                {
                    Toast.makeText(PlotAvailabilityActivity.this, "No records found", Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(PlotAvailabilityActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
    /**
     * Fetches the plot list for the chosen criterion and stores the records for the details
     * screen.
     */
    public class HitGetPlotList extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... strings) {
            // The criterion position is sent as a code from "0" to "4". The next four arguments
            // are project, block, plot type and status, with empty strings for the ones a
            // criterion does not use. For example, criterion 3 sends ("3", project name, "", plot
            // type name, "", "GetPlotList").
            if(spinner.getSelectedItemPosition()==0)
            {
                Log.e("test","test0");
                displayText = WebService.GetPlotList("0","","","","","GetPlotList");
            }
            else if(spinner.getSelectedItemPosition()==1)
            {
                Log.e("test","test1");
                displayText = WebService.GetPlotList("1",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"","","","GetPlotList");
            }
            else if(spinner.getSelectedItemPosition()==2)
            {
                Log.e("test","test2");
                displayText=WebService.GetPlotList("2",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),blockList.get(spinnerBlock.getSelectedItemPosition()).get("key"),"","","GetPlotList");
            }
            else if(spinner.getSelectedItemPosition()==3)
            {
                Log.e("test","test3");
                displayText=WebService.GetPlotList("3",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"",plotTypeList.get(spinnerPlotType.getSelectedItemPosition()).get("key"),"","GetPlotList");
            }
            else
            {
                // The else branch covers criterion 4, and the status is sent as its displayed
                // text.
                Log.e("test11111",statusList.get(spinnerStatus.getSelectedItemPosition()).get("key"));
                displayText=WebService.GetPlotList("4",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"","",statusList.get(spinnerStatus.getSelectedItemPosition()).get("key"),"GetPlotList");
            }
            Log.e("jsonArray123",displayText);

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // Clearing happens before parsing. A failed or "no records" reply therefore leaves the
            // static list empty rather than stale.
            arrayList.clear();
            try {
                jsonObject=new JSONObject(displayText);
                if(jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    jsonArray=jsonObject.getJSONArray("Response");
                    Log.e("jsonArray",jsonArray.toString());
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        HashMap<String, String> map=new HashMap<>();
                        // Each record is copied into a new map under the same keys as the JSON
                        // fields. The static fields end up holding the last record.
                        ProjectName=object.getString("ProjectName");
                        Block=object.getString("Block");
                        PlotArea=object.getString("PlotArea");
                        PlotRate=object.getString("PlotRate");
                        PlotType=object.getString("PlotType");
                        PlotNo=object.getString("PlotNo");
                        Status=object.getString("Status");
                        map.put("ProjectName",ProjectName);
                        map.put("Block",Block);
                        map.put("PlotArea",PlotArea);
                        map.put("PlotRate",PlotRate);
                        map.put("PlotType",PlotType);
                        map.put("PlotNo",PlotNo);
                        map.put("Status",Status);
                        arrayList.add(map);
                    }
                    // The details screen is opened whenever the flag is "true", even when Response
                    // is empty and arrayList therefore has no entries.
                    try {
                        startActivity(new Intent(getApplicationContext(),PlotDetailsFragmentActivity.class));
                    }
                    catch (Exception e)
                    {
                        // A failure to start the details screen is only logged. No toast is shown
                        // in this case.
                        Log.d("jhswdvcshdac",""+e.getMessage());
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Any flag other than "true" leaves arrayList empty and stays on this screen.
                    Toast.makeText(PlotAvailabilityActivity.this, "No records found", Toast.LENGTH_LONG).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(PlotAvailabilityActivity.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
