/*
 * Routes in-game purchases to one of three billing SDKs, picked once from the subscriber-ID
 * prefix, and reports each outcome to the inherited callback as 1 for success or 0 otherwise,
 * together with a signer string. The single instance is built from an Activity context. It loads
 * two charge-point property files from assets, sets the static type, binds a main-looper handler
 * and initializes GameInterface. pay() posts to the main thread, stores no+price in the shared
 * signer, and dispatches by type. Each SDK's result handler then calls callback.over and shows a
 * toast.
 */
package com.vellafen.bravepiglet.um;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.vellafen.pig.forgame.shouyoutianxia.R;
import com.unicom.dcLoader.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ForgameDataCalculate extends DataCalculate {
	/**
	 * Shared static routing key for pay: 0, 1 or 2, written only by getProvidersName.
	 */
	public static int type = 0; // 短信计费类型
	/**
	 * Holds no+price of the most recent pay call. payCallback reads it when a result arrives, so a
	 * later pay call changes what an earlier pending result reports.
	 */
	private String signer;
	private Handler handler;
	/**
	 * Values are comma-separated: payEgame uses field 0 as toolsAlias and field 1 as toolsDesc.
	 */
	Properties egameConfig; // 电信计费点配置
	/**
	 * Maps productId to a comma-separated value whose first field is the charge code sent to the
	 * MM and WO Store SDKs.
	 */
	Properties chargeConfig; // 计费点配置

	private static ForgameDataCalculate _instance;

	/**
	 * Lazily builds the single instance; the context passed on later calls is ignored.
	 */
	public static synchronized ForgameDataCalculate dgetInstance(Context context) {
		if (_instance == null) {
			_instance = new ForgameDataCalculate(context);
		}
		return _instance;
	}

	private ForgameDataCalculate(Context context) {
		mContext = context;
		initChargeConfig(context);
		// Must run before any pay call so that type routes to the right SDK; the returned value is
		// discarded here.
		getProvidersName(context);
		handler = new Handler(Looper.getMainLooper());
		// 初始化游戏
		GameInterface.initializeApp((Activity) context);
	}

	// 加载计费点配置
	private void initChargeConfig(Context context) {
		// If chargeConfig.properties fails to open or load, the second file is never read and
		// egameConfig stays null. Each stream is closed in its own try, so one close failure does
		// not skip the other.
		InputStream is = null;
		InputStream egameIs = null;
		try {
			is = context.getAssets().open("chargeConfig.properties");
			chargeConfig = new Properties();
			chargeConfig.load(is);

			egameIs = context.getAssets().open("egameConfig.properties");
			egameConfig = new Properties();
			egameConfig.load(egameIs);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (egameIs != null)
				try {
					egameIs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	public void gameExit() {
		try {
			((Activity) mContext).finish();
			// finish() alone leaves the process running; System.exit(0) ends it.
			System.exit(0);
		} catch (Exception e) {
			System.out.println("exit erro");
		}
	}

	/**
	 * 在主线程按运营商类型发起支付
	 */
	public synchronized void pay(String name, final String no,
			final String smid, final String price, String extra,
			final String productId) {
		// The handler is bound to the main looper, so SDK calls run on the UI thread whichever
		// thread calls pay.
		handler.post(new Runnable() {
			public void run() {
				signer = no + price;

				// Example: a clock value of 123 ms gives the order ID 00000000000123.
				String orderID = "00000000000" + System.currentTimeMillis();

				// These are separate ifs, but type holds one value, so at most one branch runs. A
				// value outside 0–2 starts no payment.
				if (type == 0)
					payMMarket(productId);
				if (type == 1)
					payWostore(productId, orderID);
				if (type == 2)
					payEgame(no, price, productId);
			}
		});
	}

	// defines payment flow using MM Billing SDK
	private void payMMarket(String productId) {

		// Example: the value "A1, x" splits to "A1", which becomes the billing index. The result
		// arrives through payCallback.
		GameInterface.doBilling(mContext, true, true, chargeConfig
				.getProperty(productId).trim().split(",")[0], null, payCallback);
	}

	// defines payment flow using Unicom WO Store SDK
	private void payWostore(String productId, String orderID) {

		PayListener listener = new PayListener();
		// Each WO Store payment gets its own listener holding that call's signer and order ID, so
		// a later pay call cannot change what it reports.
		listener.setSigner(signer, orderID);

		Utils.getInstances().pay(mContext, chargeConfig.getProperty(productId).trim().split(",")[0], 
				orderID, listener);
	}

	private void payEgame(final String no, final String price,
			final String productId) {
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put("toolsAlias", egameConfig.getProperty(productId).trim().split(",")[0]);
		payParams.put("toolsDesc", egameConfig.getProperty(productId).trim().split(",")[1]);

		EgamePay.pay(mContext, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				// no and price are captured per call, so this result reports the request that
				// started it, not the shared signer.
				callback.over(1, no + price);
				Toast.makeText(mContext, mContext.getString(R.string.pay_ok),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				callback.over(0, no + price);
				Toast.makeText(
						mContext,
						mContext.getString(R.string.pay_fail) + ":" + errorInt,
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void payCancel(Map<String, String> params) {
				callback.over(0, no + price);
				Toast.makeText(mContext, mContext.getString(R.string.pay_cancel),
						Toast.LENGTH_SHORT).show();
			}

		});
	}

	// defines payment request result handler
	GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
		@Override
		public void onResult(int resultCode, String billingIndex, Object obj) {
			// Code 1 is success; 2 and every other code report failure with the same toast.
			// callback.over runs on the GL thread and the toast runs on the UI thread.
			switch (resultCode) {
			case 1:
				Cocos2dxHelper.runOnGLThread(new CallbackRunnable(1, signer));
				((Activity) mContext).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mContext, mContext.getString(R.string.pay_ok),
								Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case 2:
				Cocos2dxHelper.runOnGLThread(new CallbackRunnable(0, signer));
				((Activity) mContext).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mContext, mContext.getString(R.string.pay_fail),
								Toast.LENGTH_SHORT).show();
					}
				});
				break;
			default:
				Cocos2dxHelper.runOnGLThread(new CallbackRunnable(0, signer));
				((Activity) mContext).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(mContext, mContext.getString(R.string.pay_fail),
								Toast.LENGTH_SHORT).show();
					}
				});
				break;
			}
		}
	};

	/**
	 * 监听联通计费结果
	 */
	private class PayListener implements Utils.UnipayPayResultListener {

		private String signer;
		private String orderId;
		
		public void setSigner(String signer, String orderId) {
			this.signer = signer;
			this.orderId = orderId;
		}

		@Override
		public void PayResult(String paycode, int resultCode, int flag,
				String desc) {
			// 1 is success, 3 is a cancel, and 2 or any other code is a failure with desc appended
			// to the toast.
			switch (resultCode) {
			case 1:
				callback.over(1, signer);
				break;
			case 2:
				callback.over(0, signer);
				Toast.makeText(mContext,
						mContext.getString(R.string.pay_fail) + ":" + desc,
						Toast.LENGTH_SHORT).show();
				break;
			case 3:
				callback.over(0, signer);
				Toast.makeText(mContext,
						mContext.getString(R.string.pay_cancel),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				callback.over(0, signer);
				Toast.makeText(mContext,
						mContext.getString(R.string.pay_fail) + ":" + desc,
						Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * Carries a result tag and signer onto the GL thread, logs the thread name, then calls
	 * callback.over.
	 */
	public class CallbackRunnable implements Runnable {
		private int tag;
		private String signer;

		public CallbackRunnable(int tag, String signer) {
			this.tag = tag;
			this.signer = signer;
		}

		@Override
		public void run() {
			System.out.println(Thread.currentThread().getName() + ":" + tag
					+ "," + signer);
			callback.over(tag, signer);
		}
	}

	public int getProvidersName(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		try {
			// 46000 or 46002 give type 0, 46001 gives 1, 46003 gives 2, and anything else gives 0.
			// If reading or testing the ID throws, for example on a null ID, type keeps its prior
			// value.
			String IMSI = telephonyManager.getSubscriberId();
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				type = 0;
			} else if (IMSI.startsWith("46001")) {
				type = 1;
			} else if (IMSI.startsWith("46003")) {
				type = 2;
			} else {
				type = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}
}
