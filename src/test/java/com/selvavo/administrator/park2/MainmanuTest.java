/*
 * Checks the app's entry point and the menu's language handling. The first test resolves the
 * launcher intent to Mainmanu, sees it start intro, and advances the main looper's clock to show
 * that intro closes itself between 1500 and 2100 milliseconds. The second test picks English,
 * finds it stored under "title" in shared preferences, and then starts a fresh menu. That menu
 * shows "Language" on its spinner, yet still passes the stored choice on as the "title" extra of
 * the screen it opens.
 */
package com.selvavo.administrator.park2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainmanuTest {

    /**
     * Shared preferences are read through the application context, which the activities under test
     * share.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void launcherOpensMenuWithIntroOnTopThatClosesItself() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(Mainmanu.class.getName(), info.activityInfo.name);

        Mainmanu menu = Robolectric.buildActivity(Mainmanu.class, launcher).setup().get();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(intro.class.getName(), started.getComponent().getClassName());

        intro splash = Robolectric.buildActivity(intro.class, started).setup().get();
        // 1500 milliseconds falls short of intro's two-second delay, so it must still be running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(splash.isFinishing());
        // A further 600 milliseconds brings the total to 2100, past the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void languagePickIsSavedRestoredAtNextStartAndPassedOn() {
        Mainmanu first = Robolectric.buildActivity(Mainmanu.class).setup().get();
        Spinner spinner = first.findViewById(R.id.spinner);
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English", context.getSharedPreferences("title", 0).getString("title", null));

        // At the next start the spinner shows "Language", which maps back to the stored choice.
        Mainmanu next = Robolectric.buildActivity(Mainmanu.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        spinner = next.findViewById(R.id.spinner);
        assertEquals("Language", spinner.getSelectedItem());
        // This removes intro's start so that the next call returns the screen opened by the
        // button.
        shadowOf(next).getNextStartedActivity();
        ((ViewGroup) spinner.getParent()).getChildAt(13).performClick();
        Intent opened = shadowOf(next).getNextStartedActivity();
        assertEquals(bending.class.getName(), opened.getComponent().getClassName());
        assertEquals("English", opened.getStringExtra("title"));
        // Opening a screen leaves the stored choice in place.
        assertEquals("English", context.getSharedPreferences("title", 0).getString("title", null));
    }
}
