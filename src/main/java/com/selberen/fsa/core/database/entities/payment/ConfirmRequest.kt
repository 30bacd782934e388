/*
 * Bundles an invoice id, response data, its hash and a secret token.
 */
package com.selberen.fsa.core.database.entities.payment

data class ConfirmRequest(
    val invoiceId: Long,
    val responseData: String,
    val responseHash: String,
    val secretToken: String,
)
