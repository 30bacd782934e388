package com.selberen.fsa.util

import android.content.Context
import android.graphics.BitmapFactory
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.selberen.fsa.core.ui.R

/**
 * Width and height of an image resource in pixels.
 */
data class ImageDimensions(val width: Int, val height: Int)

object ResourceUtil {

    /**
     * The banner drawn on the login and forgot-password headers: the build's own ic_banner
     * drawable when it has one, otherwise the app logo.
     */
    @DrawableRes
    fun getBannerResourceIdForCurrentFlavor(context: Context): Int? {
        val bannerResId = context.resources.getIdentifier("ic_banner", "drawable", context.packageName)
        return if (bannerResId != 0) bannerResId else R.drawable.app_logo
    }

    /**
     * The pixel size of a drawable resource, or null when it has no intrinsic size.
     */
    fun getImageDimensions(context: Context, @DrawableRes resId: Int): ImageDimensions? {
        // Reads only the bitmap header, so the image is not decoded.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(context.resources, resId, options)
        if (options.outWidth > 0 && options.outHeight > 0) {
            return ImageDimensions(options.outWidth, options.outHeight)
        }
        // Vector and other non-bitmap drawables report their size through the drawable itself.
        val drawable = ContextCompat.getDrawable(context, resId) ?: return null
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) return null
        return ImageDimensions(drawable.intrinsicWidth, drawable.intrinsicHeight)
    }
}
