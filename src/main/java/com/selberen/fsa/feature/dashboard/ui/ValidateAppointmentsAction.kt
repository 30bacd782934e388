/*
 * Coroutine body that asks the view model to validate appointments, always passing false.
 */
package com.selberen.fsa.feature.dashboard.ui

import kotlinx.coroutines.CoroutineScope

internal class ValidateAppointmentsAction(
    private val viewModel: DashboardViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.validateAppointments(false)
    }
}
