/*
 * Drives an effects screen for mesh lights: a row of effect types, sliders for intensity, speed
 * and frequency, power and effect on/off buttons, and a colour dialog offering colour temperature
 * with green–magenta shift or hue with saturation. Every control writes its value into static
 * MeshUtil fields, which act as the shared state; views are refreshed from them in initData on
 * resume and when the dialog opens. sendEffect packs those fields, after a 100 ms delay, into a
 * 13-byte packet laid out by FXTYPE and COLORMODE and publishes it. onCreateView must run first,
 * since it builds the dialog, handler and adapter that the other methods use.
 */
package com.alvobex.gvmlink.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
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
import com.alvobex.gvmlink.EffectModeData;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.SourceAdapter;
import com.alvobex.gvmlink.entity.SourceData;
import com.alvobex.gvmlink.util.ColorUtil;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.HorizontalListView;
import com.alvobex.gvmlink.view.RangeSeekBarOld;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EffectFragment extends Fragment {

    /**
     * Row holding the main colour swatch; setView shows it only for effect types that take a
     * colour and uses INVISIBLE otherwise, so the row keeps its space in the layout.
     */
    LinearLayout colorLv;
    SeekBar intSeekbar, speedSeekbar, frequencySeekbar;
    TextView IntensityText,speedText,frequencySeekbarText;
    RadioButton cctRadio, hsiRadio;
    RadioGroup tabRadioGroup;
    TextView gmtext, CctTemperaturetext, hueText,satText;
    SeekBar gmSeekbar, CctTemperatureSeekbar, satSeekbar;
    RangeSeekBarOld hueSeekbar;
    /**
     * Built once by initEffectDialog during onCreateView and reused by every showEffectDialog
     * call, so its controls keep their last state between openings.
     */
    Dialog effectDialog;
    /**
     * Starts empty and is replaced in onCreateView by EffectModeData.initDataOne. Each item's
     * position equals its FXTYPE value, and the item records whether that effect was last sent
     * with the trigger on, which is read back when the item is selected again.
     */
    List<SourceData> sourceDataList = new ArrayList<>();
    HorizontalListView horizontalListView;
    View viewColor,viewColorD;
    LinearLayout powerLv,effectOnLv,effectOffLv,
            hueLv,gmLv,CctTemperatureLv,satLv;
    /**
     * Formats the green–magenta offset with exactly one decimal, so 2.3000000000000003 from
     * floating-point maths prints as 2.3.
     */
    DecimalFormat  df  = new DecimalFormat("0.0");
    SourceAdapter adapter = null;
    /**
     * Created with the no-argument constructor inside onCreateView, so it posts to the main
     * thread; it delays each packet send by 100 ms and the list scroll in initData by 200 ms.
     */
    Handler mHandler = null;
    ImageView add_CctTemperature, minus_CctTemperature, add_gm, minus_gm,
            add_hue, minus_hue,add_sat, minus_sat, close_dialog,powerOn,powerOff;

    /**
     * This holds the most recent packet between sends; sendEffect builds a new one for every
     * effect type.
     */
    byte[] effect = new byte[13];
    /**
     * Frequency label row and slider row, shown together only when the selected item's isFrqFlag
     * is set (see setEffect).
     */
    LinearLayout frequencyLv,frequencyBarLv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.effect_fragment, container, false);
        frequencyLv = view.findViewById(R.id.frequency_lv);
        frequencyBarLv = view.findViewById(R.id.frequency_bar_lv);
        mHandler = new Handler();
        colorLv = view.findViewById(R.id.color_lv);
        intSeekbar = view.findViewById(R.id.intSeekbar);
        speedSeekbar = view.findViewById(R.id.speedSeekbar);
        frequencySeekbar = view.findViewById(R.id.frequencySeekbar);
        IntensityText = view.findViewById(R.id.Intensity_text);
        speedText = view.findViewById(R.id.speed_text);
        frequencySeekbarText = view.findViewById(R.id.frequencySeekbar_text);
        // Builds the dialog before viewColor is looked up below; its listeners paint viewColor,
        // but they only run on later input, by which time the lookup has been done.
        initEffectDialog();
        viewColor = view.findViewById(R.id.view_color);
        viewColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEffectDialog();
            }
        });

        // Frequency slider: every progress change is copied into MeshUtil.Frequency and shown,
        // with progress 11 shown as the "random" text instead of a number.
        frequencySeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MeshUtil.Frequency = frequencySeekbar.getProgress();
                if(MeshUtil.Frequency == 11){
                    frequencySeekbarText.setText(getString(R.string.random));
                } else {
                    frequencySeekbarText.setText(MeshUtil.Frequency + "");
                }
                // Only user drags send, and only while the effect trigger is on; programmatic
                // setProgress calls from initData arrive with b false and just update the value
                // and label.
                if (b) {
                    if (MeshUtil.TRIGGER == 1) {
                        sendEffect(1);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores and shows the final position again, then makes one more send after the
                // drag ends, which goes through the same isFastDoubleClick check in sendEffect as
                // the move events.
                MeshUtil.Frequency = seekBar.getProgress();
                if(MeshUtil.Frequency == 11){
                    frequencySeekbarText.setText(getString(R.string.random));
                } else {
                    frequencySeekbarText.setText(MeshUtil.Frequency + "");
                }
                if (MeshUtil.TRIGGER == 1) {
                    sendEffect(1);
                }
            }
        });

        // Speed slider, handled exactly like frequency: value into MeshUtil.SPEED, progress 11
        // shown as "random", packets only from user input with the trigger on.
        speedSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MeshUtil.SPEED = speedSeekbar.getProgress();
                if(MeshUtil.SPEED == 11){
                    speedText.setText(getString(R.string.random));
                } else {
                    speedText.setText(MeshUtil.SPEED + "");
                }
                Log.v("fromUser",""+b);
                if (b) {

                    if (MeshUtil.TRIGGER == 1) {
                        sendEffect(2);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the released position once more so the end of a drag also produces a send
                // attempt.
                MeshUtil.SPEED = seekBar.getProgress();
                if(MeshUtil.SPEED == 11){
                    speedText.setText(getString(R.string.random));
                } else {
                    speedText.setText(MeshUtil.SPEED + "");
                }
                if (MeshUtil.TRIGGER == 1) {
                    sendEffect(2);
                }
            }
        });
        // Intensity is held in tenths of a percent: progress 755 is stored as 755 and shown as
        // "75.5%" through the float division by 10.
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                MeshUtil.Intensity = i;
                IntensityText.setText((float)MeshUtil.Intensity/10 + "%");
                Log.v("fromUser",""+b);
                if (b) {
                    if (MeshUtil.TRIGGER == 1) {
                        sendEffect(3);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                MeshUtil.Intensity = seekBar.getProgress();
                IntensityText.setText((float)MeshUtil.Intensity/10 + "%");
                if (MeshUtil.TRIGGER == 1) {
                    sendEffect(3);
                }
            }
        });

        powerLv = view.findViewById(R.id.power_lv);
        powerOn = view.findViewById(R.id.powerOn);
        powerOff = view.findViewById(R.id.powerOff);

        // Toggles power according to MeshUtil.Power rather than the visible icon; any Power value
        // other than 0 is treated as on and turned off.
        powerLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeshUtil.Power == 0) {
                    // Without a finished mesh handshake nothing is sent and only a short toast is
                    // shown.
                    if (!MeshSdk.getInstance().isHandShakeDone()) {
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    } else {
                        // Power state and icons change only when publishDpsDevice reports the
                        // command as sent; on false the screen keeps its old state.
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice", sendFlag + "：发送命令");
                        if(sendFlag){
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
                    }
                }
                else {
                    if (!MeshSdk.getInstance().isHandShakeDone()) {
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    } else {
                        // Mirror of the power-on branch: Power becomes 0 and the off icon is shown
                        // only after a successful send.
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerOFF);
                        Log.v("discoveredDevice", sendFlag + "：发送命令");
                        if(sendFlag){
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
                    }
                }
            }
        });

        effectOnLv = view.findViewById(R.id.effect_on_lv);
        effectOffLv = view.findViewById(R.id.effect_off_lv);

        // Turns the effect on: TRIGGER becomes 1 and, in the list, only the currently selected
        // type is marked as triggered while every other item is cleared.
        effectOnLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MeshSdk.getInstance().isHandShakeDone()) {
                    Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        MeshUtil.TRIGGER = 1;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                effectOnLv.setVisibility(View.GONE);
                                effectOffLv.setVisibility(View.VISIBLE);
                                // Keeps the invariant that at most one list item carries trigger
                                // 1, the one whose position equals FXTYPE.
                                for (int i = 0; i < sourceDataList.size(); i++) {
                                    if (i == MeshUtil.FXTYPE) {
                                        sourceDataList.get(i).setTrigger(1);
                                    } else {
                                        sourceDataList.get(i).setTrigger(0);
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the handshake check passed; when it failed, TRIGGER is
                // unchanged and the packet carries the previous trigger value.
                sendEffect(4);
            }
        });

        // Turns the effect off: TRIGGER becomes 0 and only the selected item's stored trigger is
        // cleared, which is enough given the single-trigger rule above.
        effectOffLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!MeshSdk.getInstance().isHandShakeDone()) {
                    Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        MeshUtil.TRIGGER = 0;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                effectOnLv.setVisibility(View.VISIBLE);
                                effectOffLv.setVisibility(View.GONE);
                                sourceDataList.get(MeshUtil.FXTYPE).setTrigger(0);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Same as the on button: the send is attempted after the handshake check either
                // way.
                sendEffect(4);
            }
        });


        horizontalListView = view.findViewById(R.id.horizontal_listview);
        // The list is built here, so FXTYPE must stay within its size for the get calls in
        // setEffect, the off button and sendEffect.
        sourceDataList = EffectModeData.initDataOne(getContext());
        adapter = new SourceAdapter(getContext());
        horizontalListView.setAdapter(adapter);
        adapter.setSourceDataList(sourceDataList);


        // Selecting an item only changes the selected effect type and the views; it sends nothing
        // and leaves MeshUtil.TRIGGER as it was.
        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setSelectPosition(i);
                // The tapped position becomes FXTYPE, which is written into byte 5 of every packet
                // and picks the packet layout in sendEffect.
                MeshUtil.FXTYPE = i;
                setView();
                setEffect();


                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The on/off buttons follow the trigger stored on the newly selected
                            // item, which sendEffect updates after each publish.
                            if(sourceDataList.get(MeshUtil.FXTYPE).getTrigger() == 1){
                                effectOnLv.setVisibility(View.GONE);
                                effectOffLv.setVisibility(View.VISIBLE);
                            } else {
                                effectOnLv.setVisibility(View.VISIBLE);
                                effectOffLv.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all controls from MeshUtil each time the fragment comes back, because those
        // static values may have changed while it was away.
        initData();
    }

    /**
     * Shows or hides the frequency rows from the selected item's isFrqFlag; INVISIBLE keeps their
     * space so the layout does not shift between effect types.
     */
    public void setEffect(){
        if(sourceDataList.get(MeshUtil.FXTYPE).isFrqFlag()){
            frequencyLv.setVisibility(View.VISIBLE);
            frequencyBarLv.setVisibility(View.VISIBLE);
        } else {
            frequencyLv.setVisibility(View.INVISIBLE);
            frequencyBarLv.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Copies the shared MeshUtil state into the views: power icon, on/off buttons, the three
     * sliders and their labels, list selection and frequency visibility.
     */
    public void initData(){
        // Only Power values 0 and 1 are handled; any other value leaves both power icons as they
        // were.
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

        // Likewise only TRIGGER 0 or 1 changes the on/off buttons.
        switch (MeshUtil.TRIGGER) {
            case 0:

                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            effectOnLv.setVisibility(View.VISIBLE);
                            effectOffLv.setVisibility(View.GONE);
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
                            effectOffLv.setVisibility(View.VISIBLE);
                            effectOnLv.setVisibility(View.GONE);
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
                // These setProgress calls fire the slider listeners with fromUser false, so each
                // listener rewrites its MeshUtil field from the progress and updates its label but
                // sends nothing.
                intSeekbar.setProgress(MeshUtil.Intensity);
                IntensityText.setText((float)MeshUtil.Intensity/10 + "%");
                speedSeekbar.setProgress(MeshUtil.SPEED);
                if(MeshUtil.SPEED == 11){
                    speedText.setText(getString(R.string.random));
                } else {
                    speedText.setText(MeshUtil.SPEED + "");
                }
                // A stored frequency of 0 is changed to 1 in MeshUtil itself, so later packets
                // also carry 1; the label and slider are then set from that value.
                if (MeshUtil.Frequency == 0) {
                    MeshUtil.Frequency = 1;
                }
                Log.v("Frequency", MeshUtil.Frequency + "," + MeshUtil.SPEED);
                frequencySeekbar.setProgress(MeshUtil.Frequency);
                if(MeshUtil.Frequency == 11){
                    frequencySeekbarText.setText(getString(R.string.random));
                } else {
                    frequencySeekbarText.setText(MeshUtil.Frequency + "");
                }

                // Selection is applied to the adapter for every type, but the list is scrolled to
                // it only for positions above 5, after a 200 ms delay on mHandler.
                adapter.setSelectPosition(MeshUtil.FXTYPE);
                if(MeshUtil.FXTYPE > 5){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            horizontalListView.requestFocusFromTouch();
                            horizontalListView.setSelection(MeshUtil.FXTYPE);
                        }
                    }, 200);
                }


                // Shows or hides the frequency rows for the restored type.
                setEffect();
            }
        });

    }

    /**
     * Looks up every dialog control and wires its listeners once; each listener writes MeshUtil,
     * repaints the swatches where relevant and calls sendEffect.
     */
    private void initEffectDialog() {
        effectDialog = new Dialog(getContext(), R.style.my_dialog);
        effectDialog.setContentView(R.layout.effect_dialog);
        CctTemperaturetext = effectDialog.findViewById(R.id.CctTemperaturetext);
        gmtext = effectDialog.findViewById(R.id.gmtext);
        hueText = effectDialog.findViewById(R.id.hueText);
        satText = effectDialog.findViewById(R.id.sat_text);
        CctTemperatureSeekbar = effectDialog.findViewById(R.id.CctTemperatureSeekbar);
        gmSeekbar = effectDialog.findViewById(R.id.gmSeekbar);
        hueSeekbar = effectDialog.findViewById(R.id.hue_Seekbar);
        satSeekbar = effectDialog.findViewById(R.id.satSeekbar);
        minus_CctTemperature = effectDialog.findViewById(R.id.minus_CctTemperature);
        add_CctTemperature = effectDialog.findViewById(R.id.add_CctTemperature);
        minus_gm = effectDialog.findViewById(R.id.minus_gm);
        add_gm = effectDialog.findViewById(R.id.add_gm);
        minus_hue = effectDialog.findViewById(R.id.minus_hue);
        add_hue = effectDialog.findViewById(R.id.add_hue);
        minus_sat = effectDialog.findViewById(R.id.minus_sat);
        add_sat  = effectDialog.findViewById(R.id.add_sat);
        tabRadioGroup = effectDialog.findViewById(R.id.tab_Radio_group);
        cctRadio = effectDialog.findViewById(R.id.cct_radio);
        hsiRadio = effectDialog.findViewById(R.id.hsi_radio);
        hueLv = effectDialog.findViewById(R.id.hue_lv);
        gmLv = effectDialog.findViewById(R.id.gm_lv);
        CctTemperatureLv = effectDialog.findViewById(R.id.CctTemperature_lv);
        satLv = effectDialog.findViewById(R.id.sat_lv);
        viewColorD = effectDialog.findViewById(R.id.view_color);

        //色温
        CctTemperatureSeekbar.setMax((MeshUtil.maxCCT - MeshUtil.minCCT) / MeshUtil.cctUnit);
        CctTemperatureSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress maps back to Kelvin: with a minCCT of 2700 and a cctUnit of 50,
                // progress 10 gives 10 × 50 + 2700 = 3200 K.
                MeshUtil.CctTemperature = i * MeshUtil.cctUnit + MeshUtil.minCCT;
                CctTemperaturetext.setText(MeshUtil.CctTemperature + "K");

                viewColorD.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));
                viewColor.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));

                // Only user drags send here; the release below sends once more.
                if (b) {
                    sendEffect(6);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendEffect(14);
            }
        });
        minus_CctTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps the temperature by 50 K while it is above minCCT; the upper button stops
                // once it reaches maxCCT.
                if (MeshUtil.CctTemperature > MeshUtil.minCCT) {
                    MeshUtil.CctTemperature = MeshUtil.CctTemperature - 50;
                    // When this changes the progress, the slider listener runs with fromUser false
                    // and recomputes CctTemperature from the new progress and repaints both
                    // swatches without sending; the send follows explicitly.
                    CctTemperatureSeekbar.setProgress((MeshUtil.CctTemperature - MeshUtil.minCCT) / MeshUtil.cctUnit);
                    CctTemperaturetext.setText(MeshUtil.CctTemperature + "K");

                    viewColorD.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));
                    viewColor.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));

                    sendEffect(7);
                }
            }
        });
        add_CctTemperature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeshUtil.CctTemperature < MeshUtil.maxCCT) {
                    MeshUtil.CctTemperature = MeshUtil.CctTemperature + 50;
                    CctTemperatureSeekbar.setProgress((MeshUtil.CctTemperature - MeshUtil.minCCT) / MeshUtil.cctUnit);
                    CctTemperaturetext.setText(MeshUtil.CctTemperature + "K");

                    viewColorD.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));
                    viewColor.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));

                    sendEffect(8);

                }
            }
        });

        //gm
        gmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Gm runs 0–100 with 50 as neutral: 73 shows "G2.3", 20 shows "M3.0" and 50 shows
                // "G0.0".
                MeshUtil.Gm = seekBar.getProgress();
                if(MeshUtil.Gm >= 50){
                    gmtext.setText("G"+df.format((MeshUtil.Gm-50) *0.1));
                }else {
                    gmtext.setText("M"+df.format((50-MeshUtil.Gm) *0.1));
                }

                // As with temperature, drags send only from the user and the release sends again.
                if (b) {
                    sendEffect(9);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendEffect(10);
            }
        });
        minus_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps Gm by one within 0–100 and refreshes the G/M label before sending.
                if (MeshUtil.Gm > 0) {
                    MeshUtil.Gm = MeshUtil.Gm - 1;
                    if(MeshUtil.Gm >= 50){
                        gmtext.setText("G"+df.format((MeshUtil.Gm-50) *0.1));
                    }else {
                        gmtext.setText("M"+df.format((50-MeshUtil.Gm) *0.1));
                    }
                    sendEffect(11);
                }
            }
        });
        add_gm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeshUtil.Gm < 100) {
                    MeshUtil.Gm = MeshUtil.Gm + 1;
                    if(MeshUtil.Gm >= 50){
                        gmtext.setText("G"+df.format((MeshUtil.Gm-50) *0.1));
                    }else {
                        gmtext.setText("M"+df.format((50-MeshUtil.Gm) *0.1));
                    }
                    sendEffect(12);
                }
            }
        });

        //hue
        hueSeekbar.setOnRangeSeekBarChangeListener(new RangeSeekBarOld.OnRangeSeekBarChangeListener() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBarOld bar, Number minValue, Number maxValue) {
                // Hue is taken from the bar's upper thumb; this callback has no from-user flag, so
                // every call sends a packet.
                MeshUtil.Hue = maxValue.intValue();
                hueText.setText(MeshUtil.Hue + "°");
                setViewColor();
                sendEffect(13);
            }


        });

        minus_hue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hue steps by one degree within 0–360, moves the bar's upper thumb to match and
                // repaints both swatches from hue and saturation.
                if (MeshUtil.Hue > 0) {
                    MeshUtil.Hue = MeshUtil.Hue - 1;
                    hueText.setText(MeshUtil.Hue + "°");
                    hueSeekbar.setSelectedMaxValue(MeshUtil.Hue);
                    setViewColor();
                    sendEffect(14);
                }
            }
        });
        add_hue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeshUtil.Hue < 360) {
                    MeshUtil.Hue = MeshUtil.Hue + 1;
                    hueText.setText(MeshUtil.Hue + "°");
                    hueSeekbar.setSelectedMaxValue(MeshUtil.Hue);
                    setViewColor();
                    sendEffect(15);
                }
            }
        });

        //sat
        satSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Saturation is a plain percentage 0–100; each change repaints both swatches
                // through setViewColor.
                MeshUtil.Saturability = i;
                satText.setText(MeshUtil.Saturability + "%");
                setViewColor();

                if (b) {
                    sendEffect(16);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendEffect(15);
            }
        });
        minus_sat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps saturation by one within 0–100, updating its label and swatches before
                // sending.
                if (MeshUtil.Saturability  > 0) {
                    MeshUtil.Saturability = MeshUtil.Saturability - 1;
                    satText.setText(MeshUtil.Saturability + "%");
                    setViewColor();
                    sendEffect(17);
                }
            }
        });
        add_sat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeshUtil.Saturability  < 100) {
                    MeshUtil.Saturability = MeshUtil.Saturability + 1;
                    satText.setText(MeshUtil.Saturability + "%");
                    setViewColor();
                    sendEffect(18);
                }
            }
        });


        close_dialog = effectDialog.findViewById(R.id.close_dialog);
        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only hides the dialog; every value already lives in MeshUtil and the
                // controls are rebuilt from it on the next showEffectDialog.
                effectDialog.dismiss();
            }
        });

        // RadioGroup区域状态事件
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkid) {

                // Switching the tab changes COLORMODE and which pair of rows is visible; no packet
                // is sent until one of the colour controls changes.
                switch (checkid) {
                    case R.id.cct_radio:
                        // The packet and the colour swatches follow COLORMODE.
                        MeshUtil.COLORMODE = 0;
                        CctTemperatureLv.setVisibility(View.VISIBLE);
                        gmLv.setVisibility(View.VISIBLE);
                        hueLv.setVisibility(View.GONE);
                        satLv.setVisibility(View.GONE);

                        break;
                    case R.id.hsi_radio:
                        MeshUtil.COLORMODE = 1;
                        CctTemperatureLv.setVisibility(View.GONE);
                        gmLv.setVisibility(View.GONE);
                        hueLv.setVisibility(View.VISIBLE);
                        satLv.setVisibility(View.VISIBLE);
                        break;
                }

            }
        });

        // Dismissing only writes a log line; no state is saved or sent here.
        effectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.v("onDismiss", "speedDialog dismiss");
            }
        });
    }


    /**
     * Decides whether the colour row is shown for the selected FXTYPE: types 0, 1, 2 and 4 to 8
     * take a colour, while 3 and 9 to 17 hide the row. Any other value leaves the row as it was.
     */
    private void setView() {
        switch (MeshUtil.FXTYPE) {

            case 0: //普通渐变
            case 1: //跳变
            case 2: //呼吸
            case 4: //褶皱
            case 5: //火花
            case 6: //闪电
            case 7: //旋律
            case 8: //谐波
                colorLv.setVisibility(View.VISIBLE);
                // The swatch follows COLORMODE: a temperature colour for mode 0, the
                // hue/saturation colour for mode 1; other modes leave it unpainted.
                switch (MeshUtil.COLORMODE) {
                    case 0://CCT
                        viewColor.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));
                        break;
                    case 1://HSI
                        setViewColor();
                        break;
                }

                // Every branch of this inner switch is empty, so it has no effect on the views.
                switch (MeshUtil.FXTYPE) {
                    case 0: //普通渐变
                    case 7: //旋律
                        break;
                    case 1: //跳变
                        break;
                    case 2: //呼吸
                        break;
                    case 4: //褶皱
                        break;
                    case 5: //火花
                        break;
                    case 6: //闪电
                        break;
                    case 8: //谐波
                        break;
                }

                break;
            case 9://萤火
            case 10:
            case 3: //暖光
                // Hidden rather than gone, so the row keeps its space when switching between
                // types.
                colorLv.setVisibility(View.INVISIBLE);
                break;
            case 11: //烛光
                colorLv.setVisibility(View.INVISIBLE);
                break;
            case 12: //抖烟
                colorLv.setVisibility(View.INVISIBLE);
                break;
            case 13: //草地
                colorLv.setVisibility(View.INVISIBLE);
                break;
            case 14: //向日葵
                colorLv.setVisibility(View.INVISIBLE);
                break;
            case 15: //萤火虫
                colorLv.setVisibility(View.INVISIBLE);
                break;
            case 16: //噼啪
                colorLv.setVisibility(View.INVISIBLE);
                break;
            case 17: //表面活性剂
                colorLv.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Refreshes the colour row for the current type, loads the controls of the current colour mode
     * from MeshUtil, then shows the dialog.
     */
    private void showEffectDialog() {

        setView();

        // The dialog opens on the tab matching COLORMODE, and only that mode's controls are loaded
        // from MeshUtil. Checking the radio also fires the RadioGroup listener, which sets COLORMODE
        // and the row visibility.
        switch (MeshUtil.COLORMODE) {
            case 0://CCT
                cctRadio.setChecked(true);
                viewColorD.setBackgroundColor(ColorUtil.calculate_cct(MeshUtil.CctTemperature));
                // Temperature is turned back into slider steps with integer division: 3200 K with
                // minCCT 2700 and cctUnit 50 gives (3200 − 2700) / 50 = 10.
                CctTemperatureSeekbar.setProgress((MeshUtil.CctTemperature - MeshUtil.minCCT) / MeshUtil.cctUnit);
                CctTemperaturetext.setText(MeshUtil.CctTemperature + "K");
                if(MeshUtil.Gm >= 50){
                    gmtext.setText("G"+df.format((MeshUtil.Gm-50) *0.1));
                }else {
                    gmtext.setText("M"+df.format((50-MeshUtil.Gm) *0.1));
                }
                gmSeekbar.setProgress(MeshUtil.Gm);
                break;
            case 1://HSI
                // For HSI only the hue bar, saturation slider and their labels are loaded; the
                // temperature and Gm controls keep whatever they last showed.
                hsiRadio.setChecked(true);
                setViewColor();
                hueSeekbar.setSelectedMaxValue(MeshUtil.Hue);
                satSeekbar.setProgress(MeshUtil.Saturability);
                hueText.setText(MeshUtil.Hue + "°");
                satText.setText(MeshUtil.Saturability + "%");
                break;
        }

        effectDialog.show();
        // Sizes the dialog window to two fifths of the display width and three quarters of its
        // height, so a 1920 × 1080 display gives 768 × 810.
        effectDialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth() * 2 / 5, getActivity().getWindowManager().getDefaultDisplay().getHeight() * 3 / 4);
    }

    /**
     * Builds the colour from hue in degrees and saturation scaled from percent to 0–1, with
     * brightness fixed at full: hue 120 and saturation 50 give HSV (120, 0.5, 1), a pale green.
     * Both the dialog swatch and the main swatch are painted.
     */
    private void setViewColor() {
        float[] hsvValues = new float[]{
                MeshUtil.Hue, (float) (MeshUtil.Saturability) / 100, (float) (1)
        };
        viewColorD.setBackgroundColor(Color.HSVToColor(hsvValues));
        viewColor.setBackgroundColor(Color.HSVToColor(hsvValues));
    }


    /**
     * Builds and publishes one effect packet. The argument only reaches the log line, so each
     * caller can be told apart there; the packet itself is built from MeshUtil fields alone.
     */
    private void sendEffect(int s) {
        Log.v("discoveredDevice", "s"+s);
        try {
            // Calls that MeshUtil.isFastDoubleClick rejects are dropped without any packet or
            // change of the stored trigger.
            if (!MeshUtil.isFastDoubleClick()) {
            // The packet is built when the delayed task runs, 100 ms later, so it reads the
            // MeshUtil values as they are at that moment rather than at the call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switch (MeshUtil.FXTYPE) {

                        case 0: //普通渐变
                        case 1: //跳变
                        case 2: //呼吸
                        case 4: //褶皱
                        case 5: //火花
                        case 6: //闪电
                        case 7: //旋律
                        case 8: //谐波
                            // Layout for the colour effects: byte 0 is 0x60, bytes 1–2 intensity,
                            // 3 trigger, 4 speed, 5 effect type, 6 colour mode, 7–9 the colour
                            // fields, and 10–12 depend on the type.
                            effect = new byte[13];
                            effect[0] = (byte) 0X60;
                            // Each field comes from the string hex10To16Four returns, cut into
                            // two-character halves: characters 2–4 go first and 0–2 second, so
                            // every two-byte field is written in that order.
                            effect[1] = (byte) Integer
                                    .parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                            .hex10To16Four(MeshUtil.Intensity).substring(2, 4))));
                            effect[2] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity)
                                    .substring(0, 2))));

                            // Trigger, speed, type and mode each take one byte, from characters
                            // 2–4 only, so only that half of each value reaches the packet.
                            effect[3] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.TRIGGER)
                                    .substring(2, 4))));
                            effect[4] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.SPEED)
                                    .substring(2, 4))));
                            effect[5] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.FXTYPE)
                                    .substring(2, 4))));
                            effect[6] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.COLORMODE)
                                    .substring(2, 4))));
                            // Mode 0 puts temperature in bytes 7–8 and Gm in byte 9; mode 1 puts
                            // hue in bytes 7–8 and saturation in byte 9.
                            switch (MeshUtil.COLORMODE) {
                                case 0://CCT
                                    // The cast to byte keeps the low eight bits, so a value of 200
                                    // is stored as −56 with the same bit pattern.
                                    effect[7] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                            .hex10To16Four(MeshUtil.CctTemperature).substring(2, 4))));
                                    effect[8] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature)
                                            .substring(0, 2))));
                                    effect[9] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm)
                                            .substring(2, 4))));

                                    break;
                                case 1://HSI
                                    effect[7] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                            .hex10To16Four(MeshUtil.Hue).substring(2, 4))));
                                    effect[8] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Hue)
                                            .substring(0, 2))));
                                    effect[9] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Saturability)
                                            .substring(2, 4))));

                                    break;
                            }
                            // Only some effects fill the tail. Types 0 and 7 put MinHue in bytes
                            // 10 and 11, types 0 and 1 put Frequency in byte 12, and type 5 puts
                            // Frequency in byte 10.
                            switch (MeshUtil.FXTYPE) {
                                case 0: //普通渐变
                                case 7: //旋律
                                    effect[10] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                            .hex10To16Four(MeshUtil.MinHue).substring(2, 4))));
                                    effect[11] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.MinHue)
                                            .substring(0, 2))));
                                    // Type 7 stops after the minimum hue; type 0 falls through to
                                    // the next case and also writes frequency into byte 12.
                                    if (MeshUtil.FXTYPE == 7) {
                                        break;
                                    }
                                    // 普通渐变还带频率（显示频率条），与跳变同在第 12 字节
                                case 1: //跳变
                                    effect[12] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Frequency)
                                            .substring(2, 4))));
                                    break;
                                case 2: //呼吸
                                    break;
                                case 4: //褶皱
                                    break;
                                case 5: //火花
                                    effect[10] = (byte) Integer.parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Frequency)
                                            .substring(2, 4))));
                                    break;
                                case 6: //闪电
                                    break;
                                case 8: //谐波
                                    break;
                            }
                            break;
                        // Types 9 and 10 carry no colour mode: bytes 6–7 hold the minimum
                        // temperature, 8–9 the maximum temperature and byte 10 Gm; bytes 11–12
                        // stay zero.
                        case 9: //萤火
                        case 10:
                            effect = new byte[13];
                            effect[0] = (byte) 0X60;
                            effect[1] = (byte) Integer
                                    .parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                            .hex10To16Four(MeshUtil.Intensity).substring(2, 4))));
                            effect[2] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity)
                                    .substring(0, 2))));

                            effect[3] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.TRIGGER)
                                    .substring(2, 4))));
                            effect[4] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.SPEED)
                                    .substring(2, 4))));
                            effect[5] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.FXTYPE)
                                    .substring(2, 4))));

                            effect[6] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                    .hex10To16Four(MeshUtil.MinCctTemperature).substring(2, 4))));
                            effect[7] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.MinCctTemperature)
                                    .substring(0, 2))));
                            effect[8] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                    .hex10To16Four(MeshUtil.MaxCctTemperature).substring(2, 4))));
                            effect[9] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.MaxCctTemperature)
                                    .substring(0, 2))));
                            effect[10] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm)
                                    .substring(2, 4))));
                            break;
                        // Type 3 also has no colour mode: bytes 6–7 hold the current temperature
                        // and byte 8 Gm; bytes 9–12 stay zero.
                        case 3: //暖光
                            effect = new byte[13];
                            effect[0] = (byte) 0X60;
                            effect[1] = (byte) Integer
                                    .parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                            .hex10To16Four(MeshUtil.Intensity).substring(2, 4))));
                            effect[2] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity)
                                    .substring(0, 2))));

                            effect[3] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.TRIGGER)
                                    .substring(2, 4))));
                            effect[4] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.SPEED)
                                    .substring(2, 4))));
                            effect[5] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.FXTYPE)
                                    .substring(2, 4))));

                            effect[6] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                    .hex10To16Four(MeshUtil.CctTemperature).substring(2, 4))));
                            effect[7] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctTemperature)
                                    .substring(0, 2))));
                            effect[8] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Gm)
                                    .substring(2, 4))));
                            break;
                        case 11: //烛光
                        case 12: //抖烟
                        case 13: //草地
                        case 14: //向日葵
                        case 15: //萤火虫
                        case 16: //噼啪
                        default:
                            // Type 11 ends at byte 6 with COLORMODE, and so do types 12 and up,
                            // which have no fields of their own here. Bytes 7 to 12 stay zero.
                            effect = new byte[13];
                            effect[0] = (byte) 0X60;
                            effect[1] = (byte) Integer
                                    .parseInt(""
                                            + (CommonUtil.hexadecimal16Conversion(CommonUtil
                                            .hex10To16Four(MeshUtil.Intensity).substring(2, 4))));
                            effect[2] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity)
                                    .substring(0, 2))));

                            effect[3] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.TRIGGER)
                                    .substring(2, 4))));
                            effect[4] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.SPEED)
                                    .substring(2, 4))));
                            effect[5] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.FXTYPE)
                                    .substring(2, 4))));

                            effect[6] = (byte) Integer.parseInt(""
                                    + (CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.COLORMODE)
                                    .substring(2, 4))));

                            break;
                    }

                    // The publish result is not checked; the selected item's stored trigger is
                    // updated either way, and the item click handler later reads it to choose the
                    // on/off buttons.
                    MeshUtil.publishDpsDevice(effect);
                    sourceDataList.get(MeshUtil.FXTYPE).setTrigger(MeshUtil.TRIGGER);
                }
            }, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
