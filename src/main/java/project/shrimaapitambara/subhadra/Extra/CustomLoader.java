/*
 * A progress dialog that keeps the context it was built with so that dismiss can check it;
 * contexts that are not activities are always dismissed.
 */
package project.shrimaapitambara.subhadra.Extra;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import project.shrimaapitambara.mspr.R;

/**
 * Full-screen dialog with a progress indicator, shown while a request runs.
 */
public class CustomLoader extends Dialog {
    private final Context owner;

    public CustomLoader(Context context, int theme) {
        super(context, theme);
        // Kept only for the destroyed-activity check in dismiss.
        owner = context;
        setContentView(R.layout.custom_loader);
    }

    /** Once its activity is destroyed (a rotation mid-request) its window is gone and dismissing it would throw. */
    @Override
    public void dismiss() {
        if (!(owner instanceof Activity) || !((Activity) owner).isDestroyed()) {
            super.dismiss();
        }
    }
}
