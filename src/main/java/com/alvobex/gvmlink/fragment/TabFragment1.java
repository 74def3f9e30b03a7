/*
 * Lists the gels under the Rosco key of MeshUtil.GelJsonObject in a grid, reports a tapped gel to
 * the listener given at construction, then marks it selected. The list is parsed in the
 * constructor, so GelJsonObject must be loaded before the fragment is made. clearSelect and
 * refresh do nothing until onCreateView has built the adapter.
 */
package com.alvobex.gvmlink.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.CctListOneAdapter;
import com.alvobex.gvmlink.entity.GelData;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

public class TabFragment1 extends Fragment {
    private GridView cctListView;
    private CctListOneAdapter adapter;
    private List<GelData> gelDataList = new ArrayList<>();
    /**
     * May be null; taps then neither notify anyone nor change the selection.
     */
    private final OnItemClickListener onItemClickListener;

    /**
     * Used when the system makes the fragment again (rotation, process restore). It has no
     * listener then, so taps on the grid do nothing.
     */
    public TabFragment1() {
        this(null);
    }

    public TabFragment1(OnItemClickListener onItemClickListener) {
        gelDataList = JSONArray.parseArray(MeshUtil.GelJsonObject.getJSONObject("Rosco").toString(), GelData.class);
        this.onItemClickListener = onItemClickListener;
    }

    public void clearSelect() {
        if (adapter != null) {
            adapter.setSelect(-1);
        }
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from the container are not applied to the root
        // view.
        View contentView = inflater.inflate(R.layout.fragment_one, null);

        cctListView = contentView.findViewById(R.id.cct_list_view);
        adapter = new CctListOneAdapter(getContext(), gelDataList);
        cctListView.setAdapter(adapter);
        cctListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(gelDataList.get(position));
                    // The listener runs before the grid shows the new selection.
                    adapter.setSelect(position);
                }
            }
        });

        return contentView;
    }

    public interface OnItemClickListener {
        void onItemClick(GelData gelData);
    }
}
