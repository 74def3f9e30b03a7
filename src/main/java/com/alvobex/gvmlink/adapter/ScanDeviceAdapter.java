/*
 * Lists devices found by a mesh scan; each row shows the default name for the device's custom
 * type, its MAC and a check box. Checked rows are recorded in SearchActivity.map, keyed by row
 * index. Every check-box change calls the CheckListening callback, which must be set with
 * setmCheckListening before the list is shown. Tapping a row toggles its check box, and each bind
 * restores the check state from the map so recycled views match their position.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovia.meshsdk.bean.DiscoveredDevice;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.activity.SearchActivity;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanDeviceAdapter extends BaseAdapter {
    /**
     * Static, so the list set through any instance is the one every instance reads.
     */
    public static List<DiscoveredDevice> searchDeviceBeanList = new ArrayList<>();

    Context mContext = null;
    LayoutInflater inflater = null;

    CheckListening mCheckListening;
    public ScanDeviceAdapter (Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

    }
    public void setmCheckListening(CheckListening checkListening){
        mCheckListening = checkListening;
    }

    public void setScanDeviceBeanList(List<DiscoveredDevice> list) {

        searchDeviceBeanList = list;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {

        return searchDeviceBeanList.size();
    }

    @Override
    public Object getItem(int position) {

        return searchDeviceBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {

        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.scan_device_item,null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.device_name);
            holder.macAddress = convertView.findViewById(R.id.mac_address);
            holder.check = convertView.findViewById(R.id.check);
            holder.relaLv = convertView.findViewById(R.id.relaLv);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        Log.v("customtype", searchDeviceBeanList.get(position).getCustomType()+"");
        // The name comes only from the custom-type table, keyed by the type's decimal string; for
        // example, type 2 uses "2".
        holder.textView.setText(MeshUtil.deviceNames.get(searchDeviceBeanList.get(position).getCustomType() + ""));
        holder.macAddress.setText(searchDeviceBeanList.get(position).getMac());
        // Attached before the check state is restored below. A restore that changes a recycled
        // view's state fires this listener, which rewrites the same map entry and calls Checked().
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SearchActivity.map.put(position, true);
                } else {
                    SearchActivity.map.remove(position);
                }
                mCheckListening.Checked();
            }

        });
        holder.relaLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // setChecked triggers the check-change listener above, which also updates the map
                // and calls Checked(); the map writes here repeat that update.
                if(holder.check.isChecked()){
                    holder.check.setChecked(false);
                    SearchActivity.map.remove(position);
                }else {
                    holder.check.setChecked(true);
                    SearchActivity.map.put(position, true);
                }

            }
        });
        // Restores this position's state from the map; a position missing from the map shows
        // unchecked.
        if (null == SearchActivity.map || SearchActivity.map == null || !SearchActivity.map.containsKey(position)) {
            holder.check.setChecked(false);
        } else {

            holder.check.setChecked(true);
        }

        return convertView;
    }
    public interface  CheckListening{
        void Checked();
    }
    static class ViewHolder {
        TextView textView;
        TextView macAddress;
        CheckBox check;
        LinearLayout relaLv;
    }


}
