/*
 * Request body built by PropertyClient.toRequestDto; unlike PaymentRequestDto it carries no id.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertyClientRequestDto(
    val propertyName: String,
    val propertyValue: String,
    val fsaUserId: Long?,
    val clientId: Long?
)
