/*
 * Checks the chain list screen against the seed sponsor tree. The logged-in agent's whole downline
 * fills the table, and picking an agent from the spinner narrows it to that agent's downline. A
 * row tap opens Chain_details and back returns to the list. Leaving before the list arrives must
 * leave the loader closed and the next screen current. table and join read the screen's
 * TableLayout and TextViews into pipe-joined strings.
 */
package project.shrimaapitambara.subhadra.Network;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Fragments.ReportFragment;
import project.shrimaapitambara.subhadra.Main.Drawer;

/** Seed sponsor tree: MSPR001 -> 002 (-> 004, 005), 003 (-> 006, 007). */
public class ChainTest extends AppTest {

    private static TableLayout table(View screen) {
        return screen.findViewById(R.id.tableLayout);
    }

    /**
     * With no ids, it joins every child of g in order, as for a table row. With ids, it joins
     * those views, found anywhere under g, in the order given.
     */
    private static String join(ViewGroup g, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < (ids.length > 0 ? ids.length : g.getChildCount()); i++)
            s.append(i == 0 ? "" : "|").append(((TextView) (ids.length > 0 ? g.findViewById(ids[i]) : g.getChildAt(i))).getText());
        return s.toString();
    }

    @Test
    public void downlineFillsTableAndPickedAgentShowsHisChain() {
        View v = show(loginAs("MSPR001", "Ramesh Kumar"), new ChainList()).getView();
        // The heading row plus MSPR001's six downline agents, MSPR002 to MSPR007.
        assertEquals(1 + 6, table(v).getChildCount());
        assertEquals("1|MSPR002|Suresh Sharma|MSPR001|Ramesh Kumar|9800000002|Manager|BCDPS2345B", join((ViewGroup) table(v).getChildAt(1)));

        Spinner agents = v.findViewById(R.id.spinner);
        // BindAgent lists the agent and then his downline depth first. With one entry ahead of
        // them, position 5 is MSPR003 and position 3 is MSPR004.
        agents.setSelection(5); // Pooja Singh
        settle();
        // The heading plus MSPR006 and MSPR007, the two agents under MSPR003.
        assertEquals(1 + 2, table(v).getChildCount());
        assertEquals("2|MSPR007|Neha Mishra|MSPR003|Pooja Singh|9800000007|Associate|GHIPM7890G", join((ViewGroup) table(v).getChildAt(2)));

        agents.setSelection(3); // Anita Verma, no downline
        settle();
        assertEquals(View.VISIBLE, v.findViewById(R.id.noRecord).getVisibility());
        // With no downline, the table is emptied entirely, heading row included.
        assertEquals(0, table(v).getChildCount());
    }

    @Test
    public void rowTapOpensDetailsAndBackReturnsToChain() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        // Child 5 is the fifth data row, in the depth-first order MSPR002, 004, 005, 003, 006, so
        // the tap opens MSPR006.
        table(show(drawer, new ChainList()).getView()).getChildAt(5).performClick();
        assertEquals(Chain_details.class, current(drawer).getClass());
        assertEquals("MSPR006|Deepak Yadav|Executive|MSPR003|Pooja Singh|9800000006|FGHPY6789F", join((ViewGroup) current(drawer).getView(),
                R.id.tvAgentId, R.id.tvname, R.id.tvRank, R.id.tvSponserId, R.id.tvSponserName, R.id.tvMobile, R.id.tvPancardNo));

        pressBack(drawer);
        assertEquals(ChainList.class, current(drawer).getClass());
        // After back, the list holds all six agents again, plus the heading.
        assertEquals(1 + 6, table(current(drawer).getView()).getChildCount());
    }

    @Test
    public void leavingBeforeTheChainArrivesKeepsTheAppRunning() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        // Both replacements are committed with commitNow inside whileQueueHeld, so ChainList is
        // replaced while the queue is held. The result must print as "[]".
        assertEquals("[]", whileQueueHeld(() -> {
            drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new ChainList()).commitNow();
            drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new ReportFragment()).commitNow();
        }).toString());
        // The latest dialog is taken to be the ChainList loader, and it must be closed even though
        // its screen left early.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
        assertEquals(ReportFragment.class, current(drawer).getClass());
    }
}
