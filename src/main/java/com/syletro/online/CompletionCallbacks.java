/*
 * An RxJava Consumer with three shared instances that differ only in kind, each casting the
 * received value to Throwable and passing it to Objects.toString.
 */
package com.syletro.online;

import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class CompletionCallbacks implements Consumer<Object> {

    public static final CompletionCallbacks LOG_KIND_ZERO = new CompletionCallbacks(0);
    public static final CompletionCallbacks LOG_KIND_ONE = new CompletionCallbacks(1);
    public static final CompletionCallbacks LOG_KIND_TWO = new CompletionCallbacks(2);

    public final int kind;

    public CompletionCallbacks(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object error) {
        // Kind 0 and kind 1 have their own cases, and every other kind, including LOG_KIND_TWO and
        // negatives, takes the default; any non-Throwable argument throws ClassCastException in
        // every branch.
        switch (kind) {
            case 0:
                Objects.toString((Throwable) error);
                break;
            case 1:
                Objects.toString((Throwable) error);
                break;
            default:
                Objects.toString((Throwable) error);
                break;
        }
    }

}
