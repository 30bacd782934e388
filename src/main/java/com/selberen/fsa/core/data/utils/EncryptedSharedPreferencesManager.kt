/*
 * Keeps login details, tokens, the session, the last location and device identifiers in one
 * encrypted SharedPreferences file. Every write goes through a private edit helper that commits
 * synchronously. Objects are turned into JSON with MoshiParser before being stored as strings. Key
 * names come from EncryptedSharedPreferencesKeys, and tokens are additionally prefixed with the
 * account name.
 */
package com.selberen.fsa.core.data.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.database.entities.GpsLocation
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class EncryptedSharedPreferencesManager @Inject constructor(
    @ApplicationContext context: Context
) : IEncryptedSharedPreferencesManager {

    companion object {
        /**
         * Name of the preferences file on disk. Changing it would leave previously saved values in
         * the old file.
         */
        const val PREFERENCES_NAME = "FSA_PREFERENCES"
    }

    /**
     * Key names are encrypted with AES256-SIV, which is deterministic, so a given key name always
     * finds the same stored entry. Values use AES256-GCM under a master key built with the
     * AES256_GCM scheme.
     */
    private val preferences: SharedPreferences =
        EncryptedSharedPreferences.create(
            context,
            PREFERENCES_NAME,
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )

    /**
     * Opens an editor, runs the caller's changes on it and commits synchronously, blocking until
     * the write finishes. The Boolean returned by commit is not passed back to callers.
     */
    private inline fun SharedPreferences.edit(action: SharedPreferences.Editor.() -> Unit) {
        edit().apply {
            action()
        }.commit()
    }

    override fun setUser(username: String) = preferences.edit {
        this.putString(EncryptedSharedPreferencesKeys.USERNAME.name, username)
    }

    override fun getUser(): String? =
        preferences.getString(EncryptedSharedPreferencesKeys.USERNAME.name, null)

    /**
     * Keyed per account, for example user1-ACCESS_TOKEN, so tokens for different accounts stay
     * separate.
     */
    override fun setAccessToken(account: String, token: String) = preferences.edit {
        this.putString("$account-${EncryptedSharedPreferencesKeys.ACCESS_TOKEN.name}", token)
    }

    /**
     * Returns an empty string rather than null when nothing is stored, unlike getRefreshToken.
     */
    override fun getAccessToken(account: String) =
        preferences.getString("$account-${EncryptedSharedPreferencesKeys.ACCESS_TOKEN.name}", null).orEmpty()

    override fun setRefreshToken(account: String, token: String) = preferences.edit {
        // The enum is interpolated without .name, but an enum's toString yields its name, so the
        // key reads like user1-REFRESH_TOKEN.
        this.putString("$account-${EncryptedSharedPreferencesKeys.REFRESH_TOKEN}", token)
    }

    override fun getRefreshToken(account: String): String? =
        preferences.getString("$account-${EncryptedSharedPreferencesKeys.REFRESH_TOKEN}", null)

    override fun setPassword(password: String){
        preferences.edit {
            this.putString(EncryptedSharedPreferencesKeys.PASSWORD.name, password).apply()
        }
    }

    override fun getPassword(): String? =
        preferences.getString(EncryptedSharedPreferencesKeys.PASSWORD.name, null)

    override fun setRememberedUser(isRemember: Boolean) {
        preferences.edit {
            this.putBoolean(EncryptedSharedPreferencesKeys.REMEMBER_ME.name, isRemember).apply()
        }
    }

    override fun getIsRememberedUser(): Boolean =
        preferences.getBoolean(EncryptedSharedPreferencesKeys.REMEMBER_ME.name,false)

    override fun setUserSession(user: UserSession) {
        // The session is serialised to a JSON string, since SharedPreferences holds only primitive
        // and string values.
        val userJson =  MoshiParser().toJson(user, UserSession::class.java)
        preferences.edit {
            this.putString(EncryptedSharedPreferencesKeys.USER_SESSION.name, userJson).apply()
        }
    }

    override fun getUserSession(): UserSession? {
        val json = preferences.getString(EncryptedSharedPreferencesKeys.USER_SESSION.name, "")
        return MoshiParser().fromJson(json!!, UserSession::class.java)
    }

    override fun clearUserSession() {
        preferences.edit {
            this.remove(EncryptedSharedPreferencesKeys.USER_SESSION.name).apply()
        }
    }

    override fun setGpsLocation(gpsLocation: GpsLocation) {
        // Stored as JSON, so getGpsLocation must parse it back with the same class.
        val gpsLocJson =  MoshiParser().toJson(gpsLocation, GpsLocation::class.java)
        preferences.edit {
            this.putString(EncryptedSharedPreferencesKeys.GPS_LOCATION.name, gpsLocJson).apply()
        }
    }

    override fun getGpsLocation(): GpsLocation? {
        return try{
            val json = preferences.getString(EncryptedSharedPreferencesKeys.GPS_LOCATION.name,
                null
            )
            // A missing entry makes json!! throw NullPointerException. It is caught below so the
            // method returns null instead.
            MoshiParser().fromJson(json!!, GpsLocation::class.java)
        }catch (e: NullPointerException){
            null
        }
    }

    /**
     * Removes the cached location, so getGpsLocation returns null until a new one is stored.
     */
    fun clearGpsLocation() {
        preferences.edit {
            this.remove(EncryptedSharedPreferencesKeys.GPS_LOCATION.name).apply()
        }
    }

    override fun setDeviceId(deviceId: String) {
        preferences.edit {
            this.putString(EncryptedSharedPreferencesKeys.DEVICE_ID.name, deviceId).apply()
        }
    }

    override fun getDeviceId(): String? = preferences.getString(EncryptedSharedPreferencesKeys.DEVICE_ID.name, null )

    override fun setFcmToken(token: String) {
        preferences.edit {
            this.putString(EncryptedSharedPreferencesKeys.FCM_TOKEN.name, token).apply()
        }
    }

    override fun getFcmToken(): String? = preferences.getString(EncryptedSharedPreferencesKeys.FCM_TOKEN.name, null )

    /**
     * The date is kept as an opaque string in whatever format the caller supplies.
     */
    override fun setLastPurgeDate(date: String)= preferences.edit {
        this.putString(EncryptedSharedPreferencesKeys.LAST_PURGED_DATE.name, date)
    }

    override fun getLastPurgeDate(): String? = preferences.getString(EncryptedSharedPreferencesKeys.LAST_PURGED_DATE.name, null)
}
