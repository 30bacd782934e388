/*
 * Each constant's name forms a stored key in the encrypted preferences.
 */
package com.selberen.fsa.core.data.utils

enum class EncryptedSharedPreferencesKeys {
    ACCESS_TOKEN,
    REFRESH_TOKEN,
    USERNAME,
    PASSWORD,
    REMEMBER_ME,
    USER_SESSION,
    GPS_LOCATION,
    DEVICE_ID,
    FCM_TOKEN,
    LAST_PURGED_DATE
}
