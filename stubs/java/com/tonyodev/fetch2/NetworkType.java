// Stand-in for fetch2's NetworkType (see Fetch.java): the network a request may use; this stand-in does not check it.
package com.tonyodev.fetch2;

public enum NetworkType {
    GLOBAL_OFF,
    ALL,
    WIFI_ONLY
}
