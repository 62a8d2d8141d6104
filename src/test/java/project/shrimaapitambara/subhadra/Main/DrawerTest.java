/*
 * Checks the navigation drawer of a logged-in agent: every list entry must open its screen with a
 * view, and a dashboard that is left at once must leave no timer threads behind. The set of
 * threads recorded before login is handed to AdminDashboardTest.timersSince, which must then
 * report none.
 */
package project.shrimaapitambara.subhadra.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Customer.CustomerFilter;
import project.shrimaapitambara.subhadra.Fragments.FilterFragment;
import project.shrimaapitambara.subhadra.Fragments.PlotSaleFragment;
import project.shrimaapitambara.subhadra.Fragments.ReportFragment;
import project.shrimaapitambara.subhadra.Fragments.payout.PayoutReportFragment;
import project.shrimaapitambara.subhadra.Network.ChainList;

public class DrawerTest extends AppTest {

    @Test
    public void everyEntryOpensItsScreen() {
        // The order must match the nav list, since entry i must open screens[i], and the length
        // must equal the list's count.
        Class<?>[] screens = {DashboardFragment.class, AdminDashboard.class, FilterFragment.class, PlotSaleFragment.class,
                CustomerFilter.class, project.shrimaapitambara.subhadra.AgentDetails.FilterFragment.class, ChainList.class,
                SelfBusiness.class, TeamBusiness.class, TotalTeamBusiness.class, ReportFragment.class, PayoutReportFragment.class};
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        ListView nav = drawer.findViewById(R.id.navList);
        assertEquals(screens.length, nav.getCount());
        for (int i = screens.length - 1; i >= 0; i--) {
            // With a null view, the position and the id are both passed as i.
            nav.performItemClick(null, i, i);
            assertEquals(screens[i], current(drawer).getClass());
            assertNotNull(current(drawer).getView());
        }
    }

    @Test
    public void aDashboardLeftStopsItsPagerAndIgnoresItsLateReply() throws Exception {
        // The snapshot is taken before login, so only threads started later can count as new.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        Drawer drawer = loginAs("MSPR001", "Ramesh Kumar");
        FragmentManager fm = drawer.getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.frameLayout, new DashboardFragment()).commitNow();
        fm.beginTransaction().replace(R.id.frameLayout, new PayoutReportFragment()).commitNow();
        // Settling after both replacements lets any pending work of the left dashboard run before
        // the checks.
        settle();
        assertEquals(PayoutReportFragment.class, current(drawer).getClass());
        assertEquals(new HashSet<Thread>(), AdminDashboardTest.timersSince(before));
    }
}
