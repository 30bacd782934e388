/*
 * Holds string keys shared by the dashboard UI as compile-time constants in a companion object, so
 * they are read as Constants.NAME without needing an instance.
 */
package com.selberen.fsa.feature.dashboard.ui.core

class Constants {
    companion object {

        const val SCHEDULE_ITEM_ID = "scheduleItemId"

        const val SCHEDULE_TYPE = "scheduleType"
        const val WORK_REQUEST_ID = "workRequestId"
        const val CHECKOUT_TOKEN = "checkoutToken"

        const val END_LATITUDE = "endLatitude"
        const val END_LONGITUDE = "endLongitude"

        const val LOGIN_USERNAME = "username"
    }
}
