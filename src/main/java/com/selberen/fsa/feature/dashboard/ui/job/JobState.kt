/*
 * Bundles error, network exception, loading flag, a schedule item, and several optional preference
 * and token strings into one state object.
 */
package com.selberen.fsa.feature.dashboard.ui.job

import com.selberen.fsa.core.data.utils.exception.NetworkException
import com.selberen.fsa.core.ui.models.ScheduleListItemData

/**
 * Every field is a mutable var with a default, so JobState() starts with nulls, not loading, and
 * isAlertError set to true.
 */
data class JobState(
    var error: Throwable? = null,
    var networkException : NetworkException? =  null,
    var isLoading: Boolean =  false,
    var scheduleItemData: ScheduleListItemData? = null,
    var isAlertError: Boolean =  true,
    var currencyPrefVal: String? = null,
    var driveTimeVal: String? = null,
    var qbAuthToken: String? = null,
    var helcimApiToken: String? = null
)
