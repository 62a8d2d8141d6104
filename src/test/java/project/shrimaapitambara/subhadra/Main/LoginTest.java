/*
 * Logs in through the Login activity with a user name (mobile or id) and password checked against
 * the seed, and checks what a login stores and opens. A right login must save agent id, name and
 * mobile in Preferences and open a Drawer whose dashboard shows the profile and the agent's
 * bookings. A wrong password or an empty user name only raises a toast.
 */
package project.shrimaapitambara.subhadra.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.AppTest;
import project.shrimaapitambara.subhadra.Extra.Preferences;

public class LoginTest extends AppTest {

    private Login loginWith(String user, String password) {
        // setup() takes the activity through its lifecycle to resumed, so its views exist before
        // the fields are filled.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.etMobile)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        click(login.getWindow().getDecorView(), R.id.tvLoginButton);
        return login;
    }

    @Test
    public void rightMobileAndPasswordStoreTheProfileAndOpenTheDashboard() {
        // The mobile number serves as the user name, because StubWebService's Getlogin looks the
        // agent up by id or by mobile.
        Login login = loginWith("9800000002", "pass002");
        Preferences pref = new Preferences(RuntimeEnvironment.getApplication());
        assertEquals("MSPR002", pref.get("agentid"));
        assertEquals("Suresh Sharma", pref.get("agentname"));
        assertEquals("9800000002", pref.get("mobile"));

        Drawer drawer = next(login, Drawer.class);
        View dashboard = current(drawer).getView();
        assertEquals("MSPR002", text(dashboard, R.id.associateId));
        assertEquals("Suresh Sharma", text(dashboard, R.id.associatename));
        assertEquals("9800000002", text(dashboard, R.id.contactno));
        assertEquals("4 Lashkar Road", text(dashboard, R.id.address));
        assertEquals("suresh@example.com", text(dashboard, R.id.emailid));
        assertEquals("BCDPS2345B", text(dashboard, R.id.pancardno));
        TableLayout bookings = dashboard.findViewById(R.id.tableLayout);
        assertEquals(View.VISIBLE, bookings.getVisibility());
        // a heading row, then one row per booking of MSPR002's customers (C003, C008)
        assertEquals(1 + 1, bookings.getChildCount());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // Here the user name is the agent id. Getlogin accepts only a non-empty password equal to
        // the stored one, so "wrong" is refused.
        Login login = loginWith("MSPR002", "wrong");
        assertEquals("Invalid username and password !", toast());
        assertNull(org.robolectric.Shadows.shadowOf(login).getNextStartedActivity());
        assertEquals("", new Preferences(login).get("agentid"));
    }

    @Test
    public void emptyUserNameIsAskedFor() {
        loginWith("", "pass002");
        // The expected text keeps the trailing space of the app's message, because this toast is
        // compared untrimmed.
        assertEquals("Please Enter UserName ", toast());
    }
}
