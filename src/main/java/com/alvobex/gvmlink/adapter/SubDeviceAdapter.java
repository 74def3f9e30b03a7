/*
 * Feeds a list of mesh nodes to an Android list view, one text row per node. The node list is a
 * static field, so every adapter instance, and any code reading the field, shares one list.
 * setScanDeviceBeanList swaps that list and tells the view the data changed. Each row shows the
 * name DataUtil returns for the node's MAC, or falls back to an entry from MeshUtil.deviceNames
 * keyed by the node's custom type.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brinovia.meshsdk.bean.NodeBean;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

public class SubDeviceAdapter extends BaseAdapter {
    public static List<NodeBean> searchDeviceBeanList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;

    public SubDeviceAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }


    public void setScanDeviceBeanList(List<NodeBean> list) {
        // Keeps the caller's list itself, not a copy, so later edits to that list show up in the
        // rows.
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
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are recycled: a new view is inflated, and its TextView cached in a ViewHolder tag,
        // only when no old view is passed in.
        if (view == null) {
            view = inflater.inflate(R.layout.sub_device_item, null);
            holder = new ViewHolder();
            holder.textView = view.findViewById(R.id.device_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        String deviceName = DataUtil.getDeviceName(mContext, searchDeviceBeanList.get(position).getMac());
        if (deviceName != null
                && !"".equals(deviceName)) {
            holder.textView.setText(deviceName);
        } else {
            // The custom type is turned into a string key, so type 3 is looked up as "3".
            holder.textView.setText(MeshUtil.deviceNames.get("" + (searchDeviceBeanList.get(position).getCustomType())));
        }
        return view;
    }


    static class ViewHolder {
        TextView textView;
    }
}
