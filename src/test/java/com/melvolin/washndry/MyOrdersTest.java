/*
 * Exercises the My orders screens end to end against the test backend: the active and all-orders
 * lists, order tracking, order details, rescheduling and cancelling. Orders are set up by posting
 * straight to the backend with the signed-in token, then each test drives the fragments as a user
 * would and waits for replies with waitFor. Some tests read the backend's copy of an order back to
 * check what the screen sent. Each test assigns home before any helper that needs the token or the
 * shown fragment is called.
 */
package com.melvolin.washndry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.CodeBase.ApplicationCodeBase;
import com.melvolin.washndry.Fragment.MyOrderFragment;
import com.melvolin.washndry.Fragment.OrderHistoryFragment;
import com.melvolin.washndry.Fragment.OrderStatusFragment;
import com.melvolin.washndry.Fragment.RescheduleFragment;
import com.melvolin.washndry.Fragment.WashScheduleFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;

public class MyOrdersTest extends AppTestBase {

    /**
     * Set by each test through signedInHome; placeOrder, heldOrder, await and back all read it, so
     * it must be assigned first.
     */
    private HomeActivity home;

    /**
     * Set-up straight on the stand-in: Shirt x2 and Trousers (Wash & Fold), Shirt (Dry Clean), an address in Mumbai,
     * slots 10 am - 12 pm and 02 pm - 04 pm, cash. Returns the order id.
     */
    private String placeOrder(String pickup, String delivery) throws Exception {
        // Each call carries the signed-in token, so the cart belongs to the customer whose screens
        // are checked.
        post("product_service_rates/addToCart/1/1/2", "token", token(home));
        post("product_service_rates/addToCart/1/4", "token", token(home));
        post("product_service_rates/addToCart/1/3", "token", token(home));
        // The address reply's address_id is needed by update_data, which ties the address to the
        // cart along with the service, dates and slots.
        String address = json(post("addresses/add", "token", token(home), "name", "Ann", "mobile_no", "9876543210",
                "flat_no", "12 Sea View", "locality", "Marine Drive", "landmark", "Near the park", "pincode", "400001",
                "address_type", "0", "state_id", "1", "city_id", "1")).get("address_id").getAsString();
        post("carts/update_data", "token", token(home), "service_id", "1", "pickup_date", pickup, "pickup_time", "10 am - 12 pm",
                "delivery_date", delivery, "delivery_time", "02 pm - 04 pm", "address_id", address);
        // place_order turns the prepared cart into a cash-on-delivery order and returns its
        // order_id; the dates passed in use yyyy-MM-dd, the form the backend holds.
        return json(post("orders/place_order", "token", token(home), "payment_mode", "COD")).get("order_id").getAsString();
    }

    /** The order as the stand-in holds it (from its all-orders list). */
    private JsonObject heldOrder(String id) throws Exception {
        // Scans every order in the getAllOrders reply for a matching id, comparing ids as strings.
        for (com.google.gson.JsonElement e : json(post("orders/getAllOrders", "token", token(home))).getAsJsonArray("allOrders")) {
            JsonObject o = e.getAsJsonObject().getAsJsonObject("Order");
            if (o.get("id").getAsString().equals(id)) {
                return o;
            }
        }
        // Null when no order has the id, so a caller reading a field of the result fails with a
        // NullPointerException.
        return null;
    }

    private static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T await(Class<T> type) {
        // Loops the main looper until the shown fragment is of the type; the unchecked cast
        // afterwards relies on that wait.
        waitFor(() -> type.isInstance(shown(home)));
        return (T) shown(home);
    }

