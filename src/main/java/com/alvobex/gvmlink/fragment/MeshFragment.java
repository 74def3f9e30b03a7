/*
 * Shows a power toggle and a vertical intensity slider for a mesh lamp and turns user actions into
 * commands sent through MeshUtil.publishDpsDevice. The state lives in static fields of MeshUtil
 * (Power, Intensity, CctTemperature, Curve, Gm, CctMode and the cct byte array), so the fragment
 * redraws from them on resume and writes to them when the user acts. Slider moves go through
 * cctTemperature, which skips calls while MeshUtil.isFastDoubleClick returns true and otherwise
 * fills cct and sends it 50 ms later on mHandler. Releasing the slider uses the unthrottled
 * variant instead. onCreateView must run before any send because it creates mHandler; getProgress
 * and getCt convert between a colour temperature and a 0 to 10000 scale.
 */
package com.alvobex.gvmlink.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brinovia.meshsdk.MeshSdk;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.MyVerticalSeekBar;

import java.text.DecimalFormat;

public class MeshFragment extends Fragment {
    TextView IntensityText;
    MyVerticalSeekBar intSeekbar;
    LinearLayout powerLv;
    ImageView powerOn,powerOff;
    private boolean isVisible;
    private View rootView;
    DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Created in onCreateView on the thread that runs it, so the delayed sends run on that
     * thread's looper; before onCreateView it is null and the posts throw inside their try blocks.
     */
    Handler mHandler = null;
    public static boolean sendFlag;

