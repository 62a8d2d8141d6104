/*
 * Shows two report cards, each replacing this fragment in frameLayout with its screen, and sends
 * Back to a new Drawer activity.
 */
package project.shrimaapitambara.subhadra.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Customer.CustomerLedgerFilter;
import project.shrimaapitambara.subhadra.Installment.DueInstallmentDetails;
import project.shrimaapitambara.subhadra.Main.Drawer;

/**
 * Reports menu: one card opens the customer ledger search, the other the due installments. Back opens Drawer.
 */
public class ReportFragment extends Fragment {
    View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_report, container, false);
        // A new fragment is created on every tap, so no state carries over from an earlier visit.
        v.findViewById(R.id.cardLedger).setOnClickListener(view -> open(new CustomerLedgerFilter()));
        v.findViewById(R.id.cardDueInstallment).setOnClickListener(view -> open(new DueInstallmentDetails()));

        // The view needs focus for the key listener to receive Back.
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        // Only the key-down of Back is consumed; other keys return false and pass on.
        v.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                startActivity(new Intent(getActivity(), Drawer.class));
                getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                return true;
            }
            return false;
        });
        return v;
    }

    private void open(Fragment fragment) {
        try {
            // No back-stack entry is added, so the card screens are reached by replacement only.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(R.id.frameLayout, fragment).commit();
        } catch (Exception e) {
            // A failed transaction, such as a commit after the activity saved its state, is logged
            // and the screen stays as it was.
            Log.e("click ", "" + e);
        }
    }
}
