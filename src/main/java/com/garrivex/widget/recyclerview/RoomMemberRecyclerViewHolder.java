/*
 * Binds one Client to a member row. setMember fills the avatar image, name, first-letter
 * placeholder and description, and clears each part when its source value is null or empty so a
 * reused row shows nothing stale. The "more" button is shown only when IMKit's room info type is
 * Default, which is read once per holder. Its click reports the holder and the currently bound
 * client to the ItemListener the adapter supplies.
 */
package com.garrivex.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrivex.sdk.IMKit;
import com.garrivex.sdk.model.Client;
import com.garrivex.widget.CircleImageView;
import com.garrivex.widget.GlideApp;
import com.garrivex.widget.IMGlideModule;
import com.garrivex.widget.R;

public class RoomMemberRecyclerViewHolder extends RecyclerView.ViewHolder {
    CircleImageView avatarImageView;
    TextView avatarPlaceholderTextView;
    TextView nameTextView;
    TextView descriptionTextView;
    AppCompatImageView moreButton;
    private Client mClient;
    private Context mContext;
    private ItemListener mItemListener;
    private boolean isShowMore;

    public RoomMemberRecyclerViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        // Must be computed before bindViews, which uses it to set the button's visibility. A later
        // change of room info type does not affect holders already created.
        isShowMore = IMKit.instance().getRoomInfoType().equals(IMKit.RoomInfoType.Default);
        bindViews();
    }

    private void bindViews() {
        avatarImageView = itemView.findViewById(R.id.im_avatar);
        avatarPlaceholderTextView = itemView.findViewById(R.id.im_avatar_placeholder);
        nameTextView = itemView.findViewById(R.id.im_member_name);
        descriptionTextView = itemView.findViewById(R.id.im_member_description);
        moreButton = itemView.findViewById(R.id.im_member_more_button);
        moreButton.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.colorRoomInfoFilter));
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    // Passes the client bound at click time, which is null if setMember has not
                    // run yet.
                    mItemListener.onClickItemMore(RoomMemberRecyclerViewHolder.this, mClient);
                }
            }
        });
        moreButton.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
    }

    public void setItemListener(ItemListener itemListener) {
        this.mItemListener = itemListener;
    }

    /**
     * Called from the adapter's onBindViewHolder; each of the three setters handles a null client
     * itself.
     */
    void setMember(Client client) {
        this.mClient = client;
        setAvatar(client);
        setName(client);
        setDescription(client);
    }

    /**
     * A null client or an empty avatar URL clears the avatar. An image is loaded only when the
     * avatar URL is non-empty; a failed load shows ic_error.
     */
    protected void setAvatar(Client client) {
        if (client == null || TextUtils.isEmpty(client.getAvatarUrl())) {
            if (avatarImageView != null) {
                // Clearing cancels any load still in progress for this view, so a reused row does
                // not later receive a previous member's image.
                GlideApp.with(mContext).clear(avatarImageView);
                avatarImageView.setImageBitmap(null);
            }
        } else if (avatarImageView != null) {
            // fitCenter scales the image to fit inside the view, and dontAnimate shows it without
            // a fade.
            GlideApp.with(mContext)
                    .load(IMGlideModule.buildGlideUrl(client.getAvatarUrl()))
                    .error(R.drawable.ic_error)
                    .fitCenter()
                    .dontAnimate()
                    .into(avatarImageView);
        }
    }

    protected void setName(Client client) {
        // The name and placeholder are cleared together, so a row with no nickname shows neither.
        if (client == null || TextUtils.isEmpty(client.getNickname())) {
            if (nameTextView != null) {
                nameTextView.setText("");
            }
            if (avatarPlaceholderTextView != null) {
                avatarPlaceholderTextView.setText("");
            }
        } else {
            if (nameTextView != null) {
                nameTextView.setText(client.getNickname());
            }
            if (avatarPlaceholderTextView != null) {
                // The placeholder shows the first character of the nickname; for example, "Ana"
                // gives "A". The non-empty check above guarantees that substring(0, 1) has a
                // character to take.
                avatarPlaceholderTextView.setText(client.getNickname().substring(0, 1));
            }
        }
    }

    protected void setDescription(Client client) {
        // Clearing the text on empty input matters because holders are reused, and the previous
        // member's description would otherwise remain.
        if (client == null || TextUtils.isEmpty(client.getDescription())) {
            if (descriptionTextView != null) {
                descriptionTextView.setText("");
            }
        } else {
            if (descriptionTextView != null) {
                descriptionTextView.setText(client.getDescription());
            }
        }
    }

    /**
     * Callback for the more button, set through the adapter's setItemListener and invoked only
     * when that button is tapped.
     */
    public interface ItemListener {
        void onClickItemMore(RoomMemberRecyclerViewHolder roomMemberRecyclerViewHolder, Client client);
    }
}
