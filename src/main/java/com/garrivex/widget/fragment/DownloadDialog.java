/*
 * Downloads one file into the app's private files/files directory while showing a full-screen
 * dialog that cannot be cancelled, then offers the finished file to other apps through a chooser.
 * onCreateDialog reads url and name and builds the views. onStart sizes the window, sets up Fetch
 * once, and enqueues the request with IMKit's client key and token as headers. fetchListener moves
 * the progress bar; on completion it opens the chooser and closes the dialog, and on error it
 * shows the error name and closes two seconds later. onDestroy unregisters the listener and
 * cancels all downloads.
 */
package com.garrivex.widget.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.garrivex.sdk.IMKit;
import com.garrivex.widget.R;
import com.garrivex.widget.multipicker.utils.MimeUtils;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.FetchListener;
import com.tonyodev.fetch2.NetworkType;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.DownloadBlock;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public class DownloadDialog extends DialogFragment {
    private static final String TAG = "DownloadDialog";

    private String url;
    private String name;

    /**
     * Main-thread handler used to post dismissals so they run outside the current callback.
     */
    private Handler handler;
    private Fetch fetch;

    private ProgressBar progressBar;
    private TextView nameTextView;
    private TextView errTextView;

    /**
     * url and name go in the arguments, so a recreated dialog keeps them.
     */
    public static DownloadDialog newInstance(String url, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("name", name);
        DownloadDialog dlg = new DownloadDialog();
        dlg.setArguments(bundle);
        return dlg;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        url = requireArguments().getString("url");
        name = requireArguments().getString("name");
        handler = new Handler(Looper.getMainLooper());

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.im_download_dialog);
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.im_dialog_download, null, false);
        builder.setView(layout);
        // Back presses do not close the dialog; only completion, an error or a rejected file name
        // close it.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();

        progressBar = layout.findViewById(R.id.im_download_progress);
        nameTextView = layout.findViewById(R.id.im_download_name);
        errTextView = layout.findViewById(R.id.im_download_err);

        // The bar runs from 0 to 100 to match Download.getProgress percentages. The white tint is
        // applied only on Lollipop and later, where setProgressTintList exists.
        if (progressBar != null) {
            progressBar.setMax(100);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.setProgressTintList(ColorStateList.valueOf(0xFFFFFFFF));
            }
        }

        if (nameTextView != null) {
            nameTextView.setText(name);
        }

        return alertDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (fetch != null) {
            // The listener is removed before cancelling, so the cancellation does not call back
            // into a dialog that is being destroyed.
            fetch.removeListener(fetchListener);
            fetch.cancelAll();
            fetch = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Stretches the window to fill the screen; this needs the dialog built in onCreateDialog
        // to exist.
        Objects.requireNonNull(getDialog())
                .getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // onStart runs again after every stop and start. An existing fetch means the download is
        // already queued, so it is not enqueued a second time.
        if (fetch != null) {
            return;
        }

        // The target is <filesDir>/files. The result of mkdirs is ignored because a directory that
        // already exists is fine.
        File dir = new File(getContext().getFilesDir(), "files");
        dir.mkdirs();

        if (fetch == null) {
            FetchConfiguration fetchConfiguration = new FetchConfiguration
                    .Builder(getContext())
                    .setDownloadConcurrentLimit(1)
                    .build();

            fetch = Fetch.Impl.getInstance(fetchConfiguration);
            fetch.addListener(fetchListener);
            // Forgets downloads already known to this shared instance so only this request is
            // tracked; their files stay on disk.
            fetch.removeAll();
        }

        // name comes from the caller and is checked after resolving. For example, "../a.txt"
        // resolves to filesDir/a.txt, which lacks the filesDir/files/ prefix, so the dialog closes
        // instead of downloading. The dismiss is posted so it runs after onStart returns.
        final File file = new File(dir, name);
        if (!isInsideDir(dir, file)) {
            handler.post(this::dismiss);
            return;
        }
        final Request request = new Request(url, file.getAbsolutePath());
        request.setPriority(Priority.HIGH);
        request.setNetworkType(NetworkType.ALL);
        // The client key is sent under two header names, followed by the auth token.
        request.addHeader("IM-CLIENT-KEY", IMKit.instance().getClientKey());
        request.addHeader("CLIENT_KEY", IMKit.instance().getClientKey());
        request.addHeader("IM-Authorization", IMKit.instance().getToken());
        // Both enqueue callbacks are empty; progress, completion and errors reach the dialog only
        // through fetchListener.
        fetch.enqueue(
                request,
                updatedRequest -> {
                },
                error -> {
                });
    }

    private static boolean isInsideDir(File dir, File file) {
        try {
            // The separator is appended so a sibling directory cannot pass the prefix test; with
            // base /d/files/, the path /d/files2/x is rejected. Canonical paths resolve ".."
            // segments, and an IOException counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Kept in one field so that onStart and onDestroy add and remove the same instance. Only
     * started, completed, error and progress do anything.
     */
    FetchListener fetchListener = new FetchListener() {

        @Override
        public void onQueued(@NotNull Download download, boolean waitingNetwork) {

        }

        @Override
        public void onWaitingNetwork(@NotNull Download download) {

        }

        @Override
        public void onAdded(@NotNull Download download) {

        }

        @Override
        public void onStarted(@NotNull Download download, @NotNull List<? extends DownloadBlock> list, int i) {
            IMKit.logD(TAG, "onStarted download");
        }

        @Override
        public void onCompleted(@NotNull Download download) {
            // The extension is the text after the last dot in the whole path; for example,
            // /d/files/report.pdf gives "pdf", and a path with no dot gives "".
            String localPath = download.getFile();
            String ext = "";
            if (localPath.lastIndexOf('.') > 0) {
                ext = localPath.substring(localPath.lastIndexOf('.') + 1);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String mineType = MimeUtils.guessMimeTypeFromExtension(ext);
            IMKit.logD(TAG, "share extension=" + ext + ", type=" + mineType);
            intent.setType(mineType);
            File savedFile = new File(localPath);
            // From Android N on, file URIs cannot be handed to other apps, so a FileProvider
            // content URI with a read grant is used. The authority from IMKit must name a
            // configured FileProvider that covers this path, or getUriForFile throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = IMKit.instance().getProviderAuthority();
                Uri contentUri = FileProvider.getUriForFile(getContext(), authority, savedFile);
                IMKit.logD(TAG, "contentUri=" + contentUri);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent.setData(contentUri);
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                Uri uri = Uri.fromFile(savedFile);
                IMKit.logD(TAG, "uri=" + uri);
                intent.setData(uri);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            // The dialog closes right after the chooser starts. dismissAllowingStateLoss allows
            // this even if the fragment state has already been saved.
            startActivity(Intent.createChooser(intent, "Open Download"));
            dismissAllowingStateLoss();
        }

        @Override
        public void onError(@NotNull Download download, @NotNull com.tonyodev.fetch2.Error error, @Nullable Throwable throwable) {
            if (errTextView != null) {
                // Shows the Fetch error's enum name, then waits 2000 ms before closing so the text
                // can be read.
                errTextView.setText(error.name());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 2000);
        }

        @Override
        public void onProgress(@NotNull Download download, long l, long l1) {
            if (progressBar != null) {
                // download.getProgress is a percentage, so it fits the 0 to 100 range set on the
                // bar.
                progressBar.setProgress(download.getProgress());
            }
        }

        @Override
        public void onPaused(@NotNull Download download) {

        }

        @Override
        public void onResumed(@NotNull Download download) {

        }

        @Override
        public void onCancelled(@NotNull Download download) {

        }

        @Override
        public void onRemoved(@NotNull Download download) {

        }

        @Override
        public void onDeleted(@NotNull Download download) {

        }

        @Override
        public void onDownloadBlockUpdated(@NotNull Download download, @NotNull DownloadBlock downloadBlock, int i) {

        }
    };
}
