/*
 * Renders the notes tab for one schedule item. The tab shows a list of notes, an add button, two
 * bottom sheets (one to add a note, one to view or edit one) and a snackbar host. Notes and the
 * loading and error flags come from the NotesViewModel state. Sheet visibility lives in two
 * MutableState<Boolean> holders created here and handed to the view model in setup, so both sides
 * read and write the same flags. Typed text stays local and reaches the view model only when Add
 * or Save is tapped. Both sheets share one sheet state and one coroutine scope for animated
 * hiding.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.notes

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.selberen.fsa.core.database.entities.Note
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.Montserrat
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.components.CustomLoadingButton
import com.selberen.fsa.core.ui.components.CustomOutlinedButton
import com.selberen.fsa.core.ui.components.CustomTextField
import com.selberen.fsa.core.ui.list.NoteRowItem
import com.selberen.fsa.core.ui.loading.LoadingSpinner
import com.selberen.fsa.core.ui.models.ScheduleListItemData

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * model.state.value is read on each recomposition, so when the view model replaces its state the
 * whole tab rerenders. The work request flow in data is read only once, during setup.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotesTab(model: NotesViewModel = hiltViewModel(), data: ScheduleListItemData) {

    /* To view state variables */
    val state = model.state.value
    // The notes flow is collected with an empty list as the initial value, so the empty or loading
    // view shows until the first emission arrives. If state.notes is replaced by a new flow,
    // collectAsState restarts on that new flow.
    val workRequestNotes = state.notes.collectAsState(listOf())
    // The context is captured here because the click lambdas that pass it to the view model are
    // not composable and cannot read LocalContext themselves.
    val context = LocalContext.current

    /* To check the add new note dialog is open or not */
    val addNoteDialog = remember { mutableStateOf(false) }

    /* To check the view and edit note dialog is open or not */
    val viewEditNoteDialog = remember { mutableStateOf(false) }

    /* To control the modal bottom sheet */
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true makes the sheet open straight to full height. This one state
    // object drives both the add sheet and the view/edit sheet.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    /* To get the entered note value  */
    var enteredNoteValue by remember { mutableStateOf("") }

    /* To get the selected note item */
    var selectedNoteItem by remember { mutableStateOf(Note()) }

    /* To get the updated note value */
    var updateCurrentNoteValue by remember { mutableStateOf("") }

    /* To setup the viewModel */
    LaunchedEffect(true) {

        // The effect is keyed on a constant, so it runs once when the tab enters composition, not
        // on every recomposition. Any exception is printed and swallowed, and the view model is
        // then left without setup.
        try {
            // A null schedule ends the effect early, so setup is skipped entirely.
            val item = data.schedule ?: return@LaunchedEffect
            // first() suspends until the work request flow emits, then stops collecting. Later
            // work request changes therefore never reach the view model. If the flow completes
            // without emitting, first() throws, and the catch below handles it.
            val workRequest = data.workRequest.first()
            // Both dialog holders are passed by reference, so the view model can change the same
            // flags that decide below whether each sheet is shown.
            model.setup(
                addNoteDialog,
                viewEditNoteDialog,
                scheduleItem = item,
                workRequest = workRequest
            )
        } catch (e : Exception) {
            // The failure is only logged. The tab still renders with whatever state the view model
            // already holds.
            e.printStackTrace()
        }
    }

    /* Main container */
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        /* Main container */
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {

            // This column holds the title, the list or empty view, and the add button. The sheets
            // and snackbar are later children of the outer Box, so they draw above it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                /* Tab title */
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        stringResource(R.string.notes), style = MaterialTheme.typography.titleLarge
                    )
                }

                // This gap separates the title from the spinner, list or empty view.
                Spacer(modifier = Modifier.height(12.dp))

                /* Loading spinner */
                if (state.isLoading && workRequestNotes.value.isNotEmpty()) {
                    // This spinner appears above a non-empty list, so existing notes stay visible
                    // while loading. When the list is empty, the spinner inside the empty view is
                    // used instead, so both spinners never show at once.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center,
                    ) { LoadingSpinner() }
                }

                // weight(1f) gives the empty view or the list all the height left in the column,
                // which keeps the add button at the bottom.
                if (workRequestNotes.value.isEmpty()) {

                    /* No notes found view */
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        contentAlignment = Alignment.Center,
                    ) {

                        // With no notes, the loading flag chooses the content. Empty and loading
                        // shows a spinner. Empty and not loading shows the no-notes text.
                        if (state.isLoading) {
                            Box(
                                modifier = Modifier.fillMaxWidth(),
                                contentAlignment = Alignment.Center
                            ) {
                                LoadingSpinner()
                            }
                        } else {

                            Text(
                                stringResource(id = R.string.no_notes_found),
                                modifier = Modifier.wrapContentHeight(),
                                color = disabledColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyLarge,
                            )
                        }
                    }
                } else {

                    /* List of notes */
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(1),
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {

                        // Items are built by index so each row can tell whether it is last. For
                        // example, with 3 notes, indexes 0 and 1 get a divider and index 2 does
                        // not.
                        items(count = workRequestNotes.value.size, itemContent = { index ->

                            val isLastItem = index == workRequestNotes.value.size - 1
                            val note = workRequestNotes.value[index]

                            Column {
                                // Tapping a row stores the note and a copy of its text before
                                // opening the sheet. Edits change only that copy, and the list
                                // does not change until the view model saves.
                                NoteRowItem(
                                    data = note,
                                    onViewClick = {
                                        selectedNoteItem = note
                                        updateCurrentNoteValue = note.noteValue
                                        viewEditNoteDialog.value = true
                                    },
                                )

                                // Dividers go only between rows, never after the last one.
                                if (!isLastItem) {
                                    Spacer(modifier = Modifier.height(6.dp))
                                    HorizontalDivider(color = disabledColor)
                                }
                            }
                        })
                    }

                    // This gap keeps the list from touching the add button below it.
                    Spacer(modifier = Modifier.height(6.dp))
                }

                /* Add new note button */
                CustomOutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.add_new_note),
                    onClick = {
                        enteredNoteValue = ""
                        addNoteDialog.value = true
                    },
                    hasIcon = true,
                    icon = R.drawable.plus,
                    enabled = !state.isLoading,
                )
            }

            /* Add new note dialog */
            if (addNoteDialog.value) {
                // The add sheet is shown while addNoteDialog is true. The add button clears
                // enteredNoteValue before setting the flag, so each new note starts empty. A swipe
                // or outside tap clears the flag directly through onDismissRequest.
                ModalBottomSheet(
                    onDismissRequest = {
                        addNoteDialog.value = false
                    },
                    sheetState = sheetState,
                ) {
                    // The header row places the title at the start and Cancel at the end.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 18.dp, top = 0.dp, end = 18.dp, bottom = 18.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            stringResource(R.string.add_new_note),
                            style = MaterialTheme.typography.titleLarge
                        )
                        // Cancel first animates the sheet away and clears the flag only after
                        // hide() completes. This lets the sheet slide out before it leaves
                        // composition.
                        ClickableText(
                            text = AnnotatedString(stringResource(R.string.cancel)),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = Montserrat
                            ),
                            onClick = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    // invokeOnCompletion also runs when hide() is cancelled. The
                                    // visibility check keeps the flag set if the sheet is still
                                    // showing.
                                    if (!sheetState.isVisible) {
                                        addNoteDialog.value = false
                                    }
                                }
                            },
                        )
                    }

                    // This column scrolls, so content taller than the sheet can still be reached.
                    Column(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The field is 150dp tall and scrolls on its own. Its error flag and
                        // supporting text come from the view model state, so validation happens
                        // there, not here. supportingText resolves state.noteError as a string
                        // resource id.
                        CustomTextField(
                            modifier = Modifier
                                .fillMaxSize()
                                .height(150.dp)
                                .verticalScroll(state = rememberScrollState()),
                            value = enteredNoteValue,
                            placeHolder = stringResource(id = R.string.notes),
                            style = MaterialTheme.typography.bodyMedium,
                            isError = state.isNoteError,
                            supportingText = { Text(stringResource(state.noteError)) },
                            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                            singleLine = false,
                            onValueChange = { enteredNoteValue = it },
                            trailingIcon = {
                                if (state.isNoteError) {
                                    // The alert icon appears only while the view model reports a
                                    // note error.
                                    Icon(
                                        imageVector = ImageVector.vectorResource(R.drawable.alert_icon),
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        tint = MaterialTheme.colorScheme.error
                                    )
                                }
                            },
                        )

                        // At API level 29 and below, a 28dp gap is used before the button; newer
                        // levels use 12dp.
                        if (Build.VERSION.SDK_INT <= 29) {
                            Spacer(Modifier.height(28.dp))
                        } else {
                            Spacer(Modifier.height(12.dp))
                        }

                        // Add sends the current text and the context to the view model. Nothing
                        // here closes the sheet, so closing depends on the view model or the user
                        // changing addNoteDialog.
                        CustomLoadingButton(
                            buttonText = stringResource(R.string.add),
                            isLoading = state.isLoading,
                            onClick = {
                                model.onTapAddNewNoteButton(context = context, noteValue = enteredNoteValue)
                            },
                        )

                        // This bottom gap keeps the Add button clear of the sheet edge.
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }

            /* View and edit note dialog */
            if (viewEditNoteDialog.value) {

                // This sheet shares sheetState with the add sheet, so a swipe or the Cancel hide
                // acts on whichever sheet is composed.
                ModalBottomSheet(
                    onDismissRequest = {
                        viewEditNoteDialog.value = false
                    },
                    sheetState = sheetState,
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 18.dp, top = 0.dp, end = 18.dp, bottom = 18.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // isNoteEditable(selectedNoteItem) chooses the title. The same check also
                        // enables the field and shows the Save button, so the title, field and
                        // button always agree.
                        Text(
                            text = if (model.isNoteEditable(selectedNoteItem)) stringResource(
                                R.string.edit_note
                            ) else stringResource(
                                R.string.view_note
                            ),
                            style = MaterialTheme.typography.titleLarge
                        )
                        // Cancel hides the sheet first, then closes it and discards the edited
                        // copy of the text.
                        ClickableText(
                            text = AnnotatedString(stringResource(R.string.cancel)),
                            style = TextStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = Montserrat
                            ),
                            onClick = {
                                scope.launch { sheetState.hide() }.invokeOnCompletion {
                                    // If hide() was cancelled and the sheet is still visible, the
                                    // sheet stays open and the edited text is kept.
                                    if (!sheetState.isVisible) {
                                        viewEditNoteDialog.value = false
                                        // Clearing the copy keeps stale text out of the field. The
                                        // next row tap sets it again anyway.
                                        updateCurrentNoteValue = ""
                                    }
                                }
                            },
                        )
                    }

                    Column(
                        modifier = Modifier
                            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The field shows the copied text and is disabled for notes that
                        // isNoteEditable rejects, so those notes can only be read.
                        CustomTextField(
                            modifier = Modifier
                                .fillMaxSize()
                                .height(150.dp)
                                .verticalScroll(state = rememberScrollState()),
                            value = updateCurrentNoteValue,
                            placeHolder = stringResource(id = R.string.notes),
                            style = MaterialTheme.typography.bodyMedium,
                            isError = state.isNoteError,
                            supportingText = { Text(stringResource(state.noteError)) },
                            enabled = model.isNoteEditable(selectedNoteItem),
                            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                            singleLine = false,
                            onValueChange = { updateCurrentNoteValue = it },
                            trailingIcon = {
                                if (state.isNoteError) {
                                    Icon(
                                        imageVector = ImageVector.vectorResource(R.drawable.alert_icon),
                                        contentDescription = null,
                                        modifier = Modifier.size(18.dp),
                                        tint = MaterialTheme.colorScheme.error
                                    )
                                }
                            },
                        )

                        // The spacing rule matches the add sheet: 28dp at API level 29 and below,
                        // 12dp above.
                        if (Build.VERSION.SDK_INT <= 29) {
                            Spacer(Modifier.height(28.dp))
                        } else {
                            Spacer(Modifier.height(12.dp))
                        }

                        // The Save button and its bottom gap exist only for editable notes.
                        // View-only sheets end after the field.
                        if (model.isNoteEditable(selectedNoteItem)) {
                            // Save passes both the selected note and the new text, so the view
                            // model can find the record and validate the change. Nothing here
                            // closes the sheet.
                            CustomLoadingButton(
                                buttonText = stringResource(R.string.save),
                                isLoading = state.isLoading,
                                onClick = {
                                    model.onTapEditNoteButton(
                                        context = context,
                                        selectedNote = selectedNoteItem,
                                        newNoteValue = updateCurrentNoteValue
                                    )
                                },
                            )

                            // This gap mirrors the add sheet's spacing below its button.
                            Spacer(modifier = Modifier.height(24.dp))
                        }
                    }
                }
            }

            /* FSA Snackbar alert */
            SnackbarHost(
                hostState = model.snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                // The view model owns the snackbar host state and posts the messages.
                // state.isAlertError is read when the snackbar composes, so one flag styles
                // whichever message is showing.
                FsaSnackBarAlert(
                    isError = state.isAlertError,
                    message = it.visuals.message,
                )
            }
        }
    }
}
