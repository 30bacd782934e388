package com.selberen.fsa.core.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row type of FsaDao. Nothing in the app reads or writes it; it exists so FsaDao and the
 * @Database entity list compile, and AppDatabase_Impl creates its table.
 */
@Entity(tableName = Fsa.TABLE_NAME)
data class Fsa(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
) {
    companion object {
        const val TABLE_NAME = "Fsa"
    }
}
