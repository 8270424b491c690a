// Stand-in for fetch2's DownloadBlock (see fetch2/Fetch.java): one byte range of a download.
package com.tonyodev.fetch2core;

public interface DownloadBlock {
    int getDownloadId();

    int getBlockPosition();

    long getStartByte();

    long getEndByte();

    long getDownloadedBytes();

    int getProgress();
}
