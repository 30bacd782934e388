/*
 * A Moshi-serialisable postal address with coordinates, where every field has a default so a
 * partial JSON object still parses.
 */
package com.selberen.fsa.core.database.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    val resellerId: Long = 0,
    val street: String = "",
    val street2: String = "",
    val city: String = "",
    val state: String = "",
    val postalCode: String = "",
    val country: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
) : BaseEntity<Address>() {

    /**
     * Joins the non-empty street, street2, city, state and country with the default ", "
     * separator, leaving out postal code and coordinates. For example, street "1 Main St" and city
     * "Springfield", with everything else empty, gives "1 Main St, Springfield".
     */
    fun formatted(): String {
        return try {
            mutableListOf(
                street, street2, city, state, country
            ).apply {
                removeAll(listOf("", null))
            }.joinToString() { it }
        } catch (npe: NullPointerException) {
            ""
        }
    }

    override fun toRequestDto(): Address = TODO("Not yet implemented")
}
