/*
 * A no-argument callback that closes the edit-taxable dialog by setting its shared Boolean state
 * to false.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice

import androidx.compose.runtime.MutableState

internal class DismissEditTaxableDialog(
    private val editTaxableDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        editTaxableDialog.value = false
    }
}
