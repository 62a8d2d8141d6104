/*
 * Process-wide cache of typefaces keyed by asset path; the first request for a path loads it from
 * the given context's assets, and later requests return the same object.
 */
package project.shrimaapitambara.subhadra.customecomponent;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads each font from assets once and keeps it.
 */
public class FontCache {
    private static FontCache instance;
    private HashMap<String, Typeface> fonts = new HashMap<>();

    public static synchronized FontCache getInstance() {
        if (instance == null) {
            instance = new FontCache();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking for a new path load it only once.
     */
    public synchronized Typeface getFont(Context context, String path) {
        Typeface font = fonts.get(path);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), path);
            fonts.put(path, font);
        }
        return font;
    }
}
