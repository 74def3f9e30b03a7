/*
 * Lists networks (projects). Each row shows a name, a device count read through DataUtil, and a
 * share control; the last row is always drawn as an add tile instead of a network. Callers set the
 * network list and a parallel list of counts together with setProjectList. Share taps pass the row
 * index to the listener set with setOnItemShareClickListener. Row views are reused through a
 * ViewHolder in the view's tag, so both branches set the visibility of every child.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinovia.meshsdk.bean.NetWorkBean;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectListAdapter extends BaseAdapter {
    public List<NetWorkBean> projectList = new ArrayList<>();
    public List<Integer> nodeBeanNum = new ArrayList<>();

    Context mContext = null;
    LayoutInflater inflater = null;


    public ProjectListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * Both lists are stored as given. getCount uses only projectList, so its last entry stands for
     * the add tile.
     */
    public void setProjectList(List<NetWorkBean> list,List<Integer> num) {

        projectList = list;
        nodeBeanNum = num;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {

        return projectList.size();
    }

    @Override
    public Object getItem(int position) {

        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup paramViewGroup) {

        ProjectListAdapter.ViewHolder holder = null;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.project_item,null);
            holder = new ProjectListAdapter.ViewHolder();
            holder.projectName = convertView.findViewById(R.id.project_name);
            holder.projectText = convertView.findViewById(R.id.project_text);
            holder.add = convertView.findViewById(R.id.add);
            holder.share = convertView.findViewById(R.id.share);
            holder.view = convertView.findViewById(R.id.view);
            holder.addtext = convertView.findViewById(R.id.addtext);
            convertView.setTag(holder);
        }else {
            holder = (ProjectListAdapter.ViewHolder) convertView.getTag();
        }

        projectList.get(position).getNetWorkId();
        // The last position is the add tile whatever its entry holds. With three entries, rows 0
        // and 1 are networks and row 2 is the add tile; a single entry shows only the tile.
        if(position == getCount()-1){
            holder.add.setVisibility(View.VISIBLE);
            holder.view.setVisibility(View.GONE);
            holder.projectText.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the name's space in the row layout.
            holder.projectName.setVisibility(View.INVISIBLE);
            holder.share.setVisibility(View.GONE);
            holder.addtext.setVisibility(View.VISIBLE);
        }else{
            holder.projectName.setVisibility(View.VISIBLE);
            holder.projectName.setText(projectList.get(position).getNetWorkName());
            holder.add.setVisibility(View.GONE);
            holder.view.setVisibility(View.VISIBLE);
            holder.projectText.setVisibility(View.VISIBLE);
            holder.share.setVisibility(View.VISIBLE);
            holder.addtext.setVisibility(View.GONE);

            //查询当前网络默认下的设备
            holder.projectText.setText( DataUtil.getProjectDevNums(mContext, projectList.get(position).getId()+"project") + " " +mContext.getString(R.string.devsnums));
        }

        // Set on every row including the add tile. Share is GONE there, so only network rows can
        // be tapped.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mOnItemShareListener.onShareClick(position);
            }
        });
        return convertView;
    }
    /**
     * Null until setOnItemShareClickListener is called. A share tap before then throws.
     */
    private ProjectListAdapter.onItemShareListener mOnItemShareListener;
    /**
     * 点击分享图片的回调接口
     */
    public interface onItemShareListener {
        public void onShareClick(int position);
    }
    /**
     * 设置点击分享的监听器
     * @param mOnItemShareListener
     */
    public void setOnItemShareClickListener(ProjectListAdapter.onItemShareListener mOnItemShareListener) {
        this.mOnItemShareListener = mOnItemShareListener;
    }

    static class ViewHolder {
        TextView projectName;
        TextView projectText;
        ImageView add;
        RelativeLayout menuLv;
        RelativeLayout share;
        View view;
        TextView addtext;
    }
}
