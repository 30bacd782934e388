/*
 * Datastore is a Room table row and a Moshi JSON model for a file held as Base64 in dataB64,
 * linked to a client, a reseller and optionally a work request. processBase64 decodes PNG or JPEG
 * data into a Bitmap and saves it to a gallery directory chosen by purpose and media type if it is
 * not already there. toRequestDto copies the fields into a DatastoreRequestDto, with id taken from
 * serverId.
 */
package com.selberen.fsa.core.database.entities

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.room.Entity
import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.FileManager
import com.selberen.fsa.core.database.util.MediaType
import com.squareup.moshi.JsonClass

@Entity(tableName = Datastore.TABLE_NAME)
@JsonClass(generateAdapter = true)

data class Datastore(
    var workRequestId: Long? = 0,
    val clientId: Long,
    val resellerId: Long,
    var directory: String? = null,
    val description: String,
    val dataName: String,
    val purpose: DatastorePurpose = DatastorePurpose.Unknown,
    val length: Long,
    val mediaType: String = MediaType.Unknown.value,
    val imageWidth: Long? = 0,
    val imageHeight: Long? = 0,
    var dataB64: String? = null
) : BaseEntity<DatastoreRequestDto>() {
    companion object {
        const val TABLE_NAME = "Datastore"
    }

    /**
     * Media types other than PNG and JPEG throw. For images the result is imageBitmap when it is
     * null or already in the gallery, and otherwise whatever saveBitmapToDevice returns.
     */
    fun processBase64(context: Context, filename: String): Bitmap? {
        // This local directory is derived from purpose and mediaType and shadows the directory
        // property.
        val directory = this.purpose.getLocalDirectory(mediaType)
        var imageBitmap: Bitmap? = null
        return when (this.mediaType) {
            MediaType.ImagePng.value, MediaType.ImageJpeg.value -> {
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException before any
                // bitmap is built.
                val bytes: ByteArray = Base64.decode(this.dataB64, Base64.DEFAULT)
                // BitmapFactory returns null for bytes it cannot decode, and null is then
                // returned without saving.
                imageBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

                //Save to media gallery
                if (imageBitmap != null && !FileManager.imageExistsInGallery(context, directory, filename)) {
                    FileManager.saveBitmapToDevice(
                        context,
                        imageBitmap,
                        directory,
                        filename
                    )
                } else {
                    imageBitmap
                }
            }
            else -> {
                throw Exception("invalid Base64 Image")

            }
        }
    }

    /**
     * Every field, including the Base64 payload, is copied unchanged.
     */
    override fun toRequestDto(): DatastoreRequestDto {
        return DatastoreRequestDto(
            id = this.serverId,
            workRequestId = this.workRequestId,
            directory = this.directory,
            clientId = this.clientId,
            resellerId = this.resellerId,
            description = this.description,
            dataName = this.dataName,
            length = this.length,
            mediaType = this.mediaType,
            imageWidth = this.imageWidth,
            imageHeight = this.imageHeight,
            dataB64 = this.dataB64,
            purpose = this.purpose,
        )
    }

}
