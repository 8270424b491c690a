/*
 * Reacts to observed values for the info tab and writes them into its binding, acting as one of
 * three callbacks picked by type at construction. Type 0 takes a room page and fills the title,
 * summary and a formatted time range. Type 1 takes a list of announcements and shows or hides the
 * announcement line. Any other type hides that line. Each branch reads the fragment's current
 * binding on every call and returns Unit.
 */
package com.syletro.online.info;

import com.syletro.core.model.OnLineRoomPageVO;
import com.syletro.core.service.OnlineRoomAnnouncementData;
import com.syletro.online.databinding.ViewInteractionInfoTabBinding;
import com.syletro.strings.R;

import app.datetime.DateFormatter;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import app.ui.util.ViewHelper;

public final class InfoFragmentObserver implements Function1 {
    public final int type;
    public final InfoFragment fragment;

    public InfoFragmentObserver(InfoFragment infoFragment, int i) {
        this.type = i;
        this.fragment = infoFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit result;
        switch (this.type) {
            case 0:
                OnLineRoomPageVO onLineRoomPageVO = (OnLineRoomPageVO) obj;
                InfoFragment infoFragment = this.fragment;
                ((ViewInteractionInfoTabBinding) infoFragment.getBinding()).titleText.setText(onLineRoomPageVO.getEventName());
                ((ViewInteractionInfoTabBinding) infoFragment.getBinding()).summaryText.setText(onLineRoomPageVO.getEventSummary());
                String replayVideoReleaseTime;
                String replayVideoExpiryTime;
                // Replays show the replay release and expiry times, while live rooms show the
                // ticket start and end times; both are formatted in the room's time zone.
                if (onLineRoomPageVO.isReplay()) {
                    replayVideoReleaseTime = onLineRoomPageVO.getReplayVideoReleaseTime();
                    replayVideoExpiryTime = onLineRoomPageVO.getReplayVideoExpiryTime();
                } else {
                    replayVideoReleaseTime = onLineRoomPageVO.getTicketStartTime();
                    replayVideoExpiryTime = onLineRoomPageVO.getTicketEndTime();
                }
                ((ViewInteractionInfoTabBinding) infoFragment.getBinding()).timeText.setText(DateFormatter.INSTANCE.formatDateRangeGmt(replayVideoReleaseTime, replayVideoExpiryTime, onLineRoomPageVO.getTimeZone(), 2));
                result = Unit.INSTANCE;
                break;
            case 1:
                List list = (List) obj;
                InfoFragment infoFragment2 = this.fragment;
                // An empty list hides the announcement with GONE (8), so it takes no layout space.
                if (list.isEmpty()) {
                    ((ViewInteractionInfoTabBinding) infoFragment2.getBinding()).announcementText.setVisibility(8);
                } else {
                    // Only the first announcement is shown and later ones are ignored. The
                    // localized announcement label is wrapped in 【 】 and put before the content,
                    // so a label Notice and content Doors open give 【Notice】Doors open.
                    OnlineRoomAnnouncementData onlineRoomAnnouncementData = (OnlineRoomAnnouncementData) CollectionsKt.first(list);
                    ((ViewInteractionInfoTabBinding) infoFragment2.getBinding()).announcementText.setText("【" + infoFragment2.getString(R.string.announcement) + "】" + onlineRoomAnnouncementData.getContent());
                    ViewHelper.setVisibleOrInvisible(((ViewInteractionInfoTabBinding) infoFragment2.getBinding()).announcementText, true);
                }
                result = Unit.INSTANCE;
                break;
            default:
                // The Boolean value is not read; any call of this type hides the announcement.
                Boolean bool = (Boolean) obj;
                InfoFragment infoFragment3 = this.fragment;
                ((ViewInteractionInfoTabBinding) infoFragment3.getBinding()).announcementText.setVisibility(8);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
