/*
 * Maps Android layout resources to their generated data binding classes in two steps: getLayoutId
 * turns a view tag string into an R.layout id, and getDataBinder turns that id plus an inflated
 * root View into a ViewDataBinding by calling the matching class's static bind method. Both
 * lookups are closed lists, so a layout missing from either switch yields 0 or null instead of a
 * binding. convertBrIdToString does the reverse lookup from a numeric binding id to its name,
 * using a table whose indices line up with the constants in BR. The class keeps no instance state,
 * and every lookup reads only its arguments and static data.
 */
package android.databinding;

import android.view.View;

import com.melvolin.washndry.R;
import com.melvolin.washndry.databinding.ActivityCreateaccountBinding;
import com.melvolin.washndry.databinding.ActivityFirstBinding;
import com.melvolin.washndry.databinding.ActivityForgotBinding;
import com.melvolin.washndry.databinding.ActivityHomeBinding;
import com.melvolin.washndry.databinding.ActivityLoginBinding;
import com.melvolin.washndry.databinding.ActivityOtpBinding;
import com.melvolin.washndry.databinding.ActivitySplashBinding;
import com.melvolin.washndry.databinding.ActivityTermsBinding;
import com.melvolin.washndry.databinding.FragmentAboutBinding;
import com.melvolin.washndry.databinding.FragmentAddaddressBinding;
import com.melvolin.washndry.databinding.FragmentAddressBinding;
import com.melvolin.washndry.databinding.FragmentAddresslistBinding;
import com.melvolin.washndry.databinding.FragmentAddressselectionBinding;
import com.melvolin.washndry.databinding.FragmentCartdetailsBinding;
import com.melvolin.washndry.databinding.FragmentChangepasswordBinding;
import com.melvolin.washndry.databinding.FragmentCompleteorderBinding;
import com.melvolin.washndry.databinding.FragmentFaqBinding;
import com.melvolin.washndry.databinding.FragmentHomeBinding;
import com.melvolin.washndry.databinding.FragmentInviteBinding;
import com.melvolin.washndry.databinding.FragmentLoyalityBinding;
import com.melvolin.washndry.databinding.FragmentMembershipBinding;
import com.melvolin.washndry.databinding.FragmentMyorderBinding;
import com.melvolin.washndry.databinding.FragmentOrderhistoryBinding;
import com.melvolin.washndry.databinding.FragmentOrderstatusBinding;
import com.melvolin.washndry.databinding.FragmentProfileBinding;
import com.melvolin.washndry.databinding.FragmentRatelistBinding;
import com.melvolin.washndry.databinding.FragmentRescheduleBinding;
import com.melvolin.washndry.databinding.FragmentServicedetailsBinding;
import com.melvolin.washndry.databinding.FragmentTermsBinding;
import com.melvolin.washndry.databinding.FragmentWalletBinding;
import com.melvolin.washndry.databinding.FragmentWashscheduleBinding;
import com.melvolin.washndry.databinding.NavHeaderBinding;

/**
 * The Binder Mapper class which maps a View layout ID to {@link ViewDataBinding} subclass and returns the binder
 * for addressing the Views within the layout.
 */
