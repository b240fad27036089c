/*
 * Runnables that carry a BillingResponseData into native code. OnPurchasedInvoker delivers
 * purchase results, and OnDetectedUnconsumedTransactionInvoker delivers purchases found still
 * owned. BillingHelper builds them and queues them with Global.runGLTask, so the native methods
 * run from that queue rather than from the billing listener's thread.
 */
package com.zalbetra.tools.billing;

public class BillingNativeInvoker {
	private static native void onPurchased(BillingResponseData data);

	private static native void onDetectedUnconsumedTransaction(BillingResponseData data);
	
	///////////////////
	public static class OnPurchasedInvoker implements Runnable {
		BillingResponseData m_Data = null;
		public OnPurchasedInvoker(BillingResponseData data) {
			m_Data = data;
		}
		
		/**
		 * Builds an error record; fields not set here keep the BillingResponseData defaults.
		 */
		public OnPurchasedInvoker(int errorcode, String productcode, String userData) {
			m_Data = new BillingResponseData();
			m_Data.setProductid(productcode);
			m_Data.setErrorcode(errorcode);
			m_Data.setUserdata(userData);
		}
		
		@Override
		public void run() {
			BillingNativeInvoker.onPurchased(m_Data);
		}
		
	}
	

	///////////////////
	public static class OnDetectedUnconsumedTransactionInvoker implements Runnable {
		BillingResponseData m_Data = null;
		public OnDetectedUnconsumedTransactionInvoker(BillingResponseData data) {
			m_Data = data;
		}
		
		public OnDetectedUnconsumedTransactionInvoker(int errorcode) {
			m_Data = new BillingResponseData();
			m_Data.setErrorcode(errorcode);
		}

		@Override
		public void run() {
			BillingNativeInvoker.onDetectedUnconsumedTransaction(m_Data);
		}
		
	}

}
