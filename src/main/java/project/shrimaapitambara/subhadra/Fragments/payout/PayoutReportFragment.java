/*
 * Shows a menu of two cards, each of which swaps this screen in the activity's frameLayout
 * container for a report screen, ClosingReportFragment or PaymentReportFragment, with a fade. The
 * Back key is caught on the root view and opens the Drawer activity. onCreateView inflates the
 * layout and finds both cards before calling setupListeners, which needs v and the cards already
 * set.
 */
package project.shrimaapitambara.subhadra.Fragments.payout;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Main.Drawer;

public class PayoutReportFragment extends Fragment {
    View v;
    Preferences pref;
    CustomLoader loader;
    /**
     * Static, so the last chosen screen and its class are shared by every instance of this
     * fragment rather than held per instance.
     */
    public static Fragment fragment;
    public static Class fragmentClass;
    JSONObject jsonObject;
    JSONArray jsonArray = null;
    private CardView cardClosing, cardPayment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_payout_report, container, false);

        pref = new Preferences(getActivity());

        loader = new CustomLoader(getActivity(),
                android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);


        cardClosing = (CardView)v.findViewById(R.id.card_1);
        cardPayment = (CardView)v.findViewById(R.id.card_2);
        setupListeners();

        return v;
    }


    private void setupListeners(){

        cardClosing.setOnClickListener(view -> {
            Log.e("click ","");
            try {
                fragmentClass = ClosingReportFragment.class;
                // newInstance calls the public no-argument constructor by reflection. A failure
                // there or in the transaction is caught and only logged, and the current screen
                // stays in place.
                fragment = (Fragment) fragmentClass.newInstance();

                final FragmentManager fragmentManager = getFragmentManager();
                // replace removes whatever sits in frameLayout and adds the new screen. No
                // addToBackStack is called, so Back does not come here through the fragment back
                // stack.
                fragmentManager.beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,
                                android.R.animator.fade_out)
                        .replace(R.id.frameLayout, fragment).commit();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("click ",""+e);
            }

        });

        cardPayment.setOnClickListener(view -> {
            Log.e("click ","");
            try {
                fragmentClass = PaymentReportFragment.class;
                fragment = (Fragment) fragmentClass.newInstance();

                final FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .setCustomAnimations(android.R.animator.fade_in,
                                android.R.animator.fade_out)
                        .replace(R.id.frameLayout, fragment).commit();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("click ",""+e);
            }

        });

        // A view gets key events only while it holds focus, so the root is made focusable in touch
        // mode and focused before the Back listener is set.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener((v, keyCode, event) -> {

            // Only the key-down half of Back is handled. Returning true consumes it, so the key
            // does not go on to the activity's own Back handling, while the key-up half returns
            // false.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && keyCode == KeyEvent.KEYCODE_BACK) {
                startActivity(new Intent(getActivity(),
                        Drawer.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                return true;
            } else {

                return false;
            }
        });

    }
}
