package com.gardetra.hackers.computerhackersimulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.gardetra.hackers.computerhackersimulator.model.WifiNetwork;

import java.util.ArrayList;

/**
 * Shows each network's SSID and type in one row layout, for both the closed spinner and its
 * drop-down list.
 */
public class WifiAdapter extends ArrayAdapter<WifiNetwork> {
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

    /**
     * Ids are positions, so they change when the list is reordered.
     */
    public long getItemId(int i){
        return i;
    }

    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    public View getCustomView(int pos, View cnvtView, ViewGroup prnt) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving attaching to the spinner.
        View mySpinner = inflater.inflate(R.layout.select_wifi_spinner_item, prnt, false);
        TextView main_text = mySpinner.findViewById(R.id.tv_ssid);
        TextView option_text = mySpinner.findViewById(R.id.tv_type);
        main_text.setText(networks.get(pos).getSsid());
        option_text.setText(networks.get(pos).getType());
        return mySpinner;
    }
}
