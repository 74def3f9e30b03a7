/*
 * Sets up process-wide state when the application process starts. onCreate stores the application
 * context and the object itself in static fields, initialises the mesh SDK and Preferences, and
 * fills MeshUtil's static tables: the built-in device models, a blueType-to-title map, and the gel
 * preset tree with its category label lists. Because the platform runs onCreate once per process,
 * before any activity is created, screens can read those MeshUtil fields without loading anything
 * themselves. Activities that call addActivity go into a shared list, and a lifecycle callback
 * removes each one when it is destroyed. exit finishes every tracked activity and ends the
 * process; toLogin finishes all of them but one.
 */
package com.alvobex.gvmlink.App;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.brinovia.meshsdk.MeshSdk;
import com.alvobex.gvmlink.entity.Device;
import com.alvobex.gvmlink.sharedpreferences.Preferences;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Extends Application so it can use the platform's onCreate hook and
 * registerActivityLifecycleCallbacks. Its two static fields let code that holds no Context or
 * reference reach the application context and this object. Both stay null until onCreate assigns
 * them.
 */
public class MyApp extends Application {
    /**
     * Application context captured in onCreate. It belongs to the process rather than to any
     * screen, so keeping it in a static field keeps no Activity alive. It is null until onCreate
     * assigns it.
     */
    private static Context mContext;
    /**
     * Set to this in onCreate. getInstance creates a MyApp with the plain constructor only if it
     * is asked before that assignment.
     */
    private static MyApp instance;

    /**
     * Activities enter this list only through addActivity and leave it when they are destroyed.
     * LinkedList is not synchronized, and none of the methods below lock it.
     */
    private final List<Activity> activityList = new LinkedList<>();

