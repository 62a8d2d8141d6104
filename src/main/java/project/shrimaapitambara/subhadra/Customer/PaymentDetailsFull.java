/*
 * Shows one payment in full, taking its values from the static fields that PaymentDetailsFragment
 * fills when its booking link is tapped, so that click must come first. The status colour follows
 * the same case-insensitive "clear" rule as the list. The back key builds a new
 * PaymentDetailsFragment in the same container, which re-reads its JSON source and recomputes its
 * total.
 */
package project.shrimaapitambara.subhadra.Customer;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import project.shrimaapitambara.mspr.R;

public class PaymentDetailsFull extends Fragment {

    View v;
    public static Fragment fragment;
    public static Class fragmentClass;
    TextView tvBookingId,tvdiscount,tvPaymntType,tvPaidAmt,tvPaymentMode,tvDate,tvStatus;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v =  inflater.inflate(R.layout.paymentdetailsfull,container,false);
        tvBookingId=(TextView)v.findViewById(R.id.tvBookingId);
        tvdiscount=(TextView)v.findViewById(R.id.tvdiscount);
        tvPaymntType=(TextView)v.findViewById(R.id.tvPaymntType);
        tvPaidAmt=(TextView)v.findViewById(R.id.tvPaidAmt);
        tvPaymentMode=(TextView)v.findViewById(R.id.tvPaymentMode);
        tvDate=(TextView)v.findViewById(R.id.tvDate);
        tvStatus=(TextView)v.findViewById(R.id.tvStatus);
        tvBookingId.setText(PaymentDetailsFragment.Bookingid);
        tvdiscount.setText(PaymentDetailsFragment.Discount);
        tvPaymntType.setText(PaymentDetailsFragment.PaymentType);
        tvPaymentMode.setText(PaymentDetailsFragment.PayMode);
        // Date must be non-null here, or the split below throws.
        String date=PaymentDetailsFragment.Date;
        tvPaidAmt.setText(PaymentDetailsFragment.PaidAmount);
        // Only the text before the first space is kept, so a "date time" value shows just its date
        // part, and a value without spaces is shown whole.
        String[] splited = date.split(" ");
        tvDate.setText(splited[0]);
        tvStatus.setText(PaymentDetailsFragment.PaymentStatus);
        // A status equal to "clear" in any letter case shows green; every other status shows red.
        if (tvStatus.getText().toString().equalsIgnoreCase("clear"))
        {
            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.greenprice));

        }else {
            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

        }



        // Focus on the root view lets the key listener below get the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            fragmentClass = PaymentDetailsFragment.class;

                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (fragment != null)
                            {
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction() .setCustomAnimations(android.R.animator.fade_in,
                                        android.R.animator.fade_out).replace(R.id.frameLayout, fragment).commit();

                            }
                            // Consuming the back press keeps the default handling from also
                            // running.
                            return true;

                        default:
                            break;
                    }
                }
                return false;
            }
        });
        return v;
    }



}
