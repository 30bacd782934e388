package com.selberen.fsa.feature.dashboard.ui.job

import androidx.navigation.NavController

import com.selberen.fsa.core.ui.models.ScheduleListItemData

fun interface SignatureNavigatorAlt : (Long) -> Unit

fun SignatureNavigatorAlt(
    navController: NavController,
    scheduleItemData: ScheduleListItemData
) = SignatureNavigatorAlt {
    // The id comes from scheduleItemData; the Long argument is ignored.
    navController.navigate("signature/" + scheduleItemData.schedule?.workRequestId.toString())
}
