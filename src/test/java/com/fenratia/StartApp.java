/*
 * Walks the app for a reader of the console rather than asserting anything. It resolves the
 * launcher intent from the package manager and builds each started activity from the class named
 * in its intent. Whatever the splash opens is printed; if that is registration, it fills and
 * submits the form, waits for the next activity and opens it. The final screen is printed only
 * after its news line has text.
 */
package com.fenratia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would (README: "Start the app"): the launcher activity from the
 * manifest, through the splash into the next screens, printing what each screen shows.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fenratia");
        Activity splash = open(launch);
        print(splash);
        advance(2000);
        // getNextStartedActivity removes the intent it returns, which is fine because each screen
        // is opened once.
        Activity screen = open(shadowOf(splash).getNextStartedActivity());
        print(screen);
        if (screen instanceof RegistrationActivity) {
            ((EditText) screen.findViewById(R.id.edtName)).setText("Asha");
            ((EditText) screen.findViewById(R.id.edtMobileNumber)).setText("5550100001");
            ((EditText) screen.findViewById(R.id.edtCompanyName)).setText("Asha Traders");
            ((EditText) screen.findViewById(R.id.edtCity)).setText("FAIZABAD UP");
            System.out.println("(tapping Register)");
            screen.findViewById(R.id.btnRegister).performClick();
            final Activity registration = screen;
            // Home starts only after the request returns; peek leaves the intent in place for the
            // get that follows.
            waitFor(() -> shadowOf(registration).peekNextStartedActivity() != null);
            screen = open(shadowOf(screen).getNextStartedActivity());
        }
        // Both paths are expected to end on a screen that has txtNewsLine.
        final TextView newsLine = screen.findViewById(R.id.txtNewsLine);
        waitFor(() -> newsLine.getText().length() > 0);
        print(screen);
    }

    private static Activity open(Intent intent) throws Exception {
        // The activity class comes from the intent's component; asSubclass throws
        // ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // Returning here skips a hidden view together with its whole subtree, so only visible text
        // is printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // TextView subclasses such as EditText and Button end the walk here and are not searched
        // for children.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text comes before the hint; an empty field that has a hint prints the hint in
            // brackets, so a blank field still appears in the output.
            if (text.length() > 0)
                out.append("  ").append(text).append('\n');
            else if (hint != null)
                out.append("  [").append(hint).append("]\n");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
