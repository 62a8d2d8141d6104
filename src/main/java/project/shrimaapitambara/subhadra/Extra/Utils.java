/*
 * Checks whether the device has an active, connected network; a missing ConnectivityManager or no
 * active network both count as offline.
 */
package project.shrimaapitambara.subhadra.Extra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
    public static boolean isNetworkConnectedMainThred(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
