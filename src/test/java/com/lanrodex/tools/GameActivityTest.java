package com.lanrodex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class GameActivityTest extends GameTest {
    @Test
    public void startSetsBridgeGoingWithManifestAndSimValues() {
        shadowOf(telephony()).setSubscriberId("460011234567890");
        start();
        assertEquals("lanrodex", GameNative.getCurChannel());
        assertEquals("2026-08-01", GameNative.getPackDate());
        assertEquals("lanrodex game", GameNative.getGameName());
        assertEquals(3, GameNative.getVersionCode());
        assertEquals("1.0.3", GameNative.getVersionName());
        assertEquals(GameNative.PAYTYPE_LIANTONG, GameNative.getPayType());
        assertTrue(logs("Umeng").contains("init"));
    }

    @Test
    public void analyticsCallsReachUmengWithTheirValues() {
        start();
        GameTools.clickAgentOnEvent("open", "shop");
        GameTools.clickAgentStartLevel("1");
        GameTools.clickAgentFailLevel("2");
        GameTools.clickAgentFinishLevel("3");
        GameTools.clickAgentGamePay(6, 60, 2);
        GameTools.clickAgentGamePay2(6, 7, 1, 6, 2);
        GameTools.clickAgentGameBuy("sword", 2, 3);
        GameTools.clickAgentGameUse("potion", 1, 2);
        assertEquals(java.util.Arrays.asList("init", "onResume", "onEvent open shop", "startLevel 1", "failLevel 2",
                "finishLevel 3", "pay 6.0 60.0 2", "pay 6.0 7 1 6.0 2", "buy sword 2 3.0", "use potion 1 2.0"),
                logs("Umeng"));
    }

    @Test
    public void payTypeFollowsImsiPrefixThenSimOperator() {
        // An IMSI prefix wins over the operator.
        shadowOf(telephony()).setSubscriberId("460031234567890");
        shadowOf(telephony()).setSimOperator("46000");
        start();
        assertEquals(GameNative.PAYTYPE_DIANXIN, GameNative.getPayType());
        // An IMSI that matches no prefix hands over to the operator.
        shadowOf(telephony()).setSubscriberId("310260000000000");
        GameNative.setContext(activity);
        assertEquals(GameNative.PAYTYPE_HEGAME, GameNative.getPayType());
        // Neither matches.
        shadowOf(telephony()).setSimOperator("31026");
        GameNative.setContext(activity);
        assertEquals(-1, GameNative.getPayType());
        // Without an IMSI the operator is not asked.
        GameNative.payType = 0;
        shadowOf(telephony()).setSubscriberId(null);
        shadowOf(telephony()).setSimOperator("46001");
        GameNative.setContext(activity);
        assertEquals(0, GameNative.getPayType());
    }
}
