/*
 * Lists mesh groups, one row each, showing a name saved through DataUtil for the group id when
 * there is one and otherwise the bean's own name. A row is highlighted only while its bean is
 * marked selected and MeshUtil holds a current network group. Taps on a row's share area are
 * passed out by position through onItemShareListener, which the host registers with
 * setOnItemShareClickListener.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovia.meshsdk.bean.GroupBean;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupBeanAdapter extends BaseAdapter {
    public List<GroupBean> groupBeanList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;
    private onItemShareListener mOnItemShareListener;

    public String mac=null;

    public GroupBeanAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list itself, so later edits by the caller appear on the next redraw;
     * notifyDataSetChanged forces that redraw now.
     */
    public void setGroupBeanList(List<GroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
        this.notifyDataSetChanged();
    }

    public void setMac(String mac) {
        this.mac = mac;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return groupBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return groupBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.net_mesh_group_bean_item, null);
            holder = new ViewHolder();
            holder.devBeanName = convertView.findViewById(R.id.dev_bean_name);
            holder.devBeanMac = convertView.findViewById(R.id.dev_bean_mac);
            holder.powerFlag = convertView.findViewById(R.id.power_flag);
            holder.powerOff = convertView.findViewById(R.id.powerOff);
            holder.share = convertView.findViewById(R.id.share);

            holder.itemLV = convertView.findViewById(R.id.item_lv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The group id becomes a string key by concatenation, e.g. id 5 becomes "5"; a null or
        // empty saved name falls back to getName().
        String name = DataUtil.getGroupName(mContext, ""+groupBeanList.get(position).getId());
        if(name == null || "".equals(name)){
            holder.devBeanName.setText(groupBeanList.get(position).getName());
        }else{
            holder.devBeanName.setText(name);
        }
        // Both branches set a background because convertView is reused; without the else a
        // recycled row could keep the blue highlight of a group selected earlier.
        if (groupBeanList.get(position).isSelect() && MeshUtil.mNetGroupBean != null) {
            holder.itemLV.setBackground(mContext.getDrawable(R.drawable.buttion_blue_bkg));
        } else {
            holder.itemLV.setBackgroundColor(mContext.getColor(R.color.pagebkg));
        }


        // The listener is reset on every bind, so the captured position always matches the row now
        // shown. setOnItemShareClickListener must be called before any click, or this throws
        // NullPointerException.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemShareListener.onShareClick(position);
            }
        });

        return convertView;
    }


    public void setOnItemShareClickListener(onItemShareListener mOnItemShareListener) {
        this.mOnItemShareListener = mOnItemShareListener;
    }

    /**
     * Holds the row's child views, looked up once at inflation so later binds skip findViewById.
     */
    static class ViewHolder {
        TextView devBeanName;
        TextView devBeanMac;
        CheckBox powerFlag;
        ImageView powerOff;
        ImageView powerOn;
        RelativeLayout share;

        RelativeLayout itemLV;
    }

    /**
     * onShareClick receives the adapter position, which indexes groupBeanList as it stood at the
     * last bind.
     */
    public interface onItemShareListener {
        void onShareClick(int position);
    }
}
