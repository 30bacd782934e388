/*
 * Fills a lazy column with one header item, then one table row for each work type item. The header
 * renders EstimatesTotalsHeader from the given totals columns. Each row shows the item's name, its
 * quantity and its currency-formatted total price. The item list comes from a Compose State that
 * is read when this content is built.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.CurrencyPref
import com.selberen.fsa.core.ui.table.TableCell
import com.selberen.fsa.core.ui.utils.formatCurrency
import com.selberen.fsa.core.ui.utils.getCurrentLocale

import java.text.NumberFormat

/** Lazy column content: a totals header followed by one table row per work type item. */
internal class EstimatesLazyColumnContent(
	private val totalsColumns: List<EstimateColumn>,
	private val items: State<List<WorkTypeItem>>,
	private val mCurrencyPrefValue: CurrencyPref,
	private val currencyFormatter: NumberFormat,
) : Function1<LazyListScope, Unit> {
	override operator fun invoke(lazyColumn: LazyListScope) {
		lazyColumn.item {
			EstimatesTotalsHeader(totalsColumns)
		}
		// Reads the list once, so the row count and each row's lookup use the same list. With
		// three items, rows 0 to 2 index into that one list.
		val items = items.value
		// With a null key, Compose keys rows by position. A null contentType gives every row the
		// same content type.
		lazyColumn.items(
			count = items.size,
			key = null,
			contentType = { index ->
				null
			},
			itemContent = { index ->
				val item = items[index]
				Row(
					modifier = Modifier.fillMaxWidth(),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top,
				) {
					// The weights 0.4, 0.3 and 0.3 add up to 1.0, so the name column gets the
					// largest share.
					TableCell(
						text = item.name,
						weight = 0.4f,
					)
					TableCell(
						text = item.quantity.toString(),
						weight = 0.3f,
					)
					// The locale is looked up from the currency preference for each row, and the
					// shared formatter is passed in.
					TableCell(
						text = item.totalPrice.formatCurrency(
							locale = getCurrentLocale(mCurrencyPrefValue),
							numberFormat = currencyFormatter,
						),
						weight = 0.3f,
					)
				}
			}
		)
	}
}
