/*
 * Checks the Reports menu and the two reports it opens: the customer ledger (filter, booking card,
 * installment schedule, payments and one full payment) and the due installments list, for agents
 * MSPR001 and MSPR002. The drawer field carries one login through a test; openReport logs in as
 * MSPR001 only when the test has not logged in already, then shows ReportFragment and taps a card.
 * pickCustomer and submit act on the screen the drawer shows now, so they must follow openReport.
 * The spinner and row helpers come from CustomerTest.
 */
package project.shrimaapitambara.subhadra.Customer;

import static org.junit.Assert.assertEquals;
import static project.shrimaapitambara.subhadra.Customer.CustomerTest.pick;
import static project.shrimaapitambara.subhadra.Customer.CustomerTest.row;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Fragments.ReportFragment;
import project.shrimaapitambara.subhadra.Installment.DueInstallmentDetails;
import project.shrimaapitambara.subhadra.Main.Drawer;

/** Reports menu, ledger and due installments of MSPR001's customers C001 (plots 101, 204) and C002 (plot 103, B002). */
public class LedgerTest extends AppTest {
    /**
     * Null at the start of each test, since JUnit makes a new instance per test method; openReport
     * fills it when a test has not.
     */
    private Drawer drawer;

    /**
     * Texts of the given views in the order of the ids, so one list assertion covers a whole card.
     */
    private static List<String> texts(View v, int... ids) {
        List<String> l = new ArrayList<>();
        for (int id : ids) l.add(text(v, id));
        return l;
    }

    /**
     * Fires the first ClickableSpan in the TextView's text directly, as a tap on the linked words
     * would; the text must be Spanned and hold at least one span, or the cast or the [0] fails.
     */
    private static void tapLink(View v, int id) {
        TextView tv = v.findViewById(id);
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[0].onClick(tv);
        settle();
    }

    /**
     * Resolves the colour resource through the activity and compares it with the colour the status
     * text is drawn in.
     */
    private void assertColor(int res, View row) {
        assertEquals(ContextCompat.getColor(drawer, res), ((TextView) row.findViewById(R.id.tvStatus)).getCurrentTextColor());
    }

    private View openReport(int card, Class<?> screen) {
        // Keeps a login made earlier in the test, such as MSPR002 in submitWithNoPlotAsksForOne.
        if (drawer == null) drawer = loginAs("MSPR001", "Ramesh Kumar");
        click(show(drawer, new ReportFragment()).getView(), card);
        // Fails at once if the card led to another screen.
        assertEquals(screen, current(drawer).getClass());
        return current(drawer).getView();
    }

    /** Picks customer 1 (C001) or 2 (C002) after "Select Id"; returns the plots loaded. */
    private List<String> pickCustomer(int position) {
        // The filter is read from the current screen, so this works both right after openReport
        // and after a Back from the ledger.
        View f = current(drawer).getView();
        pick(f, R.id.spinnerId, position);
        Spinner plots = f.findViewById(R.id.spinnerPlotNo);
        List<String> l = new ArrayList<>();
        // Each plot spinner item is a Map whose "key" entry is the plot number; an empty spinner
        // gives an empty list, as for C008.
        for (int i = 0; i < plots.getCount(); i++) l.add(((Map<?, ?>) plots.getItemAtPosition(i)).get("key").toString());
        return l;
    }

    private View submit() {
        click(current(drawer).getView(), R.id.tvSubmit);
        // Submit must move on to the ledger card; staying on the filter fails here.
        assertEquals(Customer_ledger_info.class, current(drawer).getClass());
        return current(drawer).getView();
    }

    @Test
    public void reportCardsOpenTheirScreensAndBackReturnsToTheMenu() {
        openReport(R.id.cardLedger, CustomerLedgerFilter.class);
        pressBack(drawer);
        assertEquals(ReportFragment.class, current(drawer).getClass());
        click(current(drawer).getView(), R.id.cardDueInstallment);
        assertEquals(DueInstallmentDetails.class, current(drawer).getClass());
        pressBack(drawer);
        assertEquals(ReportFragment.class, current(drawer).getClass());
    }

