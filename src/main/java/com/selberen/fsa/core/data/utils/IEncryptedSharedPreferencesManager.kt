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
     * Stores the user session
     */
    fun setUserSession(user: UserSession)
    fun getUserSession(): UserSession?

    fun setGpsLocation(gpsLocation: GpsLocation)
    fun getGpsLocation(): GpsLocation?

    fun setDeviceId(deviceId: String)
    fun getDeviceId(): String?

    fun setLastPurgeDate(date: String)
    fun getLastPurgeDate(): String?

    /**
     * The remembered-user flag is a getter/setter pair rather than a property.
     */
    fun getIsRememberedUser(): Boolean
    fun setRememberedUser(isRemembered: Boolean)

    /**
     * Stores the user credential
     */
    fun setUser(username: String)
    fun getUser(): String?
    fun setPassword(password: String)
    fun getPassword(): String?

    fun setFcmToken(token: String)
    fun getFcmToken(): String?

    /**
     * This method is used to clear user session
     */
    fun clearUserSession()



    /**
     * Access and refresh tokens are stored per account, so each read or write must pass the same
     * account key.
     */
    fun getAccessToken(account: String): String
    fun getRefreshToken(account: String): String?
    fun setAccessToken(account: String, token: String)
    fun setRefreshToken(account: String, token: String)


}

/** The property form some callers read. */
val IEncryptedSharedPreferencesManager.userSession: UserSession? get() = getUserSession()
val IEncryptedSharedPreferencesManager.gpsLocation: GpsLocation? get() = getGpsLocation()
val IEncryptedSharedPreferencesManager.user: String? get() = getUser()
