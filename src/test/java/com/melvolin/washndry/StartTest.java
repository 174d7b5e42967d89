/*
 * Checks where SplashActivity leads, depending on the LOGIN preference. It also checks that every
 * activity layout, every fragment layout and the nav header inflate through data binding.
 */
package com.melvolin.washndry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melvolin.washndry.Activity.FirstActivity;
import com.melvolin.washndry.Activity.HomeActivity;
import com.melvolin.washndry.Activity.SplashActivity;
import com.melvolin.washndry.CodeBase.SharePrefrenceCodeBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;

public class StartTest extends AppTestBase {

    private String startAndWait() {
        // Advancing the clock by 2 seconds lets the splash's delayed start fire. If nothing starts
        // within that time, getNextStartedActivity() is null and the call fails.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshStartOpensFirstActivity() {
        assertEquals(FirstActivity.class.getName(), startAndWait());
    }

    @Test
    public void signedInStartOpensHome() {
        // This activity is built but never created; it only gives a context for writing the LOGIN
        // flag before startAndWait builds and runs the splash that reads it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        SharePrefrenceCodeBase.getInstance().getPreference(splash).setPrefrenceBoolean(SharePrefrenceCodeBase.LOGIN, true);
        assertEquals(HomeActivity.class.getName(), startAndWait());
    }

    @Test
    public void everyMappedLayoutInflatesIntoItsBinding() throws Exception {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Layouts are found by reflection over R.layout and kept by name prefix, so a new layout
        // with a matching name is checked without editing the test.
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            if (!name.startsWith("activity_") && !name.startsWith("fragment_") && !name.equals("nav_header")) {
                continue;
            }
            if (name.equals("activity_webview")) {
                continue; // WebViewActivity finds its views without a binding
            }
            // A parent is passed for layout parameters with attachToParent false; a null binding
            // fails with the layout's name as the message.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, field.getInt(null), new FrameLayout(activity), false);
            assertNotNull(name, binding);
        }
    }
}
