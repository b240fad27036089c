// Stand-in for the Facebook SDK's GraphRequest: answers from an in-memory graph of users' app requests, later on the main looper; see README.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    /** The graph's app requests: {"id", "from", "to", "message"}. */
    private static final List<JSONObject> s_AppRequests = new ArrayList<>();

    private AccessToken m_Token;
    private final String m_Path;
    private Bundle m_Params;
    private final HttpMethod m_Method;
    private final Callback m_Callback;

    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        m_Token = token;
        m_Path = graphPath;
        m_Params = parameters == null ? new Bundle() : parameters;
        m_Method = method == null ? HttpMethod.GET : method;
        m_Callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "/me", null, HttpMethod.GET, r -> callback.onCompleted(r.getJSONObject(), r));
    }

    public void setParameters(Bundle parameters) {
        m_Params = parameters == null ? new Bundle() : parameters;
    }

    public void setAccessToken(AccessToken token) {
        m_Token = token;
    }

    public Callback getCallback() {
        return m_Callback;
    }

    /**
     * Returns nothing, whereas the SDK's executeAsync returns a GraphRequestAsyncTask and fetches
     * from the Graph API; here the in-memory graph answers on the main looper.
     */
    public void executeAsync() {
        Log.i("Facebook", m_Method + " " + m_Path + " " + m_Params + " token " + (m_Token == null ? null : m_Token.getToken()));
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject answer;
            try {
                answer = answer();
            } catch (JSONException | NumberFormatException e) {
                // A failed answer leaves only a null JSON object in the response, whereas the
                // SDK's response would carry a request error.
                answer = null;
            }
            if (m_Callback != null) {
                m_Callback.onCompleted(new GraphResponse(answer));
            }
        });
    }

    private JSONObject answer() throws JSONException {
        if (m_Token == null) {
            return null;
        }
        String me = m_Token.getUserId();
        String[] path = m_Path.replaceFirst("^/me(?=/|$)", "/" + me).substring(1).split("/");
        if (path.length == 2 && path[1].equals("apprequests")) {
            if (m_Method == HttpMethod.POST) {
                JSONObject request = new JSONObject().put("id", UUID.randomUUID().toString()).put("from", me)
                        .put("to", path[0]).put("message", m_Params.getString("message"));
                s_AppRequests.add(request);
                return new JSONObject().put("id", request.get("id"));
            }
            if (m_Method != HttpMethod.GET || !path[0].equals(me)) {
                return null;
            }
            String limit = m_Params.getString("limit");
            int max = limit == null ? 25 : Integer.parseInt(limit);
            JSONArray data = new JSONArray();
            for (JSONObject request : s_AppRequests) {
                if (request.getString("to").equals(me) && data.length() < max) {
                    data.put(request);
                }
            }
            return new JSONObject().put("data", data);
        }
        // A user here holds only its id, whereas the Graph API's /me also answers with the name by
        // default.
        if (path.length == 1 && m_Method == HttpMethod.GET && path[0].equals(me)) {
            return new JSONObject().put("id", me);
        }
        if (path.length == 1 && m_Method == HttpMethod.DELETE) {
            for (JSONObject request : s_AppRequests) {
                if (request.getString("id").equals(path[0])
                        && (request.getString("to").equals(me) || request.getString("from").equals(me))) {
                    s_AppRequests.remove(request);
                    return new JSONObject().put("success", true);
                }
            }
        }
        return null;
    }
}
