/*
 * Lets Gson read and write org.json JSONObject values. Serializing copies each key into a Gson
 * JsonObject and passes each value back to the context under its runtime class. Deserializing
 * accepts an object, an object sent as an escaped JSON string, or an array, which it wraps under a
 * "data" key. Any other input, or any parse failure, is logged and returned as null instead of
 * being thrown.
 */
package com.garrivex.sdk.model;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSONObjectAdapter implements JsonSerializer<JSONObject>, JsonDeserializer<JSONObject> {

    /**
     * A shared stateless instance; unlike the one in JSONArrayAdapter, it is not final and can be
     * reassigned.
     */
    public static JSONObjectAdapter sInstance = new JSONObjectAdapter();

    private static final String TAG = "JSONObjectAdapter";

    @Override
    public JsonElement serialize(JSONObject src, Type typeOfSrc, JsonSerializationContext context) {

        if (null == src) {
            return null;
        }

        final JsonObject jsonDataObj = new JsonObject();
        Object elementData;

        // Keys are copied in the JSONObject's own iteration order, so the output order follows
        // that order.
        for (final Iterator<String> propKeyItr = src.keys(); propKeyItr.hasNext(); ) {
            final String propKey = propKeyItr.next();
            elementData = src.opt(propKey);
            jsonDataObj.add(propKey, context.serialize(elementData, elementData.getClass()));
        }

        return jsonDataObj;
    }

    @Override
    public JSONObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (null == json) {
            return null;
        }

        try {
            // A JSON string element renders here in its quoted, escaped form, which the next check
            // detects.
            String jsonObjText = json.toString();

            // JSON text sent as an escaped string
            if (jsonObjText.startsWith("\"") && jsonObjText.endsWith("\"")) {
                // Takes the string's value, which drops the outer quotes and resolves every escape,
                // e.g. "{\"a\":1}" becomes {"a":1}.
                jsonObjText = json.getAsString();
            }

            // Only the first and last characters are checked, so malformed text between the braces
            // reaches the JSONObject constructor and lands in the catch.
            if (jsonObjText.startsWith("{") && jsonObjText.endsWith("}")) {
                return new JSONObject(jsonObjText);
            }

            // Arrays are wrapped under the "data" key
            if (jsonObjText.startsWith("[") && jsonObjText.endsWith("]")) {
                // For example, [1,2] becomes the object {"data":[1,2]}, so a JSONObject field can
                // also take a top-level array.
                JSONArray jsonArray = new JSONArray(jsonObjText);
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("data", jsonArray);
                return jsonObject;
            }

        } catch (Exception e) {
            Log.e(TAG, "deserialize", e);
        }

        // Reached for numbers, booleans, JSON null, strings that do not hold an object or an
        // array, and after any exception.
        return null;
    }
}
