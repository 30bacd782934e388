package com.selberen.fsa.core.data.networking.utils

object NetworkConstants {
    /**
     * The trailing slash matters: endpoint paths have no leading slash and are appended directly.
     * The system property fsa.baseUrl points the app at another server (runs and tests here).
     */
    val BASE_URL: String = System.getProperty("fsa.baseUrl") ?: "https://server.fieldapp.example/"
    /**
     * Where the map asks for route directions (DIRECTIONS_ENDPOINT); the system property
     * fsa.directionsBaseUrl points it at another server (runs and tests here).
     */
    val DIRECTIONS_BASE_URL: String =
        System.getProperty("fsa.directionsBaseUrl") ?: "https://maps.googleapis.com/maps/api/"
    /**
     * The interceptor also posts refresh tokens here.
     */
    const val AUTH_ENDPOINT = "api/v1/auth/login"
    const val AUTH_FORGOT_PASSWORD_ENDPOINT = "api/v1/auth/reset-password"
    const val FSA_USER_ENDPOINT = "api/v1/fsausers"
    const val CUSTOMERS_ENDPOINT = "api/v1/customers"
    const val PROPERTY_CLIENT_ENDPOINT = "api/v1/property-client"
    const val SERVLOC_ENDPOINT = "api/v1/servlocs"
    const val WORK_REQUEST_ENDPOINT = "api/v1/workrequests"
    const val WORK_TYPE_ITEM_ENDPOINT = "api/v1/worktypeitems"
    /**
     * Differs from SCHEDULE_ITEM_ENDPOINT only by the hyphen.
     */
    const val SCHEDULE_ITEM_WORKED_HOUR_ENDPOINT = "api/v1/schedule-items"
    const val  SCHEDULE_ITEM_ENDPOINT = "api/v1/scheduleitems"
    const val WORK_TYPE_ENDPOINT = "api/v1/work-types"
    const val DATASTORE_ENDPOINT = "api/v1/datastores"
    const val ESTIMATES_ENDPOINT = "api/v1/estimates"
    const val INVOICE_ENDPOINT = "api/v1/invoices"
    const val PAYMENT_ENDPOINT = "api/v1/payment"
    const val NOTES_ENDPOINT = "api/v1/notes"
    const val FCM_ENDPOINT = "api/v1/fcm-token"
    /**
     * Unlike the others, this path has no api/v1 prefix.
     */
    const val DIRECTIONS_ENDPOINT = "directions/json"
    const val GPS_LOCATION_ENDPOINT = "api/v1/gps"
    const val TECH_STATUS_ENDPOINT = "api/v1/fsausers/status"

    const val QUICKBOOKS_ENDPOINT = "api/v1/quickbooks"


}
