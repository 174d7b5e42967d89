/*
 * Checks the signed-in home screen's shell through Robolectric: the drawer header, the fragment
 * and toolbar title each drawer item brings up, logout, the order of effects of the back key, and
 * that a screen laid over another takes the touches aimed at it. Each test starts from
 * signedInHome, and the private helpers act through the same views a user would, idling the main
 * looper so posted fragment work has run before anything is checked.
 */
package com.melvolin.washndry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melvolin.washndry.Activity.FirstActivity;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Activity.SplashActivity;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.Fragment.AboutFragment;
import com.melvolin.washndry.Fragment.FAQFragment;
import com.melvolin.washndry.Fragment.HomeFragment;
import com.melvolin.washndry.Fragment.InviteFragment;
import com.melvolin.washndry.Fragment.MembershipFragment;
import com.melvolin.washndry.Fragment.MyOrderFragment;
import com.melvolin.washndry.Fragment.ProfileFragment;
import com.melvolin.washndry.Fragment.TermsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class HomeShellTest extends AppTestBase {

    /**
     * Reads a TextView of the activity itself, such as the toolbar title or the drawer header, not
     * one inside a fragment.
     */
    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Taps a drawer item, as the user does, and lets the fragment come up. */
    private static void tap(HomeActivity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.navView);
        // performIdentifierAction goes through the menu's own dispatch, so the activity's item
        // handling runs as for a real tap; the idle lets the posted fragment switch run before the
        // caller checks what is shown.
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DrawerLayout drawer(HomeActivity home) {
        return home.findViewById(R.id.drawerLayout);
    }

    /** Runs the drawer's slide to its end: Robolectric draws no frames, so its scroll is stepped here. */
    private static void animateDrawer(HomeActivity home) {
        // Sixty steps of 16 ms move the clock about 960 ms, each followed by computeScroll so the
        // drawer's scroller advances; isDrawerOpen and isDrawerVisible are then read once the
        // slide has had time to end.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer(home).computeScroll();
        }
    }

    @Test
    public void drawerHeaderAndMenuItems() throws Exception {
        HomeActivity home = signedInHome();
        // The home fragment may come up after sign-in returns, so the test waits until one is
        // shown before reading the header.
        waitFor(() -> shown(home) != null);
        assertEquals("ann", text(home, R.id.tvdrawername));
        assertEquals("9876543210", text(home, R.id.tvdrawernumber));
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("HOME", text(home, R.id.toolbar_title));

        // Each row holds a drawer item id, the fragment class it must show and the toolbar title;
        // Home comes last so the loop also checks the way back from another screen.
        Object[][] items = {
                {R.id.nav_profile, ProfileFragment.class, "PROFILE"},
                {R.id.nav_myorder, MyOrderFragment.class, "MY ORDER"},
                {R.id.nav_membership, MembershipFragment.class, "MEMBERSHIP"},
                {R.id.nav_invite, InviteFragment.class, "INVITE FRIEND"},
                {R.id.nav_about, AboutFragment.class, "ABOUT US"},
                {R.id.nav_faq, FAQFragment.class, "FAQ"},
                {R.id.nav_terms, TermsFragment.class, "TERMS & CONDITIONS"},
                {R.id.nav_home, HomeFragment.class, "HOME"}};
        for (Object[] item : items) {
            tap(home, (Integer) item[0]);
            assertEquals(item[1], shown(home).getClass());
            assertEquals(item[2], text(home, R.id.toolbar_title));
        }
    }

    @Test
    public void logoutReturnsToFirstAndStaysSignedOut() throws Exception {
        HomeActivity home = signedInHome();
        // Logout must both finish HomeActivity and start FirstActivity; follow fails unless
        // FirstActivity is the next started activity.
        tap(home, R.id.nav_logout);
        assertTrue(home.isFinishing());
        follow(home, FirstActivity.class);
        assertFalse(SharePrefrenceCodeBase.getInstance().getPreference(home).getPrefrenceBoolean(SharePrefrenceCodeBase.LOGIN));

        // A new SplashActivity stands for the next launch: after two seconds on the clock it must
        // route to FirstActivity, so the cleared login flag keeps the user signed out.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(FirstActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backClosesDrawerPopsThenAsksToExit() throws Exception {
        HomeActivity home = signedInHome();
        // The toolbar's home button is what opens the drawer here.
        shadowOf(home).clickMenuItem(android.R.id.home);
        animateDrawer(home);
        assertTrue(drawer(home).isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer; no exit dialog may appear.
        home.onBackPressed();
        animateDrawer(home);
        assertFalse(drawer(home).isDrawerVisible(GravityCompat.START));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        tap(home, R.id.nav_about);
        // With About shown, back returns to HomeFragment and its title, still without the exit
        // dialog.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("HOME", text(home, R.id.toolbar_title));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // Back on the home fragment with the drawer closed asks to exit; the activity keeps
        // running until the dialog's positive button is pressed.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aScreenHidesTheOneBeneathAndKeepsItsTaps() throws Exception {
        HomeActivity home = signedInHome();
        RecyclerView services = OrderingTest.list(shown(home), R.id.recycler, 3);
        shadowOf(Looper.getMainLooper()).idle();
        View card = services.getLayoutManager().findViewByPosition(0);
        // Records the card's window position before About covers it, so the touch below lands
        // exactly where the card was.
        int[] at = new int[2];
        card.getLocationInWindow(at);
        tap(home, R.id.nav_about);
        View about = shown(home).getView();
        // About's root has a solid white background, so the list beneath it is not seen through.
        assertEquals(Color.WHITE, ((ColorDrawable) about.getBackground()).getColor());

        long now = SystemClock.uptimeMillis();
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight() / 2f;
        // A down and an up at the card's centre, sent through the decor view like a real tap; the
        // test passes only if AboutFragment is still shown afterwards, that is if the tap did not
        // reach the card beneath.
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        home.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(shown(home) instanceof AboutFragment);
    }
}
