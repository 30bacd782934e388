/*
 * Backs the dashboard screen: it loads today's appointments for the signed-in technician from the
 * local database into Compose state and starts WorkManager syncs that refresh that data. setup and
 * doneSync build the appointment list, while validateAppointments checks whether every loaded item
 * is for today and then triggers an incremental schedules-by-date sync, whose work infos are
 * relayed through workInfoLiveData. A finished full sync or a successful customer/service-location
 * sync calls doneSync again to reload. Work and check results are watched with observeForever, so
 * disposeObservers, also run from onCleared, must detach them. Every state change replaces
 * DashboardState whole, so fields not passed fall back to their defaults.
 */
package com.selberen.fsa.feature.dashboard.ui

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@HiltViewModel
class DashboardViewModel @Inject constructor(
    private val customerDao: CustomerDao,
    private val scheduleItemDao: ScheduleItemDao,
    private val servLocDao: ServLocDao,
    private val workRequestDao: WorkRequestDao,
    private val workTypeItemDao: WorkTypeItemDao,
    private val noteDao: NoteDao,
    private val invoiceDao: InvoiceDao,
    private val syncWorkManager: SyncWorkManager,
    @ApplicationContext context: Context,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
) : ViewModel() {

    /**
     * Read once at construction; doneSync filters appointments by its fsaServerId, so a session
     * stored later is not seen by this instance.
     */
    private val prefUserSession: UserSession? = encryptedSharedPreferencesManager.getUserSession()

    private val _state = mutableStateOf(DashboardState())
    val state: State<DashboardState> = _state

    /**
     * Holds the doneSync load; each new load cancels the one before, so only the latest
     * appointments query writes state.
     */
    private var job: Job? = null
    private var alertJob: Job? = null
    /**
     * Collection job of the latest today-check; cancelled and replaced on each
     * validateAppointments call.
     */
    private var appointmentsCheckJob: Job? = null

    val snackBarHostState = SnackbarHostState()

    /**
     * Today's date, read again on every load and sync, so it agrees with the "today" check after
     * midnight.
     */
    private val currentDate: LocalDate get() = LocalDate.now()

    /**
     * Result of the current today-check; validateAppointments moves the validateAppointment
     * observer from the old LiveData to the new one.
     */
    private var isAnyNotScheduledLiveData: LiveData<Boolean>? = null
    /**
     * Set by fullSyncWorkObserver and read by validateAppointment, which skips an incremental sync
     * while a full sync is running.
     */
    private var isAutoSyncRunning by mutableStateOf(false)

    /**
     * Relays schedules-by-date work infos to the UI; it is fed by workInfoObserver once
     * incrementalSync registers that observer.
     */
    private val _workInfoLiveData = MutableLiveData<List<WorkInfo>>()
    val workInfoLiveData: LiveData<List<WorkInfo>> = _workInfoLiveData


    private val workManager = WorkManager.getInstance(context)
    private val schedulesByDateWorkInfoLiveData: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_SCHEDULES_BY_DATE")
    private val workInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        _workInfoLiveData.postValue(listOfWorkInfo)
    }

    private val customerServLocWorkInfoLiveData: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_CUSTOMER_SERV_LOC")
    private val customerServLocObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (!listOfWorkInfo.isNullOrEmpty()) {
            val workInfo = listOfWorkInfo[0]
            // isFinished is implied by SUCCEEDED, so only a successful run reloads; a failed or
            // cancelled customer/service-location sync leaves the list as it is.
            if (workInfo.state.isFinished && workInfo.state == WorkInfo.State.SUCCEEDED) {
                doneSync()
            }
        }
    }

    private val fullSyncWorkInfoLiveData: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosByTagLiveData("SYNC_TAG_ENTITIES")
    /**
     * Only the first work info for the tag is looked at, and any finished state, including failed
     * or cancelled, reloads from the database.
     */
    private val fullSyncWorkObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if (listOfWorkInfo.isNotEmpty()) {
            isAutoSyncRunning = listOfWorkInfo.first().state == WorkInfo.State.RUNNING
            if (listOfWorkInfo.first().state.isFinished) {
                doneSync()
            }
        }
    }

    /**
     * Shows the refreshing indicator, loads today's list at once, then watches full syncs so each
     * one that ends reloads the list.
     */
    fun setup() {
        _state.value = DashboardState(isRefreshing = true)
        try {
            doneSync()
            fullSyncWorkInfoLiveData.observeForever(fullSyncWorkObserver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the given flow until cancelled and posts true whenever any item's schedule day is
     * not today or its schedule is null; an empty list posts false. The date is taken once here,
     * so a collection that spans midnight still compares against the earlier day.
     */
    private fun checkAppointmentsForCurrentDay(appointments: Flow<List<ScheduleListItemData>>): LiveData<Boolean> {
        val curDate = LocalDate.now()
        val result = MutableLiveData<Boolean>()

        appointmentsCheckJob?.cancel()
        appointmentsCheckJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                appointments.collect { scheduleItems ->
                    val isAnyDateNotMatched = scheduleItems.any {
                        it.schedule?.scheduleDay != curDate
                    }
                    result.postValue(isAnyDateNotMatched)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return result
    }

    // Clears the list when an appointment is not scheduled for today, then syncs again.
    private val validateAppointment = Observer<Boolean> { anyNotScheduled ->
        if (anyNotScheduled) {
            // Only the cleared appointments and showRefreshingState carry over; isRefreshing and
            // any other field take their defaults.
            _state.value = DashboardState(
                appointments = flowOf(emptyList()),
                showRefreshingState = _state.value.showRefreshingState
            )
            incrementalSync(_state.value.showRefreshingState)
        } else if (!isAutoSyncRunning) {
            incrementalSync(_state.value.showRefreshingState)
        }
    }

    /**
     * Stores the refreshing preference, then re-runs the today-check on the current appointments
     * flow. Removing the observer from the previous LiveData first keeps only one check attached.
     */
    fun validateAppointments(showRefreshingState: Boolean = true) {
        _state.value = DashboardState(
            appointments = _state.value.appointments,
            showRefreshingState = showRefreshingState
        )
        isAnyNotScheduledLiveData?.removeObserver(validateAppointment)
        isAnyNotScheduledLiveData = checkAppointmentsForCurrentDay(_state.value.appointments)
        isAnyNotScheduledLiveData?.observeForever(validateAppointment)
    }

    /**
     * isRefreshing follows the argument while the stored showRefreshingState is kept. Progress is
     * only relayed through workInfoLiveData; this method does not reload the list itself.
     */
    private fun incrementalSync(showRefreshingState: Boolean = true) {
        _state.value = DashboardState(
            appointments = _state.value.appointments,
            isRefreshing = showRefreshingState,
            showRefreshingState = _state.value.showRefreshingState
        )
        schedulesByDateWorkInfoLiveData.observeForever(workInfoObserver)
        val syncType = SyncType.Incremental
        syncWorkManager.startSchedulesByDateSync(currentDate, syncType)
    }

    /**
     * The observer is attached before the work is enqueued and calls doneSync once the first work
     * info for the tag has succeeded.
     */
    fun startCustomerServLocDataSync() {
        customerServLocWorkInfoLiveData.observeForever(customerServLocObserver)
        syncWorkManager.startCustomerServLocSync()
    }

    /**
     * All four observers use observeForever with no lifecycle owner, so they stay attached until
     * removed here.
     */
    fun disposeObservers() {
        isAnyNotScheduledLiveData?.removeObserver(validateAppointment)
        schedulesByDateWorkInfoLiveData.removeObserver(workInfoObserver)
        customerServLocWorkInfoLiveData.removeObserver(customerServLocObserver)
        fullSyncWorkInfoLiveData.removeObserver(fullSyncWorkObserver)
    }

    override fun onCleared() {
        disposeObservers()
    }

    /**
     * Queries today's schedule items and maps each emission to the technician's non-cancelled
     * items, each joined with its work request, service location, customer, work types, notes and
     * invoices. For example, three items today, one cancelled and one for another techId, give a
     * one-entry list. The service location waits for the work request's first emission and the
     * customer for the location's; a missing link leaves that flow empty. The new state ends
     * refreshing.
     */
    fun doneSync() {
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val appointmentsFlow = scheduleItemDao.getByScheduleDate(currentDate)
            withContext(Dispatchers.IO) {
                val mappedFlowList = appointmentsFlow.map { scheduleItems ->
                    scheduleItems.filter {
                        // With no stored session the comparison is made against null.
                        it.techId == prefUserSession?.fsaServerId && !it.isCancelled
                    }.map { scheduleItem ->
                        val workRequest =
                            workRequestDao.getWithServerId(scheduleItem.workRequestId)
                        val servLoc = workRequest?.first()?.let {
                            servLocDao.getWithServerId(it.servLocId)
                        }
                        val customer = servLoc?.first()?.let {
                            customerDao.getWithServerId(it.customerId)
                        }
                        val workTypeItems = workTypeItemDao.getAllByWorkRequestId(
                            workRequestId = scheduleItem.workRequestId
                        )
                        val notes = noteDao.getAllByWorkRequestId(scheduleItem.workRequestId)
                        val invoices = invoiceDao.getByWorkRequestId(scheduleItem.workRequestId)
                        ScheduleListItemData(
                            schedule = scheduleItem,
                            workRequest = workRequest ?: emptyFlow(),
                            servLocation = servLoc ?: emptyFlow(),
                            workTypeItems = workTypeItems,
                            customer = customer?.filterNotNull() ?: emptyFlow(),
                            notes = notes,
                            invoice = invoices
                        )
                    }
                }
                _state.value = DashboardState(
                    appointments = mappedFlowList,
                    isRefreshing = false
                )
            }
        }
    }

    fun showAlertMessage(message: String) {
        // Messages have their own job slot, so a message (such as the map's on entering the
        // screen) does not cancel a pending appointment load.
        alertJob?.cancel()
        alertJob = viewModelScope.launch(Dispatchers.IO) {
            // showSnackbar suspends until the message is dismissed; cancelling alertJob ends that
            // wait.
            snackBarHostState.showSnackbar(message)
        }
    }

    fun showLoading() {
        // Keeps the appointments but resets every other field, including showRefreshingState, to
        // its default.
        _state.value = DashboardState(appointments = _state.value.appointments, isRefreshing = true)
    }

    fun stopLoading() {
        // Same as showLoading, but ends refreshing.
        _state.value = DashboardState(appointments = _state.value.appointments, isRefreshing = false)
    }

    /**
     * Follows the work request to its service location and then its customer, reading the first
     * emission of each. It returns false and shows the missing-data message when the address is
     * null or the customer name is null or empty, which includes any lookup finding nothing; for
     * example, a customer whose fullName() is empty gives false.
     */
    suspend fun isJobDetailsComplete(context: Context, workRequestServerId: Long): Boolean {
        return viewModelScope.async(Dispatchers.IO) {
            val servLoc = workRequestServerId.let {
                workRequestDao.getWithServerId(it)?.first()?.let { workRequest ->
                    servLocDao.getWithServerId(workRequest.servLocId)
                }
            }
            val customer = servLoc?.first()?.let { servLoc ->
                customerDao.getWithServerId(servLoc.customerId)
            }
            val customerFullName = customer?.first()?.fullName()
            val address = servLoc?.first()?.address

            return@async when {
                address == null || customerFullName.isNullOrEmpty() -> {
                    showAlertMessage(context.getString(R.string.missing_data_selected_item))
                    false
                }

                else -> true
            }
        }.await()
    }
}
