/*
 * Shows and edits the colour-temperature state of the selected mesh target and sends it as a
 * packed command. The values live in static MeshUtil fields: when MeshUtil.nodeBean is set the
 * node fields (CctTemperature, Intensity) are used, otherwise when MeshUtil.mNetGroupBean is set
 * the group fields are, while Gm, Curve and CctMode are shared. Widgets write into those fields,
 * then cctTemperature or cctTemperatureUnthrottled pack them into MeshUtil.cct 50 ms later and
 * publish it. setData goes the other way, copying the fields back into the widgets on each resume
 * and after a preset loads. getProgress and getCt convert between kelvin and the 0..10000 dial
 * scale, and a grid of preset slots is read from and written to shared preferences keyed by
 * DataUtil.getUuId.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brinovia.meshsdk.MeshSdk;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.CctAdapter;
import com.alvobex.gvmlink.entity.CctData;
import com.alvobex.gvmlink.sharedpreferences.util.CctBeanUtil;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.ColorCircleProgressViewCTS;
import com.alvobex.gvmlink.view.MyGridView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CctFragment extends Fragment {

    /**
     * Widget references are looked up again on every onCreateView, so they always point into the
     * current rootView.
     */
    TextView cctTemperatureText, IntensityText, gmText, minCctText, maxCctText;

    SeekBar intSeekbar, gmSeekbar;
    RadioGroup ctRadioGroup;
    RadioButton ctRadioBtn1, ctRadioBtn2, ctRadioBtn3, ctRadioBtn4;
    LinearLayout powerLv, gmLv, gmTextLv;
    private TextView minusBtn, addBtn;
    ColorCircleProgressViewCTS ctView;
    ImageView powerOn, powerOff;
    MyGridView myGridView;

    /**
     * Preset slots shown in the grid, where list position i is grid item i. A slot whose
     * temperature is 0 counts as empty. This initial empty list is replaced by the stored list
     * near the end of onCreateView.
     */
    List<CctData> cctDataList = new ArrayList<>();
    CctAdapter cctAdapter;
    /**
     * 记录是否已经创建了View
     */
    private boolean isVisible;
    /**
     * 显示数据的View
     */
    private View rootView;

    /**
     * Formats GM for display with two decimals: Gm 50 shows as 0.50 and Gm -100 as -1.00.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    public static boolean sendFlag;


    /**
     * Binds every widget and attaches listeners that write to MeshUtil and send commands, then
     * loads the presets. Values are pushed into the widgets only later, when onResume calls
     * initData and setData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again in the same
        // activity, and since the instance is retained, every listener below is attached again
        // each time. A new activity (after a configuration change) gets a view of its own.
        if (rootView == null || rootView.getContext() != getContext()) {
            // 填充数据界面布局
            rootView = inflater.inflate(R.layout.cct_fragment, container, false);
        }

        // Created on the thread running onCreateView, the main thread, so the delayed sends in
        // cctTemperature run there too. It must exist before any listener fires.
        mHandler = new Handler();

        myGridView = rootView.findViewById(R.id.cct_list_view);//初始化CCT列表
        powerLv = rootView.findViewById(R.id.power_lv);
        powerOn = rootView.findViewById(R.id.powerOn);
        powerOff = rootView.findViewById(R.id.powerOff);
        powerLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Power toggles on the locally stored MeshUtil.Power, not on a reply from the
                // device. The command is sent only after the mesh handshake is done, and Power and
                // the icons change only if publishDpsDevice reports success, so a failed send
                // leaves both as they were.
                if (MeshUtil.Power == 0) {
                    if (MeshSdk.getInstance().isHandShakeDone()) {
                        boolean b = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice", b + "：发送命令");
                        if (b) {
                            try {
                                MeshUtil.Power = 1;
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
                        // Shown when no handshake has been done. Nothing is sent and no state
                        // changes.
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Any Power value other than 0 is treated as on, so this branch sends the off
                    // command.
                    if (MeshSdk.getInstance().isHandShakeDone()) {
                        boolean b = MeshUtil.publishDpsDevice(MeshUtil.powerOFF);
                        Log.v("discoveredDevice", b + "：发送命令");
                        if (b) {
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

        minCctText = rootView.findViewById(R.id.minCct);
        maxCctText = rootView.findViewById(R.id.maxCct);
        minusBtn = rootView.findViewById(R.id.minus);
        addBtn = rootView.findViewById(R.id.add);


        minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps the selected target's temperature down by 50 K. A node selection wins over
                // a group selection. The bound is checked before the step, so the value moves only
                // while it is still above minCCT.
                if (MeshUtil.nodeBean != null) {
                    if (MeshUtil.CctTemperature > MeshUtil.minCCT) {
                        // Records the direction of the last button step (0 down, 1 up) for the
                        // special cases in getCt.
                        cctflag = 0;
                        MeshUtil.CctTemperature -= 50;
                        cctTemperatureText.setText(MeshUtil.CctTemperature + "K");
                        ctView.setProgress(getProgress(MeshUtil.CctTemperature));
                    }
                } else if (MeshUtil.mNetGroupBean != null) {
                    if (MeshUtil.CctTemperature_Group > MeshUtil.minCCT) {
                        cctflag = 0;
                        MeshUtil.CctTemperature_Group -= 50;
                        cctTemperatureText.setText(MeshUtil.CctTemperature_Group + "K");
                        ctView.setProgress(getProgress(MeshUtil.CctTemperature_Group));
                    }
                }
                // Goes through the throttled path even when no step was made, so a press at the
                // limit or with nothing selected still resends the current packet unless
                // isFastDoubleClick rejects it. The argument only tags the log line: 1 minus, 2
                // add, 3 intensity, 4 GM, 5 dial, 7 preset.
                cctTemperature(1);

            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeshUtil.nodeBean != null) {
                    // Mirror of the minus button: steps up by 50 K while below maxCCT and sets
                    // cctflag to 1.
                    if (MeshUtil.CctTemperature < MeshUtil.maxCCT) {
                        cctflag = 1;
                        MeshUtil.CctTemperature += 50;
                        cctTemperatureText.setText(MeshUtil.CctTemperature + "K");
                        ctView.setProgress(getProgress(MeshUtil.CctTemperature));
                    }
                } else if (MeshUtil.mNetGroupBean != null) {
                    if (MeshUtil.CctTemperature_Group < MeshUtil.maxCCT) {
                        cctflag = 1;
                        MeshUtil.CctTemperature_Group += 50;
                        cctTemperatureText.setText(MeshUtil.CctTemperature_Group + "K");
                        ctView.setProgress(getProgress(MeshUtil.CctTemperature_Group));
                    }
                }
                cctTemperature(2);
            }
        });

        // Bound after the button listeners are attached but before any click can run, so those
        // listeners always find them set.
        cctTemperatureText = rootView.findViewById(R.id.CctTemperature_text);//显示色温
        IntensityText = rootView.findViewById(R.id.Intensity_text);//显示亮度

        //亮度拖动条
        intSeekbar = rootView.findViewById(R.id.int_seekbar);
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is in tenths of a percent: 455 shows 45.5% and 1000 shows 100.0%. The
                // value is stored on every change, including changes made by setData, but only
                // user drags (b true) send.
                if (MeshUtil.nodeBean != null) {
                    MeshUtil.Intensity = i;
                    IntensityText.setText(MeshUtil.Intensity / 10f + "%");
                } else if (MeshUtil.mNetGroupBean != null) {
                    MeshUtil.Intensity_Group = i;
                    IntensityText.setText(MeshUtil.Intensity_Group / 10f + "%");
                }
                // Sends during a drag go through the throttle and may be dropped.
                // onStopTrackingTouch sends the final value unthrottled.
                if (b) {
                    cctTemperature(3);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // With a group selected, onProgressChanged has already stored and shown the group
                // value, and the node's own intensity stays as it is.
                if (MeshUtil.nodeBean != null || MeshUtil.mNetGroupBean == null) {
                    MeshUtil.Intensity = seekBar.getProgress();
                    IntensityText.setText(MeshUtil.Intensity / 10f + "%");
                }
                // Unthrottled, so the value where the finger lifts is always sent, even if the
                // last change during the drag was rejected as a fast repeat.
                cctTemperatureUnthrottled();
            }
        });

        //GM
        gmText = rootView.findViewById(R.id.gm_text);
        gmSeekbar = rootView.findViewById(R.id.gm_seekbar);
        gmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is offset by 100, so progress 0 is Gm -100, 100 is Gm 0 and 150 is Gm
                // 50. setData applies the reverse with Gm + 100.
                MeshUtil.Gm = seekBar.getProgress() - 100;
                gmText.setText("" + df.format(MeshUtil.Gm * 0.01));
                if (b) {
                    cctTemperature(4);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores the final position again and sends it unthrottled, as the intensity bar
                // does.
                MeshUtil.Gm = seekBar.getProgress() - 100;
                gmText.setText("" + df.format(MeshUtil.Gm * 0.01));
                cctTemperatureUnthrottled();
            }
        });

        //色温圆拖动条
        ctView = rootView.findViewById(R.id.ct_view);
        ctView.setOnProgressListener(new ColorCircleProgressViewCTS.OnProgressListener() {
            @Override
            public void onScrollingListener(Integer value, boolean isFitPadding, boolean isEnd) {
                // Dial values are on the 0..10000 scale. They are converted with getCt, whose
                // result also depends on the last button direction in cctflag.
                if (MeshUtil.nodeBean != null) {
                    MeshUtil.CctTemperature = getCt(value);
                    cctTemperatureText.setText(MeshUtil.CctTemperature + "K");
                } else if (MeshUtil.mNetGroupBean != null) {
                    MeshUtil.CctTemperature_Group = getCt(value);
                    cctTemperatureText.setText(MeshUtil.CctTemperature_Group + "K");
                }

                // Only the end of a drag sends, and it uses the throttled path, so it can still be
                // dropped when isFastDoubleClick returns true.
                if (isEnd) {
                    cctTemperature(5);
                }
            }
        });

        //曲线选择
        ctRadioGroup = rootView.findViewById(R.id.ct_radio_group);
        ctRadioBtn1 = rootView.findViewById(R.id.ct_radio_btn1);
        ctRadioBtn2 = rootView.findViewById(R.id.ct_radio_btn2);
        ctRadioBtn3 = rootView.findViewById(R.id.ct_radio_btn3);
        ctRadioBtn4 = rootView.findViewById(R.id.ct_radio_btn4);
        ctRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Choosing a curve only stores MeshUtil.Curve. Nothing is sent until the next
                // temperature, intensity, GM or preset command packs it into byte 7. An unknown id
                // leaves Curve unchanged. When setData checks a button this runs too and writes
                // back the same value.
                switch (i) {
                    case R.id.ct_radio_btn1:
                        MeshUtil.Curve = 0;
                        break;
                    case R.id.ct_radio_btn2:
                        MeshUtil.Curve = 1;
                        break;
                    case R.id.ct_radio_btn3:
                        MeshUtil.Curve = 2;
                        break;
                    case R.id.ct_radio_btn4:
                        MeshUtil.Curve = 3;
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter is attached before the stored presets are loaded. It receives the list
        // further down.
        cctAdapter = new CctAdapter(getContext());
        myGridView.setAdapter(cctAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                //点击加载数据，没有数据则保存当前数据
                if (cctDataList.get(i).getCctTemperature() != 0) {
                    MeshUtil.CctTemperature = cctDataList.get(i).getCctTemperature();
                    MeshUtil.Intensity = cctDataList.get(i).getIntensity();
                    MeshUtil.Gm = cctDataList.get(i).getGm();
                    MeshUtil.Curve = cctDataList.get(i).getCurve();
                    MeshUtil.CctMode = cctDataList.get(i).getCctMode();
                    // setData updates the widgets with runOnUiThread, which runs at once on this
                    // UI thread. The progress listeners it fires see b false and do not send, so
                    // cctTemperature(7) is the only send.
                    setData();
                    cctTemperature(7);
                } else {
                    // An empty slot saves the current node temperature and intensity, plus Gm,
                    // Curve and CctMode, under an id from CctBeanUtil. It is written first to
                    // preferences and then into the list at the same position.
                    CctData bean = new CctData();
                    bean.setId(CctBeanUtil.getCctBeanId(DataUtil.getUuId(MeshUtil.mContext)));
                    bean.setCctMode(MeshUtil.CctMode);//CCT模式
                    bean.setCctTemperature(MeshUtil.CctTemperature);//色温
                    bean.setCurve(MeshUtil.Curve);//曲线
                    bean.setGm(MeshUtil.Gm);//GM
                    bean.setIntensity(MeshUtil.Intensity);//亮度
                    CctBeanUtil.addCctData(DataUtil.getUuId(MeshUtil.mContext), bean);//保存进SP
                    cctDataList.set(i, bean);//加入list 刷新显示
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cctAdapter.setCctList(cctDataList);
                        }
                    });
                }
            }

        });
        // A long press on a filled slot deletes the stored entry by id and resets the slot to a
        // new CctData. Returning true consumes the press, so onItemClick does not also run and
        // save into the same slot.
        myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                //长按删除数据
                if (cctDataList.get(i).getCctTemperature() != 0) {
                    CctBeanUtil.delCctBean(DataUtil.getUuId(MeshUtil.mContext), cctDataList.get(i).getId());
                    cctDataList.set(i, new CctData());
                    cctAdapter.setCctList(cctDataList);
                }
                return true;
            }
        });

        //获取SP里保存的数据
        cctDataList = CctBeanUtil.getCctData(DataUtil.getUuId(MeshUtil.mContext), MeshUtil.mContext);
        // The listeners above read the field, so they see this stored list. A list of up to six is
        // padded with empty slots (2 saved entries get 4 appended), and a longer list is kept
        // whole. If the result is null the adapter is given no list.
        if (cctDataList != null) {
            if (cctDataList.size() <= 6) {
                for (int i = cctDataList.size(); i < 6; i++) {
                    cctDataList.add(new CctData());
                }
            }
            cctAdapter.setCctList(cctDataList);
        }


        gmLv = rootView.findViewById(R.id.gm_lv);
        gmTextLv = rootView.findViewById(R.id.gm_text_lv);

        // Set only here. initData checks it.
        isVisible = true;

        return rootView;
    }


    /**
     * Refreshes from MeshUtil each time the fragment resumes, so changes made elsewhere to the
     * shared fields appear here.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained, so the fields and the slot list survive activity recreation;
        // rootView is inflated again for the new activity.
        setRetainInstance(true);
    }

    /**
     * Sets the power icons from MeshUtil.Power, where 0 is off and 1 is on, and any other value
     * leaves the icons as they are. It then copies all other values into the widgets through
     * setData.
     */
    public void initData() {
        if (isVisible) {
            rootView.getParent();
        }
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
                    // Reached when getActivity() returns null, as it does for a detached fragment.
                    // The icon update is then skipped instead of crashing.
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
     * Pushes MeshUtil's values into the widgets on the UI thread without sending anything. It sets
     * the min and max labels, the selected target's temperature, dial and intensity, the shared GM
     * bar and the curve button. With neither a node nor a group selected, temperature, dial and
     * intensity keep their current display.
     */
    public void setData() {
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    minCctText.setText(MeshUtil.minCCT + "K");
                    maxCctText.setText(MeshUtil.maxCCT + "K");
                    if (MeshUtil.nodeBean != null) {
                        cctTemperatureText.setText(MeshUtil.CctTemperature + "K");
                        ctView.setProgress(getProgress(MeshUtil.CctTemperature));//圆弧
                        intSeekbar.setProgress(MeshUtil.Intensity);//进度

                    } else if (MeshUtil.mNetGroupBean != null) {
                        cctTemperatureText.setText(MeshUtil.CctTemperature_Group + "K");
                        ctView.setProgress(getProgress(MeshUtil.CctTemperature_Group));//圆弧
                        intSeekbar.setProgress(MeshUtil.Intensity_Group);//进度

                    }

                    // Setting progress fires the GM listener with b false. That stores Gm again,
                    // clamped to the bar's range if it was outside, and updates the label without
                    // sending.
                    gmSeekbar.setProgress(MeshUtil.Gm + 100);

                    //GM开关控制
                    if (MeshUtil.gm != null && "0".equals(MeshUtil.gm)) {
                        gmLv.setVisibility(View.GONE);
                        gmTextLv.setVisibility(View.GONE);
                    } else {
                        gmLv.setVisibility(View.VISIBLE);
                        gmTextLv.setVisibility(View.VISIBLE);
                    }
                    // A Curve outside 0..3 leaves the radio selection as it was.
                    switch (MeshUtil.Curve) {
                        case 0:
                            ctRadioBtn1.setChecked(true);
                            break;
                        case 1:
                            ctRadioBtn2.setChecked(true);
                            break;
                        case 2:
                            ctRadioBtn3.setChecked(true);
                            break;
                        case 3:
                            ctRadioBtn4.setChecked(true);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Throttled send. If MeshUtil.isFastDoubleClick() returns true the call is dropped and nothing
     * is queued. Otherwise the packet is built and published 50 ms later on mHandler. The argument
     * is only logged.
     */
    public void cctTemperature(int i) {
        Log.v("discoveredDevice", i + "");
        try {
            if (!MeshUtil.isFastDoubleClick()) {
                //延迟50ms发送数据
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The bytes are read inside the delayed task, so they carry the field
                        // values at send time, not at call time. Curve, GM and CctMode each fill
                        // one slot from the last two characters of their CommonUtil hex form.
                        // Temperature and intensity fill two slots each, with characters 0..2 as
                        // the high byte and 2..4 as the low. Byte 0 is not written here. The
                        // (byte) cast keeps the low eight bits, so 200 is stored as -56.
                        MeshUtil.cct[7] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Curve).substring(2, 4)));//曲线
                        MeshUtil.cct[6] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm).substring(2, 4)));//GM
                        MeshUtil.cct[5] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctMode).substring(2, 4)));//CCT模式

                        // With neither target selected, slots 1..4 keep what the previous send put
                        // there, and that is what gets published.
                        if (MeshUtil.nodeBean != null) {
                            MeshUtil.cct[4] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(0, 2)));//色温高位
                            MeshUtil.cct[3] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(2, 4)));//色温低位
                            MeshUtil.cct[2] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2)));//亮度高位
                            MeshUtil.cct[1] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4)));//亮度低位
                        } else if (MeshUtil.mNetGroupBean != null) {
                            MeshUtil.cct[4] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature_Group).substring(0, 2)));//色温高位
                            MeshUtil.cct[3] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature_Group).substring(2, 4)));//色温低位
                            MeshUtil.cct[2] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity_Group).substring(0, 2)));//亮度高位
                            MeshUtil.cct[1] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity_Group).substring(2, 4)));//亮度低位
                        }

                        MeshUtil.publishDpsDevice(MeshUtil.cct);

                        // Reset to 0 after every publish attempt, whatever publishDpsDevice
                        // returned.
                        MeshUtil.TRIGGER = 0;


                    }
                }, 50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same packing and 50 ms delayed publish as cctTemperature, but without the isFastDoubleClick
     * check, so a send is always queued. It is used when a drag ends.
     */
    public void cctTemperatureUnthrottled() {
        try {
            //延迟50ms发送数据
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Packs byte for byte as cctTemperature does, so any change to the packet
                    // layout has to be made in both places.
                    MeshUtil.cct[7] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Curve).substring(2, 4)));//曲线
                    MeshUtil.cct[6] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm).substring(2, 4)));//GM
                    MeshUtil.cct[5] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctMode).substring(2, 4)));//CCT模式

                    if (MeshUtil.nodeBean != null) {
                        MeshUtil.cct[4] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(0, 2)));//色温高位
                        MeshUtil.cct[3] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature).substring(2, 4)));//色温低位
                        MeshUtil.cct[2] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2)));//亮度高位
                        MeshUtil.cct[1] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4)));//亮度低位

                    } else if (MeshUtil.mNetGroupBean != null) {
                        MeshUtil.cct[4] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature_Group).substring(0, 2)));//色温高位
                        MeshUtil.cct[3] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature_Group).substring(2, 4)));//色温低位
                        MeshUtil.cct[2] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity_Group).substring(0, 2)));//亮度高位
                        MeshUtil.cct[1] = (byte) Integer.parseInt("" + CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity_Group).substring(2, 4)));//亮度低位
                    }

                    MeshUtil.publishDpsDevice(MeshUtil.cct);

                    MeshUtil.TRIGGER = 0;


                }
            }, 50);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Main-thread handler assigned in onCreateView. It is null until then, so the send methods
     * must not run before the view exists.
     */
    Handler mHandler = null;
    /**
     * Direction of the last minus (0) or add (1) button step. It starts at 0 and dial drags do not
     * change it.
     */
    int cctflag = 0;

    /**
     * Maps a temperature linearly onto the dial's 0..10000 scale between minCCT and maxCCT,
     * flooring the result. minCCT gives 0, and anything at or above maxCCT keeps the default
     * 10000. With minCCT 3200 and maxCCT 5600, 4400 gives floor(1200 × 10000 / 2400) = 5000 and
     * 4450 gives 5208. A value below minCCT gives a negative progress.
     */
    public int getProgress(int value) {
        int progress = 10000;
        if (value == MeshUtil.minCCT) {
            progress = 0;
        } else if (value < MeshUtil.maxCCT) {
            // The product (value - minCCT) × 10000 is formed as an int before the float division,
            // so it must fit in an int.
            progress = (int) Math.floor((float) ((value - MeshUtil.minCCT) * 10000) / (MeshUtil.maxCCT - MeshUtil.minCCT));
            // A computed 4250 is moved to 4300. getCt has matching special cases around 4250 and
            // 4300.
            if (progress == 4250) {
                progress = 4300;
            }
        }
        Log.v("maxCCTprogress", value + "");
        Log.v("maxCCTprogress", progress + "");
        return progress;
    }

    /**
     * Inverse of getProgress: turns dial progress 0..10000 back into a temperature snapped to
     * steps of MeshUtil.cctUnit, which must not be zero. 0 gives minCCT exactly and 10000 or more
     * gives maxCCT exactly.
     */
    public int getCt(int progress) {
        int ct;
        if (progress == 0) {
            ct = MeshUtil.minCCT;
        } else if (progress >= 10000) {
            ct = MeshUtil.maxCCT;
        } else {
            // Integer division truncates at each step before the sum is scaled back by cctUnit.
            // With minCCT 3200, maxCCT 5600 and cctUnit 50, progress 5000 gives (64 + 24) × 50 =
            // 4400, and progress 5010 gives the same 4400 before the step below.
            ct = (MeshUtil.minCCT / MeshUtil.cctUnit + progress * (MeshUtil.maxCCT - MeshUtil.minCCT) / 10000 / MeshUtil.cctUnit) * MeshUtil.cctUnit;
            // Any progress that is not a multiple of 1000 is raised by one unit, so 5010 becomes
            // 4450 while 5000 stays 4400.
            if (progress % 1000 != 0) {
                ct += MeshUtil.cctUnit;
            }
            // With cctflag 0 only the local progress changes, and it is used just for the log line
            // below. With cctflag 1 the returned temperature moves from 4300 to 4350 and from 6350
            // to 6400.
            if (cctflag == 0) {
                if (progress == 4250) {
                    progress = 4200;
                }
                if (progress == 6350) {
                    progress = 6300;
                }
            } else if (cctflag == 1) {
                if (ct == 4300) {
                    ct = 4350;
                }
                if (ct == 6350) {
                    ct = 6400;
                }
            }

        }
        Log.v("CTprogress", progress + "");
        Log.v("CTprogressct", ct + "");
        return ct;
    }

}
