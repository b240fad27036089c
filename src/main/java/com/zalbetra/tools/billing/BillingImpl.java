/*
 * Wraps a Google Play BillingClient to connect, buy one-time in-app products, consume them, and
 * report purchases still owned. initialize starts the connection, and its listener sets m_Inited,
 * retrying after a disconnect. Purchase stores the product and user data in fields, looks up the
 * SKU details and launches the purchase flow. The outcome arrives later in onPurchasesUpdated,
 * which uses those fields to match and report. All results go to BillingHelper's static callbacks.
 * LOCK guards the ready flag and client reference read by isInited(), and a new Purchase call
 * overwrites the stored request.
 */
package com.zalbetra.tools.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.zalbetra.tools.Global;

import java.util.ArrayList;
import java.util.List;

public class BillingImpl implements PurchasesUpdatedListener {
	private BillingClient m_BillingClient = null;
	private boolean m_Inited = false;
	private String m_ProductCode = "";
	private String m_UserData = "";
	private Activity m_Activity = null;
	private String m_RandomAccountId;
	
	/**
	 * Counts consecutive disconnects since the last successful setup.
	 */
	private int m_RetryCount = 0;

	private final Object LOCK = new Object();

	public void initialize(Activity activity) {
		m_Activity = activity;
		// Math.random() lies in [0,1), so the sum lies in [100000000000, 1000000000000) and its
		// floor always has 12 digits; for example 0.5 gives 450000000000 + 100000000000 =
		// 550000000000.
		m_RandomAccountId = String.valueOf((long)Math.floor((Math.random() * 900000000000L + 100000000000L)));
		try {
			// Registering this object as the listener routes every purchase-flow outcome to
			// onPurchasesUpdated.
			m_BillingClient = BillingClient.newBuilder(m_Activity).enablePendingPurchases().setListener(this).build();
			m_BillingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					// A non-OK setup result leaves m_Inited false and starts no retry here; only a
					// disconnect schedules a reconnect.
					if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK) {
						synchronized (LOCK) {
							m_Inited = true;
							m_RetryCount = 0;
						}
					}
				}

