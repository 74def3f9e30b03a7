package com.alvobex.gvmlink.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequestUtils {


    public static String baseUrl = "https://www.vendor.example/app/mobile/";


    /**
     * Posts json as the body to the given URL, not to baseUrl. On status 200 it returns the reply
     * lines joined without line breaks. On any other status or any exception it returns "".
     */
    public static String LoginByPost(String url, String json) {
        try {
            URL httpUrl = new URL(url);
            // 得到连接对象
            HttpURLConnection conn = (HttpURLConnection) httpUrl.openConnection();

            // 设置请求类型
            conn.setRequestMethod("POST");

            // Connect and read each give up after 5 seconds; a timeout lands in the catch and
            // yields "".
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);

            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            OutputStream out = conn.getOutputStream();

            // The body is encoded with the platform default charset, while the reply is decoded as
            // UTF-8.
            // 将要上传的内容写入流中
            out.write(json.getBytes());

            // 刷新
            out.flush();

            // The first getResponseCode() call completes the exchange; later calls return the
            // cached status.
            Log.v("conn", "" + conn.getResponseCode());
            Log.v("msg", "" + conn.getResponseMessage());

            if (conn.getResponseCode() == 200) {
                // 获取响应的输入流对象
                InputStream inputStream = conn.getInputStream();

                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                StringBuffer stringBuffer = new StringBuffer();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    Log.v("line", "" + line);
                    stringBuffer.append(line);
                }
                // 释放资源
                bufferedReader.close();
                inputStream.close();
                return stringBuffer.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();

            Log.v("printStackTrace", "" + e.getLocalizedMessage());
        }
        return "";

    }



}
