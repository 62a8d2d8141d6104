/*
 * Shows one agent's record on a read-only screen. It takes every value from static fields that
 * AgentListFragment fills when a list row is tapped, so those fields must be set before this view
 * is created. The view is inflated, then its text views are looked up and filled in one pass, and
 * a back-key listener swaps a new AgentListFragment into the same frame layout.
 */
package project.shrimaapitambara.subhadra.AgentDetails;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import project.shrimaapitambara.mspr.R;

@SuppressWarnings("ALL")
public class AgentDetailsFragment extends Fragment {
    View v;
    /**
     * Static, so the class and instance chosen for back navigation are shared across every
     * instance of this fragment.
     */
    public static Class fragmentClass;
    public static Fragment fragment;
    TextView tvSponserId,tvName,tvAgentId,tvDob,tvAddress,tvPancard,tvmobile,tvEmail,tvBankName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.agent_details, container, false);

        fn_objectRegister();

        return v;
    }

    //Object Register Function
    void fn_objectRegister(){

        tvSponserId = v.findViewById(R.id.tvSponserId);
        tvName = v.findViewById(R.id.tvName);
        tvAgentId = v.findViewById(R.id.tvAgentId);
        tvDob = v.findViewById(R.id.tvDob);
        tvAddress = v.findViewById(R.id.tvAddress);
        tvmobile= v.findViewById(R.id.tvmobile);
        tvEmail= v.findViewById(R.id.tvEmail);
        tvPancard=v.findViewById(R.id.tvPancard);
        tvBankName=v.findViewById(R.id.tvBankName);


        tvSponserId.setText((AgentListFragment.SponsorId));
        tvName.setText((AgentListFragment.agentname));
        tvAgentId.setText((AgentListFragment.agentid));

        // dob must be non-null because split is called on it; only the text before the first space
        // is shown, so "day time" shows "day", and a value with no space is shown whole.
        String[] splited = AgentListFragment.dob.split(" ");
        tvDob.setText(splited[0]);


        tvAddress.setText((AgentListFragment.address));
        tvmobile.setText((AgentListFragment.mobile));
        tvEmail.setText((AgentListFragment.email));
        tvPancard.setText((AgentListFragment.pancardno));
        tvBankName.setText((AgentListFragment.bankname));

//back key
        v.setFocusableInTouchMode(true);
        // The root view has to be focusable and focused to receive key events; without this the
        // listener below never sees the back key.
        v.requestFocus();v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Back builds a new list fragment rather than popping a back stack;
                            // newInstance needs a public no-argument constructor, and a failure is
                            // only printed.
                            fragmentClass=AgentListFragment.class;
                            try {
                                fragment = (Fragment) fragmentClass.newInstance();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (fragment != null) {
                                FragmentManager fragmentManager = getFragmentManager();
                                fragmentManager.beginTransaction().
                                        setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out).
                                        replace(R.id.frameLayout, fragment).commit();
                            }
                            // Returning true consumes the key-down so the back key is not handled
                            // twice; other keys and key-up events fall through as unhandled.
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

    }
}
