/*
 * List adapter for gel presets. Each row shows a colour swatch built from the preset's hue and
 * saturation, plus the gel name. The list field is static, so every instance reads whichever list
 * was last passed to any constructor. Rows reuse cct_item and cache their views in ViewHolder.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.entity.GelData;

import java.util.ArrayList;
import java.util.List;

public class CctListOneAdapter extends BaseAdapter {
    /**
     * Static, so the assignment in the constructor replaces the list for every instance of this
     * adapter.
     */
    public static List<GelData> gelDataList = new ArrayList<GelData>();
    Context mContext = null;
    LayoutInflater inflater = null;
    private int select = -1;
    public CctListOneAdapter(Context mContext, List<GelData> gelDataList){
        this.mContext = mContext;
        this.gelDataList = gelDataList;
        inflater = LayoutInflater.from(mContext);
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.cct_item, null);
            holder = new ViewHolder();

            holder.color = convertView.findViewById(R.id.color);
            holder.title = convertView.findViewById(R.id.title);
            holder.colorLv = convertView.findViewById(R.id.color_lv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Hue and saturation are parsed from strings, so a non-numeric value throws
        // NumberFormatException while the row is drawn. Saturation is a percent and HSVToColor
        // takes 0..1, as in GelGrideAdapter.
        float[] array = new float[3];
        array[0] = Float.parseFloat(gelDataList.get(position).getHueValue());
        array[1] =Float.parseFloat(gelDataList.get(position).getSatValue())/100;
        // Brightness is fixed at 1, so each swatch is drawn at full value. For example, hue "200"
        // and saturation "50" give {200, 0.5, 1}.
        array[2] = 1;

        holder.color.setBackgroundColor(Color.HSVToColor(array));

        holder.title.setText(gelDataList.get(position).getGelName());

        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView title;
        Button button;
        View color;
        LinearLayout colorLv;
    }
}
