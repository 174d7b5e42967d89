/*
 * Drives the profile, change-password and invite screens of a signed-in HomeActivity under
 * Robolectric against the backend server, checking what each screen shows, which field errors and
 * toasts appear, and what the backend stores afterwards. The static helpers here are shared with
 * other test classes. They always act on the fragment currently shown, so each result reflects the
 * screen after the latest navigation. Steps that send requests are followed by settle(), which
 * waits until the answers have been applied. Steps that only run local validation use idle(),
 * which does not advance the looper clock.
 */
package com.melvolin.washndry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.Fragment.ChangePasswordFragment;
import com.melvolin.washndry.Fragment.InviteFragment;
import com.melvolin.washndry.Fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;

public class ProfileTest extends AppTestBase {

    // ---- helpers, also used by AddressTest and ScreensTest ----

    static void idle() {
        // Runs only the main-looper tasks that are already due; delayed tasks such as requests
        // chained 200 ms apart stay queued until the clock moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the looper, clock included, until no request has been in flight or answered for 300 ms (the app chains
     * requests 200 ms apart).
     */
    static void settle() {
        // A ten-second wall-clock limit, so a request that never settles fails the test with
        // "timed out" instead of looping forever.
        long end = System.currentTimeMillis() + 10_000;
        // A one-element array lets the listener lambda increment a count that the loop can read.
        int[] answered = {0};
        RequestQueue.RequestFinishedListener<Object> count = request -> answered[0]++;
        SuperwashApplication.getRequestQueue().addRequestFinishedListener(count);
        // Each round advances the looper clock by 50 ms and then parks the thread for 5 ms of real
        // time so Volley's threads can deliver answers. The loop ends after six quiet rounds in a
        // row, which is 300 ms of looper time. For example, if a request finishes during round 3,
        // quiet resets to 0 and the loop exits after round 9.
        for (int quiet = 0, seen = 0; quiet < 6; seen = answered[0], LockSupport.parkNanos(5_000_000)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int[] inFlight = {0};
            // The filter is called once per queued or running request and returns false for each,
            // because the count is compared before it is incremented and is never below 0, so
            // nothing is cancelled.
            SuperwashApplication.getRequestQueue().cancelAll(request -> inFlight[0]++ < 0); // counts, cancels none
            // A round is quiet only when nothing is in the queue and no request finished since the
            // previous round.
            quiet = inFlight[0] > 0 || answered[0] > seen ? 0 : quiet + 1;
        }
        // The listener is removed so that later calls to settle() do not stack up extra counters
        // on the shared queue.
        SuperwashApplication.getRequestQueue().removeRequestFinishedListener(count);
    }

    /**
     * Selects the drawer item as a tap would, waits for the screen's requests, then casts the
     * shown fragment; a different screen gives a ClassCastException.
     */
    static <T extends Fragment> T fromDrawer(HomeActivity home, int item, Class<T> type) {
        ((NavigationView) home.findViewById(R.id.navView)).getMenu().performIdentifierAction(item, 0);
        settle();
        return type.cast(shown(home));
    }

