/*
 * Exercises the home screen against the stub portal: its lists, the one-second refresh, offline
 * and failure handling, and the promo pager. It also covers back handling, the style toggle and
 * the links. openHome signs in and waits until the gold list and the live rate list have rows;
 * GraphTest reuses it. Tests that edit the portal's data restore it in finally, because one server
 * and its data file serve every test in the run.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import autoscrollvp.AutoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.K;
import utils.Utility;

public class HomeTest extends AppTestBase {

    static HomeActivity openHome() throws InterruptedException {
        HomeActivity home = home();
        ViewGroup gold = home.findViewById(R.id.lvGoldRate);
        // The two lists fill from separate requests, so waiting on only one could leave the other
        // still empty.
        waitFor(() -> gold.getChildCount() > 0 && ((RecyclerView) home.findViewById(R.id.rvMCXLiveRate)).getChildCount() > 0);
        return home;
    }

    @Test
    public void showsLiveRatesTargetsEveryCompanyRowAndTheNews() throws Exception {
        HomeActivity home = openHome();
        waitFor(() -> ((TextView) home.findViewById(R.id.txtNewsLine)).length() > 0);
        assertEquals("Gold steady in early trade; silver slips on weak demand. Shop closed on Sunday.",
                ((TextView) home.findViewById(R.id.txtNewsLine)).getText().toString());
        RecyclerView live = home.findViewById(R.id.rvMCXLiveRate);
        // The counts follow the stub data: five live rates, two first targets, six gold rows and
        // four silver rows.
        assertEquals(5, live.getChildCount());
        assertEquals("GOLD", text(live.getChildAt(0), R.id.txtProductName));
        ViewGroup targets = home.findViewById(R.id.lvMCXRate);
        assertEquals(2, targets.getChildCount());
        assertEquals("61800", text(targets.getChildAt(0), R.id.txtChange));
        // Inside the scroll view the lists show every row: both companies and all their rates.
        ViewGroup gold = home.findViewById(R.id.lvGoldRate);
        // Index 3 is the second company's heading and index 5 its last rate, which also shows the
        // list is not cut to a visible height.
        assertEquals(6, gold.getChildCount());
        assertEquals("SAMPLE JEWELLERS", text(gold.getChildAt(3), R.id.txtCompanyName));
        assertEquals("56300", text(gold.getChildAt(5), R.id.txtProductPrice));
        assertEquals(4, ((ViewGroup) home.findViewById(R.id.lvSilverRate)).getChildCount());
    }

    @Test
    public void refreshEachSecondShowsMovedRatesWithFlagHighLowAndChange() throws Exception {
        HomeActivity home = openHome();
        RecyclerView live = home.findViewById(R.id.rvMCXLiveRate);
        try {
            // The edit must match the data file's text exactly, or editData fails the test.
            editData("\"name\": \"GOLD\", \"rate\": 61250", "\"name\": \"GOLD\", \"rate\": 61900");
            // One second of looper time triggers one refresh tick; waitFor then lets the reply
            // from the server thread land.
            advance(1000);
            waitFor(() -> text(live.getChildAt(0), R.id.txtBPrice).equals("61900"));
            View up = live.getChildAt(0);
            // Blue marks a rise. Both changes are measured from the same base, 61100: 61900 -
            // 61100 = 800 here, and 60000 - 61100 = -1100 below.
            assertEquals(0xFF363481, ((ColorDrawable) up.findViewById(R.id.txtBPrice).getBackground()).getColor());
            assertEquals("H 61900", text(up, R.id.txtHPrice));
            assertEquals("C 800", text(up, R.id.txtChange));

            editData("\"name\": \"GOLD\", \"rate\": 61900", "\"name\": \"GOLD\", \"rate\": 60000");
            advance(1000);
            waitFor(() -> text(live.getChildAt(0), R.id.txtBPrice).equals("60000"));
            View down = live.getChildAt(0);
            // Red marks a fall; the high keeps 61900 from the previous tick, while the low becomes
            // 60000.
            assertEquals(0xFFD33732, ((ColorDrawable) down.findViewById(R.id.txtBPrice).getBackground()).getColor());
            assertEquals("H 61900", text(down, R.id.txtHPrice));
            assertEquals("L 60000", text(down, R.id.txtLPrice));
            assertEquals("C -1100", text(down, R.id.txtChange));
        } finally {
            // Puts the original rate back so later tests, which share the data file, see the
            // stub's values.
            editData("\"name\": \"GOLD\", \"rate\": 60000", "\"name\": \"GOLD\", \"rate\": 61250");
        }
    }

    @Test
    public void offlineShowsNoInternetToast() {
        signIn();
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, Utility.isOnline is false before the screen is created.
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(Utility.INOTA, ShadowToast.getTextOfLatestToast());
        // The refresh ticks while offline add no toasts of their own.
        int shown = ShadowToast.shownToastCount();
        // Three refresh ticks pass, and the toast count must stay the same.
        advance(3000);
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedRefreshKeepsTheLastRatesShown() throws Exception {
        HomeActivity home = openHome();
        ViewGroup targets = home.findViewById(R.id.lvMCXRate);
        RecyclerView live = home.findViewById(R.id.rvMCXLiveRate);
        try {
            // The doubled bracket makes the data invalid for the portal, so the requests that read
            // it come back as failures while the connection still works.
            editData("\"firstTargets\": [", "\"firstTargets\": [[");
            int shown = ShadowToast.shownToastCount();
            advance(1000);
            // Both the first-target and the live-rate reply show the portal's failure.
            waitFor(() -> ShadowToast.shownToastCount() == shown + 2);
            for (View list : new View[]{targets, live})
                list.requestLayout();
            advance(100);
            assertEquals(2, targets.getChildCount());
            assertEquals("GOLD", text(live.getChildAt(0), R.id.txtProductName));
        } finally {
            editData("\"firstTargets\": [[", "\"firstTargets\": [");
        }
    }

    @Test
    public void promoViewAutoScrollsAndWrapsAndBackReturnsToLiveRatesThenAsksToRate() throws Exception {
        HomeActivity home = openHome();
        AutoScrollViewPager pager = home.findViewById(R.id.avpPromoAd);
        waitFor(() -> pager.getAdapter() != null);
        home.findViewById(R.id.ivPromoAds).performClick();
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.svLiveRate).getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // After 1.5 s the pager is on page 1, and each further 10 s moves one page, wrapping from
        // the last page, 2, back to 0.
        advance(1500);
        assertEquals(1, pager.getCurrentItem());
        advance(10000);
        assertEquals(2, pager.getCurrentItem());
        advance(10000);
        assertEquals(0, pager.getCurrentItem());

        // The first back only hides the pager and shows the live rates again. The second asks the
        // user to rate the app, and its positive button finishes the screen.
        home.onBackPressed();
        assertEquals(View.VISIBLE, home.findViewById(R.id.svLiveRate).getVisibility());
        assertEquals(View.GONE, pager.getVisibility());
        home.onBackPressed();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rate.isShowing());
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
    }

    @Test
    public void styleItemFlipsTheStoredStyleAndRestartsTheScreen() throws Exception {
        HomeActivity home = openHome();
        assertEquals("Bold Style", styleTitle(home));
        shadowOf(home).clickMenuItem(R.id.action_textstyle);
        // The new style is stored at once, but the restart comes later, so the looper is advanced
        // before checking that the screen finishes.
        assertEquals(K.BOLD, K.getFontStyle());
        advance(1000);
        assertTrue(home.isFinishing());
        HomeActivity restarted = next(home, HomeActivity.class);
        // The menu title names the style to switch to, so after switching to bold it offers
        // Normal.
        assertEquals("Normal Style", styleTitle(restarted));
    }

    private static CharSequence styleTitle(HomeActivity home) {
        return ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_textstyle).getTitle();
    }

    @Test
    public void menuItemsAndIconsOpenTheirLinks() throws Exception {
        HomeActivity home = openHome();
        // Ids are stored as strings so one array can pair each menu id with the link it must open.
        String[][] links = {
                {String.valueOf(R.id.action_facebook), "https://facebook.example/examplegoldhouse"},
                {String.valueOf(R.id.action_whatsapp), "https://wa.example/0000000001"},
                {String.valueOf(R.id.action_signin), "https://admin.rates-portal.example/"},
                {String.valueOf(R.id.action_moreapps), K.DeveloperLink}};
        for (String[] link : links) {
            shadowOf(home).clickMenuItem(Integer.parseInt(link[0]));
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(link[1], opened.getDataString());
        }
        home.findViewById(R.id.ivShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.fenratia", share.getStringExtra(Intent.EXTRA_TEXT));

        // Tapping the powered-by text must show a dialog.
        home.findViewById(R.id.tvPoweredBy).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
