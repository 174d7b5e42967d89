package com.melvolin.washndry;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.widget.EditText;
import android.widget.Spinner;

import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Activity.LoginActivity;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;
import android.support.v4.app.Fragment;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.function.UnaryOperator;

import backend.BackendServer;

/**
 * Runs each test against a fresh backend stand-in that the app is pointed at, with the app's cached
 * preferences and the default EventBus (where screens of earlier tests, never stopped here, stay
 * registered) dropped, so that every test starts as a new install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BackendServer server;
    private HttpServer responder;

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("washndry.server", server.getBaseUrl());
        Field prefs = SharePrefrenceCodeBase.class.getDeclaredField("sharedPreferences");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopBackend() {
        System.clearProperty("washndry.server");
        server.stop();
        if (responder != null) {
            responder.stop(0);
        }
    }

    /**
     * Points the app at a responder that passes each request on to the stand-in and answers with its reply,
     * a reply to a path starting with the given one as edit makes it (edit may also take its time, as a slow server).
     */
    protected void editReplies(String path, UnaryOperator<String> edit) throws Exception {
        responder = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        responder.setExecutor(Executors.newCachedThreadPool());
        responder.createContext("/", exchange -> {
            String target = exchange.getRequestURI().toString().substring(1);
            String reply = send(target, exchange.getRequestBody().readAllBytes());
            byte[] body = (target.startsWith(path) ? edit.apply(reply) : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        responder.start();
        System.setProperty("washndry.server", "http://127.0.0.1:" + responder.getAddress().getPort() + "/");
    }

    /**
     * Runs the main looper, its clock going on 10 ms a step (the app posts follow-up requests with delays),
     * until the condition holds (replies from the stand-in arrive on it), at most 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The fragment HomeActivity shows. */
    protected static Fragment shown(HomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** A spinner of the screen. */
    protected static Spinner spinner(Fragment screen, int id) {
        return screen.getView().findViewById(id);
    }

    /** Taps a date field of the screen and picks the day (month from 0) in the date picker it opens, with its OK button. */
    protected static DatePickerDialog pickDate(HomeActivity home, Fragment screen, int field, int year, int month, int day) {
        screen.getView().findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) home.getFragmentManager().findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(year, month, day);
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** The token that sign-in stored. */
    protected static String token(Activity activity) {
        return SharePrefrenceCodeBase.getInstance().getPreference(activity).getPrefrenceString("token");
    }

    /** Posts a form to the stand-in directly (set-up only, not the step under test) and returns its reply. */
    protected String post(String path, String... keyValues) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keyValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        return send(path, form.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Posts the body to the stand-in and returns its reply. */
    private String send(String path, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Registers and verifies a customer on the stand-in: email NAME@example.com, password "secret1". */
    protected void registerCustomer(String name, String mobile) throws Exception {
        post("customers/register", "name", name, "mobile_no", mobile, "email_address", name + "@example.com",
                "password", "secret1");
        post("customers/verification", "mobile_no", mobile, "otp", server.otpFor(mobile));
    }

    /** Signs in through LoginActivity, as a user does, and returns the HomeActivity it opens. */
    protected HomeActivity signIn(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editPassword)).setText(password);
        login.signIn(null);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, HomeActivity.class);
    }

    /** A verified customer "ann" (mobile 9876543210) signed in. */
    protected HomeActivity signedInHome() throws Exception {
        registerCustomer("ann", "9876543210");
        return signIn("ann@example.com", "secret1");
    }

    /** Starts the activity that the given one asked for, as the system would. */
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        assertTrue("started " + next.getComponent().getClassName(), next.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, next).setup().get();
    }
}
