/*
 * Drives a control screen for a mesh device in gel mode: it switches power, picks a CCT source and
 * a curve, sets intensity, and lets the user choose a gel from a picker dialog. Every control
 * writes into static fields on MeshUtil and then publishes through MeshUtil, mostly by calling
 * GEL(), which packs those fields into MeshUtil.GEL after a 50 ms delay. onCreateView builds two
 * views of the gel catalogue from MeshUtil.GelJsonObject, a flat per-brand list and a
 * brand-then-series tree, and creates the gel and sort dialogs. onResume then copies the shared
 * MeshUtil state back into the widgets, and setViewColor paints the chosen gel as a swatch and
 * name.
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
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinovia.meshsdk.MeshSdk;
import com.alvobex.gvmlink.OnSelectListening;
import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.adapter.CategoryLeftAdapter;
import com.alvobex.gvmlink.adapter.GelListAdapter;
import com.alvobex.gvmlink.adapter.GelListOneAdapter;
import com.alvobex.gvmlink.entity.GelData;
import com.alvobex.gvmlink.util.CommonUtil;
import com.alvobex.gvmlink.util.MeshUtil;
import com.alvobex.gvmlink.view.MyVerticalSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GelFragment extends Fragment {

    private TextView gelNameText;
    View gelImage;
    /**
     * radioGroup sets MeshUtil.CctSrc, ctRadioGroup sets MeshUtil.Curve, and tabRadioGroup, which
     * lives inside the gel dialog, sets MeshUtil.GelMode.
     */
    RadioGroup radioGroup, ctRadioGroup, tabRadioGroup;
    /**
     * leeRadio and roscoRadio come from the gel dialog, so they stay null until initGelDialog
     * runs; initData and showGelDialog both rely on that having happened.
     */
    RadioButton radioOne, radioTwo, ctRadioBtn1, ctRadioBtn2, ctRadioBtn3, ctRadioBtn4, leeRadio, roscoRadio;
    LinearLayout powerLv;
    ImageView search, sort, delete, powerOn, powerOff;
    MyVerticalSeekBar intSeekbar;
    TextView IntensityText;
    //Gel

    private CategoryLeftAdapter mCategoryLeftAdapter;
    /**
     * adapter shows gelDataList and adapterOne shows gelDataListOne; initGELData attaches one of
     * them according to sortFlag.
     */
    private GelListAdapter adapter;
    private GelListOneAdapter adapterOne;
    /**
     * Holds two rows, Rosco at position 0 and LEE at position 1, each a map whose "data" holds
     * every gel of that brand. setViewColor indexes it by MeshUtil.GelMode, so this order must
     * match the mode values.
     */
    public List<Map<String, Object>> gelDataList = new ArrayList<>();
    /**
     * Holds the same two brand rows in the same order, but here "data" holds the per-brand series
     * lists below instead of a flat gel list.
     */
    public List<Map<String, Object>> gelDataListOne = new ArrayList<>();
    /**
     * Holds one map per LEE series: "key" is its label from MeshUtil.LeeList, "position" is the
     * series ordinal that is also stored as each gel's type, "index" is the brand value 1, and
     * "data" is that series' gels.
     */
    public List<Map<String, Object>> leeSeriesList = new ArrayList<>();
    /**
     * Rosco counterpart of leeSeriesList, with "index" 0 and labels taken from MeshUtil.ROSCOList.
     */
    public List<Map<String, Object>> roscoSeriesList = new ArrayList<>();
    private Dialog gelDialog = null;
    Dialog sortDialog;
    ListView gelListView = null;
    /**
     * Created in onCreateView on the thread that runs it, so the delayed command in GEL() runs on
     * that thread's looper.
     */
    Handler mHandler = null;
    TextView brand, series, cancel;
    /**
     * A value of 0 shows the flat brand list through adapter and 1 shows the series tree through
     * adapterOne; the sort dialog sets it.
     */
    private int sortFlag = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gel_fragment, container, false);
        gelNameText = view.findViewById(R.id.gel_name);
        radioGroup = view.findViewById(R.id.cct_radio_group);
        radioOne = view.findViewById(R.id.radio_button_1);
        radioTwo = view.findViewById(R.id.radio_button_2);
        // A choice stores 0 or 1 in MeshUtil.CctSrc and resends the whole gel command through
        // GEL(), because the source is one of the packed fields.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_button_1:
                        MeshUtil.CctSrc = 0;
                        break;
                    case R.id.radio_button_2:
                        MeshUtil.CctSrc = 1;
                        break;
                    default:
                        break;
                }
                GEL();
            }
        });
        ctRadioGroup = view.findViewById(R.id.ct_radio_group);
        ctRadioBtn1 = view.findViewById(R.id.ct_radio_btn1);
        ctRadioBtn2 = view.findViewById(R.id.ct_radio_btn2);
        ctRadioBtn3 = view.findViewById(R.id.ct_radio_btn3);
        ctRadioBtn4 = view.findViewById(R.id.ct_radio_btn4);
        // The four buttons map to 0–3 in MeshUtil.Curve, which is sent through MeshUtil.curve();
        // GEL() also packs Curve into byte 7.
        ctRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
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
                MeshUtil.curve();
            }
        });
        //开关灯
        powerLv = view.findViewById(R.id.power_lv);
        powerOn = view.findViewById(R.id.powerOn);
        powerOff = view.findViewById(R.id.powerOff);

        // Toggles on MeshUtil.Power: 0 sends powerON and any other value sends powerOFF. Nothing
        // is sent until the mesh handshake is done; until then a short toast is shown instead.
        // Power and the icons change only when publishDpsDevice returns true, so a failed send
        // leaves both as they were.
        powerLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MeshUtil.Power == 0) {
                    if (MeshSdk.getInstance().isHandShakeDone()) {
                        boolean b = MeshUtil.publishDpsDevice(MeshUtil.powerON);
                        Log.v("discoveredDevice", b + "：发送命令");
                        if (b) {
                            try {
                                MeshUtil.Power = 1;
                                // Swaps the icons so that only the one matching the new Power
                                // value is visible.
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
                        Toast.makeText(getContext(), "请先连接一个设备", Toast.LENGTH_SHORT).show();
                    }
                } else {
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
        IntensityText = view.findViewById(R.id.Intensity_text);
        intSeekbar = view.findViewById(R.id.int_seekbar);
        Log.v("discoveredDevice", intSeekbar.getMax() + "");
        // Progress goes straight into MeshUtil.Intensity, and every change calls GEL(). Changes
        // made by setProgress in initData also land here when the value differs.
        intSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Log.v("discoveredDevice", i + "%");
                MeshUtil.Intensity = i;
                // The cast makes this float division, so progress 255 shows "25.5%" and 7 shows
                // "0.7%" rather than truncating to whole numbers.
                IntensityText.setText((float) MeshUtil.Intensity / 10 + "%");
                GEL();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Gel
        mHandler = new Handler();
        // Each key of the LEE object is one series. Its array is parsed to GelData, and every gel
        // is tagged with its number inside the series (gelNum) and the series ordinal (gelType).
        // setViewColor matches these tags against MeshUtil.GelNum and MeshUtil.GelCategory.
        JSONObject lee = MeshUtil.GelJsonObject.getJSONObject("LEE");
        Iterator iterator_lee = lee.keySet().iterator();
        Map<String, Object> item_lee = new HashMap<>();
        List<GelData> GelList_lee_all = new ArrayList<>();
        int lee_i = 0;
        while (iterator_lee.hasNext()) {
            String key_lee = (String) iterator_lee.next();
            JSONArray jsonArray_lee = lee.getJSONArray(key_lee);
            List<GelData> GelList_lee = JSONArray.parseArray(jsonArray_lee.toString(), GelData.class);
            for (int i = 0; i < GelList_lee.size(); i++) {
                GelList_lee.get(i).setGelNum(i);
                GelList_lee.get(i).setGelType(lee_i);
            }
            item_lee = new HashMap<>();
            // The label comes from MeshUtil.LeeList by position, not from key_lee. The JSON key
            // order must therefore line up with LeeList, which needs at least as many entries as
            // there are keys. For example, the third key read gets LeeList.get(2) and gelType 2.
            item_lee.put("key", MeshUtil.LeeList.get(lee_i));
            item_lee.put("index", 1);
            item_lee.put("position", lee_i);
            item_lee.put("data", GelList_lee);
            leeSeriesList.add(item_lee);
            lee_i++;
            // GelList_lee_all gathers every LEE gel into one flat list for the brand view.
            GelList_lee_all.addAll(GelList_lee);
        }
        // Runs the same build for Rosco, filling roscoSeriesList and the flat GelList_rosco_all.
        JSONObject rosco = MeshUtil.GelJsonObject.getJSONObject("Rosco");
        Iterator iterator_rosco = rosco.keySet().iterator();
        List<GelData> GelList_rosco_all = new ArrayList<>();
        Map<String, Object> item_rosco = new HashMap<>();
        int rosco_i = 0;
        while (iterator_rosco.hasNext()) {
            String key_rosco = (String) iterator_rosco.next();
            JSONArray jsonArray_rosco = rosco.getJSONArray(key_rosco);
            List<GelData> GelList_rosco = JSONArray.parseArray(jsonArray_rosco.toString(), GelData.class);
            for (int i = 0; i < GelList_rosco.size(); i++) {
                GelList_rosco.get(i).setGelNum(i);
                GelList_rosco.get(i).setGelType(rosco_i);
            }
            GelList_rosco_all.addAll(GelList_rosco);
            item_rosco = new HashMap<>();
            item_rosco.put("key", MeshUtil.ROSCOList.get(rosco_i));
            item_rosco.put("position", rosco_i);
            item_rosco.put("index", 0);
            item_rosco.put("data", GelList_rosco);
            roscoSeriesList.add(item_rosco);

            rosco_i++;
        }

        // Rosco is added before LEE in both top-level lists, so each row's list position equals
        // its "index" and its MeshUtil.GelMode value (0 Rosco, 1 LEE).
        Map<String, Object> item_level_one_rosco = new HashMap<>();
        item_level_one_rosco.put("key", "Rosco");
        item_level_one_rosco.put("index", 0);
        item_level_one_rosco.put("data", roscoSeriesList);
        gelDataListOne.add(item_level_one_rosco);

        Map<String, Object> item_level_one_lee = new HashMap<>();
        item_level_one_lee.put("key", "LEE");
        item_level_one_lee.put("index", 1);
        item_level_one_lee.put("data", leeSeriesList);
        gelDataListOne.add(item_level_one_lee);

        Map<String, Object> item_flat_rosco = new HashMap<>();
        item_flat_rosco.put("key", "Rosco");
        item_flat_rosco.put("index", 0);
        item_flat_rosco.put("data", GelList_rosco_all);
        gelDataList.add(item_flat_rosco);
        Map<String, Object> item_flat_lee = new HashMap<>();
        item_flat_lee.put("key", "LEE");
        item_flat_lee.put("index", 1);
        item_flat_lee.put("index", 1);
        item_flat_lee.put("data", GelList_lee_all);
        gelDataList.add(item_flat_lee);

        // The dialogs are built only after the lists are filled, because the adapters wrap these
        // lists. initGelDialog also assigns leeRadio and roscoRadio, which initData in onResume
        // needs.
        initGelDialog();
        initSortDialog();

        gelImage = view.findViewById(R.id.gel_image);
        gelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGelDialog();
            }
        });
        return view;
    }

    /**
     * Attaches the adapter chosen by sortFlag to the dialog's list; any other value leaves the
     * current adapter in place. gelListView must already be found, so this runs only from
     * initGelDialog onward.
     */
    public void initGELData() {
        switch (sortFlag) {
            case 0:
                gelListView.setAdapter(adapter);
                break;
            case 1:
                gelListView.setAdapter(adapterOne);
                break;
        }
    }

    /**
     * Runs after onCreateView and on every later resume, so the widgets are refreshed from
     * MeshUtil's shared fields each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Copies MeshUtil.Power, CctSrc, Curve, Intensity and GelMode into the widgets and redraws the
     * swatch; values outside the handled cases leave a widget unchanged. When a check here changes
     * a group's selection, that group's listener fires, so this sync can itself call GEL(),
     * MeshUtil.curve() or scroll the gel list.
     */
    public void initData() {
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
                switch (MeshUtil.CctSrc) {
                    case 0:
                        radioOne.setChecked(true);
                        break;
                    case 1:
                        radioTwo.setChecked(true);
                        break;
                }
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
                // Label and seek bar are set together. When the value differs, setProgress reaches
                // onProgressChanged, which writes the same Intensity back and calls GEL().
                IntensityText.setText((float) MeshUtil.Intensity / 10 + "%");
                intSeekbar.setProgress(MeshUtil.Intensity);
                switch (MeshUtil.GelMode) {
                    case 0:
                        roscoRadio.setChecked(true);
                        break;
                    case 1:
                        leeRadio.setChecked(true);
                        break;
                }
                setViewColor();
            }
        });
    }

    /**
     * Builds the gel picker once per view creation; showGelDialog only shows it.
     */
    private void initGelDialog() {
        gelDialog = new Dialog(getContext(), R.style.my_dialog);
        gelDialog.setContentView(R.layout.gel_dialog);
        search = gelDialog.findViewById(R.id.search);
        sort = gelDialog.findViewById(R.id.sort);
        delete = gelDialog.findViewById(R.id.delete);
        gelListView = gelDialog.findViewById(R.id.listview);

        // Both adapters get the same callback: after a pick they redraw the swatch and close the
        // dialog.
        adapter = new GelListAdapter(getContext(), gelDataList, new OnSelectListening() {
            @Override
            public void select() {
                setViewColor();
                gelDialog.dismiss();
            }
        });
        adapterOne = new GelListOneAdapter(getContext(), gelDataListOne, new OnSelectListening() {
            @Override
            public void select() {
                setViewColor();
                gelDialog.dismiss();
            }
        });
        initGELData();
        // A row tap stores the row position as MeshUtil.GelCategory, then redraws the swatch,
        // sends the command and closes the dialog.
        gelListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MeshUtil.GelCategory = i;
                setViewColor();
                GEL();
                gelDialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gelDialog.dismiss();
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Opens the second dialog, whose buttons change sortFlag and reattach the adapter.
        sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortDialog();
            }
        });
        tabRadioGroup = gelDialog.findViewById(R.id.tab_Radio_group);
        leeRadio = gelDialog.findViewById(R.id.lee_radio);
        roscoRadio = gelDialog.findViewById(R.id.rosco_radio);
        // A tab stores GelMode (Rosco 0, LEE 1) and scrolls the list to that row. This works for
        // either top-level list, because both keep Rosco at row 0 and LEE at row 1.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.lee_radio:
                        MeshUtil.GelMode = 1;
                        break;
                    case R.id.rosco_radio:
                        MeshUtil.GelMode = 0;
                        break;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gelListView.setSelection(MeshUtil.GelMode);
                    }
                });
            }
        });
        gelDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                Log.v("onDismiss", "speedDialog dismiss");
            }
        });
    }

    /**
     * Finds the gel whose type equals MeshUtil.GelCategory and whose number equals MeshUtil.GelNum
     * within the brand given by MeshUtil.GelMode, then paints the swatch and name from it. If
     * nothing matches, the previous colour and name stay, and a GelMode other than 0 or 1 does
     * nothing.
     */
    public void setViewColor() {
        switch (MeshUtil.GelMode) {
            case 0:
                // Rosco is searched in its flat list, where gelType tells the series apart.
                List<GelData> gelList = (List<GelData>) gelDataList.get(MeshUtil.GelMode).get("data");
                for (int i = 0; i < gelList.size(); i++) {
                    if (gelList.get(i).getGelType() == MeshUtil.GelCategory && gelList.get(i).getGelNum() == MeshUtil.GelNum) {
                        // Hue is used as given, saturation is divided by 100 and value is fixed at
                        // 1. For example, hue "200" and sat "50" give HSV {200, 0.5, 1}. Both
                        // strings must parse as floats, or parseFloat throws.
                        float[] hsv = new float[]{Float.parseFloat(gelList.get(i).getHueValue()), Float.parseFloat(gelList.get(i).getSatValue()) / 100, 1};
                        gelImage.setBackgroundColor(Color.HSVToColor(hsv));
                        // Name and code are joined with no separator.
                        gelNameText.setText(gelList.get(i).getGelName() + gelList.get(i).getGelCode());
                    }

                }
                break;
            case 1:
                // LEE is searched through the series tree: first the series whose "position"
                // equals GelCategory, then the gel inside it.
                List<Map<String, Object>> gelListOne = (List<Map<String, Object>>) gelDataListOne.get(MeshUtil.GelMode).get("data");

                for (int i = 0; i < gelListOne.size(); i++) {
                    // "position" was stored as an Integer, so this cast unboxes it.
                    int type = (int) gelListOne.get(i).get("position");
                    if (type == MeshUtil.GelCategory) {
                        List<GelData> da = (List<GelData>) gelListOne.get(i).get("data");
                        for (int j = 0; j < da.size(); j++) {
                            if (da.get(j).getGelType() == MeshUtil.GelCategory && da.get(j).getGelNum() == MeshUtil.GelNum) {
                                float[] hsv = new float[]{Float.parseFloat(da.get(j).getHueValue()), Float.parseFloat(da.get(j).getSatValue()) / 100, 1};
                                gelImage.setBackgroundColor(Color.HSVToColor(hsv));
                                gelNameText.setText(da.get(j).getGelName() + da.get(j).getGelCode());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Syncs the tab to the current brand before showing. Through the tab listener, that change
     * also scrolls the list to that brand.
     */
    private void showGelDialog() {
        // Rosco 为 0（与 tab 单选框及 initData 一致）
        switch (MeshUtil.GelMode) {
            case 1:
                leeRadio.setChecked(true);
                break;
            case 0:
                roscoRadio.setChecked(true);
                break;
        }
        gelDialog.show();
        // Size is set after show() as a share of the display, using integer math: 1920×1080 gives
        // 1152×720.
        gelDialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 5, getActivity().getWindowManager().getDefaultDisplay().getHeight() * 2 / 3);
    }

    /**
     * Brand sets sortFlag to 0 and series sets it to 1. Each reattaches the adapter at once and
     * closes the dialog, while cancel only closes it.
     */
    private void initSortDialog() {
        sortDialog = new Dialog(getContext(), R.style.my_dialog);
        sortDialog.setContentView(R.layout.sort_dialog);
        brand = sortDialog.findViewById(R.id.brand);
        series = sortDialog.findViewById(R.id.series);
        cancel = sortDialog.findViewById(R.id.cancel);
        brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortFlag = 0;
                initGELData();
                sortDialog.dismiss();
            }
        });
        series.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortFlag = 1;
                initGELData();
                sortDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortDialog.dismiss();
            }
        });
    }

    private void showSortDialog() {
        sortDialog.show();
        // Takes 3/7 of the width and 2/5 of the height: 1920×1080 gives 822×432, since 5760/7
        // rounds down.
        sortDialog.getWindow().setLayout(getActivity().getWindowManager().getDefaultDisplay().getWidth() * 3 / 7, getActivity().getWindowManager().getDefaultDisplay().getHeight() * 2 / 5);
    }

    //GEL
    public void GEL() {
        if (!MeshUtil.isFastDoubleClick()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Intensity takes two bytes: characters 2–3 of CommonUtil.hex10To16Four's
                    // result go to byte 1, and characters 0–1 go to byte 2. Each pair passes
                    // through hexadecimal16Conversion, is made a String, is parsed as a decimal
                    // int and is then narrowed to a byte.
                    MeshUtil.GEL[1] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(2, 4)) + "");
                    MeshUtil.GEL[2] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Intensity).substring(0, 2)) + "");
                    // Mode, category, gel number, CCT source and curve each use only characters
                    // 2–3, one byte apiece, in bytes 3 to 7.
                    MeshUtil.GEL[3] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.GelMode).substring(2, 4)) + "");
                    MeshUtil.GEL[4] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.GelCategory).substring(2, 4)) + "");
                    MeshUtil.GEL[5] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.GelNum).substring(2, 4)) + "");
                    MeshUtil.GEL[6] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.CctSrc).substring(2, 4)) + "");
                    MeshUtil.GEL[7] = (byte) Integer.parseInt(CommonUtil.hexadecimal16Conversion(CommonUtil.hex10To16Four(MeshUtil.Curve).substring(2, 4)) + "");
                    // Sends the whole array in one publish; its result is not checked here, unlike
                    // the power toggle.
                    MeshUtil.publishDpsDevice(MeshUtil.GEL);
                }
            }, 50);
        }

    }
}
