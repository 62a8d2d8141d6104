/*
 * Sets an EditText's typeface from a font name given in its XML attributes, resolved under
 * "fonts/" through FontCache.
 */
package project.shrimaapitambara.subhadra.customecomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import project.shrimaapitambara.mspr.R;

public class CustomEdittext extends AppCompatEditText {
    private Typeface fontType;

    public CustomEdittext(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Layout previews return early, skipping the font lookup.
        if (isInEditMode()) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
        // Index 0 is the first CustomEditText styleable attribute; if it is absent, the null
        // result leaves the default typeface.
        String fontName = ta.getString(0);

        if (fontName != null) {
            Typeface font = FontCache.getInstance().getFont(context, "fonts/"+fontName);
            this.setTypeface(font);
        }

        ta.recycle();
    }
}
