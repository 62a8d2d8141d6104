/*
 * Builds the agent dashboard: it inflates the layout and, when a network check passes, shows a
 * blocking loader and starts HitGetDetailAPi. That task fetches the stored agent's record and plot
 * bookings off the main thread, then fills the profile text views and a table in onPostExecute.
 * Alongside, a Timer ticks every PERIOD_MS and posts a Runnable to a main-thread Handler that
 * steps a two-image ViewPager carousel, wrapping at the end, until onDestroyView cancels it. The
 * views, loader and dataArray are fields set in onCreateView and read later by the tasks, so the
 * tasks depend on onCreateView having run first.
 */
package project.shrimaapitambara.subhadra.Main;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;

public class DashboardFragment extends Fragment {
    Preferences pref;
    CustomLoader loader;
    JSONObject jsonObject;
    JSONArray jsonArray = null;
    private TextView associateid,associatename,addresstv,contactno,emailid,pancardno,getAssociateid;
    View v;
    /**
     * Plot entries parsed from the reply, in arrival order; design(position) reads back the entry
     * at the same index it was just added at.
     */
    private ArrayList<PlotDetailCustomClass> dataArray;
    private TableLayout tableLayout;
    private HorizontalScrollView horizontalscroll;
    private RecyclerView recycler;

    /**
     * Carousel images; the array length is both the wrap point for currentPage and the page count
     * given to CardPagerAdapter.
     */
    private static final int[] mResources = {
            R.drawable.property_1,
            R.drawable.property_2
    };




    ViewPager mViewPager;

    /**
     * Index of the next page the carousel moves to; it is only read and changed inside Update, on
     * the main thread.
     */
    int currentPage = 0;

    Timer timer;
    final long DELAY_MS = 600;//delay in milliseconds before task is to be executed
    /**
     * Interval between carousel steps; with DELAY_MS the first step comes at 0.6 s, then at 3.6 s,
     * 6.6 s and so on.
     */
    final long PERIOD_MS = 3000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        v = inflater.inflate(R.layout.dashboard_new, container, false);
        pref= new Preferences(getActivity());
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        associateid=(TextView)v.findViewById(R.id.associateId);
        associatename=(TextView)v.findViewById(R.id.associatename);
        addresstv=(TextView)v.findViewById(R.id.address);
        contactno=(TextView)v.findViewById(R.id.contactno);
        emailid=(TextView)v.findViewById(R.id.emailid);
        pancardno=(TextView)v.findViewById(R.id.pancardno);
        horizontalscroll=(HorizontalScrollView)v.findViewById(R.id.horizontalscroll);
        tableLayout=(TableLayout)v.findViewById(R.id.tableLayout);
        dataArray = new ArrayList<>();

