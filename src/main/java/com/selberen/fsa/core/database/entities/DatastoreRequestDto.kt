/*
 * Moshi-generated JSON payload for one stored file, holding its owner ids, name, purpose, size,
 * media type, optional image size and optional Base64 data.
 */
package com.selberen.fsa.core.database.entities

import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.MediaType
import com.squareup.moshi.JsonClass

/**
 * Purpose and mediaType default to Unknown, and mediaType holds the enum's string value rather
 * than the enum.
 */
@JsonClass(generateAdapter = true)
data class DatastoreRequestDto(
    val id: Long = 0,
    var workRequestId: Long?,
    var directory: String?,
    val clientId: Long,
    val resellerId: Long,
    val description: String,
    val dataName: String,
    val purpose: DatastorePurpose = DatastorePurpose.Unknown,
    val length: Long,
    val mediaType: String = MediaType.Unknown.value,
    val imageWidth: Long?,
    val imageHeight: Long?,
    val dataB64: String? = null
)
