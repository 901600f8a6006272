/*
 * Handles callbacks from the purchase SDK. The init result text is posted to `iapHandler` as
 * message 10000. A successful billing builds a description from the returned fields, grants the
 * reward chosen by `GameActivity.temp_payCode` and saves. A failed billing for pay code 1 returns
 * to the menu. Billing, query and unsubscribe each end by dismissing the activity's progress
 * dialog; results are only printed.
 */
package belsavia.riffraff_monkey;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private GameActivity context;
	private IAPHandler iapHandler;

	public IAPListener (Context context1, IAPHandler iapHandler) {
		// A context that is not a `GameActivity` makes this cast throw `ClassCastException`.
		this.context = (GameActivity) context1;
		this.iapHandler = iapHandler;
	}

	/**
	 * The four download/apply hooks do nothing.
	 */
	@Override
	public void onAfterApply() {

	}

	@Override
	public void onAfterDownload() {

	}

	@Override
	public void onBeforeApply() {

	}

	@Override
	public void onBeforeDownload() {

	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + Purchase.getReason(code);
		Message message = iapHandler.obtainMessage(10000);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);

		// These three result codes take the success path; any other code is reported as a failure
		// with `Purchase.getReason`.
		if (code == 102 || code == 104 || code == 1001) {

			// Each optional field is appended only when it is present and not blank.
			if (arg1 != null) {
				String temp = (String) arg1.get("LeftDay");
				if (temp != null && temp.trim().length() != 0) {
					result = result + "," + "剩余时间 ： " + temp;
				}

				temp = (String) arg1.get("OrderId");
				if (temp != null && temp.trim().length() != 0) {
					result = result + "," + "OrderID ： " + temp;

				}

				temp = (String) arg1.get("Paycode");
				if (temp != null && temp.trim().length() != 0) {
					result = result + "," + "Paycode:" + temp;

				}

				temp = (String) arg1.get("TradeID");
				if (temp != null && temp.trim().length() != 0) {
					result = result + "," + "tradeID:" + temp;

				}

				temp = (String) arg1.get("OrderType");
				if (temp != null && temp.trim().length() != 0) {
					result = result + "," + "ORDERTYPE:" + temp;

				}
			}
			// Code 1 clears the demo flag. Code 2 is a one-time gift guarded by `isPayNewGift`.
			// Codes 3–15 add `payNumber[code-2]`, so code 5 adds `payNumber[3]`. An unlisted code
			// grants nothing but still saves.
			switch (GameActivity.temp_payCode) {
			case 1:
				if (GameCanvas.isdemo)
					GameCanvas.isdemo = false;
				break;
			case 2:
				if (!GameActivity.isPayNewGift) {
					GameActivity.isPayNewGift = true;
					Engine.gold += GameActivity.payNumber[0];
				}

				break;

			case 3:
				Engine.gold += GameActivity.payNumber[1];
				break;

			case 4:
				Engine.gold += GameActivity.payNumber[2];
				break;

			case 5:
				Engine.gold += GameActivity.payNumber[3];
				break;

			case 6:
				Engine.gold += GameActivity.payNumber[4];
				break;

			case 7:
				Engine.gold += GameActivity.payNumber[5];
				break;

			case 8:
				Engine.gold += GameActivity.payNumber[6];
				break;

			case 9:
				Engine.gold += GameActivity.payNumber[7];
				break;

			case 10:
				Engine.gold += GameActivity.payNumber[8];
				break;

			case 11:
				Engine.gold += GameActivity.payNumber[9];
				break;

			case 12:
				Engine.gold += GameActivity.payNumber[10];
				break;

			case 13:
				Engine.gold += GameActivity.payNumber[11];
				break;

			case 14:
				Engine.gold += GameActivity.payNumber[12];
				break;

			case 15:
				Engine.gold += GameActivity.payNumber[13];
				break;
			}
			// Persists the new gold and flags.
			GameCanvas.saveRMS();
		} else {
			switch (GameActivity.temp_payCode) {
			case 1:
				GameCanvas.setST(GameCanvas.ST_MENU);
				break;
			}
			result = "订购结果：" + Purchase.getReason(code);
		}
		context.dismissProgressDialog();

		System.out.println(result);
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";

		// Only 101 counts as already purchased.
		if (code != 101) {
			result = "查询结果：" + Purchase.getReason(code);
		} else {

			String temp = (String) arg1.get("LeftDay");
			if (temp != null && temp.trim().length() != 0) {
				result = result + "," + "剩余时间 ： " + temp;
			}

			temp = (String) arg1.get("OrderId");
			if (temp != null && temp.trim().length() != 0) {
				result = result + "," + "OrderID ： " + temp;

			}
			temp = (String) arg1.get("Paycode");
			if (temp != null && temp.trim().length() != 0) {
				result = result + "," + "Paycode:" + temp;

			}
		}
		System.out.println(result);
		context.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
		context.dismissProgressDialog();
	}

}
