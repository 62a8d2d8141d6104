/*
 * Shows the booking summary of a customer ledger. It reads booking rows from
 * CustomerLedgerFilter.jsonArray and customer rows from CustomerLedgerFilter.jsonArray3 and copies
 * their fields into text views. Two cards expand or collapse their sections with a slide
 * animation, and opening one closes the other. Two underlined links replace the fragment in
 * R.id.frameLayout with the installment or payment list, and the back key replaces it with
 * CustomerLedgerFilter. Navigation goes through the static fragmentClass and fragment fields,
 * which each handler overwrites before it commits its transaction.
 */
package project.shrimaapitambara.subhadra.Customer;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;

public class Customer_ledger_info extends Fragment implements View.OnClickListener
{
    View v;
    CardView Cardview1,Cardview2;
    TextView tvViewDetails,tvPaymentDetails;
    /**
     * Static, so it is shared by every instance of this class; each navigation handler sets it to
     * its target class just before instantiating it by reflection.
     */
    public static Class fragmentClass;
    public static Fragment fragment = null;
    ImageView ivDownArrow,ivImageOtherInfo;
    LinearLayout llContainer,llContainerInfo;
    Preferences pref;
    JSONArray jsonArray;
    TextView tvPlanType,tvBookingId,tvTotalcost,tvPlcAmount,tvOtherCharges,tvAgentDiscount,tvAllotmentAmount,tvBookinAmt,
            tvInstallmentAmount,tvInstallments,tvPaidAmt,tvDueAmt,tvBookingdate,tvAgentId,tvCustomerName,tvCustomerId,tvcustomerNo,
                tvAddress,tvPlotNo,tvPlottype,tvBlock;
    JSONObject jsonObject;
    CustomLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
    {
        v = inflater.inflate(R.layout.customer_leger_info, container, false);

        Cardview1=(CardView)v.findViewById(R.id.Cardview1);
        Cardview2=(CardView)v.findViewById(R.id.Cardview2);
        Cardview1.setOnClickListener(this);
        Cardview2.setOnClickListener(this);

        // Keeps a reference to the array held statically by CustomerLedgerFilter. If it is null,
        // GetAndSetvalues throws, the catch further down prints the trace, and the fields keep
        // their layout text.
        jsonArray=CustomerLedgerFilter.jsonArray;

        tvCustomerName=(TextView)v.findViewById(R.id.tvCustomerName);
        tvCustomerId=(TextView)v.findViewById(R.id.tvCustomerId);
        tvcustomerNo=(TextView)v.findViewById(R.id.tvcustomerNo);
        tvAddress=(TextView)v.findViewById(R.id.tvAddress);
        tvPlotNo=(TextView)v.findViewById(R.id.tvPlotNo);
        tvPlottype=(TextView)v.findViewById(R.id.tvPlottype);
        tvBlock=(TextView)v.findViewById(R.id.tvBlock);
        loader =new CustomLoader(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        ivDownArrow=(ImageView)v.findViewById(R.id.ivDownArrow);
        ivImageOtherInfo=(ImageView)v.findViewById(R.id.ivImageOtherInfo);
        llContainer=(LinearLayout)v.findViewById(R.id.llContainer);
        llContainerInfo=(LinearLayout)v.findViewById(R.id.llContainerInfo);
        // The first section starts collapsed; onClick reads this visibility to decide whether a
        // tap on Cardview1 opens or closes it.
        llContainer.setVisibility(View.GONE);

        tvViewDetails=(TextView)v.findViewById(R.id.tvViewDetails);
        tvViewDetails.setOnClickListener(this);

        tvPaymentDetails=(TextView)v.findViewById(R.id.tvPaymentDetails);
        tvPaymentDetails.setOnClickListener(this);

        pref=new Preferences(getActivity());


        tvPlanType=(TextView)v.findViewById(R.id.tvPlanType);
        tvBookingId=(TextView)v.findViewById(R.id.tvBookingId);
        tvPlcAmount=(TextView)v.findViewById(R.id.tvPlcAmount);
        tvAgentDiscount=(TextView)v.findViewById(R.id.tvAgentDiscount);
        tvBookinAmt=(TextView)v.findViewById(R.id.tvBookinAmt);
        tvInstallments=(TextView)v.findViewById(R.id.tvInstallments);
        tvBookingdate=(TextView)v.findViewById(R.id.tvBookingdate);
        tvAgentId=(TextView)v.findViewById(R.id.tvAgentId);
        tvTotalcost=(TextView)v.findViewById(R.id.tvTotalcost);
        tvOtherCharges=(TextView)v.findViewById(R.id.tvOtherCharges);
        tvAllotmentAmount=(TextView)v.findViewById(R.id.tvAllotmentAmount);
        tvInstallmentAmount=(TextView)v.findViewById(R.id.tvInstallmentAmount);
        tvPaidAmt=(TextView)v.findViewById(R.id.tvPaidAmt);
        tvDueAmt=(TextView)v.findViewById(R.id.tvDueAmt);


        //***********************************Installment details link**************************************//

        final SpannableString ss = new SpannableString("View Installment Details");
        // Tapping the link builds a new InstallmentDetailsListFragment by reflection and swaps it
        // into R.id.frameLayout. It is not added to the back stack, so that fragment's own
        // back-key handler is what returns here.
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View textView)
            {
                fragmentClass = InstallmentDetailsListFragment.class;
                try {
                    // If reflection fails, the trace is printed and the transaction runs only when
                    // fragment is not null.
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.frameLayout, fragment)
                            .commit();
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is looked up on each redraw, so this needs an attached activity; the
                // underline marks the text as a link.
                int mColor = ContextCompat.getColor(getActivity(),R.color.blue_900);
                ds.setColor(mColor);
                ds.setUnderlineText(true);
            }
        };

