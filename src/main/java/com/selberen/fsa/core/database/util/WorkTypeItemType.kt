/*
 * Marks a work type item as either a service or an inventory item.
 */
package com.selberen.fsa.core.database.util

enum class WorkTypeItemType {
    SERVICE,
    INVENTORY
}
