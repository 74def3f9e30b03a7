/*
 * Shows mesh nodes under a saved device name or a default chosen by custom type, with an add or a
 * remove control picked by flag. Add taps are reported by row position through IAddListening,
 * which must be set before the first tap. The node list is static to this class and separate from
 * the one in GroupDeviceAdapter.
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

public class GroupDeviceOneAdapter extends BaseAdapter {
    /**
     * Static, so every instance of this class shares one list, and the latest
     * setScanDeviceBeanList call decides what all of them show.
     */
    public static List<NodeBean> searchDeviceBeanList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;
    /**
     * 0 shows the remove control and hides add; 1 does the reverse.
     */
    int flag = 0;
    public GroupDeviceOneAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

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

        // Prefers a name saved for the node's MAC; a null or empty result falls back to
        // MeshUtil.deviceNames under the custom type as text, e.g. type 7 gives the key "7".
        String name = DataUtil.getDeviceName(mContext, searchDeviceBeanList.get(position).getMac());
        if(name == null || "".equals(name)){
            holder.textView.setText(MeshUtil.deviceNames.get(searchDeviceBeanList.get(position).getCustomType()+""));
        }else{
            holder.textView.setText(name);
        }


        // Each case sets both views because recycled rows keep their old visibility; any other
        // flag value leaves them as the reused view had them.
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

        // Replaced on every bind, so the captured position matches the row now shown; the position
        // passed to add indexes searchDeviceBeanList.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iAddListening.add(position);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        return convertView;
    }


    /**
     * Receives the tapped row's position in the shared static list.
     */
    public interface IAddListening {
        void add(int position);
    }
 public IAddListening iAddListening;
    public void setiAddListening(IAddListening iAddListening) {
        this.iAddListening = iAddListening;
    }

    static class ViewHolder {
        TextView textView;
        TextView add;
        TextView remove;
    }
}
