/*
 * Robolectric tests that drive HomeActivity through the ordering flow: the dashboard, a service's
 * items, the cart, the schedule and the address screens. Static helpers open fragments with
 * arguments, wait for lists to reach a size, lay out and read rows, and click views; PaymentTest
 * reuses several of them through static imports. Each test seeds state by posting straight to the
 * test server with the signed-in token, then checks what the screens show and what the server
 * holds afterwards. Many screen actions finish asynchronously, so reads after a click go through
 * waitFor rather than asserting at once.
 */
package com.melvolin.washndry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Adapter.BannerAdapter;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import com.melvolin.washndry.Fragment.AddAddressFragment;
import com.melvolin.washndry.Fragment.AddressSelectionFragment;
import com.melvolin.washndry.Fragment.CartDetailsFragment;
import com.melvolin.washndry.Fragment.CompleteOrderFragment;
import com.melvolin.washndry.Fragment.FAQFragment;
import com.melvolin.washndry.Fragment.HomeFragment;
import com.melvolin.washndry.Fragment.ServiceDetailsFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.locks.LockSupport;

public class OrderingTest extends AppTestBase {

    /** Waits until the fragment shown is of the given class and returns it. */
    static <T extends Fragment> T waitShown(HomeActivity home, Class<T> type) {
        waitFor(() -> type.isInstance(shown(home)));
        return type.cast(shown(home));
    }

    /** Opens a fragment as the app does, with String arguments. */
    static <T extends Fragment> T open(HomeActivity home, T fragment, String... args) {
        Bundle bundle = new Bundle();
        // args are read as key, value pairs, so ("service_id", "2", "name", "Wash & Iron") gives
        // two String entries; an odd count throws ArrayIndexOutOfBoundsException on the last key's
        // missing value.
        for (int i = 0; i < args.length; i += 2) {
            bundle.putString(args[i], args[i + 1]);
        }
        // Arguments are set before switchContent, while the fragment is still unattached, which is
        // when Android allows setArguments.
        fragment.setArguments(bundle);
        ApplicationCodeBase.getInstance().switchContent(fragment, home.getSupportFragmentManager());
        shown(home);
        return fragment;
    }

    /**
     * Looks the RecyclerView up in the fragment's view and waits until an adapter is attached and
     * reports exactly count items, so count also serves as an assertion on the list size.
     */
    static RecyclerView list(Fragment fragment, int id, int count) {
        RecyclerView list = fragment.getView().findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The row at position, laid out. */
    static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 4000 px makes RecyclerView bind its
        // children; findViewHolderForAdapterPosition returns null for a row outside that area, so
        // position must be among the rows that fit, or itemView throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        // The view with id must be a TextView or a subclass such as EditText or CheckBox; any
        // other type throws ClassCastException.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static void click(View parent, int id) {
        // performClick runs the click listener at once; anything the listener starts
        // asynchronously has to be awaited by the caller.
        parent.findViewById(id).performClick();
    }

    /** Seed rates: 1 Shirt/Wash & Fold Rs 20, 2 Shirt/Wash & Iron Rs 30, 4 Trousers/Wash & Fold Rs 25. */
    void addToCart(HomeActivity home, int rateId, int qty) throws Exception {
        // rateId picks one of the seed rates and qty is the quantity, so addToCart(home, 1, 2)
        // puts two Shirt/Wash & Fold at Rs 20 each, Rs 40, in the signed-in user's cart.
        post("product_service_rates/addToCart/1/" + rateId + "/" + qty, "token", token(home));
    }

    String addAddress(HomeActivity home, String name) throws Exception {
        // Every address gets the same flat, locality, state and city, so only name tells them
        // apart on screen.
        String reply = post("addresses/add", "token", token(home), "name", name, "flat_no", "12", "locality", "MG Road",
                "state_id", "1", "city_id", "1", "address_type", "0");
        // Keeps only the digits of address_id; the dots in the pattern do not cross line breaks,
        // and if nothing matches, replaceAll returns the whole reply unchanged.
        return reply.replaceAll(".*\"address_id\":\"(\\d+)\".*", "$1");
    }

    /**
     * Zero-padded day/month/year, the form the schedule's date fields display.
     */
    static final SimpleDateFormat SHOWN = new SimpleDateFormat("dd/MM/yyyy");

    static Calendar daysFromNow(int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls month and year over, so a shift past month end still lands on the
        // right day; the time of day stays the current one.
        day.add(Calendar.DATE, days);
        return day;
    }

