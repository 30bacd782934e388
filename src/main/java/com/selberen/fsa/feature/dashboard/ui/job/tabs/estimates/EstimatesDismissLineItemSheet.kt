/*
 * Closes the estimate line item editor when called with an index. It launches a coroutine on the
 * given scope to hide the bottom sheet, and attaches a completion handler to that job. The handler
 * clears the edit flag and the form, then tells the view model the current item type. The index
 * argument is not read.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the line item sheet and, once it is no longer visible, resets the line item form. */
@OptIn(ExperimentalMaterial3Api::class)
internal class EstimatesDismissLineItemSheet(
	private val scope: CoroutineScope,
	private val bottomSheetState: SheetState,
	private val editLineItemDialog: MutableState<Boolean>,
	private val viewModel: EstimatesViewModel,
	private val enteredItem: MutableState<String>,
	private val enteredDescription: MutableState<String>,
	private val enteredEstimatedTime: MutableState<String>,
	private val enteredQuantity: MutableState<String>,
	private val enteredUnitPrice: MutableState<String>,
	private val displayedUnitPrice: MutableState<String>,
	private val enteredAmount: MutableState<String>,
	private val enteredTaxable: MutableState<Boolean>,
	private val enteredWorkTypeId: MutableState<Long?>,
	private val searchText: MutableState<String>,
	private val enabledTaxable: MutableState<Boolean>,
	private val enteredType: MutableState<String>,
) : Function1<Int, Unit> {
	override operator fun invoke(index: Int) {
		scope.launch {
			// hide() suspends until the sheet's hide animation ends, so the reset below waits for
			// the sheet to finish closing.
			bottomSheetState.hide()
		}.invokeOnCompletion {
			// The completion handler also runs if the job is cancelled. This check resets the form
			// only when the sheet really ended up hidden.
			if (!bottomSheetState.isVisible) {
				editLineItemDialog.value = false
				// enteredType is not among the cleared fields, so it keeps its value through the
				// reset.
				clearAddLineItemFields(
					enteredItem,
					enteredDescription,
					enteredEstimatedTime,
					enteredQuantity,
					enteredUnitPrice,
					displayedUnitPrice,
					enteredAmount,
					enteredTaxable,
					enteredWorkTypeId,
					searchText,
					enabledTaxable,
				)
				// The type kept from before the reset is passed back to the view model once the
				// other fields are empty.
				viewModel.onItemTypeChange(enteredType.value)
			}
		}
	}
}
