/*
 * Adds a large indeterminate spinner, centred in a full-size RelativeLayout, on top of an
 * activity's root view, and lets callers show or hide it. The constructor needs an Activity as its
 * Context and must run after the content view exists, because it looks up android.R.id.content.
 * show and hide post to a Handler bound to the constructing thread's Looper. The visibility change
 * therefore runs there after queued work, not during the call, and calls from other threads still
 * update the view on that thread.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class ProgressBarHandler {
    private ProgressBar mProgressBar;
    private Context mContext;
    private Handler mHandler = new Handler();

    public ProgressBarHandler(Context context) {
        mContext = context;
        // The cast throws ClassCastException for a Context that is not an Activity, such as the
        // application context.
        ViewGroup layout = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)
                .getRootView();
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        mProgressBar.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout rl = new RelativeLayout(context);

        rl.setGravity(Gravity.CENTER);
        rl.addView(mProgressBar);

        // The container is never removed; hide and show change only the spinner's visibility.
        layout.addView(rl, params);

        // Starts hidden, so the spinner appears only after show is called.
        hide();
    }

    public void hide() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                // INVISIBLE keeps the spinner's space in the centred layout.
                mProgressBar.setVisibility(View.INVISIBLE);
            }
        });

    }

    public void show() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });

    }

}
