/*
 * Supplies spinner rows for a list of Wi-Fi networks, each showing a network's SSID and type. The
 * closed view and the drop-down view both go through one method that builds a row and fills its
 * two text fields from the list entry at that position.
 */
package com.gardetra.hackers.computerhackersimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardetra.hackers.computerhackersimulator.model.WifiNetwork;

import java.util.ArrayList;

public class WifiAdapter extends ArrayAdapter<WifiNetwork> {
    /**
     * getCount and getItem read this list directly, not the superclass's copy of the items.
     */
    private ArrayList<WifiNetwork> networks;
    private final Context context;

    public WifiAdapter(Context context, int textViewResourceId, ArrayList<WifiNetwork> networks) {
        super(context, textViewResourceId, networks);
        this.context = context;
        this.networks = networks;
    }

    public int getCount(){
        return networks.size();
    }

    public WifiNetwork getItem(int i){
        return networks.get(i);
    }

    public long getItemId(int i){
        // The id is just the position, so ids shift when entries are inserted or removed.
        return i;
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    public View getView(int pos, View convertView, ViewGroup parent) {
        return getCustomView(pos, convertView, parent);
    }

    public View getCustomView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored, so every call inflates a new row; attachToRoot is false because
        // the spinner adds the row itself.
        View row = inflater.inflate(R.layout.select_wifi_spinner_item, parent, false);
        TextView ssidText = row.findViewById(R.id.tv_ssid);
        TextView typeText = row.findViewById(R.id.tv_type);
        // pos must lie in 0..size-1, or get throws IndexOutOfBoundsException.
        ssidText.setText(networks.get(pos).getSsid());
        typeText.setText(networks.get(pos).getType());
        return row;
    }
}
