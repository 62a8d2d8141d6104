/*
 * Checks the plot sales screen: an agent's bookings listed in a RecyclerView, a tap opening a
 * dialog with one booking's details, the empty case, and leaving the screen while its load is
 * still running. plotSales logs in, shows PlotSaleFragment and lays the list out so every row has
 * a view holder. The other tests then read rows, and the latest dialog, through Robolectric's
 * shadows.
 */
package project.shrimaapitambara.subhadra.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Main.Drawer;

public class PlotSaleTest extends AppTest {

    private static RecyclerView plotSales(String agentId) {
        Drawer drawer = loginAs(agentId, "Agent");
        // Clears the toasts recorded so far, so only those raised after the login are left to
        // read.
        ShadowToast.reset();
        View root = show(drawer, new PlotSaleFragment()).getView();
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        // A 5000-pixel-tall layout makes the RecyclerView create holders for all rows, so
        // findViewHolderForAdapterPosition finds each of the three.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    // seed: MSPR001 booked B001 (C001, plot 101 in A), B002 (C002, plot 103 in A, 2026-05-15), B008 (C001, plot 204 in B)
    @Test
    public void agentsBookingsAreListedAndATapShowsTheDetails() {
        RecyclerView rv = plotSales("MSPR001");
        assertEquals(3, rv.getAdapter().getItemCount());
        String[][] rows = {{"B001", "C001", "A"}, {"B002", "C002", "A"}, {"B008", "C001", "B"}};
        for (int i = 0; i < rows.length; i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(rows[i][0], text(item, R.id.tvBookingId));
            assertEquals(rows[i][1], text(item, R.id.tvCustomerId));
            assertEquals(rows[i][2], text(item, R.id.tvBlock));
        }

        // Index 1 is B002 in the order above; its cardview is the tappable view.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardview).performClick();
        settle();
        // The details appear in a Dialog, so they are read from its window's decor view rather
        // than from the fragment.
        Dialog popup = ShadowDialog.getLatestDialog();
        View d = popup.getWindow().getDecorView();
        assertEquals("B002", text(d, R.id.tvBookingId));
        assertEquals("Shri Maa Enclave", text(d, R.id.tvProjectname));
        assertEquals("C002", text(d, R.id.tvCustomerId));
        assertEquals("Sunita Devi", text(d, R.id.tvCustomerName));
        assertEquals("A", text(d, R.id.tvBlockname));
        assertEquals("103", text(d, R.id.tvPlotNo));
        assertEquals("15-May-2026", text(d, R.id.tvDate));
    }

    @Test
    public void agentWithoutBookingsSeesNoRecords() {
        RecyclerView rv = plotSales("MSPR007");
        assertEquals("No records found", toast());
        // With no bookings no adapter is ever set, so getAdapter stays null.
        assertNull(rv.getAdapter());
    }

    @Test
    public void leavingBeforeTheListArrivesKeepsTheAppRunning() {
        Drawer drawer = loginAs("MSPR007", "Agent"); // no bookings: the reply asks for a toast
        // commitNow without settle starts the list request but does not yet handle its reply.
        drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new PlotSaleFragment()).commitNow();
        // The dialog shown at this moment is the loading one, kept to check later that it was
        // closed.
        Dialog loader = ShadowDialog.getLatestDialog();
        drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new ReportFragment()).commitNow();
        settle();
        // The reply, here one asking for a toast, is handled after the screen is gone; it must
        // neither leave the loader open nor change the screen.
        assertEquals(false, loader.isShowing());
        assertEquals(ReportFragment.class, current(drawer).getClass());
    }
}
