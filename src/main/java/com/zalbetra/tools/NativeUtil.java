/*
 * Bridges native game code and Android. Deep-link keys are pushed onto a static list that callers
 * drain with popDeepLinkKey. The two native callbacks are wrapped in Runnables so they can be
 * posted as tasks. Clipboard, orientation, vibration and notification-permission helpers all act
 * on Global.getMainActivity(). Orientation uses codes 1 to 4 from getOrientation, which
 * setAutoRotate(false) turns back into a fixed ActivityInfo request. The deep-link list is a plain
 * static ArrayList with no locking, shared by every caller.
 */
package com.zalbetra.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;

public class NativeUtil {
	/**
	 * Keys are kept in arrival order; popDeepLinkKey takes from the end, so the newest key is read
	 * first.
	 */
	public static ArrayList<String> m_DeepLinkList = new ArrayList<String>();
	/**
	 * Implemented in native code and reached here only through SendDeepLinkEventInvoker;
	 * onNotificationAuthGrant likewise only through onNotificationAuthGrantInvoker.
	 */
	private static native void sendDeepLinkEvent();
	private static native void onNotificationAuthGrant(int iValue);
	
	public static void pushShareKey(String key) {
		// Null and empty keys are dropped, so popDeepLinkKey's empty-string result can stand for
		// an empty list.
		if (key != null && key.length() != 0) {
			m_DeepLinkList.add(key);
		}
	}	

	/**
	 * Pops last-in first-out: after pushing "a" then "b", calls return "b", then "a", then "" once
	 * the list is empty.
	 */
	public static String popDeepLinkKey() {
		String szKey;
		if (m_DeepLinkList.size() > 0) {
			szKey = m_DeepLinkList.get(m_DeepLinkList.size() - 1);
			m_DeepLinkList.remove(m_DeepLinkList.size() -1);
		} else {
			szKey = "";
		}
		return szKey;
	}
	
	public static int deeplinkTotal() {
		return m_DeepLinkList.size();
	}
	
	/**
	 * Lets sendDeepLinkEvent be posted as a task instead of being called directly.
	 */
	public static class SendDeepLinkEventInvoker implements Runnable {
		public void run() {
			sendDeepLinkEvent();
		}
	}
	
	public static String m_CopyText = "";
	public static void copyText(String szText) {
		m_CopyText = szText;
		// The clipboard is set on the UI thread, and the runnable reads the static m_CopyText when
		// it runs rather than the argument itself.
		Global.runUITask(new Runnable() {
			@Override
			public void run() {
				try {
					ClipboardManager clipboard = (ClipboardManager) Global.getMainActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("VS UserID", m_CopyText);
					clipboard.setPrimaryClip(clip);
				} catch (Exception e) {
					Log.e("NativeUtil", e.getMessage(), e);
				}
			}
		});
	}
	
