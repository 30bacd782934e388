/*
 * A Room DAO for Customer that inherits the shared BaseDao operations bound to the Customer table.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CustomerDao : BaseDao<CustomerRequestDto, Customer>(tableName = Customer.TABLE_NAME) {
    /**
     * The Flow emits null while no row has this serverId, and emits again when the table changes.
     */
    @Query("SELECT * FROM ${Customer.TABLE_NAME} WHERE serverId = :id")
    abstract fun getWithServerId(id: Long): Flow<Customer?>
}
