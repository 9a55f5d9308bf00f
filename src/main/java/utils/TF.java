package utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets a font from the app's assets on a view; fontFile must match the asset's name exactly.
 */
public class TF {
    public static void setPNRegularTF(Activity activity, String fontFile, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontFile));
    }
}
