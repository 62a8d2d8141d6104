/*
 * Robolectric tests that drive the agent search screen against the seeded stub service, logged in
 * as MSPR001. The search helper sets the spinners and an optional date range on a new
 * FilterFragment, submits, and reads the agent ids back from the resulting list rows. The tests
 * cover the three criteria, opening an agent's details, Back navigation, and the empty-id and
 * no-results messages.
 */
package project.shrimaapitambara.subhadra.AgentDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Main.Drawer;

/** MSPR001's downline in the seed, depth first: 002, 004, 005, 003, 006, 007. */
public class AgentSearchTest extends AppTest {

    /** From a fresh filter screen (range: from y, m, d, to y, m, d): the agent ids listed, or null. */
    private static String search(Drawer drawer, int criterion, int agentId, int... range) {
        // A new fragment on each call; show waits until its id list has loaded, so the spinnerId
        // positions exist.
        View v = show(drawer, new FilterFragment()).getView();
        ((Spinner) v.findViewById(R.id.spinner)).setSelection(criterion);
        ((Spinner) v.findViewById(R.id.spinnerId)).setSelection(agentId);
        if (range.length > 0) {
            pickDate(v.findViewById(R.id.llFromDate), range[0], range[1], range[2]);
            pickDate(v.findViewById(R.id.llToDate), range[3], range[4], range[5]);
        }
        click(v, R.id.tvSubmit);
        // A toast or a failed request leaves the filter screen in place, which the tests see as
        // null.
        if (!(current(drawer) instanceof AgentListFragment)) return null;
        String ids = "";
        // Each row's tvEmail text is read as that agent's id, and the ids are joined with commas
        // in list order.
        for (int i = 0; i < list(drawer).getAdapter().getItemCount(); i++) ids += (i == 0 ? "" : ",") + text(item(drawer, i), R.id.tvEmail);
        return ids;
    }

    private static RecyclerView list(Drawer drawer) {
        RecyclerView rv = current(drawer).getView().findViewById(R.id.recyclerview);
        // Measuring and laying out tall enough binds every row, so
        // findViewHolderForAdapterPosition finds a holder for each one.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    private static View item(Drawer drawer, int i) {
        return list(drawer).findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void allListsDownlineAndTapOpensDetailsThenBackReturns() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        assertEquals("MSPR002,MSPR004,MSPR005,MSPR003,MSPR006,MSPR007", search(drawer, 0, 0));
        assertEquals("Suresh Sharma", text(item(drawer, 0), R.id.tvName));

        // Row 2 in seed order is MSPR005, whose details are checked next.
        item(drawer, 2).findViewById(R.id.rlMain).performClick();
        assertEquals(AgentDetailsFragment.class, current(drawer).getClass());
        View d = current(drawer).getView();
        String shown = "";
        for (int id : new int[] {R.id.tvAgentId, R.id.tvName, R.id.tvSponserId, R.id.tvDob, R.id.tvmobile, R.id.tvBankName}) shown += text(d, id) + "|";
        assertEquals("MSPR005|Vikas Gupta|MSPR002|02-Nov-1992|9800000005|State Bank of India|", shown);

        // The first Back returns to the unchanged six-row list, the second to the filter screen.
        pressBack(drawer);
        assertEquals(AgentListFragment.class, current(drawer).getClass());
        assertEquals(6, list(drawer).getAdapter().getItemCount());
        pressBack(drawer);
        assertEquals(FilterFragment.class, current(drawer).getClass());
    }

    @Test
    public void agentIdAndJoiningDateRangeNarrowTheList() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        assertEquals("MSPR004", search(drawer, 1, 3)); // "Select Id", Ramesh, Suresh, Anita
        assertEquals("MSPR005,MSPR006", search(drawer, 2, 0, 2026, 1, 1, 2026, 6, 30));

        // Agent Id with the placeholder selected is rejected before any request is sent.
        assertNull(search(drawer, 1, 0));
        assertEquals("Please Select Agent Id", toast());
        // Back on the filter screen starts a Drawer; next asserts that, and the search below still
        // runs in the first drawer.
        pressBack(drawer);
        next(drawer, Drawer.class);
        assertNull(search(drawer, 2, 0, 2023, 1, 1, 2023, 12, 31));
        assertEquals("No records found", toast());
    }
}
