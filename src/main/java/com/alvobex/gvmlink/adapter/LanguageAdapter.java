/*
 * Lists language names and puts a check mark on the row whose position equals the language index
 * saved through DataUtil under "language".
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
import com.alvobex.gvmlink.util.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends BaseAdapter {
    public List<String> languageList = new ArrayList<>();
    Context mContext = null;
    LayoutInflater inflater = null;
    public LanguageAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself and redraws.
     */
    public void setLanguageList(List<String> languageList) {
        this.languageList = languageList;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return languageList.size();
    }

    @Override
    public Object getItem(int position) {
        return languageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.language_item, null);
            holder = new ViewHolder();
            holder.language =  convertView.findViewById(R.id.language);
            holder.checkImg =  convertView.findViewById(R.id.check_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.language.setText(languageList.get(position));
        // Read on every row bind, so after the saved index changes a notifyDataSetChanged is
        // enough to move the mark; list order must match the saved indices, e.g. a saved 2 checks
        // the third name.
        int cur = DataUtil.getLanguage(mContext,"language");
        if(cur == position){
            holder.checkImg.setVisibility(View.VISIBLE);
        }else{
            // Hiding is needed because a recycled row may still show the mark from an earlier
            // position.
            holder.checkImg.setVisibility(View.GONE);
        }
        return convertView;
    }
    static class ViewHolder {
        TextView language;
        ImageView checkImg;
    }
}
