/*
 * Feeds a RecyclerView a rolling log of text lines. addMsg appends a line, and the bind step shows
 * each stored string in the text view of the msg_item layout.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvobex.gvmlink.R;

import java.util.ArrayList;

public class MsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    private ArrayList<String> msgs = new ArrayList<>();

    public MsgAdapter(Context context) {
        mcontext = context;
    }

    /**
     * Caps the log at 100 entries. With 100 stored, the oldest entry at index 0 is removed before
     * the new one is appended, so the size goes 100 → 99 → 100. The full refresh after adding
     * rebinds every row.
     */
    public void addMsg(String s) {
        if (msgs.size() >= 100){
            msgs.remove(0);
            notifyItemRemoved(0);
        }
        msgs.add(s);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached (false), as RecyclerView attaches item views
        // itself.
        View view = LayoutInflater.from(mcontext).inflate(R.layout.msg_item, parent, false);
        return new MsgViewHold(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MsgViewHold) {
            ((MsgViewHold) holder).txt_item.setText(msgs.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return null == msgs ? 0 : msgs.size();
    }

    class MsgViewHold extends RecyclerView.ViewHolder {
        TextView txt_item;

        public MsgViewHold(View itemView) {
            super(itemView);
            txt_item = itemView.findViewById(R.id.txt_item);
        }
    }
}
