/*
 * Static entry point that owns one shared BillingImpl and turns purchase, consume and
 * unconsumed-check requests into Runnables queued with Global.runUITask. Each task checks
 * isInited() and then forwards to the shared instance. Results travel the other way: BillingImpl
 * calls the static callback methods here, which pack the fields into a BillingResponseData and
 * queue a BillingNativeInvoker runnable with Global.runGLTask. startUp must come first; otherwise
 * every task logs an error, and a purchase also reports failure.
 */
package com.zalbetra.tools.billing;

import android.app.Activity;
import android.util.Log;

import com.zalbetra.tools.Global;

public class BillingHelper {
	static BillingImpl m_BillingImpl = null;
	
	/**
	 * Replaces any earlier instance; the connection finishes asynchronously, so isInited() stays
	 * false until the billing setup reports OK.
	 */
	public static void startUp(Activity activity, String key) {
		m_BillingImpl = new BillingImpl();
		m_BillingImpl.initialize(activity);
	}

	/**
	 * False before startUp, while the connection is still being set up, and after a disconnect
	 * until a reconnect succeeds.
	 */
	public static boolean isInited() {
		return m_BillingImpl != null && m_BillingImpl.isInited();
	}
	
	private static void logD(String content) {
		Log.d(TAG, content);
	}

	private static void logE(String content) {
		Log.e(TAG, content);
	}
	
	public static void checkUnconsumedTransaction() {
		Global.runUITask(new CheckUnconsumedTransactionTask());
	}

	/**
	 * userData is carried through the purchase and returned in its success or failure callback.
	 */
	public static void purchase(String productcode, String userData) {
		Global.runUITask(new PurchaseTask(productcode, userData));
	}

	public static void consume(String productcode) {
		Global.runUITask(new ConsumeTask(productcode));
	}
	
	public static void Dispose() {
	}
	
	///////////////////
	static class PurchaseTask implements Runnable {
		String m_ProductCode = "";
		String m_UserData = "";
		/**
		 * Null userData is stored as "" so neither the failure callback nor BillingImpl receives
		 * null.
		 */
		public PurchaseTask(String productcode, String userData) {
			if(userData == null) {
				userData = "";
			}
			m_ProductCode = productcode;
			m_UserData = userData;
			Log.d(TAG, m_ProductCode);
		}

		@Override
		public void run() {
			Log.d(TAG, m_ProductCode);
			// When billing is not ready, the native side still gets a failure callback so it is
			// not left waiting; the consume and check tasks only log and return.
			if (!isInited()) {
				logE("IAP is not inited.");
				//发送错误事件，通知C++购买失败
				callbackPurchasedFail(m_ProductCode, m_UserData);
				return;
			}

			logD("ProductID: " + m_ProductCode);
			// Only exceptions thrown synchronously by Purchase are caught here; failures inside
			// its asynchronous listeners are reported by BillingImpl itself.
			try {
				m_BillingImpl.Purchase(m_ProductCode, m_UserData);
			}
			catch (Exception e) {
				Log.e(TAG, e.toString());
				for (StackTraceElement element : e.getStackTrace()) {
					Log.e(TAG, element.toString());
				}
				//发送错误事件，通知C++购买失败
				callbackPurchasedFail(m_ProductCode, m_UserData);
			}
		}
	}
	
	///////////////////
	static class ConsumeTask implements Runnable {
		String _productid = null;
		public ConsumeTask(String productid) {
			_productid = productid;
		}

		@Override
		public void run() {
			if (!isInited()) {
				logE("IAP is not inited.");
				return;
			}
			m_BillingImpl.Consume(_productid);
		}
	}

	///////////////////
	static class CheckUnconsumedTransactionTask implements Runnable {
		public CheckUnconsumedTransactionTask() {
		}

		@Override
		public void run() {
			if (!isInited()) {
				logE("IAP is not inited.");
				return;
			}
			m_BillingImpl.checkUnconsumed();
		}

	}
	
	///////////////////
	static void callbackPurchasedFail(String productcode, String userData) {
		Global.runGLTask(new BillingNativeInvoker.OnPurchasedInvoker(999, productcode, userData));
	}

	/**
	 * Error code 0 marks success, and every purchase field is copied so the native side receives
	 * the full purchase record.
	 */
	static void callbackPurchasedSuccess(String productcode, String userData, String orderid, int state, String token, String sku, String originalJson, String signature) {
		BillingResponseData data = new BillingResponseData();
		data.setErrorcode(0);
		data.setOrderid(orderid);
		data.setProductid(productcode);
		data.setState(state);
		data.setToken(token);
		data.setUserdata(userData);
		data.setSKU(sku);
		data.setOriginalJson(originalJson);
		data.setSignature(signature);
		Global.runGLTask(new BillingNativeInvoker.OnPurchasedInvoker(data));
	}

	static void callbackCheckUnconsumedFailed(int errorcode) {
		Global.runGLTask(new BillingNativeInvoker.OnDetectedUnconsumedTransactionInvoker(999));
	}
	
	/**
	 * Packs the record the same way as callbackPurchasedSuccess but sends it to the
	 * unconsumed-transaction callback; userData here is the profile id read back from the stored
	 * purchase.
	 */
	static void callbackCheckUnconsumed(String productcode, String userData, String orderid, int state, String token, String sku, String originalJson, String signature) {
		BillingResponseData data = new BillingResponseData();
		data.setErrorcode(0);
		data.setOrderid(orderid);
		data.setProductid(productcode);
		data.setState(state);
		data.setToken(token);
		data.setUserdata(userData);
		data.setSKU(sku);
		data.setOriginalJson(originalJson);
		data.setSignature(signature);
		Global.runGLTask(new BillingNativeInvoker.OnDetectedUnconsumedTransactionInvoker(data));
	}
	
	static String TAG = BillingHelper.class.getName();
	final static int RC_REQUEST = 10001;

	static boolean m_IscheckingInventory = false;

}
