/*
 * Robolectric tests that start MainActivity and check its three-page pager, the skip link, the
 * action button with its theme dialog, and the resume and pause tracking. The stub SDK decides
 * whether the keyboard counts as installed by asking the package manager for handlers of its
 * action. So the test that needs the keyboard registers a fake handler in ShadowPackageManager
 * before it launches the activity. Each test builds a fresh activity.
 */
package com.belbefen.kb.skin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.belbefen.kb.skin.cartoon.panda.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Starts the activity with the package's own launch intent, as the home screen would; setup()
     * drives it through create, start and resume until it is visible.
     */
    private MainActivity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belbefen.kb.skin.cartoon.panda");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launchShowsThreePagesFromTheFirst() {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.fragment_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.view_pager_indicator)).getChildCount());
        // The cast fails if the first managed fragment is not a FirstFragment, and the parent
        // check shows that its view is hosted directly by the pager.
        Object first = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(pager, ((FirstFragment) first).getView().getParent());
    }

    @Test
    public void skipJumpsToTheLastPageAndShowsOnlyBeforeIt() {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.fragment_view_pager);
        View skip = activity.findViewById(R.id.skip_tv);
        // Page indexes start at 0, so with three pages skipping lands on index 2, the last one.
        skip.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, skip.getVisibility());
        // Skip visibility follows the current page, so moving back to index 1 must show it again.
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, skip.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.INVISIBLE, skip.getVisibility());
    }

    @Test
    public void withoutKeyboardTheButtonOpensTheStore() {
        MainActivity activity = launch();
        // With no handler for the keyboard action, the ThemeSetup stub returns before it builds a
        // dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Button button = activity.findViewById(R.id.action_btn);
        assertEquals("Download", button.getText().toString());
        button.performClick();
        // This is the store URL form that the PackUtils stub builds from the keyboard package
        // name.
        assertEquals("market://details?id=com.belbefen.kb",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withKeyboardTheButtonAndDialogStartIt() {
        // The fake activity in the keyboard package answers the SKIN action, so
        // queryIntentActivities on that action is no longer empty.
        ComponentName skin = new ComponentName("com.belbefen.kb", "com.belbefen.kb.Skin");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(skin);
        pm.addIntentFilterForActivity(skin, new IntentFilter("com.belbefen.kb.SKIN"));
        MainActivity activity = launch();
        Button button = activity.findViewById(R.id.action_btn);
        assertEquals("Activate", button.getText().toString());
        button.performClick();
        // getNextStartedActivity removes the intent from the queue, so the later call sees only
        // the intent started from the dialog.
        assertEquals("com.belbefen.kb", shadowOf(activity).getNextStartedActivity().getPackage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a handler message, so the looper must run
        // before the dialog's intent is started.
        shadowOf(activity.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.belbefen.kb.SKIN", started.getAction());
        assertEquals("theme", started.getStringExtra("theme_name"));
    }

    @Test
    public void resumeAndPauseAreTracked() {
        // No intent is passed here; pause after setup runs both lifecycle callbacks, and ShadowLog
        // captures the stub tracker's lines under its tag.
        Robolectric.buildActivity(MainActivity.class).setup().pause();
        String log = ShadowLog.getLogsForTag("SessionTracker").toString();
        assertTrue(log, log.contains("resume " + MainActivity.class.getName()));
        assertTrue(log, log.contains("pause " + MainActivity.class.getName()));
    }
}
