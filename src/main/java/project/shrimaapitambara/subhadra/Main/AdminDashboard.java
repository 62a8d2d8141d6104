/*
 * Shows a dashboard screen with an auto-scrolling two-card image pager and dot indicators, a set
 * of totals filled from two web calls, and two "View Details" links that open a cash or bank
 * breakdown. onCreateView inflates the layout and binds the views through findId. It then starts a
 * Timer that posts page changes to the main thread and, when a network is present, shows one
 * shared loader and launches HitAdmin and HitAcount. Each task fetches on a background thread,
 * then on the main thread dismisses the loader, checks the fragment is still attached and writes
 * the parsed values into the bound views. The links store a choice in the static status field
 * before swapping in CashDetailsFragment, which reads that field, and onDestroyView cancels the
 * timer.
 */
package project.shrimaapitambara.subhadra.Main;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;

public class AdminDashboard extends Fragment
{
    /**
     * Root view of the inflated layout, kept so findId can look up its children.
     */
    View v;

    TextView tvTotalJoin, tvBookingAmt, tvTotalAmt, tvFullPaymentAmt, tvTotalInstallmentAmt, tvTime, tvCash, tvCheque, tvDD, tvNEFT, tvcard;
    TextView tvViewDetails, tvViewCashDetail,tvTotalPlotSold, tvbankExpenses, tvCashDetails;
    /**
     * One loader dialog shared by both tasks; whichever task finishes first dismisses it.
     */
    CustomLoader loader;
    ViewPager mViewPager;
    LinearLayout llSync;

    Timer timer;
    /**
     * Index of the next pager page to show, read and changed only inside Update on the main
     * thread.
     */
    int currentPage = 0;
    /**
     * The first tick comes 600 ms after the timer starts, then one tick every 3000 ms.
     */
    final long DELAY_MS = 600;
    final long PERIOD_MS = 3000;


    /**
     * Drawables shown by the pager; the length of this array is the bound at which currentPage
     * wraps.
     */
    private static final int[] mResources = {
            R.drawable.property_1,
            R.drawable.property_2
    };

    /**
     * Kept public with no arguments because CashDetailsFragment builds this class through
     * Class.newInstance.
     */
    public AdminDashboard() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        v = inflater.inflate(R.layout.adminnewdashboard, container, false);
        loader = new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        mViewPager = v.findViewById(R.id.myviewpager);
        // Must run after the inflate above, since findId searches v.
        findId();

