package com.lanrodex.tools;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;

import com.lanrodex.lib.onlineparam.CallbackListener;
import com.lanrodex.lib.onlineparam.GameOnlineParam;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * This is the static bridge between the game scripts and Android. All fields are shared, and
 * setContext must run before any other call.
 */
public class GameNative {
    public static final String TAG = "cocos2d-x debug info";
    public static final int PAYTYPE_YIDONG = 1;
    public static final int PAYTYPE_LIANTONG = 2;
    public static final int PAYTYPE_DIANXIN = 3;
    public static final int PAYTYPE_HEGAME = 4;
    public static final int CHANNELCODE = 102;
    public static final int JAVACODE = 1;
    public static Activity context = null;
    public static GameHandler handler = null;

    public static IAPListener mListener = null;
    public static DownloadReceiver download = new DownloadReceiver();

    public static String CUR_CHANNEL = "";
    public static int VersionCode = 0;
    public static String VersionName = "";

    private static String DESCRIPTOR = "com.umeng.share";
    public static boolean isFirstBoot = true;
    public static int payType;
    public static String packDate;
    public static String gameName;


    public static void setContext(Activity ct) {

        // Order matters here. The context is set first, then the helpers, then the handler,
        // because IAPListener is built with that handler.
        context = ct;
        GameLocation.setContext(context);
        PhoneInfo.setContext(context);
        UpdateApk.setContext(context);
        handler = new GameHandler(context);
        mListener = new IAPListener(context, handler);

        //友盟的市场渠道
        try {
            ApplicationInfo appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Missing keys leave these values null. Only NameNotFoundException is caught here.
            CUR_CHANNEL = appInfo.metaData.getString("UMENG_CHANNEL");
            packDate = appInfo.metaData.getString("PACK_DATE");
            gameName = appInfo.metaData.getString("MYGAME_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "CUR_CHANNEL111==" + CUR_CHANNEL);

        //获得版本号
        try {
            // Any failure leaves VersionCode at 0 and VersionName empty.
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            VersionCode = pi.versionCode;
            VersionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "VersionCode==" + VersionCode);
        Log.d(TAG, "VersionName==" + VersionName);


        // 按IMSI或SIM运营商判断支付类型
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // payType starts at 0. A null IMSI leaves it unchanged and skips the operator check. That
        // check runs only when an IMSI was present but matched no prefix, which sets payType to
        // -1.
        String IMSI = telephonyManager.getSubscriberId();
        String operator = telephonyManager.getSimOperator();
        if (IMSI != null) {
            // The IMSI is matched by prefix, and the SIM operator below by exact value. For
            // example, IMSI "460011234567890" gives PAYTYPE_LIANTONG. Each code group must map to
            // the same pay type in both blocks.
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007") || IMSI.startsWith("46020")) {
                payType = PAYTYPE_HEGAME;

            } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
                payType = PAYTYPE_LIANTONG;
            } else if (IMSI.startsWith("46003") || IMSI.startsWith("46005") || IMSI.startsWith("46011")) {
                payType = PAYTYPE_DIANXIN;
            } else {
                payType = -1;
            }
        }

        if (payType == -1) {
            if (operator != null) {
                if (operator.equals("46000") || operator.equals("46002") || operator.equals("46007") || operator.equals("46020")) {
                    payType = PAYTYPE_HEGAME;
                } else if (operator.equals("46001") || operator.equals("46006")) {
                    payType = PAYTYPE_LIANTONG;
                } else if (operator.equals("46003") || operator.equals("46005") || operator.equals("46011")) {
                    payType = PAYTYPE_DIANXIN;
                } else {
                    payType = -1;
                }

            }
        }
        Log.d(TAG, "GameNative setContext  ok");
        // This runs last, so the pay type is already set.
        mListener.DXInit();
    }

    public static void onStart() {
        GameLocation.onStart();
        UpdateApk.onStart();
    }

    public static void onResume() {
        GameLocation.onResume();
        sendGetUrlMsg();
    }

    public static void onPause() {
        GameLocation.onPause();
    }

    public static void onDestroy() {
        UpdateApk.onDestroy();
    }

    public static boolean getNetUpdateUsefull() {
        return PhoneInfo.getNetUpdateUsefull();
    }

    public static boolean getNetWorkIsUsefull() {
        return PhoneInfo.getNetWorkIsUsefull();
    }

    public static String getDeviceId() {
        return PhoneInfo.getDeviceId();
    }

    public static String getMacId() {
        return PhoneInfo.getMacId();
    }

    public static String getPhoneNumber() {
        return PhoneInfo.getPhoneNumber();
    }

    public static void setSmsUrl(String url) {
    }

    public static void shareSms() {
        Log.d(TAG, "shareSms called ...");
    }

    public static String getContacts() {
        return PhoneInfo.getContacts();
    }

    public static void sendSmsPhoneNumber(String phone, String content) {
        PhoneInfo.sendSms(phone, content);
    }

    public static String getLocation() {
        return PhoneInfo.getLocation();
    }

