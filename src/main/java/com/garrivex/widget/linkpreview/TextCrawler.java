/*
 * makePreview calls onPre at once, then fetches and parses the page on a new thread and posts the
 * result to the main looper. cancel() raises a counter, so every crawl started before it drops its
 * result. A crawl that throws at any stage yields null, which arrives as onPos(null, true).
 */
package com.garrivex.widget.linkpreview;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SDK's bundled link preview crawler (leocardz' Android Link Preview; no registry serves it): fetches a page off
 * the main thread and reads its title, description and first image from the Open Graph tags, else from the
 * title, description meta and img tags. The callbacks run on the main thread; a cancelled crawl calls nothing more.
 */
public class TextCrawler {

    /**
     * Reading stops once this many bytes are buffered; the last read can overshoot by up to one
     * 8192-byte buffer.
     */
    private static final int MAX_BYTES = 512 * 1024;

    /**
     * Generation counter: a crawl delivers only if the value it saw at its start is unchanged. It
     * is volatile so the crawl threads and the main thread see each other's writes.
     */
    private volatile int cancels;

    public void makePreview(LinkPreviewCallback callback, String url) {
        // Taken before the thread starts, so a cancel() at any later moment suppresses this
        // result.
        final int seen = cancels;
        Handler main = new Handler(Looper.getMainLooper());
        // onPre runs on the caller's thread, not on a posted message.
        callback.onPre();
        new Thread(() -> {
            SourceContent content = crawl(url);
            main.post(() -> {
                if (seen == cancels) {
                    callback.onPos(content, content == null);
                }
            });
        }, "TextCrawler").start();
    }

    public void cancel() {
        cancels++;
    }

    private static SourceContent crawl(String url) {
        try {
            // A url that is not http(s) fails the cast; that, timeouts and error responses from
            // getInputStream all end in the catch below and return null.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setInstanceFollowRedirects(true);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while (out.size() < MAX_BYTES && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // The bytes are decoded as UTF-8 whatever charset the page declares.
                String html = out.toString(StandardCharsets.UTF_8.name());
                SourceContent content = new SourceContent();
                // getURL gives the address after redirects, which is also the base used to resolve
                // a relative image address.
                content.setUrl(connection.getURL().toString());
                content.setTitle(firstOf(meta(html, "og:title"), tag(html, "title")));
                content.setDescription(firstOf(meta(html, "og:description"), meta(html, "description")));
                String image = firstOf(meta(html, "og:image"), attr(html, "img", "src"));
                if (!image.isEmpty()) {
                    try {
                        // A relative src such as img/p.png is resolved against the final page
                        // address; an absolute one is kept as is.
                        content.getImages().add(new URL(connection.getURL(), image).toString());
                    } catch (MalformedURLException ignored) {
                        // unsupported image address; keep the text preview
                    }
                }
                content.setSuccess(true);
                return content;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Empty means not found, so the first non-empty value wins.
     */
    private static String firstOf(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    /**
     * Checks each meta tag in document order and returns the content of the first whose property
     * or name equals the key, ignoring case. A matching tag with no content attribute returns ""
     * and ends the search.
     */
    private static String meta(String html, String name) {
        Matcher tags = Pattern.compile("<meta\\s[^>]*>", Pattern.CASE_INSENSITIVE).matcher(html);
        Pattern key = Pattern.compile("(property|name)\\s*=\\s*[\"']" + Pattern.quote(name) + "[\"']", Pattern.CASE_INSENSITIVE);
        while (tags.find()) {
            if (key.matcher(tags.group()).find()) {
                return attr(tags.group(), "meta", "content");
            }
        }
        return "";
    }

    private static String tag(String html, String tag) {
        // The non-greedy match with DOTALL takes the first such element, even when its text spans
        // lines.
        Matcher m = Pattern.compile("<" + tag + "[^>]*>(.*?)</" + tag + ">", Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(html);
        return m.find() ? decode(m.group(1)) : "";
    }

    private static String attr(String html, String tag, String attr) {
        // Only quoted values match, and the first matching tag in the page wins.
        Matcher m = Pattern.compile("<" + tag + "\\s[^>]*?" + attr + "\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        return m.find() ? decode(m.group(1)) : "";
    }

    private static String decode(String text) {
        // Turns entities into characters, strips any markup and trims the result.
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
