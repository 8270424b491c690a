/*
 * Fetches a link preview for a URL with TextCrawler and writes its first image, title and
 * description into the given Message. The message is saved to IMKit's Realm in one transaction.
 * onResult runs only after a successful commit. A missing or failed preview, or any exception
 * while filling or saving, goes to onError instead, and a failed save cancels the transaction. The
 * returned TextCrawler is the one performing the fetch.
 */
package com.garrivex.widget.utils;

import android.text.TextUtils;
import android.util.Log;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Message;
import com.garrivex.widget.linkpreview.LinkPreviewCallback;
import com.garrivex.widget.linkpreview.SourceContent;
import com.garrivex.widget.linkpreview.TextCrawler;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlPreviewUtil {
    private static final String TAG = "UrlPreviewUtil";
    /**
     * message must be non-null, since its title is read at once for logging.
     */
    public static TextCrawler fetchUrlPreview(String url, Message message, UrlPreviewUtil.Callback callback) {
        IMKit.logD(TAG, "fetchUrlPreview " + url);
        IMKit.logD(TAG, "fetchUrlPreview title " + message.getTitle());
        IMKit.logD(TAG, "fetchUrlPreview description " + message.getDescription());
        TextCrawler textCrawler = new TextCrawler();
        textCrawler.makePreview(new LinkPreviewCallback() {
            @Override
            public void onPre() {

            }

            @Override
            public void onPos(SourceContent sourceContent, boolean b) {
                IMKit.logD(TAG, "fetchUrlPreview onPos " + sourceContent + ", isNull=" + b);

                // No content, a set boolean flag or an unsuccessful crawl is each reported as one
                // RuntimeException that names the url, and nothing is written.
                if (sourceContent == null || b || !sourceContent.isSuccess()) {
                    if (callback != null) {
                        callback.onError(new RuntimeException("URL Preview Error url = " + url));
                    }
                    return;
                }
                IMKit.logD(TAG, "fetchUrlPreview complete " + url);
                IMKit.logD(TAG, "Thread=" + Thread.currentThread());

                boolean success = false;
                JSONObject json = new JSONObject();
                JSONArray dataArr = new JSONArray();
                try {
                    IMKit.instance().realm().beginTransaction();
                    JSONObject data = new JSONObject();
                    // The message is stored as type text whatever its previous type was.
                    message.setType("text");
                    // Only the first image is used, as both images and thumbnail URL.
                    if (sourceContent.getImages() != null && sourceContent.getImages().size() > 0) {
                        String imageUrl = sourceContent.getImages().get(0);
                        message.setImages(imageUrl);
                        message.setThumbnailUrl(imageUrl);
                        data.put("images", imageUrl);
                    }
                    // Title
                    String title = sourceContent.getTitle();
                    if (TextUtils.isEmpty(title)) {
                        // Empty titles and descriptions are stored as "N/A", so both the message
                        // and the extra JSON always carry both fields.
                        title = "N/A";
                    }

                    message.setTitle(title);
                    data.put("title", title);

                    String description = sourceContent.getDescription();
                    if (TextUtils.isEmpty(description)) {
                        description = "N/A";
                    }

                    message.setDescription(description);
                    data.put("description", description);

                    dataArr.put(data);
                    // extra becomes {"data":[{"images":…,"title":…,"description":…}]}, and images
                    // is left out when the page had none.
                    json.put("data", dataArr);
                    message.setExtra(json);
                    IMKit.instance().realm().copyToRealmOrUpdate(message);
                    IMKit.instance().realm().commitTransaction();
                    success = true;
                } catch (Exception e) {
                    Log.e(TAG, "handle url preview response", e);

                    try {
                        // Cancelling can itself throw, for example when beginTransaction failed;
                        // that is logged so onError is still reached.
                        IMKit.instance().realm().cancelTransaction();
                    } catch (Exception ex2) {
                        Log.e(TAG, "cancel transaction", ex2);
                    }

                    if (callback != null) {
                        callback.onError(e);
                    }
                }


                // success stays false after an exception, so a caller never gets both onError and
                // onResult.
                if (success && callback != null) {
                    callback.onResult(message);
                }
            }
        }, url);
        return textCrawler;
    }


    public interface Callback {
        void onResult(Message message);

        void onError(Exception e);
    }
}
