/*
 * Robolectric tests of order completion: placing the order by cash on delivery, by the wallet
 * option or through the card gateway, redeeming loyalty points, and the placed-order screen.
 * readyToOrder seeds a cart, an address and a schedule by posting to the test server, then opens
 * the completion screen for Rs 47; each test picks a payment radio and presses next. For the
 * gateway, a shadow WebView keeps the URL and body the app posts, so the test can decrypt the
 * encrypted value with the test server, feed the server's reply page back through the page's
 * JavaScript interface and pass the gateway activity's result to home. Results are checked on
 * screen, in toasts and in the order the server returns.
 */
package com.melvolin.washndry;

import static com.melvolin.washndry.OrderingTest.click;
import static com.melvolin.washndry.OrderingTest.open;
import static com.melvolin.washndry.OrderingTest.text;
import static com.melvolin.washndry.OrderingTest.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.CCAvenue.WebViewActivity;
import com.melvolin.washndry.Fragment.CompleteOrderFragment;
import com.melvolin.washndry.Fragment.HomeFragment;
import com.melvolin.washndry.Fragment.InviteFragment;
import com.melvolin.washndry.Fragment.MyOrderFragment;
import com.melvolin.washndry.Fragment.WashScheduleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Registers the shadow for every test in the class, so each WebView created here records what it
 * posts.
 */
@Config(shadows = PaymentTest.ShadowPostingWebView.class)
public class PaymentTest extends AppTestBase {

