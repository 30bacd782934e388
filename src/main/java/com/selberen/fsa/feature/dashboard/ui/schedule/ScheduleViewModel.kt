/*
 * Drives a schedule screen: it builds a flow of the signed-in technician's uncancelled schedule
 * items for one date and keeps it, with the selected date and a refreshing flag, in Compose state.
 * Each list item carries live flows for its work request, service location, customer, work type
 * items, notes and invoice, chained through server ids. WorkManager work is watched by tag through
 * LiveData observers registered with observeForever. When a customer/service-location sync or a
 * full entity sync succeeds, the schedules for the selected date are rebuilt. disposeObservers,
 * also run from onCleared, removes every observer.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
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
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt injects the DAOs, the preferences manager, the application context and the sync helpers;
 * the context is used only to obtain the WorkManager instance.
 */
@HiltViewModel
class ScheduleViewModel @Inject constructor (
    private val customerDao: CustomerDao,
    private val scheduleItemDao: ScheduleItemDao,
    private val servLocDao: ServLocDao,
    private val workRequestDao: WorkRequestDao,
    private val workTypeItemDao: WorkTypeItemDao,
    private val noteDao: NoteDao,
    private val invoiceDao: InvoiceDao,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    @ApplicationContext context: Context,
    private val syncWorkManager: SyncWorkManager,
    private val connectivityChecker: ConnectivityChecker
) : ViewModel(){

    companion object {
        val TAG: String = ScheduleViewModel::class.java.simpleName
    }

    /**
     * Holds the snackbar coroutine from showAlertMessage; both getSchedules and showAlertMessage
     * cancel whatever it holds.
     */
    private var job: Job? = null
    /**
     * Every update replaces the whole ScheduleState, so each writer copies scheduleItems and
     * currentSelectedDate forward explicitly.
     */
    private val _state = mutableStateOf(ScheduleState())
    val state: State<ScheduleState> = _state
    val snackBarHostState = SnackbarHostState()
    /**
     * Read once at construction; if it is null, the filter in getSchedules rejects every item and
     * the list is empty.
     */
    private val prefUserSession = encryptedSharedPreferencesManager.getUserSession()

    private val _workInfoLiveData = MutableLiveData<List<WorkInfo>>()
    val workInfoLiveData: LiveData<List<WorkInfo>> get() = _workInfoLiveData

    private val workManager = WorkManager.getInstance(context)
    private val schedulesByDateWorkInfoLiveData: LiveData<List<WorkInfo>> = workManager.getWorkInfosByTagLiveData(
        "SYNC_TAG_SCHEDULES_BY_DATE")

    /**
     * Empty lists are ignored and only the first WorkInfo for the tag is forwarded, wrapped as a
     * one-element list; postValue allows this from any thread.
     */
    private val workInfoObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if(listOfWorkInfo.isNotEmpty()){
            val workInfo = listOfWorkInfo[0]
            _workInfoLiveData.postValue(listOf(workInfo))
        }
    }

    private val customerServLocWorkInfoLiveData: LiveData<List<WorkInfo>> = workManager.getWorkInfosByTagLiveData(
        "SYNC_TAG_CUSTOMER_SERV_LOC")

    /**
     * Only SUCCEEDED reloads; FAILED or CANCELLED work and a null selected date leave the state
     * untouched. LiveData hands a newly attached observer its latest value, so work that already
     * succeeded triggers a reload on attach.
     */
    private val customerServLocObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if(listOfWorkInfo.isNotEmpty()){
            val workInfo = listOfWorkInfo[0]
            if (workInfo.state.isFinished && workInfo.state == WorkInfo.State.SUCCEEDED) {
                state.value.currentSelectedDate?.let {
                    getSchedules(it)
                }
            }
        }
    }

    private val fullSyncWorkInfoLiveData: LiveData<List<WorkInfo>> = workManager.getWorkInfosByTagLiveData(
        "SYNC_TAG_ENTITIES")

    /**
     * Same rule as the customer/service-location observer, applied to the full entity sync tag.
     */
    private val fullSyncWorkObserver = Observer<List<WorkInfo>> { listOfWorkInfo ->
        if(listOfWorkInfo.isNotEmpty()){
            val workInfo = listOfWorkInfo[0]
            if (workInfo.state.isFinished && workInfo.state == WorkInfo.State.SUCCEEDED) {
                state.value.currentSelectedDate?.let {
                    getSchedules(it)
                }
            }
        }
    }

    /**
     * Loads today's schedules first, then starts watching full syncs so a later success reloads
     * whichever date is selected by then.
     */
    fun setup(){
        with(LocalDate.now()) {
            getSchedules(this)
        }
        fullSyncWorkInfoLiveData.observeForever(fullSyncWorkObserver)
    }

    /**
     * Returns immediately: the mapping inside the flow runs only when the UI collects
     * scheduleItems, and reruns on every emission of the schedule query. For example, item
     * workRequestId 7 → work request with servLocId 3 → location with customerId 12 → that
     * customer's flow, null values filtered out. A missing work request makes the location and
     * customer flows empty. sortedBy puts items with a null beginTime first.
     */
    fun getSchedules( localDate: LocalDate ){
        job?.cancel()
        val scheduleItemsFlow = scheduleItemDao.getByScheduleDate( localDate ).map { list ->
            withContext(Dispatchers.IO) {
                val weeklySchedules = list.filter { scheduleItem ->
                    prefUserSession != null && scheduleItem.techId == prefUserSession.fsaServerId && !scheduleItem.isCancelled
                }.map { scheduleItem ->
                    val workRequestFlow = workRequestDao.getWithServerId(scheduleItem.workRequestId)
                    // first() takes the current row only to find the next id; the item itself
                    // still exposes the live flow.
                    val workRequest = workRequestFlow?.first()
                    val servLocFlow = workRequest?.let { servLocDao.getWithServerId(it.servLocId) }

                    val workRequestServerId =  scheduleItem.workRequestId
                    val workTypeItemFlow = workTypeItemDao.getAllByWorkRequestId(workRequestServerId)

                    val servLoc = servLocFlow?.first()
                    val customerFlow = servLoc?.let { customerDao.getWithServerId(it.customerId) }

                    val noteFlow = noteDao.getAllByWorkRequestId(workRequestServerId)
                    val invoiceFlow = invoiceDao.getByWorkRequestId(workRequestServerId)

                    ScheduleListItemData(
                        schedule = scheduleItem,
                        workRequest = workRequestFlow ?: emptyFlow(),
                        servLocation = servLocFlow ?: emptyFlow(),
                        workTypeItems = workTypeItemFlow,
                        customer = customerFlow?.filterNotNull() ?: emptyFlow(),
                        notes = noteFlow,
                        invoice = invoiceFlow
                    )
                }.sortedBy { scheduleListItemData ->
                    scheduleListItemData.schedule?.beginTime
                }
                weeklySchedules
            }
        }
        // isRefreshing is not passed, so it takes ScheduleState's default.
        _state.value = ScheduleState(
            scheduleItems = scheduleItemsFlow,
            currentSelectedDate = localDate
        )
    }

    /**
     * Without internet, it records the date and clears refreshing, but starts no work and attaches
     * no observer. Otherwise the observer is attached before the work is enqueued. The observer
     * only republishes WorkInfo; it neither reloads schedules nor clears isRefreshing.
     */
    fun startSchedulesByDateSync(selectedDate: LocalDate, showRefreshingState : Boolean = true) {
        if(!connectivityChecker.hasInternetAccess()) {
            _state.value = ScheduleState(
                scheduleItems = state.value.scheduleItems,
                isRefreshing = false,
                currentSelectedDate = selectedDate
            )
            return
        }
        _state.value = ScheduleState(
            scheduleItems = state.value.scheduleItems,
            isRefreshing = showRefreshingState,
            currentSelectedDate = selectedDate
        )
        schedulesByDateWorkInfoLiveData.observeForever(workInfoObserver)
        syncWorkManager.startSchedulesByDateSync(selectedDate, SyncType.Full)
    }

    /**
     * The observer is attached first so a success reloads the selected date.
     */
    fun startCustomerServLocDataSync(){
        customerServLocWorkInfoLiveData.observeForever(customerServLocObserver)
        syncWorkManager.startCustomerServLocSync()
    }

    // The job is complete when its service location has an address and its customer has a name.
    suspend fun isJobDetailsComplete(
        context: Context,
        workRequestServerId: Long
    ): Boolean {
        // Runs the lookup chain on the IO dispatcher inside viewModelScope and suspends the caller
        // until it completes.
        return viewModelScope.async(Dispatchers.IO) {
            val workRequestFlow =
                workRequestDao.getWithServerId(workRequestServerId)
            val workRequestEntity = workRequestFlow?.first()

            val servLocFlow =
                workRequestEntity?.let { servLocDao.getWithServerId(it.servLocId) }
            val servLoc = servLocFlow?.first()
            val customerFlow =
                servLoc?.let { customerDao.getWithServerId(it.customerId) }
            // servLocFlow is read a second time here to check the address; a null address, a
            // missing customer or an empty fullName all yield null or empty, and so a false
            // result.
            val customerName =
                if (servLocFlow?.first()?.address != null
                    && customerFlow != null
                )
                    customerFlow.first()?.fullName()
                else null

            if (customerName.isNullOrEmpty()){
                // The context argument serves only to resolve this message, which is shown through
                // the shared snackbar job.
                showAlertMessage(
                    context.getString(R.string.missing_data_selected_item))
                false
            }else {
                true
            }
        }.await()
    }


    /**
     * Copies the items and date forward and sets only the refreshing flag; stopLoading mirrors it
     * with false.
     */
    fun showLoading() {
        _state.value = ScheduleState(
            scheduleItems = state.value.scheduleItems,
            isRefreshing = true,
            currentSelectedDate = state.value.currentSelectedDate
        )
    }

    fun stopLoading() {
        _state.value = ScheduleState(
            scheduleItems = state.value.scheduleItems,
            isRefreshing = false,
            currentSelectedDate = state.value.currentSelectedDate
        )
    }

    /**
     * Cancelling the previous job dismisses a snackbar still waiting in showSnackbar, so a newer
     * message replaces it rather than queueing.
     */
    fun showAlertMessage(
        message: String
    ) {
        if(job != null){
            job?.cancel()
        }
        job = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }

    /**
     * Removing an observer that was never attached has no effect, so this is safe to call whether
     * or not the sync methods ran.
     */
    fun disposeObservers(){
        schedulesByDateWorkInfoLiveData.removeObserver(workInfoObserver)
        customerServLocWorkInfoLiveData.removeObserver(customerServLocObserver)
        fullSyncWorkInfoLiveData.removeObserver(fullSyncWorkObserver)
    }

    /**
     * observeForever observers are not lifecycle-bound, so without this removal WorkManager's
     * LiveData would keep calling into a cleared ViewModel.
     */
    override fun onCleared() {
        disposeObservers()
    }

}
