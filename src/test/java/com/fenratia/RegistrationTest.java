/*
 * Robolectric tests of the registration form reached from the splash screen: a successful sign-up,
 * the order of field checks, a refusal from the server and an address that cannot be reached. The
 * fill helper takes the splash past its wait, types the four fields and taps Register. It returns
 * the form so each test can inspect field errors, dialogs, toasts or the next started activity.
 * Tests that change shared static values put them back in finally, so a failure cannot leak into
 * other tests.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.K;
import utils.Urls;
import utils.Utility;

public class RegistrationTest extends AppTestBase {

    private static RegistrationActivity fill(String name, String mobile, String company, String city) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2000 is the point at which SplashTest shows the splash has moved on; with no stored
        // profile it opens registration.
        advance(2000);
        RegistrationActivity form = next(splash, RegistrationActivity.class);
        ((EditText) form.findViewById(R.id.edtName)).setText(name);
        ((EditText) form.findViewById(R.id.edtMobileNumber)).setText(mobile);
        ((EditText) form.findViewById(R.id.edtCompanyName)).setText(company);
        ((EditText) form.findViewById(R.id.edtCity)).setText(city);
        form.findViewById(R.id.btnRegister).performClick();
        return form;
    }

    @Test
    public void registeringStoresTheProfileAndOpensHome() throws Exception {
        // Counting first makes index before the row this registration adds, even when earlier
        // tests have already registered.
        int before = server.stored("bachchelalauserregistration1").size();
        RegistrationActivity form = fill("Asha", "5550100001", "Asha Traders", "FAIZABAD UP");
        // Home starts only after the request returns, so the test polls before taking it.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        next(form, HomeActivity.class);
        assertEquals("5550100001", K.getMobileNo());
        assertEquals("Asha Traders", K.getCompanyName());
        assertEquals("FAIZABAD UP", K.getAddress());
        // What the server recorded is checked as well as what was saved locally; the company sent
        // is the shared company value, not the typed one, which goes in usercompanyname.
        Map<String, String> sent = server.stored("bachchelalauserregistration1").get(before);
        assertEquals(K.SONA_MANDI_JEWELLERS, sent.get("companyname"));
        assertEquals("Asha Traders", sent.get("usercompanyname"));
        assertEquals("FAIZABAD UP", sent.get("address"));
    }

    @Test
    public void stopsAtTheFirstEmptyFieldInOrder() {
        // The mobile number is only spaces and the company is empty. The error lands on mobile
        // alone, which shows that whitespace counts as empty and that checking stops at the first
        // failing field.
        RegistrationActivity form = fill("Asha", "  ", "", "FAIZABAD UP");
        assertEquals("Please enter your mobile number", ((EditText) form.findViewById(R.id.edtMobileNumber)).getError().toString());
        assertNull(((EditText) form.findViewById(R.id.edtCompanyName)).getError());
        ((EditText) form.findViewById(R.id.edtMobileNumber)).setText("5550100001");
        // Once mobile is filled, a second tap moves the error on to company, and no activity
        // starts while any field fails.
        form.findViewById(R.id.btnRegister).performClick();
        assertEquals("Please enter company name", ((EditText) form.findViewById(R.id.edtCompanyName)).getError().toString());
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void aRefusalShowsThePortalsMessageAndKeepsTheForm() throws Exception {
        String company = K.SONA_MANDI_JEWELLERS;
        // An unknown company makes the server refuse the registration.
        K.SONA_MANDI_JEWELLERS = "NO SUCH HOUSE";
        try {
            RegistrationActivity form = fill("Asha", "5550100001", "Asha Traders", "FAIZABAD UP");
            // The progress dialog is an AlertDialog too: wait until the alert replaces it.
            waitFor(() -> "Unknown company: NO SUCH HOUSE".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
            // The form stays open and nothing from the refused registration is saved.
            assertNull(shadowOf(form).peekNextStartedActivity());
            assertEquals("", K.getMobileNo());
        } finally {
            K.SONA_MANDI_JEWELLERS = company;
        }
    }

    @Test
    public void aDeadAddressShowsTheTimeoutMessage() throws Exception {
        String url = Urls.bachchelalauserregistration1;
        // No server listens at this address, so the request fails, and the test expects the
        // Utility.TIMEOUT text as the toast.
        Urls.bachchelalauserregistration1 = "http://localhost:1/bachchelalauserregistration1";
        try {
            fill("Asha", "5550100001", "Asha Traders", "FAIZABAD UP");
            waitFor(() -> Utility.TIMEOUT.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Urls.bachchelalauserregistration1 = url;
        }
    }
}
