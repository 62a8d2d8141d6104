/*
 * Hosts one top-level fragment at a time in frameLayout and switches it from a navigation list in
 * a DrawerLayout. A list tap calls open with its position, which builds the matching screen class
 * by reflection, swaps it in, marks the row and sets the title, then closes the drawer.
 */
package project.shrimaapitambara.subhadra.Main;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Customer.CustomerFilter;
import project.shrimaapitambara.subhadra.Fragments.FilterFragment;
import project.shrimaapitambara.subhadra.Fragments.PlotSaleFragment;
import project.shrimaapitambara.subhadra.Fragments.ReportFragment;
import project.shrimaapitambara.subhadra.Fragments.payout.PayoutReportFragment;
import project.shrimaapitambara.subhadra.Network.ChainList;

/**
 * Hosts the top-level screens in frameLayout; the navigation list opens one per entry. Starts on the dashboard.
 */
public class Drawer extends AppCompatActivity {
    /**
     * titles and screens are parallel arrays: list position i shows titles[i] and opens
     * screens[i], so both must change together.
     */
    private static final String[] titles = {"Dashboard", "Admin Dashboard", "Plot Search", "Plot Sale", "Customers",
            "Agents", "Chain List", "Self Business", "Team Business", "Total Team Business", "Reports", "Payout Report"};
    /**
     * Two different FilterFragment classes appear here: the imported one serves Plot Search, and
     * the fully qualified AgentDetails one serves Agents.
     */
    private static final Class[] screens = {DashboardFragment.class, AdminDashboard.class, FilterFragment.class,
            PlotSaleFragment.class, CustomerFilter.class, project.shrimaapitambara.subhadra.AgentDetails.FilterFragment.class,
            ChainList.class, SelfBusiness.class, TeamBusiness.class, TotalTeamBusiness.class, ReportFragment.class,
            PayoutReportFragment.class};
    DrawerLayout drawerLayout;
    ListView navList;
    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        navList = (ListView) findViewById(R.id.navList);
        navList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, titles));
        navList.setOnItemClickListener((parent, view, position, id) -> open(position));
        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toggle.syncState();
        // On recreation the fragment manager restores the shown fragment itself; opening the
        // dashboard here would replace it.
        if (savedInstanceState == null) {
            open(0);
        }
    }

    void open(int position) {
        try {
            // newInstance needs a public no-argument constructor; if creation fails, the exception
            // is printed, the screen, title and checked row stay unchanged, and the drawer still
            // closes.
            Fragment fragment = (Fragment) screens[position].newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
            navList.setItemChecked(position, true);
            setTitle(titles[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button to open or close the drawer; other items get the
        // default handling.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
