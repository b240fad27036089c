// Stand-in for the native game engine: receives BillingNativeInvoker's native callbacks, each
// BillingResponseData as its fields; see README.
package com.zalbetra.engine;

import com.zalbetra.tools.billing.BillingNativeInvoker;
import com.zalbetra.tools.billing.BillingResponseData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;
import java.util.Map;

@Implements(BillingNativeInvoker.class)
public class ShadowBillingNativeInvoker {
    @Implementation
    protected static void onPurchased(BillingResponseData data) {
        NativeRecord.add("onPurchased", fields(data));
    }

    @Implementation
    protected static void onDetectedUnconsumedTransaction(BillingResponseData data) {
        NativeRecord.add("onDetectedUnconsumedTransaction", fields(data));
    }

    private static Map<String, Object> fields(BillingResponseData data) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("errorcode", data.getErrorcode());
        fields.put("orderid", data.getOrderid());
        fields.put("productid", data.getProductid());
        fields.put("token", data.getToken());
        fields.put("state", data.getState());
        fields.put("userdata", data.getUserdata());
        fields.put("sku", data.getSKU());
        fields.put("itemtype", data.getItemtype());
        fields.put("originaljson", data.getOriginalJson());
        fields.put("signature", data.getSignature());
        return fields;
    }
}
