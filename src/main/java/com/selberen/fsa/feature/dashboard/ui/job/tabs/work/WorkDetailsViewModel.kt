/*
 * Backs the work tab of a job screen: it starts, pauses, resumes, reschedules and completes a
 * scheduled job, and shows a running timer of the time worked. setup must run first, because it
 * fills the lateinit schedule item and work request that almost every other method reads. Each
 * user action writes changed rows marked Dirty through the DAOs, then asks SyncWorkManager to
 * upload them and run an incremental sync. WorkManager LiveData observers watch the sync tags;
 * when a sync finishes they clear the loading flag and start a data purge at most once a day.
 * Pause and resume close and open worked-hour rows, and the elapsed time is the sum of those rows,
 * with an open row ending at the current moment.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.isMyServiceRunning
import com.selberen.fsa.core.data.workers.CompleteJobWorker
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHour
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.ScheduleType
import com.selberen.fsa.core.database.util.WorkRequestStatus
import com.selberen.fsa.core.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import okhttp3.internal.toLongOrDefault

/**
 * The DAOs, sync manager, connectivity checker and encrypted preferences are injected by Hilt; the
 * context is the application context, so it can be kept for the view model's whole life.
 */
@HiltViewModel
class WorkDetailsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val scheduleItemDao: ScheduleItemDao,
    val workRequestDao: WorkRequestDao,
    val invoiceDao: InvoiceDao,
    private val scheduleItemWorkedHourDao: ScheduleItemWorkedHourDao,
    private val syncWorkManager: SyncWorkManager,
    private val connectivityChecker: ConnectivityChecker,
    private val encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
) :
    ViewModel() {
    companion object {
        val TAG = WorkDetailsViewModel::class.java.simpleName
    }


    /**
     * Filled only by setup; reading it before setup throws UninitializedPropertyAccessException.
     */
    private lateinit var scheduleItem: ScheduleItem
    private lateinit var workRequest: WorkRequest
    private var navController: NavController? = null
    /**
     * One shared slot for pause, resume, reschedule and elapsed-time work; pause and reschedule
     * cancel whatever it holds before replacing it.
     */
    private var job: Job? = null
    private var alertJob: Job? = null
    val snackBarHostState = SnackbarHostState()
    /**
     * Read by the snackbar UI to pick error or normal styling for the current alert.
     */
    var isAlertError by mutableStateOf(true)
    val isStarted = mutableStateOf(false)
    val isCompleted = mutableStateOf(false)
    val isPaused = mutableStateOf(false)
    /**
     * Time counted before the current timer run; startTimer adds the live span on top of it.
     */
    private var accumulatedTime = 0L // in milliseconds
    private var timerStartTime: Long = 0
    private var timerJob: Job? = null
    /**
     * The value the UI shows, updated once a second by the timer loop.
     */
    val elapsedMillis = mutableLongStateOf(0L)


    /**
     * True while a tapped action is syncing; the tap handlers ignore taps while it is set.
     */
    val isSyncing = mutableStateOf(false)
    var errorMessageDialog by mutableStateOf(false)
    var errorText by mutableStateOf("")


    private val workManager = WorkManager.getInstance(context)

    /**
     * Each of these LiveData emits the WorkInfo list for one WorkManager tag; the observers below
     * read only the first entry of the list.
     */
    private val scheduleItemWorkedHourWorkInfoLiveData: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_SCHEDULE_ITEM_WORKED_HOUR_DOWNLOAD")
    private val uploadWorkRequestWorkInfoLiveData: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_UPLOAD_WORK_REQUEST")
    private val syncWorkInfoItems: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_ENTITIES")
    private val purgedWorkInfoItems: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_PURGE_OLD_DATA")


    /**
     * After a worked-hour download succeeds, and only while the work request is started, the timer
     * is rebuilt from the fresh rows. Failed or cancelled downloads change nothing.
     */
    private val scheduleItemWorkedHourObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        try {
            if (!listOfWorkInfo.isNullOrEmpty()) {
                val workInfo = listOfWorkInfo[0]
                if (workInfo.state.isFinished) {
                    when (workInfo.state) {
                        WorkInfo.State.SUCCEEDED -> {
                            if (workRequest.status == WorkRequestStatus.EstStarted ||
                                workRequest.status == WorkRequestStatus.Started
                            ) {
                                getElapsedTime()
                            }
                        }
                        else -> {}
                    }
                }
            }
        } catch (e: Exception) {
            // An exception here, such as workRequest being read before setup, is only printed so
            // that the observer keeps running.
            e.printStackTrace()
        }
    }

    /**
     * Any finished state, whether SUCCEEDED, FAILED or CANCELLED, ends the loading state and then
     * checks whether today's purge is still due.
     */
    private val syncWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (!listOfWorkInfo.isNullOrEmpty()) {
            val workInfo = listOfWorkInfo[0]
            if (workInfo.state.isFinished) {
                stopSyncingState()
                isSyncing.value = false
                // use it to schedule purging of old data
                scheduleDataPurge()
            }
        }
    }

    private val purgedWorkInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (!listOfWorkInfo.isNullOrEmpty()) {
            val workInfo = listOfWorkInfo[0]
            // Any finished purge, failed ones included, marks today as purged.
            if (workInfo.state.isFinished) {
                // Purge task is finished. Save it's completion status, so it doesn't
                // purge all of the time. Just once a day is enough.
                markPurgedToday()
            }
        }
    }
    /**
     * Clears the loading flag once the work-request upload has finished in any state.
     */
    private val uploadWorkRequestObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (!listOfWorkInfo.isNullOrEmpty()) {
            val workInfo = listOfWorkInfo[0]
            if (workInfo.state.isFinished) {
                stopSyncingState()
                isSyncing.value = false
            }
        }
    }


    /**
     * Starts the location service with ACTION_START unless it is already running, because pause,
     * resume and completion read LocationService.currentLocation. The purge and sync observers
     * stay attached until onDispose.
     */
    init {
        if (!context.isMyServiceRunning(
                LocationService::class.java
            )
        ) {
            Intent(
                context,
                LocationService::class.java
            ).apply {
                action = "ACTION_START"
            }.also { intent ->
                context.startService(intent)
            }
        }

        purgedWorkInfoItems.observeForever(purgedWorkInfoObserver)
        syncWorkInfoItems.observeForever(syncWorkInfoObserver)
    }

    /**
     * Attaches the download and upload observers and then starts the worked-hour download for this
     * schedule item; onDispose detaches them again.
     */
    fun startScheduleItemWorkedHourSync(scheduleItemId: Long) {
        scheduleItemWorkedHourWorkInfoLiveData.observeForever(scheduleItemWorkedHourObserver)
        uploadWorkRequestWorkInfoLiveData.observeForever(uploadWorkRequestObserver)

        syncWorkManager.startScheduleItemWorkedHour(false, scheduleItemId)
    }

    /**
     * Runs on its own IO scope and is not awaited, so callers go on with the fields as they were
     * before the reload.
     */
    private fun getLatestData() {
        // get scheduleItem from DB to make sure we always get the latest data
        CoroutineScope(Dispatchers.IO).launch {
            scheduleItem = scheduleItemDao.getWithId(scheduleItem.id)
            // A missing work request row keeps the copy held in memory.
            workRequest = workRequestDao.getWithId(workRequest.id) ?: workRequest
        }
    }

    /**
     * Shows loading only when the device is online and the server reports no error, so an offline
     * tap never leaves the buttons locked waiting for a sync.
     */
    private fun startSyncingState() {
        viewModelScope.launch {
            val hasServerError = async { connectivityChecker.hasServerError() }.await()
            if (connectivityChecker.hasInternetAccess() && !hasServerError) {
                isSyncing.value = true
            }
        }
    }

    private fun stopSyncingState() {
        isSyncing.value = false
    }
    /*
        * ON TAP ACTIONS
        * */

    fun onTapStartButton() {
        // A tap while a sync is in progress is ignored.
        if (!isSyncing.value) {
            // No reload from the database here: beside setScheduleStart it could put back the
            // copies read before the start was written (no begin time), and completing would be
            // refused.
            startSyncingState()
            startTimer()
            setScheduleStart()
        }
    }

    fun onTapRescheduleButton(
        newScheduleDay: LocalDate,
        newBeginTime: LocalTime,
        newEndTime: LocalTime,
        minutesDriveTime: String,
    ) {
        // The drive start time is derived from the begin time and the minutes the user entered.
        if (!isSyncing.value) {
            setReschedule(
                newScheduleDay,
                newBeginTime,
                newEndTime,
                getDriveTimeFromMinutes(minutesDriveTime, newBeginTime)
            )
        }
    }

    /**
     * Completion needs a begin time and a location; enqueueJobCompletion checks both and clears
     * the loading state when either is missing.
     */
    fun onTapCompleteButton() {
        if (!isSyncing.value) {
            startSyncingState()
            getLatestData()
            enqueueJobCompletion()
        }
    }

    /*
    * Check for internet access
    * */
    fun isRescheduleAllowed(): Boolean {
        // Only the offline case opens the error dialog; online access returns true straight away.
        if (connectivityChecker.hasInternetAccess()) return true

        onShowError(
            context.getString(R.string.device_offline_cannot_reschedule)
        )
        return false
    }
    /**
     * Cancels any earlier loop and then ticks once a second; for example, 120000 ms already
     * accumulated plus 5000 ms since timerStartTime shows 125000. Neither isStarted nor isPaused
     * is set here, and the loop stops as soon as either flag makes its condition false.
     */
    private fun startTimer() {
        timerJob?.cancel()
        timerStartTime = System.currentTimeMillis()
        timerJob = viewModelScope.launch {
            while (isStarted.value && !isPaused.value) {
                elapsedMillis.longValue =
                    accumulatedTime + (System.currentTimeMillis() - timerStartTime)
                delay(1000)
            }
        }
    }

    private fun pauseTimer() {
        timerJob?.cancel()
        // Freezes the last shown value, so the next run continues from it.
        accumulatedTime = elapsedMillis.longValue
    }

    private fun resumeTimer() {
        // Restarts the loop only when the job is started and not paused.
        if (isStarted.value && !isPaused.value) {
            startTimer()
        }
    }
    /*
    * Pause
    * */
    fun onPauseButton() {
        // The end time is taken at the moment of the tap, before the location lookup.
        val endTime = LocalTime.now()
        val endDateTime = OffsetDateTime.now()

        // Break
        val lat = LocationService.currentLocation?.latitude ?: run {
            showAlertMessage(
                context.getString(R.string.unable_to_fetch_location)
            )
            return
        }
        val lon = LocationService.currentLocation?.longitude ?: run {
            showAlertMessage(
                context.getString(R.string.unable_to_fetch_location)
            )
            return
        }

        // The UI shows the pause and the timer stops before the database write, so it does not
        // wait for IO.
        isPaused.value = true
        pauseTimer()

        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {

            // Closes the last worked hour of this schedule item with the end time and location,
            // marks it Dirty and enqueues its upload.
            val scheduleItemWorkedHour =
                scheduleItemWorkedHourDao.getLastWorkedHour(scheduleItem.serverId)
            try {
                scheduleItemWorkedHour!!.endTime = endTime
                scheduleItemWorkedHour.endDateTime = endDateTime
                scheduleItemWorkedHour.endTimeLatitude = lat
                scheduleItemWorkedHour.endTimeLongitude = lon
                scheduleItemWorkedHour.restState = RestState.Dirty

                scheduleItemWorkedHourDao.update(scheduleItemWorkedHour)

                syncWorkManager.uploadScheduleItemWorkedHour()

            } catch (e: NullPointerException) {
                e.printStackTrace()
                if (isStartedAndNoWorkedHours()) {
                    showAlertMessage(
                        context.resources.getString(R.string.missing_hours_on_started_job)
                    )
                } else {
                    showAlertMessage(
                        context.resources.getString(R.string.error_generic_message)
                    )
                }
            }
        }
    }

    /*
       * Resume
       * */
    fun onResumeButton() {
        // A job marked started with no begin time has nothing to resume, so it runs the full start
        // flow instead, which records the begin time and the first worked hour.
        if (isStartedAndNoWorkedHours()) {
            isPaused.value = false
            onTapStartButton()
            return
        }

        val startTime = LocalTime.now()
        val startDateTime = OffsetDateTime.now()

        // As with pause, a missing location refuses the resume before any state changes.
        val lat = LocationService.currentLocation?.latitude ?: run {
            showAlertMessage(
                context.getString(R.string.unable_to_fetch_location)
            )
            return
        }
        val lon = LocationService.currentLocation?.longitude ?: run {
            showAlertMessage(
                context.getString(R.string.unable_to_fetch_location)
            )
            return
        }

        // isPaused must be cleared before resumeTimer, whose condition requires it to be false.
        isPaused.value = false
        resumeTimer()

        // Opens a new worked hour with an end time of null; pause fills the end in later.
        val scheduleItemWorkedHour = ScheduleItemWorkedHour(
            scheduleItemId = scheduleItem.serverId,
            startTime = startTime,
            startDateTime = startDateTime,
            startTimeLatitude = lat,
            startTimeLongitude = lon
        ).apply {
            this.restState = RestState.Dirty
        }
        // The previous job is replaced without being cancelled here.
        job = viewModelScope.launch(Dispatchers.IO) {
            // insert new workedHours with start time but end time still null
            scheduleItemWorkedHourDao.insert(scheduleItemWorkedHour)

            // enqueue sync upload to upload the new worked hour
            syncWorkManager.uploadScheduleItemWorkedHour()

            // update elapsed time display after upload has been enqueued
            elapsedMillis.longValue = calculateElapsedTime().toMillis()
        }

    }

    /*
    * TimeUtils
    * */

    private suspend fun calculateElapsedTime(): Duration {

        // Worked hours are keyed by the schedule item's server id, not its local id.
        val reportId = scheduleItem.serverId
        // Sum the durations of all worked hours; an open worked hour ends now
        var total: Duration = Duration.ZERO
        val scheduleItemWorkedHours = scheduleItemWorkedHourDao.getAll(reportId)
        val now: OffsetDateTime = OffsetDateTime.now()

        // Takes the first emission of the flow, the rows as they are now. For example, rows from
        // 08:00 to 10:00 and from 10:30 with no end, counted at 11:00, give 2 h 30 min.
        for (workedHour in scheduleItemWorkedHours.first()) {
            if (workedHour.startDateTime != null) {
                val startTime: OffsetDateTime = workedHour.startDateTime!!
                var endTime: OffsetDateTime? = workedHour.endDateTime
                if (endTime == null) endTime = now
                // A row that ends before it starts is logged and left out of the total rather than
                // subtracted.
                if (endTime.isBefore(startTime)) {
                    Log.e(TAG, "endTime is before startTime")
                    continue
                }
                total = total.plus(Duration.between(startTime, endTime))
            }
        }

        return total
    }


    private fun setScheduleStart() {
        // These names point to the same objects as the fields, so the changes below also show up
        // through scheduleItem and workRequest.
        val startedWorkRequest = workRequest
        val startedScheduleItem = scheduleItem
        val beginTime = LocalTime.now()
        val beginDateTime = OffsetDateTime.now()

        startedScheduleItem.actualDay = LocalDate.now()
        startedScheduleItem.actualBeginTime = beginTime
        startedScheduleItem.actualBeginDateTime = beginDateTime

        // The begin location is recorded only when one is known; otherwise the fields keep their
        // earlier values.
        if (LocationService.currentLocation != null) {
            startedScheduleItem.beginTimeLatitude = LocationService.currentLocation?.latitude
            startedScheduleItem.beginTimeLongitude = LocationService.currentLocation?.longitude
        }

        startedScheduleItem.dateModified = OffsetDateTime.now()
        startedScheduleItem.restState = RestState.Dirty

        // Update status of WorkRequest
        startedWorkRequest.status =
            if (startedScheduleItem.scheduleType == ScheduleType.EstimateSchedule) WorkRequestStatus.EstStarted
            else WorkRequestStatus.Started

        startedWorkRequest.dateModified = OffsetDateTime.now()
        startedWorkRequest.restState = RestState.Dirty

        // The first worked hour opens at the start; with no location its coordinates are 0.0
        // instead of null.
        val scheduleItemWorkedHour = ScheduleItemWorkedHour(
            scheduleItemId = startedScheduleItem.serverId,
            startTime = LocalTime.now(),
            startDateTime = OffsetDateTime.now(),
            startTimeLatitude = LocationService.currentLocation?.latitude ?: 0.0,
            startTimeLongitude = LocationService.currentLocation?.longitude ?: 0.0,
        ).apply {
            this.restState = RestState.Dirty
        }

        // The three rows are always written locally first. Offline or with a server error the
        // launch stops there and the rows stay Dirty.
        CoroutineScope(Dispatchers.IO).launch {
            scheduleItemDao.update(startedScheduleItem)
            workRequestDao.update(startedWorkRequest)
            scheduleItemWorkedHourDao.insert(scheduleItemWorkedHour)

            if (!connectivityChecker.hasInternetAccess()) {
                return@launch
            }

            if (connectivityChecker.hasServerError()) {
                return@launch
            }
            // After the item and request uploads, connectivity is checked again: if it is gone,
            // only the incremental sync is started; otherwise the worked hours are uploaded,
            // provided the server reports no error, and the sync follows.
            syncWorkManager.uploadScheduleItem(startedScheduleItem)
            syncWorkManager.uploadWorkRequest(startedWorkRequest)

            if (!connectivityChecker.hasInternetAccess()) {
                syncWorkManager.startEntitiesSync(SyncType.Incremental)
                return@launch
            }
            if (!connectivityChecker.hasServerError()) {
                syncWorkManager.uploadScheduleItemWorkedHour()
            }
            syncWorkManager.startEntitiesSync(SyncType.Incremental)
        }

    }

    private fun enqueueJobCompletion() {
        // A started job with no begin time cannot be completed; the loading state is cleared so
        // the buttons work again.
        if (isStartedAndNoWorkedHours()) {
            showAlertMessage(
                context.resources.getString(R.string.unable_to_complete_job)
            )
            stopSyncingState()
            return
        }
        // The end location is required because it is passed to the worker.
        val lat = LocationService.currentLocation?.latitude
        val lon = LocationService.currentLocation?.longitude

        if (lat == null || lon == null) {
            showAlertMessage(
                context.getString(R.string.unable_to_fetch_location)
            )
            stopSyncingState()
            return
        }

        // Set input data for the worker using scheduleItem and workRequest ids
        val inputData = Data.Builder()
            .putLong("scheduleItemId", scheduleItem.id)
            .putLong("workRequestId", workRequest.id)
            .putDouble("endLatitude", lat)
            .putDouble("endLongitude", lon)
            .build()

        val completeJobRequest = OneTimeWorkRequest.Builder(CompleteJobWorker::class.java)
            .setInputData(inputData)
            .build()

        // Enqueue the work request using WorkManager
        WorkManager.getInstance(context).enqueue(completeJobRequest)
    }

    // Reschedule -----------
    private fun setReschedule(
        newScheduleDay: LocalDate,
        newBeginTime: LocalTime,
        newEndTime: LocalTime,
        newDriveStartTime: LocalTime,
    ) {

        // A day before today is rejected; today itself passes.
        if (newScheduleDay.isBefore(LocalDate.now())) {
            showAlertMessage(
                context.resources.getString(R.string.invalid_date)
            )
            return
        }

        // A begin time equal to the end time passes this check; only a strictly later begin is
        // rejected.
        if (newBeginTime.isAfter(newEndTime)) {
            showAlertMessage(
                context.resources.getString(R.string.invalid_time)
            )
            return
        }

        // The loading state starts only once the new day and times pass these checks, so a refused
        // reschedule leaves the buttons usable.
        startSyncingState()

        // Cancels any pause, resume or refresh still running, then changes the held schedule item
        // in place.
        job?.cancel()
        scheduleItem.apply {
            scheduleDay = newScheduleDay
            beginTime = newBeginTime
            endTime = newEndTime
            driveStartTime = newDriveStartTime
            restState = RestState.Dirty
        }

        // Writes the rescheduled item, enqueues its upload, clears loading and then starts an
        // incremental sync.
        job = viewModelScope.launch(Dispatchers.IO) {
            scheduleItemDao.update(scheduleItem)
            syncWorkManager.uploadScheduleItem(scheduleItem)

            stopSyncingState()//hiding loading state
            //run incremental sync
            syncWorkManager.startEntitiesSync(SyncType.Incremental)
        }
    }

    // Alert Message ----------
    fun showAlertMessage(message: String, isError: Boolean = true) {
        // Alerts have their own job slot: a new alert replaces the one shown, while the pause,
        // resume, reschedule and elapsed-time work in job neither cancels alerts nor is cancelled
        // by them.
        alertJob?.cancel()

        isAlertError = isError
        // showSnackbar suspends until the snackbar is dismissed, so cancelling the previous job
        // ends its pending alert.
        alertJob = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }

    /*
    * Setup
    * */
    fun setup(scheduleItem: ScheduleItem, workRequest: WorkRequest, navController: NavController) {
        // Must run before any tap handler or observer reads these fields.
        this.scheduleItem = scheduleItem
        this.workRequest = workRequest
        this.navController = navController

        // The timer is rebuilt only for a started job that has no end time yet; a completed job
        // only sets isCompleted.
        val isStarted = workRequest.status.isStarted()
        val hasEndTime = scheduleItem.hasEndTime()
        if (isStarted && !hasEndTime) {
            this.isStarted.value = isStarted
            getElapsedTime()
        }

        if (workRequest.status.isCompleted()) {
            this.isCompleted.value = true
        }
    }

    /**
     * Reads the first emission of the flow; true only when an invoice exists for the work request
     * and has a sent date.
     */
    private suspend fun isInvoiceSentForWorkRequest(workRequestServerId: Long): Boolean {
        val invoiceFlow = invoiceDao.getByWorkRequestId(workRequestServerId)
        val invoice = invoiceFlow.firstOrNull()
        return invoice?.dateSent != null
    }


    /**
     * Decides both the pause state and the starting value of the timer from the stored worked
     * hours.
     */
    private fun getElapsedTime() {
        // A refresh does not cancel the pause, resume or reschedule work still writing in job; a
        // later tap still cancels the refresh.
        job = viewModelScope.launch(Dispatchers.IO) {
            val scheduleItemWorkedHours = scheduleItemWorkedHourDao.getAll(scheduleItem.serverId)

            // With no worked hours, a job that has a begin time is treated as running since the
            // work request was last modified. For example, a dateModified 90 minutes ago gives
            // 5400000 ms.
            if (scheduleItemWorkedHours.first().isEmpty()) {
                if (!isStartedAndNoWorkedHours()) {
                    this@WorkDetailsViewModel.isPaused.value = false

                    // calculate total time between workRequest.dateModified and current time
                    // because it would be when project was started, and we have to return
                    // the elapsed time
                    accumulatedTime = java.time.Duration.between(
                        workRequest.dateModified.toInstant(),
                        Instant.now()
                    ).toMillis()
                    startTimer()
                }
            } else {
                // The job counts as paused when the last worked hour already has an end time; the
                // timer still starts, but its loop stops at once while paused and the shown value
                // is kept.
                val lastWorkedHour = scheduleItemWorkedHourDao.getLastWorkedHour(
                    scheduleItem.serverId
                )
                this@WorkDetailsViewModel.isPaused.value = lastWorkedHour?.endTime != null

                accumulatedTime = calculateElapsedTime().toMillis()
                startTimer()
            }
        }
    }


    /**
     * True only for status Started, not EstStarted, when neither a planned begin time nor an
     * actual begin time with a location is recorded.
     */
    private fun isStartedAndNoWorkedHours(): Boolean {
        return (
                workRequest.status == WorkRequestStatus.Started
                        && !scheduleItem.hasBeginTime()
                        && !scheduleItem.hasActualBeginTimeAndLoc()
                )
    }

    /*
     * DriveTime
     * */
    private fun getDriveTimeFromMinutes(
        minutes: String,
        selectedNewStartTime: LocalTime
    ): LocalTime {
        // Subtracts the entered minutes from the new begin time, for example 09:00 and "45" give
        // 08:15. A string that cannot be parsed counts as 0, so the drive starts at the begin
        // time.
        return selectedNewStartTime.minusMinutes(minutes.toLongOrDefault(0L))
    }


    /*
     * Total Duration From Work Type Items
     * */

    fun getTotalDurationFromWorkTypeItems(items: List<WorkTypeItem>): Long {
        // The 30-minute minimum applies only to an empty list. Items that all have null durations
        // give 0, and items of 20 and 40 minutes give 60.
        var minutes = if (items.isEmpty()) {
            30L // base minimum duration
        } else {
            0L
        }

        for (workTypeItem in items) {
            minutes += workTypeItem.duration?.toMinutes() ?: 0L
        }
        return minutes
    }

    /*
     * Begin time picked in the reschedule dialog
     * */
    fun validateAndSetBeginTime(
        selectedBeginTime: MutableState<LocalTime>,
        workTypeItems: State<List<WorkTypeItem>>,
        selectedEndTime: MutableState<LocalTime>,
        newBeginTime: LocalTime,
    ) {
        // The end time follows the begin time by the total work type duration. LocalTime wraps past
        // midnight, so a 23:30 begin with 60 minutes of work gives 00:30; setReschedule rejects that.
        selectedBeginTime.value = newBeginTime
        // For example, a 09:00 begin with 90 minutes of work items sets the end to 10:30.
        selectedEndTime.value =
            newBeginTime.plusMinutes(getTotalDurationFromWorkTypeItems(workTypeItems.value))
    }

    // run purge task
    // runs at most once a day to delete synced data
    private fun scheduleDataPurge() {
        // Runs after each finished sync; the stored date limits the purge to one run per calendar
        // day.
        if (hasPurgedToday()) {
            Log.d(TAG, "Already purged today. Skipping.")
        } else {
            syncWorkManager.startPurgeSyncedData()
        }
    }

    // Utility functions
    private fun hasPurgedToday(): Boolean {
        val lastPurgeDateStr = encryptedSharedPreferencesManager.getLastPurgeDate()
        // No stored date means no purge has been recorded, so the purge is due.
        if (lastPurgeDateStr.isNullOrBlank()) return false

        return try {
            // The stored value is the ISO text of LocalDate.toString, such as 2000-01-31 form;
            // text that cannot be parsed counts as not purged today.
            val lastPurgeDate = LocalDate.parse(lastPurgeDateStr)
            lastPurgeDate == LocalDate.now()
        } catch (e: Exception) {
            Log.d(TAG, "Invalid last purge date format: $lastPurgeDateStr", e)
            false
        }
    }

    private fun markPurgedToday() {
        // Stores today's date as ISO text, which hasPurgedToday parses back.
        encryptedSharedPreferencesManager.setLastPurgeDate(LocalDate.now().toString())
    }

    /**
     * Detaches the forever observers, which would otherwise keep this view model referenced after
     * it is cleared.
     */
    override fun onCleared() {
        onDispose()
    }

    /**
     * Also callable from the UI; it clears loading, dismisses the visible snackbar and removes all
     * four WorkManager observers.
     */
    fun onDispose() {
        isSyncing.value = false
        this.snackBarHostState.currentSnackbarData?.dismiss()

        scheduleItemWorkedHourWorkInfoLiveData.removeObserver(scheduleItemWorkedHourObserver)
        uploadWorkRequestWorkInfoLiveData.removeObserver(uploadWorkRequestObserver)
        syncWorkInfoItems.removeObserver(syncWorkInfoObserver)
        purgedWorkInfoItems.removeObserver(purgedWorkInfoObserver)
    }

    /**
     * Sets the text and then opens the error dialog that the UI shows; isRescheduleAllowed uses it
     * when the device is offline.
     */
    private fun onShowError(errorMessage: String) {
        errorMessageDialog = true
        errorText = errorMessage
    }
}
