/*
 * Shows a web page in a WebView, loading the URL passed to newInstance with JavaScript enabled and
 * with the SDK's client key and token sent as request headers.
 */
package com.garrivex.widget.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.garrivex.sdk.IMKit;
import com.garrivex.widget.R;

import java.util.HashMap;
import java.util.Map;

public class IMWebViewFragment extends Fragment{
    private static final String ARG_URL = "_url";

    private WebView webView;

    public static IMWebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);

        IMWebViewFragment fragment = new IMWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_im_webview, container, false);
        webView = view.findViewById(R.id.im_webview);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        webView.getSettings().setJavaScriptEnabled(true);
        // Expects arguments created by newInstance; because the page is loaded in onStart, it
        // reloads each time the fragment starts again.
        String url = getArguments().getString(ARG_URL);

        Map<String, String> headers = new HashMap<>();
        // The same client key goes out under two header names and the token under
        // IM-Authorization; loadUrl attaches these headers only to this initial request, not to
        // requests the page makes later.
        headers.put("IM-CLIENT-KEY", IMKit.instance().getClientKey());
        headers.put("CLIENT_KEY", IMKit.instance().getClientKey());
        headers.put("IM-Authorization", IMKit.instance().getToken());
        webView.loadUrl(url, headers);
    }
}