    /**
     * The steps run in a fixed order: capture the context, initialise the SDK and Preferences,
     * publish instance, register the destroy callback, then parse and fill the MeshUtil tables. If
     * either JSON literal below fails to parse, the exception leaves this method and the app does
     * not start. Check every edit to those literals for balanced quotes, braces and commas.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before MeshSdk.Init so that getContext already returns a value if code running
        // inside that call asks for it.
        mContext = getApplicationContext();
        // The SDK gets the application context, not an Activity, so anything it keeps refers to
        // something that lives as long as the process. This runs once per process, on every cold
        // start.
        MeshSdk.getInstance().Init(mContext);
        // Receives the application object itself. It runs before instance is assigned, so a
        // getInstance call made from inside this step would take the fallback branch and build a
        // separate MyApp.
        Preferences.init(this);
        // From this point getInstance returns this platform-created object and never builds one.
        // Any MyApp built earlier by the fallback is replaced.
        instance = this;
        // A destroyed activity leaves activityList, so the list keeps no finished screen alive.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // The only callback with a body. It keeps activityList from holding references to
            // activities the platform has already torn down, which would otherwise stay reachable
            // through the static instance.
            @Override
            public void onActivityDestroyed(Activity activity) {
                // LinkedList.remove takes out the first element equal to the argument and does
                // nothing if there is none, so activities never passed to addActivity are ignored.
                // An activity added twice leaves one copy behind after this call.
                activityList.remove(activity);
            }
            // This and the callbacks below are empty, but they must be present because the
            // interface declares them abstract. Creation is not hooked, so an activity enters
            // activityList only when its own code calls addActivity.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityResumed(Activity activity) {
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Built-in device models, keyed by blueType in deviceNames
        String devicesJson = "[{\"id\":5,\"deviceMode\":\"0CFF\",\"mcuVersion\":\"100\",\"title\":\"PRO-SD800CX\",\"blueType\":\"12289\",\"cateId\":\"4\",\"type\":\"3\",\"maxCct\":\"10000\",\"minCct\":\"1800\",\"gm\":\"0\",\"cur\":\"1\",\"cctUnit\":\"100\",\"pixels\":\"\",\"cctSelect\":\"0\",\"random\":\"0\",\"effectVersion\":\"1\",\"effectColorVersion\":\"1\"},{\"id\":5,\"deviceMode\":\"0CFF\",\"mcuVersion\":\"100\",\"title\":\"PRO-SD600CX\",\"blueType\":\"12288\",\"cateId\":\"4\",\"type\":\"3\",\"maxCct\":\"10000\",\"minCct\":\"1800\",\"gm\":\"0\",\"cur\":\"1\",\"cctUnit\":\"100\",\"pixels\":\"\",\"cctSelect\":\"0\",\"random\":\"0\",\"effectVersion\":\"1\",\"effectColorVersion\":\"1\"},{\"id\":5,\"deviceMode\":\"0CFF\",\"mcuVersion\":\"100\",\"title\":\"PRO-TEST\",\"blueType\":\"8192\",\"cateId\":\"4\",\"type\":\"3\",\"maxCct\":\"10000\",\"minCct\":\"1800\",\"gm\":\"0\",\"cur\":\"1\",\"cctUnit\":\"100\",\"pixels\":\"\",\"cctSelect\":\"0\",\"random\":\"0\",\"effectVersion\":\"1\",\"effectColorVersion\":\"1\"},{\"id\":7,\"deviceMode\":\"0083\",\"mcuVersion\":\"100\",\"title\":\"SD500B-ARO\",\"blueType\":\"4099\",\"cateId\":\"4\",\"type\":\"2\",\"maxCct\":\"6800\",\"minCct\":\"2700\",\"gm\":\"0\",\"cur\":\"1\",\"cctUnit\":\"100\",\"pixels\":\"\",\"cctSelect\":\"0\",\"random\":\"0\",\"effectVersion\":\"1\",\"effectColorVersion\":\"1\"},{\"id\":7,\"deviceMode\":\"1002\",\"mcuVersion\":\"100\",\"title\":\"SD300B-ARO\",\"blueType\":\"4098\",\"cateId\":\"4\",\"type\":\"2\",\"maxCct\":\"6800\",\"minCct\":\"2700\",\"gm\":\"0\",\"cur\":\"1\",\"cctUnit\":\"100\",\"pixels\":\"\",\"cctSelect\":\"0\",\"random\":\"0\",\"effectVersion\":\"1\",\"effectColorVersion\":\"1\"},{\"id\":7,\"deviceMode\":\"1000\",\"mcuVersion\":\"100\",\"title\":\"R1200B\",\"blueType\":\"4096\",\"cateId\":\"4\",\"type\":\"2\",\"maxCct\":\"6800\",\"minCct\":\"2700\",\"gm\":\"0\",\"cur\":\"1\",\"cctUnit\":\"100\",\"pixels\":\"\",\"cctSelect\":\"0\",\"random\":\"0\",\"effectVersion\":\"1\",\"effectColorVersion\":\"1\"},{\"id\":6,\"deviceMode\":\"1001\",\"mcuVersion\":\"100\",\"title\":\"SD200B-ARO\",\"blueType\":\"4097\",\"cateId\":\"4\",\"type\":\"2\",\"maxCct\":\"6800\",\"minCct\":\"2700\",\"gm\":\"0\",\"cur\":\"1\",\"cctUnit\":\"100\",\"pixels\":\"\",\"cctSelect\":\"0\",\"random\":\"0\",\"effectVersion\":\"1\",\"effectColorVersion\":\"1\"}]";
        // fastjson maps each JSON object onto a Device by property name, giving seven Device
        // entries in literal order, from PRO-SD800CX through SD200B-ARO. The new list replaces
        // whatever MeshUtil.devices held. Every value except id is written as a quoted string (for
        // example "maxCct":"10000"). The id values repeat across entries (5, 5, 5, 7, 7, 7, 6), so
        // id does not pick out one model; each entry's blueType is different.
        MeshUtil.devices = JSONArray.parseArray(devicesJson,Device.class);
        // A fresh map replaces any earlier one. Nothing derives it from devicesJson: the seven
        // entries below are copied from the blueType and title fields by hand, and both places
        // must change together when a model is added or renamed.
        MeshUtil.deviceNames = new HashMap<>();
        // Keys are decimal strings, not numbers. A lookup such as get("12288") returns
        // "PRO-SD600CX", matching the second devicesJson entry. A HashMap keeps no order, so the
        // order of these puts does not matter.
        MeshUtil.deviceNames.put("12288","PRO-SD600CX");
        MeshUtil.deviceNames.put("12289","PRO-SD800CX");
        // "4096" pairs with the R1200B entry, whose deviceMode is "1000" and type "2" in
        // devicesJson. The key comes from blueType, not from deviceMode.
        MeshUtil.deviceNames.put("4096","R1200B");
        MeshUtil.deviceNames.put("4098","SD300B-ARO");
        MeshUtil.deviceNames.put("4097","SD200B-ARO");
        MeshUtil.deviceNames.put("4099","SD500B-ARO");
        // After this put the map has seven keys, one for each devicesJson object. A blueType that
        // is not listed here makes get return null, so callers need a fallback title for unknown
        // models.
        MeshUtil.deviceNames.put("8192","PRO-TEST");
        // Gel presets per brand ("LEE", "Rosco"), grouped by category index
        String gelJson = "{\n" +
                "  \"LEE\": {\n" +
                "    \"0\": [\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Double CTB\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"215\",\n" +
                "        \"gelCode\": \"200\",\n" +
                "        \"satValue\": \"47\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Full CTB\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"209\",\n" +
                "        \"gelCode\": \"201\",\n" +
                "        \"satValue\": \"27\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"3/4 CTB\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"207\",\n" +
                "        \"gelCode\": \"281\",\n" +
                "        \"satValue\": \"22\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/2 CTB\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"202\",\n" +
                "        \"gelCode\": \"202\",\n" +
                "        \"satValue\": \"19\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/4 CTB\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"188\",\n" +
                "        \"gelCode\": \"203\",\n" +
                "        \"satValue\": \"9\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/8 CTB\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"180\",\n" +
                "        \"gelCode\": \"218\",\n" +
                "        \"satValue\": \"5\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Double CTO\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"24\",\n" +
                "        \"gelCode\": \"287\",\n" +
                "        \"satValue\": \"73\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Full CTO\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"30\",\n" +
                "        \"gelCode\": \"204\",\n" +
                "        \"satValue\": \"53\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"3/4 CTO\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"32\",\n" +
                "        \"gelCode\": \"285\",\n" +
                "        \"satValue\": \"48\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/2 CTO\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"32\",\n" +
                "        \"gelCode\": \"205\",\n" +
                "        \"satValue\": \"36\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/4 CTO\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"32\",\n" +
                "        \"gelCode\": \"206\",\n" +
                "        \"satValue\": \"19\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/8 CTO\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"28\",\n" +
                "        \"gelCode\": \"223\",\n" +
                "        \"satValue\": \"11\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1+1/2 CTB\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"206\",\n" +
                "        \"gelCode\": \"283\",\n" +
                "        \"satValue\": \"34\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1+1/2 CTO\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"29\",\n" +
                "        \"gelCode\": \"286\",\n" +
                "        \"satValue\": \"68\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Full CTS\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"30\",\n" +
                "        \"gelCode\": \"441\",\n" +
                "        \"satValue\": \"54\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/2 CTS\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"36\",\n" +
                "        \"gelCode\": \"442\",\n" +
                "        \"satValue\": \"37\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/4 CTS\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"37\",\n" +
                "        \"gelCode\": \"443\",\n" +
                "        \"satValue\": \"16\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/8 CTS\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"37\",\n" +
                "        \"gelCode\": \"444\",\n" +
                "        \"satValue\": \"8\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Full CTO + .3 ND\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"31\",\n" +
                "        \"gelCode\": \"207\",\n" +
                "        \"satValue\": \"62\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Full CTO + .6 ND\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"32\",\n" +
                "        \"gelCode\": \"208\",\n" +
                "        \"satValue\": \"72\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"L.C.T. Yellow (Y1)\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"54\",\n" +
                "        \"gelCode\": \"212\",\n" +
                "        \"satValue\": \"19\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"White Flame Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"101\",\n" +
                "        \"gelCode\": \"213\",\n" +
                "        \"satValue\": \"17\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"LEE Fluorescent Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"136\",\n" +
                "        \"gelCode\": \"219\",\n" +
                "        \"satValue\": \"35\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Super Correction L.C.T. Yellow\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"37\",\n" +
                "        \"gelCode\": \"230\",\n" +
                "        \"satValue\": \"42\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"Super Correction W.F. Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"33\",\n" +
                "        \"gelCode\": \"232\",\n" +
                "        \"satValue\": \"51\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"H.M.I. (to Tungsten)\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"29\",\n" +
                "        \"gelCode\": \"236\",\n" +
                "        \"satValue\": \"47\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"C.I.D. (to Tungsten)\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"16\",\n" +
                "        \"gelCode\": \"237\",\n" +
                "        \"satValue\": \"49\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"C.S.I. (to Tungsten)\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"12\",\n" +
                "        \"gelCode\": \"238\",\n" +
                "        \"satValue\": \"37\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"LEE Fluorescent 5700 Kelvin\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"147\",\n" +
                "        \"gelCode\": \"241\",\n" +
                "        \"satValue\": \"28\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"LEE Fluorescent 4300 Kelvin\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"118\",\n" +
                "        \"gelCode\": \"242\",\n" +
                "        \"satValue\": \"24\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"LEE Fluorescent 3600 Kelvin\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"95\",\n" +
                "        \"gelCode\": \"243\",\n" +
                "        \"satValue\": \"35\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"LEE Plus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"82\",\n" +
                "        \"gelCode\": \"244\",\n" +
                "        \"satValue\": \"30\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/2 Plus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"78\",\n" +
                "        \"gelCode\": \"245\",\n" +
                "        \"satValue\": \"21\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/4 Plus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"83\",\n" +
                "        \"gelCode\": \"246\",\n" +
                "        \"satValue\": \"12\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/8 Plus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"116\",\n" +
                "        \"gelCode\": \"278\",\n" +
                "        \"satValue\": \"6\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"LEE Minus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"337\",\n" +
                "        \"gelCode\": \"247\",\n" +
                "        \"satValue\": \"28\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/2 Minus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"355\",\n" +
                "        \"gelCode\": \"248\",\n" +
                "        \"satValue\": \"14\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/4 Minus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"345\",\n" +
                "        \"gelCode\": \"249\",\n" +
                "        \"satValue\": \"9\",\n" +
                "        \"gelType\": 0\n" +
                "      },\n" +
                "      {\n" +
                "        \"xValue\": \"0.000\",\n" +
                "        \"gelName\": \"1/8 Minus Green\",\n" +
                "        \"yValue\": \"0.000\",\n" +
                "        \"hueValue\": \"336\",\n" +
                "        \"gelCode\": \"279\",\n" +
                "        \"satValue\": \"6\",\n" +
                "        \"gelType\": 0\n" +
                "      }\n" +
                "    ],\n" +
                "    \"1\": [\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Rose Pink\", \"yValue\": \"0.000\", \"hueValue\": \"315\", \"gelCode\": \"002\", \"satValue\": \"64\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Lavender Tint\", \"yValue\": \"0.000\", \"hueValue\": \"296\", \"gelCode\": \"003\", \"satValue\": \"6\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Medium Bastard Amber\", \"yValue\": \"0.000\", \"hueValue\": \"15\", \"gelCode\": \"004\", \"satValue\": \"35\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"62\", \"gelCode\": \"007\", \"satValue\": \"20\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Salmon\", \"yValue\": \"0.000\", \"hueValue\": \"11\", \"gelCode\": \"008\", \"satValue\": \"56\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Amber Gold\", \"yValue\": \"0.000\", \"hueValue\": \"30\", \"gelCode\": \"009\", \"satValue\": \"35\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Medium Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"60\", \"gelCode\": \"010\", \"satValue\": \"84\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Straw Tint\", \"yValue\": \"0.000\", \"hueValue\": \"37\", \"gelCode\": \"013\", \"satValue\": \"45\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Surprise Peach\", \"yValue\": \"0.000\", \"hueValue\": \"16\", \"gelCode\": \"017\", \"satValue\": \"63\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Fire\", \"yValue\": \"0.000\", \"hueValue\": \"7\", \"gelCode\": \"019\", \"satValue\": \"92\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Medium Amber\", \"yValue\": \"0.000\", \"hueValue\": \"35\", \"gelCode\": \"020\", \"satValue\": \"73\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Gold Amber\", \"yValue\": \"0.000\", \"hueValue\": \"23\", \"gelCode\": \"021\", \"satValue\": \"86\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Amber\", \"yValue\": \"0.000\", \"hueValue\": \"16\", \"gelCode\": \"022\", \"satValue\": \"91\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Scarlet\", \"yValue\": \"0.000\", \"hueValue\": \"354\", \"gelCode\": \"024\", \"satValue\": \"75\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Sunset Red\", \"yValue\": \"0.000\", \"hueValue\": \"9\", \"gelCode\": \"025\", \"satValue\": \"78\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Bright Red\", \"yValue\": \"0.000\", \"hueValue\": \"350\", \"gelCode\": \"026\", \"satValue\": \"94\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Light Pink\", \"yValue\": \"0.000\", \"hueValue\": \"347\", \"gelCode\": \"035\", \"satValue\": \"27\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Medium Pink\", \"yValue\": \"0.000\", \"hueValue\": \"343\", \"gelCode\": \"036\", \"satValue\": \"45\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"341\", \"gelCode\": \"046\", \"satValue\": \"95\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Rose Purple\", \"yValue\": \"0.000\", \"hueValue\": \"327\", \"gelCode\": \"048\", \"satValue\": \"62\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Light Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"284\", \"gelCode\": \"052\", \"satValue\": \"40\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Paler Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"240\", \"gelCode\": \"053\", \"satValue\": \"10\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"272\", \"gelCode\": \"058\", \"satValue\": \"66\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Mist Blue\", \"yValue\": \"0.000\", \"hueValue\": \"196\", \"gelCode\": \"061\", \"satValue\": \"17\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Blue\", \"yValue\": \"0.000\", \"hueValue\": \"192\", \"gelCode\": \"063\", \"satValue\": \"21\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Sky Blue\", \"yValue\": \"0.000\", \"hueValue\": \"204\", \"gelCode\": \"068\", \"satValue\": \"75\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Evening Blue\", \"yValue\": \"0.000\", \"hueValue\": \"218\", \"gelCode\": \"075\", \"satValue\": \"65\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Just Blue\", \"yValue\": \"0.000\", \"hueValue\": \"211\", \"gelCode\": \"079\", \"satValue\": \"76\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Deeper Blue\", \"yValue\": \"0.000\", \"hueValue\": \"211\", \"gelCode\": \"085\", \"satValue\": \"93\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Lime Green\", \"yValue\": \"0.000\", \"hueValue\": \"75\", \"gelCode\": \"088\", \"satValue\": \"68\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Moss Green\", \"yValue\": \"0.000\", \"hueValue\": \"117\", \"gelCode\": \"089\", \"satValue\": \"66\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Yellow Green\", \"yValue\": \"0.000\", \"hueValue\": \"120\", \"gelCode\": \"090\", \"satValue\": \"87\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Spring Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"63\", \"gelCode\": \"100\", \"satValue\": \"84\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"58\", \"gelCode\": \"101\", \"satValue\": \"85\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Light Amber\", \"yValue\": \"0.000\", \"hueValue\": \"46\", \"gelCode\": \"102\", \"satValue\": \"69\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Straw\", \"yValue\": \"0.000\", \"hueValue\": \"38\", \"gelCode\": \"103\", \"satValue\": \"23\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Deep Amber\", \"yValue\": \"0.000\", \"hueValue\": \"49\", \"gelCode\": \"104\", \"satValue\": \"86\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Primary Red\", \"yValue\": \"0.000\", \"hueValue\": \"353\", \"gelCode\": \"106\", \"satValue\": \"94\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Light Rose\", \"yValue\": \"0.000\", \"hueValue\": \"352\", \"gelCode\": \"107\", \"satValue\": \"43\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"English Rose\", \"yValue\": \"0.000\", \"hueValue\": \"14\", \"gelCode\": \"108\", \"satValue\": \"39\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Light Salmon\", \"yValue\": \"0.000\", \"hueValue\": \"1\", \"gelCode\": \"109\", \"satValue\": \"37\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Middle Rose\", \"yValue\": \"0.000\", \"hueValue\": \"342\", \"gelCode\": \"110\", \"satValue\": \"36\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Pink\", \"yValue\": \"0.000\", \"hueValue\": \"334\", \"gelCode\": \"111\", \"satValue\": \"54\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"343\", \"gelCode\": \"113\", \"satValue\": \"94\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Peacock Blue\", \"yValue\": \"0.000\", \"hueValue\": \"167\", \"gelCode\": \"115\", \"satValue\": \"88\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Steel Blue\", \"yValue\": \"0.000\", \"hueValue\": \"174\", \"gelCode\": \"117\", \"satValue\": \"33\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Light Blue\", \"yValue\": \"0.000\", \"hueValue\": \"183\", \"gelCode\": \"118\", \"satValue\": \"87\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Deep Blue\", \"yValue\": \"0.000\", \"hueValue\": \"217\", \"gelCode\": \"120\", \"satValue\": \"94\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"LEE Green\", \"yValue\": \"0.000\", \"hueValue\": \"90\", \"gelCode\": \"121\", \"satValue\": \"68\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Fern Green\", \"yValue\": \"0.000\", \"hueValue\": \"114\", \"gelCode\": \"122\", \"satValue\": \"64\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Green\", \"yValue\": \"0.000\", \"hueValue\": \"143\", \"gelCode\": \"124\", \"satValue\": \"87\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Smokey Pink\", \"yValue\": \"0.000\", \"hueValue\": \"351\", \"gelCode\": \"127\", \"satValue\": \"66\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Bright Pink\", \"yValue\": \"0.000\", \"hueValue\": \"325\", \"gelCode\": \"128\", \"satValue\": \"81\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Marine Blue\", \"yValue\": \"0.000\", \"hueValue\": \"161\", \"gelCode\": \"131\", \"satValue\": \"65\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Golden Amber\", \"yValue\": \"0.000\", \"hueValue\": \"22\", \"gelCode\": \"134\", \"satValue\": \"61\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Deep Golden Amber\", \"yValue\": \"0.000\", \"hueValue\": \"14\", \"gelCode\": \"135\", \"satValue\": \"92\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"310\", \"gelCode\": \"136\", \"satValue\": \"26\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Special Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"265\", \"gelCode\": \"137\", \"satValue\": \"27\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Green\", \"yValue\": \"0.000\", \"hueValue\": \"82\", \"gelCode\": \"138\", \"satValue\": \"44\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Summer Blue\", \"yValue\": \"0.000\", \"hueValue\": \"175\", \"gelCode\": \"140\", \"satValue\": \"49\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Violet\", \"yValue\": \"0.000\", \"hueValue\": \"242\", \"gelCode\": \"142\", \"satValue\": \"36\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Navy Blue\", \"yValue\": \"0.000\", \"hueValue\": \"192\", \"gelCode\": \"143\", \"satValue\": \"58\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"No Color Blue\", \"yValue\": \"0.000\", \"hueValue\": \"182\", \"gelCode\": \"144\", \"satValue\": \"65\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Apricot\", \"yValue\": \"0.000\", \"hueValue\": \"23\", \"gelCode\": \"147\", \"satValue\": \"51\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Bright Rose\", \"yValue\": \"0.000\", \"hueValue\": \"344\", \"gelCode\": \"148\", \"satValue\": \"79\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Gold Tint\", \"yValue\": \"0.000\", \"hueValue\": \"9\", \"gelCode\": \"151\", \"satValue\": \"28\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Gold\", \"yValue\": \"0.000\", \"hueValue\": \"15\", \"gelCode\": \"152\", \"satValue\": \"29\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Salmon\", \"yValue\": \"0.000\", \"hueValue\": \"359\", \"gelCode\": \"153\", \"satValue\": \"26\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pale Rose\", \"yValue\": \"0.000\", \"hueValue\": \"7\", \"gelCode\": \"154\", \"satValue\": \"23\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Chocolate\", \"yValue\": \"0.000\", \"hueValue\": \"27\", \"gelCode\": \"156\", \"satValue\": \"44\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pink\", \"yValue\": \"0.000\", \"hueValue\": \"349\", \"gelCode\": \"157\", \"satValue\": \"51\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"No Color Straw\", \"yValue\": \"0.000\", \"hueValue\": \"46\", \"gelCode\": \"159\", \"satValue\": \"10\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Slate Blue\", \"yValue\": \"0.000\", \"hueValue\": \"199\", \"gelCode\": \"161\", \"satValue\": \"55\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Bastard Amber\", \"yValue\": \"0.000\", \"hueValue\": \"8\", \"gelCode\": \"162\", \"satValue\": \"18\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Flame Red\", \"yValue\": \"0.000\", \"hueValue\": \"1\", \"gelCode\": \"164\", \"satValue\": \"93\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Daylight Blue\", \"yValue\": \"0.000\", \"hueValue\": \"196\", \"gelCode\": \"165\", \"satValue\": \"67\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Lilac Tint\", \"yValue\": \"0.000\", \"hueValue\": \"319\", \"gelCode\": \"169\", \"satValue\": \"15\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Deep Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"308\", \"gelCode\": \"170\", \"satValue\": \"32\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Steel Blue\", \"yValue\": \"0.000\", \"hueValue\": \"201\", \"gelCode\": \"174\", \"satValue\": \"35\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Loving Amber\", \"yValue\": \"0.000\", \"hueValue\": \"4\", \"gelCode\": \"176\", \"satValue\": \"43\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dark Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"267\", \"gelCode\": \"180\", \"satValue\": \"68\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Light Red\", \"yValue\": \"0.000\", \"hueValue\": \"359\", \"gelCode\": \"182\", \"satValue\": \"94\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Flesh Pink\", \"yValue\": \"0.000\", \"hueValue\": \"338\", \"gelCode\": \"192\", \"satValue\": \"54\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Surprise Pink\", \"yValue\": \"0.000\", \"hueValue\": \"270\", \"gelCode\": \"194\", \"satValue\": \"51\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Zenith Blue\", \"yValue\": \"0.000\", \"hueValue\": \"216\", \"gelCode\": \"195\", \"satValue\": \"95\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"True Blue\", \"yValue\": \"0.000\", \"hueValue\": \"192\", \"gelCode\": \"196\", \"satValue\": \"52\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Alice Blue\", \"yValue\": \"0.000\", \"hueValue\": \"218\", \"gelCode\": \"197\", \"satValue\": \"50\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Palace Blue\", \"yValue\": \"0.000\", \"hueValue\": \"230\", \"gelCode\": \"198\", \"satValue\": \"57\", \"gelType\": 1},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Regal Blue\", \"yValue\": \"0.000\", \"hueValue\": \"243\", \"gelCode\": \"199\", \"satValue\": \"67\", \"gelType\": 1}\n" +
                "    ],\n" +
                "    \"2\": [\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Arctic White\", \"yValue\": \"0.000\", \"hueValue\": \"138\", \"gelCode\": \"600\", \"satValue\": \"13\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Silver\", \"yValue\": \"0.000\", \"hueValue\": \"180\", \"gelCode\": \"601\", \"satValue\": \"12\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Plati num\", \"yValue\": \"0.000\", \"hueValue\": \"240\", \"gelCode\": \"602\", \"satValue\": \"4\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Moonlight White\", \"yValue\": \"0.000\", \"hueValue\": \"180\", \"gelCode\": \"603\", \"satValue\": \"3\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Full CT 85\", \"yValue\": \"0.000\", \"hueValue\": \"24\", \"gelCode\": \"604\", \"satValue\": \"48\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Industry Sodium\", \"yValue\": \"0.000\", \"hueValue\": \"41\", \"gelCode\": \"650\", \"satValue\": \"57\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"HI Sodium\", \"yValue\": \"0.000\", \"hueValue\": \"20\", \"gelCode\": \"651\", \"satValue\": \"70\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Urban Sodium\", \"yValue\": \"0.000\", \"hueValue\": \"16\", \"gelCode\": \"652\", \"satValue\": \"78\", \"gelType\": 2},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"LO Sodium\", \"yValue\": \"0.000\", \"hueValue\": \"27\", \"gelCode\": \"653\", \"satValue\": \"89\", \"gelType\": 2}\n" +
                "    ],\n" +
                "    \"3\": [\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cosmetic Peach\", \"yValue\": \"0.000\", \"hueValue\": \"22\", \"gelCode\": \"184\", \"satValue\": \"13\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cosmetic Silver Rose\", \"yValue\": \"0.000\", \"hueValue\": \"356\", \"gelCode\": \"186\", \"satValue\": \"14\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cosmetic Rouge\", \"yValue\": \"0.000\", \"hueValue\": \"26\", \"gelCode\": \"187\", \"satValue\": \"15\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cosmetic Highlight\", \"yValue\": \"0.000\", \"hueValue\": \"31\", \"gelCode\": \"188\", \"satValue\": \"19\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cosmetic Silver Moss\", \"yValue\": \"0.000\", \"hueValue\": \"58\", \"gelCode\": \"189\", \"satValue\": \"12\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cosmetic Aqua Blue\", \"yValue\": \"0.000\", \"hueValue\": \"180\", \"gelCode\": \"191\", \"satValue\": \"3\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Lily Frost\", \"yValue\": \"0.000\", \"hueValue\": \"292\", \"gelCode\": \"705\", \"satValue\": \"41\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Shanklin Frost\", \"yValue\": \"0.000\", \"hueValue\": \"209\", \"gelCode\": \"717\", \"satValue\": \"27\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Half Shanklin Frost\", \"yValue\": \"0.000\", \"hueValue\": \"200\", \"gelCode\": \"718\", \"satValue\": \"19\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Durham Daylight Frost\", \"yValue\": \"0.000\", \"hueValue\": \"209\", \"gelCode\": \"720\", \"satValue\": \"27\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Hampshire Rose\", \"yValue\": \"0.000\", \"hueValue\": \"5\", \"gelCode\": \"749\", \"satValue\": \"22\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Durham Frost\", \"yValue\": \"0.000\", \"hueValue\": \"285\", \"gelCode\": \"750\", \"satValue\": \"6\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Soft Amber Key 1\", \"yValue\": \"0.000\", \"hueValue\": \"19\", \"gelCode\": \"774\", \"satValue\": \"30\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Soft Amber Key 2\", \"yValue\": \"0.000\", \"hueValue\": \"22\", \"gelCode\": \"775\", \"satValue\": \"41\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Moroccan Frost\", \"yValue\": \"0.000\", \"hueValue\": \"12\", \"gelCode\": \"791\", \"satValue\": \"37\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Blue Diffusion\", \"yValue\": \"0.000\", \"hueValue\": \"180\", \"gelCode\": \"217\", \"satValue\": \"5\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Blue Frost\", \"yValue\": \"0.000\", \"hueValue\": \"180\", \"gelCode\": \"221\", \"satValue\": \"5\", \"gelType\": 3},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Daylight Blue Frost\", \"yValue\": \"0.000\", \"hueValue\": \"226\", \"gelCode\": \"224\", \"satValue\": \"25\", \"gelType\": 3}\n" +
                "    ],\n" +
                "    \"4\": [\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Perfect Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"272\", \"gelCode\": \"700\", \"satValue\": \"100\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Provence\", \"yValue\": \"0.000\", \"hueValue\": \"281\", \"gelCode\": \"701\", \"satValue\": \"72\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Special Pale Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"279\", \"gelCode\": \"702\", \"satValue\": \"16\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cold Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"292\", \"gelCode\": \"703\", \"satValue\": \"51\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Lily\", \"yValue\": \"0.000\", \"hueValue\": \"292\", \"gelCode\": \"704\", \"satValue\": \"41\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"King Fals Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"259\", \"gelCode\": \"706\", \"satValue\": \"77\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cool Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"210\", \"gelCode\": \"708\", \"satValue\": \"15\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Electric Lilac\", \"yValue\": \"0.000\", \"hueValue\": \"242\", \"gelCode\": \"709\", \"satValue\": \"26\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Spir Special Blue\", \"yValue\": \"0.000\", \"hueValue\": \"231\", \"gelCode\": \"710\", \"satValue\": \"49\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cold Blue\", \"yValue\": \"0.000\", \"hueValue\": \"219\", \"gelCode\": \"711\", \"satValue\": \"27\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Bedford Blue\", \"yValue\": \"0.000\", \"hueValue\": \"220\", \"gelCode\": \"712\", \"satValue\": \"39\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Elysian Blue\", \"yValue\": \"0.000\", \"hueValue\": \"215\", \"gelCode\": \"714\", \"satValue\": \"63\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cabana Blue\", \"yValue\": \"0.000\", \"hueValue\": \"225\", \"gelCode\": \"715\", \"satValue\": \"78\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Mikkel Blue\", \"yValue\": \"0.000\", \"hueValue\": \"219\", \"gelCode\": \"716\", \"satValue\": \"95\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Colour Wash Blue\", \"yValue\": \"0.000\", \"hueValue\": \"214\", \"gelCode\": \"719\", \"satValue\": \"42\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Berry Blue\", \"yValue\": \"0.000\", \"hueValue\": \"213\", \"gelCode\": \"721\", \"satValue\": \"95\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Virgin Blue\", \"yValue\": \"0.000\", \"hueValue\": \"222\", \"gelCode\": \"723\", \"satValue\": \"70\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Ocean Blue\", \"yValue\": \"0.000\", \"hueValue\": \"185\", \"gelCode\": \"724\", \"satValue\": \"60\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Old Steel Blue\", \"yValue\": \"0.000\", \"hueValue\": \"179\", \"gelCode\": \"725\", \"satValue\": \"26\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Steel Green\", \"yValue\": \"0.000\", \"hueValue\": \"135\", \"gelCode\": \"728\", \"satValue\": \"19\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Liberty Green\", \"yValue\": \"0.000\", \"hueValue\": \"136\", \"gelCode\": \"730\", \"satValue\": \"16\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dirty Ice\", \"yValue\": \"0.000\", \"hueValue\": \"101\", \"gelCode\": \"731\", \"satValue\": \"18\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Damp Squib\", \"yValue\": \"0.000\", \"hueValue\": \"78\", \"gelCode\": \"733\", \"satValue\": \"20\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"JAS Green\", \"yValue\": \"0.000\", \"hueValue\": \"87\", \"gelCode\": \"738\", \"satValue\": \"85\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Bram Brown\", \"yValue\": \"0.000\", \"hueValue\": \"29\", \"gelCode\": \"742\", \"satValue\": \"70\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Dirty White\", \"yValue\": \"0.000\", \"hueValue\": \"34\", \"gelCode\": \"744\", \"satValue\": \"54\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Brown\", \"yValue\": \"0.000\", \"hueValue\": \"27\", \"gelCode\": \"746\", \"satValue\": \"90\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Easy White\", \"yValue\": \"0.000\", \"hueValue\": \"17\", \"gelCode\": \"747\", \"satValue\": \"41\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Seedy Pink\", \"yValue\": \"0.000\", \"hueValue\": \"345\", \"gelCode\": \"748\", \"satValue\": \"65\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Wheat\", \"yValue\": \"0.000\", \"hueValue\": \"44\", \"gelCode\": \"763\", \"satValue\": \"20\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Sun Colour Straw\", \"yValue\": \"0.000\", \"hueValue\": \"42\", \"gelCode\": \"764\", \"satValue\": \"34\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"LEE Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"46\", \"gelCode\": \"765\", \"satValue\": \"50\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Cardbox Amber\", \"yValue\": \"0.000\", \"hueValue\": \"15\", \"gelCode\": \"773\", \"satValue\": \"35\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Nectarine\", \"yValue\": \"0.000\", \"hueValue\": \"21\", \"gelCode\": \"776\", \"satValue\": \"45\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Millenium Gold\", \"yValue\": \"0.000\", \"hueValue\": \"19\", \"gelCode\": \"778\", \"satValue\": \"91\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Bastard Pink\", \"yValue\": \"0.000\", \"hueValue\": \"8\", \"gelCode\": \"779\", \"satValue\": \"54\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Terry Red\", \"yValue\": \"0.000\", \"hueValue\": \"9\", \"gelCode\": \"781\", \"satValue\": \"92\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Blood Red\", \"yValue\": \"0.000\", \"hueValue\": \"2\", \"gelCode\": \"789\", \"satValue\": \"75\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Moroccan Pink\", \"yValue\": \"0.000\", \"hueValue\": \"8\", \"gelCode\": \"790\", \"satValue\": \"41\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Pretty n'Pink\", \"yValue\": \"0.000\", \"hueValue\": \"325\", \"gelCode\": \"794\", \"satValue\": \"39\", \"gelType\": 4},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Magical Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"316\", \"gelCode\": \"795\", \"satValue\": \"87\", \"gelType\": 4}\n" +
                "    ]\n" +
                "  },\n" +
                "   \"Rosco\": {\n" +
                "    \"0\": [\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Full CTB\", \"yValue\": \"0.000\", \"hueValue\": \"235\", \"gelCode\": \"3202\", \"satValue\": \"50\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"3/4 CTB\", \"yValue\": \"0.000\", \"hueValue\": \"235\", \"gelCode\": \"3203\", \"satValue\": \"34\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/2 CTB\", \"yValue\": \"0.000\", \"hueValue\": \"234\", \"gelCode\": \"3204\", \"satValue\": \"25\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/3 CTB\", \"yValue\": \"0.000\", \"hueValue\": \"233\", \"gelCode\": \"3206\", \"satValue\": \"19\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/4 CTB\", \"yValue\": \"0.000\", \"hueValue\": \"229\", \"gelCode\": \"3208\", \"satValue\": \"11\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/8 CTB\", \"yValue\": \"0.000\", \"hueValue\": \"231\", \"gelCode\": \"3216\", \"satValue\": \"8\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Double CTB\", \"yValue\": \"0.000\", \"hueValue\": \"237\", \"gelCode\": \"3220\", \"satValue\": \"82\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Full CTO\", \"yValue\": \"0.000\", \"hueValue\": \"26\", \"gelCode\": \"3407\", \"satValue\": \"90\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"3/4 CTO\", \"yValue\": \"0.000\", \"hueValue\": \"30\", \"gelCode\": \"3411\", \"satValue\": \"74\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/2 CTO\", \"yValue\": \"0.000\", \"hueValue\": \"29\", \"gelCode\": \"3408\", \"satValue\": \"53\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/4 CTO\", \"yValue\": \"0.000\", \"hueValue\": \"36\", \"gelCode\": \"3409\", \"satValue\": \"35\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/8 CTO\", \"yValue\": \"0.000\", \"hueValue\": \"37\", \"gelCode\": \"3410\", \"satValue\": \"18\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Double CTO\", \"yValue\": \"0.000\", \"hueValue\": \"16\", \"gelCode\": \"3420\", \"satValue\": \"91\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Full CTS\", \"yValue\": \"0.000\", \"hueValue\": \"33\", \"gelCode\": \"3441\", \"satValue\": \"74\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/2 CTS\", \"yValue\": \"0.000\", \"hueValue\": \"29\", \"gelCode\": \"3442\", \"satValue\": \"40\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/4 CTS\", \"yValue\": \"0.000\", \"hueValue\": \"30\", \"gelCode\": \"3443\", \"satValue\": \"22\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/8 CTS\", \"yValue\": \"0.000\", \"hueValue\": \"27\", \"gelCode\": \"3444\", \"satValue\": \"12\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Full Plusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"79\", \"gelCode\": \"3304\", \"satValue\": \"50\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/2 Plusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"73\", \"gelCode\": \"3315\", \"satValue\": \"33\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/4 Plusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"75\", \"gelCode\": \"3316\", \"satValue\": \"25\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/8 Plusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"72\", \"gelCode\": \"3317\", \"satValue\": \"14\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Full Minusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"336\", \"gelCode\": \"3308\", \"satValue\": \"35\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"3/4 Minusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"333\", \"gelCode\": \"3309\", \"satValue\": \"31\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/2 Minusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"337\", \"gelCode\": \"3313\", \"satValue\": \"26\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/4 Minusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"339\", \"gelCode\": \"3314\", \"satValue\": \"18\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"1/8 Minusgreen\", \"yValue\": \"0.000\", \"hueValue\": \"331\", \"gelCode\": \"3318\", \"satValue\": \"9\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Fluorofilter\", \"yValue\": \"0.000\", \"hueValue\": \"5\", \"gelCode\": \"3310\", \"satValue\": \"63\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Industrial Vapor\", \"yValue\": \"0.000\", \"hueValue\": \"58\", \"gelCode\": \"3150\", \"satValue\": \"53\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Urban Vapor\", \"yValue\": \"0.000\", \"hueValue\": \"21\", \"gelCode\": \"3152\", \"satValue\": \"86\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Tough Y1\", \"yValue\": \"0.000\", \"hueValue\": \"57\", \"gelCode\": \"3107\", \"satValue\": \"16\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Tough MT 54\", \"yValue\": \"0.000\", \"hueValue\": \"33\", \"gelCode\": \"3134\", \"satValue\": \"34\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Tough MTY\", \"yValue\": \"0.000\", \"hueValue\": \"22\", \"gelCode\": \"3106\", \"satValue\": \"79\", \"gelType\": 5},\n" +
                "      { \"xValue\": \"0.000\", \"gelName\": \"Tough MT2\", \"yValue\": \"0.000\", \"hueValue\": \"31\", \"gelCode\": \"3102\", \"satValue\": \"58\", \"gelType\": 5}\n" +
                "    ],\n" +
                "    \"1\": [\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Blue\", \"yValue\": \"0.000\", \"hueValue\": \"244\", \"gelCode\": \"4215\", \"satValue\": \"26\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Blue\", \"yValue\": \"0.000\", \"hueValue\": \"248\", \"gelCode\": \"4230\", \"satValue\": \"49\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Blue\", \"yValue\": \"0.000\", \"hueValue\": \"251\", \"gelCode\": \"4260\", \"satValue\": \"74\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Blue\", \"yValue\": \"0.000\", \"hueValue\": \"257\", \"gelCode\": \"4290\", \"satValue\": \"100\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"7 Cyan\", \"yValue\": \"0.000\", \"hueValue\": \"196\", \"gelCode\": \"4307\", \"satValue\": \"7\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Cyan\", \"yValue\": \"0.000\", \"hueValue\": \"193\", \"gelCode\": \"4315\", \"satValue\": \"9\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Cyan\", \"yValue\": \"0.000\", \"hueValue\": \"190\", \"gelCode\": \"4330\", \"satValue\": \"26\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Cyan\", \"yValue\": \"0.000\", \"hueValue\": \"189\", \"gelCode\": \"4360\", \"satValue\": \"56\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Cyan\", \"yValue\": \"0.000\", \"hueValue\": \"188\", \"gelCode\": \"4390\", \"satValue\": \"72\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Green\", \"yValue\": \"0.000\", \"hueValue\": \"91\", \"gelCode\": \"4415\", \"satValue\": \"45\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Green\", \"yValue\": \"0.000\", \"hueValue\": \"98\", \"gelCode\": \"4430\", \"satValue\": \"71\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Green\", \"yValue\": \"0.000\", \"hueValue\": \"111\", \"gelCode\": \"4460\", \"satValue\": \"86\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Green\", \"yValue\": \"0.000\", \"hueValue\": \"114\", \"gelCode\": \"4490\", \"satValue\": \"86\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"58\", \"gelCode\": \"4515\", \"satValue\": \"11\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"57\", \"gelCode\": \"4530\", \"satValue\": \"29\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"57\", \"gelCode\": \"4560\", \"satValue\": \"55\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"57\", \"gelCode\": \"4590\", \"satValue\": \"85\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Red\", \"yValue\": \"0.000\", \"hueValue\": \"9\", \"gelCode\": \"4615\", \"satValue\": \"33\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Red\", \"yValue\": \"0.000\", \"hueValue\": \"8\", \"gelCode\": \"4630\", \"satValue\": \"41\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Red\", \"yValue\": \"0.000\", \"hueValue\": \"6\", \"gelCode\": \"4660\", \"satValue\": \"71\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Red\", \"yValue\": \"0.000\", \"hueValue\": \"355\", \"gelCode\": \"4690\", \"satValue\": \"94\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"333\", \"gelCode\": \"4715\", \"satValue\": \"27\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"333\", \"gelCode\": \"4730\", \"satValue\": \"41\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"332\", \"gelCode\": \"4760\", \"satValue\": \"62\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"329\", \"gelCode\": \"4790\", \"satValue\": \"96\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Pink\", \"yValue\": \"0.000\", \"hueValue\": \"346\", \"gelCode\": \"4815\", \"satValue\": \"31\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Pink\", \"yValue\": \"0.000\", \"hueValue\": \"347\", \"gelCode\": \"4830\", \"satValue\": \"45\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Pink\", \"yValue\": \"0.000\", \"hueValue\": \"332\", \"gelCode\": \"4860\", \"satValue\": \"63\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Pink\", \"yValue\": \"0.000\", \"hueValue\": \"346\", \"gelCode\": \"4890\", \"satValue\": \"80\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"15 Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"275\", \"gelCode\": \"4915\", \"satValue\": \"34\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"30 Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"275\", \"gelCode\": \"4930\", \"satValue\": \"50\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"60 Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"274\", \"gelCode\": \"4960\", \"satValue\": \"78\", \"gelType\": 6},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"90 Lavender\", \"yValue\": \"0.000\", \"hueValue\": \"277\", \"gelCode\": \"4990\", \"satValue\": \"100\", \"gelType\": 6}\n" +
                "    ],\n" +
                "    \"2\":[\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Red\", \"yValue\": \"0.000\", \"hueValue\": \"359\", \"gelCode\": \"2001\", \"satValue\": \"94\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Orange\", \"yValue\": \"0.000\", \"hueValue\": \"16\", \"gelCode\": \"2002\", \"satValue\": \"91\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Yellow\", \"yValue\": \"0.000\", \"hueValue\": \"44\", \"gelCode\": \"2003\", \"satValue\": \"87\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Green\", \"yValue\": \"0.000\", \"hueValue\": \"114\", \"gelCode\": \"2004\", \"satValue\": \"86\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Cyan\", \"yValue\": \"0.000\", \"hueValue\": \"189\", \"gelCode\": \"2005\", \"satValue\": \"89\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Azure\", \"yValue\": \"0.000\", \"hueValue\": \"230\", \"gelCode\": \"2006\", \"satValue\": \"100\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Blue\", \"yValue\": \"0.000\", \"hueValue\": \"237\", \"gelCode\": \"2007\", \"satValue\": \"82\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Indigo\", \"yValue\": \"0.000\", \"hueValue\": \"254\", \"gelCode\": \"2008\", \"satValue\": \"100\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Violet\", \"yValue\": \"0.000\", \"hueValue\": \"277\", \"gelCode\": \"2009\", \"satValue\": \"100\", \"gelType\": 7},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"VS Magenta\", \"yValue\": \"0.000\", \"hueValue\": \"329\", \"gelCode\": \"2010\", \"satValue\": \"96\", \"gelType\": 7}\n" +
                "    ],\n" +
                "    \"3\":[\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Bastard Amber\", \"yValue\": \"0.000\", \"hueValue\": \"8\", \"gelCode\": \"2\", \"satValue\": \"18\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Pale Bastard Amber\", \"yValue\": \"0.000\", \"hueValue\": \"28\", \"gelCode\": \"302\", \"satValue\": \"23\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"No Color Straw\", \"yValue\": \"0.000\", \"hueValue\": \"57\", \"gelCode\": \"6\", \"satValue\": \"16\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Pale Gold\", \"yValue\": \"0.000\", \"hueValue\": \"33\", \"gelCode\": \"8\", \"satValue\": \"34\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Bastard Amber\", \"yValue\": \"0.000\", \"hueValue\": \"55\", \"gelCode\": \"310\", \"satValue\": \"75\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Straw\", \"yValue\": \"0.000\", \"hueValue\": \"58\", \"gelCode\": \"12\", \"satValue\": \"76\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Light Amber\", \"yValue\": \"0.000\", \"hueValue\": \"31\", \"gelCode\": \"16\", \"satValue\": \"58\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Gallo Gold\", \"yValue\": \"0.000\", \"hueValue\": \"30\", \"gelCode\": \"316\", \"satValue\": \"74\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Light Flame\", \"yValue\": \"0.000\", \"hueValue\": \"21\", \"gelCode\": \"17\", \"satValue\": \"76\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Flame\", \"yValue\": \"0.000\", \"hueValue\": \"22\", \"gelCode\": \"18\", \"satValue\": \"79\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Mayan Sun\", \"yValue\": \"0.000\", \"hueValue\": \"15\", \"gelCode\": \"318\", \"satValue\": \"87\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Golden Amber\", \"yValue\": \"0.000\", \"hueValue\": \"15\", \"gelCode\": \"21\", \"satValue\": \"91\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Soft Golden Amber\", \"yValue\": \"0.000\", \"hueValue\": \"24\", \"gelCode\": \"321\", \"satValue\": \"81\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Orange\", \"yValue\": \"0.000\", \"hueValue\": \"12\", \"gelCode\": \"23\", \"satValue\": \"92\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Henna Sky\", \"yValue\": \"0.000\", \"hueValue\": \"1\", \"gelCode\": \"325\", \"satValue\": \"93\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Light Red\", \"yValue\": \"0.000\", \"hueValue\": \"354\", \"gelCode\": \"26\", \"satValue\": \"94\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"No Color Pink\", \"yValue\": \"0.000\", \"hueValue\": \"354\", \"gelCode\": \"33\", \"satValue\": \"30\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Blush Pink\", \"yValue\": \"0.000\", \"hueValue\": \"337\", \"gelCode\": \"333\", \"satValue\": \"26\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Flesh Pink\", \"yValue\": \"0.000\", \"hueValue\": \"358\", \"gelCode\": \"34\", \"satValue\": \"53\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Pale Rose Pink\", \"yValue\": \"0.000\", \"hueValue\": \"336\", \"gelCode\": \"37\", \"satValue\": \"35\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Salmon\", \"yValue\": \"0.000\", \"hueValue\": \"9\", \"gelCode\": \"41\", \"satValue\": \"85\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Deep Salmon\", \"yValue\": \"0.000\", \"hueValue\": \"356\", \"gelCode\": \"42\", \"satValue\": \"94\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Middle Rose\", \"yValue\": \"0.000\", \"hueValue\": \"321\", \"gelCode\": \"44\", \"satValue\": \"98\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Light Rose Purple\", \"yValue\": \"0.000\", \"hueValue\": \"308\", \"gelCode\": \"47\", \"satValue\": \"74\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Surprise Pink\", \"yValue\": \"0.000\", \"hueValue\": \"271\", \"gelCode\": \"51\", \"satValue\": \"26\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"No Color Blue\", \"yValue\": \"0.000\", \"hueValue\": \"228\", \"gelCode\": \"60\", \"satValue\": \"24\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Clearwater\", \"yValue\": \"0.000\", \"hueValue\": \"234\", \"gelCode\": \"360\", \"satValue\": \"25\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Booster Blue\", \"yValue\": \"0.000\", \"hueValue\": \"213\", \"gelCode\": \"62\", \"satValue\": \"43\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Tipton Blue\", \"yValue\": \"0.000\", \"hueValue\": \"228\", \"gelCode\": \"362\", \"satValue\": \"40\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Blue Bell\", \"yValue\": \"0.000\", \"hueValue\": \"228\", \"gelCode\": \"364\", \"satValue\": \"52\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Daylight Blue\", \"yValue\": \"0.000\", \"hueValue\": \"206\", \"gelCode\": \"65\", \"satValue\": \"93\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Tharon Delft Blue\", \"yValue\": \"0.000\", \"hueValue\": \"235\", \"gelCode\": \"365\", \"satValue\": \"50\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Cerulean Blue\", \"yValue\": \"0.000\", \"hueValue\": \"195\", \"gelCode\": \"375\", \"satValue\": \"90\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Bermuda Blue\", \"yValue\": \"0.000\", \"hueValue\": \"198\", \"gelCode\": \"376\", \"satValue\": \"91\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Green Blue\", \"yValue\": \"0.000\", \"hueValue\": \"215\", \"gelCode\": \"77\", \"satValue\": \"95\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Alice Blue\", \"yValue\": \"0.000\", \"hueValue\": \"249\", \"gelCode\": \"378\", \"satValue\": \"65\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Primary Blue\", \"yValue\": \"0.000\", \"hueValue\": \"230\", \"gelCode\": \"80\", \"satValue\": \"100\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Baldassari Blue\", \"yValue\": \"0.000\", \"hueValue\": \"251\", \"gelCode\": \"381\", \"satValue\": \"100\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Medium Blue\", \"yValue\": \"0.000\", \"hueValue\": \"240\", \"gelCode\": \"83\", \"satValue\": \"100\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Pale Yellow Green\", \"yValue\": \"0.000\", \"hueValue\": \"73\", \"gelCode\": \"87\", \"satValue\": \"33\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Light Green\", \"yValue\": \"0.000\", \"hueValue\": \"79\", \"gelCode\": \"88\", \"satValue\": \"50\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Moss Green\", \"yValue\": \"0.000\", \"hueValue\": \"118\", \"gelCode\": \"89\", \"satValue\": \"73\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Primary Green\", \"yValue\": \"0.000\", \"hueValue\": \"140\", \"gelCode\": \"91\", \"satValue\": \"87\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Turquoise\", \"yValue\": \"0.000\", \"hueValue\": \"159\", \"gelCode\": \"92\", \"satValue\": \"84\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Blue Green\", \"yValue\": \"0.000\", \"hueValue\": \"178\", \"gelCode\": \"93\", \"satValue\": \"87\", \"gelType\": 8},\n" +
                "     { \"xValue\": \"0.000\", \"gelName\": \"Chocolate\", \"yValue\": \"0.000\", \"hueValue\": \"18\", \"gelCode\": \"99\", \"satValue\": \"58\", \"gelType\": 8}\n" +
                "    ]\n" +
                "   }\n" +
                "}";
        // JSONArray inherits the static parseObject from fastjson's JSON class, so this returns a
        // JSONObject tree rather than an array. At the top are two brand keys. Each brand maps
        // category keys, which are the strings "0", "1" and so on, to arrays of gel objects. In
        // every gel object, xValue, yValue, hueValue, gelCode and satValue are quoted strings and
        // gelType is a bare number. The first brand's gelType equals its category key (0 to 4).
        // The second brand's gelType is its key plus five: "VS Red", under key "2", has gelType 7.
        MeshUtil.GelJsonObject = JSONArray.parseObject(gelJson);
        // The label lists are only appended to here, never cleared or replaced, so their order is
        // the order of these adds. This list gets four labels. The second brand object in gelJson
        // also has four category keys, "0" to "3".
        MeshUtil.ROSCOList.add("Color Correction");
        MeshUtil.ROSCOList.add("CalColor");
        MeshUtil.ROSCOList.add("Storaro Selection");
        // Fourth and last label for this list, sitting at index 3, the same number as the highest
        // category key of the second brand object.
        MeshUtil.ROSCOList.add("Cinelux");
        // This list gets five labels, in order. The first brand object in gelJson has five
        // category keys, "0" to "4".
        MeshUtil.LeeList.add("Color Correction");
        MeshUtil.LeeList.add("Color Filters");
        MeshUtil.LeeList.add("600 Series");
        MeshUtil.LeeList.add("Cosmetic Filters");
        // Fifth label, at index 4. The list now holds as many entries as the first brand object
        // has category keys.
        MeshUtil.LeeList.add("700 Series");
    }



    /**
     * Only delegates to the superclass. None of the static state set in onCreate is released or
     * reset here.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Returns the application context from onCreate, or null if called before that assignment. It
     * suits long-lived helpers that need a Context but no screen.
     */
    public static Context getContext() {
        return mContext;
    }

