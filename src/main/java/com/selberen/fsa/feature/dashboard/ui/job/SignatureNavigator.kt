/*
 * Builds a callback that takes a Long and navigates to the signature route, built from the work
 * request id of the captured schedule.
 */
package com.selberen.fsa.feature.dashboard.ui.job

import androidx.navigation.NavController

import com.selberen.fsa.core.ui.models.ScheduleListItemData

fun interface SignatureNavigator : (Long) -> Unit

fun SignatureNavigator(
    navController: NavController,
    scheduleItemData: ScheduleListItemData
) = SignatureNavigator {
    // If the schedule or its id is null, the string conversion yields "null", so the route becomes
    // signature/null.
    navController.navigate("signature/" + scheduleItemData.schedule?.workRequestId.toString())
}
