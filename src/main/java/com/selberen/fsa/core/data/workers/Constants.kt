/*
 * Keys for the input data that CompleteJobWorker reads with getLong and getDouble.
 */
package com.selberen.fsa.core.data.workers

class Constants {

    companion object {
        const val SCHEDULE_ITEM_ID = "scheduleItemId"
        const val WORK_REQUEST_ID = "workRequestId"
        const val END_LATITUDE = "endLatitude"
        const val END_LONGITUDE = "endLongitude"
    }
}
