// Stand-in for fetch2's Func (see fetch2/Fetch.java): a callback with one result.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