    static DatePickerDialog pickDate(HomeActivity home, Fragment fragment, int field, Calendar day) {
        // Calendar.MONTH is zero-based, and it is passed on as is to the inherited pickDate
        // overload along with year and day of month.
        return pickDate(home, fragment, field, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void dashboardShowsBannersServicesTestimonialsAndContacts() throws Exception {
        HomeActivity home = signedInHome();
        HomeFragment dash = (HomeFragment) shown(home);
        RecyclerView services = list(dash, R.id.recycler, 3);
        // The three service tiles sit in a three-column grid, and the second one in the seed data
        // is headed Wash & Fold.
        assertEquals(3, ((GridLayoutManager) services.getLayoutManager()).getSpanCount());
        assertEquals("Wash & Fold", text(row(services, 0), R.id.header_title));
        ViewPager banners = dash.getView().findViewById(R.id.viewpager);
        assertTrue(banners.getAdapter() instanceof BannerAdapter);
        assertEquals(2, banners.getAdapter().getCount());
        // Six seconds of main-looper time move the banner pager to page 1; another six wrap it
        // back to page 0, since there are only two banners.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, banners.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(0, banners.getCurrentItem());
        ViewPager testimonials = dash.getView().findViewById(R.id.viewpagerTestimonial);
        assertEquals(3, testimonials.getAdapter().getCount());
        assertEquals("Anita", text(testimonials.getChildAt(0), R.id.tvName));

        // Each contact strip opens a dialog; its first or second text line starts an ACTION_DIAL
        // intent for the matching number resource, which the shadow records instead of dialling.
        click(dash.getView(), R.id.linearPress);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView1);
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + home.getString(R.string.callone), dial.getDataString());
        click(dash.getView(), R.id.linearWash);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.textView2);
        assertEquals("tel:" + home.getString(R.string.calltwo), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void dashboardBackFromAScreenThatReplacedItRunsOnWithoutNewBanners() throws Exception {
        HomeActivity home = signedInHome();
        HomeFragment dash = (HomeFragment) shown(home);
        list(dash, R.id.recycler, 3);
        // Replacing rather than adding the FAQ screen means going back has to bring the dashboard
        // back in its place.
        ApplicationCodeBase.getInstance().switchContentReplace(new FAQFragment(), home.getSupportFragmentManager());
        shown(home);
        System.setProperty("washndry.server", "http://127.0.0.1:1/"); // the banners can't be had on the way back
        home.onBackPressed();
        // Identity check: back must restore the same dashboard instance, not a new one.
        assertTrue(shown(home) == dash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The seven seconds let any pending dashboard work, such as banner rotation, run; with the
        // server unreachable the banner pager must still have no adapter and nothing may fail.
        assertEquals(null, ((ViewPager) dash.getView().findViewById(R.id.viewpager)).getAdapter());
    }

    /**
     * Waits until the first product's quantity and the footer's count both show the count, then for
     * any footer reload still due (each change reloads the footer 200 ms later).
     */
    static void awaitCart(Fragment items, RecyclerView products, String count) {
        waitFor(() -> text(row(products, 0), R.id.tvValue).equals(count) && text(items.getView(), R.id.tvCartCount).equals(count));
        // The extra 400 ms of wall time, twice the 200 ms reload delay, lets a footer reload
        // queued by the last change finish before the caller reads the footer.
        long end = System.currentTimeMillis() + 400;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void serviceTapOpensItemsWhosePlusAndMinusFillTheCart() throws Exception {
        HomeActivity home = signedInHome();
        RecyclerView services = list(shown(home), R.id.recycler, 3);
        // Tapping the second service opens its items and, as the cart check shows, also records
        // service 2 on the server cart.
        row(services, 1).performClick();
        ServiceDetailsFragment items = waitShown(home, ServiceDetailsFragment.class);
        assertTrue(post("carts/view", "token", token(home)).contains("\"service_id\":\"2\""));
        RecyclerView categories = list(items, R.id.recyclerCategory, 3);
        // Idling lets the category strip lay out; the first category row, measured without limits,
        // must then fit within the strip's height, or its text is clipped.
        shadowOf(Looper.getMainLooper()).idle();
        View men = categories.getLayoutManager().findViewByPosition(0);
        men.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue("the category strip cuts its row", men.getMeasuredHeight() <= categories.getHeight());
        RecyclerView products = list(items, R.id.recyclerProduct, 2);
        View shirt = row(products, 0);
        assertEquals("Shirt", text(shirt, R.id.header_title));
        assertEquals("Rs 30", text(shirt, R.id.header_rate));

        // With the cart still empty, the footer does not leave the items screen.
        click(items.getView(), R.id.linearFooter);
        assertTrue(shown(home) == items);
        click(shirt, R.id.tvPlus);
        awaitCart(items, products, "1");
        click(row(products, 0), R.id.tvPlus);
        awaitCart(items, products, "2");
        // Two Shirts at Rs 30 each give Rs 60; one minus brings it back to one Shirt at Rs 30.
        assertEquals("Estimated Price Rs 60 + tax", text(items.getView(), R.id.tvAmount));
        click(row(products, 0), R.id.tvMinus);
        awaitCart(items, products, "1");
        assertEquals("Estimated Price Rs 30 + tax", text(items.getView(), R.id.tvAmount));

        // The second category reloads the products with Saree at Rs 80 first; the footer then
        // opens the cart, which holds the single Shirt line.
        row(categories, 1).performClick();
        waitFor(() -> products.getAdapter().getItemCount() == 2 && text(row(products, 0), R.id.header_title).equals("Saree"));
        assertEquals("Rs 80", text(row(products, 0), R.id.header_rate));
        click(items.getView(), R.id.linearFooter);
        list(waitShown(home, CartDetailsFragment.class), R.id.recyclerProduct, 1);
    }

    @Test
    public void refusedPlusLeavesTheQuantity() throws Exception {
        HomeActivity home = signedInHome();
        ServiceDetailsFragment items = open(home, new ServiceDetailsFragment(), "service_id", "2", "name", "Wash & Iron");
        RecyclerView products = list(items, R.id.recyclerProduct, 2);
        ProfileTest.settle();
        // The stored token is replaced only after the screen has loaded, so just the plus request
        // is refused; the quantity must stay 0 instead of showing an unconfirmed 1.
        SharePrefrenceCodeBase.getInstance().getPreference(home).setPrefrenceString("token", "expired");
        click(row(products, 0), R.id.tvPlus);
        waitFor(() -> "Invalid token, please login again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(row(products, 0), R.id.tvValue));
    }

    @Test
    public void productsAskedForWhileTheFooterReloadsStillShow() throws Exception {
        HomeActivity home = signedInHome();
        ServiceDetailsFragment items = open(home, new ServiceDetailsFragment(), "service_id", "2", "name", "Wash & Iron");
        RecyclerView categories = list(items, R.id.recyclerCategory, 3);
        RecyclerView products = list(items, R.id.recyclerProduct, 2);
        ProfileTest.settle();
        // Every getProducts reply is held for 1.5 s, so the category switch below asks for
        // products while the footer reload from the plus is still due, and both results must end
        // up on screen.
        editReplies("product_service_rates/getProducts", reply -> {
            LockSupport.parkNanos(1_500_000_000L); // slow products
            return reply;
        });
        click(row(products, 0), R.id.tvPlus);
        waitFor(() -> text(row(products, 0), R.id.tvValue).equals("1")); // the footer reloads 200 ms later
        row(categories, 1).performClick();
        waitFor(() -> text(row(products, 0), R.id.header_title).equals("Saree") && text(items.getView(), R.id.tvCartCount).equals("1"));
    }

    @Test
    public void emptyCartSaysSoAndDoesNotGoOn() throws Exception {
        HomeActivity home = signedInHome();
        CartDetailsFragment cart = open(home, new CartDetailsFragment(), "name", "Wash & Fold");
        // An empty cart shows the empty panel in place of the list and a Rs 0 total, and next only
        // toasts.
        waitFor(() -> cart.getView().findViewById(R.id.relativeEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, cart.getView().findViewById(R.id.relativeList).getVisibility());
        assertEquals("Rs 0", text(cart.getView(), R.id.tvTotalQuantityAmount));
        click(cart.getView(), R.id.imgNext);
        assertEquals("Please Add product in Cart", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(home) == cart);
    }

    @Test
    public void cartListsLinesByServiceChangesThemAndSavesTheNote() throws Exception {
        HomeActivity home = signedInHome();
        // Seeded lines: two Shirt/Wash & Fold (Rs 40), one Shirt/Wash & Iron (Rs 30) and one
        // Trousers/Wash & Fold (Rs 25), four items in all.
        addToCart(home, 1, 2);
        addToCart(home, 2, 1);
        addToCart(home, 4, 1);
        addAddress(home, "Ann");
        CartDetailsFragment cart = open(home, new CartDetailsFragment(), "name", "Wash & Fold");
        RecyclerView lines = list(cart, R.id.recyclerProduct, 3);
        // Rs 95 of items, 18 % GST rounded to Rs 17
        assertEquals("Cart Subtotal ( 4 items): ", text(cart.getView(), R.id.tvTotalQuantity));
        assertEquals("Rs 112", text(cart.getView(), R.id.tvTotalQuantityAmount));
        assertEquals("(Include GST 17)", text(cart.getView(), R.id.tvTotalGST));
        // Lines are grouped by service: row 0 is Shirt/Wash & Fold at Rs 40, row 1 is Trousers in
        // the same service so its service header is hidden, and row 2 is the Wash & Iron Shirt
        // under a visible header.
        assertEquals("Rs 40", text(row(lines, 0), R.id.header_rate));
        assertEquals(View.GONE, row(lines, 1).findViewById(R.id.linearService).getVisibility());
        assertEquals(View.VISIBLE, row(lines, 2).findViewById(R.id.linearService).getVisibility());
        assertEquals("Wash & Iron", text(row(lines, 2), R.id.tvServiceType));

        // Totals with GST at 18 % rounded: plus on Trousers gives 40 + 50 + 30 = 120, + 22 = Rs
        // 142; minus on Shirt gives 20 + 50 + 30 = 100, + 18 = Rs 118; deleting the Wash & Iron
        // line gives 20 + 50 = 70, + 13 = Rs 83.
        click(row(lines, 1), R.id.tvPlus);
        waitFor(() -> text(cart.getView(), R.id.tvTotalQuantityAmount).equals("Rs 142"));
        assertEquals("Rs 50", text(row(lines, 1), R.id.header_rate));
        click(row(lines, 0), R.id.tvMinus);
        waitFor(() -> text(cart.getView(), R.id.tvTotalQuantityAmount).equals("Rs 118"));
        click(row(lines, 2), R.id.imageDelete);
        waitFor(() -> text(cart.getView(), R.id.tvTotalQuantityAmount).equals("Rs 83"));
        assertEquals(2, lines.getAdapter().getItemCount());

        ((EditText) cart.getView().findViewById(R.id.editNote)).setText("No starch");
        click(cart.getView(), R.id.imgNext);
        AddressSelectionFragment next = waitShown(home, AddressSelectionFragment.class);
        assertEquals("83", next.getArguments().getString("amount"));
        assertTrue(post("carts/view", "token", token(home)).contains("\"notes\":\"No starch\""));
    }

    @Test
    public void reboundFirstRowShowsItsServiceAndAnEmptiedRowNoPrice() throws Exception {
        HomeActivity home = signedInHome();
        addToCart(home, 1, 1);
        addToCart(home, 4, 1);
        CartDetailsFragment cart = open(home, new CartDetailsFragment(), "name", "Wash & Fold");
        RecyclerView lines = list(cart, R.id.recyclerProduct, 2);
        RecyclerView.Adapter adapter = lines.getAdapter();
        // A spare holder is bound first to row 1, whose service header is hidden, and then to row
        // 0, which must show the header again, so binding has to reset the visibility both ways.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(lines, 0);
        adapter.bindViewHolder(holder, 1);
        adapter.bindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.linearService).getVisibility());
        // Minus on a one-item line leaves it at 0 with an empty price rather than Rs 0.
        click(row(lines, 0), R.id.tvMinus);
        waitFor(() -> text(row(lines, 0), R.id.tvValue).equals("0"));
        assertEquals("", text(row(lines, 0), R.id.header_rate));
    }

    @Test
    public void scheduleAndAddressAreStoredOnTheCartThenOrderCompletionOpens() throws Exception {
        HomeActivity home = signedInHome();
        addToCart(home, 1, 1);
        addAddress(home, "Ann");
        String office = addAddress(home, "Office");
        // The amount argument is expected to reach order completion unchanged.
        AddressSelectionFragment schedule = open(home, new AddressSelectionFragment(), "amount", "24");
        RecyclerView addresses = list(schedule, R.id.recyclerAddress, 2);
        assertEquals("Office", text(row(addresses, 1), R.id.tvname));
        // The address line joins flat and locality with the city and state names; the double space
        // and the trailing space are part of the expected text.
        assertEquals("12 MG Road  Mumbai Maharashtra ", text(row(addresses, 1), R.id.tvaddress));

        Calendar pickup = daysFromNow(1);
        // Picking tomorrow for pickup fills delivery with the date four days later, five days from
        // today; delivery is then moved to seven days out.
        pickDate(home, schedule, R.id.editPickupDate, pickup);
        assertEquals(SHOWN.format(pickup.getTime()), text(schedule.getView(), R.id.editPickupDate));
        assertEquals(SHOWN.format(daysFromNow(5).getTime()), text(schedule.getView(), R.id.editDeliveryDate));
        Calendar delivery = daysFromNow(7);
        pickDate(home, schedule, R.id.editDeliveryDate, delivery);
        // Positions 2 and 3 are the slots the server cart must record as 10 am - 12 pm and 02 pm -
        // 04 pm.
        spinner(schedule, R.id.editPickupTime).setSelection(2);
        spinner(schedule, R.id.editDeliveryTime).setSelection(3);
        // Deliver on the Office row checks its radio button, and that address's id is the one
        // stored on the cart.
        click(row(addresses, 1), R.id.btnDeliver);
        assertTrue(((RadioButton) row(addresses, 1).findViewById(R.id.radioAddress)).isChecked());
        click(schedule.getView(), R.id.imgNext);

        CompleteOrderFragment complete = waitShown(home, CompleteOrderFragment.class);
        assertEquals("24", complete.getArguments().getString("amount"));
        String cart = post("carts/view", "token", token(home));
        // The cart stores dates as year-month-day, not in the dd/MM/yyyy shown on screen, and each
        // date is followed directly by its time in the reply.
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        assertTrue(cart, cart.contains("\"pickup_date\":\"" + iso.format(pickup.getTime()) + "\",\"pickup_time\":\"10 am - 12 pm\""));
        assertTrue(cart, cart.contains("\"delivery_date\":\"" + iso.format(delivery.getTime()) + "\",\"delivery_time\":\"02 pm - 04 pm\""));
        assertTrue(cart, cart.contains("\"address_id\":\"" + office + "\""));
    }

    static void type(View parent, int id, String value) {
        ((EditText) parent.findViewById(id)).setText(value);
    }

    @Test
    public void addressesAreDeletedEditedAndAddedFromTheSchedule() throws Exception {
        HomeActivity home = signedInHome();
        addAddress(home, "Ann");
        addAddress(home, "Old office");
        AddressSelectionFragment schedule = open(home, new AddressSelectionFragment());
        RecyclerView addresses = list(schedule, R.id.recyclerAddress, 2);
        // Deleting row 0 removes Ann from the list and from the server and toasts; the remaining
        // row 0 is then Old office.
        click(row(addresses, 0), R.id.btnDelete);
        waitFor(() -> addresses.getAdapter().getItemCount() == 1);
        assertEquals("Address deleted successfully", ShadowToast.getTextOfLatestToast());
        assertFalse(post("addresses/getAaddress", "token", token(home)).contains("Ann"));

        click(row(addresses, 0), R.id.btnEdit);
        AddAddressFragment edit = waitShown(home, AddAddressFragment.class);
        assertEquals("Old office", text(edit.getView(), R.id.editCustomer));
        // Saving waits until the city spinner has moved past position 0, so the address's city is
        // set before the form is sent.
        waitFor(() -> spinner(edit, R.id.editCity).getSelectedItemPosition() > 0);
        type(edit.getView(), R.id.editCustomer, "New office");
        type(edit.getView(), R.id.editLandmark, "Park");
        type(edit.getView(), R.id.editPincode, "400001");
        type(edit.getView(), R.id.editContactNo, "9876543210");
        click(edit.getView(), R.id.btnDeliver);
        // Saving returns to the same schedule instance, whose list then shows the new name.
        waitFor(() -> shown(home) == schedule && text(row(addresses, 0), R.id.tvname).equals("New office"));

        click(schedule.getView(), R.id.tvAddAddress);
        // Add address opens the form blank, not filled from the earlier edit.
        assertEquals("", text(waitShown(home, AddAddressFragment.class).getView(), R.id.editCustomer));
    }

    @Test
    public void leavingTheScheduleBeforeItsAddressesReloadLeavesNoLoader() throws Exception {
        HomeActivity home = signedInHome();
        addAddress(home, "Ann");
        AddressSelectionFragment schedule = open(home, new AddressSelectionFragment());
        click(row(list(schedule, R.id.recyclerAddress, 1), 0), R.id.btnEdit);
        AddAddressFragment edit = waitShown(home, AddAddressFragment.class);
        waitFor(() -> spinner(edit, R.id.editCity).getSelectedItemPosition() > 0);
        type(edit.getView(), R.id.editLandmark, "Park");
        type(edit.getView(), R.id.editPincode, "400001");
        type(edit.getView(), R.id.editContactNo, "9876543210");
        click(edit.getView(), R.id.btnDeliver);
        waitShown(home, AddressSelectionFragment.class); // saved; the addresses are asked for again 200 ms later
        // Back is pressed within that 200 ms, so the delayed reload fires after the schedule has
        // gone, and the latest dialog must not be left showing.
        home.onBackPressed();
        ProfileTest.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void scheduleChecksRunInOrderWithTheirMessages() throws Exception {
        HomeActivity home = signedInHome();
        addAddress(home, "Ann");
        AddressSelectionFragment schedule = open(home, new AddressSelectionFragment(), "amount", "24");
        list(schedule, R.id.recyclerAddress, 1);
        View screen = schedule.getView();
        click(screen, R.id.imgNext);
        // An empty pickup date marks the field with an error, and tapping the delivery date before
        // a pickup date is set only toasts.
        assertEquals("Please enter Pick Up Select a Date", ((EditText) screen.findViewById(R.id.editPickupDate)).getError().toString());
        click(screen, R.id.editDeliveryDate);
        assertEquals("Please Select Pickup Date", ShadowToast.getTextOfLatestToast());

        // today's slots that have already ended are refused
        pickDate(home, schedule, R.id.editPickupDate, daysFromNow(0));
        Spinner pickupTime = spinner(schedule, R.id.editPickupTime);
        // Slot 0 is the unset choice the spinner falls back to, so only later slots are tried;
        // each is selected on today's date and, after idling, must stay selected unless its end
        // hour has already passed.
        for (int slot = 1; slot < pickupTime.getCount(); slot++) {
            // Reset so that a toast left by an earlier slot cannot satisfy this slot's check.
            ShadowToast.reset();
            pickupTime.setSelection(slot);
            shadowOf(Looper.getMainLooper()).idle();
            // For a slot such as 10 am - 12 pm the end is 12 pm, which joined to today's date
            // parses to noon today; if that is before now the spinner must return to 0 with the
            // toast, otherwise keep the slot and show no toast.
            String end = pickupTime.getItemAtPosition(slot).toString().split(" - ")[1];
            Calendar ends = Calendar.getInstance();
            ends.setTime(new SimpleDateFormat("dd/MM/yyyy hh a").parse(SHOWN.format(new java.util.Date()) + " " + end));
            boolean past = ends.before(Calendar.getInstance());
            assertEquals(end, past ? 0 : slot, pickupTime.getSelectedItemPosition());
            assertEquals(end, past ? "Please Select Future Pick Up Time" : null, ShadowToast.getTextOfLatestToast());
        }

        // delivery is offered from four days after pickup
        pickDate(home, schedule, R.id.editPickupDate, daysFromNow(2));
        // With pickup two days out, next reports the first missing item in turn: pickup time, then
        // delivery time, then address.
        pickupTime.setSelection(0);
        click(screen, R.id.imgNext);
        assertEquals("Please Select Pick Up Select a Time", ShadowToast.getTextOfLatestToast());
        pickupTime.setSelection(1);
        click(screen, R.id.imgNext);
        assertEquals("Please Select Delivery Select a Time", ShadowToast.getTextOfLatestToast());
        spinner(schedule, R.id.editDeliveryTime).setSelection(1);
        click(screen, R.id.imgNext);
        assertEquals("Please Select Address", ShadowToast.getTextOfLatestToast());
        DatePickerDialog picker = pickDate(home, schedule, R.id.editDeliveryDate, daysFromNow(6));
        // Pickup two days out gives the delivery picker a minimum date six days out; only the day
        // is compared, both sides formatted through SHOWN.
        assertEquals(SHOWN.format(daysFromNow(6).getTime()), SHOWN.format(picker.getMinDate().getTime()));
    }
}
