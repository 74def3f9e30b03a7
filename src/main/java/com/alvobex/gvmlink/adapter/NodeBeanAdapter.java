/*
 * Shows the mesh nodes of a network, one row each. A row holds the node's name and MAC, its online
 * state, whether it is the device the mesh SDK is connected through, and whether it is the node
 * held in MeshUtil.nodeBean. Callers replace the data with setNodeBeanList. Each row's share
 * control reports its index to the listener set with setOnItemShareClickListener, and its
 * power-flag control sends the MeshUtil.FIND command to that node through MeshSdk. Row views are
 * recycled through a ViewHolder kept in the view's tag.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovia.meshsdk.MeshSdk;
import com.brinovia.meshsdk.bean.NodeBean;
import com.brinovia.meshsdk.callback.ResultCallBack;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

public class NodeBeanAdapter extends BaseAdapter {
    public List<NodeBean> nodeBeanList = new ArrayList<>();

    Context mContext = null;
    LayoutInflater inflater = null;

    public String mac = null;


    public NodeBeanAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

    }

    public void setNodeBeanList(List<NodeBean> list) {

        // Stored as given. Later edits to the caller's list show only after another refresh.
        this.nodeBeanList = list;
        notifyDataSetChanged();

    }
    public void setMac(String mac) {

        this.mac = mac;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {

        return nodeBeanList.size();
    }

    @Override
    public Object getItem(int position) {

        return nodeBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {

        NodeBeanAdapter.ViewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.net_mesh_dev_bean_item,null);
            holder = new NodeBeanAdapter.ViewHolder();
            holder.devBeanName = convertView.findViewById(R.id.dev_bean_name);
            holder.devBeanMac = convertView.findViewById(R.id.dev_bean_mac);
            holder.powerOn = convertView.findViewById(R.id.power_on);
            holder.powerOff = convertView.findViewById(R.id.power_close);
            holder.share = convertView.findViewById(R.id.share);
            holder.itemLV = convertView.findViewById(R.id.item_lv);
            holder.powerFlag = convertView.findViewById(R.id.power_flag);
            holder.mainIimage = convertView.findViewById(R.id.main_img);

            convertView.setTag(holder);
        }else {
            holder = (NodeBeanAdapter.ViewHolder) convertView.getTag();
        }
        // A name saved through DataUtil for this MAC wins. When that is null or empty, the default
        // name for the node's custom type is used, looked up by the type's decimal string; for
        // example, type 5 uses the key "5".
        String name = DataUtil.getDeviceName(mContext, nodeBeanList.get(position).getMac());
        if (name == null || "".equals(name)) {
            holder.devBeanName.setText(MeshUtil.deviceNames.get(nodeBeanList.get(position).getCustomType() + ""));
        }else {
            holder.devBeanName.setText(name);
        }
        holder.devBeanMac.setText(nodeBeanList.get(position).getMac());
        // Exactly one of the two power icons is made visible, so a recycled row never shows both.
        if(nodeBeanList.get(position).isOnline()){
            holder.powerOn.setVisibility(View.VISIBLE);
            holder.powerOff.setVisibility(View.GONE);
        }else {
            holder.powerOff.setVisibility(View.VISIBLE);
            holder.powerOn.setVisibility(View.GONE);
        }
        // Marks the row whose MAC equals the MAC of the device the SDK reports as connected. When
        // the SDK has no connected device, every row hides the mark.
        if(MeshSdk.getInstance().getConnectdiscoveredDevice() != null && MeshSdk.getInstance().getConnectdiscoveredDevice().
                getMac().equals(nodeBeanList.get(position).getMac())){
            holder.mainIimage.setVisibility(View.VISIBLE);
        }else {
            holder.mainIimage.setVisibility(View.GONE);
        }
        // Compared by reference, not with equals: only the very NodeBean object held in
        // MeshUtil.nodeBean is highlighted. A fresh list holding equal but new objects highlights
        // no row.
        if(MeshUtil.nodeBean != null && nodeBeanList.get(position) == MeshUtil.nodeBean)
            holder.itemLV.setBackground(mContext.getDrawable(R.drawable.buttion_blue_bkg));
        else holder.itemLV.setBackgroundColor(mContext.getColor(R.color.pagebkg));
        holder.itemLV.invalidate();

        // Listeners are set again on every bind so that a recycled row reports its current
        // position, not the one it was inflated for.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A listener must be set through setOnItemShareClickListener before the first
                // share tap, or this call throws on null.
                mOnItemShareListener.onShareClick(position);
            }
        });
        // Sends the FIND bytes to this row's node id. On success the bytes are only logged as hex,
        // and a failure is ignored, so nothing on screen changes either way.
        holder.powerFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
   // 发送数据通过目标设备ID
                MeshSdk.getInstance().SendDataToNodeId(nodeBeanList.get(position).getNodeId(),MeshUtil.FIND, new ResultCallBack() {
                    @Override
                    public void onSuccess() {
                        Log.v("discoveredDevice", "：发送命令"+ CommonUtil.bytesToHex(MeshUtil.FIND));
                    }

                    @Override
                    public void onFail(int code, String message) {
                    }
                });
            }
        });
        return convertView;
    }
    /**
     * Typed as ProjectListAdapter's listener interface, so one implementation can be handed to
     * both adapters. The interface declared below has the same single method.
     */
    private ProjectListAdapter.onItemShareListener mOnItemShareListener;

    public interface onItemShareListener {
        public void onShareClick(int position);
    }

    public void setOnItemShareClickListener(ProjectListAdapter.onItemShareListener mOnItemShareListener) {
        this.mOnItemShareListener = mOnItemShareListener;
    }

    static class ViewHolder {
        TextView devBeanMac;
        TextView devBeanName;
        ImageView powerOn;
        ImageView powerOff;
        RelativeLayout share;
        RelativeLayout itemLV;
        LinearLayout powerFlag;
        ImageView mainIimage;
      }
}
