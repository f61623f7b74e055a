package com.lanrodex.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

/**
 * 手机信息: network, device ids, memory, location, contacts and SMS. Static like GameLocation, so
 * setContext must run first.
 */
public class PhoneInfo {
    public static Activity context = null;

    public static void setContext(Activity ct) {
        context = ct;
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean getNetWorkIsUsefull() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected();
    }

    /** An update is downloaded only over Wi-Fi. */
    public static boolean getNetUpdateUsefull() {
        NetworkInfo info = getActiveNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static TelephonyManager getTelephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getDeviceId() {
        return getTelephony().getDeviceId();
    }

    public static String getPhoneNumber() {
        return getTelephony().getLine1Number();
    }

    public static String getMacId() {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    private static ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** In MB. */
    public static int getTotalMemory() {
        return (int) (getMemoryInfo().totalMem >> 20);
    }

    /** In MB. */
    public static int getAvailableMemory() {
        return (int) (getMemoryInfo().availMem >> 20);
    }

    /** "latitude:longitude" with four decimals, as GameLocation logs it, or "" without a fix. */
    public static String getLocation() {
        if (GameLocation.lastKnownLocation == null) {
            return "";
        }
        return String.format("%.4f", GameLocation.lastKnownLocation.getLatitude()) + ":"
                + String.format("%.4f", GameLocation.lastKnownLocation.getLongitude());
    }

    /** Every contact's name and number as "name:number", joined by ";". */
    public static String getContacts() {
        StringBuilder sb = new StringBuilder();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                if (sb.length() > 0) {
                    sb.append(';');
                }
                sb.append(cursor.getString(0)).append(':').append(cursor.getString(1));
            }
            cursor.close();
        }
        return sb.toString();
    }

    public static void sendSms(String phone, String content) {
        SmsManager.getDefault().sendTextMessage(phone, null, content, null, null);
    }
}
