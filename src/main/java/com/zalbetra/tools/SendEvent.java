/*
 * Thin wrappers that turn string arguments into maps for AppsFlyer logEvent calls, and pass user
 * data and log lines to Firebase Crashlytics. Every method except testApi catches any Exception
 * and logs it at info level, so tracking errors stay inside these calls; null arguments that would
 * throw are handled the same way.
 */
package com.zalbetra.tools;

import android.util.Log;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.HashMap;
import java.util.Map;

public class SendEvent {
	static String TAG = SendEvent.class.getName();
	
	public static void sendAppsFlyerTrackEvent(String eventName, String eventValue) {
    	try {
            Map<String, Object> eventValueMap = new HashMap<>();
            // The single value is always sent under the fixed key "value".
            eventValueMap.put("value", eventValue);
            AppsFlyerLib.getInstance().logEvent(Global.getMainActivity(), eventName, eventValueMap);
            
    	} catch (Exception e) {
    		Log.i(TAG, e.toString());
    	}
	}
	
	public static void sendAppsFlyerTrackCustomEvent(String eventName, String key1, String value1, String key2, String value2) {
    	try {
            Map<String, Object> eventValueMap = new HashMap<>();
            eventValueMap.put(key1, value1);
            // If key1 equals key2, the second put wins and only value2 is sent.
            eventValueMap.put(key2, value2);
            AppsFlyerLib.getInstance().logEvent(Global.getMainActivity(), eventName, eventValueMap);
            
    	} catch (Exception e) {
    		Log.i(TAG, e.toString());
    	}
	}
	
	public static void sendAppsFlyerTrackCustomEventValues(String eventName, String values) {
    	try {
            Map<String, Object> eventValueMap = new HashMap<>();
            
            // "key|value|key|value..." pairs; a trailing key without value gets ""
            String parts[] = values.split("\\|");
            // Keys sit at even indexes. Because split drops trailing empty strings, "a|1|b|" and
            // "a|1|b" both give {a=1, b=""}, and a repeated key keeps its last value.
            for (int i = 0; i < parts.length; i += 2) {
            	if (i + 1 < parts.length) {
            		eventValueMap.put(parts[i], parts[i + 1]);
            	} else {
            		eventValueMap.put(parts[i], "");
            	}
            }
            
            AppsFlyerLib.getInstance().logEvent(Global.getMainActivity(), eventName, eventValueMap);
            
    	} catch (Exception e) {
    		Log.i(TAG, e.toString());
    	}
	}
	
	public static void sendAppsFlyerInapp(String productId, String revenue) {
    	try {
        	Map<String, Object> eventValue = new HashMap<String, Object>();
	        // Revenue is passed on as the string it arrived as, under the standard revenue and
	        // content-id parameters of a purchase event.
	        eventValue.put(AFInAppEventParameterName.REVENUE, revenue);
	        eventValue.put(AFInAppEventParameterName.CONTENT_ID, productId);
	        AppsFlyerLib.getInstance().logEvent(Global.getMainActivity(), AFInAppEventType.PURCHASE, eventValue);
            
    	} catch (Exception e) {
    		Log.i(TAG, e.toString());
    	}
	}		

	
	public static void sendCrashlyticsUserInfo(String userId, String deviceId) {
		try {
	        // Tags later crash reports with this user id and a custom "deviceid" key.
	        FirebaseCrashlytics.getInstance().setUserId(userId);
	        FirebaseCrashlytics.getInstance().setCustomKey("deviceid", deviceId);
		} catch (Exception e) {
    		Log.i(TAG, e.toString());
    	}
	}
	
	public static void sendCrashlyticsLog(String log) {
		try {
			FirebaseCrashlytics.getInstance().log(log);
		} catch (Exception e) {
    		Log.i(TAG, e.toString());
    	}
	}
	
	public static void testApi() {
		// Unlike the other methods this has no try/catch; it records a non-fatal report carrying
		// the message TestException.
		FirebaseCrashlytics.getInstance().recordException(new Throwable("TestException"));
	}
	
}
