/*
 * Reads and writes strings in one private preferences file through a single editor created with
 * the instance.
 */
package project.shrimaapitambara.subhadra.Extra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values stored in the settings file AppSettings.PREFS_MAIN_FILE. set() takes effect after commit().
 */
public class Preferences {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public Preferences(Context context) {
        prefs = context.getSharedPreferences(AppSettings.PREFS_MAIN_FILE, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String get(String key) {
        // A missing key reads as an empty string.
        return prefs.getString(key, "");
    }

    public void set(String key, String value) {
        editor.putString(key, value);
    }

    public void commit() {
        // Writes synchronously; values passed to set() do not show up through get() until this
        // runs.
        editor.commit();
    }
}
