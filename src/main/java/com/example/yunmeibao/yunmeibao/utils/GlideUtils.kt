/*
 * Loads images from an address into an ImageView with Glide, tying the request to the given
 * context.
 */
package com.example.yunmeibao.yunmeibao.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object GlideUtils {

    /** The placeholder shows while loading and when the address doesn't answer. */
    fun loadImg(context: Context, url: String?, imageView: ImageView, placeholder: Int) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    fun loadRoundImg(context: Context, url: String?, radius: Int, imageView: ImageView, placeholder: Int) {
        // The radius is in pixels, as RoundedCorners takes it, and is applied after loading, with
        // the same placeholder for loading and failure.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
            .transform(RoundedCorners(radius)).into(imageView)
    }
}
