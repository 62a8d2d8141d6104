/*
 * Drives the customer search screen and checks what it lists for agent MSPR001 and for MSPR007,
 * who has no customers. Each test logs in through the inherited AppTest helpers, shows a
 * CustomerFilter in the Drawer, picks a criterion on its spinner and submits. listed then reads
 * the CustomerListFragment that the submit opens. The drawer field is set by search and read by
 * listed, so search must run before listed. The static pick and row helpers are reused by
 * LedgerTest.
 */
package project.shrimaapitambara.subhadra.Customer;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Main.Drawer;

/** Customer search of MSPR001, whose customers are C001 (joined 2025-06-05) and C002 (joined 2026-05-10). */
public class CustomerTest extends AppTest {
    /**
     * Set by search, or directly in a test, and read by listed to find the screen shown now.
     */
    private Drawer drawer;

    /**
     * criterion is a position on the search-type spinner: 0 lists all, 1 searches by customer id,
     * 2 by date range, as the tests below use them.
     */
    private View search(int criterion) {
        drawer = loginAs("MSPR001", "Ramesh Kumar");
        View v = show(drawer, new CustomerFilter()).getView();
        pick(v, R.id.spinner, criterion);
        return v;
    }

    static void pick(View v, int spinnerId, int position) {
        ((Spinner) v.findViewById(spinnerId)).setSelection(position);
        // settle follows each selection so the next assertion reads the screen after the selection
        // has been handled.
        settle();
    }

    private List<String> listed() {
        // Fails here, before any row is read, when a submit stayed on the filter.
        assertEquals(CustomerListFragment.class, current(drawer).getClass());
        RecyclerView rv = current(drawer).getView().findViewById(R.id.recyclerview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View r = row(rv, i);
            // One string per row: the four text views joined by single spaces, in the order the
            // tests compare them.
            rows.add(String.join(" ", text(r, R.id.tvCustomerName), text(r, R.id.tvEmail), text(r, R.id.tvMobile), text(r, R.id.tvAdddate)));
        }
        return rows;
    }

    static View row(RecyclerView rv, int i) {
        // RecyclerView only creates view holders for rows inside its laid-out area; a
        // 30000-pixel-tall layout makes every row exist, so findViewHolderForAdapterPosition does
        // not return null for rows below the first screen.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void allListsTheAgentsCustomersAndATapOpensTheDetailsAndBackReturns() {
        View v = search(0);
        click(v, R.id.tvSubmit);
        assertEquals(List.of("Amit Tiwari C001 9810000001 14-Feb-1985", "Sunita Devi C002 9810000002 22-Aug-1990"), listed());

        // Row 1 is C002, the second of the two listed; rlMain is the tappable part of the row.
        row(current(drawer).getView().findViewById(R.id.recyclerview), 1).findViewById(R.id.rlMain).performClick();
        assertEquals(CustomerDetailFragment.class, current(drawer).getClass());
        View d = current(drawer).getView();
        assertEquals(List.of("C002", "Sunita Devi", "Female", "22-Aug-1990", "7 Station Road", "sunita@example.com", "10-May-2026"),
                List.of(text(d, R.id.tvCustomerId), text(d, R.id.tvCname), text(d, R.id.tvGender), text(d, R.id.tvdob),
                        text(d, R.id.tvAddress), text(d, R.id.tvEmail), text(d, R.id.tvDate)));

        // Back from the details must return to the list with both rows still there.
        pressBack(drawer);
        assertEquals(2, listed().size());
    }

    @Test
    public void customerIdListsThePickedOneAndAsksForAPick() {
        View v = search(1);
        click(v, R.id.tvSubmit);
        assertEquals("Please Select Customer Id", toast());
        assertEquals(CustomerFilter.class, current(drawer).getClass());
        pressBack(drawer);
        next(drawer, Drawer.class);

        pick(v, R.id.spinnerId, 2); // Select Id, Amit Tiwari/C001, Sunita Devi/C002
        click(v, R.id.tvSubmit);
        assertEquals(List.of("Sunita Devi C002 9810000002 22-Aug-1990"), listed());
    }

    @Test
    public void customerIdAsksForAPickWhenTheAgentHasNoCustomers() {
        drawer = loginAs("MSPR007", "Neha Mishra");
        View v = show(drawer, new CustomerFilter()).getView();
        // MSPR007 has no customers, so loading the id list already shows this toast before any
        // criterion is picked.
        assertEquals("No records found", toast());
        pick(v, R.id.spinner, 1);
        click(v, R.id.tvSubmit);
        assertEquals("Please Select Customer Id", toast());
        assertEquals(CustomerFilter.class, current(drawer).getClass());
    }

    @Test
    public void dateBetweenListsThoseWhoJoinedInTheRange() {
        View v = search(2);
        // both dates start at today: nobody of MSPR001 joined today
        click(v, R.id.tvSubmit);
        assertEquals("No records found", toast());
        assertEquals(CustomerFilter.class, current(drawer).getClass());

        // The to-date stays at today and the range now starts at 2026-01-01, so C002, who joined
        // 2026-05-10, falls inside and C001, who joined 2025-06-05, does not.
        pickDate(v.findViewById(R.id.llFromDate), 2026, 1, 1);
        click(v, R.id.tvSubmit);
        assertEquals(List.of("Sunita Devi C002 9810000002 22-Aug-1990"), listed());
    }
}
