// Stand-in for the Facebook SDK's GraphResponse: the in-memory graph's answer, null on error; see README.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject m_Json;

    GraphResponse(JSONObject json) {
        m_Json = json;
    }

    public JSONObject getJSONObject() {
        return m_Json;
    }
}
