/*
 * Checks the admin dashboard against the stub server's seed: the headline totals, the sync link
 * reloading them from another server, the cash and bank detail links, a connection fault, and that
 * leaving the dashboard stops its pager timer thread. Links are fired through their ClickableSpan,
 * and row lists are laid out tall enough for every row to exist. WebService.baseUrl is static, so
 * a test that changes it sends all later requests elsewhere. serverWithOneAgentAndBooking builds
 * the other server from a trimmed copy of the seed file.
 */
package project.shrimaapitambara.subhadra.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Extra.WebService;
import stub.webservice.StubWebService;

public class AdminDashboardTest extends AppTest {

    // seed: 7 agents, 8 bookings; Cash payments 100000+200000+110000+70000+200000+80000, NEFT ones 3420000;
    // accounts: Bank 1150000+200000+450000, Cash 100000+200000+1500.5
    @Test
    public void totalsEqualTheSeed() {
        View root = show(loginAs("MSPR001", "Ramesh Kumar"), new AdminDashboard()).getView();
        // The header carries the time of the load, so only its date part is compared, formatted
        // with English month names as the app shows it.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US));
        assertTrue(text(root, R.id.tvTime), text(root, R.id.tvTime).startsWith("Last updated " + today + " at "));
        assertEquals("7 Members", text(root, R.id.tvTotalJoin));
        assertEquals("8 Plots", text(root, R.id.tvTotalPlotSold));
        // Sum of the seed's cash payments: 100000 + 200000 + 110000 + 70000 + 200000 + 80000 =
        // 760000.
        assertEquals("₹ 760000", text(root, R.id.tvCash));
        assertEquals("₹ 3420000", text(root, R.id.tvNEFT));
        // Bank account entries: 1150000 + 200000 + 450000 = 1800000. The cash account, 100000 +
        // 200000 + 1500.5 = 301500.5, keeps its fraction.
        assertEquals("₹ 1800000", text(root, R.id.tvbankExpenses));
        assertEquals("₹ 301500.5", text(root, R.id.tvCashDetails));
    }

    @Test
    public void syncReloadsTheTotalsAndOneIsSingular() throws Exception {
        View root = show(loginAs("MSPR001", "Ramesh Kumar"), new AdminDashboard()).getView();
        assertEquals("7 Members", text(root, R.id.tvTotalJoin));
        StubWebService one = serverWithOneAgentAndBooking();
        try {
            // Only the requests from here on go to the one-agent server; the click on llSync must
            // reload the totals from it.
            WebService.baseUrl = one.url();
            click(root, R.id.llSync);
            // With a count of one the label is singular: "1 Member", "1 Plot".
            assertEquals("1 Member", text(root, R.id.tvTotalJoin));
            assertEquals("1 Plot", text(root, R.id.tvTotalPlotSold));
        } finally {
            // Stops the extra server even when an assertion above fails.
            one.stop();
        }
    }

    @Test
    public void cashAndBankLinksListTheirEntriesAndBackReturns() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        View root = show(drawer, new AdminDashboard()).getView();
        clickLink(root, R.id.tvViewCashDetail);
        View cash = current(drawer).getView();
        assertEquals(CashDetailsFragment.class, current(drawer).getClass());
        assertEquals("Total Cash Payment", text(cash, R.id.tvPaymentMode));
        // The cash detail total matches the dashboard's cash account figure.
        assertEquals("₹ 301500.5", text(cash, R.id.tvAmount));
        assertRows(cash, "Booking amount B001 Amit Tiwari", "Installments B002 Jun-Jul", "Site visit refund");

        pressBack(drawer);
        assertEquals(AdminDashboard.class, current(drawer).getClass());
        clickLink(current(drawer).getView(), R.id.tvViewDetails);
        View bank = current(drawer).getView();
        assertEquals("Total Bank Payment", text(bank, R.id.tvPaymentMode));
        // The bank total is shown with ".0", unlike the dashboard's "₹ 1800000".
        assertEquals("₹ 1800000.0", text(bank, R.id.tvAmount));
        assertRows(bank, "NEFT full payment B001", "Cheque booking amount B002", "NEFT allotment B002");
    }

    @Test
    public void cashDetailsTellOfAConnectionFault() {
        View root = show(loginAs("MSPR001", "Ramesh Kumar"), new AdminDashboard()).getView();
        try {
            // closedUrl makes the cash request fail; the finally block sets the URL back so later
            // tests reach the seed server.
            WebService.baseUrl = closedUrl();
            clickLink(root, R.id.tvViewCashDetail);
            assertEquals("No internet access", toast());
        } finally {
            WebService.baseUrl = server.url();
        }
    }

    @Test
    public void aDashboardLeftStopsItsPagerTimer() throws Exception {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        // Threads alive before the dashboard appears are excluded, so only timers it started are
        // checked.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        clickLink(show(drawer, new AdminDashboard()).getView(), R.id.tvViewCashDetail);
        pressBack(drawer);
        // The dashboard is shown twice, once before each link, so both visits must have stopped
        // their timers by the end.
        clickLink(current(drawer).getView(), R.id.tvViewDetails);
        assertEquals(CashDetailsFragment.class, current(drawer).getClass());
        assertEquals(new HashSet<Thread>(), timersSince(before));
    }

    /** The pager timers started since {@code before} that still run a moment after their screen was left. */
    static Set<Thread> timersSince(Set<Thread> before) throws InterruptedException {
        Set<Thread> running = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number; other threads, and those
            // running before, are skipped.
            if (!t.getName().startsWith("Timer-") || before.contains(t)) continue;
            // Waits up to two seconds for each new timer thread to end; one still alive after that
            // counts as left running.
            t.join(2000);
            if (t.isAlive()) running.add(t);
        }
        return running;
    }

    private static void clickLink(View root, int id) {
        TextView link = root.findViewById(id);
        Spanned s = (Spanned) link.getText();
        // Invokes the first ClickableSpan of the link's text directly, as a tap on it would; text
        // without a span fails at [0].
        s.getSpans(0, s.length(), ClickableSpan.class)[0].onClick(link);
        settle();
    }

    private static void assertRows(View root, String... narrations) {
        RecyclerView rv = root.findViewById(R.id.recyclerview);
        assertEquals(narrations.length, rv.getAdapter().getItemCount());
        // A 5000-pixel-tall layout gives every row a view holder, so each narration can be read in
        // order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        for (int i = 0; i < narrations.length; i++)
            assertEquals(narrations[i], text(rv.findViewHolderForAdapterPosition(i).itemView, R.id.tvNarration));
    }

    /** A stub server on a copy of the seed that keeps only the first agent and the first booking. */
    private static StubWebService serverWithOneAgentAndBooking() throws Exception {
        // The path is resolved against the working directory of the test run.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/seed.json")), StandardCharsets.UTF_8));
        for (String key : new String[] {"agents", "bookings"})
            seed.put(key, new JSONArray().put(seed.getJSONArray(key).get(0)));
        File f = File.createTempFile("seed", ".json");
        f.deleteOnExit();
        Files.write(f.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // stub.seed is set only around start and cleared in finally, so it does not stay set for
        // servers started later.
        System.setProperty("stub.seed", f.getPath());
        try {
            return StubWebService.start(0);
        } finally {
            System.clearProperty("stub.seed");
        }
    }
}
