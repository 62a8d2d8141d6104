/*
 * Lets the user pick a plot search criterion and its filters, then fetches matching plot records
 * and shows them in PlotDetailsFragment. When the view is created, fixed criterion and status
 * lists are filled and background tasks load project names and plot types; choosing a project
 * other than the first row loads that project's blocks. Every list holds HashMaps whose "key"
 * entry is the text spinnerAdapter displays, and the code gives each list a leading placeholder
 * row in its normal path. Submit checks the selections the chosen criterion needs, then
 * HitGetPlotList reads the spinner positions, calls the web service, fills the static arrayList
 * and swaps PlotDetailsFragment into the frame.
 */
package project.shrimaapitambara.subhadra.Fragments;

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
import android.widget.LinearLayout;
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
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Main.Drawer;

/**
 * Spinner positions double as indexes into the matching list fields, so each adapter must be built
 * from the same list the tasks later read by position.
 */
public class FilterFragment extends Fragment implements View.OnClickListener {

    Spinner spinner, spinnerProject, spinnerBlock, spinnerPlotType, spinnerStatus;
    TextView tvSubmit;
    /**
     * Row order defines criterion positions 0 to 4, which the selection listener, onClick and
     * HitGetPlotList all branch on, and HitGetPlotList sends as codes "0" to "4".
     */
    ArrayList<HashMap<String,String>> criteriaList=new ArrayList<>();
    ArrayList<HashMap<String,String>> projectList=new ArrayList<>();
    ArrayList<HashMap<String,String>> blockList=new ArrayList<>();
    ArrayList<HashMap<String,String>> plotTypeList=new ArrayList<>();
    ArrayList<HashMap<String,String>> statusList=new ArrayList<>();
    /**
     * Scratch references: a fresh HashMap is assigned before each put and add, so no two list rows
     * share one map.
     */
    HashMap<String,String> map,map1;
    JSONArray jsonArray;
    JSONObject jsonObject;
    CustomLoader loader;
    View v;
    LinearLayout llProjectName,llBlock,llPlotType,llStatus;
    /**
     * Static navigation target, filled by reflection in HitGetPlotList; being static, it keeps its
     * last value across instances of this fragment.
     */
    public static Class fragmentClass;
    public static Fragment fragment = null;
    /**
     * Overwritten for every parsed record, so after a search they hold the values of the last
     * record in the response.
     */
    public static String ProjectName,Block,PlotArea,PlotRate,PlotType,PlotNo,Status;
    /**
     * Static result list of the last search, one map per plot, cleared at the start of each
     * HitGetPlotList.onPostExecute.
     */
    public  static ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must supply every id looked up below; a missing one yields null and fails on
        // first use.
        v = inflater.inflate(R.layout.plot_details, container, false);
        // Full-screen translucent dialog used as a blocking progress overlay while web calls run.
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        spinner=(Spinner)v.findViewById(R.id.spinner);
        spinnerProject=(Spinner)v.findViewById(R.id.spinnerProject);
        spinnerBlock=(Spinner)v.findViewById(R.id.spinnerBlock);
        spinnerPlotType=(Spinner)v.findViewById(R.id.spinnerPlotType);
        spinnerStatus=(Spinner)v.findViewById(R.id.spinnerStatus);
        tvSubmit=(TextView)v.findViewById(R.id.tvSubmit);
        llProjectName=(LinearLayout)v.findViewById(R.id.llProjectName);
        llBlock=(LinearLayout)v.findViewById(R.id.llBlock);
        llPlotType=(LinearLayout)v.findViewById(R.id.llPlotType);
        llStatus=(LinearLayout)v.findViewById(R.id.llStatus);
        // These five adds fix criterion positions: 0 All, 1 Project Name, 2 Project & Block, 3
        // Project & Plot Type, 4 Plot Status.
        map=new HashMap<>();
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

        spinner.setAdapter(new spinnerAdapter(getActivity(),R.layout.spinner_layout,criteriaList));