    @Test
    public void pickingACustomerLoadsItsPlotsAndSubmitShowsThatBookingAndCustomer() {
        openReport(R.id.cardLedger, CustomerLedgerFilter.class);
        assertEquals(List.of("101", "204"), pickCustomer(1));
        View v = submit();
        assertEquals(List.of("Full Payment", "B001", "1250000", "0", "Amit Tiwari", "C001", "101"), texts(v, R.id.tvPlanType,
                R.id.tvBookingId, R.id.tvPaidAmt, R.id.tvDueAmt, R.id.tvCustomerName, R.id.tvCustomerId, R.id.tvPlotNo));
        // B001 is a full payment, so there is no installment schedule to link to.
        assertEquals(View.GONE, v.findViewById(R.id.tvViewDetails).getVisibility());

        // a second customer: the card must follow at once, not show the previous one
        pressBack(drawer);
        // Position 2 is C002, after the "Select Id" prompt and C001; only plot 103 is loaded for
        // it.
        assertEquals(List.of("103"), pickCustomer(2));
        v = submit();
        // paid: the clear payments 200000 + 450000 + 5 x 100000; due: 1800000 + 90000 + 10000 - 50000 - paid
        assertEquals(List.of("Installment", "B002", "1800000", "12", "1150000", "700000", "15-May-2026", "MSPR001", "Sunita Devi",
                        "C002", "9810000002", "7 Station Road, Gwalior", "103", "Corner", "A"),
                texts(v, R.id.tvPlanType, R.id.tvBookingId, R.id.tvTotalcost, R.id.tvInstallments, R.id.tvPaidAmt, R.id.tvDueAmt,
                        R.id.tvBookingdate, R.id.tvAgentId, R.id.tvCustomerName, R.id.tvCustomerId, R.id.tvcustomerNo,
                        R.id.tvAddress, R.id.tvPlotNo, R.id.tvPlottype, R.id.tvBlock));
        // Only the installment booking offers the schedule link.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tvViewDetails).getVisibility());
    }

    @Test
    public void submitWithNoPlotAsksForOne() {
        drawer = loginAs("MSPR002", "Suresh Sharma"); // C003 (plot 201) and C008, who has none
        openReport(R.id.cardLedger, CustomerLedgerFilter.class);
        // Submitting before any customer is picked gives the plot prompt.
        click(current(drawer).getView(), R.id.tvSubmit);
        assertEquals("Please Select Plot No", toast());
        // C008 has no plot, so the plot list comes back empty with a "No records found" toast, and
        // submit still asks for a plot.
        assertEquals(List.of(), pickCustomer(2));
        assertEquals("No records found", toast());
        click(current(drawer).getView(), R.id.tvSubmit);
        assertEquals("Please Select Plot No", toast());
        assertEquals(CustomerLedgerFilter.class, current(drawer).getClass());
    }

