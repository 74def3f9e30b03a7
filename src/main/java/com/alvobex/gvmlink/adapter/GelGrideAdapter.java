/*
 * Grid adapter for gel presets. Each cell shows an HSV swatch and the gel's name and code. Tapping
 * a cell writes the adapter's mode and the cell's category and number into MeshUtil's static
 * fields, calls GEL, marks the cell as selected and notifies OnSelectListening. GEL, unless
 * blocked by the double-click check, schedules a task 50 ms later. That task fills bytes 1 to 7 of
 * MeshUtil.GEL from MeshUtil's statics and publishes the packet.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvobex.gvmlink.OnSelectListening;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.entity.GelData;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

public class GelGrideAdapter extends BaseAdapter {
    public List<GelData> gelDataList = new ArrayList<GelData>();
    Context mContext = null;
    LayoutInflater inflater = null;
    /**
     * -1 matches no position, so no cell is highlighted until the first tap.
     */
    private int select = -1;
    Handler mHandler = null;
    public OnSelectListening onSelectListening;

    public GelGrideAdapter(Context mContext, List<GelData> gelDataList,int gelMode, OnSelectListening onSelectListening){
        this.mContext = mContext;
        this.gelDataList = gelDataList;
        this.gelMode = gelMode;
        this.onSelectListening = onSelectListening;
        // The Handler binds to the looper of the thread that builds the adapter, so the task
        // posted by GEL runs on that thread.
        mHandler = new Handler();
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Set from the constructor and copied into MeshUtil.GelMode on every tap.
     */
    private int gelMode;
    public void setGelDataList(List<GelData> gelDataList){
        this.gelDataList = gelDataList;
        notifyDataSetChanged();
    }
    ;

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
            convertView = inflater.inflate(R.layout.cct_item_view, null);
            holder = new ViewHolder();

            holder.color = convertView.findViewById(R.id.color);
            holder.title = convertView.findViewById(R.id.title);
            holder.colorLv = convertView.findViewById(R.id.color_lv);



            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        float[] array = new float[3];
        // Parsed as in CctListOneAdapter: a non-numeric hue or saturation throws while the cell is
        // drawn, and saturation is divided by 100.
        array[0] = Float.parseFloat(gelDataList.get(position).getHueValue());
        array[1] = Float.parseFloat(gelDataList.get(position).getSatValue())/100;
        array[2] = 1;

        holder.color.setBackgroundColor(Color.HSVToColor(array));

        holder.title.setText(gelDataList.get(position).getGelName()+" "+gelDataList.get(position).getGelCode());
        holder.colorLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These statics must be written before GEL runs, because the delayed task reads
                // them when it fires.
                MeshUtil.GelMode = gelMode;
                MeshUtil.GelCategory = gelDataList.get(position).getGelType();
                MeshUtil.GelNum = gelDataList.get(position).getGelNum();

                GEL();
                // Redraws the grid so that the tapped cell gets select_bkg and every other cell
                // goes back to editbkg.
                setSelect(position);
                onSelectListening.select();
            }
        });


        // 高亮选中项
        if (position == select) {
            holder.colorLv.setBackground(mContext.getResources().getDrawable(R.drawable.select_bkg));
        }else {
            holder.colorLv.setBackgroundColor(mContext.getResources().getColor(R.color.editbkg));
        }
        return convertView;
    }

    private int getColorForGradient(float[] hsv)
    {
        if ((int) hsv[2] != 1) {
            float blackValue = hsv[2];
            hsv[2] = 1;
            int result = Color.HSVToColor(hsv);
            hsv[2] = blackValue;
            return result;
        }
        return Color.HSVToColor(hsv);
    }
    /**
     * The packet is built inside the delayed task, so it uses whatever MeshUtil.Intensity, CctSrc
     * and Curve hold 50 ms after the tap.
     */
    public void GEL() {
        if (!MeshUtil.isFastDoubleClick()){
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Intensity fills two bytes from the same converted string: index 1 takes
                    // characters 2..4 and index 2 takes characters 0..2. Every other field uses
                    // only characters 2..4. Each (byte) cast wraps values above 127 to negative
                    // numbers.
                    MeshUtil.GEL[1] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4))));//亮度
                    MeshUtil.GEL[2] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2))));//亮度
                    MeshUtil.GEL[3] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.GelMode).substring(2, 4))));//模式
                    MeshUtil.GEL[4] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.GelCategory).substring(2, 4))));//种类
                    MeshUtil.GEL[5] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.GelNum).substring(2, 4))));//号数id
                    MeshUtil.GEL[6] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctSrc).substring(2, 4))));
                    MeshUtil.GEL[7] = (byte) (Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Curve).substring(2, 4))));//曲线
                    MeshUtil.publishDpsDevice(MeshUtil.GEL);
                }
            },50);
        }



    }

    static class ViewHolder {
        ImageView imageView;
        TextView title;
        Button button;
        View color;
        LinearLayout colorLv;
    }
}
