/*
 * Opens screens of HomeActivity that other test classes leave out. The static screens are opened
 * through the drawer or by switching content directly, and their first text is checked. It also
 * runs AddressFragment's form against the backend, checks that a time slot already past today is
 * refused, and checks that paytmActivity ends with a failed-payment toast. Navigation, typing and
 * waiting use the helpers from ProfileTest.
 */
package com.melvolin.washndry;

import static com.melvolin.washndry.ProfileTest.click;
import static com.melvolin.washndry.ProfileTest.fromDrawer;
import static com.melvolin.washndry.ProfileTest.idle;
import static com.melvolin.washndry.ProfileTest.settle;
import static com.melvolin.washndry.ProfileTest.text;
import static com.melvolin.washndry.ProfileTest.toast;
import static com.melvolin.washndry.ProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Activity.paytmActivity;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.Fragment.AboutFragment;
import com.melvolin.washndry.Fragment.AddressFragment;
import com.melvolin.washndry.Fragment.FAQFragment;
import com.melvolin.washndry.Fragment.LoyalityFragment;
import com.melvolin.washndry.Fragment.MembershipFragment;
import com.melvolin.washndry.Fragment.RateListFragment;
import com.melvolin.washndry.Fragment.TermsFragment;
import com.melvolin.washndry.Fragment.WalletFragment;
import com.melvolin.washndry.Fragment.WashScheduleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.TimeZone;

public class ScreensTest extends AppTestBase {

    /** The heading: the first text of the screen's layout. */
    private static String heading(Fragment f) {
        // Assumes the fragment's root is a ViewGroup whose first child is a TextView; any other
        // layout fails with a ClassCastException.
        return ((TextView) ((ViewGroup) f.getView()).getChildAt(0)).getText().toString();
    }

    private static Fragment open(HomeActivity home, Fragment f) {
        // Switches content the way the app's own code does, bypassing the drawer; it only idles,
        // so callers call settle() when the screen loads data.
        ApplicationCodeBase.getInstance().switchContent(f, home.getSupportFragmentManager());
        idle();
        return shown(home);
    }

    /** Picks the time slot that starts at the given hour. */
    private static void slot(Fragment f, int id, String start) {
        Spinner slots = spinner(f, id);
        // Every item is checked, so when several match, the last one wins; with no match the
        // selection stays as it was.
        for (int i = 0; i < slots.getCount(); i++) {
            if (slots.getItemAtPosition(i).toString().startsWith(start)) {
                slots.setSelection(i);
            }
        }
        // Lets the spinner's selection callback run, which is where a slot can be refused.
        idle();
    }

    // ---- the static screens ----

    @Test
    public void staticScreensOpenWithTheirLayouts() throws Exception {
        HomeActivity home = signedInHome();
        assertEquals("About Us", heading(fromDrawer(home, R.id.nav_about, AboutFragment.class)));
        assertEquals("FAQ", heading(fromDrawer(home, R.id.nav_faq, FAQFragment.class)));
        assertEquals("Terms & Conditions", heading(fromDrawer(home, R.id.nav_terms, TermsFragment.class)));
        assertEquals("Membership", heading(fromDrawer(home, R.id.nav_membership, MembershipFragment.class)));
        // no menu opens these three
        assertEquals("Loyalty Points", heading(open(home, new LoyalityFragment())));
        assertEquals("Wallet", heading(open(home, new WalletFragment())));
        assertEquals("Rate List", heading(open(home, new RateListFragment())));
    }

    // ---- AddressFragment and paytmActivity, which nothing opens ----

    @Test
    public void addressFragmentAddsAnAddressAndOpensWashSchedule() throws Exception {
        HomeActivity home = signedInHome();
        Fragment form = open(home, new AddressFragment());
        // Lets the form's own requests finish before the spinners are used.
        settle();
        type(form, R.id.editCustomer, "Ann");
        type(form, R.id.editFlat, "12 Sea View");
        type(form, R.id.editStreet, "Marine Drive");
        type(form, R.id.editLandmark, "Park");
        type(form, R.id.editPincode, "400001");
        type(form, R.id.editContactNo, "9876543210");
        // Position 1 of the state and city spinners; the saved record read back later names the
        // city Mumbai.
        spinner(form, R.id.editState).setSelection(1);
        spinner(form, R.id.editCity).setSelection(1);
        // Month 0 is January. The two date fields format differently: pickup shows dd/MM/yyyy,
        // while delivery shows year/month/day without zero padding.
        pickDate(home, form, R.id.editPickupDate, 2030, 0, 10);
        assertEquals("10/01/2030", text(form, R.id.editPickupDate));
        slot(form, R.id.editPickupTime, "8 am"); // the first slots
        pickDate(home, form, R.id.editDeliveryDate, 2030, 0, 14);
        assertEquals("2030/1/14", text(form, R.id.editDeliveryDate));
        slot(form, R.id.editDeliveryTime, "10 am");
        // Chooses the address type and then submits with imgNext, which leads on to
        // WashScheduleFragment.
        click(home, R.id.btnHome);
        click(home, R.id.imgNext);
        settle();
        assertEquals("Address added successfully", toast());
        assertTrue(shown(home) instanceof WashScheduleFragment);
        // Reads the first address back from the backend to confirm what was saved.
        JsonObject saved = JsonParser.parseString(post("addresses/getAaddress", "token", token(home))).getAsJsonObject()
                .getAsJsonArray("address").get(0).getAsJsonObject();
        assertEquals("Marine Drive", saved.getAsJsonObject("Address").get("locality").getAsString());
        assertEquals("Mumbai", saved.getAsJsonObject("City").get("name").getAsString());
    }

    @Test
    public void addressFragmentRefusesASlotOfTodayThatHasEnded() throws Exception {
        // The default zone is global JVM state, so it is saved here and restored in finally for
        // the tests that run after this one.
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is now past 10 pm, so every slot of today has ended
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is ((22 − utcHour + 36) % 24) − 12, which stays within −12..+11 and makes the
        // local hour 22. For example, at 05 UTC: 53 % 24 = 5, and 5 − 12 gives GMT-7, where it is
        // 22:xx the day before.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (22 - utcHour + 36) % 24 - 12)));
        try {
            HomeActivity home = signedInHome();
            Fragment form = open(home, new AddressFragment());
            settle();
            // Read after the zone change, so "today" is the local date in the new zone.
            Calendar today = Calendar.getInstance();
            pickDate(home, form, R.id.editPickupDate, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
            slot(form, R.id.editPickupTime, "8 am");
            assertEquals("Please Select Future Pick Up Time", toast());
            // The refused slot is put back to position 0.
            assertEquals(0, spinner(form, R.id.editPickupTime).getSelectedItemPosition());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void paytmActivityReachesThePaytmStandInWhichAnswersUnpaid() {
        // setup() runs the activity through create, start and resume; idle() then lets the queued
        // payment exchange run its callbacks.
        Robolectric.buildActivity(paytmActivity.class).setup();
        idle();
        // The expected text includes its trailing space.
        assertEquals("Payment Transaction Failed ", toast());
    }
}
