/*
 * Outer level of a two-step nested list: each row shows its "key" as a title and hands its "data"
 * list of maps to a new GelListAdapter, which in turn builds a grid adapter per row, so the same
 * OnSelectListening reaches every grid at the bottom.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvobex.gvmlink.OnSelectListening;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.view.MyListVIew;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GelListOneAdapter extends BaseAdapter {
    /**
     * Each row map needs "key" (shown through toString) and "data" (a List of maps shaped the way
     * GelListAdapter expects).
     */
    public List<Map<String, Object>> gelDataList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;
    private int select = -1;// selected position, -1 when nothing is selected
    OnSelectListening onSelectListening;
    public GelListOneAdapter(Context context, List<Map<String, Object>> gelDataList, OnSelectListening onSelectListening) {
        mContext = context;
        this.gelDataList=gelDataList;
        this.onSelectListening=onSelectListening;
        inflater = LayoutInflater.from(context);
    }



    @Override
    public int getCount() {
        return gelDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return gelDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gel_item_one, null);
            holder = new ViewHolder();
            holder.title=convertView.findViewById(R.id.title);
            holder.listviewItem=convertView.findViewById(R.id.listview_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(gelDataList.get(position).get("key").toString());

        // A new inner adapter is built on every bind, including for recycled views, so the nested
        // list always shows this row's own "data" rather than the data of a row shown earlier.
        holder.listviewItem.setAdapter(new GelListAdapter(mContext, (List<Map<String, Object>>) gelDataList.get(position).get("data"),onSelectListening));

        return convertView;
    }


    static class ViewHolder {
        MyListVIew listviewItem;
        TextView title;
    }
}
