/*
 * Robolectric test that builds the launcher activity CProSpa, checks that it starts MainActivity,
 * then builds MainActivity from that same intent and checks its pager. findPager and collectTexts
 * both walk the decor view tree depth-first, in child index order: one returns the first
 * ViewPager, the other gathers every visible non-empty text, which the test prints as a plain-text
 * dump of the screen.
 */
package com.braritor.wifiassistant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braritor.cleanmaster.proxy.CProSpa;
import com.braritor.wifiassistant.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app from its launcher and prints the screen it reaches (the README's start command).
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenWithThreePages() {
        // setup() runs create, start and resume, so the splash screen has already asked for its
        // next activity by the time its shadow is read.
        CProSpa splash = Robolectric.buildActivity(CProSpa.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the splash's own intent gives MainActivity the same extras it gets in the
        // app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = findPager(main.getWindow().getDecorView());
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages with index 1 selected means the main screen opens on its middle page.
        assertEquals(1, pager.getCurrentItem());

        StringBuilder screen = new StringBuilder("Screen: " + main.getClass().getName() + "\n");
        collectTexts(main.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Returns the first ViewPager in depth-first order, or null when the tree holds none.
     */
    static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    static void collectTexts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so returning here skips the
        // whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