        // Enables only the filter spinners the chosen criterion uses and dims the rows of the rest
        // to alpha 0.4; for example position 2 enables project and block while plot type and
        // status stay disabled.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // "All" needs no filter, so all four rows are dimmed and disabled.
                if (i==0){
                    llProjectName.setAlpha(0.4f);
                    llStatus.setAlpha(0.4f);
                    llPlotType.setAlpha(0.4f);
                    llBlock.setAlpha(0.4f);
                    spinnerProject.setEnabled(false);
                    spinnerBlock.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                    spinnerStatus.setEnabled(false);
                }else if (i==1){

                    spinnerProject.setEnabled(true);
                    llProjectName.setAlpha(1.0f);
                    spinnerBlock.setEnabled(false);
                    llBlock.setAlpha(0.4f);
                    llStatus.setAlpha(0.4f);
                    spinnerStatus.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                    llPlotType.setAlpha(0.4f);
                }else if (i==2){

                    spinnerProject.setEnabled(true);
                    llProjectName.setAlpha(1.0f);
                    spinnerBlock.setEnabled(true);
                    llBlock.setAlpha(1.0f);
                    llStatus.setAlpha(0.4f);
                    spinnerStatus.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                    llPlotType.setAlpha(0.4f);
                }else if (i==3){

                    llBlock.setAlpha(0.4f);
                    llProjectName.setAlpha(1.0f);
                    spinnerProject.setEnabled(true);
                    spinnerBlock.setEnabled(false);
                    llPlotType.setAlpha(1.0f);
                    spinnerPlotType.setEnabled(true);
                    llStatus.setAlpha(0.4f);
                    spinnerStatus.setEnabled(false);
                }else{
                    llProjectName.setAlpha(1.0f);
                    spinnerProject.setEnabled(true);
                    llStatus.setAlpha(1.0f);
                    spinnerStatus.setEnabled(true);
                    llPlotType.setAlpha(0.4f);
                    llBlock.setAlpha(0.4f);
                    spinnerBlock.setEnabled(false);
                    spinnerPlotType.setEnabled(false);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Position 0 "Select Status" is a placeholder that onClick rejects; the other rows' "key"
        // text is sent to the server unchanged as the status filter.
        map1=new HashMap<>();
        map1.put("key","Select Status");
        statusList.add(map1);

        map1=new HashMap<>();
        map1.put("key","Available");
        statusList.add(map1);

        map1=new HashMap<>();
        map1.put("key","Booked");
        statusList.add(map1);

        map1=new HashMap<>();
        map1.put("key","Registry");
        statusList.add(map1);

        map1=new HashMap<>();
        map1.put("key","Hold");
        statusList.add(map1);

        map1=new HashMap<>();
        map1.put("key","Hold By Client");
        statusList.add(map1);

        spinnerStatus.setAdapter(new spinnerAdapter(getActivity(),R.layout.spinner_layout,statusList));

        tvSubmit.setOnClickListener(this);

        // Both fetches start together under one loader; each onPostExecute dismisses it, so the
        // overlay closes when the first of the two finishes.
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitProjectnameApi().execute();
            new HitGetPLC().execute();
        } else {
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }

