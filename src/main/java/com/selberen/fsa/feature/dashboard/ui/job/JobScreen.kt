/*
 * Shows one scheduled job as a map plus a tab panel: the map sits above the panel in portrait and
 * beside it in any other orientation. JobScreen asks JobViewModel once to load the schedule, then
 * takes the schedule item, currency preference, tokens and drive time from its state and passes
 * them to the selected tab. The selected tab is a saved index into a list of tab labels, and that
 * list drops the invoice tab for estimate schedules. Both layouts share the index, so rotating
 * keeps the same tab. Each index change calls onDispose on the other tabs' view models. Map errors
 * go to the view model's showAlertMessage, and a snackbar host drawn over the layout shows the
 * view model's snackbar state.
 */
package com.selberen.fsa.feature.dashboard.ui.job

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.alerts.FsaSnackBarAlert
import com.selberen.fsa.core.ui.backgroundColor
import com.selberen.fsa.core.ui.dialogs.LocationPermissionDialog
import com.selberen.fsa.core.ui.map.GoogleMapView
import com.selberen.fsa.core.ui.map.GoogleMapViewListener
import com.selberen.fsa.core.ui.tablayout.CustomTabRow
import com.selberen.fsa.core.ui.utils.Orientation
import com.selberen.fsa.feature.dashboard.ui.job.tabs.StreetViewTab
import com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesTab
import com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceTab
import com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesTab
import com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosTab
import com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel
import com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsTab
import com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest

/**
 * scheduleId and workRequestId are used only for the one-time load below. scheduleType only
 * decides whether the invoice tab is offered. navController is passed on to the work details and
 * estimates tabs.
 */
