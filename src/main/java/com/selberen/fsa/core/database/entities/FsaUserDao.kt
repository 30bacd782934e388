/*
 * Room DAO for the user table, built on BaseDao with the DTO and entity types and the table name.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query

@Dao
abstract class FsaUserDao : BaseDao<FsaUserDto, FsaUser>(
    FsaUser.TABLE_NAME
) {

    /**
     * True only when rows hold two or more distinct clientIds; an empty table gives false.
     */
    @Query("Select count(distinct clientId) > 1 from fsauser")
    abstract fun areMultipleUniqueClientIds(): Boolean

    @Query("SELECT * from fsauser where email = :email LIMIT 1")
    abstract fun getWithEmail(email: String): FsaUser?

    @Query("Delete from fsauser where email = :email and serverId = :serverId")
    abstract fun deleteFsaUser(email: String, serverId: Long)

    /**
     * Keeps only rows whose serverId matches; if none match, the table ends up empty.
     */
    @Query("Delete from fsauser where serverId != :serverId")
    abstract fun deleteAllUsersExceptOne(serverId: Long)

    /**
     * Returns the matching user or null rather than a Boolean.
     */
    @Query("SELECT * FROM fsauser where fcmToken = :token LIMIT 1")
    abstract fun isFCMTokenUsed(token: String): FsaUser?

    @Query("SELECT * FROM fsauser order by authDateModified desc limit 1")
    abstract fun getLatestUser(): FsaUser?
}
