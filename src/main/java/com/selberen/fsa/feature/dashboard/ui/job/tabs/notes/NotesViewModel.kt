/*
 * Holds the notes list for one job screen in Compose state and drives note syncing through
 * WorkManager. setup must run first: it stores the schedule item and work request that every later
 * read and write uses, starts watching the download work, and begins a sync. Whenever the download
 * work finishes, notes are read again from the database, keeping only undeleted ones and putting
 * the newest first. Adding or editing a note writes it locally as Dirty, reloads the list,
 * restarts the notes sync and shows a snackbar. onDispose detaches the WorkManager observers.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.notes

import android.content.Context
import android.util.Log
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.workers.SyncWorkManager
import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.database.entities.NoteDao
import com.selberen.fsa.core.database.entities.ScheduleItem
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestDao
import com.selberen.fsa.core.database.util.NoteType
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.ScheduleType
import com.selberen.fsa.core.ui.R
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf

@HiltViewModel
class NotesViewModel @Inject constructor(
    val workRequestDao: WorkRequestDao,
    encryptedSharedPreferencesManager: IEncryptedSharedPreferencesManager,
    private val noteDao : NoteDao,
    private val syncWorkManager: SyncWorkManager,
    @ApplicationContext context: Context
) : ViewModel() {

    /**
     * One slot shared by loading and adding work. Starting either of them cancels whatever
     * was running in it before.
     */
    private var job: Job? = null
    /**
     * Holds the coroutine of the snackbar now showing, so a new message cancels it before the next
     * one is shown.
     */
    private var snackbarJob: Job? = null
    /**
     * Only setup assigns these. Calling any method that reads them before setup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scheduleItem: ScheduleItem
    private lateinit var workRequest: WorkRequest

    /**
     * Each update builds a whole new NotesState. Any field not passed falls back to its default,
     * which is why the calls copy notes and isAlertError forward by hand.
     */
    private val _state = mutableStateOf(NotesState())
    val state : State<NotesState> = _state
    val snackBarHostState = SnackbarHostState()

    /**
     * These start as local flags. setup replaces them with the screen's own dialog states, so
     * setting them false here closes the dialogs on screen.
     */
    private var addDialogState = mutableStateOf(false)
    private var viewEditDialogState = mutableStateOf(false)

    /**
     * Read once, when the view model is built. It stays null when there is no session.
     */
    private val fsaUser = encryptedSharedPreferencesManager.getUserSession()?.fsaUser

    private val workManager = WorkManager.getInstance(context)

    /**
     * Each LiveData lists all work carrying the tag, but the observers look only at the first
     * entry.
     */
    private val uploadNotesWorkInfoItems = workManager.getWorkInfosByTagLiveData("SYNC_TAG_NOTES_UPLOAD")
    private val downloadNotesWorkInfoItems = workManager.getWorkInfosByTagLiveData("SYNC_TAG_NOTES_DOWNLOAD")

    fun setup(addDialogState: MutableState<Boolean>, viewEditDialogState: MutableState<Boolean>, scheduleItem: ScheduleItem, workRequest: WorkRequest){

        this.addDialogState = addDialogState
        this.viewEditDialogState = viewEditDialogState

        this.scheduleItem = scheduleItem
        this.workRequest = workRequest
        downloadNotesWorkInfoItems.observeForever(downloadWorkInfoObserver)
        startSyncNotes()
    }

    /**
     * Takes only the first emission of the DAO flow, so the list is a snapshot until getNotes or
     * reloadNotes runs again. For example, with notes made at 10:00 and 12:00 and a third one
     * deleted, the list shows 12:00 and then 10:00.
     */
    private fun getNotes(){
        val notesFlow = noteDao.getAllByServLocId(workRequest.servLocId)

        // Loading shares this slot with addNote. Calling this cancels an insert that has not
        // finished yet.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            val notes = notesFlow.first().filter { it.dateDeleted == null }.sortedByDescending { it.dateCreated }
            _state.value = NotesState(
                notes = flowOf(notes),
                isAlertError = _state.value.isAlertError
            )
        }

    }

    /**
     * Runs a blocking DAO call. It is only called from an IO coroutine.
     */
    private fun getLatestNote(id: Long): Note? {
        return noteDao.getWithId(id)
    }

    private val uploadWorkInfoObserver = Observer<List<WorkInfo>> {
        if (it.isNotEmpty()){
            val workInfo = it[0]

            if (!workInfo.state.isFinished){
            }
        }
    }

    /**
     * Sets isLoading from the first download work. RUNNING turns it on. Any finished state
     * (succeeded, failed or cancelled) turns it off and reads the notes again. ENQUEUED and
     * BLOCKED leave the state as it is.
     */
    private val downloadWorkInfoObserver = Observer<List<WorkInfo>> {
        if (it.isNotEmpty()){
            val workInfo = it[0]
            if (workInfo.state == WorkInfo.State.RUNNING){
                _state.value = NotesState(
                    isLoading = true,
                    notes = _state.value.notes,
                    isAlertError = _state.value.isAlertError
                )
            }else if (workInfo.state.isFinished){
                _state.value = NotesState(
                    isLoading = false,
                    notes = _state.value.notes,
                    isAlertError = _state.value.isAlertError
                )
                getNotes()
            }
        }
    }

    /**
     * Shows the local notes at once. It then stops the entity and notes syncs and starts a notes
     * sync limited to this service location and work request. An IllegalStateException from any
     * step is only logged, and the list keeps whatever getNotes produced.
     */
    private fun startSyncNotes(){
        try {
            getNotes()
            syncWorkManager.stopEntitiesSync()
            syncWorkManager.stopNotesSync()
            syncWorkManager.startNotesSync(checkAll = false, servLocId = workRequest.servLocId, workRequestId = workRequest.serverId)
            uploadNotesWorkInfoItems.observeForever(uploadWorkInfoObserver)
        }catch (error: IllegalStateException){
            Log.e(TAG , "Something went wrong on syncing notes")
        }
    }

    /**
     * Empties the list first, so the screen shows nothing until the new read lands. This coroutine
     * does not use the shared job slot, so a later load or add cannot cancel it.
     */
    internal fun reloadNotes() {

        val notesFlow = noteDao.getAllByServLocId(workRequest.servLocId)

        _state.value = NotesState(
            notes = flowOf(emptyList()),
            isAlertError = _state.value.isAlertError
        )

        viewModelScope.launch(Dispatchers.IO) {
            val notes = notesFlow.first().filter { it.dateDeleted == null }.sortedByDescending { it.dateCreated }
            _state.value = NotesState(
                isLoading = false,
                notes = flowOf(notes),
                isAlertError = _state.value.isAlertError
            )
        }
    }
