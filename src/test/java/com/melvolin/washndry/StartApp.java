package com.melvolin.washndry;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.melvolin.washndry.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/**
 * The start: runs the backend stand-in, points the app at it, starts the launcher activity under Robolectric,
 * lets its 2-second timer run and prints the activity that shows next. Not part of the plain test run:
 * mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("washndry.server", server.getBaseUrl());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Backend stand-in: " + server.getBaseUrl());
            System.out.println("Showing: " + next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
