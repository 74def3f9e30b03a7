/*
 * Inflates the xy_fragment layout into the container and adds no behaviour of its own; everything
 * it shows comes from that layout.
 */
package com.alvobex.gvmlink.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alvobex.gvmlink.R;

//坐标色
public class XYFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xy_fragment, container, false);
    }
}
