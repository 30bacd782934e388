/*
 * Shrinks an image read from a Uri and saves it as a JPEG in the app cache. compressImage opens
 * the Uri three times: first to read only the dimensions, then to decode a subsampled RGB_565
 * bitmap, then to read the EXIF orientation. It rotates or flips the bitmap to match that
 * orientation and passes it to saveCompressedBitmap. calculateScaledHeightWidth sets the target
 * size, and calculateInSampleSize turns that size into a power-of-two decode factor. If the stream
 * cannot be opened, the size cannot be read, decoding fails or the file cannot be written, the
 * error is logged and null is returned.
 */
package com.selberen.fsa.core.database.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.util.Log

import androidx.exifinterface.media.ExifInterface

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object ImageCompressor {
    /**
     * MAX_WIDTH bounds landscape targets and MAX_HEIGHT bounds the others; QUALITY is the JPEG
     * quality used when saving.
     */
    private const val MAX_WIDTH = 612
    private const val MAX_HEIGHT = 816
    private const val QUALITY = 80
    private const val TAG = "ImageCompressor"

    fun compressImage(context: Context, imageUri: Uri, filename: String): Uri? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val contentResolver: ContentResolver = context.contentResolver
        val inputStream: InputStream?
        try {
            inputStream = contentResolver.openInputStream(imageUri)
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "File not found for given Uri: $imageUri", e)
            return null
        }
        if (inputStream == null) {
            Log.e(TAG, "InputStream was null for given Uri: $imageUri")
            return null
        }

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // The bounds-only decode fills outWidth and outHeight without allocating pixels, but it
        // consumes the stream, so the full decode opens the Uri again.
        BitmapFactory.decodeStream(inputStream, null, options)
        inputStream.close()

        // A negative size means the data could not be read as an image.
        if (options.outWidth < 0 || options.outHeight < 0) {
            Log.e(TAG, "Size of the bitmap could not be retrieved for given Uri: $imageUri")
            return null
        }

        // Calculate scaled height and width
        val (scaledHeight, scaledWidth) = calculateScaledHeightWidth(options, MAX_WIDTH, MAX_HEIGHT)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // For a 4000x3000 photo the target is 612x459; halves 2000x1500 allow factors 2 and 4, so
        // the decoded bitmap is 1000x750.
        options.inSampleSize = calculateInSampleSize(options, scaledWidth, scaledHeight)
        // RGB_565 stores two bytes per pixel with no alpha, which halves memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565
        Log.d(TAG, "Decoding bitmap using inSampleSize:" + options.inSampleSize)


        val bitmapInputStream = contentResolver.openInputStream(imageUri)
        val bitmap: Bitmap? = BitmapFactory.decodeStream(bitmapInputStream, null, options)
        bitmapInputStream?.close()

        if (bitmap == null) {
            Log.e(TAG, "Failed to decode bitmap for given Uri: $imageUri")
            return null
        }

        // Handle rotation based on EXIF data
        val exifInterface =
            contentResolver.openInputStream(imageUri)?.use { ExifInterface(it) }
        val orientation =
            exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

        // If the orientation is null or any value not listed here, the matrix stays identity and
        // the image is kept as decoded.
        val matrix = Matrix().apply {
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> postScale(-1f, 1f)
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> postScale(1f, -1f)
            }
        }

        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        val compressedBitmapUri = saveCompressedBitmap(context, rotatedBitmap, filename)
        // The bitmap is recycled only after the JPEG has been written to the file.
        rotatedBitmap.recycle()
        return compressedBitmapUri
    }

    private fun saveCompressedBitmap(context: Context, bitmap: Bitmap, filename: String): Uri? {
        // An existing cache file with the same filename is overwritten, and the result is a
        // file-scheme Uri.
        val file = File(context.cacheDir, filename)
        try {
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)
            }
        } catch (e: IOException) {
            Log.e(TAG, "Failed to save compressed bitmap", e)
            return null
        }
        return Uri.fromFile(file)
    }

    private fun calculateScaledHeightWidth(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Pair<Int, Int> {
        // The pair order is height to width, matching the destructuring in compressImage.
        val (height, width) = options.run { outHeight to outWidth }
        val aspectRatio = width.toFloat() / height
        // Square and portrait images take the height branch, so 3000x4000 becomes 816x612 and
        // 1000x1000 becomes 816x816.
        return if (width > height) {
            val width = reqWidth
            val height = (reqWidth / aspectRatio).toInt()
            height to width
        } else {
            val height = reqHeight
            val width = (reqHeight * aspectRatio).toInt()
            height to width
        }
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // The factor starts at 1, so an image already within the target size is decoded at full
        // resolution.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                // Each pass doubles the factor, so the result is always a power of two, and both
                // divided half-dimensions stay at or above the target.
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }
}
