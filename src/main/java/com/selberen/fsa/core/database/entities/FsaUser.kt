/*
 * Defines the Room table row for a user, also serializable through a generated Moshi adapter,
 * carrying profile fields next to password and token data. The unique index on email allows at
 * most one row per address, while clientId is indexed without that limit. toRequestDto copies the
 * inherited serverId plus every constructor field into an FsaUserDto. The two auth dates default
 * to the moment the object is built, not when it is stored.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import androidx.room.Index
import com.squareup.moshi.JsonClass
import java.time.Duration
import java.time.OffsetDateTime

/**
 * User entity stored in the [FsaUser.TABLE_NAME] table, holding account details and auth tokens.
 */
@JsonClass(generateAdapter = true)
@Entity(tableName = FsaUser.TABLE_NAME, indices = [Index("clientId", unique = false), Index("email", unique = true)])
data class FsaUser(
    val clientId: Long,
    val resellerId: Long,
    val email: String,
    val isAccountNonExpired: Boolean,
    val isAccountNonLocked: Boolean,
    val isCredentialsNonExpired: Boolean,
    val isEnabled: Boolean,
    val roles: List<String>,
    val firstname: String,
    val lastname: String,
    val notes: String,
    val phone: String,
    val photoId: Long?,
    val skills: List<SkillSet>,
    val isTech: Boolean,
    val password: String?,
    val accessToken: String?,
    val refreshToken: String?,
    val expiresIn: Duration? = Duration.ZERO,
    val authDateCreated: OffsetDateTime? = OffsetDateTime.now(),
    val authDateModified: OffsetDateTime? = OffsetDateTime.now(),
    var fcmToken: String?
) : BaseEntity<FsaUserDto>() {

    /**
     * Arguments are positional, so they must match FsaUserDto's constructor order; swapping
     * same-typed neighbours, such as the token strings or the two dates, would still compile but
     * mix up the values.
     */
    override fun toRequestDto(): FsaUserDto {
        return FsaUserDto(
            serverId,
            clientId,
            resellerId,
            email,
            isAccountNonExpired,
            isAccountNonLocked,
            isCredentialsNonExpired,
            isEnabled,
            roles,
            firstname,
            lastname,
            notes,
            phone,
            photoId,
            skills,
            isTech,
            password,
            accessToken,
            refreshToken,
            expiresIn,
            authDateCreated,
            authDateModified,
            fcmToken
        )
    }

    companion object {
        /**
         * The DAO's queries spell the table name as a literal, so renaming this constant means
         * updating them too.
         */
        const val TABLE_NAME = "FsaUser"
    }

    /**
     * Joins with one space, so an empty lastname leaves a trailing space, e.g. "Ann" and "" give
     * "Ann ".
     */
    fun fullName(): String {
        return "$firstname $lastname"
    }
}
