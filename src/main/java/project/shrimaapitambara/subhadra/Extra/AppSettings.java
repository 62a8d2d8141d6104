/*
 * Holds string names: one file name and many keys, alongside an Activity-based subclass of
 * OSettings. Every key other than PREFS_MAIN_FILE equals its own field name, for example mobile is
 * "mobile". name and Name differ only in case, so they are two distinct keys.
 */
package project.shrimaapitambara.subhadra.Extra;

import android.app.Activity;

public final class AppSettings extends OSettings {
    public static final String PREFS_MAIN_FILE = "PREFS_MRNMRSEKART_FILE";
    public static final String name = "name";
    public static final String Photo = "Photo";
    public static final String Name = "Name";
    public static final String RankPost = "RankPost";
    public static final String agentname = "agentname";
    public static final String agentid = "agentid";
    public static final String SponsorId = "SponsorId";
    public static final String fathername = "fathername";
    public static final String dob = "dob";
    public static final String gender = "gender";
    public static final String mobile = "mobile";
    public static final String email = "email";
    public static final String pancardno = "pancardno";
    public static final String bankname = "bankname";
    public static final String accountno = "accountno";
    public static final String ifsccode = "ifsccode";
    public static final String address = "address";
    public static final String state = "state";
    public static final String city = "city";


    /**
     * Unlike the keys above, these are static but not final, so any code can reassign them; a
     * later lookup would then use a different key than an earlier write.
     */
    public static String NomineeName="NomineeName";
    public static String NomineeAge="NomineeAge";
    public static String NomineeRelation="NomineeRelation";
    public static String AadhaarNo="AadhaarNo";
    public static String checkedby="checkedby";
    public static String AccHolderName="AccHolderName";
    public static String Role="Role";

    /**
     * This is the only constructor; it passes the Activity straight to OSettings.
     */
    public AppSettings(Activity mActivity)
    {
        super(mActivity);
    }
}
