/*
 * Runs one chat room's screen: a message list backed by a live Realm query, an input bar and
 * toolbar whose layouts depend on the configured room type, and pickers that pass photos, videos,
 * files, stickers, locations and voice clips to per-type send handlers bound to the room id.
 * Lifecycle callbacks drive the flow: onCreate reads the arguments and builds the handlers,
 * onCreateView binds views, onViewCreated wires listeners and queries, and onActivityCreated
 * requests history. onStart registers the adapter observer, starts polling and refreshes the room;
 * onStop undoes these and clears the room event listener. Reply, edit, forward and search modes
 * share fields such as mCurrentReplyMessage, mCurrentEditMessage, forwardMessages and mKeyword,
 * and the item click handlers move between these modes. A host customises behavior through
 * ChatFragmentListener: onShowRoomInfo, onPlayVideo, onShowLocation and onShowUrl return true to
 * replace the default action.
 */
package com.garrivex.widget.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrivex.apprtc.IMCallActivity;
import com.garrivex.apprtc.IMKitRTCSessionManager;
import com.garrivex.sdk.ApiResponse;
import com.garrivex.sdk.IMInitListener;
import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.IMRestCallback;
import com.garrivex.sdk.IMRoomEventListener;
import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.MemberProperty;
import com.garrivex.sdk.model.Message;
import com.garrivex.sdk.model.RTCSession;
import com.garrivex.sdk.model.Room;
import com.garrivex.widget.FloatingWidgetCallService;
import com.garrivex.widget.ForwardTargetDialog;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.IMMessageViewHolder;
import com.garrivex.widget.IMWidgetPreferences;
import com.garrivex.widget.LocationPickerActivity;
import com.garrivex.widget.MoreInfoBottomSheetDialog;
import com.garrivex.widget.R;
import com.garrivex.widget.VideoPlayerActivity;
import com.garrivex.widget.multipicker.api.CameraImagePicker;
import com.garrivex.widget.multipicker.api.FilePicker;
import com.garrivex.widget.multipicker.api.VideoPicker;
import com.garrivex.widget.multipicker.api.callbacks.FilePickerCallback;
import com.garrivex.widget.multipicker.api.callbacks.ImagePickerCallback;
import com.garrivex.widget.multipicker.api.callbacks.VideoPickerCallback;
import com.garrivex.widget.multipicker.api.entity.ChosenFile;
import com.garrivex.widget.multipicker.api.entity.ChosenImage;
import com.garrivex.widget.multipicker.api.entity.ChosenVideo;
import com.garrivex.widget.multipicker.core.PickerManager;
import com.garrivex.widget.recyclerview.MessageRecyclerViewAdapter;
import com.garrivex.widget.sendhandler.SendAudioHandler;
import com.garrivex.widget.sendhandler.SendFileHandler;
import com.garrivex.widget.sendhandler.SendImageHandler;
import com.garrivex.widget.sendhandler.SendLocationHandler;
import com.garrivex.widget.sendhandler.SendStickerHandler;
import com.garrivex.widget.sendhandler.SendTextHandler;
import com.garrivex.widget.sendhandler.SendVideoHandler;
import com.garrivex.widget.utils.AudioHelper;
import com.garrivex.widget.utils.Utils;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ChatFragment extends Fragment implements IChatFragment, IMInitListener {

    /**
     * Request codes for activities started with startActivityForResult; onActivityResult routes
     * ACTIVITY_REQUEST_IMAGE to the image handler and ACTIVITY_REQUEST_LOCATION to locationPicked.
     */
    public static final int ACTIVITY_REQUEST_IMAGE = 2101;
    public static final int ACTIVITY_REQUEST_LOCATION = 2102;
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    public static final String ARG_ROOM_ID = "room_id";
    public static final String ARG_TITLE = "title";
    /**
     * Permission request codes. onRequestPermissionsResult matches the storage, camera, file,
     * location and audio codes and calls the picker method that asked, which checks the permission
     * again before it proceeds.
     */
    public static final int PERMISSIONS_REQUEST_ALERT_WINDOW = 1299;
    public static final int PERMISSIONS_REQUEST_AUDIO = 1296;
    public static final int PERMISSIONS_REQUEST_CAEMRA = 1292;
    public static final int PERMISSIONS_REQUEST_CALL = 1298;
    public static final int PERMISSIONS_REQUEST_FILE = 1297;
    public static final int PERMISSIONS_REQUEST_LOCATION = 1291;
    public static final int PERMISSIONS_REQUEST_STORAGE_CAMERA = 1294;
    public static final int PERMISSIONS_REQUEST_STORAGE_PHOTO = 1293;
    public static final int PERMISSIONS_REQUEST_STORAGE_VIDEO = 1295;

    private static final String TAG = "ChatFragment";

    /**
     * Managed Realm row for mRoomId. It is set by the query in onStart and by setRoom from the
     * live query in loadRoom, and it stays null while the room is not stored locally; resetBadge,
     * setTitle and showCallActivity read it.
     */
    protected Room mRoom;
    private View mRootView;

    /**
     * Read once in onCreate. It picks the input and toolbar layouts and turns on the TYPE_2
     * behavior where the send and voice buttons swap depending on whether the input is empty.
     */
    private IMKit.ChatRoomType chatRoomType;

    private String mRoomId;
    private String mTitle;

    /**
     * Live query results. loadRoom attaches their change listeners and removes old ones first, and
     * onDestroyView removes them so they cannot reach views that no longer exist.
     */
    private RealmResults<Room> mRoomQueryResult;
    private RealmResults<MemberProperty> mRoomMemberPropertiesQueryResult;
    private RecyclerView mRecyclerView;
    /**
     * Full-screen image gallery opened by showOriginalImage. The field is nulled when the gallery
     * is dismissed and when onStop dismisses it.
     */
    private ScrollImageViewer mImageViewer;

    private AppCompatImageView mSendMessageButton;
    private AppCompatImageView mCancelEditMessageButton;
    private EditText mMessageEditText;
    private AppCompatImageView mAddMessageTypeButton;
    private AppCompatImageView mMoreButton;
    private AppCompatImageView mPickStickerButton;
    private AppCompatImageView mPickPhotoFromGalleryButton;
    private AppCompatImageView mPickPhotoFromCameraButton;
    private AppCompatImageView mPickVideoButton;
    private AppCompatImageView mVoiceRecordButton;
    private AppCompatImageView mShareLocationButton;
    private AppCompatImageView mPickFileButton;
    private AppCompatImageView mStartCallButton;
    private AppCompatImageView mScrollToBottom;
    private AppCompatTextView mMemberTypingTetView;

    /**
     * Assigned only when the RecyclerView has no layout manager yet. Its reverse layout puts
     * adapter position 0 at the bottom, and because loadMessages sorts newest first, position 0 is
     * the newest message.
     */
    private LinearLayoutManager linearLayoutManager;
    private MessageRecyclerViewAdapter mAdapter;

    /**
     * Each send handler is bound to the room id when it is built in onCreate, so a fragment
     * instance always sends into the room it was created for.
     */
    private SendTextHandler mSendTextHandler;
    private SendImageHandler mSendImageHandler;
    private SendVideoHandler mSendVideoHandler;
    private SendAudioHandler mSendAudioHandler;
    private SendLocationHandler mSendLocationHandler;
    private SendStickerHandler mSendStickerHandler;
    private SendFileHandler mSendFileHandler;

    /**
     * Timer that runs ChatPollingTask while the kit is in Polling connectivity mode; startPolling
     * replaces it and stopPolling cancels it.
     */
    private Timer pollingTimer;
    /**
     * Set to true in the delayed history request in onActivityCreated and cleared by the next
     * adapter onChanged, which then scrolls to the newest message once.
     */
    private boolean fetchHistoryMessage;
    /**
     * Reply target. It never coexists with mCurrentEditMessage: onReplyItem ends edit mode and
     * onClickEdit ends reply mode. When both are null, the send button sends a plain text.
     */
    private Message mCurrentReplyMessage;
    private Message mCurrentEditMessage;

    /**
     * Output path returned by the camera picker. It is saved in onSaveInstanceState so that
     * onActivityResult can rebuild a CameraImagePicker for the same file after the fragment is
     * recreated.
     */
    private String mPickerPath;
    private PickerManager mPickerManager;

    private FrameLayout mBottomPickerContainer;
    /**
     * Child fragment shown in mBottomPickerContainer, or null when the container is collapsed.
     */
    private Fragment bottomPicker = null;

    private AppCompatImageView mReplyAvatar;
    private AppCompatTextView mReplyNameText;
    private AppCompatTextView mReplyMessageText;
    private ImageView mReplyImage;
    private View mReplyCancelButton;

    private View viewMenuBG;

    private ChatFragmentListener mListener;

    /**
     * Main-thread handler used for the typing-hint timeout, delayed scrolls and results posted
     * back from Realm's async transaction.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Membership cache for setTitle: null means not yet known, and it is computed once a room is
     * available.
     */
    private Boolean isMember = null;

    /**
     * Factory that stores the room id and title as arguments so they survive fragment recreation.
     */
    public static ChatFragment newInstance(String roomId, String title) {
        Bundle args = new Bundle();
        args.putString(ARG_ROOM_ID, roomId);
        args.putString(ARG_TITLE, title);

        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Returns this for chaining. A Customized room type needs the listener before onCreateView,
     * because initCustomInputLayout asks it for the input view.
     */
    public ChatFragment setListener(ChatFragmentListener listener) {
        mListener = listener;
        return this;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("ChatFragment", "onCreate: ChatFragment");

        // Without arguments mRoomId stays null, and the send handlers below are built with null.
        if (getArguments() != null) {
            mRoomId = getArguments().getString(ARG_ROOM_ID);
            mTitle = getArguments().getString(ARG_TITLE);
        }

        setHasOptionsMenu(true);

        // The handlers are created after the arguments are read because each one captures mRoomId.
        mSendTextHandler = new SendTextHandler(mRoomId);
        mSendImageHandler = new SendImageHandler(mRoomId);
        mSendVideoHandler = new SendVideoHandler(mRoomId);
        mSendAudioHandler = new SendAudioHandler(mRoomId);
        mSendLocationHandler = new SendLocationHandler(mRoomId);
        mSendStickerHandler = new SendStickerHandler(mRoomId);
        mSendFileHandler = new SendFileHandler(mRoomId);
        // Audio playback helper, started here and shut down in onDestroyView.
        AudioHelper.getSharedInstance().init(requireContext());

        // Must be set before onCreateView, since initInputLayout and initToolbarLayout branch on
        // it.
        chatRoomType = IMKit.instance().getChatRoomType();
    }

    @Override
    public void onStart() {
        IMKit.logD(TAG, "onStart");

        super.onStart();

        // registered on every start and unregistered in onStop; registering the same observer
        // twice throws IllegalStateException, so the two calls must stay paired
        mAdapter.registerAdapterDataObserver(mAdapterDataObserver);

        // An empty base URL stops here, after the observer is registered, so there is no polling,
        // no room refresh, no mRoom lookup and no title update.
        if (TextUtils.isEmpty(IMKit.instance().getUrl())) {
            Log.e(TAG, "empty IMKit baseUrl, stop");
            return;
        }

        // leaveRoom is set by the room info screen's roomLeaved callback or by leaveRoom(). Coming
        // back to this fragment after leaving pops it at once instead of reloading the room.
        if (leaveRoom) {
            requireActivity().onBackPressed();
        } else {
            // getRoom is called with a null callback; the result is expected to reach the screen
            // through the live Room query set up in loadRoom.
            if (IMKit.instance().getConnectivityMode() == IMKit.ConnectivityMode.Polling) startPolling();
            IMKit.instance().getRoom(mRoomId, null);
        }

        try {
            // findFirst yields null when the room row does not exist yet; a Realm failure is also
            // treated as no room.
            mRoom = IMKit.instance().realm().where(Room.class).equalTo("id", mRoomId).findFirst();
        } catch (Exception e) {
            mRoom = null;
            Log.e(TAG, "getRoom", e);
        }
        // Runs after mRoom is known, so setTitle can decide membership now rather than show the
        // raw title.
        setTitle(mTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews runs here, before onViewCreated, so loadListeners finds the buttons already
        // bound.
        mRootView = inflater.inflate(R.layout.fragment_chat, container, false);
        bindViews(mRootView);

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Enables up navigation on either the support action bar or the platform action bar,
        // whichever the host activity uses.
        Activity activity = requireActivity();

        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = ((AppCompatActivity) activity);
            if (compatActivity.getSupportActionBar() != null) {
                compatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                compatActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
        else {
            if (activity.getActionBar() != null) {
                activity.getActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getActionBar().setDisplayShowHomeEnabled(true);
            }
        }

        // loadListeners calls clearOnScrollListeners before adding its own scroll listener, so it
        // must run before loadRecyclerView, whose scroll listener would otherwise be removed.
        loadListeners();
        loadRecyclerView();

        // the adapter is kept across view recreation; messages are queried only while it holds
        // nothing, else the change listener onDestroyView removed is put back on the kept result
        if (mAdapter.getItemCount() == 0) {
            loadMessages();
        } else {
            mAdapter.setData(mAdapter.getData());
        }

        // the live room query is set up again on every view creation for the same reason
        loadRoom();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores the camera output path saved in onSaveInstanceState, so a camera result
        // arriving after recreation can still be submitted.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("picker_path")) {
                mPickerPath = savedInstanceState.getString("picker_path");
            }
        }

        // The first history page of 50 messages with empty cursors is requested after 500 ms on
        // the kit's handler. fetchHistoryMessage is set inside the same runnable, so the resulting
        // adapter change scrolls to the newest message.
        IMKit.instance().handler().postDelayed(() -> {
            fetchHistoryMessage = true;
            IMKit.instance().getRoomMessages(mRoomId, "", "", 50, null);
        }, 500);

        // onActivityCreated runs before onStart, so mRoom here comes from loadRoom in
        // onViewCreated; if the room is not stored yet, resetBadge only logs.
        resetBadge();

        // Typing events for this room are received from here until onStop clears the listener.
        IMKit.instance().setRoomEventListener(mRoomEventListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // In TYPE_2 the send button shows only when there is text, and the voice button only when
        // the input is empty. It is reapplied here because the input may hold restored text when
        // the screen comes back.
        if (chatRoomType.equals(IMKit.ChatRoomType.TYPE_2)) {
            boolean isTextInputEmpty = mMessageEditText.getText().toString().isEmpty();
            if (mSendMessageButton != null) mSendMessageButton.setVisibility(isTextInputEmpty ? View.GONE : View.VISIBLE);
            if (mVoiceRecordButton != null) mVoiceRecordButton.setVisibility(isTextInputEmpty ? View.VISIBLE : View.GONE);
        }

        // The host is told the current text on every resume, not only when the text changes.
        if (mListener != null) mListener.onTextChanged(mMessageEditText.getText().toString());
    }

    /**
     * The input layout is bound before the toolbar layout. For Default rooms the toolbar lookup
     * then overwrites mPickStickerButton and mVoiceRecordButton, so those fields end up pointing
     * at the toolbar's views, or at null if the toolbar lacks those ids.
     */
    private void bindViews(View rootView) {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.im_chat_recycler_view);
        mMemberTypingTetView = (AppCompatTextView) rootView.findViewById(R.id.im_chat_room_member_typing);
        mScrollToBottom = (AppCompatImageView) rootView.findViewById(R.id.im_scroll_to_bottom);
        mBottomPickerContainer = rootView.findViewById(R.id.im_chat_bottom_picker);

        initInputLayout(rootView);
        initToolbarLayout(rootView);
        initSearchResultNav(rootView);

        mReplyView = rootView.findViewById(R.id.im_chat_reply);
        mReplyAvatar = (AppCompatImageView) rootView.findViewById(R.id.im_chat_reply_avatar);
        mReplyNameText = (AppCompatTextView) rootView.findViewById(R.id.im_chat_reply_name);
        mReplyMessageText = (AppCompatTextView) rootView.findViewById(R.id.im_chat_reply_message);
        mReplyImage = rootView.findViewById(R.id.im_chat_reply_image);
        mReplyCancelButton = rootView.findViewById(R.id.im_chat_reply_cancel);

        viewChatBottom = rootView.findViewById(R.id.im_chat_bottom);
        viewForward = rootView.findViewById(R.id.im_forward_view);
        txtFrowardCancel = rootView.findViewById(R.id.im_forward_cancel_txt);
        txtFroward = rootView.findViewById(R.id.im_forward_action_txt);

        viewMenuBG = rootView.findViewById(R.id.im_chat_menu_bg);

        // Every new view starts in normal mode: input area shown and the forward bar hidden.
        if (viewChatBottom != null) viewChatBottom.setVisibility(View.VISIBLE);
        if (viewForward != null) viewForward.setVisibility(View.GONE);

        // Feature switches hide buttons after both layouts are bound. Each check tolerates null
        // because a room type's layouts carry only some of the buttons.
        if (!IMWidgetPreferences.getInstance().isSendPhotoEnabled()) {
            if (mPickPhotoFromGalleryButton != null) mPickPhotoFromGalleryButton.setVisibility(View.GONE);
            if (mPickPhotoFromCameraButton != null) mPickPhotoFromCameraButton.setVisibility(View.GONE);
        }

        if (!IMWidgetPreferences.getInstance().isSendVideoEnabled()) {
            if (mPickVideoButton != null) mPickVideoButton.setVisibility(View.GONE);
        }

        if (!IMWidgetPreferences.getInstance().isSendVoiceEnabled()) {
            if (mVoiceRecordButton != null) mVoiceRecordButton.setVisibility(View.GONE);
        }

        if (!IMWidgetPreferences.getInstance().isSendLocationEnabled()) {
            if (mShareLocationButton != null) mShareLocationButton.setVisibility(View.GONE);
        }

        if (!IMWidgetPreferences.getInstance().isSendStickerEnabled()) {
            if (mPickStickerButton != null) mPickStickerButton.setVisibility(View.GONE);
        }

        if (!IMWidgetPreferences.getInstance().isSendFileEnabled()) {
            if (mPickFileButton != null) mPickFileButton.setVisibility(View.GONE);
        }

        if (!IMWidgetPreferences.getInstance().isRoomCallEnable()) {
            if (mStartCallButton != null) mStartCallButton.setVisibility(View.GONE);
        }

        rootView.setBackgroundColor(IMWidgetPreferences.getInstance().getChatRoomBackgroundColor());

        // The typing hint view is hidden entirely when typing display is switched off, though
        // typing events still update its text.
        if (mMemberTypingTetView != null)
            mMemberTypingTetView.setVisibility(IMWidgetPreferences.getInstance().isShowTyping() ? View.VISIBLE : View.GONE);
    }

    /**
     * The input area is filled with one of three layouts chosen by chatRoomType; Customized asks
     * the host listener for its view.
     */
    private void initInputLayout(View rootView) {
        viewChatInput = rootView.findViewById(R.id.im_chat_input_view);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layoutView = null;

        switch (chatRoomType) {
            case Default:
                layoutView = inflater.inflate(R.layout.layout_chat_input_default, null);
                break;
            case TYPE_2:
                layoutView = inflater.inflate(R.layout.layout_chat_input_type_2, null);
                break;
            case Customized:
                layoutView = initCustomInputLayout(inflater);
                break;
        }

        // Buttons are looked up by fixed ids, so a custom layout must reuse these ids for the
        // default click handling in loadListeners to apply to it.
        if (layoutView != null) {
            mAddMessageTypeButton = layoutView.findViewById(R.id.im_add_button);
            mPickStickerButton = layoutView.findViewById(R.id.im_pick_sticker);
            mVoiceRecordButton = layoutView.findViewById(R.id.im_voice_record);
            mMessageEditText = layoutView.findViewById(R.id.im_message_edit);
            mSendMessageButton = layoutView.findViewById(R.id.im_send_button);
            mCancelEditMessageButton = layoutView.findViewById(R.id.im_edit_cancel_button);
        }

        // The container is emptied first so it holds only the chosen layout; if no layout was
        // produced it stays empty and an error is logged.
        viewChatInput.removeAllViews();

        if (layoutView == null) {
            Log.e(TAG, "!!! Null input layout view !!!");
        } else {
            try {
                viewChatInput.addView(layoutView);
            } catch (Exception e) {
                Log.e(TAG, "viewChatInput addView");
            }
        }
    }

    /**
     * Returns the host's view, or null when there is no listener or the listener returns null; the
     * caller then leaves the input area empty.
     */
    private View initCustomInputLayout(LayoutInflater inflater) {
        View view = mListener != null ? mListener.initCustomInputLayout(inflater) : null;

        if (view == null)
            Log.e(TAG, "!!! ERROR: should implement ChatFragmentListener:initCustomInputLayout method as chatRoomType = Customized !!!");

        return view;
    }

    /**
     * Only Default and TYPE_2 have a toolbar layout; for Customized the toolbar container is just
     * emptied. The TYPE_2 toolbar starts hidden and is toggled by the add button.
     */
    private void initToolbarLayout(View rootView) {
        viewChatToolbar = rootView.findViewById(R.id.im_chat_toolbar_view);
        View layoutView = null;

        if (chatRoomType.equals(IMKit.ChatRoomType.Default)) {
            layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_toolbar_default, null);

            mPickStickerButton = layoutView.findViewById(R.id.im_pick_sticker);
            mPickPhotoFromGalleryButton = layoutView.findViewById(R.id.im_pick_photo_from_gallery);
            mPickPhotoFromCameraButton = layoutView.findViewById(R.id.im_pick_photo_from_camera);
            mPickVideoButton = layoutView.findViewById(R.id.im_pick_video);
            mVoiceRecordButton = layoutView.findViewById(R.id.im_voice_record);
            mShareLocationButton = layoutView.findViewById(R.id.im_share_location);
            mPickFileButton = layoutView.findViewById(R.id.im_pick_file);
            mStartCallButton = layoutView.findViewById(R.id.im_start_call);
        } else if (chatRoomType.equals(IMKit.ChatRoomType.TYPE_2)) {
            layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chat_toolbar_type_2, null);

            mPickPhotoFromGalleryButton = layoutView.findViewById(R.id.im_pick_photo_from_gallery);
            mPickPhotoFromCameraButton = layoutView.findViewById(R.id.im_pick_photo_from_camera);
            mPickFileButton = layoutView.findViewById(R.id.im_pick_file);
            mMoreButton = layoutView.findViewById(R.id.im_more);

            if (viewChatToolbar != null) viewChatToolbar.setVisibility(View.GONE);
        }

        if (viewChatToolbar != null) {
            viewChatToolbar.removeAllViews();

            if (layoutView != null) {
                try {
                    viewChatToolbar.addView(layoutView);
                } catch (Exception e) {
                    Log.e(TAG, "viewChatToolbar addView");
                }
            }
        }
    }

    /**
     * Binds the search result navigator. Prev ignores clicks at anchor 0, and next passes anchor +
     * 1, which setCurrentMatchResultAnchor clamps to the last match.
     */
    private void initSearchResultNav(View rootView) {
        mSearchResultNavView = rootView.findViewById(R.id.im_chat_search_result_nav);
        mSearchResultNavPrev = (AppCompatImageView) rootView.findViewById(R.id.im_chat_search_result_nav_prev);
        mSearchResultNavNext = (AppCompatImageView) rootView.findViewById(R.id.im_chat_search_result_nav_next);

        mCurrentMatchResultAnchorTextView = (TextView) rootView.findViewById(R.id.im_chat_search_result_nav_cur);
        mTotalMatchResultAnchorTextView = (TextView) rootView.findViewById(R.id.im_chat_search_result_nav_total);

        if (mSearchResultNavPrev != null) {
            mSearchResultNavPrev.setOnClickListener(v -> {
                if (mCurrentMatchResultAnchor > 0) {
                    setCurrentMatchResultAnchor(mCurrentMatchResultAnchor-1);
                }
            });
        }

        if (mSearchResultNavNext != null) {
            mSearchResultNavNext.setOnClickListener(v -> setCurrentMatchResultAnchor(mCurrentMatchResultAnchor + 1));
        }
    }

    /**
     * Exposes internal views so hosts or subclasses can restyle them; each can be null when the
     * active layout lacks it.
     */
    public EditText getMessageEditText() {
        return mMessageEditText;
    }

    public AppCompatImageView getScrollToBottom() {
        return mScrollToBottom;
    }

    public AppCompatImageView getSendMessageButton() {
        return mSendMessageButton;
    }

    public View getToolbar() {
        return viewChatToolbar;
    }

    /**
     * Each teardown step is guarded on its own, and the whole body is guarded too, so a failure in
     * one step cannot crash the stop.
     */
    @Override
    public void onStop() {
        super.onStop();

        try {
            // Clears the kit's init listener only when it still points at this fragment, leaving a
            // listener registered by another component in place.
            if (IMKit.instance().getInitListener() == this) IMKit.instance().setInitListener(null);

            // The image viewer is dismissed only while the fragment state is not yet saved;
            // otherwise it is left attached.
            if (mImageViewer != null && mImageViewer.isAdded() && !isStateSaved()) {
                try {
                    mImageViewer.dismiss();
                    mImageViewer = null;
                } catch (Exception e) {
                    Log.e(TAG, "onStop", e);
                }
            }

            stopPolling();

            try {
                mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                getView().removeOnLayoutChangeListener(mOnViewLayoutChangeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Skipped after leaving the room. Sending an empty typing text is what the typing
            // handler here treats as "stopped typing", so other members' hints clear.
            if (!leaveRoom) resetBadge();

            IMKit.instance().sendTyping(mRoomId, "");
            IMKit.instance().setRoomEventListener(null);
        } catch (Exception e) {
            Log.e(TAG, "onStop", e);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Keeps the camera output path across recreation; onActivityCreated reads it back.
        outState.putString("picker_path", mPickerPath);

        super.onSaveInstanceState(outState);
    }

    /**
     * The adapter and its live results outlive the view. Their listeners are removed here so Realm
     * changes cannot call back into destroyed views; loadRecyclerView and onViewCreated attach
     * them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Log.d(TAG, "onDestroyView");

        try {
            AudioHelper.getSharedInstance().shutdown();
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView", e);
        }

        try {
            if (mAdapter != null) mAdapter.setAdapterListener(null);
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView", e);
        }

        try {
            if (mAdapter != null && mAdapter.getData() != null) {
                mAdapter.getData().removeAllChangeListeners();
            }
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView", e);
        }

        try {
            if (mRoomQueryResult != null) mRoomQueryResult.removeAllChangeListeners();
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView", e);
        }

        try {
            if (mRoomMemberPropertiesQueryResult != null)
                mRoomMemberPropertiesQueryResult.removeAllChangeListeners();
        } catch (Exception e) {
            Log.e(TAG, "onDestroyView", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only RESULT_OK results with a known request code are consumed; every other result, including
     * a cancelled pick, goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IMKit.logD(TAG, "onActivityResult " + requestCode);

        PickerManager pickerManager;

        if (resultCode == Activity.RESULT_OK) {
            // The gallery returns a content Uri, which the image handler sends with this
            // fragment's context; data is assumed non-null on success.
            if (requestCode == ACTIVITY_REQUEST_IMAGE) {
                Uri photoUri = data.getData();
                Log.e(TAG, "onActivityResult photoUri=" + photoUri);
                if (photoUri != null)
                    mSendImageHandler.send(getContext(), photoUri);
                return;

            } else if (requestCode == ACTIVITY_REQUEST_LOCATION) {
                locationPicked(data.getParcelableExtra("location"), data.getStringExtra("address"));
                return;

            } else if (requestCode == 4222) {
                if (mPickerManager == null || !(mPickerManager instanceof CameraImagePicker)) {
                    CameraImagePicker imagePicker = new CameraImagePicker(this);
                    imagePicker.setImagePickerCallback(mImagePickerCallback);
                    imagePicker.reinitialize(mPickerPath);
                    mPickerManager = imagePicker;
                }
                mPickerManager.submit(data);
                return;

            } else if (requestCode == 5333 || requestCode == 6444) {
                pickerManager = mPickerManager;

                if (pickerManager == null || !(pickerManager instanceof VideoPicker)) {
                    VideoPicker videoPicker = new VideoPicker(this);
                    videoPicker.setVideoPickerCallback(mVideoPickerCallback);
                    mPickerManager = videoPicker;
                }
                mPickerManager.submit(data);
                return;

            } else if (requestCode == 7555) {
                pickerManager = mPickerManager;

                if (pickerManager == null || !(pickerManager instanceof FilePicker)) {
                    FilePicker filePicker = new FilePicker(this);
                    filePicker.setFilePickerCallback(mFilePickerCallback);
                    mPickerManager = filePicker;
                    filePicker.setDebugglable(true);
                }
                mPickerManager.submit(data);
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the first grant result decides the outcome. For pickFile, which asks for two
     * permissions, only the read permission's result is checked before pickFile runs again and
     * rechecks both.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        IMKit.logD(TAG, "onRequestPermissionsResult");

        if (grantResults == null || grantResults.length == 0) {
            IMKit.logD(TAG, "null or empty grantResults");
            return;
        }
        // -1 is PackageManager.PERMISSION_DENIED: a denial shows a toast and nothing is retried.
        if(grantResults[0] == -1){
            Toast.makeText(getActivity(),
                    getString(R.string.app_no_permissions), Toast.LENGTH_SHORT).show();
            IMKit.logD(TAG, "permission denied");
            return;
        }

        // Each granted code re-enters the method that asked for it. Both the storage-for-camera
        // and the camera codes resume pickPhotoFromCamera.
        if (requestCode == PERMISSIONS_REQUEST_STORAGE_PHOTO) {
            pickPhotoFromGallery();
        } else if (requestCode == PERMISSIONS_REQUEST_STORAGE_CAMERA) {
            pickPhotoFromCamera();
        } else if (requestCode == PERMISSIONS_REQUEST_CAEMRA) {
            pickPhotoFromCamera();
        } else if (requestCode == PERMISSIONS_REQUEST_STORAGE_VIDEO) {
            pickVideoFromGallery();
        } else if (requestCode == PERMISSIONS_REQUEST_FILE) {
            pickFile();
        } else if (requestCode == PERMISSIONS_REQUEST_LOCATION) {
            pickLocation();
        } else if (requestCode == PERMISSIONS_REQUEST_AUDIO) {
            showVoiceRecorder();
        }
    }

    /**
     * The menu is rebuilt from empty each time. In forward-selection mode nothing is inflated, so
     * the items below are not found and stay absent until invalidateOptionsMenu runs after
     * forwarding ends.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            menu.clear();
        }

        if (mAdapter != null && !mAdapter.getIsForwardVisible()) {
            inflater.inflate(R.menu.im_chatroom, menu);
        }

        // The call item follows the same room-call switch that hides the toolbar call button.
        MenuItem callItem = menu.findItem(R.id.im_chatroom_call);
        if (callItem != null) {
            callItem.setVisible(IMWidgetPreferences.getInstance().isRoomCallEnable());
            callItem.setEnabled(IMWidgetPreferences.getInstance().isRoomCallEnable());
        }
        setupSearchItem(menu.findItem(R.id.im_chatroom_search));
    }

    /**
     * A null item is skipped. When search is disabled the item is hidden and its SearchView is
     * never set up.
     */
    public void setupSearchItem(MenuItem searchItem) {

        if (searchItem == null) return;

        if (IMWidgetPreferences.getInstance().isChatRoomMessageSearchEnabled()) {
            searchItem.setVisible(true);
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
            setupSearchView(searchView);
        } else {
            searchItem.setVisible(false);
        }
    }

    /**
     * Returning false for other items lets the activity handle them, including the home/up button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.im_chatroom_info) {
            IMKit.logD(TAG, "select chatroom info");
            showRoomInfo();
            return true;
        } else if (item.getItemId() == R.id.im_chatroom_call) {
            IMKit.logD(TAG, "select chatroom call");
            showCallActivity(null);
            return true;
        }
        return false;
    }

    /**
     * The host gets the first chance; returning true from onShowRoomInfo suppresses the built-in
     * room info screen.
     */
    public void showRoomInfo() {
        if (mListener != null) {
            boolean shouldHandle = mListener.onShowRoomInfo();
            if (shouldHandle) return;
        }

        // The info screen replaces this fragment in the same container (the parent of this
        // fragment's view) and is added to the back stack, so back returns here. Its roomLeaved
        // callback sets leaveRoom, which makes onStart leave again on return.
        RoomInfoFragment roomInfoFragment = RoomInfoFragment.newInstance(mRoomId,
                Utils.getDisplayRoomTitle(getContext(), mRoom));
        roomInfoFragment.setListener(new RoomInfoFragment.RoomInfoFragmentListener() {
            @Override
            public void roomLeaved() {
                leaveRoom = true;
            }
        });

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(((ViewGroup) getView().getParent()).getId(), roomInfoFragment, "RoomInfoFragment");
        transaction.addToBackStack("ChatFragment");
        transaction.commit();
    }

    /**
     * The checks run in a fixed order and each failure returns: WebRTC classes present, runtime
     * permissions (camera added when video calls are on), overlay permission, room type "direct",
     * more than one member. Only then is a peer chosen and a session id found.
     */
    public void showCallActivity(String sessionId) {
        if (!Utils.isClass("org.webrtc.PeerConnection")) {
            Log.e(TAG, "WebRTC library is not loaded");
            Toast.makeText(getContext(), "WebRTC is not loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> mandatoryPermissions = new ArrayList<>(Arrays.asList(IMCallActivity.MANDATORY_PERMISSIONS));
        if (IMWidgetPreferences.getInstance().isVideoCallEnable())
            mandatoryPermissions.add(Manifest.permission.CAMERA);

        // Stops at the first permission that is missing. On API 26 and above the whole list is
        // requested; below that a dialog offers the app settings screen.
        for (String permission : mandatoryPermissions) {
            if (ActivityCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requestPermissions(mandatoryPermissions.toArray(new String[mandatoryPermissions.size()]), PERMISSIONS_REQUEST_CALL);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.im_cannot_start_a_call)
                            .setMessage(R.string.im_grant_call)
                            .setPositiveButton(R.string.im_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                                }
                            }).setNegativeButton(R.string.im_cancel, null).show();
                }
                return;
            }
        }
        if (!FloatingWidgetCallService.checkPermission(getContext())) {
            FloatingWidgetCallService.requestRuntimePermission(this);
            return;
        }
        // mRoom must be non-null by this point; the type check ignores case, so "Direct" also
        // passes.
        if (!mRoom.getRoomType().equalsIgnoreCase("direct")) {
            Toast.makeText(getContext(), "Not a direct chatroom", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mRoom.getMembers().size() <= 1) {
            Toast.makeText(getContext(), "Member count <= 1", Toast.LENGTH_SHORT).show();
            return;
        }

        Client client = IMKit.instance().currentClient();
        String peerId = null;
        String roomName = null;
        String roomImage = null;
        // The peer is the first member whose id differs from the current client; in a two-member
        // direct room that is the other member.
        for (Client member : mRoom.getMembers()) {
            if (!member.getId().equals(client.getId())) {
                peerId = member.getId();
                roomName = member.getNickname();
                roomImage = member.getAvatarUrl();
                break;
            }
        }
        Intent intent = new Intent(getContext(), IMCallActivity.class);
        intent.putExtra("com.garrivex.apprtc.PEER_ID", peerId);
        intent.putExtra("com.garrivex.apprtc.ROOM_ID", mRoomId);
        intent.putExtra("com.garrivex.apprtc.ROOM_NAME", roomName);
        intent.putExtra("com.garrivex.apprtc.ROOM_IMAGE", roomImage);
        // Texture capture and the video flag both follow the single video-call switch.
        intent.putExtra("com.garrivex.apprtc.CAPTURETOTEXTURE", IMWidgetPreferences.getInstance().isVideoCallEnable());
        intent.putExtra("com.garrivex.apprtc.VIDEO_CALL", IMWidgetPreferences.getInstance().isVideoCallEnable());
        // The session id comes, in order, from an active RTC session manager, which is also
        // updated with this room's peer, then from the sessionId argument, and otherwise from a
        // session created on the server, in which case the activity starts from the callback.
        IMKitRTCSessionManager rtcSessionManager = IMKitRTCSessionManager.current();
        if (rtcSessionManager != null) {
            rtcSessionManager.setPeerId(peerId);
            rtcSessionManager.setRoomId(mRoomId);
            rtcSessionManager.setRoomName(roomName);
            rtcSessionManager.setRoomImage(roomImage);
            intent.putExtra("com.garrivex.apprtc.SESSION_ID", rtcSessionManager.sessionId);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(sessionId)) {
            intent.putExtra("com.garrivex.apprtc.SESSION_ID", sessionId);
            startActivity(intent);
        } else {
            IMKit.instance().rtc.createSession(mRoomId, new IMRestCallback<RTCSession>() {
                @Override
                public void onResult(RTCSession session) {
                    intent.putExtra("com.garrivex.apprtc.SESSION_ID", session.getId());
                    startActivity(intent);
                }

                @Override
                public void onFailure(Call<ApiResponse<RTCSession>> call, Throwable throwable) {
                    Toast.makeText(getContext(), "create session error: " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Inside one Realm transaction, subtracts this room's unread count from the global badge,
     * clamps at zero and zeroes the room's count. For badge 9 and room unread 3 the badge becomes
     * 6; for badge 5 and unread 7 it becomes 0.
     */
    private void resetBadge() {
        if (mRoom == null) {
            Log.e(TAG, "resetBadge null room");
            return;
        }

        try {
            IMKit.instance().realm().beginTransaction();
            int unread = IMKit.instance().getBadge() - mRoom.getUnread();
            if (unread < 0)
                unread = 0;
            IMKit.instance().setBadge(unread);
            mRoom.setUnread(0);
            IMKit.instance().realm().commitTransaction();
        } catch (Exception e) {
            Log.e(TAG, "resetBadge", e);
        }
    }

    @Override
    public void setTitle(String title) {
        // membership is worked out on the first call that has a room and then cached for this
        // fragment; until then the title is shown as given; a local status of 1 counts as not a
        // member, and every later title is replaced by the removed-from-room text
        if (isMember == null && mRoom != null){
                try {
                    isMember = !mRoom.isPendingInvitation() && !mRoom.getLocalStatus().equals(1);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    isMember = false;
                }
        }
        if (isMember == null || isMember) {
            mTitle = title;
        } else {
            mTitle = getString(R.string.im_been_removed_room);
        }

        // When the fragment is detached, only mTitle is updated and no action bar is touched.
        Activity activity = getActivity();
        if (activity == null)
            return;

        if (activity instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = ((AppCompatActivity) activity);
            if (compatActivity.getSupportActionBar() != null)
                compatActivity.getSupportActionBar().setTitle(mTitle);
        }
        else {
            if (activity.getActionBar() != null)
                activity.getActionBar().setTitle(mTitle);
        }
    }

    /**
     * Messages are sorted newest first to match the reverse layout, so index 0 is the bottom row.
     * The live results keep the adapter current as messages arrive, and search state is reset
     * before the data is attached.
     */
    private void loadMessages() {
        IMKit.logD(TAG, "loadMessages");

        try {
            RealmResults<Message> res = IMKit.instance().realm().where(Message.class)
                    .equalTo("room", mRoomId)
                    .sort("messageTimeMS", Sort.DESCENDING)
                    .findAll();

            setKeyword(null, null);
            mAdapter.setData(res);
        } catch (Exception e) {
            Log.e(TAG, "loadMessages", e);
        }
    }

    /**
     * Old listeners are removed before querying again so that view recreation does not stack
     * duplicate callbacks. findAll is used instead of findFirst because a change listener needs a
     * results object.
     */
    private void loadRoom() {
        IMKit.logD(TAG, "loadRoom");

        try {
            if (mRoomQueryResult != null) mRoomQueryResult.removeAllChangeListeners();
            mRoomQueryResult = IMKit.instance().realm().where(Room.class).equalTo("id", mRoomId).findAll();
            mRoomQueryResult.addChangeListener(new RealmChangeListener<RealmResults<Room>>() {
                @Override
                public void onChange(@NonNull RealmResults<Room> element) {
                    IMKit.logD(TAG, "onChange");

                    try {
                        // first() throws on empty results, for example when the room row is
                        // deleted; that case is caught and logged.
                        setRoom(element.first());
                    } catch (Exception e) {
                        Log.e(TAG, "onChange", e);
                    }
                }
            });
            // Change listeners fire only on later changes, so the current row is applied once
            // here.
            if (mRoomQueryResult != null && mRoomQueryResult.size() > 0) {
                setRoom(mRoomQueryResult.first());
            }

            // Member properties follow the same pattern: listener replaced, then the current set
            // applied immediately.
            if (mRoomMemberPropertiesQueryResult != null)
                mRoomMemberPropertiesQueryResult.removeAllChangeListeners();
            mRoomMemberPropertiesQueryResult = IMKit.instance().realm().where(MemberProperty.class)
                    .equalTo("room", mRoomId).findAll();
            mRoomMemberPropertiesQueryResult.addChangeListener(new RealmChangeListener<RealmResults<MemberProperty>>() {
                @Override
                public void onChange(@NonNull RealmResults<MemberProperty> memberProperties) {
                    setMemberPropertiesResult(memberProperties);
                }
            });
            setMemberPropertiesResult(mRoomMemberPropertiesQueryResult);

        } catch (Exception e) {
            Log.e(TAG, "loadRoom", e);
        }
    }

    /**
     * An existing timer is cancelled first so only one polling task runs. The kit's polling
     * interval serves as both the initial delay and the period, and the task runs on the timer's
     * own thread.
     */
    private void startPolling() {
        IMKit.logD(TAG, "startPolling");

        try {
            if (pollingTimer != null) {
                pollingTimer.cancel();
            }
            pollingTimer = new Timer("Room Messages Polling");
            pollingTimer.scheduleAtFixedRate(new ChatPollingTask(mRoomId),
                    IMKit.instance().getPollingInterval(), IMKit.instance().getPollingInterval());
        } catch (Exception e) {
            Log.e(TAG, "startPolling", e);
        }
    }

    /**
     * Safe to call repeatedly; it does nothing once the timer is null.
     */
    private void stopPolling() {
        if (pollingTimer != null) {
            IMKit.logD(TAG, "stopPolling");

            try {
                pollingTimer.cancel();
                pollingTimer = null;
            } catch (Exception e) {
                Log.e(TAG, "stopPolling", e);
            }
        }
    }

    /**
     * A null room is ignored. A title is built only when none was given, for example room "Team"
     * with 3 members gives "Team (3)", or "Team (0)" when the member list is null.
     */
    private void setRoom(Room room) {
        IMKit.logD(TAG, "setRoom");

        if (room == null) {
            Log.e(TAG, "null room");
            return;
        }

        try {
            mRoom = room;
            int memberCount = mRoom.getMembers() != null ? mRoom.getMembers().size() : 0;
            if (TextUtils.isEmpty(mTitle))
                setTitle(String.format("%s (%d)", mRoom.getName(), memberCount));
        } catch (Exception e) {
            Log.e(TAG, "setRoom", e);
        }
    }

    /**
     * Copies the live results into a plain list before handing them to the adapter; a null result
     * is logged and ignored.
     */
    private void setMemberPropertiesResult(RealmResults<MemberProperty> memberProperties) {
        if (memberProperties == null) {
            Log.e(TAG, "null memberPropertiesResult");
            return;
        }

        IMKit.logD(TAG, "setMemberPropertiesResult: " + memberProperties.size());

        List<MemberProperty> memberPropertyList = new ArrayList<>();
        for (MemberProperty mp : memberProperties) {
            memberPropertyList.add(mp);
        }

        if (mAdapter != null) mAdapter.setMemberProperties(memberPropertyList);
    }

    /**
     * The adapter is created once per fragment and reused across view recreation. Its listeners
     * are attached again because onDestroyView cleared the adapter listener, and it is set only on
     * a RecyclerView that has none.
     */
    private void loadRecyclerView() {
        IMKit.logD(TAG, "loadRecyclerView");

        if (mAdapter == null) mAdapter = new MessageRecyclerViewAdapter(this);
        mAdapter.setItemListener(mItemListener);
        mAdapter.setAdapterListener(mAdapterListener);
        if (mRecyclerView.getAdapter() == null) mRecyclerView.setAdapter(mAdapter);

        if (mRecyclerView.getLayoutManager() == null) {
            linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true);
            mRecyclerView.setLayoutManager(linearLayoutManager);
        }
        mRecyclerView.setItemAnimator(null);

        // The jump-to-bottom button shows when there are items and the newest message, position 0,
        // is not the first visible one.
        if (mScrollToBottom != null)
            mScrollToBottom.setVisibility(mAdapter.getItemCount() != 0 && linearLayoutManager.findFirstVisibleItemPosition() != 0 ? View.VISIBLE : View.GONE);
        // Added after loadListeners cleared the scroll listeners, so this one and
        // mOnScrollListener are both active.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (mScrollToBottom != null) {
                    // Hidden exactly while position 0 is on screen and shown as soon as the user
                    // scrolls away from the newest message.
                    if (linearLayoutManager.findFirstVisibleItemPosition() == 0)
                        mScrollToBottom.setVisibility(View.INVISIBLE);
                    else
                        mScrollToBottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void loadListeners() {
        if (mSendMessageButton != null) {
            mSendMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IMKit.logD(TAG, "click send");

                    // Text is sent only when it is non-empty after trimming: "  hi  " is sent as
                    // "hi", and "   " sends nothing. Edit mode wins over reply mode. The input is
                    // then cleared, any reply or edit mode is ended, and the list scrolls to
                    // position 0.
                    try {
                        String content = mMessageEditText.getText().toString();
                        if (TextUtils.isEmpty(content)) return;
                        content = content.trim();
                        if (TextUtils.isEmpty(content)) return;

                        // A fixed phrase, compared in lower case, shows an information toast and
                        // sends nothing.
                        if (content.toLowerCase(Locale.US).contentEquals("tell me imkit version")) {
                            Toast.makeText(getActivity(), "imkit version 5.4.9.308", Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (mCurrentEditMessage != null) {
                            mSendTextHandler.sendEdited(content, mCurrentEditMessage);
                        } else {
                            mSendTextHandler.send(content, mCurrentReplyMessage);
                        }
                        // Clearing the input fires the TextWatcher below, which swaps the TYPE_2
                        // buttons back and may send an empty typing event.
                        mMessageEditText.setText("");

                        if (mCurrentReplyMessage != null) {
                            finishReplyMessage();
                        }

                        if (mCurrentEditMessage != null) {
                            finishEditMessage();
                        }

                        mRecyclerView.smoothScrollToPosition(0);
                    } catch (Exception e) {
                        Log.e(TAG, "click send", e);
                    }
                }
            });
        }

        // Cancel leaves edit mode and empties the input; the reply state is left untouched.
        if (mCancelEditMessageButton != null) {
            mCancelEditMessageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCancelEditMessageButton.setVisibility(View.GONE);

                    if (mCurrentEditMessage != null) {
                        mCurrentEditMessage = null;
                    }
                    mMessageEditText.setText("");
                }
            });
        }

        // Removing the touch listener before adding it, and clearing scroll listeners, keeps
        // repeated calls from stacking duplicate listeners on the RecyclerView.
        mRecyclerView.removeOnItemTouchListener(mOnItemTouchListener);
        mRecyclerView.addOnItemTouchListener(mOnItemTouchListener);
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        if (mMessageEditText != null) {
            // Focusing the input closes the bottom picker; losing focus hides the keyboard.
            mMessageEditText.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    hideBottomPicker();
                } else {
                    hideKeyboard();
                }
            });
            mMessageEditText.setOnClickListener(v -> hideBottomPicker());
            mMessageEditText.addTextChangedListener(new TextWatcher() {

                // Per-watcher throttle for typing events. With a 3000 ms minimum interval and
                // edits at 0, 1000 and 3500 ms after the first, only the first edit and the one at
                // 3500 ms send an event; the check is strictly greater than the interval.
                private long lastSendingTypingEventTime = 0;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Same TYPE_2 send/voice button swap as onResume, applied on every edit.
                    if (chatRoomType.equals(IMKit.ChatRoomType.TYPE_2)) {
                        boolean isTextInputEmpty = s.toString().isEmpty();
                        if (mSendMessageButton != null)
                            mSendMessageButton.setVisibility(isTextInputEmpty ? View.GONE : View.VISIBLE);
                        if (mVoiceRecordButton != null)
                            mVoiceRecordButton.setVisibility(isTextInputEmpty ? View.VISIBLE : View.GONE);
                    }

                    // The host hears every text change, and any typing closes an open bottom
                    // picker.
                    if (mListener != null) mListener.onTextChanged(s.toString());
                    hideBottomPicker();
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (System.currentTimeMillis() - lastSendingTypingEventTime >
                            IMWidgetPreferences.getInstance().getMinTypingEventInterval()) {
                        lastSendingTypingEventTime = System.currentTimeMillis();
                        IMKit.instance().sendTyping(mRoomId, s.toString());
                    }
                }
            });
        }

        // Each picker button first collapses the TYPE_2 toolbar, then runs the picker, which
        // handles permissions itself.
        if (mPickPhotoFromGalleryButton != null) {
            mPickPhotoFromGalleryButton.setOnClickListener(v -> {
                checkHideToolbar();
                pickPhotoFromGallery();
            });
        }

        if (mPickPhotoFromCameraButton != null) {
            mPickPhotoFromCameraButton.setOnClickListener(v -> {
                checkHideToolbar();
                pickPhotoFromCamera();
            });
        }

        if (mPickVideoButton != null) {
            mPickVideoButton.setOnClickListener(v -> {
                checkHideToolbar();
                pickVideoFromGallery();
            });
        }

        if (mShareLocationButton != null) {
            mShareLocationButton.setOnClickListener(v -> {
                checkHideToolbar();
                pickLocation();
            });
        }

        if (mVoiceRecordButton != null) {
            mVoiceRecordButton.setOnClickListener(v -> {
                checkHideToolbar();
                showVoiceRecorder();
            });
        }

        if (mPickStickerButton != null) {
            mPickStickerButton.setOnClickListener(v -> {
                checkHideToolbar();
                hideKeyboard();
                pickSticker();
            });
        }

        if (mPickFileButton != null) {
            mPickFileButton.setOnClickListener(v -> {
                checkHideToolbar();
                pickFile();
            });
        }

        if (mStartCallButton != null) {
            mStartCallButton.setOnClickListener(v -> showCallActivity(null));
        }

        // The TYPE_2 more button opens a sheet that offers the same pick actions as the Default
        // toolbar.
        if (mMoreButton != null) {
            mMoreButton.setOnClickListener(v -> {
                checkHideToolbar();
                MoreInfoBottomSheetDialog moreBottomSheetDialog = new MoreInfoBottomSheetDialog(getContext(), new MoreInfoBottomSheetDialog.MoreInfoBottomSheetDialogListener() {
                    @Override
                    public void onPhotoFromGalleryClicked() {
                        pickPhotoFromGallery();
                    }

                    @Override
                    public void onPhotoFromCameraClicked() {
                        pickPhotoFromCamera();
                    }

                    @Override
                    public void onVideoClicked() {
                        pickVideoFromGallery();
                    }

                    @Override
                    public void onFileClicked() {
                        pickFile();
                    }

                    @Override
                    public void onLocationClicked() {
                        pickLocation();
                    }

                    @Override
                    public void onMicClicked() {
                        showVoiceRecorder();
                    }
                });

                moreBottomSheetDialog.show();
            });
        }

        if (mReplyCancelButton != null) mReplyCancelButton.setOnClickListener(mReplyCancelListener);
        if (mScrollToBottom != null) {
            mScrollToBottom.setOnClickListener(v -> mRecyclerView.smoothScrollToPosition(0));

        }

        // The add button toggles the toolbar between shown and gone.
        if (mAddMessageTypeButton != null) {
            mAddMessageTypeButton.setOnClickListener(v -> {
                if (viewChatToolbar != null){
                    viewChatToolbar.setVisibility(viewChatToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
            });
        }
        // Cancelling forward mode drops the selection, restores the input area and normal item
        // rendering, and rebuilds the title and options menu.
        if (txtFrowardCancel != null) {
            txtFrowardCancel.setOnClickListener(v -> {
                forwardMessages.clear();

                if (viewChatBottom != null) viewChatBottom.setVisibility(View.VISIBLE);
                if (viewForward != null) viewForward.setVisibility(View.GONE);
                mAdapter.setForwardVisibility(false);
                setTitle(mTitle);
                getActivity().invalidateOptionsMenu();
            });
        }

        // Confirming forward leaves selection mode the same way, then passes the selected list to
        // the customise path or the normal forward dialog according to isForwardCustomize.
        if (txtFroward != null) {
            txtFroward.setOnClickListener(v -> {
                if (viewChatBottom != null) viewChatBottom.setVisibility(View.VISIBLE);
                if (viewForward != null) viewForward.setVisibility(View.GONE);
                mAdapter.setForwardVisibility(false);
                setTitle(mTitle);
                getActivity().invalidateOptionsMenu();

                if (isForwardCustomize) {
                    onMessageForwardCustomize(forwardMessages);
                } else {
                    onMessageForward(forwardMessages);

                }
            });
        }
    }

    /**
     * Stores the search state, makes the adapter highlight the keyword, rebuilds the search view
     * for the new state, and sets the total label, for example " / 5" for five matches, or " / "
     * with no matches.
     */
    private void setKeyword(String keyword, List<Message> matched) {
        mKeyword = keyword;
        mMatchedList = matched;
        mAdapter.setKeyWord(mKeyword);

        setupSearchView(mSearchView);

        if (mTotalMatchResultAnchorTextView != null) {
            if (matched != null) {
                mTotalMatchResultAnchorTextView.setText(" / " + matched.size());
            } else {
                mTotalMatchResultAnchorTextView.setText(" / ");
            }
        }

        // Nav buttons are greyed at the ends: with 5 matches, anchor 0 greys prev and anchor 4
        // greys next.
        if (matched != null) {
            Utils.setColor(mSearchResultNavPrev,
                    mCurrentMatchResultAnchor == 0 ? getResources().getColor(R.color.color_disable) : IMWidgetPreferences.getInstance().getButtonTint());
            Utils.setColor(mSearchResultNavNext,
                    mCurrentMatchResultAnchor == mMatchedList.size() - 1 ? getResources().getColor(R.color.color_disable) : IMWidgetPreferences.getInstance().getButtonTint());
        }
    }

    /**
     * The anchor is clamped to at least 0 and, once matches exist, to at most size - 1. The label
     * counts down: with 5 matches, anchor 0 shows "5" and anchor 4 shows "1".
     */
    private void setCurrentMatchResultAnchor(int anchor) {
        mCurrentMatchResultAnchor = anchor;
        if (mCurrentMatchResultAnchor < 0) {
            mCurrentMatchResultAnchor = 0;
        }

        // Without a match list the anchor is stored but nothing scrolls and no label changes.
        if (mMatchedList == null || mMatchedList.size() < anchor) {
            return;
        }

        if (mCurrentMatchResultAnchor >= mMatchedList.size()) {
            mCurrentMatchResultAnchor = mMatchedList.size() - 1;
        }
        scrollToMessage(mMatchedList.get(mCurrentMatchResultAnchor));

        if (mCurrentMatchResultAnchorTextView != null) {
            mCurrentMatchResultAnchorTextView.setText(String.valueOf(mMatchedList.size() - mCurrentMatchResultAnchor));
        }
        Utils.setColor(mSearchResultNavPrev,
                mCurrentMatchResultAnchor == 0 ? getResources().getColor(R.color.color_disable) : IMWidgetPreferences.getInstance().getButtonTint());
        Utils.setColor(mSearchResultNavNext,
                mCurrentMatchResultAnchor == mMatchedList.size() - 1 ? getResources().getColor(R.color.color_disable) : IMWidgetPreferences.getInstance().getButtonTint());
    }

    /**
     * Hides the soft keyboard and clears focus in the whole fragment view. Calls made while
     * detached throw and are only logged.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mMessageEditText.getWindowToken(), 0);
            }
            getView().clearFocus();
        } catch (Exception e) {
            Log.e(TAG, "hideKeyboard", e);
        }
    }

    /**
     * Delayed 250 ms so the focus request made just before can take effect; the delayed run checks
     * that the fragment is still attached.
     */
    private void showKeyboard() {
        mMessageEditText.postDelayed(new Runnable() {
            public void run() {
                if (getContext() == null) return;

                try {
                    InputMethodManager inputMethodManager = (InputMethodManager)
                            getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null)
                        inputMethodManager.showSoftInput(mMessageEditText, InputMethodManager.SHOW_IMPLICIT);
                } catch (Exception e) {
                    Log.e(TAG, "showKeyboard", e);
                }
            }
        }, 250);
    }

    /**
     * Without read-storage permission, API 26 and above requests it, and the grant re-enters this
     * method through onRequestPermissionsResult; older versions show a dialog leading to app
     * settings. With permission, the system picker's result arrives under ACTIVITY_REQUEST_IMAGE.
     */
    public void pickPhotoFromGallery() {
        IMKit.logD(TAG, "pickPhotoFromGallery");

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_STORAGE_PHOTO);
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.im_open_photo_picker_error)
                        .setMessage(R.string.im_grant_storage)
                        .setPositiveButton(R.string.im_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                            }
                        }).setNegativeButton(R.string.im_cancel, null).show();
            }
        } else {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            startActivityForResult(galleryIntent, ACTIVITY_REQUEST_IMAGE);
        }
    }

    public void sendImages(ArrayList<String> imagePaths) {
        if (imagePaths != null) {
            for (String path : imagePaths) {
                Uri photoUri = Uri.parse("file://" + path);
                mSendImageHandler.send(getContext().getApplicationContext(), photoUri);
            }
        }
    }

    /**
     * Needs write-storage permission, requested or explained as for the gallery. The picker's
     * pickImage returns the output path kept in mPickerPath for recreation.
     */
    public void pickPhotoFromCamera() {
        IMKit.logD(TAG, "pickPhotoFromCamera");

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_STORAGE_CAMERA);
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.im_open_camera_error)
                        .setMessage(R.string.im_grant_camera)
                        .setPositiveButton(R.string.im_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                            }
                        }).setNegativeButton(R.string.im_cancel, null).show();
            }
        } else {
            try {
                CameraImagePicker cameraPicker = new CameraImagePicker(this);
                cameraPicker.shouldGenerateMetadata(true);
                cameraPicker.shouldGenerateThumbnails(true);
                cameraPicker.setImagePickerCallback(mImagePickerCallback);
                cameraPicker.setCacheLocation(400);
                mPickerManager = cameraPicker;
                mPickerPath = cameraPicker.pickImage();
            } catch (Exception e) {
                Log.e(TAG, "pickPhotoFromCamera", e);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Log.w(TAG, "camera permission is not granted yet");

                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            PERMISSIONS_REQUEST_CAEMRA);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.im_open_camera_error)
                            .setMessage(e.getMessage())
                            .setPositiveButton(R.string.im_settings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                                }
                            })
                            .setNegativeButton(R.string.im_cancel, null)
                            .show();
                }
            }
        }
    }

    /**
     * Capture is limited to 60 seconds through EXTRA_DURATION_LIMIT and started only if some
     * activity can handle it; the result goes through the 6444 branch of onActivityResult.
     */
    public void pickVideoFromCamera() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        PERMISSIONS_REQUEST_STORAGE_CAMERA);
            } else {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.im_open_camera_error)
                        .setMessage(R.string.im_grant_storage)
                        .setPositiveButton(R.string.im_settings, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                            }
                        }).setNegativeButton(R.string.im_cancel, null).show();
            }
        } else {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            if (videoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                startActivityForResult(videoIntent, 6444);
            }
        }
    }

    /**
     * The permission is requested without an API-level check or a settings dialog. On a picker
     * failure the camera permission is requested when missing.
     */
    public void pickVideoFromGallery() {
        IMKit.logD(TAG, "pickVideoFromGallery");

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");

            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_STORAGE_VIDEO);
        } else {
            try {
                VideoPicker videoPicker = new VideoPicker(this);
                videoPicker.shouldGenerateMetadata(true);
                videoPicker.shouldGeneratePreviewImages(true);
                videoPicker.setVideoPickerCallback(mVideoPickerCallback);
                videoPicker.setCacheLocation(400);
                mPickerManager = videoPicker;
                videoPicker.pickVideo();
            } catch (Exception e) {
                Log.e(TAG, "pickVideoFromGallery", e);
                if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Log.w(TAG, "camera permission is not granted yet");

                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            PERMISSIONS_REQUEST_CAEMRA);
                }
            }
        }
    }

    /**
     * Both read and write storage must be granted; otherwise both are requested together and the
     * grant re-enters this method.
     */
    public void pickFile() {
        IMKit.logD(TAG, "pickFile");

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_FILE);
        } else {
            FilePicker filePicker = new FilePicker(this);
            filePicker.setFilePickerCallback(mFilePickerCallback);
            filePicker.setDebugglable(true);
            mPickerManager = filePicker;
            filePicker.pickFile();
        }
    }

    /**
     * Replaces the container content with the given fragment without a back stack entry, so back
     * does not close it. A height of 0 or less uses the default picker height dimension. The
     * keyboard is hidden and the host is notified.
     */
    public void showBottomPicker(Fragment fragment, String tag, int height) {
        if (fragment == null) {
            Log.e(TAG, "showBottomPicker: null fragment");
            return;
        }

        FragmentManager fragmentManager = getChildFragmentManager();

        fragmentManager.beginTransaction()
                .replace(R.id.im_chat_bottom_picker, fragment, tag)
                .disallowAddToBackStack()
                .commit();

        ViewGroup.LayoutParams params = mBottomPickerContainer.getLayoutParams();
        params.height = height > 0 ? height : getResources().getDimensionPixelSize(R.dimen.im_bottom_picker_height);
        mBottomPickerContainer.setLayoutParams(params);
        bottomPicker = fragment;
        hideKeyboard();
        if (mListener != null) mListener.onBottomPickerChanged(fragment);
    }

    /**
     * Always collapses the container to height 0 and notifies the host with null, even when
     * nothing was shown. Typing and list touches call this, so the host receives frequent null
     * notifications.
     */
    public void hideBottomPicker() {
        if (bottomPicker != null) {
            FragmentManager fragmentManager = getChildFragmentManager();

            fragmentManager.beginTransaction()
                    .remove(bottomPicker)
                    .commit();

            bottomPicker = null;
        }

        ViewGroup.LayoutParams params = mBottomPickerContainer.getLayoutParams();
        params.height = 0;
        mBottomPickerContainer.setLayoutParams(params);
        if (mListener != null) mListener.onBottomPickerChanged(null);
    }

    public Fragment getBottomPicker() {
        return bottomPicker;
    }

    private void checkHideToolbar() {
        if (chatRoomType.equals(IMKit.ChatRoomType.Default)) {
            // do nothing
        } else if (chatRoomType.equals(IMKit.ChatRoomType.TYPE_2)) {
            if (viewChatToolbar != null) viewChatToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Each picked sticker is sent right away while the picker stays open.
     */
    public void pickSticker() {
        IMKit.logD(TAG, "pickSticker");

        IMStickerPicker stickerPickerFragment = IMStickerPicker.newInstance();
        stickerPickerFragment.setListener(new IMStickerPicker.IMStickerPickerListener() {
            @Override
            public void onPickSticker(String name) {
                if (mSendStickerHandler != null) mSendStickerHandler.send(name);
            }
        });
        showBottomPicker(stickerPickerFragment, "Sticker", 0);
    }

    /**
     * Requires the map and location library classes at runtime, then fine-location permission. If
     * both GPS and network providers are off, or their checks throw, a dialog offers location
     * settings. Otherwise it opens the full-screen map activity or an inline bottom picker,
     * depending on the kit setting.
     */
    public void pickLocation() {
        IMKit.logD(TAG, "pickLocation");

        if (!Utils.isClass("com.google.android.gms.location.LocationServices") ||
                !Utils.isClass("com.google.android.gms.maps.MapView")) {
            Log.e(TAG, "GMS location or map library is not loaded");
            Toast.makeText(getContext(), "GMS location or map is not loaded", Toast.LENGTH_SHORT).show();
            return;
        }

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "location permission is not granted yet");

            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_LOCATION);
        } else {
            LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = false;
            boolean networkEnabled = false;
            try {
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            try {
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }
            if (!gpsEnabled && !networkEnabled) {
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setMessage(R.string.im_message_gps_disable)
                        .setPositiveButton(R.string.im_enable_gps, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        }).setNegativeButton(R.string.im_cancel, null).show();
            } else {
                if (IMKit.instance().isLocationFullMap()) {
                    Intent mapIntent = new Intent(getContext(), LocationPickerActivity.class);
                    startActivityForResult(mapIntent, ACTIVITY_REQUEST_LOCATION);
                } else {
                    // The inline picker closes itself before the location is sent.
                    IMLocationPicker locationPickerFragment = IMLocationPicker.newInstance();
                    locationPickerFragment.setListener(new IMLocationPicker.IMLocationPickerViewListener() {
                        @Override
                        public void onLocationPicked(Location location, String address) {
                            IMKit.logD(TAG, "onLocationPicked: " + location);
                            hideBottomPicker();
                            locationPicked(location, address);
                        }
                    });
                    showBottomPicker(locationPickerFragment, "Location", 0);
                }
            }
        }
    }

    /**
     * The location and address go to the location handler as they are; a null location is not
     * checked here.
     */
    private void locationPicked(Location location, String address) {
        if (mSendLocationHandler != null) mSendLocationHandler.send(location, address);
    }

    /**
     * Requests microphone permission first; once granted, the recorder opens in the bottom picker
     * and each finished clip closes it and is sent with its duration.
     */
    public void showVoiceRecorder() {
        IMKit.logD(TAG, "showVoiceRecorder");

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO},
                    PERMISSIONS_REQUEST_AUDIO);
        } else {
            IMVoiceRecorder voiceRecorderFragment = IMVoiceRecorder.newInstance();
            voiceRecorderFragment.setListener(new IMVoiceRecorder.IMVoiceRecorderListener() {
                @Override
                public void onVoiceRecorded(File voice, long duration) {
                    IMKit.logD(TAG, "onVoiceRecorded: " + duration);
                    hideBottomPicker();
                    if (mSendAudioHandler != null) mSendAudioHandler.send(voice, duration);
                }
            });
            showBottomPicker(voiceRecorderFragment, "VoiceRecorder", 0);
        }
    }

    /**
     * Shared by the fresh camera picker and the one rebuilt in onActivityResult. Each chosen image
     * becomes a separate message; a null list is only logged.
     */
    ImagePickerCallback mImagePickerCallback = new ImagePickerCallback() {

        @Override
        public void onImagesChosen(List<ChosenImage> list) {
            IMKit.logD(TAG, "onImagesChosen");

            if (list == null) {
                Log.e(TAG, "null images");
                return;
            }

            for (ChosenImage image : list) {
                IMKit.logD(TAG, "image.thumbnail=" + image.getThumbnailPath());
                IMKit.logD(TAG, "image.originalPath=" + image.getOriginalPath());
                mSendImageHandler.send(image);
            }
        }

        @Override
        public void onError(String s) {
            Log.e(TAG, s);
        }
    };

    /**
     * Each chosen file is sent separately; a null or empty list is logged and ignored.
     */
    FilePickerCallback mFilePickerCallback = new FilePickerCallback() {
        @Override
        public void onFilesChosen(List<ChosenFile> list) {
            IMKit.logD(TAG, "onFilesChosen");

            if (list == null || list.size() == 0) {
                Log.e(TAG, "no files");
                return;
            }
            for (ChosenFile file : list) {
                mSendFileHandler.send(file);
            }
        }

        @Override
        public void onError(String s) {
            Log.e(TAG, "pickFile onError " + s);
        }
    };

    /**
     * Videos without a preview image get one generated before sending; a failed generation leaves
     * the preview null.
     */
    VideoPickerCallback mVideoPickerCallback = new VideoPickerCallback() {
        @Override
        public void onVideosChosen(List<ChosenVideo> list) {
            if (list == null) return;

            for (ChosenVideo video : list) {
                if (video.getPreviewImage() == null || video.getPreviewImage().isEmpty())
                    video.setPreviewImage(getVideoThumbnail(video));
                mSendVideoHandler.send(video);
            }
        }

        @Override
        public void onError(String s) {

        }

        // Builds a MINI_KIND thumbnail and writes it as PNG to one fixed file in the app's files
        // directory, deleting and recreating it on each call. Returns that path, or null when no
        // bitmap could be made or writing failed.
        private String getVideoThumbnail(ChosenVideo video) {
            Bitmap bm = ThumbnailUtils.createVideoThumbnail(video.getOriginalPath(), MediaStore.Video.Thumbnails.MINI_KIND);

            FileOutputStream fOut;
            if (bm != null) {
                try {
                    String path = getContext().getFilesDir().getPath();
                    File file = new File(path, "/" + "VideoThumbnail"+ ".png");

                    if (file.exists()) {
                        file.delete();
                    }
                    if (!file.exists ()) {
                        file.createNewFile ();
                    }

                    fOut = new FileOutputStream(file);
                    try {
                        bm.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                        fOut.flush();
                    } finally {
                        fOut.close();
                    }

                    return file.getPath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return null;
        }
    };

    IMMessageViewHolder.ItemListener mItemListener = new IMMessageViewHolder.ItemListener() {
        @Override
        public void onClickItem(IMMessageViewHolder holder, Message message) {
            IMKit.logD(TAG, "onClickItem");

            // Status 11 is the value resend assigns before sending again. For image, video, audio
            // and file messages in that status, a tap stops the upload through the matching
            // handler; other types do nothing.
            if (message.getStatus() == 11) {
                switch (message.getType()) {
                    case "image":
                        mSendImageHandler.stop(message);
                        break;
                    case "video":
                        mSendVideoHandler.stop(message);
                        break;
                    case "audio":
                        mSendAudioHandler.stop(message);
                        break;
                    case "file":
                        mSendFileHandler.stop(message);
                        break;
                }
            } else if (message.getType().equalsIgnoreCase("image")) {
                showOriginalImage(message);
            } else if (message.getType().equalsIgnoreCase("audio") && !Utils.isClass("com.google.android.exoplayer2.ui.PlayerView")) {
                Log.e(TAG, "ExoPlayer library is not loaded");
                Toast.makeText(getContext(), "ExoPlayer is not loaded", Toast.LENGTH_SHORT).show();
            } else if (message.getType().equalsIgnoreCase("video")) {
                // The host may play the video itself; otherwise the player library must be present
                // and VideoPlayerActivity receives the URL under "_url".
                if (mListener != null && mListener.onPlayVideo(message.getOriginUrl())) return;

                if (!Utils.isClass("com.google.android.exoplayer2.ui.PlayerView")) {
                    Log.e(TAG, "ExoPlayer library is not loaded");
                    Toast.makeText(getContext(), "ExoPlayer is not loaded", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    Intent videoIntent = new Intent(getActivity(), VideoPlayerActivity.class);
                    videoIntent.putExtra("_url", message.getOriginUrl());
                    startActivity(videoIntent);
                } catch (Exception e) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (message.getType().equalsIgnoreCase("location")) {
                // Coordinates are formatted with Locale.US so the decimal separator is always a
                // point; %f gives six decimals, so 25.033, 121.5654 become "25.033000,121.565400".
                if (mListener != null && mListener.onShowLocation(message.getLatitude(), message.getLongitude())) return;

                Intent intent = new Intent();
                intent.setData(Uri.parse(String.format(Locale.US, "https://www.google.com/maps/search/?api=1&query=%f,%f",
                                                        message.getLatitude(), message.getLongitude())));
                intent.setAction(Intent.ACTION_VIEW);
                startActivity(Intent.createChooser(intent, "Open Map"));
            } else if (message.getType().equalsIgnoreCase("file")) {
                IMKit.logD(TAG, "click on file message " + message.getOriginUrl());
                if (!TextUtils.isEmpty(message.getOriginUrl())) download(message);
            } else if ((message.getType().equalsIgnoreCase("text") || message.getType().equalsIgnoreCase("url")) && !TextUtils.isEmpty(message.getOriginUrl())) {
                onClickUrl(holder, message);
            }
        }

        // The origin URL is either a string starting with "http", used as is, or a JSON array
        // string whose first element is used, so ["u1","u2"] opens u1. Any other content throws
        // InvalidObjectException, which is caught and logged.
        @Override
        public void onClickUrl(IMMessageViewHolder holder, Message message) {
            if ((message.getType().equalsIgnoreCase("text") || message.getType().equalsIgnoreCase("url")) && !TextUtils.isEmpty(message.getOriginUrl())){
                String originUrl = message.getOriginUrl();
                String url = null;
                if (!TextUtils.isEmpty(originUrl)) {
                    try {
                        if (originUrl.startsWith("http")) {
                            url = originUrl;
                        } else if (originUrl.startsWith("[") && originUrl.endsWith("]")) {
                            JSONArray array = new JSONArray(originUrl);
                            url = array.getString(0);
                        }
                        if (TextUtils.isEmpty(url)) {
                            throw new InvalidObjectException("Unexpected url content = " + originUrl);
                        }

                        // The host's onShowUrl may open the URL itself; otherwise a chooser opens
                        // it.
                        if (mListener == null || !mListener.onShowUrl(url)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(Intent.createChooser(intent, "View URL"));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "view url", e);
                    }
                }
            }else if (message.getType().equalsIgnoreCase("missingCall")) {
                showCallActivity(null);
            } else if (message.getType().equalsIgnoreCase("waitingCall")) {
                Client client = IMKit.instance().currentClient();
                if (client != null && message.getSender().getId().equalsIgnoreCase(client.getId())) {
                    showCallActivity(message.getRtcSession());
                }
            }
        }

        // The host is notified when there is a sender, and its return value is not used; the
        // overridable onClickAvatar hook runs in every case.
        @Override
        public void onClickAvatar(IMMessageViewHolder holder, Message message) {
            IMKit.logD(TAG, "onClickAvatar");
            if (mListener != null && message != null && message.getSender() != null) {
                mListener.onClickAvatar(message.getSender());
            }
            ChatFragment.this.onClickAvatar(message);
        }

        // Enters reply mode: edit mode ends first, the toolbar hides, and the preview shows the
        // sender's name and avatar. The text shows a fixed label for image, video and sticker, or
        // the message text otherwise.
        @Override
        public void onReplyItem(IMMessageViewHolder holder, Message message) {
            IMKit.logD(TAG, "onReplyItem");
            finishEditMessage();
            mCurrentReplyMessage = message;
            if (viewChatToolbar != null)
                viewChatToolbar.setVisibility(View.GONE);
            if (mReplyView != null) {
                mReplyView.setVisibility(View.VISIBLE);
            }
            if (mReplyAvatar != null) mReplyAvatar.setImageBitmap(null);
            Client sender = message.getSender();
            String senderAvatar = sender.getAvatarUrl();
            if (mReplyAvatar != null) {
                if (!TextUtils.isEmpty(senderAvatar)) {
                    mReplyAvatar.setVisibility(View.VISIBLE);
                    GlideApp.with(getContext())
                            .load(IMGlideModule.buildGlideUrl(senderAvatar))
                            .centerCrop()
                            .dontAnimate()
                            .into(mReplyAvatar);
                } else {
                    mReplyAvatar.setVisibility(View.GONE);
                }
            }

            if (mReplyNameText != null) mReplyNameText.setText(sender.getNickname());
            if (mReplyMessageText != null) {
                if (message.getType().equalsIgnoreCase("image")) {
                    mReplyMessageText.setText(R.string.im_chat_picture);
                } else if (message.getType().equalsIgnoreCase("video")) {
                    mReplyMessageText.setText(R.string.im_chat_video);
                } else if (message.getType().equalsIgnoreCase("sticker")) {
                    mReplyMessageText.setText(R.string.im_chat_sticker);
                } else {
                    mReplyMessageText.setText(message.getMessage());
                }
            }

            // Image and video replies show the remote thumbnail when one exists. Stickers load
            // from the configured asset folder without disk caching, and other types hide the
            // image.
            if (mReplyImage != null) {
                if (message.getType().equalsIgnoreCase("image") ||
                        message.getType().equalsIgnoreCase("video")) {
                    String replyThumbnail = message.getThumbnailUrl();
                    if (!TextUtils.isEmpty(replyThumbnail)) {
                        mReplyImage.setVisibility(View.VISIBLE);
                        GlideApp.with(requireContext())
                                .load(IMGlideModule.buildGlideUrl(replyThumbnail))
                                .centerCrop()
                                .dontAnimate()
                                .into(mReplyImage);
                    } else {
                        mReplyImage.setVisibility(View.GONE);
                    }
                } else if (message.getType().equalsIgnoreCase("sticker")) {
                    mReplyImage.setVisibility(View.VISIBLE);
                    String assetPath = "file:///android_asset/"
                            + IMWidgetPreferences.getInstance().getStickerAssetsPath() + "/"
                            + message.getSticker();
                    GlideApp.with(requireContext())
                            .load(Uri.parse(assetPath))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .fitCenter()
                            .dontAnimate()
                            .into(mReplyImage);
                } else {
                    mReplyImage.setVisibility(View.GONE);
                }
            }

            // Focus moves to the input and the keyboard opens after a short delay, then the
            // subclass hook runs.
            mMessageEditText.requestFocus();
            showKeyboard();

            ChatFragment.this.onReplyItem(message);
        }

        // Enters edit mode: reply mode ends, the cancel button shows, and the message text fills
        // the input with the cursor at its end.
        @Override
        public void onClickEdit(IMMessageViewHolder holder, Message message) {
            finishReplyMessage();
            if (mCancelEditMessageButton != null) {
                mCancelEditMessageButton.setVisibility(View.VISIBLE);
            }
            mCurrentEditMessage = message;
            mMessageEditText.setText(message.getMessage());
            mMessageEditText.setSelection(mMessageEditText.getText().length());
            mMessageEditText.requestFocus();

            ChatFragment.this.onClickEdit(message);
        }

        @Override
        public void onClickResend(IMMessageViewHolder holder, Message message) {
            IMKit.logD(TAG, "onClickResend");
            resend(message);
        }

        // The hook runs first. In multiple-forward mode a fresh selection list starts, the adapter
        // shows selection controls, the menu is emptied, and the forward bar replaces the input
        // area; otherwise only the tapped message is forwarded at once.
        @Override
        public void onClickForward(IMMessageViewHolder holder, Message message) {
            onForwardClicked();
            isForwardCustomize = false;

            if (IMWidgetPreferences.getInstance().isMultipleForward()) {
                forwardMessages = new ArrayList<>();
                mAdapter.setForwardVisibility(true);
                getActivity().invalidateOptionsMenu();

                if (viewChatBottom != null) viewChatBottom.setVisibility(View.GONE);
                if (viewForward != null) {
                    viewForward.setVisibility(View.VISIBLE);

                    if (txtFroward != null) {
                        txtFroward.setText(R.string.im_action_forward);
                    }
                }
            } else {
                List<Message> messages = new ArrayList<>();
                messages.add(message);
                onMessageForward(messages);
            }
        }

        // Same flow as onClickForward, but it marks the customise path so the forward bar's
        // confirm calls onMessageForwardCustomize.
        @Override
        public void onClickForwardCustomize(IMMessageViewHolder holder, Message message) {
            onForwardCustomizeClick();
            isForwardCustomize = true;

            if (IMWidgetPreferences.getInstance().isMultipleForward()) {
                forwardMessages = new ArrayList<>();
                mAdapter.setForwardVisibility(true);
                getActivity().invalidateOptionsMenu();

                if (viewChatBottom != null) viewChatBottom.setVisibility(View.GONE);
                if (viewForward != null) {
                    viewForward.setVisibility(View.VISIBLE);

                    if (txtFroward != null) {
                        txtFroward.setText(R.string.im_action_forward);
                    }
                }
            } else {
                List<Message> messages = new ArrayList<>();
                messages.add(message);
                onMessageForwardCustomize(messages);
            }
        }

        // Keeps the selection list in step with the item toggles; the bar label carries a count,
        // for example three selected gives the forward label followed by "(3)". Removal relies on
        // Message equality.
        @Override
        public void onForwardItemClick(IMMessageViewHolder holder, Message message, boolean selected) {
            if (selected) forwardMessages.add(message);
            else forwardMessages.remove(message);

            if (forwardMessages.size() > 0) {
                String forwarcTxt = getString(R.string.im_action_forward) +
                        String.format(Locale.getDefault(), "(%d)", forwardMessages.size());

                if (txtFroward != null) txtFroward.setText(forwarcTxt);
            } else {
                if (txtFroward != null) txtFroward.setText(R.string.im_action_forward);
            }
        }

        @Override
        public void onMenuVisibilityChanged(boolean visible) {
            if (viewMenuBG != null)
                viewMenuBG.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        // A failed message offers resend, the same path as onClickResend, or deletion of the local
        // copy only.
        @Override
        public void onUnsent(Message message) {
            new UnsentDialog(getContext(), new UnsentDialog.Callback() {
                @Override
                public void onResend() {
                    IMKit.logD(TAG, "onClickResend");
                    resend(message);
                }

                @Override
                public void onDelete() {
                    IMKit.instance().deleteLocalMessage(message.getId());
                }
            }).show();
        }

        // Searches the loaded adapter items in order for the replied-to id and scrolls to the
        // first hit; if the original is not loaded, nothing happens.
        @Override
        public void onClickReplyView(Message message) {
            if (message.getReply() != null) {
                for (int i = 0; i < mAdapter.getItemCount(); i++) {
                    if (mAdapter.getItem(i).getId().equals(message.getReply().getId())) {
                        mRecyclerView.smoothScrollToPosition(i);
                        break;
                    }
                }
            }
        }

        @Override
        public void onCallAnswer(Message message) {
            showCallActivity(message.getRtcSession());
        }

        // Rejecting ends the message's RTC session; only the result is logged.
        @Override
        public void onCallReject(Message message) {
            IMKit.instance().rtc.endSession(message.getRtcSession(), new IMRestCallback<RTCSession>() {
                @Override
                public void onResult(RTCSession session) {
                    Log.d(TAG, "RTC endSession result=" + session);
                }
            });
        }
    };

    /**
     * Default customise action only shows the count in a toast; subclasses override it.
     */
    public void onMessageForwardCustomize(List<Message> forwardMessages) {
        Toast.makeText(getContext(),
            "" + String.format("onCustomizeForward:%d", forwardMessages.size()),
            Toast.LENGTH_SHORT).show();
    }

    /**
     * Messages are ordered by lower-cased id. For each target room and each message an unmanaged
     * copy is made with its reply dropped, a new id and the target room, so 2 rooms and 3 messages
     * give 6 copies sent in one call.
     */
    private void onMessageForward(List<Message> messageList) {
        Collections.sort(messageList,
                (o1, o2)-> o1.getId().toLowerCase().compareTo(o2.getId().toLowerCase()));
        ForwardTargetDialog forwardTargetDialog = new ForwardTargetDialog(getContext(), rooms -> {
            try {
                SecureRandom secureRandom = new SecureRandom();
                ArrayList<Message> sentList = new ArrayList<>();
                for (Room room : rooms) {
                    for (Message message : messageList) {
                        Message newMessage = IMKit.instance().realm().copyFromRealm(message);
                        newMessage.setReply(null);
                        // The id is the current milliseconds followed by nextInt() % 10000, which
                        // ranges from -9999 to 9999, so the suffix can carry a minus sign.
                        newMessage.setId("" + System.currentTimeMillis() + (secureRandom.nextInt() % 10000));
                        newMessage.setRoom(room.getId());
                        sentList.add(newMessage);
                    }
                }
                IMKit.instance().sendMessages(sentList);
            } catch (Exception e) {
                Log.e(TAG, "send", e);
            }
        });
        forwardTargetDialog.show();
    }

    private Message findLastVisibleMessage() {
        // In the reverse layout the last visible position is the oldest message on screen. An
        // empty list gives -1, which breaks the loop at once, and the method returns null.
        int lastVisiblePosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        Message lastMessage = null;
        // check the last visible position and up to 10 positions before it
        for (int i = lastVisiblePosition; i >= lastVisiblePosition - 10; i--) {
            if (i < 0) break;
            Message m = mAdapter.getItem(i);
            if (!m.getType().contentEquals("date")) {
                lastMessage = m;
                break;
            }
        }
        return lastMessage;
    }

    /**
     * Only logs how many items were inserted.
     */
    MessageRecyclerViewAdapter.AdapterListener mAdapterListener = new MessageRecyclerViewAdapter.AdapterListener() {

        @Override
        public void onDataInserted(int count) {
            IMKit.logD(TAG, "onDataInserted: " + count);
        }
    };

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // The oldest visible non-date message is passed with the room id; it is null when none
            // is found in the scanned range.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //scroll stopped
                final Message m = findLastVisibleMessage();
                IMKit.instance().fetchMessagesIfNeed(mRoomId, null, m);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Any touch on the list hides the keyboard, the bottom picker and the TYPE_2 toolbar.
     * Returning false lets the touch still reach the items.
     */
    RecyclerView.OnItemTouchListener mOnItemTouchListener = new RecyclerView.OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            hideKeyboard();
            hideBottomPicker();
            checkHideToolbar();

            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    /**
     * The gallery is sized to the visible window height and gets all image messages of the room,
     * oldest first. It opens on the tapped message; indexOf returns -1 when that message is
     * absent, and then no preselection is made.
     */
    private void showOriginalImage(final Message message) {
        IMKit.logD(TAG, "showOriginalImage");

        Rect rectangle = new Rect();
        Window window = getActivity().getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        mImageViewer = ScrollImageViewer.newInstance(rectangle.height());
        mImageViewer.setOnDismissListener(new ScrollImageViewer.OnDismissListener() {
            @Override
            public void onDismiss() {
                mImageViewer = null;
            }
        });

        try {
            RealmResults<Message> realmResults = IMKit.instance().realm().where(Message.class).equalTo("room", mRoomId)
                    .equalTo("type", "image")
                    .sort("messageTimeMS", Sort.ASCENDING)
                    .findAll();

            mImageViewer.setData(realmResults);

            int position = realmResults.indexOf(message);
            if (position >= 0 && position < realmResults.size())
                mImageViewer.setPreselectPosition(position);
            mImageViewer.show(getFragmentManager(), "gallery view");
        } catch (Exception e) {
            Log.e(TAG, "showOriginalImage", e);
        }
    }

    /**
     * When content is taller than the parent, the list fills the parent with fixed size, for
     * example content 1200 against parent 900. Otherwise it wraps its content, for example content
     * 400. An already filling list returns early so no layout is requested again.
     */
    private void setRecyclerViewLayout() {
        int contentHeight = mRecyclerView.computeVerticalScrollRange();
        final int parentHeight = ((View) mRecyclerView.getParent()).getHeight();

        IMKit.logD(TAG, "contentHeight = " + contentHeight);
        IMKit.logD(TAG, "parentHeight = " + parentHeight);

        ViewGroup.LayoutParams params = mRecyclerView.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        if (contentHeight > parentHeight) {
            if (params.height == LinearLayout.LayoutParams.MATCH_PARENT)
                return;
            params.height = LinearLayout.LayoutParams.MATCH_PARENT;
            mRecyclerView.setHasFixedSize(true);
        } else {
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            mRecyclerView.setHasFixedSize(false);
        }
        mRecyclerView.setLayoutParams(params);

        IMKit.logD(TAG, "setRecyclerViewLayout: " + params.height);
    }

    /**
     * Every full data change re-checks the list size. Only the first change after the history
     * request schedules one scroll to the newest message, 500 ms later.
     */
    private RecyclerView.AdapterDataObserver mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            IMKit.logD(TAG, "mAdapterDataObserver onChanged");

            super.onChanged();

            setRecyclerViewLayout();

            if (fetchHistoryMessage) {
                fetchHistoryMessage = false;
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecyclerView.scrollToPosition(0);
                    }
                }, 500);
            }
        }
    };

    private View.OnLayoutChangeListener mOnViewLayoutChangeListener = new View.OnLayoutChangeListener() {

        // Starts at -1 so the first layout always counts; later layouts matter only when the
        // height changes, for example 1800 to 1000 when the keyboard opens.
        int prevHeight = -1;

        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            IMKit.logD(TAG, "mOnViewLayoutChangeListener onLayoutChange");

            int curHeight = bottom - top;
            if (prevHeight == curHeight) {
                return;
            }
            prevHeight = curHeight;
            setRecyclerViewLayout();
            // A height change during a scroll leaves the position alone. When idle and within two
            // rows of the newest message, the list snaps to position 0 so the latest message stays
            // visible.
            if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            int firstVisibleItemPosition = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            IMKit.logD(TAG, "firstVisiblePosition = " + firstVisibleItemPosition);
            if (firstVisibleItemPosition <= 2)
                mRecyclerView.scrollToPosition(0);
        }
    };

    /**
     * Only events whose room id matches this room, ignoring case, are shown. A non-empty text
     * shows the member's typing hint and restarts the clear timer with the configured duration; an
     * empty text clears the hint at once.
     */
    private IMRoomEventListener mRoomEventListener = new IMRoomEventListener() {
        @Override
        public void onMemberTypingEvent(String roomId, Client client, String text) {
            if (!TextUtils.isEmpty(mRoomId) && roomId.equalsIgnoreCase(mRoomId)) {
                IMKit.logD(TAG, "onMemberTypingEvent " + client.getId() + ": " + text);
                if (mMemberTypingTetView != null) {
                    if (!TextUtils.isEmpty(text)) {
                        mMemberTypingTetView.setText(getString(R.string.im_member_typing, client.getNickname()));
                        mHandler.removeCallbacks(clearTypingRunnable);
                        mHandler.postDelayed(clearTypingRunnable,
                                IMWidgetPreferences.getInstance().getTypingHintDuration());
                    } else {
                        mMemberTypingTetView.setText("");
                    }
                }
            }
        }
    };

    /**
     * Posted by the typing handler and cancelled before each re-post, so the hint clears one full
     * duration after the last typing event.
     */
    private Runnable clearTypingRunnable = new Runnable() {
        @Override
        public void run() {
            mMemberTypingTetView.setText("");
        }
    };

    /**
     * Leaves reply mode and restores the toolbar to its default for the room type: hidden for
     * TYPE_2, shown otherwise.
     */
    private void finishReplyMessage() {
        mCurrentReplyMessage = null;
        if (mReplyView != null) {
            mReplyAvatar.setImageBitmap(null);
            mReplyNameText.setText("");
            mReplyMessageText.setText("");
            mReplyView.setVisibility(View.GONE);
        }
        if (viewChatToolbar != null)
            viewChatToolbar.setVisibility(chatRoomType.equals(IMKit.ChatRoomType.TYPE_2) ? View.GONE : View.VISIBLE);
    }

    /**
     * Leaves edit mode; clearing the input also runs the TextWatcher.
     */
    private void finishEditMessage() {
        mCurrentEditMessage = null;
        if (mCancelEditMessageButton != null) {
            mCancelEditMessageButton.setVisibility(View.GONE);
        }
        mMessageEditText.setText("");
    }

    /**
     * Success and failure both mark the room as left and go back, so onStop skips resetBadge and a
     * return to this fragment pops it again.
     */
    public void leaveRoom() {
        IMKit.instance().deleteMember(mRoomId, IMKit.instance().currentClient().getId(), true, new IMRestCallback<Room>() {
            @Override
            public void onResult(Room room) {
                leaveRoom = true;
                requireActivity().onBackPressed();
            }

            @Override
            public void onFailure(Call<ApiResponse<Room>> call, Throwable throwable) {
                leaveRoom = true;
                requireActivity().onBackPressed();
            }
        });
    }

    /**
     * Needs write-storage permission; otherwise it requests it and returns. The name comes from
     * the extra JSON, so {"fileName":"report","fileExtension":"pdf"} gives "report.pdf", a missing
     * key gives "unknown", and no extra gives an empty name. The download library must be present
     * before the dialog opens.
     */
    private void download(Message message) {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Log.w(TAG, "storage permission is not granted yet");
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1301);
            return;
        }

        String url = message.getOriginUrl();
        JSONObject extra = message.getExtraAsJson();
        String fileName = extra != null
                ? extra.optString("fileName", "unknown") + "." + extra.optString("fileExtension", "unknown")
                : "";

        if (!Utils.isClass("com.tonyodev.fetch2.FetchListener") || !Utils.isClass("com.tonyodev.fetch2.Request")) {
            Log.e(TAG, "Downloader library is not loaded: com.tonyodev.fetch2");
            Toast.makeText(getContext(), "Downloader library is not loaded", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            DownloadDialog.newInstance(url, fileName).show(getFragmentManager(), "Download");
        } catch (Exception e) {
            Log.e(TAG, "show DownloadDialog", e);
        }
    }

    private void resend(Message message) {
        IMKit.logD(TAG, "resend " + message.getId() + ", " + message.getType());

        try {
            String type = message.getType();
            String sendingFile = message.getSendingFile();
            IMKit.logD(TAG, "resend sendingFile = " + sendingFile);

            // A message with a local sending file is re-sent as a new message through the handler
            // for its type.
            if (!TextUtils.isEmpty(sendingFile)) {
                if (type.equalsIgnoreCase("image")) {
                    resendImage(message);
                } else if (type.equalsIgnoreCase("video")) {
                    resendVideo(message);
                } else if (type.equalsIgnoreCase("audio")) {
                    resendAudio(message);
                } else if (type.equalsIgnoreCase("file")) {
                    resendFile(message);
                }

                // the message is sent again as a new one, so drop the failed one
                IMKit.instance().realm().beginTransaction();
                IMKit.instance().realm().where(Message.class).equalTo("id", message.getId()).findAll()
                        .deleteAllFromRealm();
                IMKit.instance().realm().commitTransaction();
                return;
            }

            // Other messages are re-sent in place: the timestamp moves to now, which makes it the
            // newest row, the status is set to 11, and an unmanaged copy goes to the kit.
            IMKit.instance().realm().beginTransaction();
            message.setMessageTimeMS(System.currentTimeMillis());
            message.setStatus(11);
            IMKit.instance().realm().commitTransaction();

            Message unmanagedMessage = IMKit.instance().realm().copyFromRealm(message);
            IMKit.instance().sendMessage(unmanagedMessage);
        } catch (Exception e) {
            Log.e(TAG, "resend", e);
        }
    }

    private void resendImage(Message message) {
        String sendingFile = message.getSendingFile();
        IMKit.logD(TAG, "resendImage sendingFile = " + sendingFile);

        if (TextUtils.isEmpty(sendingFile)) {
            Log.e(TAG, "empty sendingFile");
            Toast.makeText(getContext(), "Invalid sending image", Toast.LENGTH_SHORT).show();
            return;
        }

        if (sendingFile.startsWith("/")) {
            // a plain file path
            ChosenImage image = new ChosenImage();
            image.setOriginalPath(sendingFile);
            image.setWidth(message.getWidth());
            image.setHeight(message.getHeight());
            image.setMimeType(message.getMimetype());
            image.setThumbnailPath(message.getLocalThumbnail());
            mSendImageHandler.send(image);
        } else {
            // Anything not starting with "/" is parsed as a Uri and sent with the application
            // context.
            Uri photoUri = Uri.parse(sendingFile);
            mSendImageHandler.send(getContext().getApplicationContext(), photoUri);
        }
    }

    /**
     * The video is rebuilt from the stored path, size, mime type and local thumbnail, then sent as
     * a new video.
     */
    private void resendVideo(Message message) {
        String sendingFile = message.getSendingFile();
        IMKit.logD(TAG, "resendVideo sendingFile = " + sendingFile);

        if (TextUtils.isEmpty(sendingFile)) {
            Log.e(TAG, "empty sendingFile");
            Toast.makeText(getContext(), "Invalid sending video", Toast.LENGTH_SHORT).show();
            return;
        }

        ChosenVideo video = new ChosenVideo();
        video.setOriginalPath(sendingFile);
        video.setWidth(message.getWidth());
        video.setHeight(message.getHeight());
        video.setMimeType(message.getMimetype());
        video.setPreviewImage(message.getLocalThumbnail());
        mSendVideoHandler.send(video);
    }

    /**
     * The audio file is re-sent with the duration stored on the failed message.
     */
    private void resendAudio(Message message) {
        String sendingFile = message.getSendingFile();
        IMKit.logD(TAG, "resendAudio sendingFile = " + sendingFile);

        if (TextUtils.isEmpty(sendingFile)) {
            Log.e(TAG, "empty sendingFile");
            Toast.makeText(getContext(), "Invalid sending audio", Toast.LENGTH_SHORT).show();
            return;
        }

        File voice = new File(sendingFile);
        mSendAudioHandler.send(voice, message.getDuration());
    }

    /**
     * Name and extension come from the extra JSON; missing values are sent as empty strings.
     */
    private void resendFile(Message message) {
        String sendingFile = message.getSendingFile();
        IMKit.logD(TAG, "resendFile sendingFile = " + sendingFile);

        if (TextUtils.isEmpty(sendingFile)) {
            Log.e(TAG, "empty sendingFile");
            Toast.makeText(getContext(), "Invalid sending file", Toast.LENGTH_SHORT).show();
            return;
        }

        File file = new File(sendingFile);
        JSONObject extra = message.getExtraAsJson();
        String fileName = "";
        String fileExtension = "";
        if (extra != null) {
            fileName = extra.optString("fileName", "");
            fileExtension = extra.optString("fileExtension", "");
        }
        mSendFileHandler.send(file, fileName, message.getMimetype(), fileExtension);
    }

    private View.OnClickListener mReplyCancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishReplyMessage();
        }
    };

    /**
     * View references bound in bindViews; each may be null when fragment_chat lacks that id.
     */
    private LinearLayout viewChatToolbar;
    private View viewChatBottom;
    private View viewForward;
    private View txtFrowardCancel;
    private TextView txtFroward;
    private LinearLayout viewChatInput;

    /**
     * Null until a forward starts; each forward start replaces it with a new list.
     */
    private List<Message> forwardMessages;
    /**
     * isForwardCustomize chooses the confirm path of the forward bar; leaveRoom is set after
     * leaving and makes onStart go back and onStop skip the badge reset.
     */
    private boolean isForwardCustomize, leaveRoom;
    private View mSearchResultNavView;

    /**
     * Empty hooks for subclasses. The reply and edit hooks run after the fragment's own handling;
     * the forward hooks run before the mode change.
     */
    protected void onReplyItem(Message m) {

    }

    protected void onClickEdit(Message m) {

    }

    public void onForwardClicked() {

    }

    public void onForwardCustomizeClick() {

    }

    /**
     * Current selection in forward mode, or null before any forward has started.
     */
    public List<Message> getForwardMessages() {
        return forwardMessages;
    }

    /**
     * The host activity is recreated so this fragment starts over against the initialised kit.
     */
    @Override
    public void onIMKitInitialized(IMKit kit) {
        Log.w(TAG, "onIMKitInitialized");
        if (getActivity() != null) getActivity().recreate();
    }

    /**
     * The host may supply its own search screen; otherwise the default one opens in this
     * fragment's container with a back stack entry.
     */
    protected void onSearch(String keyword, ChatSearchResultListener listener) {
        IChatSearchFragment chatSearchFragment =
                mListener != null ? mListener.instantiateChatSearchFragment(mRoomId, keyword) : null;
        if (chatSearchFragment == null)
            chatSearchFragment = ChatSearchFragment.newInstance(mRoomId, keyword);
        chatSearchFragment.setSearchResultListener(new ChatSearchResultListener() {
            @Override
            public void onSelectMessage(String keyword, Message selected, List<Message> matched) {
                Log.d(TAG, "search result select message: " + selected.getId());
                // The search screen is popped immediately so this fragment's view is back before
                // setKeyword and the anchor update touch it; the caller's listener is told last.
                getFragmentManager().popBackStackImmediate();
                setKeyword(keyword, matched);
                if (selected != null && matched != null) {
                    setCurrentMatchResultAnchor(matched.indexOf(selected));
                }

                if (listener != null) {
                    listener.onSelectMessage(keyword, selected, matched);
                }
            }

            @Override
            public View onCreateSearchEmptyView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.im_search_empty, parent, false);
            }
        });
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(((ViewGroup) getView().getParent()).getId(), (Fragment) chatSearchFragment, "ChatSearchFragment");
        transaction.addToBackStack("ChatFragment");
        transaction.commit();
    }

    /**
     * Clears the search state and redraws every row so keyword highlights disappear.
     */
    protected void clearSearchKeyword() {
        setKeyword(null, null);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * In the newest-first list, a message's position equals the number of newer messages in the
     * room, so seven newer messages give position 7. The count runs in Realm's async transaction,
     * and the scroll is posted to the main thread.
     */
    private void scrollToMessage(Message m) {
        long msgTime = m.getMessageTimeMS();
        IMKit.instance().realm().executeTransactionAsync(realm -> {
            final long count = realm.where(Message.class)
                    .equalTo("room", mRoomId)
                    .greaterThan("messageTimeMS", msgTime)
                    .count();

            mHandler.post(() -> mRecyclerView.scrollToPosition((int) count));

        });
    }

    private View mReplyView;
    private SearchView mSearchView;
    private String mKeyword;
    private List<Message> mMatchedList;
    private int mCurrentMatchResultAnchor;
    private TextView mCurrentMatchResultAnchorTextView;
    private TextView mTotalMatchResultAnchorTextView;

    private AppCompatImageView mSearchResultNavPrev;
    private AppCompatImageView mSearchResultNavNext;

    /**
     * Remembers the view so setKeyword can rebuild it. Focusing the search hides the input, and an
     * active keyword keeps it hidden. Submitting clears focus and opens the search screen, and the
     * close button empties the field and clears the keyword.
     */
    protected void setupSearchView(SearchView searchView) {
        if (searchView == null) return;

        mSearchView = searchView;

        mSearchView.setQueryHint(getString(R.string.im_chat_search));
        mSearchView.setOnQueryTextFocusChangeListener((v, hasFocus) -> {
            if (!TextUtils.isEmpty(mKeyword)) viewChatInput.setVisibility(View.GONE);
            else viewChatInput.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Log.d(TAG, "onQueryTextSubmit: " + query);
                mSearchView.clearFocus();
                onSearch(query, null);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        EditText et = (EditText) mSearchView.findViewById(androidx.appcompat.R.id.search_src_text);
        View cancelEt = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        if (cancelEt != null) {
            cancelEt.setOnClickListener(v -> {
                if (et != null) {
                    et.setText("");
                    et.setFocusable(true);
                }
                clearSearchKeyword();
            });
        }

        // With an active keyword the search stays expanded with the query shown, its text field
        // not focusable and the result navigator visible; otherwise it collapses and the input
        // area returns.
        if (!TextUtils.isEmpty(mKeyword)) {
            viewChatInput.setVisibility(View.GONE);
            mSearchView.setIconified(false);
            mSearchView.setQuery(mKeyword, false);
            if (et != null) et.setFocusable(false);
            mSearchResultNavView.setVisibility(View.VISIBLE);
        } else {
            viewChatInput.setVisibility(View.VISIBLE);
            mSearchView.setIconified(true);
            mSearchView.setFocusable(true);
            if (et != null) {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
            }

            mSearchResultNavView.setVisibility(View.GONE);
        }
        mSearchView.clearFocus();
    }

    public void onClickAvatar(Message m) {
        // Override for detail handling

    }

    /**
     * Host callbacks. onShowRoomInfo, onPlayVideo, onShowLocation and onShowUrl return true to
     * replace the built-in action.
     */
    public interface ChatFragmentListener {

        /**
         * Called on every edit of the input and once on each resume.
         */
        void onTextChanged(String text);

        /**
         * Receives the shown picker, or null whenever the picker area is collapsed.
         */
        void onBottomPickerChanged(Fragment fragment);

        /**
         * Used only when the room type is Customized; returning null leaves the input area empty.
         */
        View initCustomInputLayout(LayoutInflater inflater);

        boolean onShowRoomInfo();

        /**
         * Its return value is not used; the fragment's own onClickAvatar hook runs afterwards
         * anyway.
         */
        boolean onClickAvatar(Client client);

        boolean onPlayVideo(String url);

        boolean onShowLocation(double latitude, double longitude);

        boolean onShowUrl(String url);

        /**
         * Returning null makes onSearch open the default ChatSearchFragment.
         */
        IChatSearchFragment instantiateChatSearchFragment(String roomId, String query);

    }

}
