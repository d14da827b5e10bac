/*
 * Holds one network's SSID and type as display strings; note the constructor takes ssid first,
 * then type.
 */
package com.gardetra.hackers.computerhackersimulator.model;

public class WifiNetwork {
    String type;
    String ssid;

    public WifiNetwork(String ssid, String type) {
        this.type = type;
        this.ssid = ssid;
    }

    public String getSsid() {
        return this.ssid;
    }

    public String getType() {
        return this.type;
    }
}
