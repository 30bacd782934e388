/*
 * Runs the notifications screen: it turns the current user's stored app notifications into list
 * items and the technician's schedule items into list data, and publishes both as flows inside one
 * Compose state object. The screen calls setup first, which loads notifications, builds the
 * schedule flow and starts observing the tagged sync work. The notification list is then rebuilt
 * whenever that work finishes, after a notification is marked as seen and after all are cleared.
 * Errors meant for the user go through errorMessageDialog and errorText, and onCleared detaches
 * the work observer.
 */
package com.selberen.fsa.feature.dashboard.ui.notifications

import android.content.Context
import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.core.data.repository.AppNotificationRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.userSession
import com.selberen.fsa.core.database.entities.AppNotificationDao
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.FsaUser
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.util.NotificationAction
import com.selberen.fsa.core.database.util.ScheduleType
import com.selberen.fsa.core.ui.models.NotificationListItemData
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.feature.dashboard.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val scheduleItemDao: ScheduleItemDao,
    private val workRequestDao: WorkRequestDao,
    private val customerDao: CustomerDao,
    private val servLocDao: ServLocDao,
    private val workTypeItemDao: WorkTypeItemDao,
    private val noteDao: NoteDao,
    private val invoiceDao: InvoiceDao,
    private val appNotificationDao: AppNotificationDao,
    private val appNotificationRepo: AppNotificationRepository,
    @ApplicationContext context: Context,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager
) : ViewModel() {

    /**
     * Both loaders replace the whole NotificationState and copy the other field from the current
     * value, so a schedule update keeps the notification flow and the other way round.
     */
    private val _state = mutableStateOf(NotificationState())
    val state: State<NotificationState> = _state

    /**
     * Set together with errorText only by onShowError; nothing in this class sets it back to
     * false.
     */
    var errorMessageDialog: Boolean by mutableStateOf(false)
    var errorText: String by mutableStateOf("")

    // User data
    private val fsaUser: FsaUser?
    private var job: Job? = null

    /**
     * Built from the injected application context, so it does not hold an Activity.
     */
    private val workManager = WorkManager.getInstance(context)
    /**
     * Emits the WorkInfo list for every work request carrying this tag; it is watched only after
     * setup registers the observer.
     */
    private val fullSyncWorkInfoLiveData =
        workManager.getWorkInfosByTagLiveData("SYNC_UPLOAD_WORK_TYPE_ITEM")

    private val fullSyncWorkObserver = Observer { listOfWorkInfo: List<WorkInfo> ->
        listOfWorkInfo?.let {
            // Only the first WorkInfo is checked; any finished state (succeeded, failed or
            // cancelled) triggers a reload. LiveData also delivers its current value on
            // registration, so work that has already finished reloads at once.
            if (it.isNotEmpty() && it[0].state.isFinished) getAppNotifications(context)
        }
    }

    init {
        // Read once when the ViewModel is built; when there is no session it stays null for the
        // ViewModel's whole life.
        fsaUser = encryptedSharedPreferencesManager.userSession?.fsaUser
    }

    fun setup(context: Context) {
        try {
            getAppNotifications(context)
            getSchedulesByNotifications()

            // If there is a job queued to do the full sync, worry about listening to it.
            fullSyncWorkInfoLiveData.observeForever(fullSyncWorkObserver)
        } catch (e: Exception) {
            // This catch covers only the synchronous calls; failures inside the coroutines
            // launched by getAppNotifications are caught there instead.
            Log.e(TAG, "Error: ${e.message}")
            e.printStackTrace()
        }
    }

    // Maps the technician's schedule items to list data with their related flows, sorted by begin time.
    private fun getSchedulesByNotifications() {
        // Cancels any markAsSeen or clearNotifications coroutine still running; this method never
        // stores a job of its own.
        job?.cancel()

        // With no user nothing is built and scheduleItems keeps its default value.
        fsaUser?.let { user ->
            val flow = scheduleItemDao.getAllByTechId(user.serverId).map { itemsList ->
                val items = withContext(Dispatchers.IO) {
                    val rawList = itemsList.map { item ->

                        val wr = workRequestDao.getWithServerId(item.workRequestId)
                        // Suspends until the work request flow emits once; a flow that completes
                        // without a value throws inside the collector.
                        val workRequest = wr?.first()

                        // The service location is looked up only when the work request is found
                        // and has a servLocId.
                        val servLoc = workRequest?.servLocId?.let { servLocDao.getWithServerId(it) }

                        val wti = workTypeItemDao.getAllByWorkRequestId(item.workRequestId)

                        val sl = servLoc?.first()

                        // The customer is reached only through the service location's customerId.
                        val cus = sl?.customerId?.let { customerDao.getWithServerId(it) }

                        val notes = noteDao.getAllByWorkRequestId(item.workRequestId)

                        val invoice = invoiceDao.getByWorkRequestId(item.workRequestId)

                        val customer = cus

                        // Missing lookups become empty flows, so the UI collects nothing instead
                        // of handling nulls.
                        ScheduleListItemData(
                            schedule = item,
                            workRequest = wr ?: emptyFlow(),
                            servLocation = servLoc ?: emptyFlow(),
                            workTypeItems = wti,
                            customer = customer?.filterNotNull() ?: emptyFlow(),
                            notes = notes,
                            invoice = invoice
                        )
                    }
                    // sortedBy places items with a null beginTime first.
                    rawList.sortedBy { it.schedule?.beginTime }
                }
                items
            }

            _state.value = NotificationState(
                notificationItems = _state.value.notificationItems,
                scheduleItems = flow
            )
        }
    }

    /**
     * Loads the user's app notifications as list items, newest first; cancelled ones are marked as seen.
     */
    private fun getAppNotifications(context: Context) {
        // Each call starts its own untracked coroutine, so overlapping reloads can finish in any
        // order and the last one to finish sets the list.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // first() takes one snapshot; later database changes appear only when this method
                // runs again.
                val notification = fsaUser?.let {
                    appNotificationDao.getAllByUserServerId(
                        it.serverId
                    )
                }?.first()
                // With no user the !! throws, the catch below prints it, and the previous list
                // stays in place.
                val data = notification?.sortedByDescending { it.dateCreated }!!
                val adaptedData = mutableListOf<NotificationListItemData>()

                data.forEach {
                    // userInfo is expected as "{key=value, key=value}": braces are trimmed,
                    // entries split on ", ", then each on "=". For example "{id=42,
                    // type=EstimateSchedule}" gives id→"42" and type→"EstimateSchedule". An entry
                    // with no "=" is skipped.
                    val trimmedList = it.userInfo.trim('{', '}').split(", ")
                    val userInfoMap = mutableMapOf<String, String>()
                    trimmedList.forEach { args ->
                        val splitArgs = args.split("=")
                        // Only the text between the first and second "=" is kept, so "a=b=c" gives
                        // a→"b"; repeated keys keep the last value.
                        if (splitArgs.size > 1) userInfoMap[splitArgs[0]] = splitArgs[1]
                    }
                    // A missing id becomes 0L, while a non-numeric id throws NumberFormatException
                    // and ends the whole reload in the catch.
                    val id = userInfoMap[ID]?.toLong() ?: 0L

                    //gets workRequestNumber
                    var workRequest: WorkRequest? = null
                    // When no schedule item matches, schedItem and workRequest stay null and the
                    // title is built with number 0.
                    val schedItem: ScheduleItem? = scheduleItemDao.getByServerId(id)
                    schedItem?.let { workRequest = workRequestDao.getByServerId(it.workRequestId) }

                    // Estimate wording is used if either the notification's type entry or the
                    // stored schedule type marks it as an estimate.
                    val workRequestNum = if (userInfoMap[TYPE] == ESTIMATE_TYPE
                        || schedItem?.scheduleType == ScheduleType.EstimateSchedule
                    ) {
                        context.getString(
                            com.selberen.fsa.core.ui.R.string.estimate_work_request_number,
                            workRequest?.num ?: 0L
                        )
                    } else {
                        context.getString(
                            com.selberen.fsa.core.ui.R.string.job_work_request_number,
                            workRequest?.num ?: 0L
                        )
                    }

                    val description: String = when (it.action) {
                        NotificationAction.APPOINTMENT -> {
                            context.getString(com.selberen.fsa.core.ui.R.string.has_been_added_to_your_schedule)
                        }
                        NotificationAction.CANCELLED -> {
                            context.getString(com.selberen.fsa.core.ui.R.string.has_been_removed_from_your_schedule)
                        }
                        else -> {
                            it.message
                        }
                    }

                    val message = if (it.action == NotificationAction.APPOINTMENT) {
                        context.getString(com.selberen.fsa.core.ui.R.string.check_job_details)
                    } else {
                        ""
                    }

                    // Cancelled notifications are marked as seen while loading, but the item built
                    // below still carries the wasSeen value read before that.
                    if (it.action == NotificationAction.CANCELLED) {
                        appNotificationRepo.markAsSeen(it.id)
                    }

                    adaptedData.add(
                        NotificationListItemData(
                            localId = it.id,
                            title = workRequestNum,
                            icon = R.drawable.tool,
                            description = description,
                            hasAction = it.action != NotificationAction.NONE && it.action != NotificationAction.CANCELLED,
                            actionText = message,
                            scheduleItemId = schedItem?.serverId,
                            workRequestId = workRequest?.serverId,
                            wasSeen = it.wasSeen,
                            scheduleType = schedItem?.scheduleType
                        )
                    )
                }
                // flowOf wraps a fixed list, so the UI sees a single emission per reload.
                _state.value = NotificationState(
                    notificationItems = flowOf(adaptedData),
                    scheduleItems = _state.value.scheduleItems
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Marks notification as seen
    fun markAsSeen(context: Context, id: Long) {
        // Starting a new mark cancels an unfinished mark or clear; the reload it requests runs in
        // a separate coroutine and is not cancelled with it.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            appNotificationRepo.markAsSeen(id)
            getAppNotifications(context)
        }
    }

    // Clears all notifications of the current user and reloads the list.
    fun clearNotifications(context: Context) {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // With no user nothing is cleared, but the list is still reloaded.
            fsaUser?.let { appNotificationRepo.clearAll(it.serverId) }
            getAppNotifications(context)
        }
    }

    /**
     * Looks up the schedule item by id; if it is not cancelled and is assigned to the current user,
     * navigates to it, otherwise shows an error that it was removed from the schedule.
     */
    fun isCancelledOrUnassignedTech(
        context: Context,
        scheduleItemId: Long,
        jobTitle: String,
        onNavigate: () -> Unit
    ) {
        // If the schedule item is not in the local database, neither navigation nor an error
        // happens.
        viewModelScope.launch(Dispatchers.IO) {
            val scheduledItem = scheduleItemDao.getByServerId(scheduleItemId)
            scheduledItem?.let { item ->
                if (!item.isCancelled && fsaUser != null && item.techId == fsaUser.serverId) {
                    withContext(Dispatchers.Main) {
                        onNavigate()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // The message is the job title, a space, then the removed-from-schedule
                        // string.
                        onShowError(
                            "$jobTitle ${
                                context.getString(
                                    com.selberen.fsa.core.ui.R.string.has_been_removed_from_your_schedule
                                )
                            }"
                        )
                    }
                }
            }
        }
    }

    fun onShowError(message: String) {
        errorMessageDialog = true
        errorText = message
    }

    override fun onCleared() {
        // An observer added with observeForever has no lifecycle owner, so it stays attached until
        // it is removed here.
        fullSyncWorkInfoLiveData.removeObserver(fullSyncWorkObserver)
        super.onCleared()
    }

    companion object {
        val TAG: String = NotificationViewModel::class.java.simpleName
        /**
         * ESTIMATE_TYPE is compared with the value under TYPE, and TYPE and ID are keys read from
         * the parsed userInfo map.
         */
        const val ESTIMATE_TYPE = "EstimateSchedule"
        const val TYPE = "type"
        const val ID = "id"
    }
}
