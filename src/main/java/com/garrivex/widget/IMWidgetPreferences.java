/*
 * Holds the chat widget's app-wide display and behavior settings in one instance, created when the
 * class loads and returned by getInstance, so every caller reads and writes the same values. Field
 * initializers are the defaults until a setter runs, and most members are plain getter and setter
 * pairs. A few do more. The typing timing setters swap a non-positive value for its default. The
 * grouping period is read and written through MessageUtil rather than a field here. Custom message
 * types become view-type numbers that key the shared map of message view holder factories.
 */
package com.garrivex.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.MessageUtil;
import com.garrivex.widget.utils.MessageDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMWidgetPreferences {

    /**
     * Created eagerly at class load with the private constructor below, so getInstance needs no
     * null check or lazy setup to hand out the one instance.
     */
    private static final IMWidgetPreferences instance = new IMWidgetPreferences();

    private int leftBubbleDrawableRes = R.drawable.im_bubble_left;
    private int rightBubbleDrawableRes = R.drawable.im_bubble_right;
    /**
     * Colors are ARGB ints with alpha in the top byte, so this default is opaque, and any value
     * passed to a color setter must carry its own alpha.
     */
    private int nicknameTextColor = 0xff444444;
    private int incomingMessageTextColor = 0xff444444;
    private int outgoingTextColor = 0xffffffff;
    /**
     * Unlike the opaque defaults around it, this default has alpha 0, a fully transparent color,
     * until setMessageTimeColor stores another value.
     */
    private int messageTimeColor = 0x00000000;
    private int messageReadColor = 0xff999999;
    private int buttonTint = 0xff999999;
    private int sendButtonTint = 0xff5cb8b2;
    private int messageControlButtonTint = 0xffcccccc;
    private int roomBadgeDrawableRes = R.drawable.im_badge_bg;
    private int roomBadgeTextColor = 0xffffffff;
    private int chatRoomBackgroundColor = 0xffffffff;

    private int searchMessageHighlightTextColor = 0xffec008c;
    private int searchMessageTextColor = 0xff999999;
    private int messageKeywordForegroundColor = 0xffffffff;
    private int messageKeywordBackgroundColor = 0xff000000;

    private String stickerAssetsPath = "stickers";

    /**
     * Every flag from here down to showAllNotUnavailableRoom defaults to false, so each of those
     * features stays off until its setter is called with true.
     */
    private boolean sendPhotoEnabled = false;
    private boolean sendVideoEnabled = false;
    private boolean sendStickerEnabled = false;
    private boolean sendVoiceEnabled = false;
    private boolean sendLocationEnabled = false;
    private boolean sendFileEnabled = false;
    private boolean recordVideoEnabled = false;
    private boolean editMessageEnabled = false;
    private boolean isShowTyping = false;
    private boolean isRoomPinEnable = false;
    private boolean isMessageGroupingEnabled = false;
    private boolean isRoomCallEnable = false;
    private boolean isVideoCallEnable = false;
    private boolean isChatRoomMessageSearchEnabled = false;
    private boolean isRoomListSearchEnabled = false;
    private boolean isRoomListFilterEnable = false;
    private boolean showAllNotUnavailableRoom = false;

    /**
     * Maps a view-type number to the factory that builds its message view holder. Numbers from the
     * int overload and numbers from registered custom types share this one map, so a later put for
     * the same number replaces the earlier factory.
     */
    private Map<Integer, IMMessageViewHolder.Factory> messageViewFactories = new HashMap<>();
    /**
     * These four stay null until their setters run, and their getters return null until then.
     */
    private IMRoomViewHolder.Factory roomViewFactory;
    private IMRoomSearchViewHolder.Factory roomSearchViewFactory;
    private RecyclerView.ItemDecoration roomItemDecoration;
    private RecyclerView.ItemDecoration roomMemberItemDecoration;
    /**
     * These are also the values that setTypingHintDuration and setMinTypingEventInterval restore
     * when given zero or less.
     */
    private long typingHintDuration = 5000;
    private long minTypingEventInterval = 2000;
    private StickyType stickyType = StickyType.Default;
    private boolean isMultipleForward;
    private MessageMenuType menuType = MessageMenuType.Default;
    private HashMap<String, Integer> menuIcons = new HashMap<>();

    private List<String> supportForwardType = new ArrayList<>();

    /**
     * Maps keys built by generateCustomMessageTypeKey to their assigned view-type numbers. This
     * class only adds entries and never removes them, so each number handed out stays unique.
     */
    private Map<String, Integer> customMessageTypes = new HashMap<>();

    private int defaultStickerDrawableRes = R.drawable.error_image;

    private boolean replyColorFromLayout = false;

    private int messageErrorRes = R.drawable.ic_error;

    /**
     * -1 here is not a resource id; the getter returns it as is until a real id is set.
     */
    private int defaultAvatarImageResId = -1;

    private MessageStateType messageStateType = MessageStateType.WithMessageMenuType;

    /**
     * Left without initializers, this flag, isRoomHideEnable, messageHideUsername and
     * isMultipleForward all start false.
     */
    private boolean isRoomMuteEnable;

    private boolean isRoomHideEnable;

    private boolean messageHideUsername;

    private IMMessageAvatarCustomizeDelegate messageAvatarCustomizeDelegate;

    public enum MessageMenuType
    {
        Default,
        UIMenuController,
    }
    public enum StickyType
    {
        Default,
        Multiple,
    }

    public enum MessageStateType
    {
        WithMessageMenuType,
        AndroidDialog,
        UIMenuController,
        BottomSheet,
    }

    /**
     * Always returns the same instance, so settings applied at startup are seen by every later
     * reader.
     */
    public static IMWidgetPreferences getInstance() {
        return instance;
    }

    /**
     * Private so no second set of settings can be created from outside this class; use
     * getInstance.
     */
    private IMWidgetPreferences() {
    }

    public int getNicknameTextColor() {
        return nicknameTextColor;
    }

    public void setNicknameTextColor(int nicknameTextColor) {
        this.nicknameTextColor = nicknameTextColor;
    }

    public int getIncomingMessageTextColor() {
        return incomingMessageTextColor;
    }

    public void setIncomingMessageTextColor(int incomingMessageTextColor) {
        this.incomingMessageTextColor = incomingMessageTextColor;
    }

    public int getOutgoingTextColor() {
        return outgoingTextColor;
    }

    public void setOutgoingTextColor(int outgoingTextColor) {
        this.outgoingTextColor = outgoingTextColor;
    }

    public int getMessageTimeColor() {
        return messageTimeColor;
    }

    public void setMessageTimeColor(int messageTimeColor) {
        this.messageTimeColor = messageTimeColor;
    }

    public int getMessageReadColor() {
        return messageReadColor;
    }

    public void setMessageReadColor(int messageReadColor) {
        this.messageReadColor = messageReadColor;
    }

    public void setSearchMessageHighlightTextColor(int searchMessageHighlightTextColor) {
        this.searchMessageHighlightTextColor = searchMessageHighlightTextColor;
    }

    public int getSearchMessageHighlightTextColor() {
        return searchMessageHighlightTextColor;
    }

    public void setSearchMessageTextColor(int searchMessageTextColor) {
        this.searchMessageTextColor = searchMessageTextColor;
    }

    public int getSearchMessageTextColor() {
        return searchMessageTextColor;
    }

    public void setMessageKeywordForegroundColor(final int messageKeywordForegroundColor) {
        this.messageKeywordForegroundColor = messageKeywordForegroundColor;
    }

    public int getMessageKeywordForegroundColor() {
        return messageKeywordForegroundColor;
    }

    public void setMessageKeywordBackgroundColor(final int messageKeywordBackgroundColor) {
        this.messageKeywordBackgroundColor = messageKeywordBackgroundColor;
    }

    public int getMessageKeywordBackgroundColor() {
        return messageKeywordBackgroundColor;
    }

    public int getButtonTint() {
        return buttonTint;
    }

    public void setButtonTint(int buttonTint) {
        this.buttonTint = buttonTint;
    }

    public int getSendButtonTint() {
        return sendButtonTint;
    }

    public void setSendButtonTint(int sendButtonTint) {
        this.sendButtonTint = sendButtonTint;
    }

    public int getLeftBubbleDrawableRes() {
        return leftBubbleDrawableRes;
    }

    public void setLeftBubbleDrawableRes(int leftBubbleDrawableRes) {
        this.leftBubbleDrawableRes = leftBubbleDrawableRes;
    }

    public int getRightBubbleDrawableRes() {
        return rightBubbleDrawableRes;
    }

    public void setRightBubbleDrawableRes(int rightBubbleDrawableRes) {
        this.rightBubbleDrawableRes = rightBubbleDrawableRes;
    }

    public int getRoomBadgeTextColor() {
        return roomBadgeTextColor;
    }

    public void setRoomBadgeTextColor(int roomBadgeTextColor) {
        this.roomBadgeTextColor = roomBadgeTextColor;
    }

    public int getRoomBadgeDrawableRes() {
        return roomBadgeDrawableRes;
    }

    public void setRoomBadgeDrawableRes(int roomBadgeDrawableRes) {
        this.roomBadgeDrawableRes = roomBadgeDrawableRes;
    }

    public int getMessageControlButtonTint() {
        return messageControlButtonTint;
    }

    public void setMessageControlButtonTint(int messageControlButtonTint) {
        this.messageControlButtonTint = messageControlButtonTint;
    }

    public String getStickerAssetsPath() {
        return stickerAssetsPath;
    }

    public void setStickerAssetsPath(String stickerAssetsPath) {
        this.stickerAssetsPath = stickerAssetsPath;
    }

    /**
     * Stores the factory under a caller-chosen number, with no check against the custom numbers
     * from 34 up, and replaces any factory already there.
     */
    public void registerMessageViewFactory(int type, IMMessageViewHolder.Factory factory) {
        messageViewFactories.put(type, factory);
    }

    /**
     * Registers or reuses the custom type's number, binds the factory to it, and returns the
     * number so the caller can use it as the view type. Example: the first call for a new type and
     * direction gets 34. Calling again with the same pair returns 34 again and replaces its
     * factory.
     */
    public int registerMessageViewFactory(String type, MessageDirection direction, IMMessageViewHolder.Factory factory) {
        int viewType = registerCustomMessageType(type, direction);
        messageViewFactories.put(viewType, factory);
        return viewType;
    }

    /**
     * Returns the existing number for a known type and direction, or else assigns the next one.
     * Numbers come from the map size and nothing is removed, so the n-th distinct key gets 33 + n.
     * Registering (a, d1), (b, d1), (a, d1) yields 34, 35, 34. The same type with two directions
     * counts as two keys and gets two numbers.
     */
    public int registerCustomMessageType(String type, MessageDirection direction) {
        String key = generateCustomMessageTypeKey(type, direction);
        if (customMessageTypes.containsKey(key)) {
            return customMessageTypes.get(key);
        } else {
            // custom view types are numbered from 34 upward
            int viewType = customMessageTypes.size() + 34;
            customMessageTypes.put(key, viewType);
            return viewType;
        }
    }

    /**
     * Looks up without registering: an unknown type and direction pair returns -1 and leaves the
     * map unchanged, so -1 marks a pair that was never registered.
     */
    public int getCustomMessageViewType(String type, MessageDirection direction) {
        String key = generateCustomMessageTypeKey(type, direction);
        if (customMessageTypes.containsKey(key)) {
            return customMessageTypes.get(key);
        } else {
            return -1;
        }
    }

    /**
     * Returns null when no factory is stored under the number, whether that number came from the
     * int overload or from a custom type.
     */
    public IMMessageViewHolder.Factory getMessageViewFactory(int type) {
        return messageViewFactories.get(type);
    }

    public void setRoomViewFactory(IMRoomViewHolder.Factory factory) {
        roomViewFactory = factory;
    }

    public IMRoomViewHolder.Factory getRoomViewFactory() {
        return roomViewFactory;
    }

    public void setRoomSearchViewFactory(IMRoomSearchViewHolder.Factory factory) {
        roomSearchViewFactory = factory;
    }

    public IMRoomSearchViewHolder.Factory getRoomSearchViewFactory() {
        return roomSearchViewFactory;
    }

    public boolean isSendPhotoEnabled() {
        return sendPhotoEnabled;
    }

    public void setSendPhotoEnabled(boolean sendPhotoEnabled) {
        this.sendPhotoEnabled = sendPhotoEnabled;
    }

    public boolean isSendVideoEnabled() {
        return sendVideoEnabled;
    }

    public void setSendVideoEnabled(boolean sendVideoEnabled) {
        this.sendVideoEnabled = sendVideoEnabled;
    }

    public boolean isSendStickerEnabled() {
        return sendStickerEnabled;
    }

    public void setSendStickerEnabled(boolean sendStickerEnabled) {
        this.sendStickerEnabled = sendStickerEnabled;
    }

    public boolean isSendVoiceEnabled() {
        return sendVoiceEnabled;
    }

    public void setSendVoiceEnabled(boolean sendVoiceEnabled) {
        this.sendVoiceEnabled = sendVoiceEnabled;
    }

    public boolean isSendLocationEnabled() {
        return sendLocationEnabled;
    }

    public void setSendLocationEnabled(boolean sendLocationEnabled) {
        this.sendLocationEnabled = sendLocationEnabled;
    }

    public void setSendFileEnabled(boolean sendFileEnabled) {
        this.sendFileEnabled = sendFileEnabled;
    }

    public boolean isSendFileEnabled() {
        return sendFileEnabled;
    }

    public boolean isRecordVideoEnabled() {
        return recordVideoEnabled;
    }

    public void setRecordVideoEnabled(boolean recordVideoEnabled) {
        this.recordVideoEnabled = recordVideoEnabled;
    }

    public boolean isEditMessageEnabled() {
        return editMessageEnabled;
    }

    public void setEditMessageEnabled(boolean editMessageEnabled) {
        this.editMessageEnabled = editMessageEnabled;
    }

    public int getChatRoomBackgroundColor() {
        return chatRoomBackgroundColor;
    }

    public void setChatRoomBackgroundColor(int chatRoomBackgroundColor) {
        this.chatRoomBackgroundColor = chatRoomBackgroundColor;
    }

    public RecyclerView.ItemDecoration getRoomItemDecoration() {
        return roomItemDecoration;
    }

    public void setRoomItemDecoration(RecyclerView.ItemDecoration roomItemDecoration) {
        this.roomItemDecoration = roomItemDecoration;
    }

    public RecyclerView.ItemDecoration getRoomMemberItemDecoration() {
        return roomMemberItemDecoration;
    }

    public void setRoomMemberItemDecoration(RecyclerView.ItemDecoration roomMemberItemDecoration) {
        this.roomMemberItemDecoration = roomMemberItemDecoration;
    }

    public boolean isShowTyping() {
        return isShowTyping;
    }

    public void setShowTyping(boolean showTyping) {
        this.isShowTyping = showTyping;
    }

    public boolean isRoomPinEnable() {
        return isRoomPinEnable;
    }

    public void setRoomPinEnable(boolean roomPinEnable) {
        this.isRoomPinEnable = roomPinEnable;
    }

    public void setRoomCallEnable(boolean roomCallEnable) {
        this.isRoomCallEnable = roomCallEnable;
    }

    public boolean isRoomCallEnable() {
        return isRoomCallEnable;
    }

    public void setVideoCallEnable(boolean videoCallEnable) {
        this.isVideoCallEnable = videoCallEnable;
    }

    public boolean isVideoCallEnable() {
        return isVideoCallEnable;
    }

    /**
     * Zero or negative restores the default: 0 or -10 stores 5000, while 3000 is kept as given.
     */
    public void setTypingHintDuration(long duration) {
        this.typingHintDuration = duration <= 0 ? 5000 : duration;
    }

    public long getTypingHintDuration() {
        return typingHintDuration;
    }

    /**
     * Same rule as the typing hint duration, with 2000 as the fallback: -1 stores 2000.
     */
    public void setMinTypingEventInterval(long duration) {
        this.minTypingEventInterval = duration <= 0 ? 2000 : duration;
    }

    public long getMinTypingEventInterval() {
        return minTypingEventInterval;
    }

    /**
     * Builds the lookup key as the type, a colon, then the direction's enum name; type "poll" with
     * a constant named D gives "poll:D". A null direction throws NullPointerException from name(),
     * and a null type becomes the text "null". The method is public and static, so other classes
     * can build the same key without the instance.
     */
    public static final String generateCustomMessageTypeKey(String type, MessageDirection direction) {
        return String.format("%s:%s", new Object[]{type, direction.name()});
    }

    public StickyType getStickyType() {
        return stickyType;
    }

    public void setStickyType(StickyType stickyType) {
        this.stickyType = stickyType;
    }

    public boolean isMultipleForward()
    {
        return isMultipleForward;
    }

    public void setMultipleForward(boolean isMultipleForward)
    {
        this.isMultipleForward = isMultipleForward;
    }

    public MessageMenuType getMenuType() {
        return menuType;
    }

    public void setMenuType(MessageMenuType menuType) {
        this.menuType = menuType;
    }

    /**
     * Returns the stored map itself, not a copy, so puts through it change the shared settings.
     * setMenuIcons keeps a reference to the caller's map, so later changes the caller makes to
     * that map show up here too.
     */
    public HashMap<String, Integer> getMenuIcons() {
        return menuIcons;
    }

    public void setMenuIcons(HashMap<String, Integer> menuIcons) {
        this.menuIcons = menuIcons;
    }

    /**
     * Shares the list the same way as getMenuIcons: the live list is returned, and the setter
     * keeps the caller's list rather than copying it.
     */
    public List<String> getSupportForwardType() {
        return supportForwardType;
    }

    public void setSupportForwardType(List<String> supportForwardType) {
        this.supportForwardType = supportForwardType;
    }

    public int getDefaultStickerDrawableRes() {
        return defaultStickerDrawableRes;
    }

    public void setDefaultStickerDrawableRes(int defaultStickerDrawableRes) {
        this.defaultStickerDrawableRes = defaultStickerDrawableRes;
    }

    public boolean isReplyColorFromLayout() {
        return replyColorFromLayout;
    }

    public void setReplyColorFromLayout(boolean replyColorFromLayout) {
        this.replyColorFromLayout = replyColorFromLayout;
    }

    public int getMessageErrorRes()
    {
        return messageErrorRes;
    }

    public void setMessageErrorRes(int messageErrorRes)
    {
        this.messageErrorRes = messageErrorRes;
    }

    public MessageStateType getMessageStateType() {
        return messageStateType;
    }

    public void setMessageStateType(MessageStateType messageStateType) {
        this.messageStateType = messageStateType;
    }

    public int getDefaultAvatarImageResId() {
        return defaultAvatarImageResId;
    }

    public void setDefaultAvatarImageResId(int defaultAvatarImageResId) {
        this.defaultAvatarImageResId = defaultAvatarImageResId;
    }

    public void setMessageGroupingEnabled(boolean messageGroupingEnabled) {
        this.isMessageGroupingEnabled = messageGroupingEnabled;
    }

    public boolean isMessageGroupingEnabled() {
        return isMessageGroupingEnabled;
    }

    public void setMessageAvatarCustomizeDelegate(IMMessageAvatarCustomizeDelegate messageAvatarCustomizeDelegate) {
        this.messageAvatarCustomizeDelegate = messageAvatarCustomizeDelegate;
    }

    /**
     * No field here holds this value; it is passed to MessageUtil, and the getter reads it back
     * from there, so this pair always reflects what MessageUtil holds.
     */
    public void setMessageGroupingPeriodMs(long groupingPeriodMs) {
        MessageUtil.setGroupingPeriodMs(groupingPeriodMs);
    }

    public long getMessageGroupingPeriodMs() {
        return MessageUtil.getGroupingPeriodMs();
    }

    public IMMessageAvatarCustomizeDelegate getMessageAvatarCustomizeDelegate() {
        return messageAvatarCustomizeDelegate;
    }

    public boolean isRoomMuteEnable() {
        return isRoomMuteEnable;
    }

    public void setRoomMuteEnable(boolean roomMuteEnable) {
        isRoomMuteEnable = roomMuteEnable;
    }

    public boolean isRoomHideEnable() {
        return isRoomHideEnable;
    }

    public void setRoomHideEnable(boolean roomHideEnable) {
        isRoomHideEnable = roomHideEnable;
    }

    public boolean isMessageHideUsername() {
        return messageHideUsername;
    }

    public void setMessageHideUsername(boolean messageHideUsername) {
        this.messageHideUsername = messageHideUsername;
    }

    public void setChatRoomMessageSearchEnabled(boolean isChatRoomMessageSearchEnabled) {
        this.isChatRoomMessageSearchEnabled = isChatRoomMessageSearchEnabled;
    }

    public boolean isChatRoomMessageSearchEnabled() {
        return isChatRoomMessageSearchEnabled;
    }

    public void setRoomListSearchEnabled(boolean isRoomListSearchEnabled) {
        this.isRoomListSearchEnabled = isRoomListSearchEnabled;
    }

    public boolean isRoomListSearchEnabled() {
        return isRoomListSearchEnabled;
    }

    public boolean isRoomListFilterEnable() {
        return isRoomListFilterEnable;
    }

    public void setRoomListFilterEnable(boolean roomListFilterEnable) {
        isRoomListFilterEnable = roomListFilterEnable;
    }

    public boolean isShowAllNotUnavailableRoom() {
        return showAllNotUnavailableRoom;
    }

    public void setShowAllNotUnavailableRoom(boolean showAllNotUnavailableRoom) {
        this.showAllNotUnavailableRoom = showAllNotUnavailableRoom;
    }
}
