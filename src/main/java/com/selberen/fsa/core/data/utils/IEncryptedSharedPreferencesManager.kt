package com.selberen.fsa.core.data.utils

import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.database.entities.GpsLocation

/**
 * Secure User session manager
 *
 * The class is used to manage user session
 */
interface IEncryptedSharedPreferencesManager {
    /**
     * A property for storing the user session
     */
    var userSession: UserSession?

    var gpsLocation: GpsLocation?

    var deviceId: String

    var lastPurgeDate: String

    /**
     * The remembered-user flag is a getter/setter pair rather than a property.
     */
    fun getIsRememberedUser(): Boolean
    fun setRememberedUser(isRemembered: Boolean)

    /**
     * A property for storing user credential
     */
    var user: String
    var password: String;

    var fcmToken: String;

    /**
     * This method is used to clear user session
     */
    fun clearUserSession()



    /**
     * Access and refresh tokens are stored per account, so each read or write must pass the same
     * account key.
     */
    fun getAccessToken(account: String): String
    fun getRefreshToken(account: String): String
    fun setAccessToken(account: String, token: String)
    fun setRefreshToken(account: String, token: String)


}
