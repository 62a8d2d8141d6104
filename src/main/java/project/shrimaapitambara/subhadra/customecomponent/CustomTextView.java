/*
 * Gives a TextView the typeface named in its XML CustomTextView attribute, loaded through
 * FontCache from a path under "fonts/".
 */
package project.shrimaapitambara.subhadra.customecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import project.shrimaapitambara.mspr.R;

public class CustomTextView extends AppCompatTextView {
    private Typeface fontType;

    public CustomTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // In the layout editor the lookup is skipped and the default typeface shows.
        if (isInEditMode()) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        String fontName = ta.getString(0);

        if (fontName != null) {
            // A name such as "x.ttf" becomes the path "fonts/x.ttf".
            Typeface font = FontCache.getInstance().getFont(context, "fonts/"+fontName);
            this.setTypeface(font);
        }

        ta.recycle();
    }
}
