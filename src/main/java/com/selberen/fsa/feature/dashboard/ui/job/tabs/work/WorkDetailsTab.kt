/*
 * Renders one scheduled job's details and turns taps into calls on WorkDetailsViewModel, whose
 * started, paused, completed, syncing, error and elapsed-time state the buttons, dialogs and timer
 * read back during composition. Display data comes from the flows of ScheduleListItemData, each
 * collected into state. Dialog visibility and the picked reschedule day and times live in
 * remembered state local to the composable. When the tab first composes, a one-shot effect starts
 * worked-hour syncing for the schedule and then hands the first emitted work request to
 * model.setup, while a second effect runs syncWorkRequests whenever the lifecycle is resumed.
 * Presses on the read-only reschedule fields open platform time pickers or the calendar dialog,
 * which write into those local states before RescheduleAction receives them.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.work

import android.app.TimePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.selberen.fsa.core.data.utils.hasLocationPermission
import com.selberen.fsa.core.database.entities.Customer
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.components.CustomLoadingButton
import com.selberen.fsa.core.ui.components.CustomTextField
import com.selberen.fsa.core.ui.dialogs.BasicAlertDialog
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.text.FsaIconText
import com.selberen.fsa.core.ui.utils.Orientation
import com.maxkeppeker.sheets.core.models.base.rememberUseCaseState
import com.maxkeppeler.sheets.calendar.CalendarDialog
import com.maxkeppeler.sheets.calendar.models.CalendarConfig
import com.maxkeppeler.sheets.calendar.models.CalendarSelection
import com.maxkeppeler.sheets.calendar.models.CalendarStyle
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first

/**
 * Work details tab of a job: shows the work request, customer, location and schedule, the job
 * timer, and the start, pause/resume, complete and reschedule actions with their dialogs.
 * Portrait and landscape use separate layouts.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkDetailsTab(
    model: WorkDetailsViewModel = hiltViewModel(),
    data: ScheduleListItemData,
    driveTimeVal:String,
    navController: NavController,
) {

    // Used outside composable scope: the time pickers are built on it, and the button handlers use
    // it for the location permission check and to resolve the missing-permission message.
    val context = LocalContext.current

    // Each flow is collected with a placeholder shown until it first emits. Here that is an empty
    // list, so the work type header stays empty until items arrive.
    val workTypeItems = data.workTypeItems.collectAsState(initial = listOf())

    // Until this flow emits, a default WorkRequest drives the header number, the description and
    // the status checks that choose the action buttons.
    val workRequest = data.workRequest.collectAsState(initial = WorkRequest())

    val servLocation = data.servLocation.collectAsState(initial = ServLoc())

    // The customer and service location are read below through safe calls with empty-string
    // fallbacks, so missing values show as empty rows.
    val customer = data.customer.collectAsState(initial = Customer())

    // One scroll state serves whichever layout branch is currently composed.
    val scrollState = rememberScrollState()



    // Controls whether the reschedule dialog is composed. Only the reschedule buttons set it to
    // true, and only after isRescheduleAllowed passes. Cancel and outside taps clear it, and
    // confirm hands this holder to RescheduleAction.
    val isRescheduleDialogOpen = remember { mutableStateOf(false) }


    val showCalendarDialog = remember { mutableStateOf(false) }
    // The calendar is driven through this use-case state. The date-field press effect shows it,
    // and its close request resets showCalendarDialog, which here only seeds the initial
    // visibility.
    val calendarUseCaseState = rememberUseCaseState(visible =  showCalendarDialog.value, onCloseRequest = {
        //handle dismiss;
        showCalendarDialog.value = false
    })


    val interactionSourceScheduleDay = remember { MutableInteractionSource() }
    // Reading the press state of the date field's interaction source turns the read-only field
    // into a trigger: the effect keyed on this value opens the calendar when a press begins.
    val scheduleDayPressState = interactionSourceScheduleDay.collectIsPressedAsState()
    // Starts at today and changes only through the calendar's date selection callback.
    val selectedScheduleDay = remember { mutableStateOf(LocalDate.now()) }


    val interactionSourceBegin = remember { MutableInteractionSource() }
    val beginTimePressState = interactionSourceBegin.collectIsPressedAsState()
    // Defaults to the next whole hour, computed once and kept across recompositions. For example,
    // at 14:37:12 it becomes 15:00:00. LocalTime wraps at midnight, so at 23:20 it becomes 00:00.
    val selectedBeginTime = remember {
        mutableStateOf(
            LocalTime.now().plusHours(1).withMinute(0).withSecond(0)
        )
    }



    val interactionSourceEnd = remember { MutableInteractionSource() }
    val endTimePressState = interactionSourceEnd.collectIsPressedAsState()
    // Seeded once as begin plus 30 minutes, for example 15:30 from a 15:00 begin. Because it is
    // remembered, it does not follow later begin changes on its own. It changes only through the
    // end picker's listener, through validateAndSetBeginTime (which receives this holder), or
    // through the portrait reschedule button.
    val selectedEndTime = remember { mutableStateOf(
        selectedBeginTime.value.plusMinutes(30)) }

    // Opens the complete confirmation. The Complete button sets it; cancel clears it, and so does
    // a confirm that lands while no sync is running.
    val completeJobDialogState = remember {
        mutableStateOf(false)
    }

    // Opens the pause/resume confirmation, whose wording and action are chosen from
    // model.isPaused.
    val pauseResumeJobDialogState = remember {
        mutableStateOf(false)
    }


    // Formats the picked times for the read-only fields; for example, 15:00 shows as 03:00 PM in
    // an English locale. The AM/PM marker follows the default locale.
    val timeFormatter12h = DateTimeFormatter.ofPattern("hh:mm a")
    // An inclusive range from today to the same day next year, recomputed on each composition. It
    // is passed as the calendar's boundary, so earlier days and days more than a year ahead cannot
    // be picked.
    val datesRange =
        LocalDate.now()..LocalDate.now().plusYears(1)

    // Elapsed job time as hours:minutes:seconds
    fun formattedTime(millis: Long): String {
        // Integer division drops the leftover milliseconds, so 999 ms still shows 00:00:00.
        // Example: 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, printed as
        // 01:02:05.
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // Hours do not wrap at 24 and widen past two digits when needed: 90,000,000 ms prints
        // 25:00:00, and 360,000,000 ms prints 100:00:00.
        return "%02d:%02d:%02d".format(hours, minutes, seconds)
    }

    // Not remembered, so a new dialog is built on every composition. Each time it opens, it starts
    // at the latest selected begin time, and the final false gives a 12-hour clock matching
    // timeFormatter12h. The chosen hour and minute go to the model along with the begin, end and
    // work type holders, so any change to those states happens inside validateAndSetBeginTime.
    val beginTimePicker = TimePickerDialog(
        context,
        R.style.AppThemeDialog,
        { _, hour: Int, minute: Int ->
            //set the begin time and set end time changes when begin time does
            model.validateAndSetBeginTime(selectedBeginTime, workTypeItems, selectedEndTime,  LocalTime.of(hour, minute))

        },
        selectedBeginTime.value.hour,
        selectedBeginTime.value.minute,
        false
    )


    // The listener is remembered, but it writes only through the remembered end-time holder, so
    // reusing the same instance across recompositions still updates the current state.
    val onEndTimeSetListener = remember {  TimePickerDialog.OnTimeSetListener { _, hour: Int, minute: Int ->
            //set only endTime
            selectedEndTime.value = LocalTime.of(hour, minute)
    }}

    // Like the begin picker, it is rebuilt on each composition, so it opens on the current end
    // time in 12-hour mode.
    val endTimePicker = TimePickerDialog(
        context,
        R.style.AppThemeDialog,
        onEndTimeSetListener,
        selectedEndTime.value.hour,
        selectedEndTime.value.minute,
        false
    )

    // Holds the Lifecycle itself, not the owner; repeatOnLifecycle below is called on it directly.
    val lifecycleOwner = LocalLifecycleOwner.current.lifecycle


    // Keyed on Unit, this runs once when the tab enters composition and is cancelled when it
    // leaves. With no schedule, nothing is started or set up.
    LaunchedEffect(Unit) {
        data.schedule?.let {

            // Called before waiting on the work request flow, so worked-hour syncing is requested
            // even if that flow is slow to emit.
            model.startScheduleItemWorkedHourSync(scheduleItemId = it.serverId)


            // first() suspends until the flow emits and then stops collecting, so setup receives
            // the emitted work request rather than the default placeholder used for display. If
            // the flow completed without emitting, first() would throw and setup would not run.
            val workRequest = data.workRequest.first()
            //do setup;
            model.setup(scheduleItem = it, workRequest = workRequest, navController = navController)

        }
    }


    // collectIsPressedAsState is true only while the field is pressed. Each new press relaunches
    // this effect with true and shows the picker; the release relaunches it with false, which does
    // nothing.
    LaunchedEffect(key1 = beginTimePressState.value) {
        if (beginTimePressState.value) {
            beginTimePicker.show()
        }
    }

    // The same press-to-open pattern for the end time field.
    LaunchedEffect(key1 = endTimePressState.value) {
        if (endTimePressState.value) {
            endTimePicker.show()
        }
    }

    // The same pattern for the date field, except that the calendar is shown through its use-case
    // state rather than by setting showCalendarDialog.
    LaunchedEffect(key1 = scheduleDayPressState.value) {
        if (scheduleDayPressState.value) {
            calendarUseCaseState.show()
        }
    }

    // repeatOnLifecycle runs syncWorkRequests each time the lifecycle reaches RESUMED and cancels
    // that block when it drops below RESUMED. Keying on true means this effect itself is launched
    // only once per composition.
    LaunchedEffect(key1 = true) {

        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {

            syncWorkRequests(model, data)

        }
    }


    // errorMessageDialog is read from the model during composition, so whenever the model sets it
    // to true, this dialog appears with the current errorText.
    if (model.errorMessageDialog) {
        // OK and dismiss both clear the same flag, and because the dismiss button is hidden, OK is
        // the only button shown.
        val onDialogDismiss = { model.errorMessageDialog = false }


        BasicAlertDialog(
            title = stringResource(R.string.error),
            message = model.errorText,
            confirmButtonText = R.string.ok,
            onDismissRequest = onDialogDismiss,
            onConfirmRequest = onDialogDismiss,
            showDismissButton = false
        )
    }


    // The confirm button does not close the dialog itself. It passes the open flag to
    // RescheduleAction together with the picked day and times, while cancel and outside taps
    // close it directly.
    if (isRescheduleDialogOpen.value) {

        // Captured so the dialog uses the theme background instead of the default dialog container
        // color.
        val appBackground = MaterialTheme.colorScheme.background

        // RescheduleAction receives the state holders rather than their values and returns a
        // function that the confirm handler invokes immediately, so the day and times in effect at
        // tap time are the ones it sees.
        AlertDialog(
            onDismissRequest = {
                isRescheduleDialogOpen.value = false
            },
            confirmButton = {
                TextButton(onClick = {
                    RescheduleAction(model,driveTimeVal, isRescheduleDialogOpen,selectedScheduleDay, selectedBeginTime, selectedEndTime)()
                }) {
                    Text(stringResource(R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    isRescheduleDialogOpen.value = false
                }) {
                    Text(stringResource(R.string.cancel))
                }
            },
            title = { Text(stringResource(R.string.reschedule)) },
            text = {
                Column {
                    // Read-only with a no-op onValueChange, so the day changes only through the
                    // calendar opened by pressing this field. The value shows LocalDate's ISO
                    // yyyy-MM-dd form.
                    CustomTextField(
                        value = selectedScheduleDay.value.toString(),
                        onValueChange = {},
                        readOnly = true,
                        textStyle = MaterialTheme.typography.bodyMedium,
                        label = stringResource(R.string.date),
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        singleLine = true,
                        interactionSource = interactionSourceScheduleDay
                    )
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {

                        // Takes half the row width; pressing it opens the begin time picker
                        // through interactionSourceBegin.
                        CustomTextField(
                            value = selectedBeginTime.value.format(timeFormatter12h),
                            onValueChange = {},
                            readOnly = true,
                            textStyle = MaterialTheme.typography.bodyMedium,
                            label = stringResource(R.string.time),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = true,
                            interactionSource = interactionSourceBegin,
                            modifier = Modifier.fillMaxWidth(0.5f)
                        )

                        Spacer(modifier = Modifier.width(4.dp))
                        Text(
                            text = stringResource(id = R.string.dash),
                            modifier = Modifier.padding(top = 50.dp),
                            style = MaterialTheme.typography.bodyMedium
                        )
                        Spacer(modifier = Modifier.width(4.dp))

                        // Fills the rest of the row after the begin field, the dash and the
                        // spacers; pressing it opens the end time picker through
                        // interactionSourceEnd.
                        CustomTextField(
                            value = selectedEndTime.value.format(timeFormatter12h),
                            onValueChange = {},
                            readOnly = true,
                            textStyle = MaterialTheme.typography.bodyMedium,
                            label = stringResource(R.string.no_error_message),
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                            singleLine = true,
                            interactionSource = interactionSourceEnd
                        )


                    }
                }
            },
            containerColor = appBackground
        )
    }

    // Always composed, unlike the other dialogs, which sit inside an if; whether it shows is
    // decided by calendarUseCaseState. Month switching is allowed, year switching is off, and
    // datesRange bounds the selectable days.
    CalendarDialog(
        state = calendarUseCaseState,
        selection = CalendarSelection.Date{
            // The chosen day goes into selectedScheduleDay, which the reschedule date field
            // displays.
            it:LocalDate -> selectedScheduleDay.value = it
        },
        config = CalendarConfig(
            style = CalendarStyle.MONTH,
            monthSelection = true,
            yearSelection = false,
            boundary = datesRange
        )
    )

    if (completeJobDialogState.value) {

        val cancelTapAction = {
            completeJobDialogState.value = false

        }

        // A confirm tapped while a sync is running does nothing and leaves the dialog open.
        // Otherwise the model completes the job and the local flags close the dialog.
        val okTapAction = {

            if(!model.isSyncing.value) {
                // Called while isStarted is still true; the flag is cleared only after this call
                // returns.
                model.onTapCompleteButton()
                // Clearing isStarted hides the timer and the pause and complete buttons on the
                // next composition, leaving the status checks to decide which button shows next.
                model.isStarted.value = false

                completeJobDialogState.value = false
            }
        }

        BasicAlertDialog(
            title = stringResource(R.string.complete_job),
            message = stringResource(R.string.complete_job_confirmation_message),
            onDismissRequest = cancelTapAction,
            onConfirmRequest = okTapAction
        )
    }

    if (pauseResumeJobDialogState.value) {

        val cancelTapAction = {

            pauseResumeJobDialogState.value = false
        }

        // The action follows the state at tap time: a paused job is resumed and a running one is
        // paused, so one dialog serves both. Unlike the complete dialog, this confirm does not
        // check isSyncing; the Pause/Resume button already refuses to open the dialog during a
        // sync.
        val okTapAction = {

            if (model.isPaused.value) {
                model.onResumeButton()
            } else {
                model.onPauseButton()
            }

            pauseResumeJobDialogState.value = false
        }

        // Title and message are chosen from isPaused at composition, matching the action
        // okTapAction takes for the same state.
        BasicAlertDialog(
            title = if(model.isPaused.value ) stringResource(R.string.resume) else stringResource(R.string.pause),
            message = if( model.isPaused.value ) {
                stringResource(R.string.resume_confirmation_message)
            } else {
                stringResource(R.string.pause_confirmation_message)
            },
            onDismissRequest = cancelTapAction,
            onConfirmRequest = okTapAction
        )
    }


    // FsaAppTheme.orientation picks the layout. Both branches show the same header, schedule line,
    // contact rows and description. They differ in where the timer and buttons sit, and landscape
    // also sets explicit font sizes from FsaAppTheme.dimens.
    if (FsaAppTheme.orientation == Orientation.Portrait) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The Box lets the snackbar host overlay the bottom of the content instead of taking
            // space of its own.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {

                // SpaceBetween with a weighted first child makes the details column fill the free
                // height and pins the action column at the bottom, outside the scroll.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {

                    //schedule tabbed view content
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 21.dp, top = 21.dp, end = 21.dp)
                            .background(MaterialTheme.colorScheme.background)
                            .verticalScroll(scrollState)
                    ) {


                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The width cap at 200dp makes a long work type name wrap instead of
                            // pushing the number badge out of the row.
                            Column(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .widthIn(max = 200.dp)
                            ) {
                                // Only the first work type item names the job; with no items, the
                                // header is empty.
                                Text(
                                    text = workTypeItems.value.firstOrNull()?.name ?: "",
                                    color = MaterialTheme.colorScheme.secondary,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }

                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 5.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // defaultMinSize gives short numbers a uniform badge width, while
                                // longer numbers can still widen it.
                                Box(
                                    modifier = Modifier
                                        .background(
                                            MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp)
                                        )
                                        .padding(start = 9.dp, top = 2.dp, end = 9.dp, bottom = 2.dp)
                                        .defaultMinSize(minWidth = FsaAppTheme.dimens.work_id_box_size),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = workRequest.value.num.toString(),
                                        color = Color.White,
                                        fontSize = FsaAppTheme.dimens.work_id_text_size,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }

                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Day and time come from ScheduleListItemData's own formatters, not
                            // from the picked reschedule values, so they show the stored schedule.
                            Text(
                                text = data.formatScheduleDay(),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.bodySmall
                            )

                            Spacer(modifier = Modifier.width(16.dp))

                            Text(
                                text = "|",
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.bodySmall
                            )

                            Spacer(modifier = Modifier.width(16.dp))

                            Text(
                                text = data.formatBeginEndTime(),
                                color = MaterialTheme.colorScheme.primary,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }


                        Spacer(modifier = Modifier.height(32.dp))

                        // Each contact row falls back to an empty title when its value is missing.
                        FsaIconText(
                            context = LocalContext.current,
                            title = customer.value?.fullName() ?: "",
                            icon = R.drawable.user
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        FsaIconText(
                            context = LocalContext.current,
                            title = servLocation.value?.address?.formatted() ?: "",
                            icon = R.drawable.navigation
                        )

                        Spacer(modifier = Modifier.height(12.dp))


                        // Shown with a call action; empty when the customer or phone is null.
                        FsaIconText(
                            context = LocalContext.current,
                            title = customer.value?.phone ?: "",
                            icon = R.drawable.phone,
                            hasCallAction = true
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = disabledColor
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceEvenly
                        ) {


                            Text(
                                text = stringResource(R.string.work_details),
                                color = Color.Black,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Spacer(modifier = Modifier.height(12.dp))

                            // Null and blank descriptions both show the no_description text.
                            val description = workRequest.value.description

                            Text(
                                text = if (description.isNullOrBlank())
                                    stringResource(R.string.no_description)
                                else
                                    description,
                                color = MaterialTheme.colorScheme.secondary,
                                style = MaterialTheme.typography.bodyMedium
                            )

                        }

                    }

                    // wrapContentHeight sizes this column to whatever the status checks below
                    // produce, which may be no buttons at all.
                    Column(
                        modifier = Modifier.wrapContentHeight()
                    ) {

                        // The timer shows whenever the model reports the job as started, including
                        // while it is paused.
                        if(model.isStarted.value) {
                            Spacer(modifier = Modifier.height(10.dp))

                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        MaterialTheme.colorScheme.tertiary, RoundedCornerShape(4.dp)
                                    )
                                    .padding(vertical = 15.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // elapsedMillis is read as Compose state here, so every update the
                                // model makes to it redraws the clock.
                                Text(
                                    text = formattedTime(model.elapsedMillis.longValue),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 36.sp,
                                    style = MaterialTheme.typography.headlineLarge
                                )
                            }

                            Spacer(modifier = Modifier.height(10.dp))

                        }


                        // Three exclusive cases choose the actions. A started, unfinished job gets
                        // Pause/Resume and Complete. Otherwise, a completed request or a schedule
                        // with logged time gets a Job Completed button that does nothing.
                        // Otherwise, a scheduled request gets Start and, before starting,
                        // Reschedule. Any other status shows no action button.
                        if (model.isStarted.value && !model.isCompleted.value){

                            // Never disabled during a sync; a tap then does nothing. A tap without
                            // location permission shows a message instead of the dialog.
                            CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                buttonText = if(model.isPaused.value) stringResource(R.string.resume) else stringResource(R.string.pause),
                                colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
                                buttonTextColor = MaterialTheme.colorScheme.primary,
                                onClick = {

                                    if (!context.hasLocationPermission()) {
                                        // Permission is checked first, so the missing-permission
                                        // message appears even while a sync is running.
                                        model.showAlertMessage(context.getString(R.string.missing_location_permission))
                                    } else if (!model.isSyncing.value) {
                                        pauseResumeJobDialogState.value = true
                                    }
                                })

                            // Shows loading and is disabled while syncing; the isSyncing check in
                            // onClick repeats that guard before opening the dialog.
                            CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                buttonText = stringResource(R.string.complete),
                                isLoading = model.isSyncing.value,
                                hasIcon = true,
                                icon = R.drawable.check,
                                enabled = !model.isSyncing.value,
                                onClick = {
                                    if (!context.hasLocationPermission()) {
                                        model.showAlertMessage(context.getString(R.string.missing_location_permission))
                                    } else if (!model.isSyncing.value) {
                                        completeJobDialogState.value = true
                                    }

                                })
                        }else if (workRequest.value.status.isCompleted() || data.schedule?.isTimeLogged() == true) {

                            // With an empty onClick, this acts as a status label styled as a
                            // button.
                            CustomLoadingButton(
                                modifier = Modifier.fillMaxWidth(),
                                buttonText = stringResource(R.string.job_completed),
                                colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
                                buttonTextColor = MaterialTheme.colorScheme.primary,
                                onClick = {
                                })
                        } else if (workRequest.value.status.isScheduled()) {

                            // Shows loading and is disabled while syncing, the same guard as
                            // Complete.
                            CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                buttonText = stringResource(R.string.start),
                                isLoading = model.isSyncing.value,
                                hasIcon = true,
                                icon = R.drawable.arrow_right,
                                enabled = !model.isSyncing.value,
                                onClick = {

                                    if (!context.hasLocationPermission()) {
                                        model.showAlertMessage(context.getString(R.string.missing_location_permission))
                                    } else if (!model.isSyncing.value) {
                                        // Flips isStarted before calling the model, so the next
                                        // composition already shows the timer and the pause and
                                        // complete buttons. onTapStartButton runs only on a
                                        // false-to-true flip; a flip to false calls nothing.
                                        model.isStarted.value = !model.isStarted.value
                                        if (model.isStarted.value) {
                                            model.onTapStartButton()
                                        }
                                    }

                                })


                            // Reschedule is offered only while the job has not been started.
                            if (!model.isStarted.value) {


                                CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                    buttonText = stringResource(R.string.reschedule),
                                    colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
                                    buttonTextColor = MaterialTheme.colorScheme.primary,
                                    onClick =
                                    {
                                        if (!model.isSyncing.value) {

                                            // isRescheduleAllowed gates the dialog; when it
                                            // returns false, nothing opens.
                                            if (model.isRescheduleAllowed()) {

                                                // Recomputes the end from the current begin time
                                                // plus the work types' total duration, passed to
                                                // plusMinutes. Example: a 15:00 begin with a total
                                                // of 90 gives 16:30. LocalTime wraps past midnight,
                                                // so 23:30 plus 60 gives 00:30.
                                                selectedEndTime.value = selectedBeginTime.value.plusMinutes(model.getTotalDurationFromWorkTypeItems(workTypeItems.value))

                                                isRescheduleDialogOpen.value = true
                                            }
                                        }
                                    })
                            }

                        }


                    }


                }

                // Inside this content lambda, data is the SnackbarData being shown, and it shadows
                // the ScheduleListItemData parameter. model.isAlertError is passed as isError for
                // whichever message is displayed.
                SnackbarHost(
                    hostState = model.snackBarHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                ) { data ->
                    FsaSnackBarAlert(
                        isError = model.isAlertError,
                        message = data.visuals.message,
                    )
                }
            }

        }


    } else {

        // Landscape keeps a single scrolling column: the timer and action buttons follow the
        // description inside it, so they scroll with the details instead of staying pinned.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {

                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {

                    //schedule tabbed view content
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 21.dp, top = 21.dp, end = 21.dp)
                            .background(MaterialTheme.colorScheme.background)
                            .verticalScroll(scrollState)
                    ) {


                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            Column(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .widthIn(max = 200.dp)
                            ) {
                                // Landscape sets the size explicitly from
                                // FsaAppTheme.dimens.work_type_text_size, which also sizes the
                                // badge number and the schedule line below.
                                Text(
                                    text = workTypeItems.value.firstOrNull()?.name ?: "",
                                    color = MaterialTheme.colorScheme.secondary,
                                    fontSize = FsaAppTheme.dimens.work_type_text_size,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }

                            Column(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(start = 5.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                Box(
                                    modifier = Modifier
                                        .background(
                                            MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp)
                                        )
                                        .padding(start = 9.dp, top = 2.dp, end = 9.dp, bottom = 2.dp)
                                        .defaultMinSize(minWidth = FsaAppTheme.dimens.work_id_box_size),
                                    contentAlignment = Alignment.Center
                                ) {
                                    Text(
                                        text = workRequest.value.num.toString(),
                                        color = Color.White,
                                        fontSize = FsaAppTheme.dimens.work_type_text_size,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }

                        }

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = data.formatScheduleDay(),
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = FsaAppTheme.dimens.work_type_text_size,
                                style = MaterialTheme.typography.bodySmall
                            )

                            Spacer(modifier = Modifier.width(16.dp))

                            Text(
                                text = "|",
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = FsaAppTheme.dimens.work_type_text_size,
                                style = MaterialTheme.typography.bodySmall
                            )

                            Spacer(modifier = Modifier.width(16.dp))

                            Text(
                                text = data.formatBeginEndTime(),
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = FsaAppTheme.dimens.work_type_text_size,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }


                        Spacer(modifier = Modifier.height(32.dp))

                        FsaIconText(
                            context = LocalContext.current,
                            title = customer.value?.fullName() ?: "",
                            icon = R.drawable.user
                        )

                        Spacer(modifier = Modifier.height(12.dp))

                        FsaIconText(
                            context = LocalContext.current,
                            title = servLocation.value?.address?.formatted() ?: "",
                            icon = R.drawable.navigation
                        )

                        Spacer(modifier = Modifier.height(12.dp))


                        FsaIconText(
                            context = LocalContext.current,
                            title = customer.value?.phone ?: "",
                            icon = R.drawable.phone,
                            hasCallAction = true
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        HorizontalDivider(
                            modifier = Modifier.fillMaxWidth(),
                            color = disabledColor
                        )

                        Spacer(modifier = Modifier.height(32.dp))

                        Column(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.SpaceEvenly
                        ) {


                            Text(
                                text = stringResource(R.string.work_details),
                                color = Color.Black,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Spacer(modifier = Modifier.height(12.dp))

                            val description = workRequest.value.description

                            Text(
                                text = if (description.isNullOrBlank())
                                    stringResource(R.string.no_description)
                                else
                                    description,
                                color = MaterialTheme.colorScheme.secondary,
                                style = MaterialTheme.typography.bodyMedium
                            )

                        }

                        // A fixed gap between the description and the timer or buttons, since here
                        // they share the scrolling column.
                        Spacer(modifier = Modifier.height(30.dp))

                        // No spacer precedes the timer here; the 30dp gap above serves that
                        // purpose.
                        if(model.isStarted.value) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(
                                        MaterialTheme.colorScheme.tertiary, RoundedCornerShape(4.dp)
                                    )
                                    .padding(vertical = 15.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = formattedTime(model.elapsedMillis.longValue),
                                    color = MaterialTheme.colorScheme.primary,
                                    fontSize = 36.sp,
                                    style = MaterialTheme.typography.headlineLarge
                                )
                            }

                            Spacer(modifier = Modifier.height(10.dp))

                        }


                        // The same three-way choice of actions as in portrait, placed inside the
                        // scroll.
                        if (model.isStarted.value && !model.isCompleted.value){

                            CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                buttonText = if(model.isPaused.value) stringResource(R.string.resume) else stringResource(R.string.pause),
                                colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
                                buttonTextColor = MaterialTheme.colorScheme.primary,
                                onClick = {

                                    if (!context.hasLocationPermission()) {
                                        model.showAlertMessage(context.getString(R.string.missing_location_permission))
                                    } else if (!model.isSyncing.value) {
                                        pauseResumeJobDialogState.value = true
                                    }
                                })

                            CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                buttonText = stringResource(R.string.complete),
                                isLoading = model.isSyncing.value,
                                hasIcon = true,
                                icon = R.drawable.check,
                                enabled = !model.isSyncing.value,
                                onClick = {
                                    if (!context.hasLocationPermission()) {
                                        model.showAlertMessage(context.getString(R.string.missing_location_permission))
                                    } else if (!model.isSyncing.value) {
                                        completeJobDialogState.value = true
                                    }

                                })
                        }else if (workRequest.value.status.isCompleted() || data.schedule?.isTimeLogged() == true) {

                            CustomLoadingButton(
                                modifier = Modifier.fillMaxWidth(),
                                buttonText = stringResource(R.string.job_completed),
                                colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
                                buttonTextColor = MaterialTheme.colorScheme.primary,
                                onClick = {
                                })
                        } else if (workRequest.value.status.isScheduled()) {

                            CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                buttonText = stringResource(R.string.start),
                                isLoading = model.isSyncing.value,
                                hasIcon = true,
                                icon = R.drawable.arrow_right,
                                enabled = !model.isSyncing.value,
                                onClick = {

                                    if (!context.hasLocationPermission()) {
                                        model.showAlertMessage(context.getString(R.string.missing_location_permission))
                                    } else if (!model.isSyncing.value) {
                                        model.isStarted.value = !model.isStarted.value
                                        if (model.isStarted.value) {
                                            model.onTapStartButton()
                                        }
                                    }

                                })


                            if (!model.isStarted.value) {


                                CustomLoadingButton(modifier = Modifier.fillMaxWidth(),
                                    buttonText = stringResource(R.string.reschedule),
                                    colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
                                    buttonTextColor = MaterialTheme.colorScheme.primary,
                                    onClick =
                                    {
                                        if (!model.isSyncing.value) {

                                            // Opens the dialog with the begin and end times as
                                            // currently held; this branch does not recompute the
                                            // end time before opening.
                                            if (model.isRescheduleAllowed()) {

                                                isRescheduleDialogOpen.value = true
                                            }
                                        }
                                    })
                            }

                        }

                        // Leaves space after the last button at the end of the scrolling content.
                        Spacer(modifier = Modifier.height(10.dp))

                    }


                }

                // The same overlay host as in portrait, aligned to the bottom of the Box over the
                // scrolling content.
                SnackbarHost(
                    hostState = model.snackBarHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                ) { data ->
                    FsaSnackBarAlert(
                        isError = model.isAlertError,
                        message = data.visuals.message,
                    )
                }
            }

        }
    }
}
