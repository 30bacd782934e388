package com.selberen.fsa.core.database.util

/**
 * Gps Reason Code Enum
 */
enum class GpsReasonCode {
    None,
    Periodic
}
