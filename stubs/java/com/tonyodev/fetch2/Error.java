// Stand-in for fetch2's Error (see Fetch.java): why a download failed.
package com.tonyodev.fetch2;

public enum Error {
    NONE,
    UNKNOWN,
    REQUEST_NOT_SUCCESSFUL,
    CONNECTION_TIMED_OUT,
    UNKNOWN_HOST,
    FILE_NOT_CREATED,
    NO_STORAGE_SPACE,
    REQUEST_ALREADY_EXIST
}
