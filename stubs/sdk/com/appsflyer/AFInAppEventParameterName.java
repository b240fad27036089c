// Stand-in for the AppsFlyer SDK's event parameter names; see README.
package com.appsflyer;

public interface AFInAppEventParameterName {
    String REVENUE = "af_revenue";
    String CONTENT_ID = "af_content_id";
}
