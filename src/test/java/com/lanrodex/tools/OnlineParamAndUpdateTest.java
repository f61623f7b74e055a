package com.lanrodex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;

import com.lanrodex.lib.onlineparam.OnlineParamServer;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Collections;

import org.junit.Test;

public class OnlineParamAndUpdateTest extends GameTest {
    private static final int PORT = 18090; // as ONLINE_PARAM_URL in the manifest

    /** Waits for the worker thread's answer on the UI thread. */
    private static String awaitJs() throws InterruptedException {
        for (int i = 0; i < 200 && js().isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        return js().get(0);
    }

    @Test
    public void onlineParametersReachTheScripts() throws Exception {
        start();
        HttpServer server = OnlineParamServer.start(PORT, new File("stubs/params"));
        try {
            GameNative.GameLineOnOff("1001");
            assertEquals("androidToJs.GamelineOnOffCallBack(\"{%gift%:1}\")", awaitJs());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noServerGivesTheScriptsAnEmptyString() throws Exception {
        start();
        GameNative.GameLineOnOff("1001");
        assertEquals("androidToJs.GamelineOnOffCallBack(\"\")", awaitJs());
    }

    @Test
    public void gamelineQuotesBecomePercentAndTheRestIsEscaped() {
        GameNative.GamelineCallBack("{\"msg\":\"it's\"}");
        assertEquals(Collections.singletonList("androidToJs.GamelineOnOffCallBack(\"{%msg%:%it\\'s%}\")"), js());
    }

    @Test
    public void downloadedApkIsInstalledAndReceiverGoesWithTheGame() {
        start();
        DownloadManager dm = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        GameNative.downloadApk("http://127.0.0.1:" + PORT + "/game.apk");
        assertEquals(1, shadowOf(dm).getRequestCount());
        DownloadManager.Request request = shadowOf(dm).getRequest(UpdateApk.downloadId);
        assertEquals("http://127.0.0.1:" + PORT + "/game.apk", shadowOf(request).getUri().toString());
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, UpdateApk.downloadId);
        // Not yet finished: nothing to install.
        app().sendBroadcast(done);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app().sendBroadcast(done);
        idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(UpdateApk.APK_TYPE, install.getType());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(done).isEmpty());
    }
}
