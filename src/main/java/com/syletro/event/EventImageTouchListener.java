/*
 * Detects short taps on images in the event description web view and opens the image slide page at
 * the tapped image. A down event stores its time in the activity's touchDownTime field. The up
 * event measures the time since then and, if it is under 300 ms, asks the web view what was hit.
 * It always returns false, so the touch is never consumed and the view keeps its own scrolling and
 * click handling.
 */
package com.syletro.event;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.syletro.core.model.EventInfo;
import com.syletro.event.databinding.ActivityEventBinding;

import java.util.ArrayList;
import java.util.Calendar;

import page.params.SlideImagePageParams;

public final class EventImageTouchListener implements View.OnTouchListener {

    public final EventActivity activity;
    public final ArrayList<String> imageUrls;
    public final EventInfo eventInfo;

    public EventImageTouchListener(EventActivity eventActivity, ArrayList arrayList, EventInfo eventInfo) {
        this.activity = eventActivity;
        this.imageUrls = arrayList;
        this.eventInfo = eventInfo;
    }

    @Override
    public final boolean onTouch(View it, MotionEvent event) {

        // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP; touchDownTime lives on the
        // activity, so every listener on that activity shares it.
        if (event.getAction() == 0) {
            this.activity.touchDownTime = Calendar.getInstance().getTimeInMillis();
        } else if (event.getAction() == 1) {
            // Example: a down at 1000 ms and an up at 1250 ms give 250, which counts as a tap; an
            // up at 1400 ms gives 400 and is ignored.
            Calendar calendar = Calendar.getInstance();
            EventActivity eventActivity = this.activity;
            // a short tap on an image in the description opens the slide page
            if (calendar.getTimeInMillis() - eventActivity.touchDownTime < 300) {
                WebView webView = ((ActivityEventBinding) eventActivity.getBinding()).descriptionWebView;
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // Type 5 is WebView.HitTestResult.IMAGE_TYPE; an empty URL list skips the slide
                // page.
                if (hitTestResult.getType() == 5 && this.imageUrls.size() > 0) {
                    String extra = hitTestResult.getExtra();
                    // For an image hit, getExtra holds the image URL; a null URL ends the handling
                    // here.
                    if (extra == null) {
                        return false;
                    }

                    ArrayList<String> arrayList = this.imageUrls;
                    EventActivity eventActivity2 = this.activity;
                    EventInfo eventInfo = this.eventInfo;
                    eventActivity2.trackElementClick("image");
                    String eventIdNumber = eventInfo.getEventIdNumber();
                    String str = eventInfo.title;
                    // Example: with the list [a, b, c], a tap on b gives index 1; a URL that is
                    // not in the list gives -1, which is passed on unchanged.
                    int index = arrayList.indexOf(extra);
                    Intent intent = new Intent(eventActivity2, (Class<?>) ImageSlidePageActivity.class);
                    intent.putExtra("PARAMS", new SlideImagePageParams(eventIdNumber, str, arrayList, index));
                    eventActivity2.startActivity(intent);
                }
            }
        }
        return false;
    }
}