        // The loader is made non-cancelable so the user cannot dismiss it before onPostExecute
        // does.
        if (Utils.isNetworkConnectedMainThred(getActivity())){
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitGetDetailAPi().execute();
        }else{
            Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_LONG).show();
        }

        mViewPager = (ViewPager) v.findViewById(R.id.myviewpager);

        // The Handler is created here on the main thread, so Update runs on the UI thread even
        // though the Timer fires on its own thread, and ViewPager may only be changed from the UI
        // thread.
        final  Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // With two images the ticks show page 0, then 1; on the third tick currentPage is
                // 2, equal to the length, so it is reset and page 0 shows again.
                if (currentPage == mResources.length) {
                    currentPage = 0;

                }
                // The counter is used and then incremented, so each tick shows the current value
                // and moves on by one. Once the counter reaches the image count it is wrapped back
                // to 0 before use.
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread

        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                // Runs on the Timer's thread, so it only hands Update to the handler instead of
                // touching views itself.
                handler.post(Update);


            }
        }, DELAY_MS, PERIOD_MS);



        CardPagerAdapter mCardAdapter = new CardPagerAdapter(getContext(), mResources) {
            @Override
            protected void onCategoryClick(View view, String category) {

            }
        };

        mViewPager.setAdapter(mCardAdapter);
        // With a limit of 2 and only two pages, both pages stay built; the 40 px side padding with
        // clipToPadding off lets the neighbouring card show at the edges.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(40, 0, 40, 0);


        // Starts on the second page; the first timer tick, with currentPage still 0, moves it back
        // to page 0.
        mViewPager.setCurrentItem(1, true);

        mViewPager.setPageMargin(10);

        TabLayout tabLayout = (TabLayout) v.findViewById(R.id.tabDots);
        // Binds the dot indicator to the pager so it follows every page change, including those
        // made by the timer.
        tabLayout.setupWithViewPager(mViewPager, true);


        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so no more ticks post page changes once the view is destroyed.
        timer.cancel();
    }


    /**
     * Fetches the dashboard reply for the stored agentid in the background, then on the main
     * thread fills the profile fields and appends one table row per plot.
     */
    public class HitGetDetailAPi extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;
        boolean failed;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            displayText = WebService.GetSale(pref.get("agentid"),"DashboardAgentDtl");

            Log.e("displaytext1234", displayText);

            // Empty text, the literal fault string or a connection-reset message all count as
            // failure; onPostExecute then shows a toast instead of parsing.
            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)||displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                failed = true;

            }
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            // The loader is dismissed before this check so it closes even when the fragment was
            // detached during the request; from here on getActivity() is needed for toasts and new
            // views.
            if (!isAdded()) return;
            if (failed) {
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                jsonObject = new JSONObject(displayText);

                // Status is compared case-insensitively, so "True" or "TRUE" also pass; any other
                // value only shows a no-records toast.
                if (jsonObject.getString("Status").equalsIgnoreCase("true")) {
                    jsonArray=jsonObject.getJSONArray("AgentDetails");

                    // Each entry overwrites the same six text views, so with several entries the
                    // last one is what remains on screen.
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject object=jsonArray.getJSONObject(i);
                        associateid.setText(""+object.getString("Agentid"));
                        associatename.setText(""+object.getString("Agentname"));
                        addresstv.setText(""+object.getString("Address"));
                        contactno.setText(""+object.getString("Mobile"));
                        emailid.setText(""+object.getString("EmailId"));
                        pancardno.setText(""+object.getString("Pancardno"));
                    }

                    // getJSONArray throws JSONException when PlotDetails is absent, which goes to
                    // the catch below after the profile fields have already been filled.
                    JSONArray jsonArrayPlot =jsonObject.getJSONArray("PlotDetails");

                    // An empty plot list hides the whole scrollable table.
                    if(jsonArrayPlot.length()>0){

                        for(int j=0;j<jsonArrayPlot.length();j++){


                            JSONObject object =jsonArrayPlot.getJSONObject(j);


                            String bookingid="",customerid="", customername="", projectname="",blockno="",plotno="",bookingdate="";

                            bookingid= object.getString("BookingId");
                            customerid=object.getString("Customerid");
                            customername =object.getString("Customername");
                            projectname =  object.getString("Projectname");
                            blockno =object.getString("Blockno");
                            plotno =object.getString("Plotno");
                            bookingdate = object.getString("Bookingdate");


                            PlotDetailCustomClass plotDetailCustomClass = new PlotDetailCustomClass(bookingid, customerid, customername, projectname, blockno, plotno, bookingdate);

                            dataArray.add(plotDetailCustomClass);
                            // design(j) reads dataArray.get(j), so the list's size must equal j +
                            // 1 here, which holds while dataArray starts empty for this fetch.
                            design(j);


                        }
                    }else {
                        horizontalscroll.setVisibility(View.GONE);
                    }

                } else {

                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // Any missing key or malformed body ends parsing here; rows added before the
                // failing entry stay in the table.
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                Log.e("error",e.getMessage());
                e.printStackTrace();
            }


        }

        /**
         * Builds one TableRow of seven cells in the order booking id, project, customer id,
         * customer name, block, plot, booking date, and appends it to tableLayout. Each cell is
         * centred black text with 15 px padding; the bordered background is set only on API 16 and
         * above, where View.setBackground exists.
         */
        private void design(int position) {

            TableRow tbrow = new TableRow(getActivity());

            TextView t1v = new TextView(getActivity());
            t1v.setText(""+dataArray.get(position).getBookingid());
            t1v.setTextColor(Color.BLACK);
            t1v.setGravity(Gravity.CENTER);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                t1v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            t1v.setPadding(15,15,15,15);
            tbrow.addView(t1v);
            TextView t2v = new TextView(getActivity());
            t2v.setText(""+dataArray.get(position).getProjectname());
            t2v.setTextColor(Color.BLACK);
            t2v.setGravity(Gravity.CENTER);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                t2v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            t2v.setPadding(15,15,15,15);
            tbrow.addView(t2v);
            TextView t3v = new TextView(getActivity());
            t3v.setText(""+dataArray.get(position).getCustomerid());
            t3v.setTextColor(Color.BLACK);
            t3v.setGravity(Gravity.CENTER);
            t3v.setPadding(15,15,15,15);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                t3v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            tbrow.addView(t3v);

            TextView t4v = new TextView(getActivity());
            t4v.setText(""+dataArray.get(position).getCustomername());
            t4v.setTextColor(Color.BLACK);
            t4v.setGravity(Gravity.CENTER);
            t4v.setPadding(15,15,15,15);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                t4v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            tbrow.addView(t4v);

            TextView t5v = new TextView(getActivity());
            t5v.setText(""+dataArray.get(position).getBlockno());
            t5v.setTextColor(Color.BLACK);
            t5v.setGravity(Gravity.CENTER);
            t5v.setPadding(15,15,15,15);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                t5v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            tbrow.addView(t5v);

            TextView t6v = new TextView(getActivity());
            t6v.setText(""+dataArray.get(position).getPlotno());
            t6v.setTextColor(Color.BLACK);
            t6v.setGravity(Gravity.CENTER);
            t6v.setPadding(15,15,15,15);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                t6v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            tbrow.addView(t6v);

            TextView t7v = new TextView(getActivity());
            t7v.setText(""+dataArray.get(position).getBookingdate());
            t7v.setTextColor(Color.BLACK);
            t7v.setGravity(Gravity.CENTER);
            t7v.setPadding(15,15,15,15);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                t7v.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.et_rect_back));
            }
            tbrow.addView(t7v);

            tableLayout.addView(tbrow);

        }

    }

    /**
     * Requests the DashJoinCount data for the stored agentid and dismisses the same shared loader
     * when done.
     */
    public class HitJoinApi extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {
            displayText = WebService.GetSale(pref.get("agentid"),"DashJoinCount");

            Log.e("displaytext12345", displayText);

            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)||displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {

            }
            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            loader.dismiss();
            try {
                jsonObject = new JSONObject(displayText);

                // This reply is keyed by flag and Response, not by Status as in the detail reply.
                if (jsonObject.getString("flag").equalsIgnoreCase("true")) {
                    jsonArray=jsonObject.getJSONArray("Response");

                    for(int i=0;i<jsonArray.length();i++){

                    }
                } else {

                    Toast.makeText(getActivity(), "No records found", Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // Parse errors are only printed, with no toast to the user.
                e.printStackTrace();
            }


        }




    }


}
