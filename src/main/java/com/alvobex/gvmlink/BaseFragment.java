package com.alvobex.gvmlink;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvobex.gvmlink.activity.BaseActivity;

/**
 * Base of the framework (android.app) fragments shown in MainActivity: inflates setContentLayout(),
 * then calls setControls and setData, and shows the host BaseActivity's progress
 * dialog.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentLayout(), container, false);
        setControls(view);
        setData(savedInstanceState);
        return view;
    }

    protected abstract int setContentLayout();

    protected abstract void setControls(View contentView);

    protected abstract void setData(Bundle savedInstanceState);

    public void ShowProgress() {
        ((BaseActivity) getActivity()).ShowProgress();
    }

    /**
     * 可在后台线程调用：Dialog.dismiss 会转到它的界面线程执行
     */
    public void DismissProgress() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).DismissProgress();
        }
    }
}
