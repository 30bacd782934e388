package com.selberen.fsa.core.database.util

/**
 * CurrencyPreference enum for specifying a user's currency preference used throughout the app
 */
enum class CurrencyPref {
    /**
     * Constant names are what name and valueOf use; renaming one changes the text it matches.
     */
    USD,
    CAD,
    MXN;
}
