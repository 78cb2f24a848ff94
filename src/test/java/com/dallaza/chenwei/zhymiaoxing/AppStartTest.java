/*
 * Drives the app's cold start under Robolectric against the local test backend.
 * TestBackend.pointApp runs first so requests reach that backend. The launcher activity is then
 * set up, and the main looper is polled until that activity starts the next screen. The intent it
 * started is used to build the following activity. The texts helper walks a view tree and collects
 * the visible text, which both the waiting condition and the console printout rely on.
 */
package com.dallaza.chenwei.zhymiaoxing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallaza.chenwei.zhymiaoxing.base.GuideActivity;
import com.dallaza.chenwei.zhymiaoxing.quotes.presentiation.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher screen asks for the version info, then opens MainActivity, whose first tab
 * fills from the backend. Also the README's start command, which prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainActivityWithFirstTabFilled() {
        // Must come before setup, so that any request the launcher makes while starting already
        // goes to the local backend.
        TestBackend.pointApp();
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        print("guide screen", guide.get());
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the intent out. getNextStartedActivity
        // removes the intent it returns, so the intent is kept here rather than fetched a second
        // time.
        TestBackend.await(() -> (next[0] = shadowOf(guide.get()).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(MainContext.getVersion() != null);

        // Building the main screen from the launcher's own intent gives it whatever extras the
        // launcher passed.
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        try {
            TestBackend.await(() -> texts(main.getWindow().getDecorView()).contains("王一然"));
        } finally {
            print("MainActivity", main);
        }
    }

    private static void print(String title, Activity activity) {
        System.out.println("=== " + title + " ===");
        for (String t : texts(activity.getWindow().getDecorView())) {
            System.out.println(t);
        }
    }

    /** The texts of the shown TextViews, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view (INVISIBLE or GONE) returns before the recursion, so none of its children
        // count either.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped; Buttons and EditTexts count as well, since they extend
        // TextView.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            // Children are visited in index order, so a parent's text comes before its children's.
            // For example, a layout holding a title and a row with two labels yields [title,
            // label1, label2].
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
