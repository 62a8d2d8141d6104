/*
 * Drives the self, team and total team business screens and the two payout reports through date
 * searches and agent picks, then reads their table layouts back as text to compare with figures
 * worked out from the seed. The helpers search, row, figures and pick turn a screen's view into
 * pipe-joined strings, and report goes from a payout menu card to the screen it opens. Every test
 * logs in first, because each screen is shown inside the Drawer that loginAs returns. Other tests
 * leave a screen early, or point WebService at a closed URL, and then check that no loader is left
 * showing.
 */
package project.shrimaapitambara.subhadra.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.WebService;
import project.shrimaapitambara.subhadra.Fragments.payout.ClosingReportFragment;
import project.shrimaapitambara.subhadra.Fragments.payout.PaymentReportFragment;
import project.shrimaapitambara.subhadra.Fragments.payout.PayoutReportFragment;

/** Self, team and total team business (the seed's payments) and the payout reports (its commissions). */
public class BusinessTest extends AppTest {

    /**
     * Takes six numbers: year, month and day of the from date, then the same three for the to
     * date. Both date fields are filled before search is pressed.
     */
    private static void search(View v, int... range) {
        pickDate(v.findViewById(R.id.fromDate), range[0], range[1], range[2]);
        pickDate(v.findViewById(R.id.toDate), range[3], range[4], range[5]);
        click(v, R.id.search);
    }

    /** Cells first..last of table row i (negative: from the end). */
    private static String row(View v, int i, int first, int last) {
        TableLayout t = v.findViewById(R.id.tableLayout);
        // A negative i counts back from the child count, so -1 picks the last row; figures uses
        // this to read the total.
        ViewGroup r = (ViewGroup) t.getChildAt(i < 0 ? t.getChildCount() + i : i);
        String s = "";
        // Cells are joined with "|" and no leading separator; getChildAt gives null past the row's
        // end, so last must lie within the row or getText throws.
        for (int c = first; c <= last; c++) s += (c == first ? "" : "|") + ((TextView) r.getChildAt(c)).getText();
        return s;
    }

    /** "data rows / Total" */
    private static String figures(View v) {
        // Two children are not data rows: the heading and the last row, whose cell 6 holds the
        // total. For example, 14 children and a total of 2930000.0 read as "12 / 2930000.0".
        return (((TableLayout) v.findViewById(R.id.tableLayout)).getChildCount() - 2) + " / " + row(v, -1, 6, 6);
    }

    /**
     * Sets the agent spinner and settles before returning, so the caller reads the table only
     * after the selection's effects have run.
     */
    private static View pick(View v, int position) {
        ((Spinner) v.findViewById(R.id.spinner1)).setSelection(position);
        settle();
        return v;
    }

    @Test
    public void selfBusinessIsTheAgentsOwnPaymentsWithAndWithoutRange() {
        View v = show(loginAs("MSPR001", "Ramesh Kumar"), new SelfBusiness()).getView();
        assertEquals("12 / 2930000.0", figures(v)); // B001, B002, B008
        assertEquals("1|B001|C001|Amit Tiwari|Booking Amount|0|100000|10-Jun-2025|Cash|R1001|MSPR001|Ramesh Kumar|clear", row(v, 1, 0, 12));
        // This 2026 range keeps seven of the twelve payments, so the total falls from 2930000.0 to
        // 930000.0.
        search(v, 2026, 6, 1, 2026, 10, 31);
        assertEquals("7 / 930000.0", figures(v));
        // A 2024 range matches no payment, so the noRecord view is shown in place of rows.
        search(v, 2024, 1, 1, 2024, 12, 31);
        assertEquals(View.VISIBLE, v.findViewById(R.id.noRecord).getVisibility());
    }

