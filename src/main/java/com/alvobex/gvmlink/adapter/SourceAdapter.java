/*
 * Adapter that turns a list of SourceData into cells inflated from source_item, reusing each
 * cell's views through a ViewHolder kept in the view's tag. The data list and the selected
 * position are each replaced by their setter, and both setters call notifyDataSetChanged so the
 * row redraws. getView compares every position with selectPosition to choose which of the two
 * icons to show.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.entity.SourceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Cells of the light-source and effect rows (HorizontalListView): icon and name. The selected cell
 * shows image2, the others image.
 */
public class SourceAdapter extends BaseAdapter {

    /**
     * Public and replaced by reference in setSourceDataList, so changes a caller later makes to
     * the list it passed in show up on the next refresh.
     */
    public List<SourceData> sourceDataList = new ArrayList<>();

    Context mContext = null;
    LayoutInflater inflater = null;

    /**
     * -1: no cell is selected until setSelectPosition is called.
     */
    int selectPosition = -1;

    public SourceAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSourceDataList(List<SourceData> sourceDataList) {
        this.sourceDataList = sourceDataList;
        notifyDataSetChanged();
    }

    /**
     * Any int is accepted; a value outside 0..getCount()-1 leaves every cell on its normal image.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sourceDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return sourceDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids do not follow an item when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout params on source_item's root are not
            // resolved against the list.
            convertView = inflater.inflate(R.layout.source_item, null);
            holder = new ViewHolder();
            holder.sourceImg = convertView.findViewById(R.id.source_img);
            holder.sourceName = convertView.findViewById(R.id.source_name);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in the tag, which saves the findViewById
            // lookups on each bind.
            holder = (ViewHolder) convertView.getTag();
        }
        SourceData sourceData = sourceDataList.get(position);
        holder.sourceName.setText(sourceData.getName());
        // 选中的用 image2，其余用 image
        if (selectPosition == position) {
            holder.sourceImg.setImageResource(sourceData.getImage2());
        } else {
            holder.sourceImg.setImageResource(sourceData.getImage());
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView sourceImg;
        TextView sourceName;
    }
}
