/*
 * Drives the enquiry and feedback forms against the stub portal, which records each post.
 * refuseThenPost is the shared pattern. Blanking one required field must give its toast, keep the
 * form open and post nothing; filling it must post once, toast the thanks and finish. The tests
 * then compare the last stored post with the exact field names and values. A third test checks the
 * rate and share icons by the intents they start.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FormsTest extends AppTestBase {

    /**
     * Sets the text on the view directly, so no keyboard or focus handling is involved.
     */
    static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Submits, expects the empty field's toast and nothing posted, then fills it and submits again. */
    static void refuseThenPost(Activity form, String call, int emptyId, String toast, String value, String thanks)
            throws Exception {
        // Counting first, rather than assuming zero, keeps the check valid when earlier tests on
        // the shared server have already posted.
        int before = server.stored(call).size();
        // Two spaces rather than empty text, so the form must treat input made only of whitespace
        // as empty.
        type(form, emptyId, "  ");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        type(form, emptyId, value);
        form.findViewById(R.id.btnSubmit).performClick();
        // Posting is asynchronous; waitFor runs the looper until the reply closes the form.
        waitFor(form::isFinishing);
        assertEquals(thanks, ShadowToast.getTextOfLatestToast());
        // Exactly one new stored post shows that the refused submit sent nothing.
        assertEquals(before + 1, server.stored(call).size());
    }

    @Test
    public void enquiryChecksItsFieldsThenPostsAndCloses() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_enquiry);
        EnquiryActivity form = next(home, EnquiryActivity.class);
        type(form, R.id.edtName, "Ravi");
        type(form, R.id.edtContactNo, "5550100002");
        type(form, R.id.edtCityStateCountry, "Lucknow");
        ((Spinner) form.findViewById(R.id.spInquiryType)).setSelection(2);
        // The value typed into the refused field must arrive as email; companyname, which is not
        // typed here, must hold the profile's company.
        refuseThenPost(form, "partyenquiry", R.id.edtCompanyName, "Please enter email", "ravi@mail.example",
                "Thank you, Ravi. Your enquiry has been received; we will contact you soon.");
        List<Map<String, String>> stored = server.stored("partyenquiry");
        // Map.of equality ignores order, so this checks every field name and value and that no
        // other fields were posted.
        assertEquals(Map.of("name", "Ravi", "companyname", "EXAMPLE GOLD HOUSE", "contactno", "5550100002",
                "email", "ravi@mail.example", "city", "Lucknow", "enquiryfor", "Ads. in Exhibition Page"),
                stored.get(stored.size() - 1));
    }

    @Test
    public void feedbackChecksItsFieldsThenPostsAndCloses() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_feedback);
        FeedBackActivity form = next(home, FeedBackActivity.class);
        type(form, R.id.edtName, "Meera");
        type(form, R.id.edtFeedBack, "Rates load fast.");
        refuseThenPost(form, "FeedBack", R.id.edtContactNo, "Please enter your mobile number", "5550100003",
                "Thank you for your feedback, Meera.");
        List<Map<String, String>> stored = server.stored("FeedBack");
        assertEquals(Map.of("name", "Meera", "contactno", "5550100003", "feedback", "Rates load fast."),
                stored.get(stored.size() - 1));
    }

    @Test
    public void feedbackRateUsOpensTheStoreAndShareOffersAChooser() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_feedback);
        FeedBackActivity form = next(home, FeedBackActivity.class);
        // Both the rate intent and the shared text must carry the store page of the app's own
        // package.
        String link = "https://play.google.com/store/apps/details?id=com.fenratia";
        form.findViewById(R.id.ivRateUs).performClick();
        Intent rate = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
        form.findViewById(R.id.ivShareApp).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
