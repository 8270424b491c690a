/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package com.syletro.android.accupass.appwidget;

public final class AppWidgetHelper {
}
