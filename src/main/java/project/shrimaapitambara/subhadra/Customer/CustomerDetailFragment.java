/*
 * Shows one customer's details and goes back to a new CustomerListFragment when Back is pressed.
 * The values come from static fields of CustomerListFragment, which must be set before this view
 * is created. onCreateView fills each TextView, then gives the root view focus so its key listener
 * can catch Back; the listener replaces the fragment in R.id.frameLayout with the list.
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

public class CustomerDetailFragment extends Fragment{
    TextView tvCustomerId,tvCname,tvGender,tvdob,tvAddress,tvmobile,tvEmail,tvCity,tvstate,tvDate;
    View v;

    /**
     * Static, so every instance shares them; the Back handler assigns both before it uses them.
     */
    public static Fragment fragment = null;
    public static Class fragmentClass = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.customerdetail, container, false);

        tvCustomerId=(TextView)v.findViewById(R.id.tvCustomerId);
        tvCname=(TextView)v.findViewById(R.id.tvCname);
        tvGender=(TextView)v.findViewById(R.id.tvGender);
        tvdob=(TextView)v.findViewById(R.id.tvdob);
        tvAddress=(TextView)v.findViewById(R.id.tvAddress);
        tvCity=(TextView)v.findViewById(R.id.tvCity);
        tvstate=(TextView)v.findViewById(R.id.tvstate);
        tvmobile=(TextView)v.findViewById(R.id.tvmobile);
        tvEmail=(TextView)v.findViewById(R.id.tvEmail);
        tvDate=(TextView)v.findViewById(R.id.tvDate);

        tvCustomerId.setText(CustomerListFragment.Ccustomerid);
        tvCname.setText(CustomerListFragment.Ccustomername);
        // Any value other than male or female, in any letter case, shows an empty gender: for
        // example "FEMALE" is shown as it is, while "other" is cleared.
        if(CustomerListFragment.Cgender.equalsIgnoreCase("male")||CustomerListFragment.Cgender.equalsIgnoreCase("female")){
            tvGender.setText(CustomerListFragment.Cgender);
        }else{
            tvGender.setText("");
        }

        tvdob.setText(CustomerListFragment.Cdob);
        tvAddress.setText(CustomerListFragment.Caddress);
        tvCity.setText(CustomerListFragment.Ccity);
        tvstate.setText(CustomerListFragment.Cstate);
        tvmobile.setText(CustomerListFragment.Cmobile);
        tvEmail.setText(CustomerListFragment.Cemail);
        tvDate.setText(CustomerListFragment.Cdate);
        // The root view must be focusable and focused, otherwise key events go to another view and
        // the Back handler never runs.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event acts, so one press makes one replacement rather than a
                // second one on key-up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        fragmentClass = CustomerListFragment.class;
                        try {
                            // A failed instantiation prints the trace; the null check below then
                            // skips the transaction when no fragment has been set.
                            fragment = (Fragment) fragmentClass.newInstance();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (fragment != null) {


                            FragmentManager fragmentManager = getFragmentManager();
                            fragmentManager.beginTransaction().setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).replace(R.id.frameLayout, fragment).commit();

                        }
                        // Returning true consumes Back, so the activity does not also handle it.
                        return true;
                    }
                }
                return false;
            }
        });
        return v;
    }
}
