/*
 * Drives an RGB light from one screen: a brightness slider, red, green and blue sliders, a colour
 * picker, a power toggle and eight preset slots. Each control writes the shared static fields of
 * MeshUtil (R, G, B, Intensity, Power), and the colour controls then call rgb(). After a short
 * delay, rgb() packs those fields into MeshUtil.rgb and publishes it, so the last values written
 * are the ones sent. Presets are loaded from and saved through RGBBeanUtil under the id that
 * DataUtil.getUuId returns. onResume calls initData, which redraws the power icons from
 * MeshUtil.Power and then calls setData to push the MeshUtil values back into the widgets.
 */
package com.alvobex.gvmlink.fragment;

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
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.RgbAdapter;
import com.alvobex.gvmlink.entity.RgbData;
import com.alvobex.gvmlink.sharedpreferences.util.RGBBeanUtil;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.DataUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.ColorPickerView;
import com.alvobex.gvmlink.view.MyGridView;
import com.alvobex.gvmlink.view.MyVerticalSeekBar;

import java.util.ArrayList;
import java.util.List;

public class RGBFragment extends Fragment{
    TextView IntensityText;
    MyVerticalSeekBar intSeekbar;
    View viewColor;
    TextView rText;
    TextView gText;
    TextView bText;
    ColorPickerView colorPickerView;
    MyVerticalSeekBar rSeekbar;
    MyVerticalSeekBar gSeekbar;
    MyVerticalSeekBar bSeekbar;
    LinearLayout tabOneLv;
    LinearLayout tabTwoLv;
    RadioGroup radioGroup;
    RadioButton radioOne;
    RadioButton radioTwo;
    private MyGridView myGridView;
    /**
     * Replaced near the end of onCreateView by the stored presets; the grid listeners read this
     * field at click time, so they see the loaded list rather than this empty one.
     */
    List<RgbData> rgbList = new ArrayList<>();
    private RgbAdapter rgbAdapter;
    LinearLayout powerLv;
    ImageView powerOn;
    ImageView powerOff;
    /**
     * Created in onCreateView on the thread that runs it, so rgb()'s delayed sends run on that
     * same thread's looper and rgbPending is only touched from one thread.
     */
    Handler mHandler = null;


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rgb_fragment,container,false);

        mHandler  = new Handler();

        //亮度调节
        IntensityText =view.findViewById(R.id.Intensity_text);
        intSeekbar = view.findViewById(R.id.int_seekbar);
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.v("discoveredDevice",progress+"%");
                // Progress is stored as is and only the label divides by 10, so progress 500 shows
                // "50.0%".
                MeshUtil.Intensity = progress;
                IntensityText.setText(MeshUtil.Intensity/10f+"%");
                rgb();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //颜色
        viewColor = view.findViewById(R.id.view_color);
        rText = view.findViewById(R.id.r);
        gText = view.findViewById(R.id.g);
        bText = view.findViewById(R.id.b);
        colorPickerView = view.findViewById(R.id.colorPicker);
        colorPickerView.setColorChangedListener(new ColorPickerView.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color,int r, int g, int b, int a) {
                // Setting the three sliders below also fires their own listeners when a value
                // changes; these write the same values again and call rgb(), and the pending-send
                // flag folds all of these calls into one send.
                MeshUtil.R = r;
                MeshUtil.G = g;
                MeshUtil.B = b;
                rText.setText(r+"");
                gText.setText(g+"");
                bText.setText(b+"");
                rSeekbar.setProgress(MeshUtil.R);
                gSeekbar.setProgress(MeshUtil.G);
                bSeekbar.setProgress(MeshUtil.B);
                viewColor.setBackgroundColor(color);
                rgb();
            }
        });

        //电源开关
        powerLv = view.findViewById(R.id.power_lv);
        powerOn = view.findViewById(R.id.powerOn);
        powerOff = view.findViewById(R.id.powerOff);
        powerLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Power 0 means off, and any other value takes the switch-off branch; the stored
                // state and icons change only when publishDpsDevice returns true, so a failed send
                // leaves both as they were.
                if(MeshUtil.Power==0){
                    // Without a completed handshake nothing is sent and a short toast is shown
                    // instead.
                    if(MeshSdk.getInstance().isHandShakeDone()){
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice",sendFlag+"：发送命令");
                        if(sendFlag) {
                            try {
                                MeshUtil.Power = 1;
                                // Click callbacks already run on the UI thread, where
                                // runOnUiThread runs the block at once; the catch covers
                                // getActivity() returning null after the fragment detaches.
                                getActivity().runOnUiThread(new Runnable() {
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
                        Toast.makeText(getContext(), "请先连接一个设备",Toast.LENGTH_SHORT).show();
                    }
                }else
                    if(MeshSdk.getInstance().isHandShakeDone()){
                        boolean sendFlag = MeshUtil.publishDpsDevice(MeshUtil.powerOFF);
                        Log.v("discoveredDevice",sendFlag+"：发送命令");
                        if(sendFlag) {
                            try {
                                MeshUtil.Power = 0;
                                getActivity().runOnUiThread(new Runnable() {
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
                        Toast.makeText(getContext(), "请先连接一个设备",Toast.LENGTH_SHORT).show();
                    }
            }
        });

        rSeekbar = view.findViewById(R.id.r_seekbar);
        gSeekbar = view.findViewById(R.id.g_seekbar);
        bSeekbar = view.findViewById(R.id.b_seekbar);

        // Slider progress is used directly as the channel value, with no scaling, unlike
        // brightness.
        rSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.v("discoveredDevice",progress+"%");
                MeshUtil.R= progress;
                rText.setText(MeshUtil.R+"");
                rgb();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        gSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.v("discoveredDevice",progress+"%");
                MeshUtil.G= progress;
                gText.setText(MeshUtil.G+"");
                rgb();
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        bSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.v("discoveredDevice",progress+"%");
                MeshUtil.B= progress;
                bText.setText(MeshUtil.B+"");
                rgb();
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
        // radioOne is checked before the listener is attached, so the listener does not run for it
        // and the matching visibility has to be set here by hand.
        tabOneLv.setVisibility(View.GONE);
        tabTwoLv.setVisibility(View.VISIBLE);
        radioGroup = view.findViewById(R.id.radio_group);
        radioOne = view.findViewById(R.id.radio_one);
        radioTwo = view.findViewById(R.id.radio_two);
        radioOne.setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // radio_one shows tabTwoLv and radio_two shows tabOneLv; any other id changes
                // nothing.
                switch (checkedId){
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

        myGridView = view.findViewById(R.id.cct_list_view);
        // The adapter starts without data and gets its list only after the stored presets load at
        // the end of onCreateView.
        rgbAdapter = new RgbAdapter(getContext());
        myGridView.setAdapter(rgbAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
              // A slot counts as used when any of its red, green and blue is non-zero: a click on
              // it applies the preset, a click on any other slot stores the current colour there.
              if(rgbList.get(position).getR()+rgbList.get(position).getG()+rgbList.get(position).getB()!=0){
                  // Applying a preset only updates MeshUtil and the widgets; the slider changes
                  // made by setData fire the slider listeners, which call rgb() to send the
                  // preset.
                  MeshUtil.R = rgbList.get(position).getR();
                  MeshUtil.G = rgbList.get(position).getG();
                  MeshUtil.B = rgbList.get(position).getB();
                  MeshUtil.Intensity = rgbList.get(position).getIntensity();
                  setData();
              }else {
                  // Saves the current colour and intensity under a fresh id from RGBBeanUtil, then
                  // puts the same object into the clicked slot so the grid matches storage without
                  // a reload; for example, with the sliders at 255, 128, 0, a click on an empty
                  // slot stores that triple with the current intensity.
                  RgbData rgbData = new RgbData();
                  rgbData.setId(RGBBeanUtil.getRgbBeanId(DataUtil.getUuId(MeshUtil.mContext)));
                  rgbData.setR(MeshUtil.R);
                  rgbData.setG(MeshUtil.G);
                  rgbData.setB(MeshUtil.B);
                  rgbData.setIntensity(MeshUtil.Intensity);
                  RGBBeanUtil.addRgbData(DataUtil.getUuId(MeshUtil.mContext),rgbData);
                  rgbList.set(position, rgbData);
                  getActivity().runOnUiThread(new Runnable() {
                      public void run() {
                          rgbAdapter.setRgbList(rgbList);
                      }
                  });
              }
            }
        });

        //长按事件
        myGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a used slot is deleted, by its stored id, and replaced with a blank RgbData
                // so the slot keeps its place; black (0, 0, 0) counts as blank here too.
                if(rgbList.get(position).getR()+rgbList.get(position).getG()+rgbList.get(position).getB()!=0) {
                    RGBBeanUtil.delRgbData(DataUtil.getUuId(MeshUtil.mContext), rgbList.get(position).getId());
                    rgbList.set(position,new RgbData());
                    rgbAdapter.setRgbList(rgbList);
                }
                // Returning true consumes the long press, so the short-click handler does not also
                // fire and save the colour into the slot just cleared.
                return true;
            }
        });

        // Stored presets come first, and blank RgbData objects pad the list to eight slots: with
        // three stored, five blanks are added; with eight or more, none are.
        rgbList = RGBBeanUtil.getRgbData(DataUtil.getUuId(MeshUtil.mContext),MeshUtil.mContext);
        for(int i=rgbList.size();i<8;i++){
            rgbList.add(new RgbData());
        }
        // The adapter gets the same list object that the click handlers later change, and each
        // change passes it to setRgbList again.
        rgbAdapter.setRgbList(rgbList);

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }
    /**
     * Only Power values 0 and 1 redraw the icons; any other value leaves them as they are before
     * setData runs.
     */
    public void initData(){
        switch (MeshUtil.Power){
            case 0:
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            powerOn.setVisibility(View.GONE);
                            powerOff.setVisibility(View.VISIBLE);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            powerOn.setVisibility(View.VISIBLE);
                            powerOff.setVisibility(View.GONE);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
        setData();
    }
    /**
     * Moving the sliders fires their listeners whenever a value changes; these write MeshUtil back
     * and call rgb(), so setData also queues a send.
     */
    public void setData(){
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                intSeekbar.setProgress(MeshUtil.Intensity);
                IntensityText.setText(MeshUtil.Intensity/10f+"%");
                rText.setText(MeshUtil.R+"");
                gText.setText(MeshUtil.G+"");
                bText.setText(MeshUtil.B+"");
                // The swatch is drawn with alpha 100 out of 255, while the colour picker's
                // listener sets the picker's own colour value instead.
                viewColor.setBackgroundColor(Color.argb(100,MeshUtil.R,MeshUtil.G,MeshUtil.B));
                rSeekbar.setProgress(MeshUtil.R);
                gSeekbar.setProgress(MeshUtil.G);
                bSeekbar.setProgress(MeshUtil.B);
            }
        });
    }
    /** True from rgb() posting a send until that send runs. */
    boolean rgbPending;
    public void rgb(){
        // A change is not dropped: a send still pending carries it, or a new one is posted,
        // delayed past the fast-repeat window when isFastDoubleClick() is true. Each send reads
        // MeshUtil when it runs.
        boolean fast = MeshUtil.isFastDoubleClick();
        if(!rgbPending){
            // Set before posting, so calls made during the 50 ms wait (100 ms when
            // isFastDoubleClick() is true) add no second send.
            rgbPending = true;
            // Fill the command bytes with intensity, type and colour, then send it after a short delay
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Cleared first, so the next rgb() call schedules a fresh send.
                    rgbPending = false;
                    // Each colour byte takes characters 2 to 4 of the string that
                    // CommonUtil.hex10To16Four returns, passes them through
                    // hexadecimal16Conversion, parses the result as a decimal int and casts it to
                    // byte, which keeps the low eight bits.
                    MeshUtil.rgb[6] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.B).substring(2,4))+"");
                    MeshUtil.rgb[5] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.G).substring(2,4))+"");
                    MeshUtil.rgb[4] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.R).substring(2,4))+"");
                    // Byte 3 carries MeshUtil.RGBTYPE in the same way.
                    MeshUtil.rgb[3] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.RGBTYPE).substring(2,4))+"");
                    // Intensity spans two bytes: characters 0 to 2 go into rgb[2] and characters 2
                    // to 4 into rgb[1]; rgb[0] and any bytes past index 6 keep whatever MeshUtil
                    // already holds.
                    MeshUtil.rgb[2] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0,2))+"");
                    MeshUtil.rgb[1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2,4))+"");
                    // The same shared array is filled in place and sent each time, and nothing
                    // here depends on the returned flag.
                    MeshUtil.publishDpsDevice(MeshUtil.rgb);
                }
            },fast ? 100 : 50);
        }
    }
}
