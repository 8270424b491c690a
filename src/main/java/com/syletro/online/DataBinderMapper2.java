/*
 * A final class with no fields or methods, so it cannot be subclassed.
 */
package com.syletro.online;

public final class DataBinderMapper2 {

}