    @Test
    public void teamAndTotalTeamBusinessShowThePickedAgentsFigures() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        // StubWebService's GetTeambusiness leaves out the picked agent's own payments, so these 4
        // rows come only from her downline. GetTotalBussines adds her own payments, which gives
        // the 6 rows below.
        View v = pick(show(drawer, new TeamBusiness()).getView(), 3);
        assertEquals("4 / 1450000.0", figures(v)); // Pooja Singh, MSPR003: her team MSPR006 (B006), MSPR007
        search(v, 2026, 9, 1, 2026, 11, 30);
        assertEquals("2 / 800000.0", figures(v));

        v = pick(show(drawer, new TotalTeamBusiness()).getView(), 3);
        assertEquals("6 / 1650000.0", figures(v)); // MSPR003 (B007) and his team
        search(v, 2026, 9, 1, 2026, 11, 30);
        assertEquals("3 / 880000.0", figures(v));
    }

    /**
     * Robolectric keeps every dialog that was ever shown, so the isShowing check stops a dismissed
     * loader from counting.
     */
    private static boolean loaderShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof CustomLoader && d.isShowing()) return true;
        return false;
    }

    @Test
    public void aRangeWithoutPaymentsClosesTheLoaderAndShowsNoRecord() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        // Each screen gets a 2024 range, which is expected to match nothing. The screen's class
        // name labels a failing assertion, so the message shows which screen kept its loader.
        for (Fragment screen : new Fragment[] {new SelfBusiness(), new TeamBusiness(), new ClosingReportFragment(), new PaymentReportFragment()}) {
            View v = show(drawer, screen).getView();
            search(v, 2024, 1, 1, 2024, 12, 31);
            assertFalse(screen.getClass().getSimpleName(), loaderShown());
            assertEquals(View.VISIBLE, v.findViewById(R.id.noRecord).getVisibility());
        }
    }

    @Test
    public void selfBusinessLeftBeforeItsSearchStartsKeepsTheAppUp() throws Exception {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        View v = show(drawer, new SelfBusiness()).getView();
        // commitNow makes the switch to TeamBusiness take effect inside the block, while the queue
        // is still held, rather than after it is released. whileQueueHeld's result must print as
        // "[]".
        assertEquals("[]", whileQueueHeld(() -> {
            v.findViewById(R.id.search).performClick();
            drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new TeamBusiness()).commitNow();
        }).toString());
        assertEquals(TeamBusiness.class, current(drawer).getClass());
        assertFalse(loaderShown());
    }

    @Test
    public void oneDateOnlyAsksForTheOther() throws Exception {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        // Screens are built by reflection, so each of the two date fields gets a fresh screen with
        // the other field still empty. Class.newInstance throws checked exceptions, which is why
        // the test declares throws Exception.
        for (Class<?> screen : new Class<?>[] {SelfBusiness.class, TeamBusiness.class, TotalTeamBusiness.class, ClosingReportFragment.class, PaymentReportFragment.class}) {
            for (int field : new int[] {R.id.fromDate, R.id.toDate}) {
                View v = show(drawer, (Fragment) screen.newInstance()).getView();
                pickDate(v.findViewById(field), 2026, 1, 1);
                click(v, R.id.search);
                // The message names the field left empty; trim drops any spaces around the toast
                // text before comparing.
                assertEquals(field == R.id.fromDate ? "Please Enter To Date" : "Please Enter From Date", toast().trim());
            }
        }
    }

    /**
     * These are the leading cells of every MSPR001 payout row: id, name and rank, an empty fourth
     * field, then bank, account number, IFSC and PAN, each followed by "|".
     */
    private static final String AGENT = "MSPR001|Ramesh Kumar|Senior Manager||State Bank of India|30123456781|SBIN0001234|ABCPK1234A|";
    /**
     * The numbers follow StubWebService's arithmetic. 5% of 1200000 is 60000, TDS of 5% on that is
     * 3000, and 60000 less 3000 leaves 57000 payable. K02 works the same way: 5% of 1800000 is
     * 90000, less 4500 leaves 85500.
     */
    private static final String K01 = AGENT + "60000|3000|57000|NEFT|K01|Senior Manager|5|1200000|101|Direct\n";
    private static final String K02 = AGENT + "90000|4500|85500|Cheque|K02|Senior Manager|5|1800000|103|Direct\n";
    /**
     * 2% of 2050000 is 41000. The mode reads Pending because this commission has no paid date.
     */
    private static final String K03 = AGENT + "41000|2050|38950|Pending|K03|Senior Manager|2|2050000|301|Level\n";

    /** Opens a payout report from the menu: its rows, one line each. */
    private static String report(Drawer drawer, int card, Class<?> type, int... range) {
        // Clicking the card replaces the menu fragment, so the opened screen is fetched again
        // through current(drawer) rather than kept from show.
        click(show(drawer, new PayoutReportFragment()).getView(), card);
        assertEquals(type, current(drawer).getClass());
        View v = current(drawer).getView();
        if (range.length > 0) search(v, range);
        String rows = "";
        // The loop starts at 1 to skip the heading row and reads cells 1 to 18, leaving out cell
        // 0. Each row ends in a newline, so a table with no data rows gives "".
        for (int i = 1; i < ((TableLayout) v.findViewById(R.id.tableLayout)).getChildCount(); i++) rows += row(v, i, 1, 18) + "\n";
        return rows;
    }

    @Test
    public void payoutReportsListTheAgentsClosingsAndPayoutsAndRangeNarrowsThem() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar"); // K01 closed 2025-07-31 paid, K02 2026-06-30 paid, K03 2026-09-30 unpaid
        assertEquals(K01 + K02 + K03, report(drawer, R.id.card_1, ClosingReportFragment.class));
        // The closing report filters by closing date, so the range keeps K02 (2026-06-30) and
        // drops K01 from 2025 and K03 from September.
        assertEquals(K02, report(drawer, R.id.card_1, ClosingReportFragment.class, 2026, 1, 1, 2026, 7, 31));
        // The payment report lists only commissions that have a paid date, so unpaid K03 is
        // missing even without a range.
        assertEquals(K01 + K02, report(drawer, R.id.card_2, PaymentReportFragment.class));
        assertEquals(K02, report(drawer, R.id.card_2, PaymentReportFragment.class, 2026, 1, 1, 2026, 7, 31));
    }

    @Test
    public void payoutReportsCloseTheLoaderWhenTheServiceCannotBeReached() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        // While the base URL is closedUrl(), every request the two screens start is expected to
        // fail with the "No internet access" toast. server.url() is put back once both screens are
        // checked.
        WebService.baseUrl = closedUrl();
        for (Fragment screen : new Fragment[] {new ClosingReportFragment(), new PaymentReportFragment()}) {
            show(drawer, screen);
            // Showing the screen is enough to start its request, so no search is pressed. The
            // latest dialog is taken to be the loader that the screen opened.
            assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
            assertEquals("No internet access", toast());
        }
        WebService.baseUrl = server.url();
    }

    @Test
    public void leavingAPayoutReportBeforeItsReplyKeepsTheAppRunning() {
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        for (Fragment screen : new Fragment[] {new ClosingReportFragment(), new PaymentReportFragment()}) {
            // A one-element array lets the lambda hand the dialog out, since a local captured by a
            // lambda must be effectively final.
            Dialog[] loader = {null};
            assertEquals("[]", whileQueueHeld(() -> {
                drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, screen).commitNow();
                // The dialog read right after the report is shown is the one it opened on start.
                // It is checked after the queue has been released.
                loader[0] = ShadowDialog.getLatestDialog();
                drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new PayoutReportFragment()).commitNow();
            }).toString());
            assertEquals(false, loader[0].isShowing());
            assertEquals(PayoutReportFragment.class, current(drawer).getClass());
        }
    }
}
