/*
 * Extends Glide so an InputStream is decoded to an SvgDocument and then transcoded to a
 * PictureDrawable.
 */
package com.syletro.common.svgsupport

import a4.SvgDocument
import android.content.Context
import android.graphics.drawable.PictureDrawable
import c6.AppGlideModule
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import java.io.InputStream
import k0.StreamModelLoaderFactory
import zd.SvgResourceTranscoder

class SvgModule : AppGlideModule() {

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // append places the decoder after any already in the "legacy_append" bucket, so those are
        // tried before it.
        registry
            .register(SvgDocument::class.java, PictureDrawable::class.java, SvgResourceTranscoder(16))
            .append("legacy_append", InputStream::class.java, SvgDocument::class.java, StreamModelLoaderFactory(0))
    }
}
