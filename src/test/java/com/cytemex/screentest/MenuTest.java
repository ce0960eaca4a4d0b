/*
 * Walks the start menu entry by entry. It checks each button's label, that a click starts the
 * matching screen, that the screen is declared so it resolves, and that back closes only that
 * screen while the menu stays open.
 */
package com.cytemex.screentest;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Test
    public void eachEntryOpensItsTestAndBackReturnsToTheMenu() {
        ShadowChoreographer.setPaused(true); // the breathing screen's fade never ends
        String[] labels = {"纯色测试", "白平衡", "灰阶测试", "呼吸效果", "屏幕信息", "刷新率测试", "多点触控", "触摸区域"};
        Class<?>[] screens = {purecolorActivity.class, whiteBalanceActivity.class, graylevelActivity.class,
                breatheffActivity.class, screeninfoActivity.class, refreshrateActivity.class, touchActivity.class,
                touchregionActivity.class};
        mainActivity menu = Robolectric.buildActivity(mainActivity.class).setup().get();
        // Every entry must be a direct child of the same LinearLayout, in this order, with no
        // other children.
        LinearLayout entries = (LinearLayout) menu.findViewById(R.id.menu_purecolor).getParent();
        assertEquals(labels.length, entries.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            Button entry = (Button) entries.getChildAt(i);
            assertEquals(labels[i], entry.getText().toString());
            entry.performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads only its
            // own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // A non-null result means the screen is declared in the manifest.
            assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0));
            // The screen is built from the intent the menu sent, as it would be on a phone.
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup().get();
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            // Back must close only the test screen and never the menu.
            assertFalse(menu.isFinishing());
        }
    }
}
