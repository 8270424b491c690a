/*
 * Shows one folder row. bind stores the Folder and displays its name, clicks report the stored
 * folder to the current ItemListener, and setExpanded swaps between the open and closed folder
 * icons.
 */
package com.garrivex.widget.recyclerview;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.garrivex.sdk.model.Folder;
import com.garrivex.widget.IMRoomFolderViewHolder;
import com.garrivex.widget.R;

public class RoomFolderViewHolder extends IMRoomFolderViewHolder {
    /**
     * Last bound folder; a click before any bind passes null to onClickItem.
     */
    private Folder folder;
    private TextView folderNameText;
    private AppCompatImageView iconView;

    public RoomFolderViewHolder(View view) {
        super(view);
        folderNameText = view.findViewById(R.id.im_folder_name);
        iconView = view.findViewById(R.id.im_folder_icon);
        // The listener reads the folder field at click time, so a recycled holder reports
        // whichever folder was bound most recently.
        view.setOnClickListener(view1 -> {
            ItemListener callBack = getItemListener();
            if (callBack != null) {
                callBack.onClickItem(RoomFolderViewHolder.this, folder);
            }
        });
    }

    @Override
    public void bind(Folder folder) {
        this.folder = folder;
        if (folderNameText != null) {
            folderNameText.setText(folder.getName());
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        if (iconView != null) {
            if (expanded) {
                iconView.setImageResource(R.drawable.ic_folder_open);
            } else {
                iconView.setImageResource(R.drawable.ic_folder);
            }
        }
    }
}
