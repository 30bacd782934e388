/*
 * Turns Firebase Cloud Messaging callbacks into local effects: property client upserts, system
 * notifications with a stored history row, and a lightweight incremental download.
 * onMessageReceived reads the data map and drops ServLoc messages. It upserts a property client
 * for PropertyClient messages, then lets a message through only if it targets the latest user or
 * carries one of three global models. Cancelled and appointment actions look up their details on
 * the IO dispatcher and, only when the date is today, call sendNotification and then
 * saveToDatabase. Token refreshes are rebroadcast inside the app's own package.
 */
package com.selberen.fsa.core.data.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selberen.fsa.core.data.R
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.data.workers.state.SyncStateHolder
import com.selberen.fsa.core.database.entities.AppNotification
import com.selberen.fsa.core.database.entities.AppNotificationDao
import com.selberen.fsa.core.database.entities.FsaUserDao
import com.selberen.fsa.core.database.entities.PropertyClient
import com.selberen.fsa.core.database.entities.PropertyClientDao
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.util.NotificationAction
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.toLocalDate
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Hilt sets the lateinit fields below when the service is created, so they are ready by the time
 * FCM calls onNewToken or onMessageReceived.
 */
@AndroidEntryPoint
class FsaMessagingService : Hilt_FsaMessagingService() {

    /**
     * getLatestUser here decides whether a user-targeted message applies, and it is the fallback
     * user when the encrypted session holds none.
     */
    @Inject
    lateinit var fsaUserDao: FsaUserDao

    @Inject
    lateinit var propertyClientDao: PropertyClientDao

    @Inject
    lateinit var appNotificationDao: AppNotificationDao

    @Inject
    lateinit var workRequestDao: WorkRequestDao

    @Inject
    lateinit var workTypeItemDao: WorkTypeItemDao

    @Inject
    lateinit var scheduleItemDao: ScheduleItemDao

    /**
     * Asked for a lightweight incremental download after each message that passes the user gate,
     * unless a heavy sync is running.
     */
    @Inject
    lateinit var syncWorkManager: SyncWorkManager

    companion object {
        val TAG: String = FsaMessagingService::class.java.simpleName
        /**
         * sendToken uses this as the broadcast action and TOKEN as the extra key, so receivers
         * must match both strings exactly.
         */
        const val ACTION_REFRESH_FCM_TOKEN = "ACTION_REFRESH_FCM_TOKEN"
        const val TOKEN = "token"
        /**
         * This is the user-visible channel name; the channel id itself comes from the
         * default_notification_channel_id resource.
         */
        const val NOTIFICATION_CHANNEL_NAME = "FSA_APP"
        /**
         * Set as the action of the tap intent, so MainActivity can tell a launch from a
         * notification apart from a normal launch.
         */
        const val OPEN_FROM_NOTIFICATION = "com.selberen.fsa.OPEN_FROM_NOTIFICATION"

        /**
         * Notification payload param indicating that it's a "cancelled" notification
         */
        const val cancelled = "CANCELLED"

        /**
         * Notification payload param indicating that it's a "new appointment" notification
         */
        const val new_appointment = "APPOINTMENT"

        /**
         * Notification payload param containing the related entity
         */
        const val ID = "id"
        /**
         * Compared with the latest user's serverId at the gate, and parsed again as the techId
         * passed to saveToDatabase.
         */
        const val TECH_ID = "techId"
        /**
         * Read only for PropertyClient messages, through toString, so a missing key arrives as the
         * text "null".
         */
        const val PROPERTY_NAME = "propertyName"
        const val PROPERTY_VALUE = "propertyValue"

        /**
         * Notification payload param indicating the scheduled day
         */
        const val SCHEDULE_DAY = "scheduleDay"

        /**
         * Notification payload param ACTION
         */
        const val ACTION = "action"

        /**
         * Notification payload param MODEL
         */
        const val MODEL = "model"

        /**
         * Notification payload param TYPE
         */
        const val TYPE = "type"

        /**
         * Notification payload param EstimateSchedule for TYPE
         */
        const val ESTIMATE_TYPE = "EstimateSchedule"
    }

    /**
     * Called if the FCM registration token is updated.
     */
    override fun onNewToken(token: String) {
        // Only the fact of a refresh is logged, not the token value, before it is forwarded.
        Log.d(TAG, "FCM refreshed token")
       sendToken(token)
    }

    /*
        ================== Notification data ================================================================
        - "techId" refers to FSA User ID
        - "id" refers to the ScheduleItem ID for cancelled notifications
        - "model" refers to the changed entity: WorkRequest, ScheduleItem, WorkTypeItem, etc
    */

