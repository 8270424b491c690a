// Stand-in for Tonyodev's fetch2 download manager, which no registry serves: with the members the chat SDK's
// DownloadDialog calls, it downloads each enqueued request over HTTP (its headers sent) into its file, a set number
// at a time, and reports to the listeners on the main thread. The downloads are shared by every instance, as fetch2's
// store is; nothing is kept across runs.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface Fetch {

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch cancelAll();

    Fetch removeAll();

    void close();

    final class Impl implements Fetch {
        private static final List<Download> DOWNLOADS = Collections.synchronizedList(new ArrayList<>());

        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
        private final ExecutorService executor;

        private Impl(FetchConfiguration configuration) {
            executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Impl(configuration);
        }

        @Override
        public Fetch addListener(FetchListener listener) {
            listeners.add(listener);
            return this;
        }

        @Override
        public Fetch removeListener(FetchListener listener) {
            listeners.remove(listener);
            return this;
        }

        @Override
        public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
            synchronized (DOWNLOADS) {
                for (Download d : DOWNLOADS) {
                    if (d.getFile().equals(request.getFile()) && d.status == Status.DOWNLOADING) {
                        mainHandler.post(() -> func2.call(Error.REQUEST_ALREADY_EXIST));
                        return this;
                    }
                }
            }
            Download download = new Download(request);
            DOWNLOADS.add(download);
            download.status = Status.QUEUED;
            mainHandler.post(() -> {
                func.call(request);
                for (FetchListener l : listeners) l.onAdded(download);
                for (FetchListener l : listeners) l.onQueued(download, false);
            });
            executor.execute(() -> run(download));
            return this;
        }

        @Override
        public Fetch cancelAll() {
            synchronized (DOWNLOADS) {
                for (Download d : DOWNLOADS) {
                    if (d.status == Status.QUEUED || d.status == Status.DOWNLOADING) {
                        d.status = Status.CANCELLED;
                        post(d, l -> l.onCancelled(d));
                    }
                }
            }
            return this;
        }

        @Override
        public Fetch removeAll() {
            List<Download> all;
            synchronized (DOWNLOADS) {
                all = new ArrayList<>(DOWNLOADS);
                DOWNLOADS.clear();
            }
            for (Download d : all) {
                d.status = Status.REMOVED;
                post(d, l -> l.onRemoved(d));
            }
            return this;
        }

        @Override
        public void close() {
            listeners.clear();
            executor.shutdownNow();
        }

        private interface Event {
            void send(FetchListener listener);
        }

        private void post(Download download, Event event) {
            mainHandler.post(() -> {
                for (FetchListener l : listeners) event.send(l);
            });
        }

        private void run(Download d) {
            if (d.status != Status.QUEUED) {
                return;
            }
            d.status = Status.DOWNLOADING;
            // Reports no download blocks and a block count of 1, where fetch2 passes the
            // download's blocks; onDownloadBlockUpdated is never raised here.
            post(d, l -> l.onStarted(d, Collections.emptyList(), 1));
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(d.getUrl()).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                for (Map.Entry<String, String> header : d.getRequest().getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    fail(d, Error.REQUEST_NOT_SUCCESSFUL, new IOException("HTTP " + code));
                    return;
                }
                d.total = connection.getContentLengthLong();
                File file = new File(d.getFile());
                long started = System.currentTimeMillis();
                long lastReport = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = openFile(file)) {
                    byte[] buffer = new byte[16 * 1024];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (d.status != Status.DOWNLOADING) {
                            return;
                        }
                        out.write(buffer, 0, n);
                        d.downloaded += n;
                        long now = System.currentTimeMillis();
                        // Progress goes out at most every 250 ms, a fixed interval here, where
                        // fetch2 takes it from its configuration.
                        if (now - lastReport >= 250) {
                            lastReport = now;
                            long perSecond = d.downloaded * 1000 / Math.max(1, now - started);
                            long eta = d.total > 0 && perSecond > 0 ? (d.total - d.downloaded) * 1000 / perSecond : -1;
                            post(d, l -> l.onProgress(d, eta, perSecond));
                        }
                    }
                }
                if (d.total < 0) {
                    d.total = d.downloaded;
                }
                d.status = Status.COMPLETED;
                post(d, l -> l.onProgress(d, 0, 0));
                post(d, l -> l.onCompleted(d));
            } catch (FileNotCreated e) {
                fail(d, Error.FILE_NOT_CREATED, e);
            } catch (SocketTimeoutException e) {
                fail(d, Error.CONNECTION_TIMED_OUT, e);
            } catch (UnknownHostException e) {
                fail(d, Error.UNKNOWN_HOST, e);
            } catch (Exception e) {
                fail(d, Error.UNKNOWN, e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private static OutputStream openFile(File file) throws FileNotCreated {
            try {
                return new FileOutputStream(file);
            } catch (IOException e) {
                throw new FileNotCreated(e);
            }
        }

        private void fail(Download d, Error error, Throwable throwable) {
            if (d.status != Status.DOWNLOADING) {
                return;
            }
            d.status = Status.FAILED;
            d.error = error;
            post(d, l -> l.onError(d, error, throwable));
        }

        private static final class FileNotCreated extends IOException {
            FileNotCreated(IOException cause) {
                super(cause);
            }
        }
    }
}
