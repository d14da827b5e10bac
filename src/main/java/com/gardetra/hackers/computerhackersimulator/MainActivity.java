/*
 * Fills a spinner with the Wi-Fi networks from the device's last scan and wires three buttons to
 * start the hacking screens. onCreate builds the adapter over the networks list and asks for fine
 * location if it is missing. onResume runs after onCreate and again on every return to this
 * screen. It empties that same list, refills it from WifiManager's scan results and tells the
 * adapter. The list is edited in place and never replaced.
 */
package com.gardetra.hackers.computerhackersimulator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gardetra.hackers.computerhackersimulator.model.WifiNetwork;

import java.util.ArrayList;

/**
 * Main screen: lists the Wi-Fi networks around the device and opens the three hacking screens.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The list the adapter is built over in onCreate; only onResume changes it, by clearing and
     * refilling it.
     */
    ArrayList<WifiNetwork> networks = new ArrayList<>();
    WifiAdapter wifiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        wifiAdapter = new WifiAdapter(this, R.layout.select_wifi_spinner_item, networks);
        Spinner spinner = findViewById(R.id.wifi_spinner);
        spinner.setAdapter(wifiAdapter);

        opensScreen(R.id.btn_qr_option, QROptionActivity.class);
        opensScreen(R.id.btn_changed, QROptionActivity_Changed.class);
        opensScreen(R.id.btn_rooted, QROptionActivity_Rooted.class);

        // Android gives no scan results without location permission; onResume refills the list
        // after the answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilled each time the screen shows, so the list is current.
        networks.clear();
        WifiManager wifiManager =
                (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reads the results of the last scan only; nothing here starts a new scan, so an empty
        // result leaves the spinner with no rows.
        for (ScanResult result : wifiManager.getScanResults()) {
            networks.add(new WifiNetwork(result.SSID, result.capabilities));
        }
        // Without this call the spinner keeps drawing the rows it had before the list changed.
        wifiAdapter.notifyDataSetChanged();
    }

    /**
     * The screen parameter is final so the anonymous listener can capture it; each click starts a
     * new instance through an explicit Intent.
     */
    private void opensScreen(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
