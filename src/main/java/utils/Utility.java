/*
 * Holds only static helpers with no state. Those that touch views take the activity they act on,
 * except the two error toasts, which use the application object. dialogShow and dialogDismiss post
 * to the UI thread and check isShowing first. They may therefore be called from worker threads,
 * and repeated calls neither stack dialogs nor fail. TIMEOUT and INOTA are constants, so callers
 * and tests compare the same text.
 */
package utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.fenratia.FenratiaApplication;
import com.fenratia.R;

/**
 * Helpers the screens share: connectivity, the progress dialog, toasts and alerts, the keyboard,
 * links and sharing.
 */
public class Utility {
    public static final String TIMEOUT = "Server not responding. Please try again.";
    public static final String INOTA = "No internet connection available.";

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no default network, which counts as
        // offline.
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static ProgressDialog initProgress(Activity activity) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The dialog is not cancelable, so back cannot close it; callers must call dialogDismiss
        // when their request answers.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

    public static void dialogShow(Activity activity, final ProgressDialog progressDialog) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The guard makes repeated calls harmless, e.g. two requests starting together
                // show one dialog.
                if (!progressDialog.isShowing())
                    progressDialog.show();
            }
        });
    }

    public static void dialogDismiss(Activity activity, final ProgressDialog progressDialog) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    public static void showTost(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void showAlert(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name))
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    public static void showNetworkError() {
        // Uses the application object, so it needs no activity, e.g. from a callback whose screen
        // is not at hand.
        Toast.makeText(FenratiaApplication.getInstance(), INOTA, Toast.LENGTH_SHORT).show();
    }

    public static void showTimeOutError() {
        Toast.makeText(FenratiaApplication.getInstance(), TIMEOUT, Toast.LENGTH_SHORT).show();
    }

    public static void log(String message) {
        Log.d("Fenratia", message);
    }

    public static void hideKeyBoardFromView(Activity activity) {
        // Needs a focused view for its window token; with nothing focused, the keyboard is left
        // alone.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Changes the window's input mode rather than acting on the keyboard now, so it applies
        // when the window gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void openUrl(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void shareApp(Activity activity) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The store link is built from the running package name, e.g. com.fenratia in the tests.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Call after show(): a dialog's buttons exist only once it is shown.
     */
    public static void setAlertDilogButtonTextColor(AlertDialog alertDialog) {
        int color = alertDialog.getContext().getResources().getColor(R.color.colorPrimary);
        // Visits all three button slots and skips any that come back null rather than failing.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = alertDialog.getButton(which);
            if (button != null)
                button.setTextColor(color);
        }
    }
}
