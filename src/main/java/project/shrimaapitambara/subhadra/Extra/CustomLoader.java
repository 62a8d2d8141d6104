package project.shrimaapitambara.subhadra.Extra;

import android.app.Dialog;
import android.content.Context;

import project.shrimaapitambara.mspr.R;

/**
 * Full-screen dialog with a progress indicator, shown while a request runs.
 */
public class CustomLoader extends Dialog {
    public CustomLoader(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.custom_loader);
    }
}
