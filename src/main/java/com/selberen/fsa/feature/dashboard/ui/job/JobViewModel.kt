/*
 * Loads everything one job screen shows and publishes it as a single Compose state, together with
 * a snackbar host for messages. getScheduleData first asks the server whether QuickBooks is
 * connected and starts a property sync. It then follows schedule item, work request, service
 * location and customer through the local DAOs and reads the client properties for the signed-in
 * user. Every state write copies forward isAlertError, which showAlertMessage sets, so a reload
 * keeps the style of the current message. Loads and snackbars each keep one running coroutine, and
 * starting a new one replaces the previous one.
 */
package com.selberen.fsa.feature.dashboard.ui.job

import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker
import com.selberen.fsa.core.data.repository.InvoiceRepository
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.InvoiceDao
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.PropertyClientDao
import com.selberen.fsa.core.database.entities.ScheduleItemDao
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.entities.WorkTypeItemDao
import com.selberen.fsa.core.database.util.ClientPropertyName
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

@HiltViewModel
class JobViewModel @Inject constructor(
    private val scheduleItemDao: ScheduleItemDao,
    private val servLocDao: ServLocDao,
    private val workRequestDao: WorkRequestDao,
    private val workTypeItemDao: WorkTypeItemDao,
    private val customerDao: CustomerDao,
    private val noteDao: NoteDao,
    private val invoiceDao: InvoiceDao,
    private val propertyClientDao: PropertyClientDao,
    private val invoiceRepo: InvoiceRepository,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    private val syncWorkManager: SyncWorkManager,
    private val connectivityChecker: ConnectivityChecker
): ViewModel() {
    companion object {
        /**
         * Log tag used by isQBLoggedIn.
         */
        val TAG = JobViewModel::class.simpleName
    }
    /**
     * Holds the running getScheduleData coroutine so that the next call can cancel it.
     */
    private var job: Job? = null
    private var alertJob: Job? = null
    private val _state = mutableStateOf(JobState())
    val state: State<JobState> = _state
    val snackBarHostState = SnackbarHostState()
    /**
     * Read once at construction. When there is no session, every client property below resolves to
     * an empty string and no property sync is started.
     */
    private val fsaUser = encryptedSharedPreferencesManager.getUserSession()?.fsaUser
    /**
     * Private flag written at the start of each load from the server check, and read only within
     * that load when choosing the QuickBooks token.
     */
    private val quickBooksLoggedInState = mutableStateOf(false)
    private val isQuickBooksLoggedIn: Boolean
        get() = quickBooksLoggedInState.value
    private fun setQuickBooksLoggedIn(isQuickBooksLoggedIn: Boolean) {
        quickBooksLoggedInState.value = isQuickBooksLoggedIn
    }
    fun getScheduleData(scheduleId: Long, workRequestId: Long) {
        // Starting a load cancels the previous one, so an older load cannot overwrite the state of
        // a newer one.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            // This suspends until the server answers, so the rest of the load waits on that
            // network call. Any error response counts as not logged in.
            setQuickBooksLoggedIn(isQBLoggedIn())
            // The sync runs in its own viewModelScope coroutine. It is neither awaited nor
            // cancelled with this job, so the property reads below see whatever is stored locally
            // at that moment.
            getPropertyClientData()
            // The loading state drops all previously loaded data but keeps the current
            // isAlertError.
            _state.value = JobState(isLoading = true).apply { isAlertError = _state.value.isAlertError }
            val scheduleItem = scheduleItemDao.getByServerId(scheduleId)
            val workRequestItemFlow = workRequestDao.getWithServerId(workRequestId)
            // The service location comes from the work request's first emission, and the customer
            // comes from the service location's first emission. If a DAO returns null, the chain
            // stops there and the later lookups are skipped.
            val servLocItemFlow = workRequestItemFlow?.first()?.let { workRequestItem ->
                servLocDao.getWithServerId(workRequestItem.servLocId)
            }
            val workTypeItems = workTypeItemDao.getAllByWorkRequestId(workRequestId)
            val customerItemFlow = servLocItemFlow?.first()?.let { servLocItem ->
                customerDao.getWithServerId(servLocItem.customerId)
            }
            val notesByWorkRequestId = noteDao.getAllByWorkRequestId(workRequestId)
            val invoiceItem = invoiceDao.getByWorkRequestId(workRequestId)
            // Each property read yields an empty string when there is no user or no stored row for
            // that property name.
            val currencyCode = fsaUser?.let {
                propertyClientDao.getByPropertyName(
                    fsaUser.serverId,
                    fsaUser.clientId,
                    ClientPropertyName.CurrencyPreference.value
                )?.propertyValue
            }.orEmpty()
            val driverTimePerMile = fsaUser?.let {
                propertyClientDao.getByPropertyName(
                    fsaUser.serverId,
                    fsaUser.clientId,
                    ClientPropertyName.DriveTime.value
                )?.propertyValue
            }.orEmpty()
            // When not logged in, the stored token is only used while offline
            val quickBooksAuthToken = if (isQuickBooksLoggedIn) {
                fsaUser?.let {
                    propertyClientDao.getByPropertyName(
                        fsaUser.serverId,
                        fsaUser.clientId,
                        ClientPropertyName.QuickbooksAuthToken.value
                    )?.propertyValue
                }.orEmpty()
            } else {
                // For example, a user who is not logged in and has internet access gets an empty
                // token even when one is stored.
                if (connectivityChecker.hasInternetAccess()) "" else fsaUser?.let {
                    propertyClientDao.getByPropertyName(
                        fsaUser.serverId,
                        fsaUser.clientId,
                        ClientPropertyName.QuickbooksAuthToken.value
                    )?.propertyValue
                }.orEmpty()
            }
            val helcimApiToken  = fsaUser?.let {
                propertyClientDao.getByPropertyName(
                    fsaUser.serverId,
                    fsaUser.clientId,
                    ClientPropertyName.HelcimApiToken.value
                )?.propertyValue
            }.orEmpty()

            // Missing flows fall back to emptyFlow, so the UI model never holds a null flow. The
            // customer flow also drops null emissions.
            val scheduleListItemData = ScheduleListItemData(
                scheduleItem,
                workRequestItemFlow ?: emptyFlow(),
                servLocItemFlow ?: emptyFlow(),
                workTypeItems,
                customerItemFlow?.filterNotNull() ?: emptyFlow(),
                notesByWorkRequestId,
                invoiceItem
            )
            // isAlertError is read again here, so a message shown while the load ran keeps its
            // flag.
            _state.value = JobState(
                isLoading = false,
                scheduleItemData = scheduleListItemData,
                currencyPrefVal = currencyCode,
                driveTimeVal = driverTimePerMile,
                qbAuthToken = quickBooksAuthToken,
                helcimApiToken = helcimApiToken
            ).apply { isAlertError = _state.value.isAlertError }
        }
    }
    fun showAlertMessage(message: String, isError: Boolean = true) {
        // Cancelling the coroutine suspended in showSnackbar dismisses the snackbar it is showing,
        // so only the newest message stays visible. Snackbars have their own job slot, so a
        // message (such as a map error on opening) does not cancel the schedule data load.
        alertJob?.cancel()
        // This changes the current JobState object in place instead of publishing a new state.
        // Both state writes in getScheduleData copy this field forward.
        state.value.isAlertError = isError
        alertJob = viewModelScope.launch(Dispatchers.IO) {
            // Suspends for as long as the snackbar is shown. With no action label, Material3 uses
            // the short duration.
            snackBarHostState.showSnackbar(message = message)
        }
    }
    private fun getPropertyClientData() {
        // Launched in viewModelScope rather than under job, so a later getScheduleData call does
        // not cancel it. It does nothing when there is no user.
        viewModelScope.launch(Dispatchers.IO) {
            fsaUser?.let { fsaUser ->
                syncWorkManager.startPropertyClientSync(fsaUser.clientId)
            }
        }
    }
    private suspend fun isQBLoggedIn(): Boolean {
        return withContext(Dispatchers.IO) {
            // Success carries the parsed body. Every Error response is logged and mapped to false.
            when (val response = invoiceRepo.isQuickBooksLoggedIn()) {
                is NetworkResponse.Success -> {
                    Log.d(TAG, "Success QB logged in : ${response.body.isLoggedIn}")
                    return@withContext response.body.isLoggedIn
                }
                is NetworkResponse.Error -> {
                    Log.e(TAG, "Unable to check if QuickBooks is logged in via server")
                    return@withContext false
                }
            }
        }
    }
}
