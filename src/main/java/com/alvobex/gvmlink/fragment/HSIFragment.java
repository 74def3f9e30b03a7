/*
 * Lets the user set the hue, saturation and intensity of a connected mesh device, and switch its
 * power, from a color picker, three vertical seek bars and a grid of presets. Every control writes
 * into the shared static fields of MeshUtil (Hue, Saturability, Intensity, Power), and most then
 * call hsi(). hsi() batches changes into one delayed send that packs those fields into
 * MeshUtil.hsi and publishes it. The presets are loaded through HsiBeanUtil under the device uuid
 * from DataUtil and padded to at least eight slots. onResume calls initData, which redraws the
 * power icons and, through setData, the picker, preview and intensity controls from MeshUtil, so
 * values changed outside this fragment show up again.
 */
package com.alvobex.gvmlink.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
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

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import com.brinovia.meshsdk.MeshSdk;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.HSIAdapter;
import com.alvobex.gvmlink.entity.HsiData;
import com.alvobex.gvmlink.sharedpreferences.util.HsiBeanUtil;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.MyGridView;
import com.alvobex.gvmlink.view.MyVerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class HSIFragment extends Fragment {
    ImageView powerOn;
    ImageView powerOff;
    LinearLayout powerLv;
    View viewColor;
    TextView IntensityText;
    MyVerticalSeekBar intSeekbar;
    ColorPickerView colorPicker;
    MyVerticalSeekBar hueSeekbar;
    MyVerticalSeekBar satSeekbar;
    TextView hueText;
    TextView satText;
    LinearLayout tabOneLv;
    LinearLayout tabTwoLv;
    RadioGroup radioGroup;
    RadioButton radioOne;
    RadioButton radioTwo;
    private MyGridView myGridView;
    private HSIAdapter hsiAdapter;
    /**
     * Index i matches grid position i; a blank HsiData marks an empty slot. The field is replaced
     * after the listeners are registered, but they read it at click time, so they see the loaded
     * list.
     */
    List<HsiData> hsiDataList = new ArrayList<>();
    /**
     * Created inside onCreateView, so it is bound to the main thread's looper and the sends that
     * hsi() posts run there.
     */
    Handler mHandler = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hsi_fragment, container, false);
        mHandler = new Handler();
        viewColor = view.findViewById(R.id.view_color);
        colorPicker = view.findViewById(R.id.colorPicker);
        IntensityText = view.findViewById(R.id.Intensity_text);
        intSeekbar = view.findViewById(R.id.int_seekbar);
        Log.v("discoveredDevice",""+intSeekbar.getMax());
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.v("discoveredDevice","" + i + "%");
                // The raw progress is stored unscaled and the label divides it by 10, so progress
                // 505 reads "50.5%".
                MeshUtil.Intensity = i;
                IntensityText.setText((float)MeshUtil.Intensity / 10 +"%");
                hsi();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        powerLv =view.findViewById(R.id.power_lv);
        powerOn =view.findViewById(R.id.powerOn);
        powerOff =view.findViewById(R.id.powerOff);
        powerLv.setOnClickListener(new View.OnClickListener() {//开关灯
            @Override
            public void onClick(View view) {
                // Only 0 counts as off here; any other Power value takes the switch-off branch.
                if (MeshUtil.Power==0){
                    if(MeshSdk.getInstance().isHandShakeDone()){
                        // Power and the icons change only when a handshake is done and
                        // publishDpsDevice reports success. Otherwise the state stays as it was,
                        // or a toast is shown.
                        boolean b = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice",""+b+"：发送命令");
                        if (b){
                            try {
                                MeshUtil.Power = 1;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        powerOn.setVisibility(View.VISIBLE);
                                        powerOff.setVisibility(View.GONE);
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else {
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }

                }else {
                    if (MeshSdk.getInstance().isHandShakeDone()) {
                        boolean b = MeshUtil.publishDpsDevice(MeshUtil.powerOFF);
                        Log.v("discoveredDevice",""+b+"：发送命令");
                        if (b){
                            try {
                                MeshUtil.Power = 0;
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        powerOn.setVisibility(View.GONE);
                                        powerOff.setVisibility(View.VISIBLE);
                                    }
                                });
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }else {
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        hueText = view.findViewById(R.id.hue_text);
        satText = view.findViewById(R.id.sat_text);

        // Only the hue is taken from the picked color. The HSL hue is in degrees and is truncated
        // to an int, so a pure green gives Hue 120. Saturation is not read from the picker; its
        // current value is only shown.
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                setSelectColorView(color);
                float[] hsl = new float[3];
                ColorUtils.colorToHSL(color,hsl);
                Log.v("color",""+hsl[0]+","+hsl[1]+","+hsl[2]);
                MeshUtil.Hue =(int)hsl[0];
                hueText.setText(""+ MeshUtil.Hue);
                satText.setText(""+ MeshUtil.Saturability);

                // This replaces the rounded drawable that setSelectColorView just set with a plain
                // color fill.
                viewColor.setBackgroundColor(color);

                hsi();
            }
        });


        hueSeekbar = view.findViewById(R.id.hue_seekbar);
        // The old progress drawable's bounds are copied onto the replacement so that it is drawn
        // in the same place and at the same size.
        Rect bounds = hueSeekbar.getProgressDrawable().getBounds();
        hueSeekbar.setProgressDrawable(getResources().getDrawable(R.drawable.double_seekbar));
        hueSeekbar.getProgressDrawable().setBounds(bounds);
        hueSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is used directly as degrees of hue.
                MeshUtil.Hue =i;
                hueText.setText(""+ MeshUtil.Hue+"\'");
                hsi();

                // HSV with full value and saturation scaled from 0–100 to 0–1. For example, Hue
                // 240 and Saturability 50 give (240, 0.5, 1), a half-saturated blue.
                float [] hsvColor = new float[]{
                        (float) MeshUtil.Hue,
                        (float) MeshUtil.Saturability/100,
                        1
                };
                colorPicker.setInitialColor(Color.HSVToColor(hsvColor));
                setSelectColorView(Color.HSVToColor(hsvColor));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        satSeekbar = view.findViewById(R.id.sat_seekbar);
        satSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress is taken as a saturation percentage. setSat then repaints the picker,
                // preview and label to match.
                MeshUtil.Saturability =i;
                hsi();
                setSat();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        tabOneLv = view.findViewById(R.id.tab_one);
        tabTwoLv = view.findViewById(R.id.tab_two);
        // The first radio button shows tab_two and hides tab_one, so this start state matches
        // radioOne being checked below.
        tabOneLv.setVisibility(View.GONE);
        tabTwoLv.setVisibility(View.VISIBLE);
        radioGroup = view.findViewById(R.id.radio_group);
        radioOne = view.findViewById(R.id.radio_one);
        radioTwo = view.findViewById(R.id.radio_two);
        radioOne.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i){
                    case R.id.radio_one:
                        tabOneLv.setVisibility(View.GONE);
                        tabTwoLv.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_two:
                        tabOneLv.setVisibility(View.VISIBLE);
                        tabTwoLv.setVisibility(View.GONE);
                        break;
                }
            }
        });


        //cct集合
        myGridView = view.findViewById(R.id.cct_list_view);
        hsiAdapter = new HSIAdapter(getContext());
        myGridView.setAdapter(hsiAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A slot whose hue, saturation and intensity are all 0 counts as empty, and
                // tapping it saves the current values as a new preset. A saved pure red (hue 0)
                // keeps its saturation, so it counts as filled.
                if (hsiDataList.get(i).getHue() + hsiDataList.get(i).getSaturability() + hsiDataList.get(i).getIntensity() == 0){
                    HsiData hsiData = new HsiData();
                    // The new preset gets its id from HsiBeanUtil for this device's uuid, and is
                    // stored before it replaces the blank slot in memory.
                    hsiData.setId(HsiBeanUtil.getHsiBeanId(DataUtil.getUuId(MeshUtil.mContext)));
                    hsiData.setHue(MeshUtil.Hue);
                    hsiData.setSaturability(MeshUtil.Saturability);
                    hsiData.setIntensity(MeshUtil.Intensity);
                    HsiBeanUtil.addHsiData(DataUtil.getUuId(MeshUtil.mContext),hsiData);

                    hsiDataList.set(i,hsiData);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hsiAdapter.setHsiDataList(hsiDataList);

                        }
                    });
                }else {
                        // A filled slot loads its values into MeshUtil. The hue and saturation
                        // seek bars are not moved by setData.
                        MeshUtil.Hue = hsiDataList.get(i).getHue();
                        MeshUtil.Saturability = hsiDataList.get(i).getSaturability();
                        MeshUtil. Intensity = hsiDataList.get(i).getIntensity();
                        // setData moves intSeekbar, whose listener calls hsi() when the intensity
                        // differs; hsi() here sends the preset in any case.
                        setData();
                        hsi();
                }
            }
        });
        myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Long presses on empty slots are ignored. Returning true consumes the event, so
                // onItemClick does not also fire for the same press.
                if (hsiDataList.get(i).getHue() + hsiDataList.get(i).getSaturability() + hsiDataList.get(i).getIntensity() != 0){
                    HsiBeanUtil.delHsiData(DataUtil.getUuId(MeshUtil.mContext),hsiDataList.get(i).getId());
                    // The slot goes back to a blank HsiData, which the click handler then treats
                    // as empty.
                    hsiDataList.set(i,new HsiData());
                    hsiAdapter.setHsiDataList(hsiDataList);
                }
                return true;
            }
        });
        hsiDataList = HsiBeanUtil.getHsiData(DataUtil.getUuId(MeshUtil.mContext),MeshUtil.mContext);
        // Pads the stored list so the grid shows at least eight slots. A list already holding
        // eight or more is left as it is.
        for (int i=hsiDataList.size();i<8;i++){
            hsiDataList.add(new HsiData());
        }
        hsiAdapter.setHsiDataList(hsiDataList);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, because MeshUtil's fields are static and may have changed while
        // this fragment was hidden.
        initData();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Repaints the picker and preview at full brightness from the current Hue and Saturability,
     * then updates the saturation label. runOnUiThread runs the block at once when called on the
     * main thread, as the seek bar callbacks are.
     */
    public void setSat(){
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                float [] hsvColor = new float[]{
                        (float) MeshUtil.Hue,
                        (float) MeshUtil.Saturability/100,
                        1
                };
                colorPicker.setInitialColor(Color.HSVToColor(hsvColor));
                setSelectColorView(Color.HSVToColor(hsvColor));
                satText.setText(""+ MeshUtil.Saturability);

            }
        });


    }
    /**
     * Pushes all of MeshUtil's current values into the picker, preview, intensity bar and labels.
     * Moving intSeekbar fires its listener when the progress changes, and that listener writes
     * Intensity back and calls hsi(). Unlike the hue listener, this hue label has no trailing
     * apostrophe.
     */
    public void setData() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                float [] hsvColor = new float[]{
                        (float) MeshUtil.Hue,
                        (float) MeshUtil.Saturability/100,
                        1
                };
                colorPicker.setInitialColor(Color.HSVToColor(hsvColor));
                setSelectColorView(Color.HSVToColor(hsvColor));

                intSeekbar.setProgress(MeshUtil.Intensity);
                IntensityText.setText((float)MeshUtil.Intensity / 10 +"%");


                hueText.setText(""+ MeshUtil.Hue);
                satText.setText(""+ MeshUtil.Saturability);

            }
        });
    }
    /**
     * Power 0 shows the off icon and 1 shows the on icon. Any other value leaves the icons
     * untouched, but setData still runs.
     */
    public void initData(){
        if (MeshUtil.Power ==0){
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        powerOn.setVisibility(View.GONE);
                        powerOff.setVisibility(View.VISIBLE);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if (MeshUtil.Power ==1){
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        powerOn.setVisibility(View.VISIBLE);
                        powerOff.setVisibility(View.GONE);
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        setData();
    }

    /**
     * Two drawables are set in turn, and the second replaces the first. The preview therefore ends
     * up with square corners and the given color.
     */
    public void setSelectColorView(int colorSelected) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(100);
        shapeDrawable.setColor(colorSelected);
        viewColor.setBackgroundDrawable(shapeDrawable);

        GradientDrawable colorDrawable = new GradientDrawable();
        colorDrawable.setColor(colorSelected);
        colorDrawable.setCornerRadius(0);
        viewColor.setBackgroundDrawable(colorDrawable);

    }
    /** True from hsi() posting a send until that send runs. */
    boolean hsiPending;
    public void hsi(){
        // A change is not dropped: a send still pending carries it, or a new one is posted,
        // delayed past the fast-repeat window when isFastDoubleClick() is true.
        boolean fast = MeshUtil.isFastDoubleClick();
        if (!hsiPending) {
            hsiPending = true;
            // The runnable reads MeshUtil when it runs, later on the main thread, so it
            // sends the values current at that moment. Each value's four-character text is split:
            // the first two characters go to the higher index and the last two to the lower one.
            // Intensity fills hsi[2] and hsi[1], and Hue fills hsi[4] and hsi[3]. Only the last
            // two characters of Saturability go into hsi[5]. MeshUtil.hsi is shared and
            // overwritten in place, and the other indices are left as they were.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is cleared before packing, so the next change made after this send
                    // posts a new one.
                    hsiPending = false;
                    //数据发送
                    MeshUtil.hsi[2] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0,2))+"");
                    MeshUtil.hsi[1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2,4))+"");
                    MeshUtil.hsi[4] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Hue).substring(0,2))+"");
                    MeshUtil.hsi[3] =(byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Hue).substring(2,4))+"");
                    MeshUtil.hsi[5] =(byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Saturability).substring(2,4))+"");
                    // The result is ignored, so a failed publish does not change any state here,
                    // unlike the power toggle.
                    MeshUtil.publishDpsDevice(MeshUtil.hsi);
                }
            },fast ? 100 : 50);
        }
    }

}
