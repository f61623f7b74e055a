package com.lanrodex.lib.onlineparam;

/**
 * 在线参数的回调
 */
public interface CallbackListener {
    /** The answer's body, or "连接失败" when the request failed. */
    void onResult(String str);

    void onResultGJorMM(String str);
}
