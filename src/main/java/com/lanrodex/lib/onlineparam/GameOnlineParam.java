package com.lanrodex.lib.onlineparam;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 获取在线参数
 */
public class GameOnlineParam {
    public static final String TAG = "cocos2d-x debug info";
    public static final String FAIL = "连接失败";

    /**
     * Asks the server named by the manifest's ONLINE_PARAM_URL meta-data for the parameters of
     * gid and channel on a worker thread, then hands the body, or FAIL, to listener on the UI thread.
     */
    public static void getServerParameter(final String gid, final String channel, final Activity context,
                                          final CallbackListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                try {
                    String server = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA).metaData.getString("ONLINE_PARAM_URL");
                    HttpURLConnection conn = (HttpURLConnection) new URL(server + "?gid=" + URLEncoder.encode(gid, "UTF-8")
                            + "&channel=" + URLEncoder.encode(String.valueOf(channel), "UTF-8")).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                    in.close();
                    result = body.toString("UTF-8");
                } catch (Exception e) {
                    Log.d(TAG, "getServerParameter failed: " + e);
                    result = FAIL;
                }
                final String str = result;
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResult(str);
                    }
                });
            }
        }).start();
    }
}
