/*
 * Pins Splash's timing by advancing Robolectric's main looper by hand. At 4900 ms nothing has
 * started and Splash is not finishing. 100 ms more, 5000 in total, starts MainActivity and
 * finishes Splash. A change to the delay, or a start posted anywhere but the main looper, breaks
 * this test.
 */
package com.gardetra.hackers.computerhackersimulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void opensMainActivityOnlyAfterFiveSeconds() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The limit is inclusive: a task posted for 5000 ms runs when the clock reaches exactly
        // 5000.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
