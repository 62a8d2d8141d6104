/*
 * Shows the details of the chain row last tapped in ChainList by copying that fragment's public
 * static fields into seven TextViews when the view is created. The back key replaces it with a
 * fresh ChainList. That new instance resets userid from preferences and repeats both fetches, so
 * it opens on the logged-in agent's chain rather than the agent chosen earlier.
 */
package project.shrimaapitambara.subhadra.Network;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import project.shrimaapitambara.mspr.R;

public class Chain_details extends Fragment {

    TextView tvAgentId, tvSponserName, tvPancardNo, tvRank, tvMobile, tvname, tvSponserId;

    View v;

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.chain_details, container, false);
        tvAgentId = (TextView) v.findViewById(R.id.tvAgentId);
        tvname = (TextView) v.findViewById(R.id.tvname);
        tvRank = (TextView) v.findViewById(R.id.tvRank);
        tvSponserId = (TextView) v.findViewById(R.id.tvSponserId);
        tvSponserName = (TextView) v.findViewById(R.id.tvSponserName);
        tvMobile = (TextView) v.findViewById(R.id.tvMobile);
        tvPancardNo = (TextView) v.findViewById(R.id.tvPancardNo);

        // The values are read once here, so they reflect the row tapped before this fragment was
        // created; later changes to the static fields do not update the screen.
        tvAgentId.setText(ChainList.AgentId);
        tvname.setText(ChainList.AgentName);
        tvRank.setText(ChainList.Rank);
        tvSponserId.setText(ChainList.SponserId);
        tvMobile.setText(ChainList.Mobile);
        tvPancardNo.setText(ChainList.Pancard);
        tvSponserName.setText(ChainList.SponserName);


        // Focus is required for the key listener to receive the back key.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        v.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                    // These are this class's own static fields, separate from ChainList's fields
                    // of the same names.
                    fragmentClass = ChainList.class;
                    try {
                        fragment = (Fragment) fragmentClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (fragment != null) {
                        FragmentManager fragmentManager = getFragmentManager();
                        // A new ChainList instance is committed, so its table is refetched rather
                        // than restored; it uses slide animations where ChainList's own back
                        // navigation fades.
                        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_left, R.anim.slide_right).replace(R.id.frameLayout, fragment).commit();
                    }
                    // Consuming the back press keeps the activity from also acting on it.
                    return true;
                }
                return false;
            }
        });

        return v;
    }

    public static Fragment fragment;
    public static Class fragmentClass;
}