    @Test
    public void leavingWhileTheLedgerLoadsKeepsTheNextScreen() {
        openReport(R.id.cardLedger, CustomerLedgerFilter.class);
        pickCustomer(1);
        // performClick without settle starts the ledger requests; the screen is then replaced at
        // once, so their replies arrive after the filter is gone.
        current(drawer).getView().findViewById(R.id.tvSubmit).performClick(); // the requests finish after the user has left
        // commitNow applies the replacement synchronously, before settle runs the pending work.
        drawer.getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, new ReportFragment()).commitNow();
        settle();
        // The late replies must not put the ledger card back over the ReportFragment.
        assertEquals(ReportFragment.class, current(drawer).getClass());
    }

    @Test
    public void installmentScheduleAndPaymentsOfTheBooking() {
        openReport(R.id.cardLedger, CustomerLedgerFilter.class);
        pickCustomer(2); // B002: 12 monthly installments of 100000, the first 5 paid
        tapLink(submit(), R.id.tvViewDetails);
        assertEquals(InstallmentDetailsListFragment.class, current(drawer).getClass());
        RecyclerView rv = current(drawer).getView().findViewById(R.id.recyclerview);
        // Twelve rows, one per monthly installment of B002.
        assertEquals(12, rv.getAdapter().getItemCount());
        // Index 2 is installment 3, among the five paid; index 5 is installment 6, the first
        // unpaid.
        View paid = row(rv, 2), due = row(rv, 5);
        // Installment 3 falls due 15-Aug-2026, three months after the 15-May-2026 booking, with
        // the next one a month later; tvAmntPaid holds the running total 3 x 100000 = 300000.
        assertEquals(List.of("3", "15-Aug-2026", "15-Sep-2026", "₹ 100000", "₹ 300000", "clear", "(Paid on 18-Aug-2026)"), texts(paid,
                R.id.tvInstallmentNo, R.id.tvDate, R.id.tvNextDate, R.id.tvAmount, R.id.tvAmntPaid, R.id.tvStatus, R.id.tvPaidDate));
        assertColor(R.color.greenprice, paid);
        assertEquals(List.of("6", "15-Nov-2026", "pending"), texts(due, R.id.tvInstallmentNo, R.id.tvDate, R.id.tvStatus));
        // Pending rows are drawn red and hide their paid-on date.
        assertColor(R.color.red, due);
        assertEquals(View.GONE, due.findViewById(R.id.tvPaidDate).getVisibility());

        pressBack(drawer);
        // Back from the schedule returns to the same ledger card, whose payments link is tapped
        // next.
        assertEquals(Customer_ledger_info.class, current(drawer).getClass());
        tapLink(current(drawer).getView(), R.id.tvPaymentDetails);
        assertEquals(PaymentDetailsFragment.class, current(drawer).getClass());
        rv = current(drawer).getView().findViewById(R.id.recyclerview);
        // 200000 booking + 450000 allotment + 6 installments of 100000 (the last one pending)
        assertEquals(8, rv.getAdapter().getItemCount());
        // The sum counts all eight rows, the pending one included: 200000 + 450000 + 6 x 100000 =
        // 1250000.
        assertEquals(" ₹ 1250000.0", text(current(drawer).getView(), R.id.tvSum));
        // Rows 0 and 1 are the booking and allotment payments, so index 4 is the third
        // installment, the one paid on 18-Aug-2026.
        View p = row(rv, 4);
        assertEquals(List.of("B002", "Installment", " ₹ 100000", "clear"), texts(p, R.id.tvBookingNo, R.id.tvPaymentType, R.id.tvAmt, R.id.tvStatus));

        // The booking number in a payment row is a link to that payment's full view.
        tapLink(p, R.id.tvBookingNo);
        assertEquals(PaymentDetailsFull.class, current(drawer).getClass());
        assertEquals(List.of("B002", "50000", "Installment", "100000", "NEFT", "18-Aug-2026", "clear"), texts(current(drawer).getView(),
                R.id.tvBookingId, R.id.tvdiscount, R.id.tvPaymntType, R.id.tvPaidAmt, R.id.tvPaymentMode, R.id.tvDate, R.id.tvStatus));
    }

    @Test
    public void dueInstallmentsListTheBookingsTotalsPaidBalanceAndDueCount() {
        View v = openReport(R.id.cardDueInstallment, DueInstallmentDetails.class);
        pick(v, R.id.spinnerId, 2);
        // B002 (booked 2026-05-15): 12 x 100000 due monthly from 2026-06-15; 1-5 paid, 6-12 due once their date has come
        long due = 0;
        // Installment k falls due k months after the 2026-05-15 booking, so installment 6 is due
        // 2026-11-15. Each of 6 to 12 counts once its date is today or earlier, so the expected
        // count grows with the date the test runs.
        for (int k = 6; k <= 12; k++) if (!LocalDate.of(2026, 5, 15).plusMonths(k).isAfter(LocalDate.now())) due++;
        RecyclerView rv = v.findViewById(R.id.recyclerview);
        // C002 has the single booking B002, so there is one row.
        assertEquals(1, rv.getAdapter().getItemCount());
        // The three sums: 12 x 100000 = 1200000 in all, 5 x 100000 = 500000 paid, and 1200000 -
        // 500000 = 700000 left.
        assertEquals(List.of("C002", "Sunita Devi", "B002", "(Booked on 15-May-2026)", "₹ 1200000", "₹ 500000", "₹ 700000",
                "Due Installments: " + due), texts(row(rv, 0), R.id.tvCustomerId, R.id.tvCustomerName, R.id.tvBookingId,
                R.id.tvBookingdate, R.id.tvTotalInstallment, R.id.tvPaidInstallment, R.id.tvBalnceAmt, R.id.tvNoInstallment));
    }

    @Test
    public void dueInstallmentsOfACustomerWithNoneClearThePreviousRows() {
        drawer = loginAs("MSPR002", "Suresh Sharma"); // C003 (booking B003) and C008, who has none
        View v = openReport(R.id.cardDueInstallment, DueInstallmentDetails.class);
        pick(v, R.id.spinnerId, 1);
        RecyclerView rv = v.findViewById(R.id.recyclerview);
        // Position 1 is C003, whose booking B003 fills the first row.
        assertEquals("B003", text(row(rv, 0), R.id.tvBookingId));
        pick(v, R.id.spinnerId, 2);
        assertEquals("No records found", toast());
        // Picking C008, who has no booking, must also empty the list already shown, not just
        // toast; getChildCount counts the rows laid out on screen.
        assertEquals(0, rv.getChildCount()); // B003's row is gone from the screen
    }
}
