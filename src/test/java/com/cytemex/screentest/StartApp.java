/*
 * Starts the app the way a phone's launcher does and prints the first screen: its title and
 * launcher class, then the text of every visible TextView in view-tree order. It asserts nothing,
 * so it only shows what the menu displays.
 */
package com.cytemex.screentest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone's launcher would, with Robolectric as the phone, and prints what the
 * menu shows: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the launcher entry declared in the manifest; if none is declared, launch is null
        // and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads the activity class by the name in the intent, so the test follows the manifest
        // without naming a class.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(menu.getTitle() + " (" + launcher.getSimpleName() + ")");
        print(menu.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown() skips views that are hidden themselves or sit inside a hidden parent.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        // Depth-first, so buttons print in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
