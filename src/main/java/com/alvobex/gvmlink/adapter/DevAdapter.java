/*
 * RecyclerView adapter for mesh devices found by a scan. Each row shows the device name, or
 * "Unknown Device" when the name is empty, its MAC address, its RSSI in dBm and a signal icon
 * level worked out from the RSSI. addDev appends one device and reports a single insertion.
 * ClearData empties the list and redraws everything. A tap on a row hands its position to the
 * ItemClick given at construction.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.google.android.material.textview.MaterialTextView;
import com.alvobex.gvmlink.R;

import java.util.ArrayList;

public class DevAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    private ArrayList<DiscoveredDevice> discoveredDevices = new ArrayList<DiscoveredDevice>();
    private ItemClick mitemClick;
    public DevAdapter(Context context, ItemClick itemClick){
        this.mcontext = context;
        this.mitemClick = itemClick;
    }

    /**
     * Returns the live list, not a copy. A caller that changes it must notify the adapter itself.
     */
    public ArrayList<DiscoveredDevice> getData(){
        return discoveredDevices;
    }

    public void addDev(DiscoveredDevice device){
        discoveredDevices.add(device);
        // The new device is always the last entry, so only that index is reported as inserted.
        notifyItemInserted(discoveredDevices.size()-1);
    }

    public void ClearData(){
        discoveredDevices.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mcontext).inflate(R.layout.device_item, parent, false);
        return new DevViewHold(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DevViewHold){
            DiscoveredDevice discoveredDevice = discoveredDevices.get(position);
            // TextUtils.isEmpty treats both null and "" as empty, so either one falls back to the
            // placeholder name.
            if (TextUtils.isEmpty(discoveredDevice.getName())) {
                ((DevViewHold) holder).discovered_device_name.setText("Unknown Device");
            } else {
                ((DevViewHold) holder).discovered_device_name.setText(discoveredDevice.getName());
            }
            ((DevViewHold) holder).device_address.setText(discoveredDevice.getMac());
            ((DevViewHold) holder).device_rssi.setText("" + (discoveredDevice.getRssi()) + "dBm");
            ((DevViewHold) holder).rssi.setImageLevel((int) (((discoveredDevice.getRssi()+127)*100)/147f));

            ((DevViewHold) holder).device_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time. Because addDev only appends, earlier rows
                    // keep their indices, and ClearData rebinds every row.
                    mitemClick.onClick(position,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The list is created with the field and never reassigned, but this still guards against
        // null.
        if(discoveredDevices == null){
            return 0;
        }else {
            return discoveredDevices.size();
        }

    }

    private class DevViewHold extends RecyclerView.ViewHolder{

        private MaterialTextView discovered_device_name,device_address,device_rssi;
        private AppCompatImageView rssi;
        private RelativeLayout device_container;

        public DevViewHold(@NonNull View itemView) {
            super(itemView);
            discovered_device_name = itemView.findViewById(R.id.discovered_device_name);
            device_address = itemView.findViewById(R.id.device_address);
            device_rssi = itemView.findViewById(R.id.device_rssi);
            rssi = itemView.findViewById(R.id.rssi);
            device_container = itemView.findViewById(R.id.device_container);
        }
    }
}
