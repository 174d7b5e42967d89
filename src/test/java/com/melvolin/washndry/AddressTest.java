/*
 * Robolectric tests of adding, editing, listing and deleting delivery addresses inside
 * HomeActivity, and of the map pin on the add-address form. Tests reach the forms from the
 * drawer's profile entry and use ProfileTest's helpers to click and type. They compare three
 * string views of the result: the map's markers from pins, the list's visible rows from rows and
 * the server's saved records from saved. The device fix is planted in the shadow LocationManager
 * and the permission answered through the shadow activity, so each pin assertion depends on which
 * of these ran before the form opened. idle and settle follow each step whose effect arrives
 * later, before any assertion.
 */
package com.melvolin.washndry;

import static com.melvolin.washndry.ProfileTest.click;
import static com.melvolin.washndry.ProfileTest.error;
import static com.melvolin.washndry.ProfileTest.fromDrawer;
import static com.melvolin.washndry.ProfileTest.idle;
import static com.melvolin.washndry.ProfileTest.settle;
import static com.melvolin.washndry.ProfileTest.text;
import static com.melvolin.washndry.ProfileTest.toast;
import static com.melvolin.washndry.ProfileTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Event.DataUpdateEvent;
import com.melvolin.washndry.Fragment.AddressListFragment;
import com.melvolin.washndry.Fragment.ProfileFragment;
import com.melvolin.washndry.Fragment.ScrollGoogleMap;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class AddressTest extends AppTestBase {

    private void addAddress(HomeActivity home, String name, String lat, String lon) throws Exception {
        // Posts straight to the server with address_type "0", state_id "1" and city_id "1". The
        // address list shows type "0" as "Home".
        post("addresses/add", "token", token(home), "name", name, "flat_no", "12 Sea View", "locality", "Marine Drive",
                "landmark", "Park", "pincode", "400001", "mobile_no", "9876543210", "address_type", "0", "state_id", "1", "city_id", "1", "latitude", lat, "longitude", lon);
    }

    /** The stand-in's addresses, as "name locality type city lat lon;" each. */
    private String saved(HomeActivity home) throws Exception {
        StringBuilder s = new StringBuilder();
        // Reads the "address" array from the server's reply and takes the fields from each entry's
        // "Address" object.
        for (JsonElement e : JsonParser.parseString(post("addresses/getAaddress", "token", token(home))).getAsJsonObject().getAsJsonArray("address")) {
            for (String key : new String[]{"name", "locality", "address_type", "city_id", "latitude", "longitude"}) {
                // A space follows each value and ";" ends each record, for example "Ann FC Road 1
                // 2 18.52 73.85;".
                s.append(e.getAsJsonObject().getAsJsonObject("Address").get(key).getAsString()).append(key.equals("longitude") ? ";" : " ");
            }
        }
        return s.toString();
    }

    /** The fix the platform's location service has; the app may use it. */
    private static void deviceAt(double lat, double lon) {
        // The permission is granted before the fix is set, so the app is allowed to read it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** The system's answer to the app's location permission request. */
    private static void answerLocationRequest(HomeActivity home, int result) {
        // Robolectric carries the permission request as a started-for-result intent. Answering it
        // with these two extras delivers the permission result for that single permission.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        // Lets the grant or denial handling, with its toast and pin, finish before assertions.
        settle();
    }

    private static GoogleMap map(Fragment addAddress) {
        // A one-element array lets the lambda store the map. idle runs the async callback, and
        // without it this returns null.
        GoogleMap[] map = new GoogleMap[1];
        ((ScrollGoogleMap) addAddress.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        idle();
        return map[0];
    }

    private static String pins(Fragment addAddress) {
        StringBuilder s = new StringBuilder();
        for (Marker m : map(addAddress).getMarkers()) {
            // Each marker becomes "title lat,lon;", for example "Current Position 19.07,72.87;".
            s.append(m.getTitle()).append(' ').append(m.getPosition().latitude).append(',').append(m.getPosition().longitude).append(';');
        }
        return s.toString();
    }

    private static void fill(Fragment f, String name, int state, int city) {
        type(f, R.id.editCustomer, name);
        type(f, R.id.editFlat, "4 Lake View");
        type(f, R.id.editStreet, "FC Road");
        type(f, R.id.editLandmark, "College");
        type(f, R.id.editPincode, "411004");
        type(f, R.id.editContactNo, "9876500000");
        // The spinner positions map to ids: city position 2 is saved as city_id 2, which the first
        // test shows as Pune.
        spinner(f, R.id.editState).setSelection(state);
        spinner(f, R.id.editCity).setSelection(city);
    }

    /** The list's rows, as "name type" each. */
    private static String rows(Fragment list) {
        RecyclerView rv = list.getView().findViewById(R.id.recyclerAddress);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its row views.
        // Without this, getChildCount is 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            s.append(((TextView) rv.getChildAt(i).findViewById(R.id.tvname)).getText()).append(' ')
                    .append(((TextView) rv.getChildAt(i).findViewById(R.id.tvaddresstype)).getText()).append(';');
        }
        return s.toString();
    }

    private static void clickInRow(Fragment list, int row, int id) {
        ((RecyclerView) list.getView().findViewById(R.id.recyclerAddress)).getChildAt(row).findViewById(id).performClick();
        idle();
        settle();
    }

    private static Fragment openAdd(HomeActivity home) {
        // Opens the profile from the drawer and then its add-address link.
        fromDrawer(home, R.id.nav_profile, ProfileFragment.class);
        Fragment add = click(home, R.id.tvAddAddress);
        settle();
        return add;
    }

    // ---- add an address, from the profile ----

    @Test
    public void addedAddressTakesTheTappedPin() throws Exception {
        // The fix is planted before the screen opens, so the first pin is the device's position.
        deviceAt(19.07, 72.87);
        HomeActivity home = signedInHome();
        Fragment add = openAdd(home);
        assertEquals("SUBMIT", text(add, R.id.btnDeliver));
        assertEquals("Karnataka", spinner(add, R.id.editState).getItemAtPosition(2));
        assertEquals("Pune", spinner(add, R.id.editCity).getItemAtPosition(2));
        assertEquals("Current Position 19.07,72.87;", pins(add));

        // A tap replaces the single pin and changes its title to "Selected Position".
        map(add).performMapClick(new LatLng(18.52, 73.85));
        assertEquals("Selected Position 18.52,73.85;", pins(add));
        fill(add, "Ann", 1, 2);
        // The Office button is saved as address_type 1, which is the "1" in the saved record
        // below.
        click(home, R.id.btnOffice);
        click(home, R.id.btnDeliver);
        settle();
        assertEquals("Address added successfully", toast());
        // After saving, the shown fragment displays the address joined as flat, street, landmark,
        // city, state and pincode.
        assertEquals("4 Lake View FC Road College Pune Maharashtra 411004", text(shown(home), R.id.tvaddress));
        assertEquals("Ann FC Road 1 2 18.52 73.85;", saved(home));
    }

    // ---- the address list: edit (with its own pin), delete, add ----

    @Test
    public void addressListEditsDeletesAndAdds() throws Exception {
        deviceAt(19.07, 72.87);
        HomeActivity home = signedInHome();
        // Ann has no coordinates and Bob has his own. Both get type "0", which the rows show as
        // "Home".
        addAddress(home, "Ann", "", "");
        addAddress(home, "Bob", "18.93", "72.83");
        fromDrawer(home, R.id.nav_profile, ProfileFragment.class);
        Fragment list = click(home, R.id.tvaddressmore);
        settle();
        assertTrue(list instanceof AddressListFragment);
        assertEquals("Ann Home;Bob Home;", rows(list));

        clickInRow(list, 1, R.id.imgEdit);
        // Editing opens a form prefilled from Bob's record, including his city and his stored pin.
        Fragment edit = shown(home);
        assertEquals("Bob", text(edit, R.id.editCustomer));
        assertEquals("Mumbai", spinner(edit, R.id.editCity).getSelectedItem());
        assertEquals("Selected Position 18.93,72.83;", pins(edit)); // its own, not the device's
        type(edit, R.id.editStreet, "Colaba");
        click(home, R.id.btnDeliver);
        settle();
        assertEquals("Address updated successfully", toast());
        // Saving an edit returns to the same list instance rather than a new one.
        assertSame(list, shown(home));
        // Only the street changed, and Bob keeps his stored coordinates.
        assertEquals("Ann Marine Drive 0 1  ;Bob Colaba 0 1 18.93 72.83;", saved(home));

        clickInRow(list, 0, R.id.btnDelete);
        // Deleting row 0 removes Ann from both the server and the visible rows.
        assertEquals("Address deleted successfully", toast());
        assertEquals("Bob Home;", rows(list));

        Fragment add = click(home, R.id.imgAddAddress);
        settle();
        // With no tap the new address takes the device fix 19.07,72.87. The Other button is saved
        // as type 2, and city position 3 as city_id 3.
        fill(add, "Cy", 2, 3);
        click(home, R.id.btnOther);
        click(home, R.id.btnDeliver);
        settle();
        assertSame(list, shown(home));
        // The list shows the new row without being reopened.
        assertEquals("Bob Home;Cy Other;", rows(list));
        assertEquals("Bob Colaba 0 1 18.93 72.83;Cy FC Road 2 3 19.07 72.87;", saved(home));
    }

    @Test
    public void addressListEmptiedElsewhereDropsItsRows() throws Exception {
        HomeActivity home = signedInHome();
        addAddress(home, "Ann", "", "");
        addAddress(home, "Bob", "", "");
        fromDrawer(home, R.id.nav_profile, ProfileFragment.class);
        Fragment list = click(home, R.id.tvaddressmore);
        settle();
        assertEquals("Ann Home;Bob Home;", rows(list));
        post("addresses/delete/1", "token", token(home)); // from another device
        post("addresses/delete/2", "token", token(home));
        EventBus.getDefault().post(new DataUpdateEvent("updateAddress")); // as a saved address signals
        settle();
        // After the update event the list reloads and, finding no addresses, shows no rows.
        assertEquals("", rows(list));
    }

    // ---- the rules: form checks, pins ----

    @Test
    public void addAddressChecksInOrderAndShowsTheStandInsRefusal() throws Exception {
        HomeActivity home = signedInHome();
        Fragment add = openAdd(home);
        int[] fields = {R.id.editCustomer, R.id.editFlat, R.id.editStreet, R.id.editPincode, R.id.editContactNo};
        String[] names = {"Customer Name", "Flat / House No / Floor / Building", "Colony / Street / Locality", "Pincode",
                "Contact Number"};
        // Each submit flags only the next empty required field, so filling each with "1" moves the
        // error along the array.
        for (int i = 0; i < fields.length; i++) {
            click(home, R.id.btnDeliver);
            assertEquals("Please enter " + names[i], error(add, fields[i]));
            type(add, fields[i], "1");
        }
        assertNull(error(add, R.id.editLandmark)); // optional
        click(home, R.id.btnDeliver);
        // Spinner checks come after the text fields, in this order: city, then state, then address
        // type.
        assertEquals("Please Select City", toast());
        spinner(add, R.id.editCity).setSelection(3);
        click(home, R.id.btnDeliver);
        assertEquals("Please Select State", toast());
        spinner(add, R.id.editState).setSelection(1);
        click(home, R.id.btnDeliver);
        assertEquals("Please Select Address Type", toast());

        fill(add, "Ann", 1, 3); // Bengaluru is not in Maharashtra
        click(home, R.id.btnHome);
        click(home, R.id.btnDeliver);
        settle();
        // The server refuses the pair, the form stays shown and nothing is saved.
        assertEquals("Selected city is not in the selected state", toast());
        assertSame(add, shown(home));
        assertEquals("", saved(home));
    }

    @Test
    public void pinFollowsPermissionTapsMarkMyLocationAndLocationSettings() throws Exception {
        HomeActivity home = signedInHome();
        Fragment add = openAdd(home);
        // Opening the form requests fine location. Denying it shows a toast and leaves the map
        // with no pin.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        answerLocationRequest(home, PackageManager.PERMISSION_DENIED);
        assertEquals("Now Location will not display.", toast());
        assertEquals("", pins(add));

        // asked again on the next visit, and granted
        home.onBackPressed();
        add = click(home, R.id.tvAddAddress);
        settle();
        // The fix is planted before the grant, so the pin appears at the device's position once
        // permission is given.
        deviceAt(19.07, 72.87);
        answerLocationRequest(home, PackageManager.PERMISSION_GRANTED);
        assertEquals("Now Location will display.", toast());
        assertEquals("Current Position 19.07,72.87;", pins(add));

        // a tap moves the pin; "Mark my location" brings it back to the device
        map(add).performMapClick(new LatLng(18.52, 73.85));
        // "Mark my location" moves the pin back from the tapped point to the device fix.
        click(home, R.id.saveLocation);
        assertEquals("Current Position 19.07,72.87;", pins(add));

        // with location off it offers the settings instead
        map(add).performMapClick(new LatLng(18.52, 73.85));
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the same button offers a dialog instead of moving the pin.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(home, R.id.saveLocation);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location is not enabled", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog's positive button opens the system location settings, and the tapped pin
        // stays where it was.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertEquals("Selected Position 18.52,73.85;", pins(add));
    }

    @Test
    public void leavingAddAddressEndsItsLocationUpdates() throws Exception {
        deviceAt(19.07, 72.87);
        HomeActivity home = signedInHome();
        Fragment add = openAdd(home);
        assertEquals("Current Position 19.07,72.87;", pins(add));
        LocationManager lm = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // While the form is shown at least one location listener is registered; going back removes
        // every one.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().size() > 0);
        home.onBackPressed();
        idle();
        assertEquals(0, shadowOf(lm).getLocationUpdateListeners().size());
    }
}
