/*
 * On creation, posts a fixed query to the firmware-upgrade endpoint through an AsyncTask and logs
 * the reply.
 */
package com.alvobex.gvmlink.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.util.HttpRequestUtils;

public class LoginByCodeActivity extends Activity {
    /**
     * Built from HttpRequestUtils.baseUrl when the class is loaded.
     */
    public static String FIRMWARE_UPGRADE_URL = HttpRequestUtils.baseUrl + "getFirmwareUpgrade.do";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_by_code_activity);
        // The query string is passed unchanged as the data argument of
        // HttpRequestUtils.LoginByPost.
        getDevices("deviceMode=1&mcuVersion=2&blueVersion=119");
    }


    /**
     * 1. 准备异步任务
     *
     * @param data
     */
    public void getDevices(String data) {
        // Each call starts a new task. execute() passes no arguments, so the URL and body travel
        // through the constructor.
        new GetDevicesAsyncTask(FIRMWARE_UPGRADE_URL, data).execute();
    }

    /**
     * 2. 执行异步任务
     */
    private class GetDevicesAsyncTask extends AsyncTask<String, Integer, String> {

        String url = "";
        String data = "";

        public GetDevicesAsyncTask(String url, String data) {
            this.url = url;
            this.data = data;
        }

        /* (non-Javadoc)
                 * @see android.os.AsyncTask#onPreExecute()
                 */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            // Runs on a background thread, which keeps the network call off the main thread.
            String result = HttpRequestUtils.LoginByPost(url, data);
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread with the value that doInBackground returned.
            super.onPostExecute(result);
            Log.v("onPostExecute", result);
            if (result != null && !"".equals(result)) {

            }
            System.out.println("调用onPostExecute()方法--->异步任务执行完毕");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
