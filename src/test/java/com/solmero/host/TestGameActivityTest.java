/*
 * Runs the host activity under Robolectric, prints each ad button with its placement type, and
 * checks the version label and grid size against the MobAssist stub. It then clicks one button and
 * confirms the click reached the stub through its log entry.
 */
package com.solmero.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.netflix.nfgsdk.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the host test activity, prints what its screen shows, and presses a placement button. */
@RunWith(RobolectricTestRunner.class)
public class TestGameActivityTest {
    @Test
    public void showsVersionAndAdGridAndPressingAButtonReachesTheAdFacade() {
        // setup() drives the activity through create, start and resume, so its views exist before
        // findViewById; the try block closes the controller when it ends.
        try (ActivityController<testGameActivity> controller =
                Robolectric.buildActivity(testGameActivity.class).setup()) {
            testGameActivity activity = controller.get();
            TextView version = activity.findViewById(R.id.host_sdk_version);
            GridView grid = activity.findViewById(R.id.host_ad_grid);
            ListAdapter adapter = grid.getAdapter();

            System.out.println("screen: " + version.getText());
            for (int i = 0; i < adapter.getCount(); i++) {
                testGameActivity.AdItem item = (testGameActivity.AdItem) adapter.getItem(i);
                // Passing null as the recycled view makes the adapter build a fresh view on each
                // call; the cast assumes that view is a Button.
                Button button = (Button) adapter.getView(i, null, grid);
                System.out.println("button " + i + " (placement " + item.type + "): \"" + button.getText() + "\"");
            }
            // The label must match getSDKVersionInfo() exactly, so with the stub on the classpath
            // it must show the stub's string.
            assertEquals(MobAssist.getSDKVersionInfo(), version.getText().toString());
            assertEquals(21, adapter.getCount());

            // Position 17 is the timing banner (type 2).
            Button timingBanner = (Button) adapter.getView(17, null, grid);
            assertEquals(testGameActivity.TimingBanner, ((testGameActivity.AdItem) adapter.getItem(17)).type);
            // Clearing the log first means only entries written by this click can match below.
            ShadowLog.clear();
            // The match works because show() in the stub logs "showTimingBanner: …" under the tag
            // "MobAssist", so that message begins with the placement name.
            timingBanner.performClick();
            assertTrue(ShadowLog.getLogsForTag("MobAssist").stream()
                    .anyMatch(log -> log.msg.startsWith("showTimingBanner")));
        }
    }
}