/**
 * observeForever has no lifecycle owner, so both observers stay attached until they are removed
 * here. onCleared calls this as well.
 */
fun onDispose() {
    snackBarHostState.currentSnackbarData?.dismiss()
    uploadNotesWorkInfoItems.removeObserver(uploadWorkInfoObserver)
    downloadNotesWorkInfoItems.removeObserver(downloadWorkInfoObserver)
}

override fun onCleared() {
    onDispose()
}

    /**
     * Checks the input before saving. Blank input such as "   " sets field_required and
     * isNoteError and leaves isLoading false. Text that is not blank sets isLoading and goes on to
     * save. This update resets isAlertError to its default.
     */
    fun onTapAddNewNoteButton(context: Context,noteValue: String) {
        _state.value = NotesState(
            isLoading = noteValue.isNotBlank(),
            notes = _state.value.notes,
            isNoteError = noteValue.isBlank(),
            noteError = if (noteValue.isBlank())
                R.string.field_required
            else
                R.string.no_error_message,
        )
        // Both conditions come from the same blank check, so any note that is not blank passes.
        if (!state.value.isNoteError && state.value.noteError != R.string.field_required) {
            // An estimate schedule makes an ESTIMATE note. Every other schedule type makes a JOB
            // note.
            val noteType = if (scheduleItem.scheduleType == ScheduleType.EstimateSchedule)
                NoteType.ESTIMATE
            else
                NoteType.JOB
            addNote(context,noteType = noteType, noteValue = noteValue)
        }
    }

    /**
     * Reads the stored copy again by id. If that copy is Dirty while a load is running, the dialog
     * closes and nothing is saved. If no note with that id is found, the checks still update the
     * state but nothing is written.
     */
    fun onTapEditNoteButton(context: Context,selectedNote : Note,newNoteValue : String){
        CoroutineScope(Dispatchers.IO).launch {
            val note = getLatestNote(selectedNote.id)
            if (note?.restState == RestState.Dirty && state.value.isLoading){
                viewEditDialogState.value = false
                return@launch
            }
            _state.value = NotesState(
                isLoading = newNoteValue.isNotBlank(),
                notes = _state.value.notes,
                isNoteError = newNoteValue.isBlank(),
                noteError = if (newNoteValue.isBlank())
                    R.string.field_required
                else
                    R.string.no_error_message,
            )
            if (!state.value.isNoteError && note != null){
                editNote(context = context, note = note, newNoteValue = newNoteValue)
            }
        }
    }

    /**
     * Needs a user session, because fsaUser is asserted non-null here and a missing session throws
     * at this point.
     */
    private fun addNote(context: Context,noteType: NoteType, noteValue: String) {
        val note = Note(
            noteType = noteType,
            noteValue = noteValue,
            servLocId = workRequest.servLocId,
            workRequestId = workRequest.serverId,
            createdBy = fsaUser!!.serverId,
            createdByName = fsaUser.fullName(),
            workRequestNumber = workRequest.num
        )

        // Shares the slot with getNotes. A later load cancels this coroutine if it has not
        // finished.
        job?.cancel()
        job = viewModelScope.launch(Dispatchers.IO) {
            addDialogState.value = false

            // Dirty is the same state that onTapEditNoteButton checks before it allows an edit.
            note.restState = RestState.Dirty
            noteDao.insert(note)

            _state.value = NotesState(
                isLoading = false,
                notes = _state.value.notes,
                isAlertError = _state.value.isAlertError
            )
            showAlertMessage(context.getString(R.string.note_added_successfully), false)
            // Reloads the list and then restarts the sync, so the new row shows on screen and is
            // picked up by the next notes sync.
            reloadNotes()
            syncWorkManager.stopEntitiesSync()
            syncWorkManager.stopNotesSync()
            syncWorkManager.startNotesSync(checkAll = false, servLocId = workRequest.servLocId, workRequestId = workRequest.serverId)
        }
    }

    /**
     * Changes the note object read in onTapEditNoteButton and writes it back as Dirty.
     */
    private fun editNote(context: Context,note: Note, newNoteValue: String){
        CoroutineScope(Dispatchers.IO).launch {
            note.restState = RestState.Dirty
            note.noteValue = newNoteValue
            noteDao.update(note)
            viewEditDialogState.value = false
            _state.value = NotesState(
                isLoading = false,
                notes = _state.value.notes,
                isAlertError = _state.value.isAlertError
            )
            reloadNotes()
            syncWorkManager.stopEntitiesSync()
            syncWorkManager.stopNotesSync()
            syncWorkManager.startNotesSync(checkAll = false, servLocId = workRequest.servLocId, workRequestId = workRequest.serverId)
            showAlertMessage(context.getString(R.string.note_edit_successfully), false)
        }
    }

    /**
     * A note can be edited only if it was created today in the device time zone, by the current
     * user, and for this work request. For example, a note made at 23:30 UTC falls on the next
     * local date on a UTC+2 device, so it can be edited on that date.
     */
    fun isNoteEditable(note: Note) : Boolean{
        return ((LocalDate.now(ZoneId.systemDefault()) == note.dateCreated.atZoneSameInstant(ZoneId.systemDefault())
            .toLocalDate()) && (note.createdBy == fsaUser?.serverId) && note.workRequestId == workRequest.serverId)
    }

    /**
     * isAlertError is set in place on the current state before the snackbar shows, so the screen
     * can style the message. showSnackbar suspends until the snackbar is dismissed, and cancelling
     * snackbarJob takes the old message down.
     */
    fun showAlertMessage(message: String, isError : Boolean = true) {
        snackbarJob?.cancel()
        _state.value.isAlertError = isError
        snackbarJob = viewModelScope.launch(Dispatchers.IO) {
            snackBarHostState.showSnackbar(message)
        }
    }

    companion object {
        /**
         * Log tag used when the notes sync fails.
         */
        val TAG = NotesViewModel::class.simpleName
    }

}
