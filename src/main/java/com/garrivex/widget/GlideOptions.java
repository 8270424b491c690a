package com.garrivex.widget;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options class Glide's annotation processor generates beside GlideRequests for the SDK's module; the module
 * adds no option extensions, so it is RequestOptions under the generated name.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
