/*
 * An Application subclass that adds nothing to the platform defaults.
 */
package project.shrimaapitambara.subhadra;

import android.app.Application;

public class MainActivity extends Application {
}
