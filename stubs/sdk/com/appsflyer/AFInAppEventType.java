// Stand-in for the AppsFlyer SDK's event names; see README.
package com.appsflyer;

public interface AFInAppEventType {
    String PURCHASE = "af_purchase";
}