    /**
     * Returns the instance assigned in onCreate. Before that assignment, instance is null and this
     * builds a MyApp with its plain constructor. The platform never attached that object as the
     * application, and the later onCreate overwrites instance with the real one. An activityList
     * filled on such an early object is not the one that exit and toLogin later walk. There is no
     * locking, so two threads hitting the null branch together could each build one.
     */
    public static MyApp getInstance() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    public void restartService() {
    }

    /**
     * Registers an activity so that exit and toLogin can finish it. An activity that never calls
     * this is invisible to both. No duplicate check is made: calling this twice for the same
     * activity stores it twice, and one destroy callback removes only one copy.
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }


    /**
     * Asks every tracked activity to finish, then ends the process with status 0. finish only
     * requests the shutdown, and System.exit does not wait for the activities to be destroyed, so
     * their onDestroy code may never run.
     */
    public void exit() {
        try {
            // finish does not remove anything from activityList right away. Removal happens later
            // in onActivityDestroyed, once the platform destroys the activity, so this loop does
            // not change the list while it iterates over it.
            for (Activity activity : activityList) {
                activity.finish();
            }
            // Reached only if every finish call returned normally. System.exit does not return, so
            // nothing after the loop runs on this path.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes every registered activity except the one passed in, compared by reference, so only
     * that one stays open. The argument need not be in the list, and passing null finishes all of
     * them. The list is not cleared: the finished activities leave it once they are destroyed.
     */
    public void toLogin(Activity activity) {
        try {
            // As in exit, finish only requests the shutdown, and removal happens later in the
            // destroy callback, so iterating activityList here does not change it mid-loop.
            for (Activity a : activityList) {
                if (a != activity) {
                    a.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