    /** Drawer item My orders; waits for the active list. */
    private MyOrderFragment openMyOrders() {
        ((NavigationView) home.findViewById(R.id.navView)).getMenu().performIdentifierAction(R.id.nav_myorder, 0);
        MyOrderFragment orders = await(MyOrderFragment.class);
        // A non-null adapter is taken as the sign that the list has loaded.
        waitFor(() -> list(orders).getAdapter() != null);
        return orders;
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerProduct);
    }

    /** Lays the list out and returns the row at the position. */
    private static View row(Fragment f, int position) {
        RecyclerView rv = list(f);
        // The list is measured 1080 px wide with unbounded height and laid out 10000 px tall, so
        // the few rows of these tests all get bound; findViewHolderForAdapterPosition returns null
        // for a row that was not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, 10000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private void back() {
        // Presses back and runs the looper so the fragment pop is done before the caller goes on.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- my orders ----

    @Test
    public void myOrdersShowsActiveOrdersThenAllOrders() throws Exception {
        home = signedInHome();
        // Two orders: the first is set to status 4, which the status test shows as Delivered, so
        // only the second belongs in the active list.
        String delivered = placeOrder("2030-01-10", "2030-01-14");
        String open = placeOrder("2030-02-01", "2030-02-05");
        server.setOrderStatus(delivered, 4);
        MyOrderFragment orders = openMyOrders();

        assertEquals(1, list(orders).getAdapter().getItemCount());
        View active = row(orders, 0);
        assertEquals("Order ID : #" + open, text(active, R.id.tvOrdername));
        // Worked total: the three item rates in the details test add to 40 + 25 + 60 = 125, and
        // with GST 23 the list shows Rs 148.
        assertEquals("Rs 148", text(active, R.id.tvOrderAmount));
        // The active list joins date and slot in one text, with the backend's 2030-02-01 turned
        // into dd/MM/yyyy.
        assertEquals("01/02/2030 & 10 am - 12 pm", text(active, R.id.tvpickupTime));
        assertEquals("05/02/2030 & 02 pm - 04 pm", text(active, R.id.tvdeliveryTime));
        assertEquals(View.VISIBLE, active.findViewById(R.id.tvSchedule).getVisibility());

        orders.getView().findViewById(R.id.tvAllOrder).performClick();
        // The all-orders list fills the same RecyclerView, so the wait is on its item count
        // reaching both orders.
        waitFor(() -> list(orders).getAdapter().getItemCount() == 2);
        View newest = row(orders, 0), oldest = row(orders, 1);
        // Newest order first; this list splits date and slot into separate texts and writes dates
        // as day, short month and year.
        assertEquals("Order ID : #" + open, text(newest, R.id.tvOrdername));
        assertEquals("Order ID : #" + delivered, text(oldest, R.id.tvOrdername));
        assertEquals("10 Jan 2030", text(oldest, R.id.tvpickupDate));
        assertEquals("10 am - 12 pm", text(oldest, R.id.tvpickupTime));
        assertEquals("14 Jan 2030", text(oldest, R.id.tvdeliveryDate));
        assertEquals("02 pm - 04 pm", text(oldest, R.id.tvdeliveryTime));
        assertEquals("(Include GST 23)", text(oldest, R.id.tvGst));

        oldest.findViewById(R.id.cardView).performClick();
        OrderHistoryFragment details = await(OrderHistoryFragment.class);
        // Waits until the details screen has filled in the tapped order's id, not merely until it
        // is shown.
        waitFor(() -> text(details.getView(), R.id.tvOrdername).equals("Order ID : #" + delivered));
    }

    @Test
    public void myOrdersWithoutOrdersShowsTheEmptyState() throws Exception {
        home = signedInHome();
        MyOrderFragment orders = openMyOrders();
        assertEquals(View.VISIBLE, orders.getView().findViewById(R.id.relativeEmpty).getVisibility());
        assertEquals(View.GONE, orders.getView().findViewById(R.id.relativeList).getVisibility());
    }

    // ---- order status ----

    private OrderStatusFragment track(MyOrderFragment orders) {
        // Taps the status link of the first row; waiting for a non-empty footer lets the status
        // reply arrive before any check.
        row(orders, 0).findViewById(R.id.tvOrderStatus).performClick();
        OrderStatusFragment status = await(OrderStatusFragment.class);
        waitFor(() -> text(status.getView(), R.id.tvStatusFooter).length() > 0);
        return status;
    }

    private static boolean marked(View step) {
        // A step counts as marked when its background drawable was made from R.drawable.circlered.
        return shadowOf(step.getBackground()).getCreatedFromResId() == R.drawable.circlered;
    }

    @Test
    public void trackShowsTheOrdersDatesSlotsAndStep() throws Exception {
        home = signedInHome();
        String id = placeOrder("2030-01-10", "2030-01-14");
        // Status 2 before tracking: the status test maps it to Cleaning, In Process, 50 on the
        // donut and the first two markers.
        server.setOrderStatus(id, 2);
        // Order placed (as CompleteOrderFragment shows it), then its Track button.
        WashScheduleFragment placed = new WashScheduleFragment();
        Bundle args = new Bundle();
        args.putString("Order ID", id);
        placed.setArguments(args);
        ApplicationCodeBase.getInstance().switchContent(placed, home.getSupportFragmentManager());
        await(WashScheduleFragment.class).getView().findViewById(R.id.btnTrackOrder).performClick();
        MyOrderFragment orders = await(MyOrderFragment.class);
        waitFor(() -> list(orders).getAdapter() != null);
        View v = track(orders).getView();
        assertEquals("10/01/2030", text(v, R.id.tvPickupDate));
        assertEquals("10 am - 12 pm", text(v, R.id.tvPickupTime));
        assertEquals("14/01/2030", text(v, R.id.tvDeliveryDate));
        assertEquals("02 pm - 04 pm", text(v, R.id.tvDeliveryTime));
        assertEquals("Cleaning", text(v, R.id.tvStatus));
        assertEquals("In Process", text(v, R.id.tvStatusFooter));
        assertEquals(50, ((DonutProgress) v.findViewById(R.id.donut_progress)).getProgress());
        assertTrue(marked(v.findViewById(R.id.view1)) && marked(v.findViewById(R.id.view2)));
        assertFalse(marked(v.findViewById(R.id.view3)) || marked(v.findViewById(R.id.view4)));
    }

    @Test
    public void trackShowsADateOfAnotherPatternAsItCame() throws Exception {
        home = signedInHome();
        placeOrder("2030-01-10", "2030-01-14");
        MyOrderFragment orders = openMyOrders();
        // Only status replies are rewritten, and only after the list has loaded unchanged; the
        // pickup date then arrives as "10 Jan 2030" rather than yyyy-MM-dd.
        editReplies("orders/getOrderStatus", reply -> reply.replace("2030-01-10", "10 Jan 2030"));
        View v = track(orders).getView();
        // A date not in yyyy-MM-dd form is shown as received, while the delivery date still gets
        // dd/MM/yyyy.
        assertEquals("10 Jan 2030", text(v, R.id.tvPickupDate));
        assertEquals("14/01/2030", text(v, R.id.tvDeliveryDate));
    }

    @Test
    public void statusCodesMapToLabelsDonutAndMarkers() throws Exception {
        home = signedInHome();
        String id = placeOrder("2030-01-10", "2030-01-14");
        MyOrderFragment orders = openMyOrders();
        // Row n holds the status title and footer the screen must show for status code n.
        String[][] steps = {{"Order", "Pending"}, {"Order", "Placed"}, {"Cleaning", "In Process"}, {"Order", "Dispatched"},
                {"Order", "Delivered"}};
        int[] markers = {R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        // Each pass sets the status, opens a fresh status screen and goes back, so every screen is
        // built from the current status. Example: code 3 must give 75 on the donut, markers 1 to 3
        // set and marker 4 clear, and the delivered text stays gone until code 4.
        for (int code = 0; code <= 4; code++) {
            server.setOrderStatus(id, code);
            View v = track(orders).getView();
            assertEquals(steps[code][0], text(v, R.id.tvStatus));
            assertEquals(steps[code][1], text(v, R.id.tvStatusFooter));
            assertEquals(code * 25, ((DonutProgress) v.findViewById(R.id.donut_progress)).getProgress());
            for (int step = 1; step <= 4; step++) {
                assertEquals("code " + code + " step " + step, step <= code, marked(v.findViewById(markers[step - 1])));
            }
            assertEquals(code == 4 ? View.VISIBLE : View.GONE, v.findViewById(R.id.tvdeliver).getVisibility());
            if (code == 0) {
                assertEquals("Your Order has been received. Confirmation is pending.", ShadowToast.getTextOfLatestToast());
            }
            // Returns to the list so the next pass can tap the first row again.
            back();
        }
    }

    // ---- order details ----

    @Test
    public void orderDetailsShowAddressAmountsSlotsAndItemsByService() throws Exception {
        home = signedInHome();
        String id = placeOrder("2030-01-10", "2030-01-14");
        // Opens details by tapping the card of the only order.
        row(openMyOrders(), 0).findViewById(R.id.cardView).performClick();
        OrderHistoryFragment details = await(OrderHistoryFragment.class);
        // Waits until the item list holds the three cart lines.
        waitFor(() -> list(details).getAdapter() != null && list(details).getAdapter().getItemCount() == 3);
        View v = details.getView();
        assertEquals("Order ID : #" + id, text(v, R.id.tvOrdername));
        assertEquals("Rs 148", text(v, R.id.tvOrderAmount));
        assertEquals("(Include GST 23)", text(v, R.id.tvGst));
        assertEquals("10 Jan 2030", text(v, R.id.tvpickupDate));
        assertEquals("10 am - 12 pm", text(v, R.id.tvpickupTime));
        assertEquals("14 Jan 2030", text(v, R.id.tvdeliveryDate));
        assertEquals("02 pm - 04 pm", text(v, R.id.tvdeliveryTime));
        assertEquals("Ann", text(v, R.id.tvaddressname));
        assertEquals("9876543210", text(v, R.id.tvaddresscontact));
        // Flat, locality, landmark, the city and state the backend gives for the posted ids, and
        // the pincode, joined with single spaces.
        assertEquals("12 Sea View Marine Drive Near the park Mumbai Maharashtra 400001", text(v, R.id.tvaddress));
        // The posted address_type 0 is shown as Home.
        assertEquals("Home", text(v, R.id.tvaddresstype));

        String[][] items = {{"Wash & Fold", "Shirt", "Rs 40", "Quantity - 2"}, {"Wash & Fold", "Trousers", "Rs 25", "Quantity - 1"},
                {"Dry Clean", "Shirt", "Rs 60", "Quantity - 1"}};
        // Items are grouped by service: the service header shows on the first row of each group
        // only, so Trousers, the second Wash & Fold row, has none.
        boolean[] header = {true, false, true};
        for (int i = 0; i < 3; i++) {
            View r = row(details, i);
            assertEquals(items[i][0], text(r, R.id.tvServiceType));
            assertEquals(items[i][1], text(r, R.id.header_title));
            assertEquals(items[i][2], text(r, R.id.header_rate));
            assertEquals(items[i][3], text(r, R.id.tvValue));
            assertEquals(header[i] ? View.VISIBLE : View.GONE, r.findViewById(R.id.linearService).getVisibility());
        }
        assertEquals(View.VISIBLE, row(details, 0).findViewById(R.id.viewBottom).getVisibility());
        assertEquals(View.GONE, row(details, 1).findViewById(R.id.viewBottom).getVisibility());
        assertEquals(View.VISIBLE, row(details, 2).findViewById(R.id.viewService).getVisibility());
        assertEquals(View.GONE, row(details, 0).findViewById(R.id.viewService).getVisibility());
    }

    // ---- reschedule ----

    private RescheduleFragment reschedule(MyOrderFragment orders) {
        // Taps the first row's schedule link; a non-empty pickup date shows the order's current
        // values have been loaded into the form.
        row(orders, 0).findViewById(R.id.linearSchedule).performClick();
        RescheduleFragment f = await(RescheduleFragment.class);
        waitFor(() -> field(f, R.id.editPickupDate).length() > 0);
        return f;
    }

    private static String field(Fragment f, int id) {
        return ((EditText) f.getView().findViewById(id)).getText().toString();
    }

    private DatePickerDialog pickDate(Fragment f, int field, LocalDate day) {
        // LocalDate months run 1 to 12 while the picker takes months from 0, so March 2030 goes in
        // as month 2.
        return pickDate(home, f, field, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    @Test
    public void rescheduleLoadsTheOrderSendsNewDatesAndTheListShowsThem() throws Exception {
        home = signedInHome();
        String id = placeOrder("2030-01-10", "2030-01-14");
        MyOrderFragment orders = openMyOrders();
        RescheduleFragment f = reschedule(orders);
        assertEquals("10/01/2030", field(f, R.id.editPickupDate));
        assertEquals("10 am - 12 pm", spinner(f, R.id.editPickupTime).getSelectedItem());
        assertEquals("14/01/2030", field(f, R.id.editDeliveryDate));
        assertEquals("02 pm - 04 pm", spinner(f, R.id.editDeliveryTime).getSelectedItem());

        // Picking 3 March as pickup moves the delivery field to 7 March, four days on, and the
        // delivery picker then opens with 7 March as its earliest day.
        pickDate(f, R.id.editPickupDate, LocalDate.of(2030, 3, 3));
        assertEquals("03/03/2030", field(f, R.id.editPickupDate));
        assertEquals("07/03/2030", field(f, R.id.editDeliveryDate));
        DatePickerDialog delivery = pickDate(f, R.id.editDeliveryDate, LocalDate.of(2030, 3, 9));
        assertEquals("2030-03-07", String.format("%tF", delivery.getMinDate()));
        assertEquals("09/03/2030", field(f, R.id.editDeliveryDate));
        // Slot positions as the backend later holds them: 6 is "06 pm - 09 pm" and 1 is "10 am -
        // 12 pm"; position 0 is refused by the form check in the next test.
        spinner(f, R.id.editPickupTime).setSelection(6);
        spinner(f, R.id.editDeliveryTime).setSelection(1);
        f.getView().findViewById(R.id.btnReschedule).performClick();
        waitFor(() -> "Order rescheduled successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The backend copy proves the screen sent yyyy-MM-dd dates and the slot texts.
        JsonObject held = heldOrder(id);
        assertEquals("2030-03-03", held.get("pickup_date").getAsString());
        assertEquals("06 pm - 09 pm", held.get("pickup_time").getAsString());
        assertEquals("2030-03-09", held.get("delivery_date").getAsString());
        assertEquals("10 am - 12 pm", held.get("delivery_time").getAsString());

        back();
        // Moves the clock on, then waits for the first row to show the new date and slot in the
        // active list's combined form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> text(row(orders, 0), R.id.tvpickupTime).equals("03/03/2030 & 06 pm - 09 pm"));
        assertEquals("09/03/2030 & 10 am - 12 pm", text(row(orders, 0), R.id.tvdeliveryTime));
    }

    @Test
    public void rescheduleChecksTheFormInOrderAndShowsTheStandInsRefusal() throws Exception {
        home = signedInHome();
        String id = placeOrder("2030-01-10", "2030-01-14");
        RescheduleFragment f = reschedule(openMyOrders());
        EditText pickup = f.getView().findViewById(R.id.editPickupDate), delivery = f.getView().findViewById(R.id.editDeliveryDate);
        View send = f.getView().findViewById(R.id.btnReschedule);

        // The checks run in form order; each step mends the previous fault and leaves the next
        // one, so each message proves the earlier checks passed.
        pickup.setText("");
        delivery.performClick();
        assertEquals("Please Select Pickup Date", ShadowToast.getTextOfLatestToast());
        send.performClick();
        // Empty dates are reported as errors on the fields, empty slots (position 0) as toasts.
        assertEquals("Please enter Pick Up Select a Date", pickup.getError().toString());

        pickup.setText("10/01/2030");
        spinner(f, R.id.editPickupTime).setSelection(0);
        send.performClick();
        assertEquals("Please Select Pick Up Select a Time", ShadowToast.getTextOfLatestToast());

        spinner(f, R.id.editPickupTime).setSelection(2);
        delivery.setText("");
        send.performClick();
        assertEquals("Please enter Delivery Select a Date", delivery.getError().toString());

        delivery.setText("14/01/2030");
        spinner(f, R.id.editDeliveryTime).setSelection(0);
        send.performClick();
        assertEquals("Please Select Delivery Select a Time", ShadowToast.getTextOfLatestToast());

        // A slot of today that has already ended is refused and the slot is cleared.
        pickDate(f, R.id.editPickupDate, LocalDate.now());
        // Position 1 on today's date is kept only while the time is not past 10:00; after that the
        // form puts the spinner back to position 0.
        spinner(f, R.id.editPickupTime).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the wall clock, so the expected position depends on when the test runs.
        boolean over = LocalTime.now().isAfter(LocalTime.of(10, 0));
        assertEquals(over ? 0 : 1, spinner(f, R.id.editPickupTime).getSelectedItemPosition());

        // With the order marked delivered (status 4) the backend refuses the change; the form is
        // valid, so the request is sent and its refusal shown.
        server.setOrderStatus(id, 4);
        pickDate(f, R.id.editPickupDate, LocalDate.of(2030, 3, 3));
        spinner(f, R.id.editPickupTime).setSelection(2);
        spinner(f, R.id.editDeliveryTime).setSelection(2);
        send.performClick();
        waitFor(() -> "Delivered orders cannot be rescheduled".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the stored pickup date unchanged.
        assertEquals("2030-01-10", heldOrder(id).get("pickup_date").getAsString());
    }

    @Test
    public void rescheduleThatCannotReachTheServerSaysSo() throws Exception {
        home = signedInHome();
        placeOrder("2030-01-10", "2030-01-14");
        RescheduleFragment f = reschedule(openMyOrders());
        // Nothing answers on port 1 of the local host, so the reschedule request fails to connect
        // and the screen must show its connection-failure toast.
        System.setProperty("washndry.server", "http://127.0.0.1:1/"); // the network is gone
        f.getView().findViewById(R.id.btnReschedule).performClick();
        waitFor(() -> "Failed to connect server".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- cancel ----

    @Test
    public void cancelOffersTheTwoNumbersToCallAndLeavesTheOrderListed() throws Exception {
        home = signedInHome();
        String id = placeOrder("2030-01-10", "2030-01-14");
        MyOrderFragment orders = openMyOrders();
        // The cancel link opens a call dialog: one number is shown in a text view, and tapping the
        // other closes the dialog and starts ACTION_DIAL with it.
        row(orders, 0).findViewById(R.id.linearCancel).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cancel Order", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString().trim());
        assertEquals("+910987654321", ((TextView) dialog.findViewById(R.id.textView2)).getText().toString());
        dialog.findViewById(R.id.textView1).performClick();
        assertFalse(dialog.isShowing());
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+911234567890", dial.getDataString());

        // After half a second on the clock the order is still listed and not marked cancelled at
        // the backend, so cancelling here only offers a call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, list(orders).getAdapter().getItemCount());
        assertEquals("0", heldOrder(id).get("is_cancelled").getAsString());
    }
}
