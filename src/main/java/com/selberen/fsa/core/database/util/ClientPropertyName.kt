package com.selberen.fsa.core.database.util

/**
 * Client property names used for FieldServiceApp database client properties
 * @param value The string value for each enum
 */
enum class ClientPropertyName(val value: String) {
    /**
     * Stored keys come from value, not the constant name; changing a value changes which stored
     * property is read.
     */
    CurrencyPreference("currencyPreference"),
    DriveTime("driveTime"),
    QuickbooksAuthToken("quickbooks.authToken"),
    HelcimApiToken("helcimApiToken")

}
