/*
 * Robolectric tests of the account screens: sign-up, OTP verification, sign-in, forgot password
 * and the terms link. Each test builds activities or follows them from the screen that started
 * them, types into EditTexts and calls the click handlers directly with a null View. It then
 * checks field errors, the latest toast, the next started activity and the server's record through
 * AppTestBase members such as server, post, follow, waitFor and registerCustomer. Replies to
 * requests arrive asynchronously, so each step that reaches the server waits for a toast or a
 * started activity before asserting. ShadowToast.reset beforehand keeps an earlier toast from
 * satisfying that wait.
 */
package com.melvolin.washndry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melvolin.washndry.Activity.CreateAccountActivity;
import com.melvolin.washndry.Activity.FirstActivity;
import com.melvolin.washndry.Activity.ForgotActivity;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Activity.LoginActivity;
import com.melvolin.washndry.Activity.OtpActivity;
import com.melvolin.washndry.Activity.TermsActivity;
import com.melvolin.washndry.CodeBase.ValidatorCodeBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends AppTestBase {

    /**
     * Relies on the generic findViewById inferring EditText, so passing the id of another view
     * type fails with a ClassCastException.
     */
    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
    }

    private static String error(Activity activity, int id) {
        // Returns null when no error is set, so assertNull can tell that a field passed its check.
        CharSequence error = field(activity, id).getError();
        return error == null ? null : error.toString();
    }

    /** Waits until the stand-in's reply has been handled: a toast shown or a screen started. */
    private static void waitForReply(Activity activity) {
        // peekNextStartedActivity leaves the intent in place, so a later follow can still consume
        // it.
        waitFor(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
    }

    private static CreateAccountActivity createAccount() {
        // setup drives the activity to resumed before its createAccount handler is called.
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.createAccount(null);
        return follow(first, CreateAccountActivity.class);
    }

    private static void fillSignUp(CreateAccountActivity activity, String name, String mobile, String referral) {
        type(activity, R.id.editFullName, name);
        type(activity, R.id.editMobile, mobile);
        type(activity, R.id.editEmail, name + "@example.com");
        type(activity, R.id.editPassword, "secret1");
        type(activity, R.id.editConfirmPassword, "secret1");
        type(activity, R.id.editReferal, referral);
    }

    private static String signUpToast(CreateAccountActivity activity) {
        // Cleared first so the wait below can only end on the toast this sign-up produces, or on a
        // started screen.
        ShadowToast.reset();
        activity.signUp(null);
        waitForReply(activity);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void signUpVerifyAndSignIn() {
        // Full path: sign-up leads to OTP, a correct code leads to sign-in, and valid credentials
        // lead to home.
        CreateAccountActivity signUp = createAccount();
        fillSignUp(signUp, "bob", "9123456780", "");
        signUp.signUp(null);
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        OtpActivity otp = follow(signUp, OtpActivity.class);
        // The OTP screen shows the mobile number that was entered on the sign-up form.
        assertEquals("9123456780", ((TextView) otp.findViewById(R.id.tvnumber)).getText().toString());

        // Types the code the server issued for this number, so verification succeeds.
        type(otp, R.id.txt_pin_entry, server.otpFor("9123456780"));
        otp.signUp(null);
        waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null);
        assertEquals("Mobile number verified successfully. Please Login", ShadowToast.getTextOfLatestToast());
        // After a successful verification the OTP screen closes itself as it opens sign-in.
        assertTrue(otp.isFinishing());
        LoginActivity login = follow(otp, LoginActivity.class);

        type(login, R.id.editEmail, "bob@example.com");
        type(login, R.id.editPassword, "secret1");
        login.signIn(null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // Robolectric has no task: finishing the sign-in screen is what can be seen of finishAffinity.
        assertTrue(login.isFinishing());
        follow(login, HomeActivity.class);
    }

    @Test
    public void signUpChecksTheFormInOrder() {
        CreateAccountActivity a = createAccount();
        // Each call reports only the first failing check, so filling the fields one by one walks
        // through the rules in order.
        a.signUp(null);
        assertEquals("Please enter Full Name", error(a, R.id.editFullName));
        type(a, R.id.editFullName, "bob");
        a.signUp(null);
        assertEquals("Please enter Mobile Number", error(a, R.id.editMobile));
        // Nine digits, one short of the required 10, which gives the length error.
        type(a, R.id.editMobile, "912345678");
        a.signUp(null);
        assertEquals("Mobile number must be 10 characters long", error(a, R.id.editMobile));
        type(a, R.id.editMobile, "9123456780");
        a.signUp(null);
        assertEquals("Please enter Email Address", error(a, R.id.editEmail));
        // "bob@example" has no dot after the @ part and is rejected as invalid.
        type(a, R.id.editEmail, "bob@example");
        a.signUp(null);
        assertEquals("Please enter  valid Email Address", error(a, R.id.editEmail));
        type(a, R.id.editEmail, "bob@example.com");
        a.signUp(null);
        assertEquals("Please enter Password", error(a, R.id.editPassword));
        // The 5-character password is not flagged yet. The empty confirm field is reported first,
        // so emptiness is checked for every field before any length.
        type(a, R.id.editPassword, "abc12");
        a.signUp(null);
        assertEquals("Please enter Confirm Password", error(a, R.id.editConfirmPassword));
        type(a, R.id.editConfirmPassword, "abc12");
        a.signUp(null);
        assertEquals("Passwords must be 6 characters long", error(a, R.id.editPassword));
        type(a, R.id.editPassword, "secret1");
        a.signUp(null);
        assertEquals("Confirm Passwords must be 6 characters long", error(a, R.id.editConfirmPassword));
        // Both passwords now have 7 characters but differ, so the mismatch error lands on the
        // password field.
        type(a, R.id.editConfirmPassword, "secret2");
        a.signUp(null);
        assertEquals("Password and Confirm Password Not Match", error(a, R.id.editPassword));
        // A form that fails a check never starts a screen and never makes the server issue an OTP.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(server.otpFor("9123456780"));
    }

    @Test
    public void signUpReplyBranches() throws Exception {
        CreateAccountActivity a = createAccount();
        // An unknown referral code is refused with a toast, and no OTP is issued for the number.
        fillSignUp(a, "bob", "9123456780", "NOPE999");
        assertEquals("Please enter valid referral code", signUpToast(a));
        assertNull(server.otpFor("9123456780"));

        // A registered number sends the user to sign-in and closes the sign-up screen.
        registerCustomer("ann", "9876543210");
        fillSignUp(a, "ann2", "9876543210", "");
        assertEquals("Mobile No Already Exist, Please Login", signUpToast(a));
        assertTrue(a.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Registers the number directly and keeps its first code, so the app's second sign-up hits
        // an unverified account.
        post("customers/register", "name", "cid", "mobile_no", "9000000001", "email_address", "cid@example.com",
                "password", "secret1");
        String firstOtp = server.otpFor("9000000001");
        CreateAccountActivity again = createAccount();
        fillSignUp(again, "cid", "9000000001", "");
        again.signUp(null);
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Cleared before follow so the wait catches only a toast raised once the OTP screen is up,
        // which then carries a fresh code.
        ShadowToast.reset();
        OtpActivity otp = follow(again, OtpActivity.class);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("OTP has been sent again to 9000000001", ShadowToast.getTextOfLatestToast());
        assertNotEquals(firstOtp, server.otpFor("9000000001"));

        // A new number with an email already in use gets the email refusal.
        fillSignUp(again, "cid", "9000000002", "");
        assertEquals("Email address Already exists", signUpToast(again));
    }

    @Test
    public void otpResendWrongCodeAndBroadcast() throws Exception {
        // The account exists but is unverified, and the OTP screen is opened directly with the
        // "mobile_no" extra.
        post("customers/register", "name", "bob", "mobile_no", "9123456780", "email_address", "bob@example.com",
                "password", "secret1");
        ActivityController<OtpActivity> controller = Robolectric.buildActivity(OtpActivity.class,
                new Intent().putExtra("mobile_no", "9123456780")).setup();
        OtpActivity otp = controller.get();

        // An empty pin is caught locally and nothing is sent.
        otp.signUp(null);
        assertEquals("Please enter OTP", error(otp, R.id.txt_pin_entry));

        // The code is kept from before the resend; afterwards the server holds a different code
        // and rejects this one.
        String code = server.otpFor("9123456780");
        ShadowToast.reset();
        otp.findViewById(R.id.tvResend).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("OTP has been sent again to 9123456780", ShadowToast.getTextOfLatestToast());
        assertNotEquals(code, server.otpFor("9123456780"));

        type(otp, R.id.txt_pin_entry, code);
        ShadowToast.reset();
        otp.signUp(null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid OTP, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());

        // A broadcast with action "USER_ACTION" and extra "OTP" fills the pin field. Idling the
        // main looper delivers it.
        otp.sendBroadcast(new Intent("USER_ACTION").putExtra("OTP", "123456"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", field(otp, R.id.txt_pin_entry).getText().toString());
        // After pause the field keeps "123456", so the receiver only acts while the screen is
        // resumed.
        controller.pause();
        otp.sendBroadcast(new Intent("USER_ACTION").putExtra("OTP", "654321"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("123456", field(otp, R.id.txt_pin_entry).getText().toString());
    }

    @Test
    public void signInChecksAndErrorReplies() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // FirstActivity's signIn handler opens LoginActivity.
        first.signIn(null);
        LoginActivity a = follow(first, LoginActivity.class);
        a.signIn(null);
        assertEquals("Please enter Email Address", error(a, R.id.editEmail));
        type(a, R.id.editEmail, "ann@example");
        a.signIn(null);
        assertEquals("Please enter  valid Email Address", error(a, R.id.editEmail));
        // Both validators also return false directly: one for the rejected email field, and one
        // for truncated JSON.
        assertFalse(ValidatorCodeBase.getInstance().editTextAllValidator(field(a, R.id.editEmail)));
        assertFalse(ValidatorCodeBase.getInstance().validateJSON("{\"result\":"));
        type(a, R.id.editEmail, "ann@example.com");
        a.signIn(null);
        assertEquals("Please enter Password", error(a, R.id.editPassword));
        type(a, R.id.editPassword, "abc12");
        a.signIn(null);
        assertEquals("Passwords must be 6 characters long", error(a, R.id.editPassword));

        type(a, R.id.editPassword, "secret1");
        ShadowToast.reset();
        a.signIn(null);
        waitForReply(a);
        // A well-formed email with no account gets this toast.
        assertEquals("Email address is not registered", ShadowToast.getTextOfLatestToast());

        post("customers/register", "name", "ann", "mobile_no", "9876543210", "email_address", "ann@example.com",
                "password", "secret1");
        ShadowToast.reset();
        a.signIn(null);
        waitForReply(a);
        // A registered but unverified account is refused with a message that starts with this
        // text.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Mobile number not verified"));

        // Verifies the account through the server, then signs in with a wrong password.
        post("customers/verification", "mobile_no", "9876543210", "otp", server.otpFor("9876543210"));
        type(a, R.id.editPassword, "secret2");
        ShadowToast.reset();
        a.signIn(null);
        waitForReply(a);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        // A failed sign-in neither starts a screen nor closes the sign-in screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void forgotPasswordFromSignIn() throws Exception {
        registerCustomer("ann", "9876543210");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forgot-password link on sign-in opens ForgotActivity.
        login.findViewById(R.id.tvForgotPassword).performClick();
        ForgotActivity a = follow(login, ForgotActivity.class);

        // The same email checks as sign-in run before any request is made.
        a.submit(null);
        assertEquals("Please enter Email Address", error(a, R.id.editEmail));
        type(a, R.id.editEmail, "nobody");
        a.submit(null);
        assertEquals("Please enter  valid Email Address", error(a, R.id.editEmail));
        type(a, R.id.editEmail, "nobody@example.com");
        ShadowToast.reset();
        a.submit(null);
        waitForReply(a);
        assertEquals("Email address is not registered", ShadowToast.getTextOfLatestToast());

        type(a, R.id.editEmail, "ann@example.com");
        ShadowToast.reset();
        a.submit(null);
        // A registered email closes this screen and returns to sign-in.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("A new password has been sent to your email address", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        follow(a, LoginActivity.class);
        // The old password "secret1" no longer works, which shows that the reset replaced it.
        assertTrue(post("customers/login", "email_address", "ann@example.com", "password", "secret1").contains("Incorrect password"));
    }

    @Test
    public void termsFromSignInSignUpAndForgot() {
        // Each of these three screens has a tvTerms link that opens TermsActivity.
        Activity[] screens = {
                Robolectric.buildActivity(LoginActivity.class).setup().get(),
                Robolectric.buildActivity(CreateAccountActivity.class).setup().get(),
                Robolectric.buildActivity(ForgotActivity.class).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.tvTerms).performClick();
            follow(screen, TermsActivity.class);
        }
    }
}