				@Override
				public void onBillingServiceDisconnected() {
					synchronized (LOCK) {
						m_Inited = false;
					}

					// Post-increment lets counts 0 to 3 pass, so at most four reconnects follow
					// consecutive disconnects until a setup succeeds and resets the count. The
					// reconnect is queued on the UI queue with delay 500, then moved to the GL
					// queue, where initialize builds a new client and a new account id.
					if(m_RetryCount++ < 4) {
						Global.runUITask(new Runnable() {
							@Override
							public void run() {
								Global.runGLTask(new Runnable() {
									@Override
									public void run() {
										initialize(m_Activity);
									}
								});
							}
						}, 500);
					}
				}
			});
		}
		catch(Exception e) {
			// If building or connecting throws, the client is dropped so that isInited() reports
			// false.
			synchronized (LOCK) {
				m_Inited = false;
				m_BillingClient = null;
			}
		}
	}

	public boolean isInited() {
		synchronized (LOCK) {
			return m_Inited && m_BillingClient != null;
		}
	}

	public void Purchase(String productcode, String userData) {
		if(userData == null) {
			userData = "";
		}
		// Stored before the asynchronous lookup because onPurchasesUpdated and the failure
		// callbacks read these fields later.
		m_ProductCode = productcode;
		m_UserData = userData;
		if(isInited()) {
			List<String> skuList = new ArrayList<>();
			skuList.add(productcode);
			SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
			// Looks up only this one product, as an in-app item rather than a subscription.
			params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
			m_BillingClient.querySkuDetailsAsync(params.build(),
					new SkuDetailsResponseListener() {
						@Override
						public void onSkuDetailsResponse(BillingResult p_BillingResult, List<SkuDetails> p_SkuDetailsList) {
							// A non-OK result, a null or empty list, or a failed launch all fall
							// through to the failure callback; after a successful launch the
							// outcome arrives in onPurchasesUpdated.
							if(p_BillingResult.getResponseCode() == BillingResponseCode.OK && p_SkuDetailsList != null && !p_SkuDetailsList.isEmpty()) {
								SkuDetails p_SkuDetails = p_SkuDetailsList.get(0);
								BillingFlowParams p_BillingFlowParams = BillingFlowParams
										.newBuilder()
										.setSkuDetails(p_SkuDetails)
										.setObfuscatedAccountId(m_RandomAccountId)
										.setObfuscatedProfileId(m_UserData)
										.build();
								BillingResult p_LaunchBillingFlowResult = m_BillingClient.launchBillingFlow(Global.getMainActivity(), p_BillingFlowParams);
								if(p_LaunchBillingFlowResult.getResponseCode() == BillingResponseCode.OK) {
									return;
								}
							}
							BillingHelper.callbackPurchasedFail(m_ProductCode, m_UserData);
						}
					});
		}
		else {
			BillingHelper.callbackPurchasedFail(m_ProductCode, m_UserData);
		}
	}

	public void Consume(String productcode) {
		// Does nothing when billing is not ready, and no result is sent back in either case.
		if(!isInited()) return;
		m_BillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
				new PurchasesResponseListener() {
					@Override
					public void onQueryPurchasesResponse(BillingResult p_Result, List<Purchase> p_PurchaseList) {
						if(p_Result.getResponseCode() == BillingResponseCode.OK) {
							for(Purchase p_Purchase : p_PurchaseList) {
								// Only the first PURCHASED entry containing the product is
								// consumed; pending entries are skipped.
								if(p_Purchase.getSkus().contains(productcode) && p_Purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
									ConsumeParams consumeParams =
											ConsumeParams.newBuilder()
													.setPurchaseToken(p_Purchase.getPurchaseToken())
													.build();

									ConsumeResponseListener listener = new ConsumeResponseListener() {
										@Override
										public void onConsumeResponse(BillingResult p_ConsumeResult, String outToken) {
											p_ConsumeResult.getResponseCode();
										}
									};

									m_BillingClient.consumeAsync(consumeParams, listener);

									break;
								}
							}
						}
					}
				}
		);
	}

	public void checkUnconsumed() {
		if(!isInited()) return;
		m_BillingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP,
				new PurchasesResponseListener() {
					@Override
					public void onQueryPurchasesResponse(BillingResult p_Result, List<Purchase> p_PurchaseList) {
						if(p_Result.getResponseCode() == BillingResponseCode.OK) {
							for(Purchase p_Purchase : p_PurchaseList) {
								// Each call reports at most one purchase, the first PURCHASED
								// entry in the list; pending entries are skipped.
								if(p_Purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
									// Falls back to "" when the account identifiers or profile id
									// are missing or empty.
									String profileId = (p_Purchase.getAccountIdentifiers() != null && p_Purchase.getAccountIdentifiers().getObfuscatedProfileId() != null && p_Purchase.getAccountIdentifiers().getObfuscatedProfileId().length() > 0) ? p_Purchase.getAccountIdentifiers().getObfuscatedProfileId() : "";
									// The first SKU of the purchase is used as both the product
									// code and the sku.
									BillingHelper.callbackCheckUnconsumed(
											p_Purchase.getSkus().get(0),
											profileId,
                                            p_Purchase.getOrderId(),
											p_Purchase.getPurchaseState(),
											p_Purchase.getPurchaseToken(),
											p_Purchase.getSkus().get(0),
											p_Purchase.getOriginalJson(),
											p_Purchase.getSignature()
									);
									break;
								}
							}
						}
					}
				}
		);
	}

	@Override
	public void onPurchasesUpdated(BillingResult p_Result, List<Purchase> p_PurchaseList) {
		// Matching uses the stored m_ProductCode. An OK result with no matching PURCHASED entry,
		// such as a pending one, sends no callback, while OK with a null list falls through to the
		// failure branch.
		if(p_Result.getResponseCode() == BillingResponseCode.OK && p_PurchaseList != null) {
			for(Purchase p_Purchase : p_PurchaseList) {
				if(p_Purchase.getSkus().contains(m_ProductCode) && p_Purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
					BillingHelper.callbackPurchasedSuccess(
							m_ProductCode,
							m_UserData,
							p_Purchase.getOrderId(),
							p_Purchase.getPurchaseState(),
							p_Purchase.getPurchaseToken(),
							m_ProductCode,
							p_Purchase.getOriginalJson(),
							p_Purchase.getSignature()
					);
					return;
				}
			}
		}
		else if(p_Result.getResponseCode() == BillingResponseCode.USER_CANCELED) {
			//发送错误事件，通知C++购买失败
			BillingHelper.callbackPurchasedFail(m_ProductCode, m_UserData);
		}
		else {
			//发送错误事件，通知C++购买失败
			BillingHelper.callbackPurchasedFail(m_ProductCode, m_UserData);
		}
	}
}
