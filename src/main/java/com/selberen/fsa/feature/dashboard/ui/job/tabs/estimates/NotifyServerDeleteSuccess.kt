/*
 * Shows the deleted-successfully alert with false as the second argument, as the edit success path
 * does.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.content.Context

internal fun EstimatesViewModel.showServerDeleteSuccess(context: Context) = showAlertMessage(context.getString(com.selberen.fsa.core.ui.R.string.line_item_deleted_successfully), false)
