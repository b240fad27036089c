/*
 * Answers device and app queries through the main activity: model and OS strings, version data
 * from PackageManager, a signing-certificate digest, language, locale and display-cutout checks.
 * Two values are cached in static fields. The advertising ID is filled asynchronously by
 * fetchAdvertiseID, so getAdvertiseID returns "" until that work has finished or if it never
 * succeeds. The cutout flag is fixed by the first hasCutoutArea call. getDeviceID persists its
 * identifier in SharedPreferences so later calls return the same value.
 */
package com.zalbetra.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowInsets;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.Locale;
import java.util.UUID;

public class SystemStatus {
    static String TAG = SystemStatus.class.getName();

    // 기기 모델정보
    public static String getDeviceModel() {
    	// Format is MODEL/CODENAME RELEASE(SDK), e.g. a release build on API 33 reads "<model>/REL
    	// 13(33)".
    	String szDeviceInfo = android.os.Build.MODEL + "/"
        		+ android.os.Build.VERSION.CODENAME + " " + android.os.Build.VERSION.RELEASE + "("
        		+ android.os.Build.VERSION.SDK + ")";
    	return szDeviceInfo;
    }
    
    // app version
    public static String getAppVersion() {
        // This and the next two methods read this app's own PackageInfo and return a fixed
        // fallback string if the lookup throws NameNotFoundException.
        try {
        	PackageInfo i = Global.getMainActivity().getPackageManager().getPackageInfo(Global.getMainActivity().getPackageName(), 0);
            return i.versionName;
        } catch (NameNotFoundException e) {
        	Log.e(TAG, "GetVersionName" + e.toString());
            return "1.0.0";
        }
    }

    public static String getAppVersionCode() {
    	try {
    		PackageInfo i = Global.getMainActivity().getPackageManager().getPackageInfo(Global.getMainActivity().getPackageName(), 0);
    		return String.valueOf(i.versionCode);
		} catch (NameNotFoundException e) {
			Log.e(TAG, "getAppVersionCode" + e.toString());
			return "10";
		}
    }    
    
    public static String getPackageName() {
    	try {
    		PackageInfo i = Global.getMainActivity().getPackageManager().getPackageInfo(Global.getMainActivity().getPackageName(), 0);
    		return i.packageName;
		} catch (NameNotFoundException e) {
			Log.e(TAG, "getPackageName" + e.toString());
			return "com.zalbetra.vegaskeno";
		}
    }
        
    public static String getAndroidHashKey() {
    	try {
    		// Only the first signature is used; an empty array throws and, like any other failure,
    		// yields "".
    		PackageInfo info = Global.getMainActivity().getPackageManager().getPackageInfo(Global.getMainActivity().getPackageName(), PackageManager.GET_SIGNATURES);
    		Signature sig = info.signatures[0];
    		byte[] b = sig.toByteArray();
    		// Carriage returns and line feeds are stripped from the digest so it comes back as a
    		// single line.
    		return Digest.toBase64SHA1(b).replaceAll("\r", "").replaceAll("\n", "");
    	} catch (Exception e) {
			Log.e(TAG, "GetSignature" + e.toString());
			return "";
		}
    }
    	
    static String m_AdvertiseId = "";
    public static void fetchAdvertiseID() {
    	Log.d(TAG, "fetch started");
    	// Without Play services the fetch is skipped and m_AdvertiseId keeps its current value.
    	if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(Global.getMainActivity()) != ConnectionResult.SUCCESS) {
    		Log.d(TAG, "play services not available");
    		return;
    	}
    	
    	// getAdvertisingIdInfo blocks and must not run on the main thread, so the lookup gets its
    	// own worker thread.
    	Thread t = new Thread(new Runnable() {
            public void run() {
            	String szAdvertiseId = "";
            	try {
            		AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(Global.getMainActivity());
            		// When the user has limited ad tracking the ID stays empty and nothing is
            		// stored.
            		if (!info.isLimitAdTrackingEnabled()) {
                    	szAdvertiseId = info.getId();
                    	Log.d(TAG, "fetched:" + szAdvertiseId);
            		}
                } catch (Exception ex) {
                    Log.d(TAG, "failed:" + ex.getMessage());
                }
            	if (szAdvertiseId != null && !szAdvertiseId.equals("")) {
            		final String finalAdsId = szAdvertiseId;
            		// The field is written inside a task handed to Global.runGLTask rather than
            		// from this worker thread; a null or empty ID never reaches this point.
            		Global.runGLTask(new Runnable() {
            			public void run() {
            				m_AdvertiseId = finalAdsId;
            			}
            		});
            	}
            }
    	});
    	t.start();
    }

    public static String getAdvertiseID() {
    	Log.d(TAG, "get ads id:" + m_AdvertiseId);
    	return m_AdvertiseId;
    }
    
    public static String getDeviceID() {
	    // Sources in order are the saved preference, then ANDROID_ID, then a random UUID with "R"
	    // appended; any value not read from the preference is saved, so the next call returns it.
	    SharedPreferences preferences = Global.getMainActivity().getSharedPreferences("com.zalbetra.deviceid", Context.MODE_PRIVATE);
	    boolean isSavedDeviceId = true;
		String szDeviceId;
		if (preferences.contains("deviceid")) {
			szDeviceId = preferences.getString("deviceid", "");
	    } else {
			isSavedDeviceId = false;	
			szDeviceId = Settings.Secure.getString(Global.getMainActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
	    }
		
		// A saved empty string also lands here, so it is replaced by a new UUID and written back.
		if (szDeviceId == null || szDeviceId.length() == 0) {
			szDeviceId = UUID.randomUUID().toString() + "R";
			isSavedDeviceId = false;
		}
		
		if (isSavedDeviceId == false) {
		    SharedPreferences.Editor editor = preferences.edit();
		    editor.putString("deviceid", szDeviceId);
		    // commit writes synchronously, so the value is stored before it is returned.
		    editor.commit();			
		}
		
		return szDeviceId;
    }
    
	public static String getDeviceLanguage() {
		try {
		    // Returns only the language code, e.g. "en" for an en_US locale, and "en" if anything
		    // throws.
		    Locale systemLocale = Global.getMainActivity().getResources().getConfiguration().locale;
		    String strLanguage = systemLocale.getLanguage();
		    Log.d(TAG, "Device lang: " + strLanguage);
		    return strLanguage;
		} catch (Exception e) {
			return "en";
		}
	}

    /**
     * -1 means not checked yet, 0 no cutout, 1 cutout present.
     */
    static int m_HasCutoutArea = -1;
	public static boolean hasCutoutArea() {
		if (m_HasCutoutArea == -1) {
			// Set to 0 before checking, so below API 28, or when the insets or cutout are null,
			// the first call's false is cached for every later call.
			m_HasCutoutArea = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				WindowInsets windowInsets = Global.getMainActivity().getWindow().getDecorView().getRootWindowInsets();
		    	if (windowInsets != null && windowInsets.getDisplayCutout() != null)
		    		m_HasCutoutArea = 1;
			}
		}
		return m_HasCutoutArea == 1;
	}
	
	public static String getLocale() {
    	// Language and country joined by an underscore, e.g. en_US.
    	return Locale.getDefault().toString();
	}

    public static String m_PushRegId = "";
	public static String getPushDeviceToken() {
		// Returns "" until something assigns the public m_PushRegId field.
		return m_PushRegId;
	}	
	
	public static int getAndroidTarget() {
		return Build.VERSION.SDK_INT;
	}
}
