/*
 * Checks the screen-info rows on a 411 dp by 891 dp xxhdpi screen, and its static size helpers. An
 * accelerometer is registered before the screen is built so that exactly one of the two sensor
 * rows reads as available. Each row's value is the second of its two child TextViews.
 */
package com.cytemex.screentest;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScreenInfoTest {

    @Test
    public void rowsShowThisDeviceAndBackCloses() {
        Context context = RuntimeEnvironment.getApplication();
        // Only the accelerometer is added, so id_jsd_cgq reads 可用 and id_tly_cgq, with no sensor,
        // reads 不可用.
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        screeninfoActivity screen = Robolectric.buildActivity(screeninfoActivity.class).setup().get();
        DisplayMetrics real = new DisplayMetrics();
        // Real metrics are used because the row must show the full display size.
        screen.getWindowManager().getDefaultDisplay().getRealMetrics(real);

        assertEquals(Build.BRAND, value(screen, R.id.relativelay_20));
        assertEquals(Build.MODEL, value(screen, R.id.relativelay_21));
        assertEquals("Android " + Build.VERSION.RELEASE, value(screen, R.id.relativelay_22));
        assertEquals("竖屏模式", value(screen, R.id.relativelay_301));
        assertEquals(real.widthPixels + "*" + real.heightPixels + " px", value(screen, R.id.relativelay_31));
        // xxhdpi gives 480 dpi and a density of 3.0, and both texts begin with a space.
        assertEquals(" 480", value(screen, R.id.relativelay_33));
        assertEquals(" 3.0", value(screen, R.id.relativelay_34));
        assertEquals("可用", ((TextView) screen.findViewById(R.id.id_jsd_cgq)).getText().toString());
        assertEquals("不可用", ((TextView) screen.findViewById(R.id.id_tly_cgq)).getText().toString());

        screen.findViewById(R.id.back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sizeHelpers() {
        // A 2340 by 1080 px screen has a diagonal of about 2577 px, and 2577 / 400 ≈ 6.44, the
        // expected text.
        assertEquals("6.44", screeninfoActivity.getMeasure(2340, 1080, 400));
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, screeninfoActivity.getScreenWidth(context));
        assertEquals(dm.heightPixels, screeninfoActivity.getScreenHeight(context));
        assertEquals(480f, screeninfoActivity.getScreenDensity(context), 0f);
    }

    private static String value(screeninfoActivity screen, int row) {
        ViewGroup cells = screen.findViewById(row);
        // Each row must hold exactly two children: a label, then the value.
        assertEquals(2, cells.getChildCount());
        return ((TextView) cells.getChildAt(1)).getText().toString();
    }
}
