package com.vc.android.http.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Judges a 200 response body: it is valid when it parses as a JSON object or array.
 */
public class ResponseValidator {

    public boolean isValid(String body) {
        if (body == null) {
            return false;
        }
        try {
            // Only the first value is read; a string, number or literal at top level is rejected.
            Object value = new JSONTokener(body).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }
}
