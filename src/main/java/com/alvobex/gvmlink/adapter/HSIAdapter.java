/*
 * Shows saved colour slots as swatches, one per HsiData entry: an empty slot shows the add
 * drawable, and any other slot shows a solid colour built from its hue and saturation.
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
import com.alvobex.gvmlink.entity.HsiData;

import java.util.ArrayList;
import java.util.List;

public class HSIAdapter extends BaseAdapter {
    public List<HsiData> hsiDataList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;
    public HSIAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Uses the given list directly and redraws; an empty list shows no swatches.
     */
    public void setHsiDataList(List<HsiData> hsiDataList) {
        this.hsiDataList = hsiDataList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hsiDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return hsiDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hsi_item, null);
            holder = new ViewHolder();
            holder.hsi = convertView.findViewById(R.id.hsi);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A slot whose hue, saturation and intensity are all 0 is empty and shows the add
        // drawable; a saved pure red (hue 0) keeps its saturation and shows as a colour.
        if(hsiDataList.get(position).getHue() + hsiDataList.get(position).getSaturability() + hsiDataList.get(position).getIntensity() == 0){
            holder.hsi.setBackground(mContext.getResources().getDrawable(R.drawable.cct_add));
        }else {
            // Builds an HSV triple for Color.HSVToColor: the hue is used as is, in degrees, the
            // saturation is divided by 100 to fit 0 to 1, and the value is fixed at 1, so
            // intensity never changes the swatch. For hue 120 and saturation 50 the triple is
            // {120, 0.5, 1}, a half-saturated green.
            float[] hsv = new float[3];
            // Concatenating with "" and parsing turns the getter's value into a float by way of
            // its text form.
            hsv[0] = Float.parseFloat(hsiDataList.get(position).getHue()+"");
            hsv[1] = Float.parseFloat(hsiDataList.get(position).getSaturability() + "") / 100.0f;
            hsv[2] = 1.0f;

            holder.hsi.setBackgroundColor(Color.HSVToColor(hsv));
        }

        return convertView;
    }
    static class ViewHolder {
        ImageView hsi;
    }
}
