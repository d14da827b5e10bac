/*
 * Checks MainActivity against scan results planted in Robolectric's WifiManager shadow. The
 * spinner rows must show each network's SSID and capabilities, and a pause and resume must refill
 * them from the current results. Each button must start its screen, and location must be requested
 * only while it is not granted. setScanResults has to run before an activity is built, because
 * onResume reads the results during setup().
 */
package com.gardetra.hackers.computerhackersimulator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void spinnerListsTheCurrentScanResults() {
        setScanResults(scanResult("Home", "[WPA2-PSK-CCMP][ESS]"), scanResult("Cafe", "[ESS]"));
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        Spinner spinner = controller.get().findViewById(R.id.wifi_spinner);
        SpinnerAdapter adapter = spinner.getAdapter();

        assertEquals(2, adapter.getCount());
        assertRow(adapter.getView(0, null, spinner), "Home", "[WPA2-PSK-CCMP][ESS]");
        // The drop-down row is checked as well, so both row kinds must carry tv_ssid and tv_type.
        assertRow(adapter.getDropDownView(1, null, spinner), "Cafe", "[ESS]");

        setScanResults(scanResult("Office", "[WPA2-EAP-CCMP][ESS]"));
        controller.pause().resume();
        // A count of 1 rather than 3 shows the list is cleared before it is refilled.
        assertEquals(1, adapter.getCount());
        assertRow(adapter.getView(0, null, spinner), "Office", "[WPA2-EAP-CCMP][ESS]");
    }

    @Test
    public void eachButtonStartsItsScreen() {
        // Even with no networks a list must be set: Robolectric reports none until given one, and
        // onResume iterates it.
        setScanResults();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertStarts(activity, R.id.btn_qr_option, QROptionActivity.class);
        assertStarts(activity, R.id.btn_changed, QROptionActivity_Changed.class);
        assertStarts(activity, R.id.btn_rooted, QROptionActivity_Rooted.class);
    }

    @Test
    public void asksForLocationOnlyWhileItIsNotGranted() {
        setScanResults();
        MainActivity asking = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric grants no permissions by default, so the first activity asks for fine
        // location.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(asking).getLastRequestedPermission().requestedPermissions);

        // The grant is made on the application, so it holds for activities built after this line.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    private static ScanResult scanResult(String ssid, String capabilities) {
        // ScanResult's public fields let the test set SSID and capabilities directly, with no real
        // scan.
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        return result;
    }

    private static void setScanResults(ScanResult... results) {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Arrays.asList(results));
    }

    private static void assertRow(View row, String ssid, String type) {
        assertEquals(ssid, ((TextView) row.findViewById(R.id.tv_ssid)).getText().toString());
        assertEquals(type, ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
    }

    private static void assertStarts(MainActivity activity, int buttonId, Class<?> screen) {
        activity.findViewById(buttonId).performClick();
        // getNextStartedActivity removes the Intent it returns, so each button's check sees only
        // its own start.
        assertEquals(screen.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
