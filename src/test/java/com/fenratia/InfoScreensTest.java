/*
 * Robolectric tests that open the home screen's information screens and check what they show once
 * loaded: the about text, the bank accounts and the notifications. Each test starts from home(),
 * taps a menu item or icon, takes the started activity with next(), then polls with waitFor until
 * the view has filled before asserting. The last test replaces the company value with an unknown
 * one to reach the refusal path, and restores it in finally so later tests see the original.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import utils.K;

public class InfoScreensTest extends AppTestBase {

    @Test
    public void aboutUsShowsTheCompanysText() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_about_us);
        AboutUsActivity about = next(home, AboutUsActivity.class);
        // Asserting straight away could see an empty view, so the test first waits until the text
        // is non-empty.
        waitFor(() -> text(about, R.id.txtAboutUs).length() > 0);
        assertEquals("Example Gold House deals in gold and silver bullion, coins and jewellery, with live rates all day.",
                text(about, R.id.txtAboutUs));
    }

    @Test
    public void bankDetailsListEveryAccount() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_bankdetail);
        BankDetailActivity bank = next(home, BankDetailActivity.class);
        ViewGroup list = bank.findViewById(R.id.lvBankDetail);
        // Two account rows are expected; index 1 is the second account, whose four fields are
        // checked.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(1);
        assertEquals("Company Name: EXAMPLE GOLD HOUSE", text(row, R.id.txtCompanyName));
        assertEquals("Name: Sample Co-op Bank", text(row, R.id.txtBankName));
        assertEquals("Account Number: 000033334444", text(row, R.id.txtAccountNumber));
        assertEquals("IFSC Code: SMPL0000002", text(row, R.id.txtIFSCCode));
    }

    @Test
    public void messageIconListsNotificationsInOrder() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.ivMessage).performClick();
        NotificationActivity notes = next(home, NotificationActivity.class);
        ViewGroup list = notes.findViewById(R.id.rvNotifications);
        // Three notifications must arrive; the first row's text and the last row's date together
        // check the order.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("New chain designs are in the catalogue.", text(list.getChildAt(0), R.id.tvNotifications));
        assertEquals("10 Dec 2026", text(list.getChildAt(2), R.id.tvDate));
    }

    @Test
    public void refusalShowsThePortalsMessage() throws Exception {
        HomeActivity home = home();
        String company = K.SONA_MANDI_JEWELLERS;
        try {
            K.SONA_MANDI_JEWELLERS = "NO SUCH HOUSE";
            shadowOf(home).clickMenuItem(R.id.action_bankdetail);
            BankDetailActivity bank = next(home, BankDetailActivity.class);
            // A refusal shows up only as a toast, and the account list must stay empty.
            waitFor(() -> "Unknown company: NO SUCH HOUSE".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(0, ((ViewGroup) bank.findViewById(R.id.lvBankDetail)).getChildCount());
        } finally {
            // Restored whether or not the test passed, so other tests keep the real company.
            K.SONA_MANDI_JEWELLERS = company;
        }
    }
}