        // The Handler binds to the thread running onCreateView, the main thread, so Update touches
        // the ViewPager on the UI thread.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // currentPage is passed as 0, 1, then wraps to 0. The post-increment hands the
                // old value to setCurrentItem.
                if (currentPage == mResources.length) {
                    currentPage = 0;
                }
                mViewPager.setCurrentItem(currentPage++, true);
            }
        };

        timer = new Timer(); // This will create a new Thread
        timer.schedule(new TimerTask() { // task to be scheduled

            @Override
            public void run() {
                // The TimerTask runs on the timer's own thread, so it only hands Update to the
                // handler instead of moving the pager itself.
                handler.post(Update);
            }
        }, DELAY_MS, PERIOD_MS);

        // onCategoryClick is left empty, so tapping a card does nothing here.
        CardPagerAdapter mCardAdapter = new CardPagerAdapter(getContext(), mResources) {
            @Override protected void onCategoryClick(View view, String category) {
            }
        };


        mViewPager.setAdapter(mCardAdapter);
        // Keeping both pages built, plus 40-pixel side padding with clipping off, lets the
        // neighbouring card show at the pager's edge.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setClipToPadding(false);
        mViewPager.setPadding(40, 0, 40, 0);
        // Page 1 is shown first; because currentPage starts at 0, the first tick at 600 ms moves
        // back to page 0.
        mViewPager.setCurrentItem(1, true);
        mViewPager.setPageMargin(10);

        TabLayout tabLayout = v.findViewById(R.id.tabDots);
        // The dots track the pager; passing true keeps them in step if the adapter's data changes.
        tabLayout.setupWithViewPager(mViewPager, true);

        // Both tasks start only when a network is found; otherwise a toast shows and the views
        // keep their layout text.
        if (Utils.isNetworkConnectedMainThred(getActivity()))
        {
            loader.show();
            loader.setCancelable(false);
            loader.setCanceledOnTouchOutside(false);
            new HitAdmin().execute();
            new HitAcount().execute();
        }

        else {
            Toast.makeText(getActivity(),"No internet access ", Toast.LENGTH_LONG).show();
        }

        llSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (Utils.isNetworkConnectedMainThred(getActivity()))
                {
                    loader.show();
                    loader.setCancelable(false);
                    loader.setCanceledOnTouchOutside(false);
                    // Sync re-runs only HitAdmin, so the bank and cash totals from HitAcount are
                    // not refreshed by it.
                    new HitAdmin().execute();
                }

                else {
                    Toast.makeText(getActivity(),"No internet access ", Toast.LENGTH_LONG).show();
                }
            }
        });

        SpannableString ss = new SpannableString("View Details");

        // One span serves both links; onClick receives the TextView that was tapped, so its id
        // picks the mode.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView)
            {
                // "1" makes CashDetailsFragment read its CashDetails array; a tap on any other
                // view gives "2", which selects BankDetails.
                if(textView.getId() == R.id.tvViewCashDetail)
                {
                    status = "1";
                }

                else
                    status = "2";

                fragmentClass = CashDetailsFragment.class;
                try {
                    // If creation throws, fragment keeps its previous static value, so the null
                    // check below skips the swap only while nothing was ever created.
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                FragmentManager fragmentManager11 = getFragmentManager();
                if (fragment != null) {
                    // The replace is not added to the back stack, so CashDetailsFragment returns
                    // here through its own back-key handling; the four animations are enter, exit,
                    // pop enter and pop exit.
                    fragmentManager11.beginTransaction().setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.frameLayout, fragment).commit();
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int color = ContextCompat.getColor(getActivity(), R.color.red_900);
                ds.setColor(color);
                ds.setUnderlineText(true);
            }
        };
        // The range 0 to 12 covers all 12 characters of "View Details".
        ss.setSpan(clickableSpan, 0, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvViewDetails.setText(ss);
        tvViewDetails.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the default background flash when the link is tapped.
        tvViewDetails.setHighlightColor(Color.TRANSPARENT);

        // The same SpannableString goes on both links; the span's onClick tells them apart by view
        // id.
        tvViewCashDetail.setText(ss);
        tvViewCashDetail.setMovementMethod(LinkMovementMethod.getInstance());
        tvViewCashDetail.setHighlightColor(Color.TRANSPARENT);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks, so no new page changes are posted after the view is
        // gone.
        timer.cancel();
    }

    public void findId()
    {
        tvTotalJoin = v.findViewById(R.id.tvTotalJoin);
        tvBookingAmt = v.findViewById(R.id.tvBookingAmt);
        tvTotalAmt = v.findViewById(R.id.tvTotalAmt);
        tvTotalInstallmentAmt = v.findViewById(R.id.tvTotalInstallmentAmt);
        tvFullPaymentAmt = v.findViewById(R.id.tvFullPaymentAmt);
        tvTime = v.findViewById(R.id.tvTime);
        tvTotalPlotSold = v.findViewById(R.id.tvTotalPlotSold);
        llSync = v.findViewById(R.id.llSync);
        tvCash = v.findViewById(R.id.tvCash);
        tvCheque = v.findViewById(R.id.tvCheque);
        tvDD = v.findViewById(R.id.tvDD);
        tvNEFT = v.findViewById(R.id.tvNEFT);
        tvcard = v.findViewById(R.id.tvcard);
        tvbankExpenses = v.findViewById(R.id.tvbankExpenses);
        tvViewCashDetail = v.findViewById(R.id.tvViewCashDetail);
        tvCashDetails = v.findViewById(R.id.tvCashDetails);
        tvViewDetails = v.findViewById(R.id.tvViewDetails);
    }

    public class HitAdmin extends AsyncTask<String, Void, Void>
    {
        String msg, displayText;
        /**
         * Starts as true and is cleared only when a usable response arrives.
         */
        boolean failed = true;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params)
        {
            displayText = WebService.GetAdmin("AdminDashboard");
            Log.e("displaytext12345", displayText);
            // An empty, null or "connection fault" response leaves failed true; any other response
            // counts as failed only if it contains the connection-reset text.
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText))
            {
                failed = displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result)
        {
            // The loader is dismissed before the isAdded check so it closes even when the fragment
            // has already left the screen.
            loader.dismiss();
            if (!isAdded()) return;
            if (failed) {
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                return;
            }
            try
            {
                // A response that is not JSON, or lacks a key, lands in the catch. The error is
                // shown and the views keep their previous text.
                JSONObject jsonObject = new JSONObject(displayText);
                // The flag is compared ignoring case, so "TRUE" also passes; any other value shows
                // "No records found".
                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    JSONArray jsonArray = jsonObject.getJSONArray("Response1");
                    // Every element writes into the same views, so after the loop the last
                    // element's values are the ones shown.
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String date = "Last updated "+ object.getString("CurrentDate") + " at "+object.getString("CurrentTime");
                        tvTime.setText(date);

                        tvBookingAmt.setText("₹ "+object.getString("BookingAmount"));

                        // A plain string compare: "1" gives "1 Member", "5" gives "5 Members", and
                        // "01" would also get the plural.
                        if(object.getString("TotalJoining").equalsIgnoreCase("1"))
                            tvTotalJoin.setText(object.getString("TotalJoining") + " Member");

                        else
                            tvTotalJoin.setText(object.getString("TotalJoining") + " Members");

                        tvTotalAmt.setText("₹ "+object.getString("AllotmentAmount"));
                        tvNEFT.setText("₹ "+object.getString("NFT"));
                        tvcard.setText("₹ "+object.getString("card"));
                        tvDD.setText("₹ "+object.getString("DD"));
                        tvCheque.setText("₹ "+object.getString("Cheque"));
                        tvTotalInstallmentAmt.setText("₹ "+object.getString("InstallmentAmount"));
                        tvFullPaymentAmt.setText("₹ "+object.getString("FullAmount"));

                        if(object.getString("TotalPlotSale").equalsIgnoreCase("1"))
                            tvTotalPlotSold.setText(object.getString("TotalPlotSale")+" Plot");

                        else
                            tvTotalPlotSold.setText(object.getString("TotalPlotSale")+" Plots");

                        tvCash.setText("₹ "+object.getString("cash"));

                    }
                }
                else
                {
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }
            } catch (Exception e)
            {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Static, so it is shared by every instance; set by the link click and read by
     * CashDetailsFragment's task.
     */
    public static String status;
    public class HitAcount extends AsyncTask<String, Void, Void>
    {
        String msg, displayText;
        boolean failed = true;
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params)
        {
            // A second endpoint, with the same failure rules as HitAdmin.
            displayText = WebService.GetAdmin("TotalBankCashPayment");
            if (!"".equals(displayText) && displayText != null && !"connection fault".equals(displayText))
            {
                failed = displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void result)
        {
            loader.dismiss();
            if (!isAdded()) return;
            if (failed) {
                Toast.makeText(getActivity(), "No internet access", Toast.LENGTH_SHORT).show();
                return;
            }
            try
            {
                JSONObject jsonObject = new JSONObject(displayText);
                if (jsonObject.getString("flag").equalsIgnoreCase("true"))
                {
                    // This response's array key is "Response", not "Response1" as in HitAdmin.
                    JSONArray jsonArray = jsonObject.getJSONArray("Response");
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Log.e("object", object+"");

                        tvbankExpenses.setText("₹ "+object.getString("TotalBankPayment"));
                        tvCashDetails.setText("₹ "+object.getString("TotalCashPayment"));

                        }
                    }

                else
                {
                    Toast.makeText(getActivity(),"No records found",Toast.LENGTH_LONG).show();
                }
            } catch (Exception e)
            {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Static holders for the fragment to swap in, shared by all instances of this class.
     */
    public static Fragment fragment;
    public static Class fragmentClass;
}
