/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.syletro.android.accupass;

public class DataBindingInfo {
}