@Composable
fun JobScreen(
    viewModel: JobViewModel = hiltViewModel(),
    scheduleId: Long,
    workRequestId: Long,
    scheduleType: String,
    navController: NavController
) {
    // The context resolves every tab label, both when the list is built and in each label
    // comparison below. It is also handed to the map view.
    val context = LocalContext.current
    // Every value derived below (currency, tokens, drive time, schedule item, alert flag) comes
    // from this one read of the view model's state in each composition.
    val modelState = viewModel.state.value

    // rememberSaveable keeps the selected index across recomposition and configuration changes,
    // such as the rotation that switches between the two layouts below. It starts at 0, the work
    // details tab.
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    // The second value of each pair is the tab's position in the full six-tab list. It is not
    // renumbered when the invoice tab is filtered out. For an estimate schedule, for example,
    // street view moves to list index 2 but still carries 3.
    var tabs = listOf(
        Pair(context.getString(R.string.work_details), 0),
        Pair(context.getString(R.string.estimate), 1),
        Pair(context.getString(R.string.invoice), 2),
        Pair(context.getString(R.string.street_view), 3),
        Pair(context.getString(R.string.photos), 4),
        Pair(context.getString(R.string.notes), 5)
    )
    // Only this exact string removes the invoice tab; any other schedule type keeps all six. The
    // filter compares resolved labels, so it removes the entry whose text equals the invoice
    // string.
    if (scheduleType == "EstimateSchedule") {
        tabs = tabs.filter { tab -> tab.first != context.getString(R.string.invoice) }
    }
    // tabNames keeps the order of tabs, so an index reported by the tab row maps straight to
    // tabs[index].
    val tabNames = tabs.map { it.first }
    // A saved index can be too large for a shorter list. For example, index 5 (notes among six
    // tabs) with an estimate schedule's five tabs becomes 4, which is notes again in the filtered
    // list. Writing tabIndex here, during composition, schedules another recomposition with the
    // clamped value.
    if (tabIndex >= tabs.size) {
        tabIndex = tabs.size - 1
    }

    // All five tab view models are obtained on every composition, whichever tab is shown.
    // hiltViewModel returns the same instance from the current ViewModelStoreOwner each time, so
    // tab state persists while switching tabs.
    val workDetailsViewModel: WorkDetailsViewModel = hiltViewModel()
    val estimatesViewModel: EstimatesViewModel = hiltViewModel()
    val invoiceViewModel: InvoiceViewModel = hiltViewModel()
    val photosViewModel: PhotosViewModel = hiltViewModel()
    val notesViewModel: NotesViewModel = hiltViewModel()
    val currencyPrefVal = modelState.currencyPrefVal
    val qbAuthToken = modelState.qbAuthToken
    val helcimApiToken = modelState.helcimApiToken
    // A missing drive time is passed to the work details tab as the string "0".
    val driveTimeValue = modelState.driveTimeVal ?: "0"
    val itemData = modelState.scheduleItemData

    // Looks a tab up by its label and returns its position number in the full list, not its index
    // in the filtered list. Street view gives 3 either way, and the invoice label gives -1 when it
    // was filtered out.
    fun dashboardTab(tabName: String): Int =
        tabs.firstOrNull { it.first == tabName }?.second ?: -1

    // Releases the view models of every tab except the one at the given index.
    fun disposeViewModelsForTab(index: Int) {
        // The branch is chosen by label rather than by index, so it stays correct when the invoice
        // tab is missing. A label that matches no branch releases nothing.
        when (tabs[index].first) {
            context.getString(R.string.work_details) -> {
                estimatesViewModel.onDispose()
                photosViewModel.onDispose()
                notesViewModel.onDispose()
                invoiceViewModel.onDispose()
            }
            context.getString(R.string.estimate) -> {
                workDetailsViewModel.onDispose()
                photosViewModel.onDispose()
                notesViewModel.onDispose()
                invoiceViewModel.onDispose()
            }
            context.getString(R.string.invoice) -> {
                workDetailsViewModel.onDispose()
                estimatesViewModel.onDispose()
                photosViewModel.onDispose()
                notesViewModel.onDispose()
            }
            // Street view has no view model of its own, so selecting it calls onDispose on all
            // five tab view models.
            context.getString(R.string.street_view) -> {
                workDetailsViewModel.onDispose()
                estimatesViewModel.onDispose()
                photosViewModel.onDispose()
                notesViewModel.onDispose()
                invoiceViewModel.onDispose()
            }
            context.getString(R.string.photos) -> {
                workDetailsViewModel.onDispose()
                estimatesViewModel.onDispose()
                notesViewModel.onDispose()
                invoiceViewModel.onDispose()
            }
            context.getString(R.string.notes) -> {
                workDetailsViewModel.onDispose()
                estimatesViewModel.onDispose()
                photosViewModel.onDispose()
                invoiceViewModel.onDispose()
            }
        }
    }

    // The Unit key never changes, so the load runs when JobScreen enters composition and not on
    // later recompositions. Different scheduleId or workRequestId values passed to an already
    // composed screen do not trigger a reload.
    LaunchedEffect(Unit) {
        viewModel.getScheduleData(scheduleId, workRequestId)
    }

    Column(
        modifier = Modifier
            .background(backgroundColor)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The layouts, the permission dialog and the snackbar host are children of one Box. Later
        // children draw over earlier ones, so the dialog and snackbar appear on top of the map and
        // tabs.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Only Orientation.Portrait gets the stacked layout; every other value gets the
            // side-by-side layout in the else branch.
            when (FsaAppTheme.orientation) {
                Orientation.Portrait -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primary),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The map row has the fixed height map_section_top, so the map keeps its
                        // size whatever tab content is shown below.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(FsaAppTheme.dimens.map_section_top),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The map receives a flow that emits a one-element list with the
                            // schedule item once it has loaded, and an empty list while itemData
                            // is still null.
                            val googleMapView = @Composable {
                                GoogleMapView(
                                    context = context,
                                    showCurrentLocation = true,
                                    schedules = modelState.scheduleItemData?.let { flowOf(listOf(it)) }
                                        ?: flowOf(listOf()),
                                    onGoogleMapViewListener = object : GoogleMapViewListener {
                                        // Map errors are not shown here. Their message is
                                        // forwarded to the view model's showAlertMessage.
                                        override fun onMapError(message: String) {
                                            viewModel.showAlertMessage(message)
                                        }
                                    }
                                )
                            }
                            googleMapView()
                        }

                        // The panel follows the map row in the parent Column and is pushed further
                        // down by map_section_bottom.
                        Column(
                            modifier = Modifier
                                .padding(top = FsaAppTheme.dimens.map_section_bottom)
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // weight(1f) lets the rounded surface take all the height left in this
                            // column below its top padding.
                            Surface(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                                color = backgroundColor
                            ) {
                                // Navigation bar and keyboard insets are padded so tab content and
                                // input fields stay above the system bar and the soft keyboard.
                                Column(
                                    modifier = Modifier
                                        .navigationBarsPadding()
                                        .imePadding()
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // A tap writes the new index into tabIndex. The write
                                        // recomposes the screen, which restarts the effect below
                                        // and changes the branch shown.
                                        CustomTabRow(
                                            tabs = tabNames,
                                            selectedTabIndex = tabIndex,
                                            onTabClick = { index -> tabIndex = index }
                                        )
                                        // The effect is keyed on tabIndex, so it runs when the
                                        // panel first appears and again on every index change. Its
                                        // onDispose block does nothing, so leaving a tab releases
                                        // nothing by itself.
                                        DisposableEffect(tabIndex) {
                                            disposeViewModelsForTab(tabIndex)
                                            onDispose { }
                                        }
                                        // tabs[tabIndex] depends on the clamp above to keep the
                                        // index within the list. The tab content is chosen by
                                        // label, which matches the label the tab row shows at that
                                        // index.
                                        when (tabs[tabIndex].first) {
                                            context.getString(R.string.work_details) -> {
                                                // Until the schedule item has loaded, itemData is
                                                // null and the work details tab shows nothing. The
                                                // same holds for every tab below.
                                                itemData?.let {
                                                    WorkDetailsTab(
                                                        model = workDetailsViewModel,
                                                        data = it,
                                                        driveTimeVal = driveTimeValue,
                                                        navController = navController
                                                    )
                                                }
                                            }

                                            context.getString(R.string.estimate) -> {
                                                itemData?.let {
                                                    // Until the item's workRequest flow emits, a default
                                                    // WorkRequest stands in, and the estimate id check
                                                    // below uses its estimateId.
                                                    val workRequest by it.workRequest.collectAsState(initial = WorkRequest())
                                                    // The callback ignores its argument. It reports
                                                    // whether the previous back stack entry's saved
                                                    // state holds a key equal to the work request's
                                                    // estimateId as a string, and it reports false
                                                    // when there is no previous entry.
                                                    EstimatesTab(
                                                        viewModel = estimatesViewModel,
                                                        itemData = it,
                                                        currencyPrefVal = currencyPrefVal,
                                                        navController = navController,
                                                        isEstimateSelected = { _ ->
                                                            navController.previousBackStackEntry
                                                                ?.savedStateHandle
                                                                ?.contains(
                                                                    workRequest.estimateId.toString()
                                                                ) ?: false
                                                        }
                                                    )
                                                }
                                            }

                                            // This branch can only be selected when the schedule
                                            // type kept the invoice tab in the list.
                                            context.getString(R.string.invoice) -> {
                                                itemData?.let {
                                                    InvoiceTab(
                                                        viewModel = invoiceViewModel,
                                                        itemData = it,
                                                        currencyPref = currencyPrefVal,
                                                        qbAuthToken = qbAuthToken,
                                                        helcimApiToken = helcimApiToken
                                                    )
                                                }
                                            }

                                            // Street view needs both a loaded item and a non-null
                                            // servLocation flow; if either is missing, the panel
                                            // stays empty.
                                            context.getString(R.string.street_view) -> {
                                                itemData?.servLocation?.let { servLocation ->
                                                    val address by servLocation.mapLatest { it }
                                                        .collectAsState(
                                                            initial = ServLoc()
                                                        )
                                                    // Before the location flow emits, a default ServLoc
                                                    // supplies the address shown.
                                                    StreetViewTab(address.address)
                                                }
                                            }

                                            // The photos tab receives only its view model and the
                                            // schedule item.
                                            context.getString(R.string.photos) -> {
                                                itemData?.let {
                                                    PhotosTab(
                                                        model = photosViewModel,
                                                        data = it
                                                    )
                                                }
                                            }

                                            // The notes tab receives only its view model and the
                                            // schedule item.
                                            context.getString(R.string.notes) -> {
                                                itemData?.let {
                                                    NotesTab(
                                                        model = notesViewModel,
                                                        data = it
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                    // In the side-by-side layout the map box and the tab panel each have
                    // weight(1f), so each takes half of the width.
                    Row(
                        modifier = Modifier.fillMaxSize(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The map fills its half and is centred within it.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f),
                            contentAlignment = Alignment.Center
                        ) {
                            // Same map setup as in portrait: a one-element list once the item has
                            // loaded, an empty list before that, and errors forwarded to
                            // showAlertMessage.
                            val googleMapView = @Composable {
                                GoogleMapView(
                                    context = context,
                                    showCurrentLocation = true,
                                    schedules = modelState.scheduleItemData?.let { flowOf(listOf(it)) }
                                        ?: flowOf(listOf()),
                                    onGoogleMapViewListener = object : GoogleMapViewListener {
                                        override fun onMapError(message: String) {
                                            viewModel.showAlertMessage(message)
                                        }
                                    }
                                )
                            }
                            googleMapView()
                        }

                        // The panel column has the primary colour as its background. The rounded
                        // surface inside fills its height through weight(1f).
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .weight(1f)
                                .background(MaterialTheme.colorScheme.primary),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Surface(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxWidth(),
                                shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                                color = backgroundColor
                            ) {
                                // Navigation bar and keyboard insets are padded here as well, so
                                // tab content and input fields stay above the system bar and the
                                // soft keyboard.
                                Column(
                                    modifier = Modifier
                                        .navigationBarsPadding()
                                        .imePadding()
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // This tab row writes to the same tabIndex as the portrait
                                        // one, so the selected tab carries over when the layout
                                        // switches.
                                        CustomTabRow(
                                            tabs = tabNames,
                                            selectedTabIndex = tabIndex,
                                            onTabClick = { index -> tabIndex = index }
                                        )
                                        // A rotation swaps the active branch, so this effect
                                        // enters composition fresh and runs the release step again
                                        // for the current index, even though the index did not
                                        // change.
                                        DisposableEffect(tabIndex) {
                                            disposeViewModelsForTab(tabIndex)
                                            onDispose { }
                                        }
                                        when (tabs[tabIndex].first) {
                                            context.getString(R.string.work_details) -> {
                                                itemData?.let {
                                                    WorkDetailsTab(
                                                        model = workDetailsViewModel,
                                                        data = it,
                                                        driveTimeVal = driveTimeValue,
                                                        navController = navController
                                                    )
                                                }
                                            }

                                            context.getString(R.string.estimate) -> {
                                                itemData?.let {
                                                    // Until the item's workRequest flow emits, the
                                                    // default WorkRequest supplies estimateId.
                                                    val workRequest by it.workRequest.collectAsState(initial = WorkRequest())
                                                    // workRequest is a delegated State, so the callback
                                                    // reads its current value each time it runs, not the
                                                    // value it had when the lambda was created.
                                                    EstimatesTab(
                                                        viewModel = estimatesViewModel,
                                                        itemData = it,
                                                        currencyPrefVal = currencyPrefVal,
                                                        navController = navController,
                                                        isEstimateSelected = { _ ->
                                                            navController.previousBackStackEntry
                                                                ?.savedStateHandle
                                                                ?.contains(
                                                                    workRequest.estimateId.toString()
                                                                ) ?: false
                                                        }
                                                    )
                                                }
                                            }

                                            context.getString(R.string.invoice) -> {
                                                itemData?.let {
                                                    InvoiceTab(
                                                        viewModel = invoiceViewModel,
                                                        itemData = it,
                                                        currencyPref = currencyPrefVal,
                                                        qbAuthToken = qbAuthToken,
                                                        helcimApiToken = helcimApiToken
                                                    )
                                                }
                                            }

                                            context.getString(R.string.street_view) -> {
                                                // Collecting the flow directly gives the same values
                                                // as the identity mapLatest in the portrait branch;
                                                // ServLoc() supplies the address until the first
                                                // emission.
                                                itemData?.servLocation?.let { servLocation ->
                                                    val address by servLocation.collectAsState(
                                                        initial = ServLoc()
                                                    )
                                                    StreetViewTab(address.address)
                                                }
                                            }

                                            context.getString(R.string.photos) -> {
                                                itemData?.let {
                                                    PhotosTab(
                                                        model = photosViewModel,
                                                        data = it
                                                    )
                                                }
                                            }

                                            context.getString(R.string.notes) -> {
                                                itemData?.let {
                                                    NotesTab(
                                                        model = notesViewModel,
                                                        data = it
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The permission dialog is composed on every composition, independent of orientation
            // and tab. It draws over the layout because it comes after the layout in the Box.
            LocationPermissionDialog()

            // The host is anchored at the bottom centre of the Box. Each snackbar takes its text
            // from the snackbar data and its error styling from isAlertError in the current state.
            SnackbarHost(
                hostState = viewModel.snackBarHostState,
                modifier = Modifier.align(Alignment.BottomCenter),
                snackbar = {
                    val errorMessage = it.visuals.message
                    FsaSnackBarAlert(
                        isError = modelState.isAlertError,
                        message = errorMessage
                    )
                }
            )
        }
    }
}