        // The root view must be focusable and focused, or it receives no key events and the back
        // handler below never runs.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back on key-down opens the Drawer activity with a slide animation and
                    // returns true so the event is consumed; other keys return false and pass on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        startActivity(new Intent(getActivity(), Drawer.class));
                        getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);

                        return true;
                    }
                }
                return false;
            }
        });

        // Position 0 is the placeholder row, so only a real project choice fetches blocks; if the
        // project load failed, position 0 is the lone "No records found" row and no fetch happens.
        spinnerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i!=0){
                    if (Utils.isNetworkConnectedMainThred(getActivity())) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        new HitGetBlockAPI().execute();
                    } else {
                        Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        return v;
    }

    @Override
    public void onClick(View view) {
        // Only tvSubmit is registered with this listener, so the switch has a single case.
        switch (view.getId()){

            case R.id.tvSubmit:

                // The <=0 tests also catch -1, the position a Spinner reports when its adapter is
                // empty or missing, as with an empty block list.
                if (spinner.getSelectedItemPosition()==1 && spinnerProject.getSelectedItemPosition()<=0){
                    Toast.makeText(getActivity(), "Please Select Project Name", Toast.LENGTH_LONG).show();
                }else if (spinner.getSelectedItemPosition()==2){

                    if (spinnerProject.getSelectedItemPosition()<=0){
                        Toast.makeText(getActivity(), "Please Select Project Name", Toast.LENGTH_LONG).show();
                    } else if (spinnerBlock.getSelectedItemPosition()<=0){
                        Toast.makeText(getActivity(), "Please Select Block", Toast.LENGTH_LONG).show();
                    }else{
                        CallApi();
                    }
                }else if (spinner.getSelectedItemPosition()==3){

                    if (spinnerProject.getSelectedItemPosition()<=0){
                        Toast.makeText(getActivity(), "Please Select Project Name", Toast.LENGTH_LONG).show();
                    } else if (spinnerPlotType.getSelectedItemPosition()<=0){
                        Toast.makeText(getActivity(), "Please Select Plot Type", Toast.LENGTH_LONG).show();
                    }else{
                        CallApi();
                    }
                }else if (spinner.getSelectedItemPosition()==4){

                    if (spinnerProject.getSelectedItemPosition()<=0){
                        Toast.makeText(getActivity(), "Please Select Project Name", Toast.LENGTH_LONG).show();
                    } else if (spinnerStatus.getSelectedItemPosition()==0){
                        Toast.makeText(getActivity(), "Please Select Status", Toast.LENGTH_LONG).show();
                    }else{
                        CallApi();
                    }
                }else{
                    CallApi();

                }
                break;
        }
    }

    /**
     * Shows a non-cancelable loader and starts the plot search; HitGetPlotList dismisses the
     * loader when it finishes.
     */
    public void CallApi(){
        if (Utils.isNetworkConnectedMainThred(getActivity())) {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitGetPlotList().execute();
        } else {
            Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads plot types: doInBackground stores the raw response in displayText off the main thread,
     * and onPostExecute parses it on the main thread.
     */
    public class HitGetPLC extends AsyncTask<String, Void, Void> {
        String msg, displayText;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... strings) {
            displayText = WebService.GetPlotType("GetPlotType");
            Log.e("displaytext12345", displayText);
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText)) {
                displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            loader.dismiss();
            // The list is rebuilt from a single placeholder row, so a repeat load does not
            // duplicate entries.
            plotTypeList.clear();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("key", "Select Plot Type");
            plotTypeList.add(map);
            try {
                // Expected shape is
                // {"flag":"true","Response":[{"Plottypeid":...,"Plottypename":...}]}; the
                // displayed name goes under "key".
                JSONObject object = new JSONObject(displayText);
                if (object.getString("flag").equalsIgnoreCase("true")) {
                    JSONArray jsonArray = object.getJSONArray("Response");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        map = new HashMap<String, String>();
                        map.put("Plottypeid", jsonObject.getString("Plottypeid"));
                        map.put("key", jsonObject.getString("Plottypename"));
                        plotTypeList.add(map);
                    }
                    // The adapter is set only when flag is "true"; otherwise the spinner keeps its
                    // previous adapter, which at startup is none.
                    spinnerPlotType.setAdapter(new spinnerAdapter(getActivity(), R.layout.spinner_layout, plotTypeList));
                } else {
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Loads the blocks of the currently selected project, started from the project spinner's
     * listener.
     */
    public class  HitGetBlockAPI extends AsyncTask<String,Void,Void> {

        String msg, displayText;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... strings) {

            // Sends the selected project's display name (its "key", the SiteName), not its Siteid,
            // together with the service method name.
            displayText = WebService.GetBlock(projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"GetBlock");
            Log.e("displaytext123", displayText);
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText)) {
                displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {

            loader.dismiss();
            // Clearing the list and resetting the adapter first stops blocks of a previously
            // chosen project from staying selectable if this load fails.
            blockList.clear();
            spinnerBlock.setAdapter(new spinnerAdapter(getActivity(),R.layout.spinner_layout,blockList));

            try{
                jsonObject=new JSONObject(displayText);

                if (jsonObject.getString("flag").equalsIgnoreCase("true")){

                    jsonArray=jsonObject.getJSONArray("Response");
                    Log.e("jsonArray",jsonArray.toString());

                    // The placeholder row with Blockid "0" is added only when flag is "true".
                    // Otherwise blockList stays empty, and so does the spinner.
                    map = new HashMap<String, String>();
                    map.put("key","Select Block");
                    map.put("Blockid","0");
                    blockList.add(map);
                    for (int i=0;i<jsonArray .length();i++){
                        JSONObject  jsonObject=jsonArray.getJSONObject(i);
                        map=new HashMap<>();
                        map.put("key",jsonObject.getString("BlockNo"));
                        map.put("Blockid",jsonObject.getString("Blockid"));
                        blockList.add(map);
                    }
                    spinnerBlock.setAdapter(new spinnerAdapter(getActivity(),R.layout.spinner_layout,blockList));
                }else{
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }

            }catch (JSONException j){
                j.printStackTrace();
                Toast.makeText(getActivity(), "" + j.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Runs the plot search for the selected criterion and on success navigates to
     * PlotDetailsFragment.
     */
    public class  HitGetPlotList extends AsyncTask<String,Void,Void> {

        String msg, displayText;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... strings) {

            // Arguments are criterion code, project, block, plot type, status and method name,
            // with unused filters sent as ""; for example position 2 with project row "A" and
            // block row "B" calls GetPlotList("2","A","B","","","GetPlotList").
            if (spinner.getSelectedItemPosition()==0){
                Log.e("test","test0");
                displayText = WebService.GetPlotList("0","","","","","GetPlotList");

            } else if (spinner.getSelectedItemPosition()==1){
                Log.e("test","test1");
                displayText = WebService.GetPlotList("1",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"","","","GetPlotList");
            } else if (spinner.getSelectedItemPosition()==2){
                Log.e("test","test2");
                displayText = WebService.GetPlotList("2",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),blockList.get(spinnerBlock.getSelectedItemPosition()).get("key"),"","","GetPlotList");
            } else if (spinner.getSelectedItemPosition()==3){
                Log.e("test","test3");
                // Sends the plot type's display name, not its Plottypeid.
                displayText = WebService.GetPlotList("3",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"",plotTypeList.get(spinnerPlotType.getSelectedItemPosition()).get("key"),"","GetPlotList");
            } else {
                Log.e("test11111",statusList.get(spinnerStatus.getSelectedItemPosition()).get("key"));
                displayText = WebService.GetPlotList("4",projectList.get(spinnerProject.getSelectedItemPosition()).get("key"),"","",statusList.get(spinnerStatus.getSelectedItemPosition()).get("key"),"GetPlotList");
            }
            Log.e("jsonArray123",displayText);
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {

            loader.dismiss();
            // Clearing first means a failed or empty search leaves no results from an earlier
            // search in the static list.
            arrayList.clear();

            try {
                jsonObject=new JSONObject(displayText);

                // Navigation happens whenever flag is "true", even when Response is an empty array
                // and arrayList ends up empty.
                if (jsonObject.getString("flag").equalsIgnoreCase("true")){
                    jsonArray=jsonObject.getJSONArray("Response");
                    Log.e("jsonArray",jsonArray.toString());
                    for (int i =0;i<jsonArray.length();i++){
                        JSONObject  jsonObject=jsonArray.getJSONObject(i);
                        HashMap<String,String> map=new HashMap<>();

                        // Every one of the seven fields is required; a record missing one throws
                        // JSONException and ends the whole parse at the catch below.
                        ProjectName=jsonObject.getString("ProjectName");
                        Block=jsonObject.getString("Block");
                        PlotArea=jsonObject.getString("PlotArea");
                        PlotRate=jsonObject.getString("PlotRate");
                        PlotType=jsonObject.getString("PlotType");
                        PlotNo=jsonObject.getString("PlotNo");
                        Status=jsonObject.getString("Status");

                        map.put("ProjectName",ProjectName);
                        map.put("Block",Block);
                        map.put("PlotArea",PlotArea);
                        map.put("PlotRate",PlotRate);
                        map.put("PlotType",PlotType);
                        map.put("PlotNo",PlotNo);
                        map.put("Status",Status);

                        arrayList.add(map);
                    }

                    // Creates the fragment through its no-argument constructor by reflection; if
                    // that throws, the static fragment keeps its earlier value.
                    try {
                        fragmentClass = PlotDetailsFragment.class;
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // Replaces the contents of R.id.frameLayout with a fade and does not add
                        // the transaction to the back stack.
                        fragmentManager.beginTransaction()
                                .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                                .replace(R.id.frameLayout, fragment)
                                .commit();
                    }
                }else{
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }
            }catch (JSONException j){
                j.printStackTrace();
                Toast.makeText(getActivity(), "" + j.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Displays each row's "key" value with the same spinner_layout for both the closed spinner and
     * its drop-down.
     */
    public class spinnerAdapter extends ArrayAdapter<HashMap<String, String>> {

        ArrayList<HashMap<String,String>> list;

        /**
         * Keeps the caller's list object itself, so rows must be read by the same positions the
         * spinner reports.
         */
        public spinnerAdapter(Context ctx, int txtViewResourceId, ArrayList<HashMap<String, String>> objects) {
            super(ctx, txtViewResourceId, objects);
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
         * Inflates a new row on every call without reusing convertView; this stays cheap only
         * because these lists are short.
         */
        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View mySpinner = inflater.inflate(R.layout.spinner_layout, parent, false);
            TextView main_text = (TextView) mySpinner.findViewById(R.id.tvName);
            main_text.setText(list.get(position).get("key"));
            return mySpinner;
        }
    }

    /**
     * Loads project names for the project spinner, started once from onCreateView.
     */
    public class HitProjectnameApi extends AsyncTask<String, Void, Void> {

        String msg, displayText;

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(String... strings) {
            // Requests the project list with the argument "1" and method "SelectCriteria".
            displayText = WebService.GetProjectName("1","SelectCriteria");
            Log.e("displaytext", displayText);
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText)) {
                displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {

            loader.dismiss();
            // Cleared before parsing so repeat loads do not append duplicates.
            projectList.clear();

            try{
                jsonObject=new JSONObject(displayText);

                if (jsonObject.getString("flag").equalsIgnoreCase("true")){

                    jsonArray=jsonObject.getJSONArray("Response");

                    // Placeholder row at position 0 with Siteid "0", which the project listener
                    // skips and onClick rejects.
                    map = new HashMap<String, String>();
                    map.put("key","Select Project Name");
                    map.put("Siteid","0");
                    projectList.add(map);
                    for (int i=0;i<jsonArray .length();i++){
                        JSONObject  jsonObject=jsonArray.getJSONObject(i);
                        map=new HashMap<>();
                        // SiteName becomes the displayed "key", and that name is what the block
                        // and plot requests later send.
                        map.put("key",jsonObject.getString("SiteName"));
                        map.put("Siteid",jsonObject.getString("Siteid"));
                        projectList.add(map);
                    }
                    spinnerProject.setAdapter(new spinnerAdapter(getActivity(),R.layout.spinner_layout,projectList));
                }else{
                    // On flag "false" the spinner shows a single "No records found" row at
                    // position 0, so every project-based criterion fails validation.
                    map = new HashMap<String, String>();
                    map.put("key", "No records found");
                    projectList.add(map);
                    spinnerProject.setAdapter(new spinnerAdapter(getActivity(),R.layout.spinner_layout,projectList));
                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }

            }catch(JSONException j){
                j.printStackTrace();
                Toast.makeText(getActivity(), "" + j.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
    }
}
