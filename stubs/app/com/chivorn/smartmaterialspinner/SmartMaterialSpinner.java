// Stand-in for the SmartMaterialSpinner of the com.chivorn:smartmaterialspinner library, which no registry serves:
// a plain spinner with only the members this app calls.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

public class SmartMaterialSpinner<T> extends AppCompatSpinner {
    public SmartMaterialSpinner(Context context) {
        super(context);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItem(List<T> items) {
        ArrayAdapter<T> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void setHint(CharSequence hint) {
        // The hint only becomes the popup prompt here; the library shows it in the field.
        setPrompt(hint);
    }
}
