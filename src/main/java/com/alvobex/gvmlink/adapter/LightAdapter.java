/*
 * Shows lights in a RecyclerView with name, hex node id, address and an on/off switch. Entries are
 * appended one at a time through AddLight. Switch changes update the bean's open state, and
 * changes made by the user are also reported to ItemClick with the row index.
 */
package com.alvobex.gvmlink.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvobex.gvmlink.R;

import java.util.ArrayList;

public class LightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    private ArrayList<LightBean> lightBeans = new ArrayList<>();
    private ItemClick mitemClick;
    public LightAdapter(Context context,ItemClick itemClick) {
        mcontext = context;
        mitemClick = itemClick;
    }
    public void AddLight(LightBean bean){
        this.lightBeans.add(bean);
        notifyDataSetChanged();
    }
    /**
     * Returns the backing list itself, so edits made through it reach the screen at the adapter's
     * next rebind.
     */
    public ArrayList<LightBean> getData(){
        return lightBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.light_item, viewGroup, false);
        return new LightViewhold(view);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
        // The switch listener is replaced before setChecked, so any change setChecked fires
        // reaches this row's listener and only writes back the bean's own state; in the reverse
        // order a recycled holder's old listener would write that state into the bean of the row
        // shown before.
        if (viewHolder instanceof  LightViewhold){
            // The node id is printed in hex after widening from short with sign, so 0x0012 shows
            // "12" but a negative id such as -1 shows "ffffffff".
            LightBean lightBean = lightBeans.get(i);
            ((LightViewhold) viewHolder).txt_name.setText("NAME: "+lightBean.getName()+"  Nodeid: "+Integer.toHexString(lightBean.getNodeid()));
            ((LightViewhold) viewHolder).txt_adr.setText("MAC: "+lightBean.getAdr());
            ((LightViewhold) viewHolder).swithcompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // only user presses are reported, but the stored state always follows the switch
                    if (compoundButton.isPressed()){
                        mitemClick.onClick(i,b);
                    }
                    lightBeans.get(i).setOpen(b);
                }
            });
            ((LightViewhold) viewHolder).swithcompat.setChecked(lightBean.isOpen());
        }
    }

    @Override
    public int getItemCount() {
        return lightBeans == null?0:lightBeans.size();
    }

    class LightViewhold extends RecyclerView.ViewHolder{
        TextView txt_name;
        TextView txt_adr;
        SwitchCompat swithcompat;
        public LightViewhold(View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_name);
            txt_adr = itemView.findViewById(R.id.txt_adr);
            swithcompat = itemView.findViewById(R.id.swithcompat);
        }
    }
}
