/*
 * Shows one day's schedule: a calendar to pick the day and a pull-to-refresh list of that day's
 * items, stacked in portrait and side by side in other orientations. On first entry the view
 * model's setup runs. Tapping a day updates two date holders, reloads that day's schedules and
 * starts a sync for it, and a pull refresh does much the same. Sync progress comes back through
 * the view model's work info LiveData, which a ScheduleSyncObserver callback watches. The rows
 * come from ScheduleListContent, and snackbars come from a host state owned by the view model.
 */
package com.selberen.fsa.feature.dashboard.ui.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Observer
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.calendar.CustomCalendar
import com.selberen.fsa.core.ui.dialogs.LocationPermissionDialog
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.utils.Orientation
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * The pull-refresh APIs come from Material rather than Material3 and are marked experimental, so
 * the opt-in is needed for rememberPullRefreshState, pullRefresh and PullRefreshIndicator.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ScheduleScreen(
    model: ScheduleViewModel = hiltViewModel(),
    navigateToJobScreen: (scheduleItemId: Long, workRequestId: Long, scheduleType: String) -> Unit,
) {
    // Reading .value during composition subscribes the screen to the view model's state. A new
    // state object recomposes the whole screen, and the lambdas and effects below see that copy
    // only after the recomposition.
    val scheduleScreenState = model.state.value
    val context = LocalContext.current
    // Starts as an empty list until the flow emits, and collection restarts if scheduleItems
    // becomes another flow instance. Until then the empty-schedule message can show whenever no
    // refresh is running.
    val schedules = scheduleScreenState.scheduleItems.collectAsState(emptyList())
    val owner = LocalLifecycleOwner.current
    // Scope bound to this composition and handed to the list rows, so any work they launch is
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Recomputed on every recomposition, but only the first value counts, because remember below
    // keeps its initial value.
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault())
    // kotlinx date that drives which day the calendar highlights.
    val selectedDay = remember { mutableStateOf(today) }
    // java.time copy of the same day, passed to the view model calls. Both holders start at today
    // in the system default zone, and every day tap must update both together. The sync observer
    // receives this holder itself, so it reads whatever day is selected when work info arrives.
    val currentSelectedDate  = remember { mutableStateOf(java.time.LocalDate.now()) }

    // A refresh reloads schedules for the date kept in screen state, and skips that step when it
    // is null. It then syncs the locally selected date, relying on the default second argument of
    // startSchedulesByDateSync, whereas day taps pass false.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = scheduleScreenState.isRefreshing,
        onRefresh = {
            scheduleScreenState.currentSelectedDate?.let {
                model.getSchedules(it)
            }
            model.startSchedulesByDateSync(currentSelectedDate.value)
        })

    // Keyed on Unit, so setup runs once each time the screen enters composition and never on
    // recomposition.
    LaunchedEffect(Unit) {
        model.setup()
    }
    // Observes the sync work again each time the refreshing flag changes, removing the previous
    // observer first so only one is attached at a time.
    DisposableEffect(owner, scheduleScreenState.isRefreshing) {
        // The callback captures the scheduleScreenState of the composition that created it.
        // Observing with the lifecycle owner pauses delivery while that owner is below started.
        // Because LiveData hands its latest value to every newly attached active observer, each
        // re-attachment can replay the last work info.
        val syncObserver = Observer(ScheduleSyncObserver(scheduleScreenState, model,context,currentSelectedDate))
        model.workInfoLiveData.observe(owner, syncObserver)
        onDispose {
            model.workInfoLiveData.removeObserver(syncObserver)
        }
    }
    // The root Box fills the screen, so the permission dialog and the snackbar host added at the
    // end are layered over whichever layout is chosen.
    Box(Modifier.fillMaxSize()) {
        // Portrait puts the calendar above the list. Any other orientation splits the screen into
        // two equal halves, calendar on the left and list on the right.
        if (FsaAppTheme.orientation == Orientation.Portrait) {
            // With the weighted list panel below taking all remaining height, SpaceBetween pins
            // the calendar to the top and the list panel to the bottom.
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colorScheme.primary)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.primary),

                    ) {
                    // The third argument, true, is passed positionally after a named one.
                    // onDayClick ignores its second parameter and copies year, month and day into
                    // a java.time date. It loads schedules for that date before starting its sync
                    // with false.
                    CustomCalendar(
                        currentDay = selectedDay.value,
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally),
                        true,
                        onDayClick = { day, _ ->
                            selectedDay.value = day
                            currentSelectedDate.value = java.time.LocalDate.of(
                                day.year,
                                day.month,
                                day.dayOfMonth
                            )
                            model.getSchedules(currentSelectedDate.value)
                            model.startSchedulesByDateSync(currentSelectedDate.value, false)
                        })
                }
                // weight(1f) lets the list panel take all the height the calendar leaves, so the
                // calendar keeps its natural size.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .background(MaterialTheme.colorScheme.primary)
                ) {
                    // Only the top corners are rounded, so the primary-coloured background behind
                    // shows above the panel's curved edge.
                    Surface(
                        modifier = Modifier,
                        color = backgroundColor,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                        )
                    ) {
                        // These insets keep the bottom of the list clear of the navigation bar and
                        // of the on-screen keyboard.
                        Column(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .imePadding(),
                        ) {
                            Column(
                                modifier = Modifier.padding(top = 20.dp, start = 20.dp, end = 20.dp)
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = stringResource(id = R.string.schedule),
                                        style = MaterialTheme.typography.titleLarge,
                                        modifier = Modifier.weight(1f)
                                    )
                                }
                                Column(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    // The three children are stacked in order: empty message, then
                                    // list, then indicator. The indicator is therefore drawn over
                                    // the list. The pull gesture is read by the Box from scrolling
                                    // inside it.
                                    Box(Modifier.pullRefresh(pullRefreshState)) {
                                        // Requires both no refresh in progress and an empty list,
                                        // so the message stays hidden while a refresh is still
                                        // filling the list.
                                        if (!scheduleScreenState.isRefreshing && schedules.value.isEmpty()) {
                                            Box(
                                                contentAlignment = Alignment.Center,
                                                modifier = Modifier.fillMaxSize()
                                            ) {
                                                Text(
                                                    text = stringResource(id = R.string.no_schedule),
                                                    modifier = Modifier.padding(6.dp),
                                                    textAlign = TextAlign.Center,
                                                    style = MaterialTheme.typography.bodyLarge,
                                                    color = disabledColor
                                                )
                                            }
                                        }
                                        // The LazyColumn is composed even when empty, and its
                                        // arrangement switches to centred in that case. The State
                                        // object itself is passed on, so row content reads the
                                        // current list whenever it is laid out.
                                        LazyColumn(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(16.dp),
                                            verticalArrangement = if (schedules.value.isEmpty()) Arrangement.Center else Arrangement.Top,
                                            // Each row opens its job once its address and customer are
                                            // known; otherwise the view model shows the missing-data
                                            // message.
                                            content = ScheduleListContent(
                                                schedules,
                                                coroutineScope,
                                                model,
                                                context,
                                                navigateToJobScreen
                                            )
                                        )
                                        // Visibility follows isRefreshing from the view model's
                                        // state, so the spinner stays until that flag clears,
                                        // however long the sync takes.
                                        PullRefreshIndicator(
                                            scheduleScreenState.isRefreshing,
                                            pullRefreshState,
                                            Modifier.align(Alignment.TopCenter)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Two children each weighted 1f share the width equally.
            Row(
                modifier = Modifier
                    .fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Calendar half, padded from the top by the theme's mediumLarge dimension.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(top = FsaAppTheme.dimens.mediumLarge)
                        .weight(1f),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primary),
                    ) {
                        // Same day handler as the portrait layout; a change to one must be copied
                        // to the other, or the two orientations will load and sync differently.
                        CustomCalendar(currentDay = selectedDay.value,
                            modifier = Modifier
                                .fillMaxWidth()
                                .align(Alignment.CenterHorizontally),
                            true,
                            onDayClick = { day, _ ->
                                selectedDay.value = day
                                currentSelectedDate.value = java.time.LocalDate.of(
                                    day.year,
                                    day.month,
                                    day.dayOfMonth
                                )
                                model.getSchedules(currentSelectedDate.value)
                                model.startSchedulesByDateSync(currentSelectedDate.value, false)
                            }
                        )
                    }

                }
                // List half; fillMaxSize together with weight(1f) gives it the full height and
                // half the width.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .background(MaterialTheme.colorScheme.primary),
                    verticalArrangement = Arrangement.Top,

                    ) {
                    // Unlike the portrait panel, this one casts a 4.dp shadow over the calendar
                    // half beside it.
                    Surface(
                        modifier = Modifier,
                        color = backgroundColor,
                        shadowElevation = 4.dp,
                        shape = RoundedCornerShape(
                            topStart = 16.dp,
                            topEnd = 16.dp,
                        )
                    ) {
                        Column(
                            modifier = Modifier
                                .navigationBarsPadding()
                                .imePadding(),
                        ) {
                            // Padding comes from the theme's grid_3_5 dimension here, instead of
                            // the fixed 20.dp used in portrait.
                            Column(
                                modifier = Modifier.padding(
                                    top = FsaAppTheme.dimens.grid_3_5,
                                    start = FsaAppTheme.dimens.grid_3_5,
                                    end = FsaAppTheme.dimens.grid_3_5
                                )
                            ) {
                                // Extra top padding aligns the title with the calendar half, which
                                // is padded by the same mediumLarge dimension.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(top = FsaAppTheme.dimens.mediumLarge),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Text(
                                        text = stringResource(id = R.string.schedule),
                                        style = MaterialTheme.typography.titleLarge,
                                        modifier = Modifier.weight(1f)
                                    )

                                }
                                Column(
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Box(Modifier.pullRefresh(pullRefreshState)) {
                                        // Same condition as in portrait; only the message's extra
                                        // 6.dp padding is absent here.
                                        if (!scheduleScreenState.isRefreshing && schedules.value.isEmpty()) {
                                            Box(
                                                contentAlignment = Alignment.Center,
                                                modifier = Modifier.fillMaxSize()
                                            ) {
                                                Text(
                                                    text = stringResource(id = R.string.no_schedule),
                                                    textAlign = TextAlign.Center,
                                                    style = MaterialTheme.typography.bodyLarge,
                                                    color = disabledColor
                                                )
                                            }
                                        }
                                        // 20.dp of list padding here against 16.dp in portrait.
                                        LazyColumn(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(20.dp),
                                            verticalArrangement = if (schedules.value.isEmpty()) Arrangement.Center else Arrangement.Top,
                                            // Each row opens its job once its address and customer are
                                            // known; otherwise the view model shows the missing-data
                                            // message.
                                            content = ScheduleListContent(
                                                schedules,
                                                coroutineScope,
                                                model,
                                                context,
                                                navigateToJobScreen
                                            )
                                        )
                                        // Drawn last inside the Box so it sits over the list,
                                        // exactly as in portrait.
                                        PullRefreshIndicator(
                                            scheduleScreenState.isRefreshing,
                                            pullRefreshState,
                                            Modifier.align(Alignment.TopCenter)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Composed after either layout, so it is drawn above the schedule content in both
        // orientations.
        LocationPermissionDialog()
        // The host state belongs to the view model, so messages it shows, such as the missing-data
        // one from the rows, appear here at the bottom over everything else.
        SnackbarHost(
            hostState = model.snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { Snackbar(it) }
        )
    }
}
