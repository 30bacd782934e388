/*
 * Builds the dashboard screen from the view model's state. It collects the schedule flow into a
 * list and shows a map beside a pull-to-refresh visit list, in one of two layouts chosen by the
 * theme's orientation. Setup runs once when the screen enters composition, and a pull gesture
 * calls validateAppointments. The isRefreshing flag in the state drives the refresh indicator and
 * the empty-list message, and it also re-registers the work observer. The same schedule flow feeds
 * the map and the list builder, and both layouts share the pull state, the coroutine scope, the
 * location permission dialog and the view model's snackbar host state.
 */
package com.selberen.fsa.feature.dashboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.runtime.getValue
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
import com.selberen.fsa.core.ui.disabledColor
import com.selberen.fsa.core.ui.dialogs.LocationPermissionDialog
import com.selberen.fsa.core.ui.map.GoogleMapView
import com.selberen.fsa.core.ui.map.GoogleMapViewListener
import com.selberen.fsa.core.ui.utils.Orientation
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Shows a map of the schedules next to today's visit list, with a portrait and a landscape layout.
 * A tapped item whose details are complete opens its job through navigateToJobScreen with the
 * schedule item's server id, its work request id and its schedule type name.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DashboardScreen(
    viewModel: DashboardViewModel = hiltViewModel(),
    navigateToJobScreen: (Long, Long, String) -> Unit
) {
    // Read once per composition, so every use below, including isRefreshing and allList, comes
    // from this one value of the state.
    val dashboardState = viewModel.state.value

    // Formatted on every recomposition in the default locale's medium style, so the header follows
    // the device language. It is not remembered, so a recomposition after the day changes shows
    // the new date.
    val currentDate = LocalDate.now().format(DateTimeFormatter.ofLocalizedDate(
        FormatStyle.MEDIUM))

    // Until allList emits, the collected value is the empty initial list, so the empty message can
    // appear briefly before data arrives. The State object itself, not the unwrapped list, is
    // handed to ScheduleListBuilder, which can then read the list at the time it needs it.
    val schedulesState = dashboardState.allList.collectAsState(initial = emptyList())
    // This delegated read subscribes the screen to list changes; the empty checks and the
    // arrangement choice below use it.
    val schedules by schedulesState
    val context = LocalContext.current

    // The indicator's refreshing flag comes from the view model's state, not from this callback. A
    // pull therefore shows the spinner only while the view model keeps isRefreshing true, and it
    // hides the spinner once that flag turns false.
    val pullRefreshState = rememberPullRefreshState(refreshing = dashboardState.isRefreshing,
        onRefresh = {
            viewModel.validateAppointments()
        })

    // owner is used to observe the work LiveData.
    val owner = LocalLifecycleOwner.current
    // This scope is tied to this composition, so any coroutine the list rows launch through it is
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // With the key Unit, setup runs when the screen first enters composition and not on
    // recompositions. If the screen re-enters composition, for example after the activity is
    // recreated, setup runs again on the same view model.
    LaunchedEffect(key1 = Unit) {
        viewModel.setup()
    }

    // Follows the sync-by-date work: loading, sync errors, then the customer and service-location
    // back-fill that reloads the list.
    DisposableEffect(key1 = dashboardState.isRefreshing) {
        // Runs again whenever isRefreshing changes. The observer captures the dashboardState from
        // the composition that launched it, so the isRefreshing it checks is the value at
        // launch, not the latest one.
        val workObserver = Observer(WorkInfoObserver(dashboardState, viewModel, context))
        // The observer is bound to the owner's lifecycle, so it receives updates only while the
        // owner is at least started. A newly added LiveData observer is also given the current
        // value. Each re-registration after isRefreshing changes therefore replays the latest work
        // info to the new observer.
        viewModel.workInfoLiveData.observe(
            owner,
            workObserver
        )
        // Removing the old observer before the next one is added keeps exactly one observer
        // active. Without this step, an observer holding a stale dashboardState would keep
        // reacting to work updates.
        onDispose {
            viewModel.workInfoLiveData.removeObserver(workObserver)
        }
    }

    // Only Portrait gets the stacked layout. Every other orientation value falls through to the
    // side-by-side layout below.
    when (FsaAppTheme.orientation) {
        Orientation.Portrait -> {
            Column(
                modifier = Modifier
                    .background(backgroundColor)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The map column and the list column are both children of this TopStart box, so
                // they overlap. The map row is map_section_top tall, and the list column starts at
                // map_section_bottom. Whether the rounded sheet covers the map's lower edge or
                // leaves a gap depends on these two dimensions.
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = MaterialTheme.colorScheme.primary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(FsaAppTheme.dimens.map_section_top),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The map receives the flow itself rather than the collected list, so
                            // it gets schedule updates without going through this screen's State.
                            GoogleMapView(
                                context = context,
                                schedules = dashboardState.allList,
                                onGoogleMapViewListener = object : GoogleMapViewListener {
                                    // Map errors are passed to showAlertMessage. How the message
                                    // is then shown is up to the view model.
                                    override fun onMapError(message: String) {
                                        viewModel.showAlertMessage(message)
                                    }
                                }
                            )
                        }
                    }
                    Column(
                        modifier = Modifier
                            .padding(top = FsaAppTheme.dimens.map_section_bottom)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A weight of 1 lets the sheet take all the height left in the column
                        // below the top padding. Only the top corners are rounded, so the sheet
                        // looks like a panel raised over the map.
                        Surface(
                            modifier = Modifier
                                .weight(weight = 1f)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(
                                topStart = 16.dp,
                                topEnd = 16.dp
                            ),
                            color = backgroundColor
                        ) {
                            // Navigation-bar and IME insets are applied here so the list stays
                            // clear of the system navigation bar and the on-screen keyboard.
                            Column(
                                modifier = Modifier
                                    .navigationBarsPadding()
                                    .imePadding(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Column(
                                    modifier = Modifier.padding(
                                        horizontal = FsaAppTheme.dimens.grid_3_5,
                                        vertical = FsaAppTheme.dimens.grid_3_5
                                    ),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Row(
                                        modifier = Modifier.fillMaxWidth(),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // Both header texts have a weight of 1, so each takes half
                                        // of the row. A long title wraps inside its half instead
                                        // of pushing the date off the screen.
                                        Text(
                                            modifier = Modifier.weight(1f),
                                            text = stringResource(id = R.string.todays_visits),
                                            style = MaterialTheme.typography.titleLarge
                                        )
                                        // End alignment places the date against the right edge of
                                        // its half, opposite the title.
                                        Text(
                                            modifier = Modifier.weight(1f),
                                            text = currentDate,
                                            color = MaterialTheme.colorScheme.primary,
                                            style = MaterialTheme.typography.titleMedium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The pullRefresh modifier reacts to nested scroll from the
                                    // LazyColumn inside it. A pull is therefore recognised only
                                    // when the list is already scrolled to its top, or when it has
                                    // nothing to scroll.
                                    Box(
                                        modifier = Modifier.pullRefresh(state = pullRefreshState),
                                        contentAlignment = Alignment.TopStart
                                    ) {

                                        // The empty message shows only when there is no refresh in
                                        // progress and the list is empty. During a refresh, only
                                        // the indicator appears.
                                        if (dashboardState.isRefreshing.not()
                                            && schedules.isEmpty()
                                        ) {
                                            // This box is drawn before the LazyColumn in the same
                                            // parent box, so the list is layered over the message.
                                            // An empty list draws nothing, so the message stays
                                            // visible.
                                            Box(
                                                modifier = Modifier.fillMaxSize(),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    modifier = Modifier.padding(all = 6.dp),
                                                    text = stringResource(id = R.string.no_schedule),
                                                    style = MaterialTheme.typography.bodyLarge,
                                                    textAlign = TextAlign.Center,
                                                    color = disabledColor
                                                )
                                            }
                                        }
                                        // A centered arrangement applies only when the list is
                                        // empty. A non-empty list starts at the top, as a normal
                                        // list does.
                                        LazyColumn(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(20.dp),
                                            verticalArrangement = if (schedules.isEmpty())
                                                Arrangement.Center else Arrangement.Top,
                                            // Each row opens its job once its address and customer are
                                            // known; otherwise the view model shows the missing-data
                                            // message.
                                            content = ScheduleListBuilder(
                                                schedules = schedulesState,
                                                coroutineScope = coroutineScope,
                                                viewModel = viewModel,
                                                context = context,
                                                navigateToJobScreen = navigateToJobScreen
                                            ))
                                        // The indicator is the last child, so it is drawn above
                                        // the list and the empty message, centered at the top
                                        // edge.
                                        PullRefreshIndicator(
                                            refreshing = dashboardState.isRefreshing,
                                            state = pullRefreshState,
                                            modifier = Modifier.align(Alignment.TopCenter)
                                        )
                                    }
                                }
                            }
                        }

                    }
                    // The dialog is placed in the full-screen box, so its position and state do
                    // not depend on the map or list content.
                    LocationPermissionDialog()
                    // The host is the last child of the full-screen box, so snackbars from the
                    // view model's host state are drawn over the map and the sheet, along the
                    // bottom edge.
                    SnackbarHost(
                        hostState = viewModel.snackBarHostState,
                        modifier = Modifier.align(
                            alignment = Alignment.BottomCenter
                        ),
                        snackbar = { Snackbar(it) }
                    )
                }
            }
        }

        else -> {
            // This layout is used for landscape and for any orientation value other than Portrait.
            // The map and the list sit side by side, each taking half of the width.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A weight of 1 on each pane splits the row evenly between the map and the
                    // visit list.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        contentAlignment = Alignment.Center
                    ) {
                        GoogleMapView(
                            context = context,
                            schedules = dashboardState.allList,
                            onGoogleMapViewListener = object : GoogleMapViewListener {
                                override fun onMapError(message: String) {
                                    viewModel.showAlertMessage(message)
                                }
                            }
                        )
                    }
                    // The primary color behind the surface shows around the surface's rounded top
                    // corners, which frames the list pane.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f)
                            .background(color = MaterialTheme.colorScheme.primary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The shadow elevation is set only in this layout. Here the sheet sits
                        // beside the map rather than over it.
                        Surface(
                            modifier = Modifier
                                .weight(weight = 1f)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(
                                topStart = 16.dp,
                                topEnd = 16.dp
                            ),
                            color = backgroundColor,
                            shadowElevation = 4.dp
                        ) {
                            Column(
                                modifier = Modifier
                                    .navigationBarsPadding()
                                    .imePadding(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Column(
                                    modifier = Modifier.padding(
                                        horizontal = FsaAppTheme.dimens.grid_3_5,
                                        vertical = FsaAppTheme.dimens.grid_3_5
                                    ),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The extra top padding exists only in this layout. It moves
                                    // the header down in the list pane, which has no map above it.
                                    Row(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = FsaAppTheme.dimens.mediumLarge),
                                        horizontalArrangement = Arrangement.Start,
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        Text(
                                            modifier = Modifier.weight(1f),
                                            text = stringResource(id = R.string.todays_visits),
                                            style = MaterialTheme.typography.titleLarge
                                        )
                                        Text(
                                            modifier = Modifier.weight(1f),
                                            text = currentDate,
                                            color = MaterialTheme.colorScheme.primary,
                                            style = MaterialTheme.typography.titleMedium,
                                            textAlign = TextAlign.End
                                        )
                                    }
                                }
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Box(
                                        modifier = Modifier.pullRefresh(state = pullRefreshState),
                                        contentAlignment = Alignment.TopStart
                                    ) {

                                        // This empty-state rule matches the portrait one: the
                                        // message shows only when there is no refresh in progress
                                        // and the list is empty.
                                        if (dashboardState.isRefreshing.not()
                                            && schedules.isEmpty()
                                        ) {
                                            Box(
                                                modifier = Modifier.fillMaxSize(),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Text(
                                                    modifier = Modifier.padding(all = 6.dp),
                                                    text = stringResource(id = R.string.no_schedule),
                                                    style = MaterialTheme.typography.bodyLarge,
                                                    textAlign = TextAlign.Center,
                                                    color = disabledColor
                                                )
                                            }
                                        }
                                        // This list is built from the same schedulesState,
                                        // coroutine scope and navigation callback as the portrait
                                        // list, so taps behave the same in both layouts.
                                        LazyColumn(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .padding(20.dp),
                                            verticalArrangement = if (schedules.isEmpty())
                                                Arrangement.Center else Arrangement.Top,
                                            // Each row opens its job once its address and customer are
                                            // known; otherwise the view model shows the missing-data
                                            // message.
                                            content = ScheduleListBuilder(
                                                schedules = schedulesState,
                                                coroutineScope = coroutineScope,
                                                viewModel = viewModel,
                                                context = context,
                                                navigateToJobScreen = navigateToJobScreen
                                            ))
                                        // As in the portrait layout, the indicator is drawn last
                                        // so it stays above the list.
                                        PullRefreshIndicator(
                                            refreshing = dashboardState.isRefreshing,
                                            state = pullRefreshState,
                                            modifier = Modifier.align(Alignment.TopCenter)
                                        )
                                    }
                                }
                            }
                        }

                    }
                }

                // This dialog sits outside the row, in the outer box, so it overlays both the map
                // pane and the list pane.
                LocationPermissionDialog()
                // Bottom-center alignment in the outer box centers snackbars across the whole
                // screen width, not just the list pane.
                SnackbarHost(
                    hostState = viewModel.snackBarHostState,
                    modifier = Modifier.align(
                        alignment = Alignment.BottomCenter
                    ),
                    snackbar = { Snackbar(it) }
                )
            }
        }
    }
}
