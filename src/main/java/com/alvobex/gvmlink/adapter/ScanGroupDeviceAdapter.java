/*
 * Lists mesh nodes to pick as group members; each row shows the node's name, MAC and a check box.
 * Checked rows are kept in CreatNetGroupActivity.map, keyed by row index. Each change calls the
 * CheckListening callback, which must be set before the list is shown. A bind restores the check
 * box from the map, so a recycled view shows its own position's state.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinovia.meshsdk.bean.NodeBean;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.activity.CreatNetGroupActivity;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

public class ScanGroupDeviceAdapter extends BaseAdapter {
    /**
     * Static, so a list set through any instance replaces the one every instance reads.
     */
    public static List<NodeBean> searchDeviceBeanList = new ArrayList<>();

    Context mContext = null;
    LayoutInflater inflater = null;

    /**
     * Public, so callers may assign it directly as well as through setmCheckListening.
     */
    public   CheckListening mCheckListening;
    public ScanGroupDeviceAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

    }

    public void setmCheckListening(CheckListening checkListening){
        mCheckListening = checkListening;
    }

    public void setScanDeviceBeanList(List<NodeBean> list) {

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
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {

        ViewHolder holder;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.scan_device_item,null);
            holder = new ViewHolder();
            holder.textView = convertView.findViewById(R.id.device_name);
            holder.macAddress = convertView.findViewById(R.id.mac_address);
            holder.check = convertView.findViewById(R.id.check);
            holder.relaLv = convertView.findViewById(R.id.relaLv);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A name stored through DataUtil for the MAC wins. Null or empty falls back to the
        // custom-type name; for example, type 3 uses the key "3".
        String name = DataUtil.getDeviceName(mContext, searchDeviceBeanList.get(position).getMac());
        if (name == null || "".equals(name)) {
            holder.textView.setText(MeshUtil.deviceNames.get(searchDeviceBeanList.get(position).getCustomType() + ""));
        }else {
            holder.textView.setText(name);
        }
        holder.macAddress.setText(searchDeviceBeanList.get(position).getMac());
        // Attached before the check state is restored below. A restore that changes a recycled
        // view's state fires this listener, rewriting the same map entry and calling Checked().
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CreatNetGroupActivity.map.put(position, true);
                } else {
                    CreatNetGroupActivity.map.remove(position);
                }
                mCheckListening.Checked();
            }
        });
        holder.relaLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // setChecked already runs the listener above, which updates the map and calls
                // Checked(). With the explicit Checked() below, one row tap reaches the callback
                // twice.
                if(holder.check.isChecked()){
                    holder.check.setChecked(false);
                    CreatNetGroupActivity.map.remove(position);
                }else {
                    holder.check.setChecked(true);
                    CreatNetGroupActivity.map.put(position, true);
                }
                mCheckListening.Checked();
            }
        });
        // Restores the check box from the map; positions absent from it show unchecked, including
        // after the list is replaced.
        if (null == CreatNetGroupActivity.map || CreatNetGroupActivity.map == null || !CreatNetGroupActivity.map.containsKey(position)) {
            holder.check.setChecked(false);
        } else {

            holder.check.setChecked(true);
        }

        return convertView;
    }
    public interface  CheckListening{
        void Checked();
    }
    static class ViewHolder {
        TextView textView;
        TextView macAddress;
        CheckBox check;
        LinearLayout relaLv;
    }


}
