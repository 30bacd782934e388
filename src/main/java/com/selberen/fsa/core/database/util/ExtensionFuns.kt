/*
 * Parses ISO-formatted strings into OffsetDateTime or LocalDate, and picks the later of two
 * nullable timestamps.
 */
package com.selberen.fsa.core.database.util

import java.time.LocalDate
import java.time.OffsetDateTime

fun String.toOffsetDateTime(): OffsetDateTime = OffsetDateTime.parse(this)
fun String.toLocalDate(): LocalDate = LocalDate.parse(this)

/**
 * A null side loses to a non-null one, equal instants return left, and two nulls return null.
 */
fun max(left: OffsetDateTime?, right: OffsetDateTime?): OffsetDateTime? {
    if (left == null || right != null && left.isBefore(right))
        return right
    return left
}
