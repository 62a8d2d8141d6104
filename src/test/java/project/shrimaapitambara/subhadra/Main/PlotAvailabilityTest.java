/*
 * Walks the plot availability screen that Login links to before any login: the five search
 * criteria, the plot cards they list, the prompts when a filter is left unset, lookups that fail,
 * and the enquiry dialog a card opens. search and pick set spinners by position, cards lays out
 * the result list and reads each card as text, and plotNos reduces that to plot numbers. Failures
 * come from pointing WebService.baseUrl at closedUrl() for one request and then back at the
 * server. One test instead holds the screen's background lookups and runs them one at a time.
 */
package project.shrimaapitambara.subhadra.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Extra.WebService;

/** Plot availability before login: Login's link, the five criteria, the plot list and the enquiry form. */
public class PlotAvailabilityTest extends AppTest {

    private PlotAvailabilityActivity open() {
        // Each call builds a fresh Login, so every test starts with its own
        // PlotAvailabilityActivity, taken from what Login started.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login.getWindow().getDecorView(), R.id.tvPlotAvailability);
        return next(login, PlotAvailabilityActivity.class);
    }

    /** Picks criterion and filters (spinner positions; -1 leaves a spinner alone), then presses Submit. */
    public static void search(View root, int criterion, int project, int second) {
        pick(root, R.id.spinner, criterion);
        pick(root, R.id.spinnerProject, project);
        // The array is indexed by criterion: 2 uses the block spinner, 3 plot type and 4 status.
        // The zeros for criteria 0 and 1 are never read, because of the criterion >= 2 check.
        int[] seconds = {0, 0, R.id.spinnerBlock, R.id.spinnerPlotType, R.id.spinnerStatus};
        if (criterion >= 2) pick(root, seconds[criterion], second);
        click(root, R.id.tvSubmit);
    }

    public static void pick(View root, int id, int position) {
        // A negative position leaves the spinner as it is, which lets search skip filters a
        // criterion does not use.
        if (position < 0) return;
        ((Spinner) root.findViewById(id)).setSelection(position);
        // Settling after each choice lets the work a selection starts finish before the next
        // spinner is set, such as loading the chosen project's blocks.
        settle();
    }