    /** Clicks a view of the screen shown and returns the screen then shown. */
    static Fragment click(HomeActivity home, int id) {
        // Only idle() follows the click, so any request the click starts is still pending; callers
        // add settle() where an answer matters.
        shown(home).getView().findViewById(id).performClick();
        idle();
        return shown(home);
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static void type(Fragment f, int id, String value) {
        ((EditText) f.getView().findViewById(id)).setText(value);
    }

    /**
     * Null when the field has no error set.
     */
    static CharSequence error(Fragment f, int id) {
        return ((EditText) f.getView().findViewById(id)).getError();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String header(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int visibility(Fragment f, int id) {
        return f.getView().findViewById(id).getVisibility();
    }

    /**
     * Creates the address directly on the backend with the session token, skipping the UI;
     * state_id 1 and city_id 1 appear as "Mumbai Maharashtra" in the profile's address text.
     */
    private void addAddress(HomeActivity home, String name, String flat) throws Exception {
        post("addresses/add", "token", token(home), "name", name, "flat_no", flat, "locality", "Marine Drive",
                "landmark", "Park", "pincode", "400001", "address_type", "1", "state_id", "1", "city_id", "1");
    }

    // ---- profile ----

    @Test
    public void profileLoadsEditsSavesAddsCouponAndDeletesAnAddress() throws Exception {
        // Two addresses exist before the profile opens, so the card shows the first one and the
        // more-label counts the other one (2 − 1 = 1).
        HomeActivity home = signedInHome();
        addAddress(home, "Ann", "12 Sea View");
        addAddress(home, "Bob", "7 Hill Road");
        ProfileFragment profile = fromDrawer(home, R.id.nav_profile, ProfileFragment.class);
        assertEquals("ann", text(profile, R.id.tvName));
        assertEquals("ann@example.com", text(profile, R.id.editEmail));
        assertEquals("9876543210", text(profile, R.id.editMobile));
        assertEquals("0", text(profile, R.id.tv_loyality));
        assertEquals("Ann", text(profile, R.id.tvaddressname));
        assertEquals("12 Sea View Marine Drive Park Mumbai Maharashtra 400001", text(profile, R.id.tvaddress));
        assertEquals("VIEW 1 MORE", text(profile, R.id.tvaddressmore));

        // the name, and the drawer header follows it
        click(home, R.id.editName);
        // The new name goes into tvName, the same view the profile shows the loaded name in.
        type(profile, R.id.tvName, "Ann Lee");
        click(home, R.id.editNameSubmit);
        settle();
        assertEquals("Profile updated successfully", toast());
        // The drawer header takes the new name only after the answer is applied by settle().
        assertEquals("Ann Lee", header(home, R.id.tvdrawername));

        // the info: email, mobile, date of birth from the picker, gender
        click(home, R.id.editInfo);
        type(profile, R.id.editEmail, "ann.lee@example.com");
        type(profile, R.id.editMobile, "9876500000");
        click(home, R.id.editDOB);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 3 is April: this gives "15-Apr-1990" on
        // screen and "1990-04-15" on the backend.
        picker.updateDate(1990, 3, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15-Apr-1990", text(profile, R.id.editDOB));
        click(home, R.id.btnFemale);
        click(home, R.id.editInfoSubmit);
        settle();
        // The submit button is hidden once the save succeeds; the refusal case in the next test
        // expects it to stay visible.
        assertEquals(View.GONE, visibility(profile, R.id.editInfoSubmit));
        assertEquals("9876500000", header(home, R.id.tvdrawernumber));
        // Reads the customer back from the backend, so the saved values are checked apart from
        // what the screen shows.
        JsonObject saved = JsonParser.parseString(post("customers/loggedInCustomer", "token", token(home))).getAsJsonObject()
                .getAsJsonObject("customer").getAsJsonObject("Customer");
        assertEquals("Ann Lee", saved.get("name").getAsString());
        assertEquals("ann.lee@example.com", saved.get("email_address").getAsString());
        assertEquals("9876500000", saved.get("mobile_no").getAsString());
        assertEquals("1990-04-15", saved.get("dob").getAsString());
        assertEquals("Female", saved.get("gender").getAsString());

        // a coupon from the stand-in's seed
        click(home, R.id.addCoupon);
        type(profile, R.id.editCoupon, "WELCOME50");
        click(home, R.id.editCouponSubmit);
        settle();
        assertEquals("Coupon applied, 50 loyalty points added", toast());
        // The loyalty count goes from 0 to 50 as soon as the coupon answer arrives, without
        // reopening the profile.
        assertEquals("50", text(profile, R.id.tv_loyality));

        // delete the address in the card; the other one takes its place
        click(home, R.id.btnDelete);
        // Deleting Ann's address leaves Bob's in the card, and with no other address left the
        // more-label is hidden.
        settle();
        assertEquals("Address deleted successfully", toast());
        assertEquals("Bob", text(profile, R.id.tvaddressname));
        assertEquals(View.GONE, visibility(profile, R.id.tvaddressmore));
    }

    @Test
    public void profileFormChecksInOrderAndShowsTheStandInsRefusals() throws Exception {
        // Each submit reports only the first check that fails. The order is field errors for name,
        // then mobile, email and date of birth, then the gender toast, and last the backend's
        // refusal.
        HomeActivity home = signedInHome();
        ProfileFragment profile = fromDrawer(home, R.id.nav_profile, ProfileFragment.class);

        click(home, R.id.editName);
        type(profile, R.id.tvName, "");
        click(home, R.id.editNameSubmit);
        assertEquals("Please enter Full Name", error(profile, R.id.tvName));

        click(home, R.id.editInfo);
        type(profile, R.id.editMobile, "");
        type(profile, R.id.editEmail, "");
        type(profile, R.id.editDOB, "");
        click(home, R.id.editInfoSubmit);
        assertEquals("Please enter Mobile Number", error(profile, R.id.editMobile));
        // "98765" passes the local mobile check, since the next error is about email; only the
        // backend refuses it for its length.
        type(profile, R.id.editMobile, "98765");
        click(home, R.id.editInfoSubmit);
        assertEquals("Please enter Email Address", error(profile, R.id.editEmail));
        type(profile, R.id.editEmail, "ann@example.com");
        click(home, R.id.editInfoSubmit);
        assertEquals("Please enter Date of Birth", error(profile, R.id.editDOB));
        type(profile, R.id.editDOB, "15-Apr-1990");
        click(home, R.id.editInfoSubmit);
        assertEquals("Please Select Gender", toast());
        click(home, R.id.btnMale);
        click(home, R.id.editInfoSubmit);
        settle();
        assertEquals("Please enter a valid 10 digit mobile number", toast());
        // After a refusal the submit button stays visible so the form can be sent again.
        assertEquals(View.VISIBLE, visibility(profile, R.id.editInfoSubmit));

        click(home, R.id.addCoupon);
        // An empty code is stopped locally with a field error, and no request is sent.
        click(home, R.id.editCouponSubmit);
        assertEquals("Please enter Coupon Code", error(profile, R.id.editCoupon));
        type(profile, R.id.editCoupon, "NOSUCH");
        click(home, R.id.editCouponSubmit);
        settle();
        assertEquals("Invalid coupon code", toast());
    }

    @Test
    public void profileOfACustomerWithoutAGenderStillListsTheAddresses() throws Exception {
        HomeActivity home = signedInHome();
        addAddress(home, "Ann", "12 Sea View");
        // Rewrites the backend's customer reply so that gender is JSON null instead of an empty
        // string, for a customer who never chose one; the address card must still fill.
        editReplies("customers/loggedInCustomer", reply -> reply.replace("\"gender\":\"\"", "\"gender\":null")); // never set
        ProfileFragment profile = fromDrawer(home, R.id.nav_profile, ProfileFragment.class);
        assertEquals("Ann", text(profile, R.id.tvaddressname));
    }

    @Test
    public void leavingTheProfileBeforeItsAddressesArriveLeavesNoLoader() throws Exception {
        HomeActivity home = signedInHome();
        ((NavigationView) home.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_profile, 0);
        Fragment profile = shown(home);
        waitFor(() -> text(profile, R.id.tvName).equals("ann")); // the addresses are asked for 200 ms later
        // Leaves before that request; settle() then lets any delayed request run, and no loader
        // dialog may remain showing.
        home.onBackPressed();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---- change password, from the profile ----

    private ChangePasswordFragment openChangePassword(HomeActivity home) {
        // Change password is reached from the profile, so the profile is opened first; the cast
        // fails if the click opens any other screen.
        fromDrawer(home, R.id.nav_profile, ProfileFragment.class);
        return (ChangePasswordFragment) click(home, R.id.linearChangepassword);
    }

    /**
     * Fills all three fields and submits with idle() only; callers call settle() when a backend
     * answer is expected.
     */
    private void change(HomeActivity home, Fragment f, String old, String password, String again) {
        type(f, R.id.editOldPassword, old);
        type(f, R.id.editNewPassword, password);
        type(f, R.id.editReTypePassword, again);
        click(home, R.id.btnReset);
    }

    @Test
    public void changedPasswordSignsInAgain() throws Exception {
        HomeActivity home = signedInHome();
        ChangePasswordFragment f = openChangePassword(home);
        // secret1 is the password the signed-in account already has; the new one is typed twice so
        // that every local check passes.
        change(home, f, "secret1", "newpass9", "newpass9");
        settle();
        assertEquals("Password changed successfully", toast());
        // On success the old-password field is cleared.
        assertEquals("", text(f, R.id.editOldPassword));
        // Signing in with the old password now gets result 0.
        assertEquals(0, JsonParser.parseString(post("customers/login", "email_address", "ann@example.com", "password", "secret1"))
                .getAsJsonObject().get("result").getAsInt());
        // Signing in again with the new password reaches home with the account's name in the
        // drawer.
        HomeActivity again = signIn("ann@example.com", "newpass9");
        assertEquals("ann", header(again, R.id.tvdrawername));
    }

    @Test
    public void changePasswordChecksInOrderAndShowsTheStandInsRefusals() throws Exception {
        HomeActivity home = signedInHome();
        ChangePasswordFragment f = openChangePassword(home);
        // Each call stops at the first failing check, and earlier fields are filled one at a time
        // to reach the next check.
        change(home, f, "", "", "");
        assertEquals("Please enter Old Password", error(f, R.id.editOldPassword));
        change(home, f, "secret1", "", "");
        assertEquals("Please enter New Password", error(f, R.id.editNewPassword));
        change(home, f, "secret1", "newpass9", "");
        assertEquals("Please enter Retype Password", error(f, R.id.editReTypePassword));
        // A mismatch is shown as a toast rather than as a field error.
        change(home, f, "secret1", "newpass9", "newpass8");
        assertEquals("New Password and Retype Password not matched", toast());
        // A wrong old password passes every local check and is refused by the backend; the field
        // keeps what was typed.
        change(home, f, "wrong", "newpass9", "newpass9");
        settle();
        assertEquals("Current password is incorrect", toast());
        assertEquals("wrong", text(f, R.id.editOldPassword));
    }

    // ---- invite ----

    @Test
    public void inviteSharesTheReferralCode() throws Exception {
        HomeActivity home = signedInHome();
        InviteFragment invite = fromDrawer(home, R.id.nav_invite, InviteFragment.class);
        assertEquals("ANNU101", text(invite, R.id.tvRefreeal));
        click(home, R.id.btnInviteFriend);
        // Sharing starts a chooser that wraps an ACTION_SEND intent, so the share intent is read
        // from the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the first line is checked: it carries the referral code shown on screen.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Install Fresh Fold App using code ANNU101\n"));
    }
}