    /**
     * Handles incoming FCM data messages
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // apply makes the data map the receiver for the this[...] reads; inside launch blocks the
        // receiver becomes the CoroutineScope, hence this@apply there.
        message.data.apply {
            // An empty map does nothing at all, not even the sync trigger.
            if (!this.isNullOrEmpty()) {
                // A missing model key becomes "null", which is not "ServLoc", so such messages go
                // on to the user gate.
                val model = this[MODEL].toString()
                if (model != "ServLoc") {
                    Log.d(TAG, "FCM message data payload: $this")
                    /**
                     * An update to a Property Client updates or inserts the local property client value
                     */
                    if (model == "PropertyClient") {
                        // This runs before the user gate. For example, a PropertyClient message
                        // whose techId belongs to another user still upserts the value for the
                        // local user, but it then falls to the error log and triggers no download.
                        updatePropertyClient(this[PROPERTY_NAME].toString(), this[PROPERTY_VALUE].toString())
                    }
                    /*
                        Ensure that latest logged in user is the target user;
                        WorkRequest, WorkTypeItem and Invoice messages are handled regardless
                    */
                    val techId = this[TECH_ID]
                    // && binds tighter than ||, so WorkRequest, WorkTypeItem and Invoice messages
                    // pass even with no techId or a different user. A techId that is present but
                    // not numeric makes toLong() throw here. With no stored user there is no match.
                    if (techId != null && (fsaUserDao.getLatestUser()?.serverId == techId.toLong())
                        || model == "WorkRequest" || model == "WorkTypeItem" || model == "Invoice"
                    ) {
                        // Only the two action values below are handled; any other action skips
                        // straight to the sync step.
                        when (this[ACTION].toString()) {
                            cancelled -> {
                                // A missing id becomes 0.
                                val scheduleItemServerId = this[ID]?.toLong() ?: 0
                                // The title is resolved on the calling thread before the coroutine
                                // starts.
                                val notificationTitle = getString(R.string.job_cancelled)
                                // Each message gets a new scope that is not cancelled with the
                                // service, and onMessageReceived returns without waiting for it.
                                CoroutineScope(Dispatchers.IO).launch {
                                    val scheduleItem = scheduleItemDao.getByServerId(scheduleItemServerId)
                                    // The work request is fetched only when the schedule item
                                    // exists and has a workRequestId.
                                    val workRequest = scheduleItem?.workRequestId?.let { workRequestDao.getByServerId(it) }
                                    // firstOrNull takes only the first emission of the flow. With
                                    // no schedule item the query runs for work request id 0.
                                    val workRequestWorkTypeItems = workTypeItemDao.getAllByWorkRequestId(scheduleItem?.workRequestId ?: 0).firstOrNull()
                                    // An empty or missing item list means no notification and no
                                    // history row, even for a job cancelled today.
                                    if (!workRequestWorkTypeItems.isNullOrEmpty()) {
                                        val workTypeItemName = workRequestWorkTypeItems[0].name
                                        val workRequestNum = workRequest?.num
                                        // If the work request or its num is missing, the schedule
                                        // item's server id is shown instead; id 42 displays as
                                        // "42".
                                        val notificationContent = getString(
                                            R.string.job_cancelled_message,
                                            workRequestNum ?: scheduleItemServerId.toString(),
                                            workTypeItemName
                                        )
                                        /**
                                            Only notify for cancelled jobs scheduled for today
                                        */
                                        val currentDate = LocalDate.now()
                                        // A null schedule item compares null with today, which is
                                        // false, so nothing is shown or saved.
                                        if (scheduleItem?.scheduleDay == currentDate) {
                                            sendNotification(notificationTitle, notificationContent)
                                            // The techId comes from the payload; a missing one
                                            // becomes 0, which saveToDatabase always rejects.
                                            saveToDatabase(
                                                NotificationAction.CANCELLED,
                                                notificationTitle,
                                                notificationContent,
                                                techId?.toLong() ?: 0,
                                                message.data.toString()
                                            )
                                        }
                                    }
                                }
                            }
                            new_appointment -> {
                                val notificationTitle = getString(R.string.new_appointment)
                                CoroutineScope(Dispatchers.IO).launch {
                                    // A missing scheduleDay gives null, which never equals today,
                                    // so the appointment is neither shown nor saved.
                                    val scheduledDate = this@apply[SCHEDULE_DAY]?.toLocalDate()
                                    // Only a TYPE equal to EstimateSchedule picks the estimate
                                    // wording; any other value, or a missing TYPE, picks the job
                                    // wording.
                                    val appointmentDetail = if (this@apply[TYPE].toString() == ESTIMATE_TYPE) {
                                        getString(R.string.estimate).lowercase()
                                    } else getString(R.string.job).lowercase()
                                    val notificationContent = getString(R.string.new_appointment_message, appointmentDetail)
                                    /**
                                        Only show notifications that are actually for today, not for future dates
                                    */
                                    val currentDate = LocalDate.now()
                                    if (scheduledDate == currentDate) {
                                        sendNotification(notificationTitle, notificationContent)
                                        // As in the cancelled branch, a missing TECH_ID becomes 0
                                        // and the history row is then refused.
                                        saveToDatabase(NotificationAction.APPOINTMENT, notificationTitle, notificationContent, this@apply[TECH_ID]?.toLong() ?: 0, message.data.toString())
                                    }
                                }
                            }
                        }
                        /**
                         * Message received => lightweight download only, unless a heavy sync chain is in progress
                        */
                        if (!SyncStateHolder.isHeavySyncInProgress()) {
                            // Reached for every message that passed the user gate, whatever its
                            // action, and possibly while the cancelled or appointment coroutine is
                            // still running.
                            Log.d(TAG, "FCM triggered a lightweight download. Enqueuing job...")
                            syncWorkManager.scheduleLightweightDownload(syncType = SyncType.Incremental)
                        } else {
                            // This class keeps no record of the skipped trigger and does not retry
                            // it.
                            Log.d(TAG, "Ignoring FCM sync trigger because a heavy sync chain is in progress.")
                        }
                    } else
                        Log.e(TAG, "Latest logged in session of user is not the target - do not show the PN")
                }
            }
        }
    }

    /**
     * Broadcasts the refreshed token to the app's own receivers.
     */
    private fun sendToken(token: String) {
        // Setting the package limits delivery to receivers inside this app.
        val intent = Intent(ACTION_REFRESH_FCM_TOKEN).apply {
            `package` = packageName
            putExtra(TOKEN, token)
        }
        sendBroadcast(intent)
    }

    private fun sendNotification(title: String, body: String) {
        // MainActivity is looked up by name at run time, so there is no compile-time reference to
        // it; Class.forName throws ClassNotFoundException if no class has that name.
        val intent = Intent(this, Class.forName("com.selberen.fsa.ui.MainActivity")).apply {
            action = OPEN_FROM_NOTIFICATION
            // CLEAR_TOP reuses a running MainActivity and finishes any activities stacked above
            // it.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        // Request code 0 with an equal intent gives every notification the same PendingIntent;
        // FLAG_IMMUTABLE keeps other apps from filling in the intent.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val channelId = getString(R.string.default_notification_channel_id)
        // getIdentifier returns 0 when the mipmap is not found.
        val id = resources.getIdentifier("ic_launcher", "mipmap", packageName)

        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setContentTitle(title)
            .setContentText(body)
            .setSmallIcon(id)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Creating a channel whose id already exists does not override the importance the user
        // chose, so calling this on each notification only registers the channel the first time.
        val channel = NotificationChannel(channelId, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
        // A random id keeps notifications from replacing each other, unless two random ids happen
        // to collide.
        notificationManager.notify(Random.nextInt(), notificationBuilder.build())
    }

    private fun updatePropertyClient(propertyName: String, propertyValue: String) {
        CoroutineScope(Dispatchers.IO).launch {
            // A new preferences manager is built on each call, on the IO dispatcher.
            val encryptedPrefsManager = EncryptedSharedPreferencesManager(applicationContext)
            // The encrypted session user takes precedence, and the latest user in the database is
            // the fallback. With neither, there is no user to store the property for.
            val userId = (encryptedPrefsManager.getUserSession()?.fsaUser ?: fsaUserDao.getLatestUser())?.serverId ?: return@launch
            // The session is read a second time here; the user id and client id come from two
            // separate lookups.
            val clientId = (encryptedPrefsManager.getUserSession()?.fsaUser ?: fsaUserDao.getLatestUser())?.clientId ?: return@launch
            // An existing row is matched by user, client and property name together.
            val propertyClientData = propertyClientDao.getByPropertyName(userId, clientId, propertyName)
            if (propertyClientData != null)
                propertyClientData.apply {
                    id = this.id
                    this.clientId = clientId
                    fsaUserId = userId
                    this.propertyValue = propertyValue
                    // Each update from the server resets restState to RestState.None along with
                    // the new value.
                    restState = RestState.None
                }.also { newData ->
                    propertyClientDao.update(newData)
                }
            else {
                // With no matching row, a new one is inserted with the same four values.
                val newPropertyClientData = PropertyClient(propertyName = propertyName, propertyValue = propertyValue, fsaUserId = userId, clientId = clientId)
                propertyClientDao.insert(newPropertyClientData)
            }
        }
    }

    /**
     * The DAO calls run on the caller's thread; both callers here invoke it inside Dispatchers.IO
     * coroutines.
     */
    internal fun saveToDatabase(
        action: NotificationAction,
        title: String,
        message: String,
        techId: Long,
        data: String
    ) {
        val encryptedSharedPreferencesManager = EncryptedSharedPreferencesManager(applicationContext)
        val userSession = encryptedSharedPreferencesManager.getUserSession()
        val fsaUser = userSession?.fsaUser ?: fsaUserDao.getLatestUser()
        // The row is refused when there is no user, the user's serverId is 0, or it differs from
        // techId. For example, a stored user with serverId 7 and a payload techId of 9 only logs
        // the payload.
        if (fsaUser == null || fsaUser.serverId == 0L || fsaUser.serverId != techId) {
            Log.e(TAG, "User session is invalid - $data")
        } else {
            // The row is keyed to the matched user's serverId and keeps the raw payload string as
            // its data.
            val notification = AppNotification(
                fsaUser.serverId,
                false,
                action,
                title,
                message,
                data
            )
            appNotificationDao.insert(notification)
        }
    }
}