	public static void changeToLandscape() {
		Global.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
	}
	public static void changeToPortrait() {
		Global.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	public static void setAutoRotate(boolean enable) {
		if (enable) {
			// Enabling rotation lets the sensor pick either landscape direction; portrait is never
			// requested on this path.
			Global.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		} else {
			// Disabling locks the screen to whatever getOrientation reports now, e.g. code 3
			// becomes SCREEN_ORIENTATION_REVERSE_LANDSCAPE and code 4 plain
			// SCREEN_ORIENTATION_LANDSCAPE.
			int iOrientation = getOrientation();
			if (iOrientation == 1) {
				Global.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if (iOrientation == 2) {
				Global.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			} else if (iOrientation == 3) {
				Global.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			} else if (iOrientation == 4) {
				Global.getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}
	
	public static int getOrientation() {
		// 1:portrait, 2:reverse portrait, 3:reverse landscape, 4:landscape
		int iOrientation = 4;

		try {
			WindowManager windowManager = (WindowManager) Global.getMainActivity().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			if (display != null) {
				int iRotation = display.getRotation();
				int iRequestedOrientation = Global.getMainActivity().getRequestedOrientation();

				// Under a landscape, reverse landscape or sensor landscape request, rotation 0
				// counts as landscape and 180 as reverse landscape.
				if ((iRotation == Surface.ROTATION_0 || iRotation == Surface.ROTATION_180) && (iRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || iRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE || iRequestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)) {
					if (iRotation == Surface.ROTATION_0) {
						iOrientation = 4;
					}else if (iRotation == Surface.ROTATION_180) {
						iOrientation = 3;
					}else if (iRotation == Surface.ROTATION_270) {
						iOrientation = 2;
					}else if (iRotation == Surface.ROTATION_90) {
						iOrientation = 1;
					}					
				} else {
					// Any other request treats rotation 0 as the natural portrait: rotation 270
					// gives 3, and rotation 90 falls to the else branch and gives 4.
					if (iRotation == Surface.ROTATION_0) {
						iOrientation = 1;
					}else if (iRotation == Surface.ROTATION_180) {
						iOrientation = 2;
					}else if (iRotation == Surface.ROTATION_270) {
						iOrientation = 3;
					}else {
						iOrientation = 4;
					}					
				}

			}

		}catch(Exception e){
			iOrientation = 4 ;
			Log.d("vegaskeno", "setAutoRotate : " + e.toString());
		}

		return iOrientation ;
	}		
	
    public static void vibrate(int iId, float fDuration) {
        Log.d("vegaskeno", "vibrate :" + String.valueOf(iId) + " / " + String.valueOf(fDuration));
    	try {    		
	        Vibrator v = (Vibrator) Global.getMainActivity().getSystemService(Context.VIBRATOR_SERVICE);
	        if (!v.hasVibrator()) {
	        	return;
	        }
	        // Below API 26 only id 0 vibrates, because ids 1 to 4 need the amplitude control that
	        // VibrationEffect provides.
	        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        	// Ids 1 to 4 are 6 ms taps of rising strength, 255 being the highest amplitude
	        	// VibrationEffect accepts; fDuration is ignored for them.
	        	if (iId == 1) {
	        		v.vibrate(VibrationEffect.createOneShot(6, 160));
	        	} else if (iId == 2) {
	        		v.vibrate(VibrationEffect.createOneShot(6, 190));
	        	} else if (iId == 3) {
	        		v.vibrate(VibrationEffect.createOneShot(6, 220));
	        	} else if (iId == 4) {
	        		v.vibrate(VibrationEffect.createOneShot(6, 255));
	        	} else if (iId == 0) {
		        	// fDuration is in seconds and is truncated to whole milliseconds, e.g. 0.25
		        	// gives 250 and 0.0009 gives 0.
		        	long duration = (long) (fDuration * 1000f);
		        	v.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
	        	}
	        } else {
	        	if (iId == 0) {
		        	long duration = (long) (fDuration * 1000f);
		        	v.vibrate(duration);
	        	}
	        }
        }catch(Exception e){
            // Any failure, such as a null vibrator service, is only logged and the call returns
            // normally.
            Log.d("vegaskeno", "vibrate :" + String.valueOf(iId) + " / " + String.valueOf(fDuration));
        }
    }		
	    
	/**
	 * Int form of isPushOn, 1 when notifications are enabled for the app and 0 otherwise.
	 */
	public static int getNotificationAuthStatus() {
		if (isPushOn()) {
			return 1;
		} else {
			return 0;
		}
	}
	
	public static boolean isPushOn() {
		return NotificationManagerCompat.from(Global.getMainActivity()).areNotificationsEnabled();
	}
	
	public static void openAppSettings() {
		// Targets this app's own details screen in system settings through a package: URI built
		// from SystemStatus.getPackageName().
		Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", SystemStatus.getPackageName(), null));
				Global.getMainActivity().startActivity(i);
	}

	
	/**
	 * Holds the grant value so onNotificationAuthGrant can be run later on whichever thread this
	 * Runnable is posted to.
	 */
	public static class onNotificationAuthGrantInvoker implements Runnable {
		int _value = 0;
		public onNotificationAuthGrantInvoker(int iValue) {
			_value = iValue;
		}
		public void run() {
			onNotificationAuthGrant(_value);
		}
	}
	
}
