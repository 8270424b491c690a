// Stand-in for fetch2's Priority (see Fetch.java): higher-priority requests start first.
package com.tonyodev.fetch2;

public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
