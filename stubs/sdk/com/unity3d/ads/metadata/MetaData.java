// Stand-in for the Unity Ads metadata: logs what is committed; see README.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetaData {
    private final Map<String, Object> m_Values = new LinkedHashMap<>();

    public MetaData(Context context) {
    }

    public synchronized boolean set(String key, Object value) {
        m_Values.put(key, value);
        return true;
    }

    public synchronized void commit() {
        Log.i("UnityAds", "commit " + m_Values);
    }
}
