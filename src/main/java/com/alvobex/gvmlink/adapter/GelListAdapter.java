/*
 * Binds a list of titled groups, one row per map: each row shows its "key" value as a title and
 * builds a fresh GelGrideAdapter over the row's "data" list for the embedded grid. The row's
 * "index" value and the shared OnSelectListening are passed down to every grid adapter, so
 * selection callbacks are raised at the grid level rather than by this list.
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
import com.alvobex.gvmlink.entity.GelData;
import com.alvobex.gvmlink.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GelListAdapter extends BaseAdapter {
    /**
     * Each map must hold "key" (any object, shown through toString), "data" (a List of GelData)
     * and "index" (an Integer); during binding a missing key throws NullPointerException and a
     * wrong type throws ClassCastException.
     */
    public List<Map<String, Object>> gelDataList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;
    private int select = -1;// selected position, -1 when nothing is selected
    OnSelectListening onSelectListening;
    public GelListAdapter(Context context, List<Map<String, Object>> gelDataList, OnSelectListening onSelectListening) {
        mContext = context;
        this.gelDataList=gelDataList;
        this.onSelectListening=onSelectListening;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, and notifies so the ListView recounts its
     * rows; without the notify it would go on using the old row count.
     */
    public void setGelDataList(  List<Map<String, Object>> gelDataList) {
        this.gelDataList = gelDataList;

        this.notifyDataSetChanged();
    }
    public void setSelect(int select) {
        this.select=select;

        this.notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.gel_item, null);
            holder = new ViewHolder();
            holder.gridView=convertView.findViewById(R.id.lee_gridview);
            holder.title=convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(gelDataList.get(position).get("key").toString());

        holder.gridView.setAdapter(new GelGrideAdapter(mContext,(List<GelData>) gelDataList.get(position).get("data"),
                (int)gelDataList.get(position).get("index"),onSelectListening));
        return convertView;
    }


    static class ViewHolder {
        MyGridView gridView;
        TextView title;
    }
}
