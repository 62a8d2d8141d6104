/*
 * Checks plot search opened from the Drawer's navigation list. FilterFragment takes a criterion
 * plus up to two spinner picks and opens PlotDetailsFragment with the matching seed plots as
 * cards; Back returns to the filter, missing picks raise prompts, and a tapped card sends an
 * enquiry that the stub server records. The spinner, search, card and enquiry helpers are shared
 * with PlotAvailabilityTest. WebService.baseUrl and PlotDetailsFragment's fields are static, so
 * tests that change them set them back.
 */
package project.shrimaapitambara.subhadra.Fragments;

import static org.junit.Assert.assertEquals;
import static project.shrimaapitambara.subhadra.Main.PlotAvailabilityTest.cards;
import static project.shrimaapitambara.subhadra.Main.PlotAvailabilityTest.enquire;
import static project.shrimaapitambara.subhadra.Main.PlotAvailabilityTest.pick;
import static project.shrimaapitambara.subhadra.Main.PlotAvailabilityTest.plotNos;
import static project.shrimaapitambara.subhadra.Main.PlotAvailabilityTest.search;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Main.Drawer;

/** Plot search in the Drawer: FilterFragment -> PlotDetailsFragment, Back, and the enquiry form. */
public class PlotSearchTest extends AppTest {

    /**
     * Item 2 of navList is clicked directly; the FilterFragment assertion fails the test if that
     * position leads elsewhere.
     */
    private Drawer openSearch() {
        Drawer drawer = loginAs("MSPR002", "Suresh Sharma");
        ((ListView) drawer.findViewById(R.id.navList)).performItemClick(null, 2, 2); // "Plot Search"
        assertEquals(FilterFragment.class, current(drawer).getClass());
        return drawer;
    }

    /** Searches on the current FilterFragment and returns the cards PlotDetailsFragment lists. */
    private static List<String> listed(Drawer drawer, int criterion, int project, int second) {
        search(current(drawer).getView(), criterion, project, second);
        assertEquals(PlotDetailsFragment.class, current(drawer).getClass());
        return cards(current(drawer).getView().findViewById(R.id.recyclerview));
    }

    @Test
    public void eachCriterionListsTheMatchingSeedPlotsAndBackReturnsToTheSearch() {
        // These statics of PlotDetailsFragment outlive a single test in the same JVM, so they are
        // cleared to start from the state the app starts in.
        PlotDetailsFragment.fragmentClass = null; // as when the app starts
        PlotDetailsFragment.fragment = null;
        Drawer drawer = openSearch();
        // Criterion 0 takes no project or second pick and lists all sixteen seed plots.
        assertEquals("101 102 103 104 201 202 203 204 301 302 303 401 402 501 502 503", plotNos(listed(drawer, 0, -1, -1)));
        pressBack(drawer);
        assertEquals(FilterFragment.class, current(drawer).getClass());
        assertEquals("501 502 503", plotNos(listed(drawer, 1, 3, -1))); // Subhadra City
        pressBack(drawer);
        // Each expected card holds project, size with block and plot, plot type, rate and status;
        // criterion 2 with project 1 and block 2 keeps only block B of Shri Maa Enclave.
        assertEquals(List.of("Shri Maa Enclave|1000 sq. ft, B Block ,Plot No 201|Residential|\u20B91100 (per sq. ft.)|Booked",
                "Shri Maa Enclave|1400 sq. ft, B Block ,Plot No 202|Corner|\u20B91250 (per sq. ft.)|Available",
                "Shri Maa Enclave|1000 sq. ft, B Block ,Plot No 203|Residential|\u20B91100 (per sq. ft.)|Hold By Client",
                "Shri Maa Enclave|1000 sq. ft, B Block ,Plot No 204|Residential|\u20B91000 (per sq. ft.)|Booked"),
                listed(drawer, 2, 1, 2)); // Shri Maa Enclave, block B
        pressBack(drawer);
        assertEquals("301 402", plotNos(listed(drawer, 3, 2, 2))); // Pitambara Greens, Commercial
        pressBack(drawer);
        assertEquals("102 202", plotNos(listed(drawer, 4, 1, 1))); // Shri Maa Enclave, Available
        pressBack(drawer);
        assertEquals(FilterFragment.class, current(drawer).getClass());

        // A search with no match shows a toast and stays on the filter instead of opening an empty
        // list.
        search(current(drawer).getView(), 3, 3, 2); // Subhadra City has no Commercial plot
        assertEquals("No records found", toast());
        assertEquals(FilterFragment.class, current(drawer).getClass());
    }

