/*
 * A final class with no fields or methods, so instances carry no state.
 */
package com.syletro.android.accupass;

public final class EmptyHolder {
}
