/*
 * Moshi-serialized request body that ties an address, contact, phone and notes to a customer id;
 * photoId is optional.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServLocRequestDto(
    val id: Long = 0,
    val customerId: Long,

    val address: Address,
    val contact: String,
    val phone: String,
    val notes: String,

    val photoId: Long?
)
