/*
 * Shows a splash layout for two seconds, then opens the login screen or the drawer screen
 * depending on the stored agent id.
 */
package project.shrimaapitambara.subhadra.Main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.Preferences;

public class Splash extends AppCompatActivity {
    Preferences pref;
    /**
     * Delay in milliseconds before the Runnable posted in onCreate runs.
     */
    private static final int SPLASH_DELAY = 2000;
    Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // A one-element array lets the anonymous Runnable set the intent, because captured locals
        // must be effectively final.
        final Intent[] intent = new Intent[1];
        pref = new Preferences(Splash.this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // An empty stored agent id routes to Login, and any other value goes straight to
                // Drawer.
                if (pref.get("agentid").equals("")) {
                    intent[0] = new Intent(Splash.this, Login.class);
                } else {
                    intent[0] = new Intent(Splash.this, Drawer.class);
                }
                startActivity(intent[0]);
                overridePendingTransition(R.anim.enter_from_left, R.anim.exit_to_right);
                // Finishing removes the splash from the back stack, so Back does not return here.
                finish();
            }
        }, SPLASH_DELAY);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the delay cancels the pending switch to the next screen.
        handler.removeCallbacksAndMessages(null);
    }
}
