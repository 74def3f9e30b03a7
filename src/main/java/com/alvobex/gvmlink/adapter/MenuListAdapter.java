/*
 * Backs a menu list view. Callers hand in the item titles with setMenuList and mark one row with
 * setSelect, and each of these refreshes the list. getView then draws each row's title, an icon
 * chosen by row index, and a highlight on the selected row. Inflated row views are reused through
 * a ViewHolder stored in the view's tag.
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

import com.alvobex.gvmlink.R;

import java.util.ArrayList;
import java.util.List;

public class MenuListAdapter extends BaseAdapter {

    /**
     * Replaced, not copied, by setMenuList. getCount and getView read this field directly, so
     * passing a null list makes the next redraw throw.
     */
    public List<String> menuList = new ArrayList<>();

    Context mContext = null;
    LayoutInflater inflater = null;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelect is called.
     */
    int selectposition = 0;

    public MenuListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setMenuList(List<String> menuList) {

        this.menuList = menuList;
        notifyDataSetChanged();

    }
    public void setSelect(int position){
        selectposition = position;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {

        return menuList.size();
    }

    @Override
    public Object getItem(int position) {

        return menuList.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // findViewById runs only when a row is first inflated; a recycled row takes its child
        // views from the holder in its tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.menu_item,null);
            holder = new ViewHolder();
            holder.menuName = convertView.findViewById(R.id.menu_name);
            holder.menuIco = convertView.findViewById(R.id.menu_ico);
            holder.menuLv = convertView.findViewById(R.id.menulv);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.menuName.setText(menuList.get(position));
        // Icons depend on row index only. Rows 1, 2 and 5 share menu_icon6, and indexes above 5
        // set nothing, so a recycled row keeps the icon from its earlier position.
        switch (position){
            case 0:
                holder.menuIco.setImageDrawable(mContext.getDrawable(R.drawable.menu_icon2));
                break;
            case 1:
            case 2:
                holder.menuIco.setImageDrawable(mContext.getDrawable(R.drawable.menu_icon6));
                break;
            case 3:
                holder.menuIco.setImageDrawable(mContext.getDrawable(R.drawable.menu_icon4));
                break;
            case 4:
                holder.menuIco.setImageDrawable(mContext.getDrawable(R.drawable.menu_icon5));
                break;
            case 5:
                holder.menuIco.setImageDrawable(mContext.getDrawable(R.drawable.menu_icon6));
                break;
        }
        // Both branches set a background, so a recycled row that was once selected loses its
        // highlight.
        if(selectposition == position){
            holder.menuLv.setBackground(mContext.getDrawable(R.drawable.menu_bkg));
        }else {
            holder.menuLv.setBackgroundColor(mContext.getColor(R.color.editbkg));
        }
        return convertView;

    }
    static class ViewHolder {
        TextView menuName;
        ImageView menuIco;
        RelativeLayout menuLv;
    }
}
