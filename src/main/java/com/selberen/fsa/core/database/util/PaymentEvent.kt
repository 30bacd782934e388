/*
 * Outcome of a payment attempt: either it succeeded or it was aborted.
 */
package com.selberen.fsa.core.database.util

enum class PaymentEvent{
    SUCCESS,
    ABORTED
}
