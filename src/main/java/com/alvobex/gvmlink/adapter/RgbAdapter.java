/*
 * Fills a list of colour swatches from RgbData entries. setRgbList swaps the data and refreshes,
 * and getView paints each hsi_item image with either the add drawable or the entry's colour. Row
 * views are reused through a ViewHolder in the view's tag.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.entity.RgbData;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for colour swatches. An entry whose red, green and blue are all 0 is drawn as the
 * add tile.
 */
public class RgbAdapter extends BaseAdapter {
    public List<RgbData> rgbList = new ArrayList<>();

    Context mContext = null;
    LayoutInflater inflater = null;


    public RgbAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

    }

    public void setRgbList(List<RgbData> list) {

        // Stored as given, not copied. Later changes to the caller's list show only after another
        // refresh.
        rgbList = list;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {

        return rgbList.size();
    }

    @Override
    public Object getItem(int position) {

        return rgbList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {

        ViewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.hsi_item,null);
            holder = new ViewHolder();
            holder.rgb = convertView.findViewById(R.id.hsi);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Red, green and blue all 0 select the add tile; a colour with no red, e.g. pure blue
        // (0,0,255), shows as that colour.
        if (rgbList.get(position).getR() + rgbList.get(position).getG() + rgbList.get(position).getB() == 0) {
            holder.rgb.setBackground(mContext.getResources().getDrawable(R.drawable.cct_add));
            // Returns early so the colour fill below does not overwrite the add drawable.
            return convertView;
        }
       // Alpha is fixed at 100 of 255, so each swatch is drawn partly transparent; for example,
       // (255,0,0) becomes argb(100,255,0,0) over whatever lies behind it.
       holder.rgb.setBackgroundColor(Color.argb(100, rgbList.get(position).getR(),rgbList.get(position).getG(),rgbList.get(position).getB()));


       return convertView;
    }

    static class ViewHolder {
        ImageView rgb;
    }
}
