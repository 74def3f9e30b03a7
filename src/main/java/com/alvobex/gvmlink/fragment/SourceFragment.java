/*
 * Shows light-source presets in a horizontal list, with green/magenta, intensity and
 * colour-temperature sliders and a power toggle, all backed by static fields of MeshUtil so their
 * values outlive the fragment. Each slider change writes its MeshUtil field, refreshes its label
 * and calls a send method. Unless MeshUtil.isFastDoubleClick() reports a recent call, that method
 * posts a runnable 50 ms later, which packs the then-current MeshUtil values into one of
 * MeshUtil's shared command arrays and publishes it. onResume reads the same fields back through
 * initData to place the sliders, labels, power icons and selected preset. onCreateView must run
 * first, because it builds the Handler, the views and the preset list that the other methods use.
 */
package com.alvobex.gvmlink.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brinovia.meshsdk.MeshSdk;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.SourceModeData;
import com.alvobex.gvmlink.adapter.SourceAdapter;
import com.alvobex.gvmlink.entity.SourceData;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.HorizontalListView;
import com.alvobex.gvmlink.view.MyVerticalSeekBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SourceFragment extends Fragment {
    /**
     * Created in onCreateView; all four send methods post through it, so none of them may run
     * before the view exists.
     */
    Handler mHandler = null;

    /**
     * Replaced in onCreateView by the presets from SourceModeData; the CCT slider and initData
     * index it by MeshUtil.SRCTYPE.
     */
    List<SourceData> sourceDataList = new ArrayList<>();
    TextView IntensityText, CctTemperatureText;
    SourceAdapter adapter;
    HorizontalListView horizontalListView;
    MyVerticalSeekBar gmSeekbar, intSeekbar, CctTemperatureSeekbar;
    LinearLayout powerLv;
    ImageView powerOn, powerOff;
    TextView gmText;
    /**
     * Gives one decimal place for the G/M label.
     */
    DecimalFormat df = new DecimalFormat("0.0");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.source_fragment, container, false);
        mHandler = new Handler();
        gmSeekbar = contentView.findViewById(R.id.gmSeekbar);
        intSeekbar = contentView.findViewById(R.id.intSeekbar);
        CctTemperatureSeekbar = contentView.findViewById(R.id.CctTemperatureSeekbar);
        IntensityText = contentView.findViewById(R.id.Intensity_text);
        CctTemperatureText = contentView.findViewById(R.id.CctTemperature_text);
        gmText = contentView.findViewById(R.id.gm_text);

        gmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //滑动中。触发
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 50 is neutral: 73 shows G2.3 (0.1 × 23) and 20 shows M3.0 (0.1 × 30).
                MeshUtil.Gm = seekBar.getProgress();
                if (MeshUtil.Gm >= 50) {
                    gmText.setText("G" + df.format(0.1 * (MeshUtil.Gm - 50)));
                } else {
                    gmText.setText("M" + df.format(0.1 * (50 - MeshUtil.Gm)));
                }
                sourceGM();
            }

            //手指刚碰到时触发
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {


            }

            //手指松开时触发
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.v("discoveredDevice", progress + "%");
                // Intensity is kept in tenths of a percent: progress 555 stores 555 and shows
                // 55.5%.
                MeshUtil.Intensity = progress;
                IntensityText.setText((float) MeshUtil.Intensity / 10 + "%");
                sourceInt();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        CctTemperatureSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.v("discoveredDevice", progress + "%");
                // The temperature is the selected preset's base, shifted down by CCTOFFSET and
                // stepped by cctUnit. For example, base 5600, CCTOFFSET 500, cctUnit 10 and
                // progress 50 give 5600 − 500 + 500 = 5600. The list is indexed by SRCTYPE, which
                // the item click sets from the preset's id, so ids must match list positions.
                MeshUtil.CctTemperature = sourceDataList.get(MeshUtil.SRCTYPE).getColourTemperature() - MeshUtil.CCTOFFSET + (progress * MeshUtil.cctUnit);
                CctTemperatureText.setText(MeshUtil.CctTemperature + "K");
                sourceCct();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        powerLv = contentView.findViewById(R.id.power_lv);
        powerOn = contentView.findViewById(R.id.powerOn);
        powerOff = contentView.findViewById(R.id.powerOff);
        powerLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Power 0 means off. Either branch sends only while the mesh handshake is done,
                // and it flips Power and the icons only when publishDpsDevice returns true, so a
                // failed send leaves the state as it was.
                if (MeshUtil.Power == 0) {
                    if (MeshSdk.getInstance().isHandShakeDone()) {//连接状态
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice", sendFlag + "：发送命令");
                        if (sendFlag) {
                            try {
                                MeshUtil.Power = 1;
                                // getActivity() returns null once the fragment is detached; the
                                // catch keeps that from ending the click with an exception.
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
                    } else {
                        // When not connected, nothing is sent and Power is unchanged.
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (MeshSdk.getInstance().isHandShakeDone()) {//连接状态
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerOFF);
                        Log.v("discoveredDevice", sendFlag + "：发送命令");
                        if (sendFlag) {
                            try {
                                MeshUtil.Power = 0;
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
                    } else {
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        horizontalListView = contentView.findViewById(R.id.horizontal_listview);
        // Must be loaded before initData, which indexes it by SRCTYPE on resume.
        sourceDataList = SourceModeData.initData(getContext());
        adapter = new SourceAdapter(getContext());
        horizontalListView.setAdapter(adapter);
        adapter.setSourceDataList(sourceDataList);
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectPosition(position);
                // SRCTYPE takes the preset's id, not its position; initData later uses it both as
                // a list index and as the adapter selection.
                MeshUtil.SRCTYPE = sourceDataList.get(position).getId();
                // Choosing a preset resets the temperature to that preset's base value.
                MeshUtil.CctTemperature = sourceDataList.get(position).getColourTemperature();
                CctTemperatureText.setText(MeshUtil.CctTemperature + "K");
                // The source is sent first. The slider then goes to CCTOFFSET / cctUnit, the step
                // that stands for the base itself. SeekBar calls the listener only when progress
                // actually changes. If it was elsewhere, the CCT listener recomputes the same base;
                // its own send falls in the throttle window, and sourceType's delayed send carries
                // that value.
                sourceType();
                CctTemperatureSeekbar.setProgress(MeshUtil.CCTOFFSET / MeshUtil.cctUnit);

            }
        });

        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the controls from MeshUtil each time the fragment resumes, so they match the
        // stored values.
        initData();
    }

    public void initData() {
        // Values other than 0 and 1 leave both power icons as they were.
        switch (MeshUtil.Power) {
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
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int _Hue = MeshUtil.Hue;
                int _Satr = MeshUtil.Saturability;
                // setProgress fires the change listeners when progress differs, and they do not
                // check fromUser. Restoring values can therefore also update MeshUtil and queue
                // sends, subject to the same throttle.
                gmSeekbar.setProgress(MeshUtil.Gm);
                if (MeshUtil.Gm >= 50) {
                    gmText.setText("G" + df.format(0.1 * (MeshUtil.Gm - 50)));
                } else {
                    gmText.setText("M" + df.format(0.1 * (50 - MeshUtil.Gm)));
                }
                // The slider goes to the step the stored temperature stands at, so a value set here
                // is kept; one outside the source's range lands on the nearer end.
                CctTemperatureSeekbar.setProgress((MeshUtil.CctTemperature - sourceDataList.get(MeshUtil.SRCTYPE).getColourTemperature() + MeshUtil.CCTOFFSET) / MeshUtil.cctUnit);
                intSeekbar.setProgress(MeshUtil.Intensity);
                IntensityText.setText((float) MeshUtil.Intensity / 10 + "%");
                CctTemperatureText.setText(MeshUtil.CctTemperature + "");
                // SRCTYPE is used as a list position here.
                adapter.setSelectPosition(MeshUtil.SRCTYPE);
            }
        });


    }

    /**
     * Sends the whole source state in one command: intensity, preset, temperature, G/M and Curve.
     */
    public void sourceType() {
        // A call that isFastDoubleClick() rejects is dropped, not delayed, so a later call must
        // carry the value.
        if (!MeshUtil.isFastDoubleClick()) {

            // The runnable reads MeshUtil when it runs, so it sends the latest values rather than
            // those at call time. Each field goes through hex10To16Four: characters 2–4 fill the
            // lower array index and, for two-byte fields, characters 0–2 fill the next one. The
            // result of hexadecimal16Conversion is parsed as a decimal int, and the byte cast
            // keeps its low 8 bits.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //亮度
                    MeshUtil.SourceType[1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4)) + "");
                    MeshUtil.SourceType[2] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2)) + "");
                    //光源类型
                    MeshUtil.SourceType[3] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.SRCTYPE).substring(2, 4)) + "");
                    //色温
                    MeshUtil.SourceType[4] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(2, 4)) + "");
                    MeshUtil.SourceType[5] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(0, 2)) + "");
                    //Gm
                    MeshUtil.SourceType[6] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm).substring(2, 4)) + "");
                    //色域
                    MeshUtil.SourceType[7] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Curve).substring(2, 4)) + "");

                    // Index 0 of the shared array is not written here, and the array is
                    // overwritten in place before each send.
                    MeshUtil.publishDpsDevice(MeshUtil.SourceType);
                }
            }, 50);
        }
    }

    /**
     * Sends only the temperature, as two bytes in SourceCCT[1] and [2], packed the same way as in
     * sourceType.
     */
    public void sourceCct() {
        if (!MeshUtil.isFastDoubleClick()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MeshUtil.SourceCCT[1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(2, 4)) + "");
                    MeshUtil.SourceCCT[2] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(0, 2)) + "");
                    MeshUtil.publishDpsDevice(MeshUtil.SourceCCT);
                }
            }, 50);
        }
    }

    /**
     * Sends G/M as one byte in SourceGM[1]; only characters 2–4 of the converted value are used.
     */
    public void sourceGM() {
        if (!MeshUtil.isFastDoubleClick()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MeshUtil.SourceGM[1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm).substring(2, 4)) + "");
                    MeshUtil.publishDpsDevice(MeshUtil.SourceGM);
                }
            }, 50);
        }
    }

    /**
     * Sends intensity as two bytes in SourceInt[1] and [2], the lower part first.
     */
    public void sourceInt() {
        if (!MeshUtil.isFastDoubleClick()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //源调亮度
                    MeshUtil.SourceInt[1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4)) + "");
                    MeshUtil.SourceInt[2] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2)) + "");
                    MeshUtil.publishDpsDevice(MeshUtil.SourceInt);
                }
            }, 50);
        }

    }


}
