/*
 * The JSON payload built by Customer.toRequestDto; only id has a default of 0, and every other
 * field must be passed.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CustomerRequestDto(
    val id: Long = 0,
    val clientId: Long,
    val address: Address?,
    val firstName: String,
    val lastName: String,
    val businessName: String?,
    val contact: String,
    val email: String,
    val phone: String,
    val notes: String,
)
