/*
 * Drives the three hacking screens under Robolectric by clicking their images and checks what the
 * clicks produce. Four taps in a row on one image show an alert view. Every tap appends a line
 * from the screen's codeLines to linear_text, in a colour fixed per screen. For QROptionActivity,
 * a success sound plays and its player reaches END when the screen is destroyed. The helpers are
 * shared: tap clicks n times, assertFourthTapShowsAlert expects the alert hidden after three taps
 * and shown after the fourth, and assertLines compares each line with codeLines and the colour.
 */
package com.gardetra.hackers.computerhackersimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HackingScreensTest {

    @Test
    public void qrOptionShowsTheTappedImagesAlertAndPlaysTheSound() {
        // Robolectric decodes no audio: it is told the sound, as a device would know it.
        Context context = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the info for this resource URI is in place
        // whenever the screen sets its player's source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                        "android.resource://" + context.getPackageName() + "/" + R.raw.success),
                new ShadowMediaPlayer.MediaInfo());
        ActivityController<QROptionActivity> controller =
                Robolectric.buildActivity(QROptionActivity.class).setup();
        QROptionActivity activity = controller.get();

        assertFourthTapShowsAlert(activity, R.id.access, R.id.acc_alert);
        // Only the alert of the tapped image appears; the other stays hidden.
        assertVisibility(activity, R.id.den_alert, View.GONE);
        assertTrue(activity.successSound.isPlaying());

        // The tap on access left the denied streak at 1, so its third tap shows its alert.
        tap(activity, R.id.denied, 2);
        // Two taps on denied are not yet enough to show its alert.
        assertVisibility(activity, R.id.den_alert, View.GONE);
        tap(activity, R.id.denied, 1);
        assertVisibility(activity, R.id.den_alert, View.VISIBLE);
        // Showing the denied alert hides the access alert, so at most one alert is visible at a
        // time.
        assertVisibility(activity, R.id.acc_alert, View.GONE);
        // Lines are counted per tap whichever image is hit: 4 taps on access plus 3 on denied give
        // 7 green lines, codeLines[0] to codeLines[6] in order.
        assertLines(activity, QROptionActivity.codeLines, Color.GREEN, 7);

        controller.destroy();
        // Destroying the screen releases its player, which puts a MediaPlayer in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.successSound).getState());
    }

    @Test
    public void changedAppendsBlueLinesAndShowsTheAlertAfterAStreak() {
        Activity activity = Robolectric.buildActivity(QROptionActivity_Changed.class).setup().get();

        // On this screen a streak on the denied image shows acc_alert, not den_alert.
        assertFourthTapShowsAlert(activity, R.id.denied, R.id.acc_alert);
        // The four taps of the streak appended four blue lines.
        assertLines(activity, QROptionActivity_Changed.codeLines, Color.BLUE, 4);
    }

    @Test
    public void rootedAppendsRedLinesAndRestartsAtEntryOneAfterTheLast() {
        Activity activity = Robolectric.buildActivity(QROptionActivity_Rooted.class).setup().get();

        assertFourthTapShowsAlert(activity, R.id.access, R.id.acc_alert);
        // 4 taps from the streak plus 33 more give the 37 red lines checked next.
        tap(activity, R.id.access, 33);
        assertLines(activity, QROptionActivity_Rooted.codeLines, Color.RED, 37);

        tap(activity, R.id.access, 1);
        LinearLayout lines = activity.findViewById(R.id.linear_text);
        // The 38th tap adds no line.
        assertEquals(37, lines.getChildCount());
        tap(activity, R.id.access, 1);
        // The 39th tap appends codeLines[1] as child 37, so after the 37th line the text starts
        // over at entry one, not zero.
        assertEquals(QROptionActivity_Rooted.codeLines[1],
                ((TextView) lines.getChildAt(37)).getText().toString());
    }

    private static void assertFourthTapShowsAlert(Activity activity, int imageId, int alertId) {
        tap(activity, imageId, 3);
        assertVisibility(activity, alertId, View.GONE);
        tap(activity, imageId, 1);
        assertVisibility(activity, alertId, View.VISIBLE);
    }

    private static void tap(Activity activity, int imageId, int times) {
        for (int i = 0; i < times; i++) {
            // performClick runs the view's click listener at once on this thread, so each result
            // can be checked right after the loop.
            activity.findViewById(imageId).performClick();
        }
    }

    private static void assertVisibility(Activity activity, int viewId, int visibility) {
        assertEquals(visibility, activity.findViewById(viewId).getVisibility());
    }

    private static void assertLines(Activity activity, String[] codeLines, int color, int count) {
        LinearLayout lines = activity.findViewById(R.id.linear_text);
        // Requires exactly count children, so a line appended too many fails here before any text
        // is compared.
        assertEquals(count, lines.getChildCount());
        for (int i = 0; i < count; i++) {
            TextView line = (TextView) lines.getChildAt(i);
            assertEquals(codeLines[i], line.getText().toString());
            assertEquals(color, line.getCurrentTextColor());
        }
    }
}
