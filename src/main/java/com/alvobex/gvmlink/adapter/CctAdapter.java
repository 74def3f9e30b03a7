/*
 * List adapter for colour-temperature entries. Each row shows its temperature followed by K, or
 * "+" when the temperature is 0. setCctList swaps in a new list and redraws.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.entity.CctData;

import java.util.ArrayList;
import java.util.List;

public class CctAdapter extends BaseAdapter {
    /**
     * Public, and read by getCount and getView. Assigning it directly, without setCctList, does
     * not trigger a redraw.
     */
    public List<CctData> cctList = new ArrayList<CctData>();
    Context mContext = null;
    LayoutInflater inflater = null;
    public CctAdapter(Context mContext){
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    public void setCctList(List<CctData> cctList){
        this.cctList = cctList;
        notifyDataSetChanged();
    };

    @Override
    public int getCount() {
        return cctList.size();
    }

    @Override
    public Object getItem(int position) {
        return cctList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.cct_item, null);
            holder = new ViewHolder();

            holder.cct = convertView.findViewById(R.id.cct);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For example, 5600 is shown as "5600K", while 0 is shown as "+".
        if(cctList.get(position).getCctTemperature() == 0){
            holder.cct.setText("+");
        }else{
            holder.cct.setText(cctList.get(position).getCctTemperature() + "K");
        }

        return convertView;
    }

    static class ViewHolder {
        TextView cct;
    }
}
