/*
 * Plain record of one stored image file: its location, purpose, and upload and deletion flags.
 */
package com.selberen.fsa.core.database.util

import android.net.Uri

data class ImageMedia (
    val id: Long,
    val filename: String,
    val directory: Uri?,
    val purpose: DatastorePurpose,
    val isUploaded: Boolean,
    val isDeleted: Boolean
)
