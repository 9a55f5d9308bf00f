/*
 * Text view that sets its typeface when constructed. It uses the bold font asset if the stored
 * font style equals BOLD ignoring case, and the regular asset otherwise. Each constructor stores
 * the Context before calling init, because init loads fonts through that Context's assets.
 * SharedPreferenceUtil must be initialised before the first view is built.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CTextView extends AppCompatTextView {
    /**
     * Used only by init to reach the asset manager.
     */
    private Context mContext;

    public CTextView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
		// No stored style gives the regular font, as getFontStyle then returns Normal.
		if (K.getFontStyle().equalsIgnoreCase(K.BOLD)) {
			// Loads a fresh Typeface for each view created; asset names must match the font files
			// exactly.
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
					"ProximaNova-Bold.otf");
			setTypeface(tf);
		}else {
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
					"PROXIMANOVA-REGULAR.OTF");
			setTypeface(tf);
		}
	
    }
}
