/*
 * Runs the signed-in screen: a toolbar with its own title view, a navigation drawer whose header
 * shows the stored name and mobile number, and a content area swapped through
 * ApplicationCodeBase.switchContent. A drawer tap sets the toolbar title and picks a fragment in
 * changeFragment. TitleEvent messages from the EventBus either rename the toolbar or reload the
 * drawer header from SharePrefrenceCodeBase, but only while the activity is registered, between
 * onStart and onStop. Back presses close the drawer first and then walk the fragment back stack.
 * The logout item clears the stored login flag before going back to FirstActivity.
 */
package com.melvolin.washndry.Activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.melvolin.washndry.Application.SuperwashApplication;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.Debug.SystemLog;
import com.melvolin.washndry.Event.TitleEvent;
import com.melvolin.washndry.Fragment.AboutFragment;
import com.melvolin.washndry.Fragment.FAQFragment;
import com.melvolin.washndry.Fragment.HomeFragment;
import com.melvolin.washndry.Fragment.InviteFragment;
import com.melvolin.washndry.Fragment.MembershipFragment;
import com.melvolin.washndry.Fragment.MyOrderFragment;
import com.melvolin.washndry.Fragment.ProfileFragment;
import com.melvolin.washndry.Fragment.TermsFragment;
import com.melvolin.washndry.Fragment.WashScheduleFragment;
import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.ActivityHomeBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {
    private ActivityHomeBinding binding;
    private TextView textViewTitle;
    /**
     * Holds this activity so the anonymous listeners below, where this means the listener, can
     * pass it as a Context to preferences and intents.
     */
    private AppCompatActivity appCompatActivity;
    private int page = 0;
    private Handler handler = new Handler();
    /**
     * Kept as fields so onTitleEvent can rewrite the header labels after the profile values in
     * preferences change.
     */
    private TextView tvdrawername, tvdrawernumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        appCompatActivity = this;
        SuperwashApplication.ReportAnalytics("Home Screen", "Init", "View", "load");
        setSupportActionBar(binding.toolbar);
        ActionBar actionbar = getSupportActionBar();
        // The up button is given the menu icon, and onOptionsItemSelected turns its
        // android.R.id.home click into opening the drawer.
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        // The built-in title is hidden because textViewTitle inside the toolbar layout shows the
        // page name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        textViewTitle = binding.toolbar.findViewById(R.id.toolbar_title);

        // Header view 0 is the drawer header; its labels come from the "name" and "mobile_no" keys
        // that LoginActivity writes on sign-in.
        tvdrawername = binding.navView.getHeaderView(0).findViewById(R.id.tvdrawername);
        tvdrawername.setText(SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("name"));

        tvdrawernumber = binding.navView.getHeaderView(0).findViewById(R.id.tvdrawernumber);
        tvdrawernumber.setText(SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("mobile_no"));

        binding.navView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // Checks the tapped item, closes the drawer, shows its title upper-cased
                        // (a title "About" becomes "ABOUT") and then swaps the fragment; returning
                        // true keeps the item shown as selected.
                        menuItem.setChecked(true);
                        binding.drawerLayout.closeDrawers();
                        textViewTitle.setText(menuItem.getTitle().toString().toUpperCase());
                        changeFragment(menuItem.getItemId());
                        return true;
                    }
                });
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        // The starting state looks like a tap on the home item: nav_home is checked, the title is
        // taken from menu item 0, and a new HomeFragment is shown.
        binding.navView.setCheckedItem(R.id.nav_home);
        textViewTitle.setText(binding.navView.getMenu().getItem(0).getTitle().toString().toUpperCase());
        ApplicationCodeBase.getInstance().switchContent(new HomeFragment(), getSupportFragmentManager());

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                SystemLog.e("onBackStackChanged", "back stack changed ");
                // On each back stack change, the fragment at index count minus one in
                // getFragments() gets onResume called by hand, so with 2 entries the fragment at
                // index 1 is resumed; the size check skips this when the list is shorter than
                // that.
                int backCount = getSupportFragmentManager().getBackStackEntryCount();

                if (backCount > 0) {
                    if (getSupportFragmentManager().getFragments() != null && (backCount - 1) < getSupportFragmentManager().getFragments().size()) {
                        // resume the fragment that is now on top of the back stack
                        final Fragment fragment = getSupportFragmentManager().getFragments().get(backCount - 1);
                        fragment.onResume();
                    }
                }
            }
        });

    }

    /**
     * Maps a drawer item id to a new fragment instance passed to switchContent; the logout id
     * leaves the content as it is and signs out, and any id not listed falls back to HomeFragment.
     */
    private void changeFragment(int itemId) {
        switch (itemId) {
            case R.id.nav_home:
                ApplicationCodeBase.getInstance().switchContent(new HomeFragment(), getSupportFragmentManager());
                break;
            case R.id.nav_profile:
                ApplicationCodeBase.getInstance().switchContent(new ProfileFragment(), getSupportFragmentManager());
                break;
            case R.id.nav_myorder:
                ApplicationCodeBase.getInstance().switchContent(new MyOrderFragment(), getSupportFragmentManager());
                break;
            case R.id.nav_membership:
                ApplicationCodeBase.getInstance().switchContent(new MembershipFragment(), getSupportFragmentManager());
                break;
            case R.id.nav_invite:
                ApplicationCodeBase.getInstance().switchContent(new InviteFragment(), getSupportFragmentManager());
                break;
            case R.id.nav_about:
                ApplicationCodeBase.getInstance().switchContent(new AboutFragment(), getSupportFragmentManager());
                break;
            case R.id.nav_faq:
                ApplicationCodeBase.getInstance().switchContent(new FAQFragment(), getSupportFragmentManager());
                break;
            case R.id.nav_logout:
                logout();
                break;
            case R.id.nav_terms:
                ApplicationCodeBase.getInstance().switchContent(new TermsFragment(), getSupportFragmentManager());
                break;
            default:
                ApplicationCodeBase.getInstance().switchContent(new HomeFragment(), getSupportFragmentManager());
                break;
        }
    }

    /**
     * Clears the LOGIN flag that SplashActivity reads to pick its next screen, finishes every
     * activity in this task, then opens FirstActivity.
     */
    private void logout() {
        SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).setPrefrenceBoolean(SharePrefrenceCodeBase.LOGIN, false);
        ActivityCompat.finishAffinity(appCompatActivity);
        finish();
        Intent intent = new Intent(appCompatActivity, FirstActivity.class);
        startActivity(intent);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home button is handled here, opening the drawer from the start edge;
        // other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                binding.drawerLayout.openDrawer(GravityCompat.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Order of handling: an open drawer is closed first; with exactly one back stack entry the
        // exit dialog is shown instead of popping; otherwise back goes to the superclass unless
        // WashScheduleFragment is showing.
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
                showExitDailog();
            } else {
                // From WashScheduleFragment the whole back stack is popped, inclusive, and
                // HomeFragment is put in its place with switchContentReplace, so back leads home
                // rather than to earlier steps.
                Fragment mContent = appCompatActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (mContent instanceof WashScheduleFragment) {
                    appCompatActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    ApplicationCodeBase.getInstance().switchContentReplace(new HomeFragment(), getSupportFragmentManager());
                } else {
                    super.onBackPressed();
                }

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs on the main thread because it changes views. An id of "refresh", matched
     * case-insensitively, reloads the drawer header from preferences; any other id becomes the
     * toolbar title in upper case, so "profile" shows as "PROFILE".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTitleEvent(TitleEvent event) {
        if (event.getId().equalsIgnoreCase("refresh")) {
            tvdrawername.setText(SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("name"));
            tvdrawernumber.setText(SharePrefrenceCodeBase.getInstance().getPreference(appCompatActivity).getPrefrenceString("mobile_no"));
        } else {
            textViewTitle.setText(event.getId().toUpperCase());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration lasts only from onStart to onStop, a TitleEvent posted while the
        // activity is stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
