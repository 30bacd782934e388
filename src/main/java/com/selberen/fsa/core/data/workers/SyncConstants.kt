/*
 * Shared keys for the sync workers: WorkManager tags, input-data keys, a unique work name and a
 * few numeric limits. Most values equal their constant names, so a tag or key read back from
 * WorkManager matches the constant's own spelling.
 */
package com.selberen.fsa.core.data.workers

const val SYNC_TYPE = "SYNC_TYPE"
const val SYNC_MAIN = "SYNC_MAIN"

/**
 * Name for the sequential sync work, distinct from the tag strings below.
 */
const val SEQUENTIAL_SYNC_WORK_NAME = "FSA_SEQUENTIAL_SYNC"

// entity types
const val SYNC_TAG_ENTITIES = "SYNC_TAG_ENTITIES"

// datastore sync
const val SYNC_TAG_DATASTORE = "SYNC_TAG_DATASTORE"
const val SYNC_TAG_DATASTORE_UPLOAD = "SYNC_TAG_DATASTORE_UPLOAD"
const val SYNC_TAG_DATASTORE_DOWNLOAD = "SYNC_TAG_DATASTORE_DOWNLOAD"
const val SYNC_TAG_DATASTORE_DELETE = "SYNC_TAG_DATASTORE_DELETE"
const val SYNC_CLIENT_ID = "SYNC_CLIENT_ID"
const val SYNC_DAY_FROM = "SYNC_DAY_FROM"
const val SYNC_DAY_TO = "SYNC_DAY_TO"
/**
 * Whole-day counts, unlike SYNC_DAY_FROM and SYNC_DAY_TO, which are key names.
 */
const val SYNC_DAYS_FUTURE_TO_SYNC = 14
const val SYNC_DAYS_PAST_TO_SYNC = 14

const val SYNC_TAG_SCHEDULE_ITEM_WORKED_HOUR_UPLOAD = "SYNC_TAG_SCHEDULE_ITEM_WORKED_HOUR_UPLOAD"
const val SYNC_TAG_SCHEDULE_ITEM_WORKED_HOUR_DOWNLOAD = "SYNC_TAG_SCHEDULE_ITEM_WORKED_HOUR_DOWNLOAD"
/**
 * ScheduleItemWorkedHourWorker reads this key as a boolean that defaults to false.
 */
const val SYNC_WORKED_HOUR_CHECK_ALL = "SYNC_WORKED_HOUR_CHECK_ALL"
/**
 * ScheduleItemWorkedHourWorker reads this key as a long, where -1 means absent.
 */
const val SYNC_WORKED_HOUR_SCHED_ID = "SYNC_WORKED_HOUR_SCHED_ID"

// property client data
const val SYNC_TAG_PROPERTY_CLIENT = "SYNC_TAG_PROPERTY_CLIENT"

// notes
const val SYNC_TAG_NOTES = "SYNC_TAG_NOTES"
const val SYNC_TAG_NOTES_UPLOAD = "SYNC_TAG_NOTES_UPLOAD"
const val SYNC_TAG_NOTES_DOWNLOAD = "SYNC_TAG_NOTES_DOWNLOAD"
const val SYNC_NOTES_SERV_LOC_ID = "SYNC_NOTES_SERV_LOC_ID"
/**
 * The stored string carries a SYNC_DAY_ prefix. Code that reads this value must match that string,
 * not the constant's name.
 */
const val SYNC_NOTES_WORK_REQ_ID = "SYNC_DAY_WORK_REQ_ID"
/**
 * Same as above: the key string is "SYNC_DAY_CHECK_ALL", not the constant's name.
 */
const val SYNC_NOTES_CHECK_ALL = "SYNC_DAY_CHECK_ALL"

// clear data
const val SYNC_CLEAR = "SYNC_CLEAR"
const val SYNC_PURGE_OLD_DATA = "SYNC_PURGE_OLD_DATA"

// upload schedule item
const val SYNC_UPLOAD_SCHEDULE_ITEM = "SYNC_UPLOAD_SCHEDULE_ITEM"
const val SYNC_SCHEDULE_ITEM_DATA = "SYNC_SCHEDULE_ITEM_DATA"

// upload work request
const val SYNC_UPLOAD_WORK_REQUEST = "SYNC_UPLOAD_WORK_REQUEST"
const val SYNC_WORK_REQUEST_DATA = "SYNC_WORK_REQUEST_DATA"

const val SYNC_UPLOAD_WORK_REQUEST_INVOICE = "SYNC_UPLOAD_WORK_REQUEST_INVOICE"
const val SYNC_INVOICE_DATA = "SYNC_INVOICE_DATA"
const val SYNC_INVOICE_BODY = "SYNC_INVOICE_BODY"
const val SYNC_INVOICE_SEND_EMAIL = "SYNC_INVOICE_SEND_EMAIL"
const val SYNC_INVOICE_WORK_REQ_ID = "SYNC_INVOICE_WORK_REQ_ID"

// upload work type item
const val SYNC_UPLOAD_WORK_TYPE_ITEM = "SYNC_UPLOAD_WORK_TYPE_ITEM"
const val SYNC_WORK_TYPE_ITEM_DATA = "SYNC_WORK_TYPE_ITEM_DATA"
const val SYNC_WORK_TYPE_ITEM_ENTITY_ID = "SYNC_WORK_TYPE_ITEM_ENTITY_ID"
const val SYNC_WORK_TYPE_ITEM_IS_NEW = "SYNC_WORK_TYPE_ITEM_IS_NEW"
const val SYNC_TAG_WORK_TYPE_ITEM_DELETE = "SYNC_TAG_WORK_TYPE_ITEM_DELETE"

// customer service location
const val SYNC_TAG_CUSTOMER_SERV_LOC = "SYNC_TAG_CUSTOMER_SERV_LOC"

/**
 * Value matches the constant name, like the other tags.
 */
const val VISIBLE_SYNC_TAG = "VISIBLE_SYNC_TAG"

// total sync max retries
const val SYNC_MAX_RETRIES = 10

const val SYNC_TAG_SCHEDULES_BY_DATE = "SYNC_TAG_SCHEDULES_BY_DATE"
const val SYNC_PROGRESS_ENTITY = "SYNC_PROGRESS_ENTITY"
const val SYNC_PROGRESS_DIRECTION = "SYNC_PROGRESS_DIRECTION"
const val SYNC_ERROR_MESSAGE = "SYNC_ERROR_MESSAGE"

// GPS location tag
const val SYNC_TAG_GPS_LOCATION = "SYNC_TAG_GPS_LOCATION"
