/*
 * Takes an activity in its constructor and keeps no state.
 */
package project.shrimaapitambara.subhadra.Extra;

import android.app.Activity;

public class OSettings {
    public OSettings(Activity mActivity) {
    }
}
