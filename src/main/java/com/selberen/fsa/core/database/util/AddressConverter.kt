/*
 * Serializes an Address to a JSON string with Gson and parses such a string back into an Address.
 */
package com.selberen.fsa.core.database.util

import com.google.gson.Gson
import com.selberen.fsa.core.database.entities.Address

class AddressConverter {
    val gson = Gson()

    fun addressToString(address: Address): String {
        return gson.toJson(address)
    }

    fun stringToAddress(str: String): Address {
        return gson.fromJson(str, Address::class.java)
    }
}
