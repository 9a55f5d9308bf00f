/*
 * Button that picks its typeface from the stored font style when it is constructed. It uses the
 * bold asset when K.getFontStyle equals BOLD ignoring case, and the regular asset otherwise. All
 * three constructors store the Context before init, because init reads its assets.
 * SharedPreferenceUtil.init must already have run, since K.getFontStyle reads preferences.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CButton extends AppCompatButton {
    /**
     * Kept only for init's asset lookup.
     */
    private Context mContext;

    public CButton(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public CButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {

    	// Any stored value other than BOLD (compared ignoring case), or none, gives the regular font.
    	if (K.getFontStyle().equalsIgnoreCase(K.BOLD)) {
    		// A new Typeface is loaded from assets for every button created. If no asset exists
    		// under this exact name, createFromAsset throws.
    		Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "ProximaNova-Bold.otf");
    		setTypeface(tf);
		}else {
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "PROXIMANOVA-REGULAR.OTF");
			setTypeface(tf);
		} 
			 

    }
}
