/*
 * Shows the login form; the login button checks that both fields are filled and that a network is
 * present before showing a non-cancelable loader and starting HitUserLogin. That task sends the
 * typed username and password to the web service off the main thread. Back on the main thread it
 * treats empty or fault text as no connectivity, otherwise parses the JSON and, when Status is
 * true, saves the agent's profile fields in Preferences, commits them, opens Drawer and finishes
 * this screen. The second button opens PlotAvailabilityActivity without logging in. The agentid
 * saved here is what the dashboard later sends to the web service.
 */
package project.shrimaapitambara.subhadra.Main;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import project.shrimaapitambara.mspr.R;
import project.shrimaapitambara.subhadra.Extra.AppSettings;
import project.shrimaapitambara.subhadra.Extra.CustomLoader;
import project.shrimaapitambara.subhadra.Extra.Preferences;
import project.shrimaapitambara.subhadra.Extra.Utils;
import project.shrimaapitambara.subhadra.Extra.WebService;

public class Login extends AppCompatActivity implements View.OnClickListener {

    EditText etUsername, etPassword;
    TextView tvLoginButton, tvPlotAvailability;
    CustomLoader loader;
    JSONObject jsonObject;
    JSONArray jsonArray = null;
    Preferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        tvLoginButton = (TextView) findViewById(R.id.tvLoginButton);
        tvLoginButton.setOnClickListener(this);
        tvPlotAvailability = (TextView) findViewById(R.id.tvPlotAvailability);
        tvPlotAvailability.setOnClickListener(this);
        etUsername = (EditText) findViewById(R.id.etMobile);
        etPassword = (EditText) findViewById(R.id.etPassword);
        // Zero animation ids suppress the default window transition, so only the fade-in on the
        // container is seen.
        overridePendingTransition(0, 0);
        View relativeLayout = findViewById(R.id.login_container);
        Animation animation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
        relativeLayout.startAnimation(animation);
        loader = new CustomLoader(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        pref = new Preferences(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.tvLoginButton:
                // Username is checked first, and a blank password is reported only once a username
                // is present; whitespace-only input counts as filled because isEmpty does not
                // trim.
                if (etUsername.getText().toString().isEmpty()) {

                    Toast.makeText(this, "Please Enter UserName ", Toast.LENGTH_LONG).show();
                } else if (etPassword.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Please Enter Password ", Toast.LENGTH_LONG).show();
                } else {
                    if (Utils.isNetworkConnectedMainThred(Login.this)) {
                        loader.show();
                        loader.setCancelable(false);
                        loader.setCanceledOnTouchOutside(false);
                        new HitUserLogin().execute();
                    } else {
                        Toast.makeText(Login.this, "No internet access ", Toast.LENGTH_LONG).show();
                    }

                }

                break;

            case R.id.tvPlotAvailability:

                Intent intent = new Intent(getApplicationContext(), PlotAvailabilityActivity.class);
                startActivity(intent);


                break;
        }
    }

    public class HitUserLogin extends AsyncTask<String, Void, Void> {
        String displayText;
        String msg;

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(String... params) {

            // Getlogin selects the service operation; the reply text is kept for onPostExecute,
            // which does every check and all parsing.
            displayText = WebService.Login(etUsername.getText().toString(), etPassword.getText().toString(), "Getlogin");



            return null;
        }



        @Override
        protected void onPostExecute(Void result) {
            // Dismissed first so the loader closes on every outcome, including the error toasts
            // below.
            loader.dismiss();
            Log.e("displayLogin", displayText);

            // The same failure texts as on the dashboard are treated as no connectivity rather
            // than as a wrong login.
            if ("".equals(displayText) || displayText == null || "connection fault".equals(displayText)||displayText.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
                Toast.makeText(Login.this, "No internet access", Toast.LENGTH_SHORT).show();

            } else {

                try {
                    jsonObject = new JSONObject(displayText);

                    jsonArray = jsonObject.getJSONArray("Response");
                    Log.e("jsonArray", jsonArray.toString());
                    // An empty Response array is reported as a wrong username or password.
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // Status is read from the outer object, not from the entry, so it
                            // gives the same answer for every entry.
                            if (jsonObject.getString("Status").equalsIgnoreCase("true")) {

                                // getString throws when any key is absent, so a reply missing one
                                // field stops here before commit and is reported by the catch
                                // below.
                                pref.set("agentid",obj.getString("Agentid"));
                                pref.set("email", obj.getString("EmailId"));
                                pref.set("mobile", obj.getString("Mobile"));
                                pref.set("agentname", obj.getString("Agentname"));
                                pref.set("pancardno", obj.getString("Pancardno"));
                                pref.set("SponsorId", obj.getString("SponsorId"));
                                pref.set("gender", obj.getString("Gender"));
                                pref.set("fathername", obj.getString("Fathername"));
                                pref.set("dob", obj.getString("Dateofbirth"));
                                pref.set("address", obj.getString("Address"));
                                pref.set("city",obj.getString("City"));
                                pref.set("state", obj.getString("State"));
                                pref.set("mobile",obj.getString("Mobile"));
                                pref.set("bankname", obj.getString("Bankname"));
                                pref.set("ifsccode", obj.getString("IFSCcode"));
                                pref.set("accountno", obj.getString("Accountno"));
                                pref.set("RankPost",obj.getString("Rankposition"));
                                pref.set(AppSettings.NomineeName,obj.getString("NomineeName"));
                                pref.set(AppSettings.NomineeAge,obj.getString("NomineeAge"));
                                pref.set(AppSettings.NomineeRelation,obj.getString("NomineeRelation"));

                                // Values are written only after every field has been read, so a
                                // partly failed reply saves nothing.
                                pref.commit();

                                startActivity(new Intent(Login.this, Drawer.class));
                                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                                Toast.makeText(Login.this, "Login Success ", Toast.LENGTH_LONG).show();
                                // finish removes the login screen from the back stack, so pressing
                                // back in Drawer does not return here.
                                finish();
                            } else {

                                Toast.makeText(Login.this, "Invalid username and password", Toast.LENGTH_LONG).show();
                            }
                        }
                    } else {
                        Toast.makeText(Login.this, "Invalid username and password !", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    // Catches any exception, not just JSON errors, and shows its message as the
                    // toast text.
                    Log.e("error",""+e.getMessage());
                    Toast.makeText(Login.this, "" + e.getMessage(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

        }
    }
}
