/*
 * Each call only writes an Info log line and ignores any context passed; unlike Umeng's agent, it
 * neither records nor sends data.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng game analytics: the service is not rebuilt here, each report is logged as "Umeng". */
public class UMGameAgent {
    private static void report(String what) {
        Log.i("Umeng", what);
    }

    public static void init(Context context) {
        report("init");
    }

    public static void onResume(Context context) {
        report("onResume");
    }

    public static void onPause(Context context) {
        report("onPause");
    }

    public static void startLevel(String level) {
        report("startLevel " + level);
    }

    public static void failLevel(String level) {
        report("failLevel " + level);
    }

    public static void finishLevel(String level) {
        report("finishLevel " + level);
    }

    public static void pay(double money, double coin, int source) {
        report("pay " + money + " " + coin + " " + source);
    }

    public static void pay(double money, String item, int number, double price, int source) {
        report("pay " + money + " " + item + " " + number + " " + price + " " + source);
    }

    public static void buy(String item, int number, double price) {
        report("buy " + item + " " + number + " " + price);
    }

    public static void use(String item, int number, double price) {
        report("use " + item + " " + number + " " + price);
    }
}