class DataBinderMapper {
    /**
     * Minimum SDK level recorded for the binding code; it is package-private, so only classes in
     * android.databinding can read it.
     */
    final static int TARGET_MIN_SDK = 15;
    /**
     * The mapper has no fields, so every instance gives the same answers and a single instance can
     * be reused for all lookups.
     */
    public DataBinderMapper() {
    }
    /**
     * Picks the binding class by layoutId alone and delegates to its static bind(view,
     * bindingComponent), passing the component through unchanged. The view is expected to be the
     * root of the layout named by layoutId, because nothing here checks the view itself. For
     * example, R.layout.fragment_wallet with a wallet root view returns a FragmentWalletBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Case labels use R.layout values, which Java requires to be compile-time constants.
        // Adding a layout means adding a case here and a matching tag case in getLayoutId.
        switch(layoutId) {
                // Each case pairs one layout with the binding class generated for it, and the
                // order of the cases has no effect on the result.
                case R.layout.activity_createaccount:
                    return ActivityCreateaccountBinding.bind(view, bindingComponent);
                case R.layout.activity_first:
                    return ActivityFirstBinding.bind(view, bindingComponent);
                case R.layout.activity_forgot:
                    return ActivityForgotBinding.bind(view, bindingComponent);
                case R.layout.activity_home:
                    return ActivityHomeBinding.bind(view, bindingComponent);
                case R.layout.activity_login:
                    return ActivityLoginBinding.bind(view, bindingComponent);
                case R.layout.activity_otp:
                    return ActivityOtpBinding.bind(view, bindingComponent);
                case R.layout.activity_splash:
                    return ActivitySplashBinding.bind(view, bindingComponent);
                case R.layout.activity_terms:
                    return ActivityTermsBinding.bind(view, bindingComponent);
                case R.layout.fragment_about:
                    return FragmentAboutBinding.bind(view, bindingComponent);
                case R.layout.fragment_addaddress:
                    return FragmentAddaddressBinding.bind(view, bindingComponent);
                case R.layout.fragment_address:
                    return FragmentAddressBinding.bind(view, bindingComponent);
                case R.layout.fragment_addresslist:
                    return FragmentAddresslistBinding.bind(view, bindingComponent);
                case R.layout.fragment_addressselection:
                    return FragmentAddressselectionBinding.bind(view, bindingComponent);
                case R.layout.fragment_cartdetails:
                    return FragmentCartdetailsBinding.bind(view, bindingComponent);
                case R.layout.fragment_changepassword:
                    return FragmentChangepasswordBinding.bind(view, bindingComponent);
                case R.layout.fragment_completeorder:
                    return FragmentCompleteorderBinding.bind(view, bindingComponent);
                case R.layout.fragment_faq:
                    return FragmentFaqBinding.bind(view, bindingComponent);
                case R.layout.fragment_home:
                    return FragmentHomeBinding.bind(view, bindingComponent);
                case R.layout.fragment_invite:
                    return FragmentInviteBinding.bind(view, bindingComponent);
                case R.layout.fragment_loyality:
                    return FragmentLoyalityBinding.bind(view, bindingComponent);
                case R.layout.fragment_membership:
                    return FragmentMembershipBinding.bind(view, bindingComponent);
                case R.layout.fragment_myorder:
                    return FragmentMyorderBinding.bind(view, bindingComponent);
                case R.layout.fragment_orderhistory:
                    return FragmentOrderhistoryBinding.bind(view, bindingComponent);
                case R.layout.fragment_orderstatus:
                    return FragmentOrderstatusBinding.bind(view, bindingComponent);
                case R.layout.fragment_profile:
                    return FragmentProfileBinding.bind(view, bindingComponent);
                case R.layout.fragment_ratelist:
                    return FragmentRatelistBinding.bind(view, bindingComponent);
                case R.layout.fragment_reschedule:
                    return FragmentRescheduleBinding.bind(view, bindingComponent);
                case R.layout.fragment_servicedetails:
                    return FragmentServicedetailsBinding.bind(view, bindingComponent);
                case R.layout.fragment_terms:
                    return FragmentTermsBinding.bind(view, bindingComponent);
                case R.layout.fragment_wallet:
                    return FragmentWalletBinding.bind(view, bindingComponent);
                case R.layout.fragment_washschedule:
                    return FragmentWashscheduleBinding.bind(view, bindingComponent);
                // nav_header is the only listed layout whose name has neither the activity_ nor
                // the fragment_ prefix, but it is looked up the same way.
                case R.layout.nav_header:
                    return NavHeaderBinding.bind(view, bindingComponent);
        }
        // Any layoutId not matched above, including the 0 that getLayoutId returns on failure,
        // ends here and yields null, so callers must null-check the binding before using it.
        return null;
    }
    /**
     * Multi-root overload: it returns null for every layoutId and view array, so this mapper never
     * builds a binding from several root views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        return null;
    }
    /**
     * Converts a view tag to an R.layout id, or returns 0 when the tag is null or unknown; that 0
     * then falls through getDataBinder's switch to null. Only the listed tags of the form
     * layout/<name>_0 are recognized, so layout/fragment_faq_1 returns 0 even though fragment_faq
     * has a case.
     */
    int getLayoutId(String tag) {
        // A null tag returns 0 here, before hashCode is called, because calling it on null would
        // throw a NullPointerException.
        if (tag == null) {
            return 0;
        }
        // Switching on the String hash reduces the lookup to one integer jump plus one equals
        // call, instead of comparing the tag against every known string.
        final int code = tag.hashCode();
        switch(code) {
            // Every case follows this pattern: the hash only narrows the candidates and equals
            // confirms the exact tag, because different strings can share a hash. Java forbids
            // duplicate case labels, so a new tag whose hash matches an existing case needs its
            // own equals test inside that same block.
            case -2039946573: {
                if(tag.equals("layout/fragment_addressselection_0")) {
                    return R.layout.fragment_addressselection;
                }
                // Using break rather than return lets a hash match with the wrong string fall
                // through to the shared return 0 at the end.
                break;
            }
            case -2003146099: {
                if(tag.equals("layout/activity_terms_0")) {
                    return R.layout.activity_terms;
                }
                break;
            }
            case -1945180591: {
                if(tag.equals("layout/fragment_washschedule_0")) {
                    return R.layout.fragment_washschedule;
                }
                break;
            }
            case -1905963548: {
                if(tag.equals("layout/fragment_invite_0")) {
                    return R.layout.fragment_invite;
                }
                break;
            }
            case -1646479247: {
                if(tag.equals("layout/activity_otp_0")) {
                    return R.layout.activity_otp;
                }
                break;
            }
            case -1573786583: {
                if(tag.equals("layout/fragment_myorder_0")) {
                    return R.layout.fragment_myorder;
                }
                break;
            }
            case -1428599434: {
                if(tag.equals("layout/activity_first_0")) {
                    return R.layout.activity_first;
                }
                break;
            }
            case -1337060466: {
                if(tag.equals("layout/fragment_addaddress_0")) {
                    return R.layout.fragment_addaddress;
                }
                break;
            }
            case -1115993926: {
                if(tag.equals("layout/fragment_home_0")) {
                    return R.layout.fragment_home;
                }
                break;
            }
            case -474745221: {
                if(tag.equals("layout/fragment_address_0")) {
                    return R.layout.fragment_address;
                }
                break;
            }
            case -453902307: {
                if(tag.equals("layout/fragment_faq_0")) {
                    return R.layout.fragment_faq;
                }
                break;
            }
            case -391827303: {
                if(tag.equals("layout/fragment_ratelist_0")) {
                    return R.layout.fragment_ratelist;
                }
                break;
            }
            case -318064225: {
                if(tag.equals("layout/activity_forgot_0")) {
                    return R.layout.activity_forgot;
                }
                break;
            }
            case -237232145: {
                if(tag.equals("layout/activity_login_0")) {
                    return R.layout.activity_login;
                }
                break;
            }
            case -81631364: {
                if(tag.equals("layout/fragment_completeorder_0")) {
                    return R.layout.fragment_completeorder;
                }
                break;
            }
            case -29725851: {
                if(tag.equals("layout/fragment_reschedule_0")) {
                    return R.layout.fragment_reschedule;
                }
                break;
            }
            case 293647131: {
                if(tag.equals("layout/activity_home_0")) {
                    return R.layout.activity_home;
                }
                break;
            }
            case 447930993: {
                if(tag.equals("layout/fragment_membership_0")) {
                    return R.layout.fragment_membership;
                }
                break;
            }
            case 762538662: {
                if(tag.equals("layout/fragment_changepassword_0")) {
                    return R.layout.fragment_changepassword;
                }
                break;
            }
            case 799350569: {
                if(tag.equals("layout/fragment_cartdetails_0")) {
                    return R.layout.fragment_cartdetails;
                }
                break;
            }
            case 818221512: {
                if(tag.equals("layout/fragment_servicedetails_0")) {
                    return R.layout.fragment_servicedetails;
                }
                break;
            }
            case 913547591: {
                if(tag.equals("layout/fragment_orderstatus_0")) {
                    return R.layout.fragment_orderstatus;
                }
                break;
            }
            case 1542621390: {
                if(tag.equals("layout/fragment_terms_0")) {
                    return R.layout.fragment_terms;
                }
                break;
            }
            case 1573928931: {
                if(tag.equals("layout/activity_splash_0")) {
                    return R.layout.activity_splash;
                }
                break;
            }
            case 1771501908: {
                if(tag.equals("layout/fragment_about_0")) {
                    return R.layout.fragment_about;
                }
                break;
            }
            case 1792667447: {
                if(tag.equals("layout/activity_createaccount_0")) {
                    return R.layout.activity_createaccount;
                }
                break;
            }
            case 1940278000: {
                if(tag.equals("layout/fragment_profile_0")) {
                    return R.layout.fragment_profile;
                }
                break;
            }
            case 2001258847: {
                if(tag.equals("layout/nav_header_0")) {
                    return R.layout.nav_header;
                }
                break;
            }
            case 2050909601: {
                if(tag.equals("layout/fragment_orderhistory_0")) {
                    return R.layout.fragment_orderhistory;
                }
                break;
            }
            case 2081945300: {
                if(tag.equals("layout/fragment_wallet_0")) {
                    return R.layout.fragment_wallet;
                }
                break;
            }
            case 2098627225: {
                if(tag.equals("layout/fragment_addresslist_0")) {
                    return R.layout.fragment_addresslist;
                }
                break;
            }
            case 2121799272: {
                if(tag.equals("layout/fragment_loyality_0")) {
                    return R.layout.fragment_loyality;
                }
                break;
            }
        }
        // Reached both for hashes that have no case and for hash matches whose equals test failed.
        // In either situation 0 is returned as the no-match value.
        return 0;
    }
    /**
     * Returns the name of a binding id by indexing InnerBrLookup.sKeys, whose positions line up
     * with the BR constants; id 0 (BR._all) gives "_all".
     */
    String convertBrIdToString(int id) {
        // The table holds one entry, so 0 is the only accepted id. An id of -1 or 1 returns null
        // here instead of throwing ArrayIndexOutOfBoundsException.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }
    /**
     * Nested holder for the name table. Its array is created when the holder class is first
     * initialized, which happens on the first convertBrIdToString call.
     */
    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}
