/*
 * Lifecycle states of a job or estimate work request, from creation through service, invoicing and
 * collection. Helpers group the states into scheduled, started and completed phases that never
 * overlap; EstDenied, Cancelled, Archived and None belong to none of them.
 */
package com.selberen.fsa.core.database.util

enum class WorkRequestStatus() {
    Created,            // Job created
    EstCreated,         // Est created
    EstScheduled,
    EstStarted,
    EstCompleted,       // Est completed
    EstSent,            // Est sent
    EstApproved,        // Est approved
    EstDenied,          // Est denied
    Cancelled,
    Scheduled,
    Started,
    Completed,
    InvoiceCreated,
    InvoiceSent,
    Collected,
    Archived,
    None;

    // Is service for job/estimate started
    fun isStarted() = when (this) {
        Started -> true
        EstStarted -> true
        else -> false
    }

    /**
     * Sent or approved estimates and every invoice and payment state also count as completed.
     */
    fun isCompleted() = when (this) {
        Completed -> true
        EstCompleted -> true
        InvoiceCreated -> true
        InvoiceSent -> true
        Collected -> true
        EstSent -> true
        EstApproved -> true
        else -> false
    }

    /**
     * Created and EstCreated also count, so a newly created request already reports true.
     */
    fun isScheduled() = when (this) {
        Scheduled -> true
        EstScheduled -> true
        EstCreated -> true
        Created -> true
        else -> false
    }

    fun isEstApproved() = when (this) {
        EstApproved -> true
        else -> false
    }
}
