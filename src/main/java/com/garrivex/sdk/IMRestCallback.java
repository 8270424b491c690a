/*
 * Adapts Retrofit callbacks for replies wrapped in ApiResponse into a single onResult for success.
 * HTTP errors, nonzero RC codes and exceptions all go to onFailure, the first two as IMError with
 * the request path appended to the message to show which call failed. Callbacks can be chained
 * with next, so one response feeds this callback and then the next one.
 */
package com.garrivex.sdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class IMRestCallback<T> implements Callback<ApiResponse<T>> {

    private static final String TAG = "IMRestCallback";
    /**
     * Second callback that receives the same result or failure after this one; it is set through
     * next().
     */
    private IMRestCallback<T> next;

    @Override
    public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {

        String reqPath = "unknown path";
        try
        {
            if (call != null && call.request() != null) {
                reqPath = call.request().url().encodedPath();
            }
        }
        catch(Exception ex) {
            Log.e(TAG, "get request url path error", ex);
        }

        try {
            if (!response.isSuccessful()) {
                Log.e(TAG, "response=" + response.code() + ": " + response.message());

                try {
                    String errorBody = response.errorBody().string();
                    // Only an error body shaped like a JSON object is parsed for RC and RM;
                    // anything else, or a parse error, falls through to an IMError built from the
                    // HTTP status code and message.
                    if (!TextUtils.isEmpty(errorBody) && errorBody.startsWith("{") && errorBody.endsWith("}")) {
                        JSONObject body = new JSONObject(errorBody);
                        int rc = body.getInt("RC");
                        String rm = body.getString("RM");
                        Log.e(TAG, "failure response "+rc+": "+rm);

                        onFailure(call, new IMError(rc, rm+"\n"+reqPath));
                        return;
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "Error to process failure response", ex);
                }

                onFailure(call, new IMError(response.code(), response.message()+"\n"+reqPath));
                return;
            }

            // A null body throws here and lands in the outer catch, which reports it through
            // onFailure.
            ApiResponse<T> body = response.body();
            // A successful HTTP status can still carry a server error: any nonzero RC becomes an
            // IMError with that code.
            if (body.RC != 0) {
                Log.e(TAG, "failed "+body.RC+": "+body.RM);
                onFailure(call, new IMError(body.RC, body.RM+"\n"+reqPath));
                return;
            }

            // If onResult throws, the outer catch hands the exception to onFailure, so next gets a
            // failure instead of the result.
            onResult(body.result);
            if (next != null) {
                next.onResult(body.result);
            }
        }
        catch(Exception ex) {
            Log.e(TAG, "onResponse", ex);
            try {
                onFailure(call, ex);
            } catch (Exception failureEx) {
                Log.e(TAG, "onResponse onFailure", failureEx);
            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
        Log.e(TAG, "onFailure", t);
        try {
            if (call != null && call.request() != null) {
                String body = String.format("[%s][%s] body---\n%s---",
                        call.request().method(), call.request().url(),
                        call.request().body());
                Log.e(TAG, body);
            }
            // Forwarding to next happens only here, so a subclass that overrides onFailure without
            // calling super stops failures from reaching the chain.
            if (next != null)
                next.onFailure(call, t);
        }
        catch(Exception ex) {
            Log.e(TAG, "onFailure", ex);
        }
    }

    /**
     * Returns this so the call can be written inline where the callback is created; a second call
     * replaces the earlier next rather than adding another.
     */
    public IMRestCallback<T> next(IMRestCallback<T> callback) {
        this.next = callback;
        return this;
    }

    public abstract void onResult(T result);

}
