/*
 * List adapter for the left category column. Each row shows a GelType title. Exactly one position,
 * mPosition, is marked: its tag image is visible and its text is blue. setPosition moves the mark
 * and redraws all rows. ViewHolder keeps each row's views and the text colours read when the row
 * was first inflated, so unmarked rows can get their original colour back.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.entity.GelType;

import java.util.ArrayList;
import java.util.List;

/*
    左侧 分类ListView的适配器
 */
public class CategoryLeftAdapter extends BaseAdapter {
        private final Context context;
        private int mPosition;

        /**
         * The constructor replaces this empty list with the caller's list. Changes the caller
         * makes to that list show up only after a redraw.
         */
        private List<GelType> gelTypeList = new ArrayList<>();

        public CategoryLeftAdapter(Context context, List<GelType> gelTypeList, int position) {
            this.context =context;
            this.gelTypeList = gelTypeList;
            this.mPosition =position;
        }
        /**
         * Any index is accepted. One outside 0..getCount()-1 simply leaves no row marked.
         */
        public void setPosition(int position){
        mPosition =position;
        notifyDataSetChanged();
         }

        @Override
        public int getCount() {
            return gelTypeList.size();
        }

        @Override
        public Object getItem(int position) {
            return gelTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_category_left, null);
                viewHolder = new ViewHolder();
                viewHolder.mTextView = convertView.findViewById(R.id.tv_category_first);
                viewHolder.mImageView = convertView.findViewById(R.id.iv_tag);
                // Read once, right after inflation and before any highlight is applied, so it
                // holds the layout's own colours.
                viewHolder.mTextColors = viewHolder.mTextView.getTextColors();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.mTextView.setText(gelTypeList.get(position).getTitle());
            if (mPosition == position) {
                viewHolder.mImageView.setVisibility(View.VISIBLE);
                viewHolder.mTextView.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                viewHolder.mImageView.setVisibility(View.GONE);
                // A recycled row may still carry the highlight colour.
                viewHolder.mTextView.setTextColor(viewHolder.mTextColors);
            }
            return convertView;
        }

        private final class ViewHolder {
            TextView mTextView;
            View mImageView;
            ColorStateList mTextColors;
        }
}
