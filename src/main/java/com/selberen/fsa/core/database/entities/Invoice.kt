/*
 * Holds one invoice as a Room row in the Invoice table and as a Moshi JSON type. toRequestDto
 * turns a row into an InvoiceRequestDto. The id and updated_at indexes name columns that are not
 * declared in this constructor, so they come from BaseEntity.
 */
package com.selberen.fsa.core.database.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@Entity(tableName = Invoice.TABLE_NAME, indices = [Index("id"), Index("updated_at")])
@JsonClass(generateAdapter = true)
data class Invoice(
    // Foreign Keys
    @ColumnInfo(name = "workRequestId")
    val workRequestId: Long = 0L,

    // Properties
    @ColumnInfo(name = "notes")
    val notes: String = "",

    @ColumnInfo(name = "date_sent")
    var dateSent: OffsetDateTime? = null,

    @ColumnInfo(name = "date_due")
    var dateDue: OffsetDateTime? = null,

    @ColumnInfo(name = "date_paid")
    var datePaid: OffsetDateTime? = null,

    @ColumnInfo(name = "sub_total")
    var subTotal: Double = 0.0,

    @ColumnInfo(name = "taxable")
    var taxable: Double = 0.0,

    @ColumnInfo(name = "tax_percentage")
    var taxPercentage: Double = 0.0,

    @ColumnInfo(name = "tax")
    var tax: Double = 0.0,

    @ColumnInfo(name = "deposit")
    var deposit: Double = 0.0,

    @ColumnInfo(name = "total")
    var total: Double = 0.0,

    @ColumnInfo(name = "createdById")
    val createdById: Long = 0L,

    @ColumnInfo(name = "quickbooks_balance")
    val quickbooksBalance: Double? = null,

    @ColumnInfo(name = "quickbooks_id")
    val quickbooksId: String? = null,
) : BaseEntity<InvoiceRequestDto>() {

    /**
     * Copies fields one-to-one without recomputing tax or total. The DTO id is serverId rather
     * than a local key. The quickbooks balance and id are left out. An empty notes string is sent
     * as empty rather than null.
     */
    override fun toRequestDto() = InvoiceRequestDto(
        id = serverId,
        workRequestId = workRequestId,
        notes = notes,
        dateSent = dateSent,
        dateDue = dateDue,
        datePaid = datePaid,
        subTotal = subTotal,
        taxable = taxable,
        taxPercentage = taxPercentage,
        tax = tax,
        deposit = deposit,
        total = total,
        createdById = createdById
    )

    companion object {
        // Shared by the @Entity annotation, the DAO's base constructor and its query text, so
        // renaming it changes all of them.
        const val TABLE_NAME = "Invoice"
    }
}
