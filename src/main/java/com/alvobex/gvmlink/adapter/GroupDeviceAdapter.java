/*
 * Shows mesh nodes under a saved device name, or a default name chosen by custom type, together
 * with an add or a remove control whose visibility follows flag. Remove taps are reported by row
 * position through IRemoveListening, which must be registered before the first tap.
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

public class GroupDeviceAdapter extends BaseAdapter {
    /**
     * Static, so every GroupDeviceAdapter instance reads the same list, and setScanDeviceBeanList
     * on one replaces it for all the others.
     */
    public static List<NodeBean> searchDeviceBeanList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;
    /**
     * Chooses the control each row shows: 0 for remove, 1 for add.
     */
    int flag = 0;
    public GroupDeviceAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list and the mode are both set before the single notify, so rows are never bound with
     * the new list under the old mode.
     */
    public void setScanDeviceBeanList(List<NodeBean> list,int flag) {
        searchDeviceBeanList = list;
        this.flag = flag;
        this.notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_device_item, null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.device_name);
            holder.add = convertView.findViewById(R.id.add);
            holder.remove = convertView.findViewById(R.id.remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = DataUtil.getDeviceName(mContext, searchDeviceBeanList.get(position).getMac());
        if(name == null || "".equals(name)){
            // The fallback name comes from MeshUtil.deviceNames, keyed by the node's custom type
            // as a string, e.g. type 2 looks up "2".
            holder.textView.setText(MeshUtil.deviceNames.get(searchDeviceBeanList.get(position).getCustomType()+""));
        }else{
            holder.textView.setText(name);
        }


        // Each case sets both views because rows are recycled; a flag other than 0 or 1 leaves
        // whatever visibility the reused view already had.
        switch (flag){
            case 0:
                holder.add.setVisibility(View.GONE);
                holder.remove.setVisibility(View.VISIBLE);
                break;
            case 1:
                holder.add.setVisibility(View.VISIBLE);
                holder.remove.setVisibility(View.GONE);
                break;
        }

        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iRemoveListening.removed(position);
            }
        });

        return convertView;
    }


    public interface IRemoveListening {
        void removed(int position);
    }
 public IRemoveListening iRemoveListening;
    public void setiRemoveListening(IRemoveListening iRemoveListening) {
        this.iRemoveListening = iRemoveListening;
    }

    static class ViewHolder {
        TextView textView;
        TextView add;
        TextView remove;
    }
}
