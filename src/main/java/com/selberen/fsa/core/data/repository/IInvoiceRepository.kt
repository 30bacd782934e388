/*
 * Binds the generic sync contract to invoices: requests use InvoiceRequestDto and results come
 * back as Invoice.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.Invoice
import com.selberen.fsa.core.database.entities.InvoiceRequestDto

interface IInvoiceRepository :
        ISyncRepository<InvoiceRequestDto, Invoice>