    /** Each card as "project|details|type|rate|status", checking the status colour on the way. */
    public static List<String> cards(RecyclerView rv) {
        // A 1080 by 30000 layout is tall enough for every card to bind, so
        // findViewHolderForAdapterPosition finds a holder at each position. A shorter list would
        // leave later cards unbound and give null there.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 30000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View card = rv.findViewHolderForAdapterPosition(i).itemView;
            String status = text(card, R.id.tvStatus);
            // Any status other than Available, Booked or Registry, such as Hold, is expected in
            // orange.
            int colour = status.equals("Available") ? R.color.greenprice : status.equals("Booked") ? R.color.red_700
                    : status.equals("Registry") ? R.color.pink_400 : R.color.orange_500;
            // The status text is the assertion message, so a failure names the card's status.
            assertEquals(status, card.getResources().getColor(colour), ((TextView) card.findViewById(R.id.tvStatus)).getCurrentTextColor());
            out.add(text(card, R.id.tvProjectName) + "|" + text(card, R.id.tvProjectDetails) + "|" + text(card, R.id.tvPlotType)
                    + "|" + text(card, R.id.tvRate) + "|" + status);
        }
        return out;
    }

    /** The plot numbers of the cards, in order. */
    public static String plotNos(List<String> cards) {
        StringBuilder s = new StringBuilder();
        // The pattern keeps the word after "Plot No " up to the next "|", so ", D Block ,Plot No
        // 401|Residential|..." gives "401". Cards are joined with single spaces.
        for (String c : cards) s.append(s.length() == 0 ? "" : " ").append(c.replaceAll(".*Plot No (\\w+)\\|.*", "$1"));
        return s.toString();
    }

    private List<String> listed(PlotAvailabilityActivity avail) {
        // Each successful search is expected to start PlotDetailsFragmentActivity, whose recycler
        // view holds the results.
        return cards(next(avail, PlotDetailsFragmentActivity.class).findViewById(R.id.recyclerview));
    }

    @Test
    public void eachCriterionListsTheMatchingSeedPlotsWithStatusColours() {
        PlotAvailabilityActivity avail = open();
        View root = avail.getWindow().getDecorView();
        search(root, 0, -1, -1);
        // Criterion 0 ignores project and filters and lists all sixteen seed plots.
        assertEquals("101 102 103 104 201 202 203 204 301 302 303 401 402 501 502 503", plotNos(listed(avail)));
        search(root, 1, 1, -1); // Shri Maa Enclave
        assertEquals("101 102 103 104 201 202 203 204", plotNos(listed(avail)));
        search(root, 2, 2, 2); // Pitambara Greens, block D
        // The details text carries area, block and plot number together. The rate carries the
        // rupee sign and "(per sq. ft.)".
        assertEquals(List.of("Pitambara Greens|1500 sq. ft, D Block ,Plot No 401|Residential|\u20B9900 (per sq. ft.)|Registry",
                "Pitambara Greens|1000 sq. ft, D Block ,Plot No 402|Commercial|\u20B92400 (per sq. ft.)|Hold"), listed(avail));
        search(root, 3, 1, 3); // Shri Maa Enclave, Corner
        assertEquals("103 202", plotNos(listed(avail)));
        search(root, 4, 3, 5); // Subhadra City, Hold By Client
        assertEquals(List.of("Subhadra City|1250 sq. ft, E Block ,Plot No 503|Corner|\u20B9950 (per sq. ft.)|Hold By Client"), listed(avail));
        search(root, 4, 1, 2); // Shri Maa Enclave, Booked
        assertEquals("103 201 204", plotNos(listed(avail)));

        // StubWebService's flag is false when no plot matches, and the screen then shows a toast
        // rather than starting the list.
        search(root, 4, 3, 3); // Subhadra City has no Registry plot
        assertEquals("No records found", toast());
        assertNull(shadowOf(avail).getNextStartedActivity());
    }

    @Test
    public void aFilterLeftAtItsPromptIsAskedFor() {
        PlotAvailabilityActivity avail = open();
        View root = avail.getWindow().getDecorView();
        // Position 0 on a spinner is its prompt. The project is checked before the second filter,
        // so (4, 0, 1) asks for the project, not the status.
        search(root, 1, 0, -1);
        assertEquals("Please Select Project Name", toast());
        search(root, 2, 1, 0);
        assertEquals("Please Select Block", toast());
        search(root, 3, 1, 0);
        assertEquals("Please Select Plot Type", toast());
        search(root, 4, 0, 1);
        assertEquals("Please Select Project Name", toast());
        search(root, 4, 1, 0);
        assertEquals("Please Select Status", toast());
        assertNull(shadowOf(avail).getNextStartedActivity());
    }

    @Test
    public void noProjectListMeansNoProjectIsChosen() {
        // With both lookups failing at open, the project spinner has nothing to choose. Every
        // criterion from 1 to 4 therefore has to stop at the project prompt.
        WebService.baseUrl = closedUrl();
        PlotAvailabilityActivity avail = open(); // project and plot type lookups fail
        assertNotNull(toast());
        WebService.baseUrl = server.url();
        View root = avail.getWindow().getDecorView();
        for (int criterion = 1; criterion <= 4; criterion++) {
            // Old toasts are cleared so that toast() reads the one this search raised.
            ShadowToast.reset();
            search(root, criterion, -1, -1);
            assertEquals("Please Select Project Name", toast());
        }
        assertNull(shadowOf(avail).getNextStartedActivity());
    }

    @Test
    public void noPlotTypeListMeansNoPlotTypeIsChosen() {
        List<Runnable> lookups = new ArrayList<>();
        // The executor only collects the runnables of the tasks open starts, so the two lookups
        // can run one at a time under different base URLs. Passing null drops the override for
        // later tasks.
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        PlotAvailabilityActivity avail = open();
        ShadowPausedAsyncTask.overrideExecutor(null);
        lookups.get(0).run(); // project names from the stub
        WebService.baseUrl = closedUrl();
        lookups.get(1).run(); // plot types fail
        WebService.baseUrl = server.url();
        settle();
        search(avail.getWindow().getDecorView(), 3, 1, -1);
        assertEquals("Please Select Plot Type", toast());
        assertNull(shadowOf(avail).getNextStartedActivity());
    }

    @Test
    public void aBlockOfTheLastProjectIsNotKeptWhenTheNextProjectsBlocksFail() {
        PlotAvailabilityActivity avail = open();
        View root = avail.getWindow().getDecorView();
        // Criterion 2 is picked first so the block spinner is in play. Block position 2 of the
        // first project must not survive the switch to a project whose block lookup fails.
        pick(root, R.id.spinner, 2);
        pick(root, R.id.spinnerProject, 1); // Shri Maa Enclave: blocks A, B
        pick(root, R.id.spinnerBlock, 2);
        WebService.baseUrl = closedUrl();
        pick(root, R.id.spinnerProject, 2); // Pitambara Greens: block lookup fails
        WebService.baseUrl = server.url();
        click(root, R.id.tvSubmit);
        assertEquals("Please Select Block", toast());
        assertNull(shadowOf(avail).getNextStartedActivity());
    }

    /** Taps card i of the list, fills the form that opens and submits it; returns the form. */
    public static Dialog enquire(RecyclerView rv, int i, String name) {
        cards(rv);
        // cards(rv) is called first to lay the list out, so a view holder exists at position i to
        // click.
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        settle();
        Dialog form = ShadowDialog.getLatestDialog();
        // The form is returned so callers can check that it closed, or dismiss it.
        assertEquals(true, form.isShowing());
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etMobile)).setText("9876543210");
        ((EditText) form.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((EditText) form.findViewById(R.id.etEnquiry)).setText("Is it east facing?");
        click(form.getWindow().getDecorView(), R.id.btnSubmit);
        return form;
    }

    @Test
    public void tappingAPlotSendsAnEnquiryForThatPlot() {
        PlotAvailabilityActivity avail = open();
        search(avail.getWindow().getDecorView(), 1, 2, -1); // Pitambara Greens: 301 302 303 401 402
        RecyclerView rv = next(avail, PlotDetailsFragmentActivity.class).findViewById(R.id.recyclerview);
        // Counting first lets the checks see only the enquiries this test adds to the server's
        // list.
        int before = server.enquiries.size();

        // Card 1 of the Pitambara Greens list (301, 302, ...) is plot 302. An empty name is
        // refused before anything is sent.
        Dialog form = enquire(rv, 1, "");
        assertEquals("Please Enter Name", toast());
        assertEquals(before, server.enquiries.size());
        // Dismissing the refused form makes the next tap's form the latest dialog.
        form.dismiss();

        form = enquire(rv, 1, "Asha Rani");
        assertEquals("Thank you for contact with us. We will contact you in short time.", toast());
        assertEquals(false, form.isShowing());
        assertEquals(before + 1, server.enquiries.size());
        // StubWebService records name, mobile, email, enquiry and plot number from arguments 1, 3,
        // 5, 6 and 7.
        JSONObject sent = server.enquiries.get(before);
        assertEquals("Asha Rani|9876543210|asha@example.com|Is it east facing?|302", sent.optString("name") + "|" + sent.optString("mobile")
                + "|" + sent.optString("email") + "|" + sent.optString("enquiry") + "|" + sent.optString("plotno"));
    }
}
