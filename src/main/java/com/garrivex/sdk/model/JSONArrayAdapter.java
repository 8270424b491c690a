/*
 * Lets Gson read and write org.json JSONArray values by converting them to and from Gson's own
 * JsonArray tree. Serializing walks each element and hands it back to the Gson context under its
 * runtime class. Deserializing takes the element's JSON text and parses it again with JSONArray.
 */
package com.garrivex.sdk.model;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.json.JSONArray;
import org.json.JSONException;

/**
 Handle JSONArray data conversion
 */
public class JSONArrayAdapter implements JsonSerializer<JSONArray>, JsonDeserializer<JSONArray> {

    /**
     * A single stateless instance that can be registered with any GsonBuilder and shared across
     * calls.
     */
    public static final JSONArrayAdapter sInstance = new JSONArrayAdapter();

    private static final String TAG = "JSONArrayAdapter";

    @Override
    public JsonElement serialize(JSONArray src, Type typeOfSrc, JsonSerializationContext context) {

        if (null == src) {
            return null;
        }

        final JsonArray jsonDataArray = new JsonArray();
        Object elementData;

        for (int i = 0; i < src.length(); i++) {
            elementData = src.opt(i);
            // Each element is serialized under its runtime class, so nested JSONObject or
            // JSONArray values reach whatever adapters the context has registered for those types.
            jsonDataArray.add(context.serialize(elementData, elementData.getClass()));
        }

        return jsonDataArray;
    }

    @Override
    public JSONArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json == null) {
            return null;
        }

        // Going through text lets JSONArray do its own parsing: for example, the element [1,"a"]
        // becomes the text [1,"a"] and then a two-item JSONArray.
        final String jsonJSONArrayText = json.toString();

        try {
            return new JSONArray(jsonJSONArrayText);
        } catch (JSONException e) {
            Log.e(TAG, "deserialize", e);
            // A parse failure is logged and then rethrown as a JsonParseException, so Gson reports
            // it as an ordinary parse error.
            throw new JsonParseException(e);
        }
    }
}