    /**
     * onCreateView 初始化页面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused in the same activity because the instance is
        // retained (see onCreate); a new activity (after a configuration change) gets a view of
        // its own. The listeners below are attached again on every call.
        if (rootView == null || rootView.getContext() != getContext()) {
            rootView = inflater.inflate(R.layout.mesh_fragment, container, false);
        }
        // A fresh Handler is made on every view creation, so earlier delayed sends stay queued on
        // the old handler.
        mHandler = new Handler();

        powerLv = rootView.findViewById(R.id.power_lv);
        powerOn =  rootView.findViewById(R.id.powerOn);
        powerOff =  rootView.findViewById(R.id.powerOff);

        powerLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Power 0 sends the on command; any other value sends the off command.
                if (MeshUtil.Power==0){
                    if(MeshSdk.getInstance().isHandShakeDone()){
                        // Power and the icons change only when the publish returns true; a false
                        // result changes nothing and shows no message.
                        boolean b = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice",b + "：发送命令");
                        if (b) {
                            try {
                                // Power is set before the icon update, so it keeps its new value
                                // even if getActivity() is null and the catch is taken.
                                MeshUtil.Power=1;
                                // Called from a click on the UI thread, so runOnUiThread runs the
                                // runnable at once.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        powerOn.setVisibility(View.VISIBLE);
                                        powerOff.setVisibility(View.GONE);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        // Without a finished handshake nothing is sent and Power is left
                        // unchanged.
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if(MeshSdk.getInstance().isHandShakeDone()){
                        boolean b = MeshUtil.publishDpsDevice(MeshUtil.powerOFF);
                        Log.v("discoveredDevice",b + "：发送命令");
                        if (b) {
                            try {
                                MeshUtil.Power=0;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        powerOn.setVisibility(View.GONE);
                                        powerOff.setVisibility(View.VISIBLE);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }else {
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        IntensityText = rootView.findViewById(R.id.Intensity_text);
        intSeekbar = rootView.findViewById(R.id.int_seekbar);
        Log.v("discoveredDevice",""+intSeekbar.getMax());
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // The bar counts tenths of a percent: a progress of 505 stores Intensity 505 and
                // shows "50.5%".
                Log.v("discoveredDevice",progress+"%");
                MeshUtil.Intensity=progress;
                IntensityText.setText(MeshUtil.Intensity/10f + "%");
                // Throttled send: moves that come while isFastDoubleClick reports true are
                // dropped.
                cctTemperature();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release the final position is sent without the throttle, so a dropped last
                // move still reaches the device.
                MeshUtil.Intensity=seekBar.getProgress();
                IntensityText.setText(MeshUtil.Intensity/10f + "%");
                cctTemperatureUnthrottled();
            }
        });

        isVisible = true;

        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume redraws the icons, the text and the slider from MeshUtil's current static
        // values and sends the current frame.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This keeps the instance across configuration changes; rootView is inflated again for
        // the new activity.
        setRetainInstance(true);
    }



    /**
     * 初始化数据
     */
    public void initData() {
        if (isVisible) {
            rootView.getParent();
        }
        // Only 0 and 1 are handled; any other Power value leaves the icons as they are.
        switch (MeshUtil.Power){
            case 0:
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            powerOn.setVisibility(View.GONE);
                            powerOff.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            powerOn.setVisibility(View.VISIBLE);
                            powerOff.setVisibility(View.GONE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

        setData();
    }

    /**
     * 修改界面数据
     */
    public void setData() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // setProgress with a value different from the bar's own calls
                    // onProgressChanged, which stores Intensity again and may queue a second
                    // throttled send.
                    IntensityText.setText(MeshUtil.Intensity / 10f + "%");
                    intSeekbar.setProgress(MeshUtil.Intensity);
                    Log.v("discoveredDevice", MeshUtil.CctTemperature + "K");
                }
            });
            // Called outside the runnable, so this send is scheduled right after the UI update is
            // queued, not after it has run.
            cctTemperature();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变色温
     */
    public void cctTemperature() {
        // The try only covers scheduling; the byte packing runs 50 ms later, outside this catch.
        try {
            if(!MeshUtil.isFastDoubleClick()) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Each field comes from a four-character string from hex10To16Four: chars
                        // 0 to 2 fill the byte the comments call high and chars 2 to 4 the one
                        // they call low. Curve, Gm and CctMode send only their low byte, while
                        // CctTemperature and Intensity send both.
                        MeshUtil.cct[7] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Curve).substring(2, 4)));//曲线类型 静态
                        MeshUtil.cct[6] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm).substring(2, 4)));//Gm
                        MeshUtil.cct[5] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctMode).substring(2, 4)));//模式 CCT
                        MeshUtil.cct[4] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(0, 2)));//色温高位
                        MeshUtil.cct[3] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(2, 4)));//色温低位
                        MeshUtil.cct[2] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2)));//亮度高位
                        MeshUtil.cct[1] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4)));//亮度低位
                        // Indexes 1 to 7 are written here; index 0 is sent as it is in the shared
                        // array.
                        MeshUtil.publishDpsDevice(MeshUtil.cct);
                    }
                }, 50); //延迟50毫秒
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 改变色温（不做快速重复点击判断）
     */
    public void cctTemperatureUnthrottled() {
        try {
            // Same frame as cctTemperature, but without the isFastDoubleClick check, so every call
            // schedules a send.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MeshUtil.cct[7] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Curve).substring(2, 4)));//曲线类型 静态
                    MeshUtil.cct[6] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm).substring(2, 4)));//Gm
                    MeshUtil.cct[5] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctMode).substring(2, 4)));//模式 CCT
                    MeshUtil.cct[4] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(0, 2)));//色温高位
                    MeshUtil.cct[3] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(2, 4)));//色温低位
                    MeshUtil.cct[2] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2)));//亮度高位
                    MeshUtil.cct[1] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4)));//亮度低位
                    MeshUtil.publishDpsDevice(MeshUtil.cct);
                }
            }, 50); //延迟50毫秒
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 色温换色温百分比
     */
    public int getProgress(int value) {
        // Maps a temperature linearly onto 0 to 10000, rounding down. For example, with minCCT
        // 3200 and maxCCT 5600, 4400 gives 1200 * 10000 / 2400 = 5000.
        float proL;
        int progress;
        // Only exact equality hits this case; a value below minCCT falls into the next branch and
        // yields a negative progress.
        if (value == MeshUtil.minCCT) {
            proL = 0;
            progress = (int) Math.floor(proL);
        } else if (value < MeshUtil.maxCCT) {
            proL = (float) ((value - MeshUtil.minCCT) * 10000) / (MeshUtil.maxCCT - MeshUtil.minCCT);
            int x = (int) Math.floor(proL);
            // A computed progress of exactly 4250 is returned as 4300.
            if(x == 4250){
                x = (int) Math.floor(4300);
            }
            progress = x;
        } else {
            proL = 10000;
            progress = (int) Math.floor(proL);
        }
        Log.v("maxCCTprogress","" + value);
        Log.v("maxCCTprogress","" + progress);
        return progress;
    }

    /**
     * 色温百分比换色温
     */
    public int getCt(int progress) {
        // Maps 0 to 10000 back onto a temperature in multiples of cctUnit; progress 0 gives minCCT
        // and 10000 or more gives maxCCT.
        int ct = MeshUtil.minCCT;
        if (progress == 0) {
            ct = MeshUtil.minCCT;
        } else if (progress < 10000) {
            // Integer division snaps down to a whole cctUnit step. With minCCT 3200, maxCCT 5600
            // and cctUnit 50, progress 1500 gives 2400 * 1500 / 10000 = 360, then 360 / 50 = 7,
            // plus 3200 / 50 = 64, so 71 steps and 3550.
            int steps = ((MeshUtil.maxCCT - MeshUtil.minCCT) * progress / 10000) / MeshUtil.cctUnit + (MeshUtil.minCCT / MeshUtil.cctUnit);
            ct = steps * MeshUtil.cctUnit;
            // A progress that is not a multiple of 1000 moves up one more unit, so the example's
            // 3550 becomes 3600, while progress 5000 stays at 4400.
            if (progress % 1000 != 0) {
                ct = ct + MeshUtil.cctUnit;
            }
            // Here the check is on the temperature itself, unlike getProgress where it is on the
            // progress value: 4250 K is returned as 4300.
            if(ct == 4250){
                ct=4300;
            }
        } else {
            ct = MeshUtil.maxCCT;
        }

        Log.v("CTprogress","" + progress);
        Log.v("CTprogressct","" + ct);
        return ct;
    }

}