    /** ShadowWebView, also keeping what postUrl sends (Robolectric's own drops it). */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        /**
         * Stays null until postUrl runs; startCcAvenue waits for postedData to be set.
         */
        String postedUrl;
        String postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            // The posted bytes are decoded as UTF-8 so the test can search and split them as text.
            postedData = new String(postData, StandardCharsets.UTF_8);
        }
    }

    /**
     * Set by readyToOrder or by the test itself; order, startCcAvenue and gatewayReplies read it,
     * so they must run after it is set.
     */
    private HomeActivity home;

    /** Signs in, fills the cart (2 shirts, Wash & Fold: Rs 40 + Rs 7 GST), schedules it and opens order completion. */
    private CompleteOrderFragment readyToOrder() throws Exception {
        home = signedInHome();
        String token = token(home);
        // Rate 1 is Shirt/Wash & Fold at Rs 20, quantity 2: Rs 40, plus 18 % GST of 7.20 rounded
        // to 7, gives the 47 passed as amount.
        post("product_service_rates/addToCart/1/1/2", "token", token);
        post("addresses/add", "token", token, "name", "Ann", "flat_no", "12", "locality", "MG Road", "state_id", "1",
                "city_id", "1", "address_type", "0");
        // The schedule and address are written straight onto the cart, so the schedule screen is
        // never used here.
        post("carts/update_data", "token", token, "pickup_date", "2030/01/10", "pickup_time", "10 am - 12 pm",
                "delivery_date", "2030/01/14", "delivery_time", "12 pm - 02 pm", "address_id", "1");
        CompleteOrderFragment complete = open(home, new CompleteOrderFragment(), "amount", "47");
        // Waits until the loyalty label is filled from the server before any test reads or clicks
        // it.
        waitFor(() -> text(complete.getView(), R.id.checkboxPoint).startsWith("Loyality Points : "));
        return complete;
    }

    private void choose(CompleteOrderFragment complete, int radio) {
        ((RadioButton) complete.getView().findViewById(radio)).setChecked(true);
        click(complete.getView(), R.id.imgNext);
    }

    private String order(String id) throws Exception {
        return post("orders/getOrder", "token", token(home), "order_id", id);
    }

    /** Chooses CCAvenue, places the order, starts the WebViewActivity it asks for and waits for its post to the gateway. */
    private WebViewActivity startCcAvenue(CompleteOrderFragment complete) {
        choose(complete, R.id.radioCC);
        // peek leaves the intent queued; gatewayReplies later takes it with getNextStartedActivity
        // to pair it with the gateway's result.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The gateway activity is built from the app's own intent and set up, and the test then
        // waits for its WebView to post.
        WebViewActivity gateway = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).peekNextStartedActivity()).setup().get();
        ShadowPostingWebView web = Shadow.extract(gateway.findViewById(R.id.webview));
        waitFor(() -> web.postedData != null);
        return gateway;
    }

    /** Hands the gateway's reply page to the HTMLOUT interface, as the page's script does, and the result back to the app. */
    private void gatewayReplies(WebViewActivity gateway, String page) throws Exception {
        Object htmlOut = shadowOf((WebView) gateway.findViewById(R.id.webview)).getJavascriptInterface("HTMLOUT");
        // processHTML is looked up on the interface object's runtime class and made accessible, so
        // it can be called whatever its declared access.
        Method processHtml = htmlOut.getClass().getDeclaredMethod("processHTML", String.class);
        processHtml.setAccessible(true);
        processHtml.invoke(htmlOut, page);
        // Handling the reply must finish the gateway; its result code and intent are then
        // delivered to home against the intent that started it.
        assertTrue(gateway.isFinishing());
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), shadowOf(gateway).getResultCode(),
                shadowOf(gateway).getResultIntent());
    }

    @Test
    public void cashOnDeliveryPlacesTheOrderAndShowsItsId() throws Exception {
        CompleteOrderFragment complete = readyToOrder();
        choose(complete, R.id.radioCOD);
        WashScheduleFragment placed = waitShown(home, WashScheduleFragment.class);
        // The first order here gets id 1001 and is stored with the full Rs 47, status 0 and unpaid
        // cash mode.
        assertEquals("Order ID : 1001", text(placed.getView(), R.id.tvOrderID));
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(order("1001").contains("\"total_amount\":\"47\",\"order_status_id\":\"0\""));
        assertTrue(order("1001").contains("\"payment_mode\":\"COD\",\"is_payment\":\"NO\""));
    }

    @Test
    public void placedOrderScreenOpensHomeInviteAndTrack() throws Exception {
        home = signedInHome();
        // The argument key is literally Order ID, with a space.
        WashScheduleFragment placed = open(home, new WashScheduleFragment(), "Order ID", "1001");
        assertEquals("Order ID : 1001", text(placed.getView(), R.id.tvOrderID));
        click(placed.getView(), R.id.btnPlaceAnotherOrder);
        assertTrue(shown(home) instanceof HomeFragment);
        click(placed.getView(), R.id.btnInviteFriend);
        assertTrue(shown(home) instanceof InviteFragment);
        click(placed.getView(), R.id.btnTrackOrder);
        assertTrue(shown(home) instanceof MyOrderFragment);
        // After three navigations in a row, the back stack holds a single entry.
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void paytmCancelIsRecordedAndCashCanStillBeChosen() throws Exception {
        CompleteOrderFragment complete = readyToOrder();
        choose(complete, R.id.radioPaytm);
        // The wallet attempt still creates order 1001 and records it as cancelled and unpaid;
        // choosing cash afterwards reuses that same order and changes its mode to COD.
        waitFor(() -> "Order updated, payment not received".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(order("1001").contains("\"payment_mode\":\"PAYTM\",\"is_payment\":\"NO\",\"payment_status\":\"Transaction cancelled\""));

        choose(complete, R.id.radioCOD);
        WashScheduleFragment placed = waitShown(home, WashScheduleFragment.class);
        assertEquals("Order ID : 1001", text(placed.getView(), R.id.tvOrderID));
        assertTrue(order("1001").contains("\"payment_mode\":\"COD\""));
    }

    @Test
    public void ccAvenueEncryptsAmountAndCurrencyAndRecordsThePaidReply() throws Exception {
        WebViewActivity gateway = startCcAvenue(readyToOrder());
        ShadowPostingWebView web = Shadow.extract(gateway.findViewById(R.id.webview));
        assertEquals("https://secure.ccavenue.com/transaction/initTrans", web.postedUrl);
        assertTrue(web.postedData, web.postedData.contains("&order_id=1001&"));
        // enc_val is the last parameter, so everything before it is cut off; URL-decoded, it is
        // what the test server decrypts, and it must hold only amount and currency, while order_id
        // travels in the clear.
        String encVal = URLDecoder.decode(web.postedData.replaceAll(".*enc_val=", ""), "UTF-8");
        assertEquals("amount=47&currency=INR", server.decryptRsa(encVal));

        // The test server builds the gateway's reply page for that encrypted value; with
        // order_status=Success the app must confirm the order as paid.
        String page = post("orders/ccavResponseHandler", "order_id", "1001", "enc_val", encVal);
        assertTrue(page, page.contains("order_status=Success"));
        gatewayReplies(gateway, page);
        waitShown(home, WashScheduleFragment.class);
        assertEquals("Payment received, order confirmed", ShadowToast.getTextOfLatestToast());
        assertTrue(order("1001").contains("\"payment_mode\":\"CCAVENUE\",\"is_payment\":\"YES\""));
    }

    @Test
    public void ccAvenueAbortIsRecordedAsUnpaid() throws Exception {
        CompleteOrderFragment complete = readyToOrder();
        WebViewActivity gateway = startCcAvenue(complete);
        // An Aborted reply leaves the user on order completion, marks the order unpaid and keeps
        // the gateway's status text in the order.
        gatewayReplies(gateway, post("orders/ccavResponseHandler", "order_id", "1001", "order_status", "Aborted"));
        waitFor(() -> "Order updated, payment not received".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(home) == complete);
        String recorded = order("1001");
        assertTrue(recorded.contains("\"payment_mode\":\"CCAVENUE\",\"is_payment\":\"NO\"") && recorded.contains("order_status=Aborted"));
    }

    @Test
    public void loyaltyPointsRedeemFromFiftyAndLowerTheAmountCharged() throws Exception {
        CompleteOrderFragment complete = readyToOrder();
        CheckBox points = complete.getView().findViewById(R.id.checkboxPoint);
        assertEquals("Loyality Points : 0", points.getText().toString());
        // With no points the checkbox reads 0 and is disabled.
        assertFalse(points.isEnabled());

        // The coupon adds 50 points, and two more Trousers/Wash & Fold at Rs 25 raise the items to
        // Rs 90; a fresh completion screen is opened so it reads the new balance.
        post("customers/addCoupon", "token", token(home), "coupon", "WELCOME50");
        post("product_service_rates/addToCart/1/4/2", "token", token(home));
        // Rs 90 of items + Rs 16 GST
        CompleteOrderFragment again = open(home, new CompleteOrderFragment(), "amount", "106");
        CheckBox points2 = again.getView().findViewById(R.id.checkboxPoint);
        waitFor(() -> points2.isEnabled());
        assertEquals("Loyality Points : 50", points2.getText().toString());
        points2.performClick();
        waitFor(() -> "Loyalty points will be redeemed on this order".equals(ShadowToast.getTextOfLatestToast()));
        choose(again, R.id.radioCC);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // Redeeming 50 points takes the Rs 106 down to the Rs 56 passed to the gateway activity.
        assertEquals("56", shadowOf(home).peekNextStartedActivity().getStringExtra("amount"));
    }

    @Test
    public void orderIsRefusedWithTheStandInsMessage() throws Exception {
        CompleteOrderFragment complete = readyToOrder();
        // After this add, the server refuses the order; its message is shown as a toast and the
        // screen stays on order completion.
        post("product_service_rates/addToCart/2/1/2", "token", token(home));
        choose(complete, R.id.radioCOD);
        waitFor(() -> "Your cart is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(home) == complete);
    }
}