    public static void sendGetUrlMsg() {
        // The first call after load only clears the flag. Later resumes post to the GL thread.
        if (isFirstBoot) {
            isFirstBoot = false;
        } else {
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    public static int getTotalMemory() {
        return PhoneInfo.getTotalMemory();
    }

    public static int getAvailableMemory() {
        return PhoneInfo.getAvailableMemory();
    }

    public static void exitGame() {
        // Only the exit branch closes the activity and ends the process. Cancel leaves the game
        // running.
        EgamePay.exit(context, new EgameExitListener() {
            @Override
            public void exit() {
                GameNative.context.finish();
                System.exit(0);
            }

            @Override
            public void cancel() {
            }

        });
    }

    public static void willExit() {
        handler.sendMessage(Message.obtain(handler, GameHandler.EXITGAME, "是否退出游戏"));
    }

    /**
     * The script callback is queued on the GL thread. With result 1 the process exits once it has run.
     */
    public static void exitCallBack(final int result) {
        Log.d("", "exitCallBack result= " + result);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("androidToJs.ExitCallBack(\"" + result + "\")");
                if (result == 1) {
                    System.exit(0);
                }
            }
        });
    }

    public static void showCdkEdit() {
        handler.sendMessage(Message.obtain(handler, GameHandler.DIALOG_EDIT_CDK, ""));
    }

    public static void CdkOKCallback(final String result) {
        // 转义后再拼进JS字符串字面量
        final String escaped = result == null ? null : escapeJsString(result);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("androidToJs.CDKOKCallback(\"" + escaped + "\")");
            }
        });
    }

    public static void CdkCanelCallBack() {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("androidToJs.CDKCanelCallback(0)");
            }
        });
    }

    public static void UMengAgent(final String event_id, final String type, int level, int num) {
        Log.d(TAG + "1", "event_id=" + event_id + ", label=" + type);
    }

    public static String getCurChannel() {
        Log.d(TAG, "getCurChannel == " + CUR_CHANNEL);
        return CUR_CHANNEL;
    }

    public static int getVersionCode() {
        Log.d(TAG, "VersionCode == " + VersionCode);
        return VersionCode;
    }

    public static String getVersionName() {
        Log.d(TAG, "VersionName == " + VersionName);
        return VersionName;
    }

    public static int getJavaCode() {
        return JAVACODE;
    }

    public static int getChannelCode() {
        return CHANNELCODE;
    }

    public static void moreGame() {
        EgamePay.moreGame(context);
    }

    public static int getPayType() {
        return payType;
    }

    public static String getPackDate() {
        return packDate;
    }

    public static String getGameName() {
        return gameName;
    }

    public static void GameLineOnOff(final String gid) {

        final String channelstr = GameNative.CUR_CHANNEL;//渠道号
        GameOnlineParam.getServerParameter(gid, channelstr, context, new CallbackListener() {
            @Override
            public void onResult(String str) {
                Log.d(TAG, "gifiSwith onResult: str = " + str);
                GamelineCallBack(str);
            }

            @Override
            public void onResultGJorMM(String str) {
            }

        });
    }

    public static void GamelineCallBack(String result) {
        Log.d(TAG, "GamelineCallBack  ===" + result);


        // This exact text marks a failed request, and the scripts then receive an empty string.
        if (GameOnlineParam.FAIL.equals(result)) {
            Log.d(TAG, "java Gameline  ==newStr= =");
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("androidToJs.GamelineOnOffCallBack(\"\")");
                }
            });
        } else {


            // Double quotes become % before escaping, so {"on":1} reaches the scripts as {%on%:1}.
            final String newStr = escapeJsString(result.replaceAll("\"", "%"));
            Log.d(TAG, "java Gameline  ==newStr= =" + newStr);

            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("androidToJs.GamelineOnOffCallBack(\"" + newStr + "\")");
                }
            });
        }
    }


    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c == '"') {
                sb.append("\\\"");
            } else if (c == '\'') {
                sb.append("\\'");
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\r') {
                sb.append("\\r");
            } else if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static void order(int payIndex, int price, int thirdpaytype) {
        mListener.order(payIndex, price);
    }

    /**
     * 通知JS支付结束
     */
    public static void oderFinish(final int curPayIndex, final int result) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {

                // This produces a call such as androidToJs.oderFinish(3,1). Both values are ints,
                // so no quoting is needed.
                Cocos2dxJavascriptJavaBridge.evalString("androidToJs.oderFinish(" + curPayIndex + "," + result + ");");

            }
        });
    }

    public static void downloadApk(String url) {
        UpdateApk.downFile(url);
        Log.d(TAG, "down apk url == " + url);
    }

    public static void showUpdateApkDialog() {
        // The obj is "" because GameHandler casts every obj to String.
        handler.sendMessage(Message.obtain(handler, GameHandler.APK_UPDATE, ""));
    }

    public static void updateApkCallback(final int result) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("UpdateManager.updateScene.updateLayer.updateApkCallback(" + result + ");");
            }
        });
    }
}
