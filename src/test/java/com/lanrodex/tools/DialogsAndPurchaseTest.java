package com.lanrodex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;

import cn.egame.terminal.paysdk.EgamePay;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogsAndPurchaseTest extends GameTest {
    @After
    public void unpaid() {
        EgamePay.setPaid(false);
    }

    private static AlertDialog dialog() {
        idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void purchaseFailsUnpaidAndSucceedsPaid() {
        start();
        GameNative.order(3, 600, 0);
        idle();
        assertEquals(Collections.singletonList("androidToJs.oderFinish(3,0);"), js());
        assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        EgamePay.setPaid(true);
        GameNative.order(3, 600, 0);
        idle();
        assertEquals("androidToJs.oderFinish(3,1);", js().get(1));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledPurchaseFailsAndEveryFailureCodeToasts() {
        start();
        GameNative.order(5, 100, 0);
        GameNative.mListener.payCancel(null);
        idle();
        assertTrue(js().contains("androidToJs.oderFinish(5,0);"));
        for (int code : new int[]{GameHandler.UC_PAY_FAIL, GameHandler.PAY_FAIL, GameHandler.BUY_FAIL}) {
            ShadowToast.reset();
            GameNative.handler.sendMessage(Message.obtain(GameNative.handler, code, ""));
            idle();
            assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void cdkIsLowercasedBlankIsDroppedAndCancelIsTold() {
        start();
        GameNative.showCdkEdit();
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText("AbC123");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        GameNative.showCdkEdit();
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        GameNative.showCdkEdit();
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(java.util.Arrays.asList("androidToJs.CDKOKCallback(\"abc123\")", "androidToJs.CDKCanelCallback(0)"), js());
    }

    @Test
    public void cdkIsEscapedForTheScripts() {
        start();
        GameNative.CdkOKCallback("a\"b\\c'd\ne\u0001");
        assertEquals("androidToJs.CDKOKCallback(\"a\\\"b\\\\c\\'d\\ne\\u0001\")", js().get(0));
    }

    @Test
    public void exitThroughEgameCanBeCancelled() {
        start();
        GameNative.willExit();
        AlertDialog dialog = dialog();
        assertEquals("是否退出游戏", shadowOf(dialog).getMessage());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitDialogCancelIsTold() {
        start();
        GameNative.handler.showExitDialog("是否退出游戏");
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.singletonList("androidToJs.ExitCallBack(\"0\")"), js());
    }

    @Test
    public void gpsDialogOpensLocationSettings() {
        start();
        GameNative.handler.sendMessage(Message.obtain(GameNative.handler, GameHandler.DIALOG_OPEN_GPS, ""));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void updateDialogShowsBothButtonsAndTellsTheAnswer() {
        start();
        GameNative.showUpdateApkDialog();
        AlertDialog dialog = dialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        GameNative.showUpdateApkDialog();
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(java.util.Arrays.asList("UpdateManager.updateScene.updateLayer.updateApkCallback(1);",
                "UpdateManager.updateScene.updateLayer.updateApkCallback(0);"), js());
    }

    @Test
    public void moreGameReachesEgame() {
        start();
        GameNative.moreGame();
        assertTrue(logs("EgamePay").contains("moreGame"));
    }
}
