package com.lanrodex.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 处理各种弹框等消息
 */
public class GameHandler extends Handler {
	/**
	 * Runs dialogs, toasts, orders and exit requests on the looper of the thread that created this
	 * handler, so other threads can trigger UI work by posting messages.
	 */
	public static final String TAG = "cocos2d-x debug info";

	// 异常状态的消息
	public static final int UC_PAY_FAIL = 2;// UC支付失败
	public static final int PAY_FAIL = 4; // 支付失败
	public static final int BUY_FAIL = 20; // 购买失败
	public static final int BUY_OK=30;//购买成功
	public static final int EXITGAME = 10;// 退出游戏的消息
	/**
	 * This is static, so every new GameHandler replaces the activity used by all dialogs and
	 * toasts.
	 */
	public static Activity context;

	public static final int DIALOG_OPEN_GPS = 0;// 打开GPS对话框
	public static final int DIALOG_EDIT_CDK = 1;// 输入CDK

	public static final int BUY_ORDER = 3; // 下单
	public static final int APK_UPDATE = 5;// 更新apk对话框
	
	public GameHandler(Activity ct) {
		super();
		context = ct;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int type = msg.what;
		// Every msg.obj must be a String or null. The senders in GameNative pass "" when a message
		// has no text.
		String text = (String) msg.obj;

		// The message codes must stay distinct, because a repeated value would be a duplicate case
		// label and fail to compile.
		switch (type) {
		// 弹出打开GPS的对话框
		case DIALOG_OPEN_GPS: {
			showOpenGpsDialog();
		}
			break;
		//输入CDK对话框
		case DIALOG_EDIT_CDK: {
			showCdkeyDialog();
		}
			break;
		//升级apk对话框
		case APK_UPDATE:
		{
			showUpdateApkDialog();
		}
		break;
		//支付
		case BUY_ORDER: {
			// GameNative.setContext must have run first, since it creates mListener.
			GameNative.mListener.sendOrder(text);
		}
			break;
		// All three failure codes show the same toast, and the text is not displayed.
		case UC_PAY_FAIL: {
			buyFail(text);
		}
			break;
		case PAY_FAIL: {
			buyFail(text);
		}
			break;
		case BUY_FAIL: {
			buyFail(text);
		}
			break;
		case BUY_OK:
		{
			buyOk(text);
		}
		break;
		case EXITGAME: {
			// The text posted with EXITGAME is not shown here. Confirmation is left to the
			// EgamePay exit flow.
			GameNative.exitGame();
		}
		break;
		default: {
		}
		}
	}

	/**
	 * 退出对话框
	 * 
	 * @param msg
	 */
	public void showExitDialog(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");

		if (msg == null) {
			msg = "Undefined error";
		}
		builder.setMessage(msg);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// 1 means confirm, and GameNative.exitCallBack then ends the process. 0 means
				// cancel.
				GameNative.exitCallBack(1);
				dialog.dismiss();
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameNative.exitCallBack(0);
				dialog.dismiss();
			}
		});

		builder.create().show();
	}

	/**
	 * 提示打开gps对话框
	 */
	public void showOpenGpsDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("请打开GPS");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * 弹出输入CDK对话框
	 */
	public void showCdkeyDialog() {
		final EditText inputServer = new EditText(context);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		inputServer.setFocusable(true);
		builder.setMessage("请输入您的兑换码");
		builder.setView(inputServer);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				String str;
				str = inputServer.getText().toString();
				// Blank input sends nothing, and no cancel callback is sent either. The code is
				// lowercased before it is passed on.
				if (!str.isEmpty()) {
					GameNative.CdkOKCallback(str.toLowerCase());
				}
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				GameNative.CdkCanelCallBack();
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * 提示购买成功
	 */
	private void buyOk(String text) {
		Toast.makeText(context, "购买成功", Toast.LENGTH_LONG).show();
	}

	/**
	 * 提示购买失败
	 */
	public void buyFail(String text) {
		Toast.makeText(context, "购买失败", Toast.LENGTH_LONG).show();
	}

	/**
	 * 弹出升级apk对话框
	 */
	public void showUpdateApkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("");
		builder.setMessage("");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();	
				GameNative.updateApkCallback(1);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				GameNative.updateApkCallback(0);
			}
		});

		builder.create().show();
	}
}