        // End index 24 is the length of "View Installment Details", so the whole text is
        // clickable; changing the text means changing this index.
        ss.setSpan(clickableSpan, 0, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvViewDetails.setText(ss);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        tvViewDetails.setMovementMethod(LinkMovementMethod.getInstance());
        // Stops the default highlight tint from showing while the link is pressed.
        tvViewDetails.setHighlightColor(Color.TRANSPARENT);

        try {
            // Runs only after every text view has been found, since it writes into them. A JSON
            // error stops filling at that field and leaves the rest as the layout set them.
            GetAndSetvalues();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The root view must be focusable and focused to receive key events through the listener
        // below.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down event is acted on, so one press of back navigates once; the up
                // event falls through and returns false.
                if( event.getAction() == KeyEvent.ACTION_DOWN )
                {
                    switch( keyCode )
                    {
                        case KeyEvent.KEYCODE_BACK:

                            fragmentClass= CustomerLedgerFilter.class;
                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction()
                                        .setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out)
                                        .replace(R.id.frameLayout, fragment)
                                        .commit();
                            }

                            // Returning true consumes back, so the activity does not also handle
                            // it.
                            return true;

                    }

                }
                return false;
            }
        });

        //***********************************Payment details link**************************************//

        final SpannableString ss1 = new SpannableString("View Payment Details");
        ClickableSpan clickableSpan1 = new ClickableSpan()
        {
            @Override
            public void onClick(View textView)
            {
                // Same flow as the installment link, but the target is PaymentDetailsFragment.
                fragmentClass = PaymentDetailsFragment.class;
                try {
                    fragment = (Fragment) fragmentClass.newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
                            .replace(R.id.frameLayout, fragment)
                            .commit();
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                int mColor = ContextCompat.getColor(getActivity(),R.color.blue_800);
                ds.setColor(mColor);
                ds.setUnderlineText(true);
            }
        };

        // 20 is the length of "View Payment Details", so the span covers the whole text.
        ss1.setSpan(clickableSpan1, 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPaymentDetails.setText(ss1);
        tvPaymentDetails.setMovementMethod(LinkMovementMethod.getInstance());
        tvPaymentDetails.setHighlightColor(Color.TRANSPARENT);

        return v;
    }

    @Override
    public void onClick(View v)
    {
        // Both link TextViews also use this listener, but their ids reach default and do nothing;
        // their spans handle their taps.
        switch (v.getId())
        {
            case R.id.Cardview1:
                // code for action when you click on card view
                if(llContainer.getVisibility() == View.VISIBLE)
                {
                    ivDownArrow.setImageResource(R.drawable.arrowdown);
                    slideDown(llContainer);
                }
                else
                {
                    ivDownArrow.setImageResource(R.drawable.uparrow);
                    slideUp(llContainer);
                    if(llContainerInfo.getVisibility() == View.VISIBLE)
                    {
                        ivImageOtherInfo.setImageResource(R.drawable.arrowdown);
                        slideDown(llContainerInfo);
                    }
                }
                break;
            case R.id.Cardview2:
                // code for action when you click on card view
                if(llContainerInfo.getVisibility() == View.VISIBLE)
                {
                    ivImageOtherInfo.setImageResource(R.drawable.arrowdown);
                    slideDown(llContainerInfo);
                }
                else
                {
                    ivImageOtherInfo.setImageResource(R.drawable.uparrow);
                    slideUp(llContainerInfo);
                    if(llContainer.getVisibility() == View.VISIBLE)
                    {
                        ivDownArrow.setImageResource(R.drawable.arrowdown);
                        slideDown(llContainer);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Makes the view visible first so it gets drawn, then moves it over 500 ms from one height
     * below its place up into place. Fill-after keeps the end position once the animation stops.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                view.getHeight(),
                0);
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
    }

    /**
     * Starts a 500 ms move from its place down by its own height, then sets the view GONE. It then
     * takes no layout space, and onClick treats it as closed.
     */
    public void slideDown(View view) {
        TranslateAnimation animate = new TranslateAnimation(
                0,
                0,
                0,
                view.getHeight());
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.GONE);
    }


    /**
     * Each row of jsonArray writes into the same text views, so with several rows only the last
     * stays on screen, and with no rows nothing changes. getString throws JSONException for a
     * missing key, which ends this method; onCreateView catches it.
     */
    public void GetAndSetvalues() throws Exception {

        for(int i=0;i<jsonArray.length();i++)
        {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            tvPlanType.setText(jsonObject.getString("PaymentType"));
            // The match ignores case: a plan of "full payment" hides the installment link, and any
            // other value shows it.
            if(tvPlanType.getText().toString().equalsIgnoreCase("Full Payment"))
            {
                tvViewDetails.setVisibility(View.GONE);
            }
            else
            {
                tvViewDetails.setVisibility(View.VISIBLE);
            }
            tvBookingId.setText(jsonObject.getString("Bookingid"));
            tvTotalcost.setText(jsonObject.getString("TotalCost"));
            tvPlcAmount.setText(jsonObject.getString("PLCamount"));
            tvOtherCharges.setText(jsonObject.getString("OtherCharges"));
            tvAgentDiscount.setText(jsonObject.getString("AgentDiscount"));
            tvAllotmentAmount.setText(jsonObject.getString("AllotmentAmt"));
            tvBookinAmt.setText(jsonObject.getString("Bookingamount"));
            tvInstallmentAmount.setText(jsonObject.getString("InstollmentAmt"));

            // An empty string in the row is shown as "0"; PaidAmount and DueAmount below follow
            // the same rule. For example, "" shows 0 and "12" shows 12.
            if(jsonObject.getString("TotalNoOfInstollment").equalsIgnoreCase(""))
            {
                tvInstallments.setText("0");
            }
            else
            {
                tvInstallments.setText(jsonObject.getString("TotalNoOfInstollment"));
            }


            if(jsonObject.getString("PaidAmount").equalsIgnoreCase(""))
            {
                tvPaidAmt.setText("0");
            }
            else
            {
                tvPaidAmt.setText(jsonObject.getString("PaidAmount"));
            }

            if(jsonObject.getString("DueAmount").equalsIgnoreCase(""))
            {
                tvDueAmt.setText("0");
            }
            else
            {
                tvDueAmt.setText(jsonObject.getString("DueAmount"));
            }
            tvBookingdate.setText(jsonObject.getString("BookingDate"));
            tvAgentId.setText(jsonObject.getString("AgentId"));
            // This customer loop runs again for each booking row and likewise leaves the last
            // customer row on screen.
            for(int j=0;j<CustomerLedgerFilter.jsonArray3.length();j++)
            {
                JSONObject obj=CustomerLedgerFilter.jsonArray3.getJSONObject(j);
                tvCustomerName.setText(obj.getString("CustomerName"));
                tvCustomerId.setText(obj.getString("CustomerId"));
                tvcustomerNo.setText(obj.getString("ContactNo"));
                tvAddress.setText(obj.getString("Address"));
                tvPlotNo.setText(obj.getString("PlotNo"));
                tvPlottype.setText(obj.getString("PlotType"));
                tvBlock.setText(obj.getString("Block"));
            }
        }
    }
}
