package com.selberen.fsa.core.database.entities

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
abstract class InvoiceDao : BaseDao<InvoiceRequestDto, Invoice>(Invoice.TABLE_NAME) {

    /**
     * Rows with date_deleted set are skipped, and null is emitted when none is left. With no ORDER
     * BY, which match LIMIT 1 returns is unspecified if several exist.
     */
    @Query(
        """SELECT * FROM ${Invoice.TABLE_NAME}
        WHERE workRequestId = (:workRequestId)
        AND date_deleted IS NULL
        LIMIT 1"""
    )
    abstract fun getByWorkRequestId(workRequestId: Long): Flow<Invoice?>

}
