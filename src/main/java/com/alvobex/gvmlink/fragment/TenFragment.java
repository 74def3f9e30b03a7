/*
 * Shows a reconnect control and forwards each tap to the OnConnectClickListening set through
 * setmOnConnectClickListening; the fragment itself holds no connection state.
 */
package com.alvobex.gvmlink.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvobex.gvmlink.R;

public class TenFragment extends Fragment {
    Handler mHandler = null;
    OnConnectClickListening mOnConnectClickListening;
    TextView reconnect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ten_fragment, container, false);
        mHandler = new Handler();
        reconnect = contentView.findViewById(R.id.reconnect);
        reconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so it must be set before the button
                // can be tapped.
                mOnConnectClickListening.reConnect();
            }
        });
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnConnectClickListening {
        void reConnect();

    }

    /**
     * Replaces any earlier listener, so the next tap goes to this one.
     */
    public void setmOnConnectClickListening(OnConnectClickListening onConnectClickListening) {
        mOnConnectClickListening = onConnectClickListening;
    }
}
