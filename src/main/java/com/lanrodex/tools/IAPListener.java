package com.lanrodex.tools;

import android.app.Activity;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

/**
 * 爱游戏支付: starts Egame purchases on the handler's thread and tells the scripts how they ended.
 */
public class IAPListener implements EgamePayListener {
    private final Activity context;
    private final GameHandler handler;
    // 当前订单
    private int payIndex;
    private int price;

    public IAPListener(Activity context, GameHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void DXInit() {
        EgamePay.init(context);
    }

    /**
     * Keeps the order and posts it as BUY_ORDER, whose text is the pay index used as the item alias.
     */
    public void order(int payIndex, int price) {
        this.payIndex = payIndex;
        this.price = price;
        handler.sendMessage(Message.obtain(handler, GameHandler.BUY_ORDER, String.valueOf(payIndex)));
    }

    public void sendOrder(String text) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("toolsAlias", text);
        params.put("toolsPrice", String.valueOf(price));
        EgamePay.pay(context, params, this);
    }

    private void finish(int result, int what) {
        GameNative.oderFinish(payIndex, result);
        handler.sendMessage(Message.obtain(handler, what, ""));
    }

    @Override
    public void paySuccess(Map<String, String> params) {
        finish(1, GameHandler.BUY_OK);
    }

    @Override
    public void payFailed(Map<String, String> params, int errorCode) {
        finish(0, GameHandler.PAY_FAIL);
    }

    @Override
    public void payCancel(Map<String, String> params) {
        finish(0, GameHandler.BUY_FAIL);
    }
}