    @Test
    public void aFilterLeftAtItsPromptIsAskedFor() {
        View root = current(openSearch()).getView();
        // Position 0 of each spinner is its prompt, so each criterion asks for its own missing
        // pick.
        search(root, 1, 0, -1);
        assertEquals("Please Select Project Name", toast());
        search(root, 2, 1, 0);
        assertEquals("Please Select Block", toast());
        search(root, 3, 1, 0);
        assertEquals("Please Select Plot Type", toast());
        search(root, 4, 1, 0);
        assertEquals("Please Select Status", toast());
    }

    @Test
    public void tappingAPlotSendsAnEnquiryForThatPlot() {
        Drawer drawer = openSearch();
        listed(drawer, 4, 1, 2); // Shri Maa Enclave, Booked: 103 201 204
        // The stub server records each enquiry it receives; the count before the tap locates the
        // new one.
        int before = server.enquiries.size();
        // Card 2 is plot 204, the third of the three booked plots.
        Dialog form = enquire(current(drawer).getView().findViewById(R.id.recyclerview), 2, "Asha Rani");
        assertEquals("Thank you for contact with us. We will contact you in short time.", toast());
        assertEquals(false, form.isShowing());
        assertEquals(before + 1, server.enquiries.size());
        // The enquiry sent carries the typed name and the plot number of the tapped card.
        assertEquals("Asha Rani", server.enquiries.get(before).optString("name"));
        assertEquals("204", server.enquiries.get(before).optString("plotno"));
    }

    @Test
    public void aBlockListThatFailsToLoadAsksForABlock() {
        Drawer drawer = openSearch();
        View root = current(drawer).getView();
        pick(root, R.id.spinner, 2);
        pick(root, R.id.spinnerProject, 1); // Shri Maa Enclave: blocks A, B
        // Block B is picked from the first project's loaded blocks, so it must not survive a later
        // failed load.
        pick(root, R.id.spinnerBlock, 2);
        // closedUrl makes the block request for the next project fail; the URL is set back before
        // submitting, so only that load is affected.
        WebService.baseUrl = closedUrl();
        pick(root, R.id.spinnerProject, 2); // its blocks cannot be had
        WebService.baseUrl = server.url();
        click(root, R.id.tvSubmit);
        // After the failed load no block is selected, so submit asks for one.
        assertEquals("Please Select Block", toast());
        assertEquals(FilterFragment.class, current(drawer).getClass());
    }

    @Test
    public void leavingBeforeTheEnquiryIsAnsweredKeepsTheAppRunning() {
        Drawer drawer = openSearch();
        listed(drawer, 4, 1, 2); // Shri Maa Enclave, Booked: 103 201 204
        RecyclerView rv = current(drawer).getView().findViewById(R.id.recyclerview);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.etName)).setText("Asha Rani");
        ((EditText) form.findViewById(R.id.etMobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.etEnquiry)).setText("Is it east facing?");
        int before = server.enquiries.size();
        // performClick without settle sends the enquiry; the latest dialog right after it is the
        // loader, kept to check it closes.
        form.findViewById(R.id.btnSubmit).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        form.dismiss();
        // The form is dismissed and the screen replaced before settle lets the reply be handled.
        drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new FilterFragment()).commitNow();
        settle();
        // The enquiry still reaches the server once, and its late reply neither leaves the loader
        // showing nor changes the screen.
        assertEquals(before + 1, server.enquiries.size());
        assertEquals(false, loader.isShowing());
        assertEquals(FilterFragment.class, current(drawer).getClass());
    }
}
