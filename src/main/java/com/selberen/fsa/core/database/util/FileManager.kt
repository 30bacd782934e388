package com.selberen.fsa.core.database.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider

import com.selberen.fsa.core.database.R

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * FileProvider configured by R.xml.file_paths; the companion helpers build, inspect and encode
 * image files.
 */
class FileManager: FileProvider(R.xml.file_paths) {

    companion object {

        val TAG = FileManager::class.simpleName


        /**
         * Function for creating an `Uri` to be used with capturing an image from Camera Intent
         * @param context The context of the calling View
         * @return Uri pointing to the image taken from Camera Intent
         */
        fun getCapturedImageUri(context: Context): Uri {
            // The directory must exist before createTempFile, which does not create parent
            // folders.
            val dir = File(
                context.getExternalFilesDir("FsaPictures"),
                "Pictures"
            )
            if (!dir.exists())
                dir.mkdirs()

            val timeStampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss")
            // createTempFile inserts a random part between the timestamp prefix and ".jpg", so two
            // captures in the same second still get distinct files.
            val newImage = File.createTempFile(
                LocalDateTime.now().format(timeStampFormat),
                ".jpg",
                dir
            )

            // getUriForFile throws IllegalArgumentException if no provider is declared for this
            // authority or the file is outside the configured paths.
            val authority = context.packageName + ".fileProvider"
            return getUriForFile(context, authority, newImage)
        }

        /**
         * Function encoding image data into Base64 for given image URI
         * @param context The context that calls this function
         * @param uri The `Uri` of the image to encode
         * @return The Base64 string encoded from the given `Uri`
         */
        fun getBase64FromUri(context: Context, uri: Uri): String? {
            // Declared outside the try so finally can close it even when decoding throws.
            var inputStream: InputStream? = null
            return try {
                val contentResolver = context.contentResolver

                // Open input stream from URI
                inputStream = contentResolver.openInputStream(uri)

                // Decode the input stream into a bitmap
                val bitmap = BitmapFactory.decodeStream(inputStream)

                // Convert bitmap to byte array
                val byteArrayOutputStream = ByteArrayOutputStream()
                // Always re-encoded as JPEG at quality 100, so the Base64 holds JPEG bytes rather
                // than the original file, and any transparency is lost; the java.util basic
                // encoder adds no line breaks.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()

                // Encode byte array into Base64 string
                java.util.Base64.getEncoder().encodeToString(byteArray)
            } catch (e: Exception) {
                // An undecodable stream gives a null bitmap, and the resulting exception lands
                // here, so callers get null.
                e.printStackTrace()
                null // Return null if conversion fails
            } finally {
                inputStream?.close()
            }
        }

        /**
         * Function for getting the file `Uri` for the given `Bitmap`
         * @param context The context of the activity in which this method is called
         * @param bitmap The `Bitmap` that will be to build the `Uri`
         * @param directory The given directory string (most likely from [DatastorePurpose])
         * @param filename The filename for the new image
         * @return `Uri` for the provided `Bitmap` or null if creation failed
         */
        fun getUriFromBitmap(context: Context, bitmap: Bitmap, directory: String, filename: String) : Uri? {
            return try {
                val folderLocation = File(context.getExternalFilesDir(directory), filename )
                if (!folderLocation.exists()) {
                    folderLocation.mkdirs()
                }
                val updatedFile = File(folderLocation, filename)
                // use closes the stream before the Uri is returned, so readers see the whole JPEG.
                FileOutputStream(updatedFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
                Uri.fromFile(updatedFile)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Error exception occurred when processing image: $filename")
                null
            }
        }

        /**
         * Function that takes the given file extension and attaches a timestamp as a file `String`
         * @param extension The given file extension (pdf, png, jpeg)
         * @return `String` value for the file name in the format: 'yyyy-MM-dd-HH-mm-ss.$extension'
         */
        fun makeTimestampFilename(extension: String): String {
            // "pdf" and ".pdf" both give a name ending in ".pdf"; two calls in the same second
            // return the same name.
            val correctFileType = if (!extension.startsWith(".")) ".$extension" else extension
            val timeStampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd-HH-mm-ss")
            val currentTime = LocalDateTime.now().format(timeStampFormat)
            return "$currentTime$correctFileType"
        }

        /**
         * Function retrieving the file extension for the given Uri, based on its mime type
         * @param context The context that calls this function
         * @param uri The `Uri` of the file
         * @return The `String` representing the file extension
         */
        fun getFileExtension(context: Context, uri: Uri): String? {
            // Returns an extension such as "jpg", not a MIME type. Content Uris go through the
            // resolver's MIME type, other Uris through their path; either lookup can yield null.
            val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                val mime = MimeTypeMap.getSingleton()
                mime.getExtensionFromMimeType(context.contentResolver.getType(uri))
            } else {
                MimeTypeMap.getFileExtensionFromUrl(
                    Uri.fromFile(uri.path?.let { File(it) }).toString()
                )
            }
            return extension
        }

        /**
         * Function that saves the given `Bitmap` to the given directory with the given filename
         * @param context [Context]
         * @param image `Bitmap`
         * @param directory `String` indicating the directory to save the image
         * @param fileName `String` for the name of the file in which the image is to be saved
         * @return The `Bitmap` image that was saved to the device
         */
        fun saveBitmapToDevice(context: Context, image: Bitmap, directory: String, fileName: String): Bitmap? {
            return try {
                val folderLocation = File(context.getExternalFilesDir(directory), fileName )
                if (!folderLocation.exists())
                    folderLocation.mkdirs()
                image
            } catch (e: IOException) {
                Log.e(TAG,"Problem with saving image data to device")
                e.printStackTrace()
                null
            }
        }

        /**
         * Function indicating if the given file already exists in the given directory on the device
         * @param context [Context]
         * @param directory The `String` indicating the directory in which the image should be saved
         * @param fileName The `String` name of the file in the directory to check
         * @return `true` if image exists in the directory, else `false`
         */
        fun imageExistsInGallery(context: Context, directory: String, fileName: String): Boolean {
            // File.exists is also true when directory/fileName is a folder.
            val folderLocation = File(context.getExternalFilesDir(directory), fileName )
            return folderLocation.exists()
        }

    }
}
