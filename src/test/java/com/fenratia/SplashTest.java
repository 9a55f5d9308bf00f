/*
 * Robolectric tests of how the splash screen routes after its wait. It opens registration when no
 * profile is stored and home after signIn. While offline it holds back and shows a Try Again
 * button, and it shows a message extra in a dialog before going on. A last test checks that styled
 * widgets can be constructed before any style is stored.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import utils.K;

public class SplashTest extends AppTestBase {

    @Test
    public void opensRegistrationWithoutAProfileAndHomeWithOne() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started at 1900 and the next screen has at 2000, which pins the splash's
        // wait between those two points.
        advance(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        advance(100);
        next(splash, RegistrationActivity.class);

        // After signIn, a fresh splash goes to home instead of registration.
        signIn();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(2000);
        next(splash, HomeActivity.class);
    }

    @Test
    public void offlineShowsTryAgainWhichChecksAgain() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be put back before the retry.
        android.net.NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        advance(2000);
        TextView noInternet = splash.findViewById(R.id.txtNoInternet);
        assertEquals(View.VISIBLE, noInternet.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnTryAgain).getVisibility());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        shadowOf(manager).setActiveNetworkInfo(online);
        splash.findViewById(R.id.btnTryAgain).performClick();
        // Try Again hides the offline text at once, but the next screen still needs the full wait.
        assertEquals(View.GONE, noInternet.getVisibility());
        advance(2000);
        next(splash, RegistrationActivity.class);
    }

    @Test
    public void aMessageExtraIsShownFirstAndOkGoesOn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra(K.Message, "Rates resume at 10 am");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rates resume at 10 am", shadowOf(alert).getMessage().toString());
        advance(2000);
        // While the dialog is open the wait passes without starting anything; only OK resumes, and
        // another 2000 is then needed.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        advance(2000);
        next(splash, RegistrationActivity.class);
    }

    @Test
    public void styledViewsBuildBeforeAnyStyleIsStored() {
        Context app = RuntimeEnvironment.getApplication();
        // The test passes if neither constructor throws.
        new utils.CTextView(app);
        new utils.CButton(app);
    }
}
