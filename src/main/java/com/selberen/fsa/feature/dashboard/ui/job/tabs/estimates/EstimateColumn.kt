/*
 * Defines the seven columns of an estimate table, each pairing a header string resource id with a
 * lookup key and a position index from 0 to 6.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.ui.R

/**
 * Keys don't always match object names, e.g. Amount maps to "totalPrice" and Item to "name".
 */
sealed class EstimateColumn(val name: Int, val key: String, val index: Int) {
    object Item : EstimateColumn(R.string.item, "name", 0)
    object Description : EstimateColumn(R.string.description, "description", 1)
    object Duration : EstimateColumn(R.string.duration, "estimated time", 2)
    object Quantity : EstimateColumn(R.string.quantity, "quantity", 3)
    object UnitPrice : EstimateColumn(R.string.unit_price, "unitPrice", 4)
    object Amount : EstimateColumn(R.string.amount, "totalPrice", 5)
    object Taxable : EstimateColumn(R.string.taxable, "isTaxable", 6)
}
