/*
 * Opens the contact screen from the home menu and waits until the profile request has filled the
 * party name. It then checks the profile fields against the stub portal's data. Icons for networks
 * the profile lacks must be gone, and clicking each shown icon must start a view intent for its
 * own link.
 */
package com.fenratia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

public class ContactUsTest extends AppTestBase {

    @Test
    public void showsTheProfileAndOnlyTheSocialLinksItHas() throws Exception {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_contact_us);
        CompanyContactUsActivity contact = next(home, CompanyContactUsActivity.class);
        // The party name stays empty until the portal answers, so waiting on it ensures the fields
        // are set before the asserts.
        waitFor(() -> text(contact, R.id.txtPartyName).length() > 0);
        assertEquals("EXAMPLE GOLD HOUSE", text(contact, R.id.txtCompanyName));
        assertEquals("A. Example", text(contact, R.id.txtPartyName));
        assertEquals("0000000002", text(contact, R.id.txtOtherContactNumber));
        assertEquals("info@goldhouse.example", text(contact, R.id.txtEmail));
        int[] hidden = {R.id.ivTwitter, R.id.ivInstagram, R.id.ivYoutube};
        for (int id : hidden)
            assertEquals(View.GONE, contact.findViewById(id).getVisibility());
        int[] shown = {R.id.ivFacebook, R.id.ivWhatsApp};
        String[] links = {"https://facebook.example/examplegoldhouse", "https://wa.example/0000000001"};
        // shown and links are parallel arrays: index i pairs an icon with the address its click
        // must open.
        for (int i = 0; i < shown.length; i++) {
            View icon = contact.findViewById(shown[i]);
            assertEquals(View.VISIBLE, icon.getVisibility());
            icon.performClick();
            // getNextStartedActivity consumes the intent, so each turn of the loop sees only the
            // click just made.
            Intent open = shadowOf(contact).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(links[i], open.getDataString());
        }
    }
}
