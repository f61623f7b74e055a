package com.lanrodex.tools;

import android.app.Activity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

/**
 * 统计工具
 */
public class GameTools {

	/**
	 * setContext must run first, because every other call uses this shared activity.
	 */
	public static Activity context = null;
	public static String gameid="123456";
	public static void setContext(Activity ct){
		context = ct;
		
		// Analytics is initialised on each setContext. onResume and onPause are meant to follow
		// the activity's own lifecycle calls.
		UMGameAgent.init(context);
	}
	public static void onResume(){
		UMGameAgent.onResume(context);
	}
	
	public static void onPause(){
		UMGameAgent.onPause(context);
	}
	
	public static void onDestory(){
	}
	
	public static void TDsetResVerName(String ResVerName){
	}

	public static void TDOnEvent(String event_id, String label ){
	}
	
	public static void clickAgentOnEvent(String event_id, String label ){
		// The event id and label are forwarded exactly as given.
		Log.d(GameNative.TAG, "event_id=" + event_id + ", label=" + label);
		//友盟计数
		MobclickAgent.onEvent(context, event_id, label);
	}


	public static void clickAgentStartLevel(String _level){
		Log.d("cocos2d-x debug info", "UMGameAgent.startLevel,level=" + _level);
		UMGameAgent.startLevel(_level);
	}

	public static void  clickAgentFailLevel(String _level){
		Log.d("cocos2d-x debug info", "UMGameAgent.failLevel,level=" + _level);
		
		UMGameAgent.failLevel(_level);
	}

	public static void clickAgentFinishLevel(String _level){
		Log.d("cocos2d-x debug info", "UMGameAgent.finishLevel,level=" + _level);
		
		UMGameAgent.finishLevel (_level);
	}
	
	
    public static void clickAgentGamePay(float money,float coin , int source ){
    	Log.d("cocos2d-x debug info", "UMGameAgent.GamePay=" + money + ",coin==" +coin+",source=="+source);
    	
    	// money, coin and source are passed through unchanged.
    	UMGameAgent.pay(money,coin,source );

    }

	public static void clickAgentGamePay2(float money, int item, int number, float price, int source ){
		Log.d("cocos2d-x debug info", "UMGameAgent.GamePay=" + money + ",item==" +item+ ",number==" +number +",source=="+source);

		// The item number is sent as text, so item 7 is reported as "7".
		UMGameAgent.pay(money,""+item,number,price, source );

	}


	public static void clickAgentGameBuy(String itemname, int number, float price){
		Log.d("cocos2d-x debug info", "UMGameAgent.GameBuy=" + itemname + ",bnum==" +number+",price=="+price);
		
		UMGameAgent.buy (itemname,number,price);

	}

	public static void clickAgentGameUse(String itemname, int number, float price){
		Log.d("cocos2d-x debug info", "UMGameAgent.GameBuy=" + itemname + ",bnum==" +number+",price=="+price);
		
		UMGameAgent.use (itemname,number,price);

	}

	public static void clickResVer(String resver) {
		}

}
