/*
 * Stand-in for the carrier billing SDK (the real SDK and its billing server can't be had here).
 * It keeps the members the game calls; init reports success, and every order is answered as not
 * paid, so nothing is ever bought through it. See README.md.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_NOT_PAID = 401;

	private static Purchase instance;

	protected Purchase() {
	}

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	/** No billing service stands behind this stand-in: the order is never paid. */
	public void order(Context context, String payCode, OnPurchaseListener listener) {
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", payCode);
		listener.onBillingFinish(ORDER_NOT_PAID, info);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_NOT_PAID:
			return "未付款：计费服务不可用";
		default:
			return "未知结果(" + code + ")";
		}
	}
}
