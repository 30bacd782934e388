/*
 * Shows a Google Map in Compose that follows the device location, puts a marker on each scheduled
 * job and can draw a driving route line. GoogleMapView asks for both location permissions, and
 * startLocService then starts LocationService with ACTION_START. It also registers one
 * LocationUpdateReceiver for the LOCATION_UPDATE and ROUTE_LINE_UPDATE actions, and that receiver
 * holds the same location and polyLines states the map reads. When the schedule list or the
 * location changes, zoomRoutes fits the camera to the markers. With direction paths on,
 * addRouteDirectionPath fetches a route through Retrofit and writes the decoded points into
 * polyLines. Leaving the composition stops the service and unregisters the receiver, and the
 * bitmap functions draw the marker icons on an Android Canvas.
 */
package com.selberen.fsa.core.ui.map

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.compose.ui.platform.LocalLifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.selberen.fsa.core.data.location.LocationService
import com.selberen.fsa.core.data.map.RouteResponse
import com.selberen.fsa.core.data.networking.api.GoogleEndpoint
import com.selberen.fsa.core.data.networking.utils.MoshiAdapters
import com.selberen.fsa.core.data.networking.utils.NetworkConstants
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager
import com.selberen.fsa.core.data.utils.getKey
import com.selberen.fsa.core.data.utils.hasNotificationPermission
import com.selberen.fsa.core.data.utils.isMyServiceRunning
import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.R
import com.selberen.fsa.core.ui.models.ScheduleListItemData
import com.selberen.fsa.core.ui.rememberWindowSizeClass
import com.selberen.fsa.core.ui.utils.MapUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * location, scheduleMarkers and polyLines are remembered MutableStates shared with the receiver,
 * zoomRoutes and MapOverlays, so a write from any of them redraws the map. enableDirectionPath
 * both widens the camera bounds to the current location and turns on route requests;
 * onGoogleMapViewListener gets errors as localized strings.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun GoogleMapView(
    context: Context,
    showCurrentLocation: Boolean = true,
    schedules: Flow<List<ScheduleListItemData>>,
    enableDirectionPath: Boolean = false,
    onGoogleMapViewListener: GoogleMapViewListener? = null
) {
    val locationPermissionsState = rememberMultiplePermissionsState(
        permissions = listOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
    )

    val prefManager = EncryptedSharedPreferencesManager(context)
    // The last stored GPS location seeds the first position; when nothing is stored, both
    // coordinates come from defaultLoc instead.
    val defaultCoordinates = prefManager.getGpsLocation()
    // Counts route attempts skipped because the location still equals defaultLoc; it is not
    // wrapped in remember, so each recomposition creates a new counter starting at 0.
    val attemptCount = Ref.IntRef()
    // zoomRoutes also compares against this exact point to tell that no real fix has arrived yet.
    val defaultLoc = LatLng(37.423021, -122.083739) // Default point location.
    val location = remember {
        mutableStateOf(
            LatLng(
                defaultCoordinates?.latitude ?: defaultLoc.latitude,
                defaultCoordinates?.longitude ?: defaultLoc.longitude
            )
        )
    }

    // Rebuilt from the schedules in the effect keyed on jobSchedules; read by zoomRoutes and
    // MapOverlays.
    val scheduleMarkers: MutableState<List<MarkerData>> = remember {
        mutableStateOf(listOf())
    }

    // Writers assign a whole new list rather than adding to this one, so the state change is what
    // triggers a redraw of the route.
    val polyLines = remember {
        mutableStateOf(
            ArrayList<LatLng>()
        )
    }

    // A State whose value is refreshed to location.value on every recomposition, so holders of
    // this object see the latest location without being recreated.
    val updatedCurrentLocationState = rememberUpdatedState(location.value)

    // Remembered so actions added by startLocService persist; its action count is how
    // startLocService tells whether this composition already registered the receiver.
    val intentFilter = remember { IntentFilter() }
    // Empty until the flow emits, so the marker effect first runs with no schedules.
    val jobSchedules = schedules.collectAsState(initial = listOf())

    // Holds a State rather than a LatLng; zoomRoutes and the location effect point it at
    // updatedCurrentLocationState.
    val markerPosition: MutableState<State<LatLng>> = remember {
        mutableStateOf(updatedCurrentLocationState)
    }

    // Becomes true after zoomRoutes fits the camera, or when markers lack coordinates; once true,
    // location updates stop moving the camera.
    val isJobMarkersFocused = remember {
        mutableStateOf(false)
    }

    // Starts at zoom 17 on the stored or default location.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(updatedCurrentLocationState.value, 17f)
    }

    val TAG = "GoogleMapView"

    // Remembered so the same instance is registered and later unregistered; its arguments,
    // including enableDirectionPath and the listener, are captured at first composition only.
    val locReceiver = remember {
        LocationUpdateReceiver(
            TAG,
            location,
            enableDirectionPath,
            context,
            jobSchedules,
            onGoogleMapViewListener,
            polyLines
        )
    }

    // With the counter at 0, the first skip raises it to 1 and retries once; the retry raises it
    // to 2 and stops, so only one immediate retry happens per counter.
    val getRouteMaxRetries = 2

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(true) {
        // The block runs each time the lifecycle reaches RESUMED and is cancelled when it drops
        // below, so runStartLocationService is called again after every resume.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            runStartLocationService(context, intentFilter, TAG, locReceiver)
        }
    }

    LaunchedEffect(Unit) {
        // launchMultiplePermissionRequest does not suspend, so the check below sees the grant
        // state as it was before the user answers; the effect keyed on allPermissionsGranted
        // handles a later grant.
        locationPermissionsState.launchMultiplePermissionRequest()
        if (locationPermissionsState.allPermissionsGranted) {
            // Notification permission
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
                // On Android 13 and above a missing notification permission reports an error and
                // the service is not started here.
                if (!context.hasNotificationPermission()) {
                    onGoogleMapViewListener?.onMapError(context.resources.getString(R.string.notification_permission_not_granted))
                    return@LaunchedEffect
                }
            }

            startLocService(context, intentFilter, TAG, locReceiver)
        }
    }

    // Markers are rebuilt whenever the schedule list changes. Each index is the sorted position,
    // and only the first work request and first service location are used. A schedule whose
    // work request or service location flow is empty gets no marker.
    LaunchedEffect(key1 = jobSchedules.value) {
        try {
            val list =
                jobSchedules.value.sortedWith(ScheduleBeginTimeComparator())
            // The index comes from the sorted list before null results are dropped, so skipped
            // schedules leave gaps: with three schedules where the second has no service location,
            // the markers get indexes 0 and 2.
            scheduleMarkers.value = list.mapIndexedNotNull { index, marker ->
                val address = marker.servLocation.firstOrNull()?.address ?: return@mapIndexedNotNull null
                MarkerData(
                    marker.workRequest.firstOrNull()?.num ?: return@mapIndexedNotNull null,
                    index,
                    LatLng(address.lat, address.lng)
                )
            }

            // Receives the list just assigned and the location at this moment, so the camera fits
            // the new markers.
            zoomRoutes(
                cameraPositionState,
                enableDirectionPath,
                markerPosition,
                updatedCurrentLocationState,
                isJobMarkersFocused,
                scheduleMarkers,
                defaultLoc,
                attemptCount,
                getRouteMaxRetries,
                context,
                onGoogleMapViewListener,
                jobSchedules,
                polyLines,
                location.value,
                scheduleMarkers.value
            )
        } catch (e: Exception) {
            // Any failure while sorting or reading the flows is only logged; if it happens before
            // the assignment, scheduleMarkers keeps its previous list.
            e.printStackTrace()
            Log.e(TAG, "Unable to get service loc coordinates")
        }
    }

    // Runs on first composition and again whenever the grant state flips, starting the service
    // only when it is not already running and both permissions are granted.
    LaunchedEffect(key1 = locationPermissionsState.allPermissionsGranted) {
        // Notification permission
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)) {
            if (!context.hasNotificationPermission()) {
                onGoogleMapViewListener?.onMapError(context.resources.getString(R.string.notification_permission_not_granted))
                return@LaunchedEffect
            }
        }

        if (!context.isMyServiceRunning(LocationService::class.java) && locationPermissionsState.allPermissionsGranted)
            startLocService(context, intentFilter, TAG, locReceiver)
    }

    LaunchedEffect(key1 = location.value) {
        // Nothing happens until the service runs. Before the camera has been fitted to job
        // markers, a new location re-fits it when schedules exist, or recentres at zoom 17 when
        // there are none.
        if (context.isMyServiceRunning(LocationService::class.java)) {
            if (!isJobMarkersFocused.value && jobSchedules.value.isNotEmpty()) {
                zoomRoutes(
                    cameraPositionState,
                    enableDirectionPath,
                    markerPosition,
                    updatedCurrentLocationState,
                    isJobMarkersFocused,
                    scheduleMarkers,
                    defaultLoc,
                    attemptCount,
                    getRouteMaxRetries,
                    context,
                    onGoogleMapViewListener,
                    jobSchedules,
                    polyLines,
                    location.value,
                    scheduleMarkers.value
                )
            } else if (!isJobMarkersFocused.value) {
                cameraPositionState.position =
                    CameraPosition.fromLatLngZoom(location.value, 17f)
            }
            // Assigns the same State object again, so the marker keeps following the latest
            // location.
            markerPosition.value = updatedCurrentLocationState
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Both stopping and unregistering depend on this check, so the receiver is
            // unregistered only if the service is still running when the map leaves the
            // composition.
            if (context.isMyServiceRunning(LocationService::class.java)) {
                Log.d("GoogleMapView", "Stop location service and unregister - Course")
                // The stop request carries the ACTION_STOP action on the Intent passed to
                // stopService.
                Intent(context, LocationService::class.java).apply {
                    action = "ACTION_STOP"
                    context.stopService(this)
                }
                locReceiver.apply {
                    context.unregisterReceiver(this)
                }
            }
        }
    }

    MyApplicationTheme(
        windowSizeClass = rememberWindowSizeClass()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The map is composed only when both location permissions are granted; otherwise the
            // Column stays empty.
            if (locationPermissionsState.allPermissionsGranted) {
                GoogleMap(
                    modifier = Modifier.weight(1f),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(isMyLocationEnabled = false),
                    uiSettings = MapUiSettings(compassEnabled = false, zoomControlsEnabled = false),
                    onMapLoaded = {
                        StartLocationIfPermitted(
                            context,
                            locationPermissionsState,
                            intentFilter,
                            TAG,
                            locReceiver
                        )()
                    }
                ) {
                    MapOverlays(
                        showCurrentLocation,
                        location,
                        scheduleMarkers,
                        enableDirectionPath,
                        polyLines,
                        context
                    )
                }
            }
        }
    }
}

/*** Process map route lines ***/
private fun addRouteDirectionPath(
    listener: GoogleMapViewListener?,
    polyLines: MutableState<java.util.ArrayList<LatLng>>,
    context: Context,
    currentLatLng: LatLng,
    destLatLng: LatLng
) {
    // Builds a new Retrofit client on each call and sends origin and destination as "lat,lng"
    // text, e.g. LatLng(37.42, -122.08) becomes "37.42,-122.08", with travel mode driving. enqueue
    // returns at once and the result arrives in the callback.
    try {
        val token = context.getKey()
        val TAG = "GoogleMapView"
        val currentLoc = "${currentLatLng.latitude},${currentLatLng.longitude}"
        val destLoc = "${destLatLng.latitude},${destLatLng.longitude}"

        Retrofit.Builder()
            .baseUrl(NetworkConstants.DIRECTIONS_BASE_URL)
            .addConverterFactory(MoshiConverterFactory.create(MoshiAdapters.moshi))
            .build().create(GoogleEndpoint::class.java)
            .getDirections(token, currentLoc, destLoc, "driving")
            .enqueue(object : Callback<RouteResponse> {
                // Only the first route is used, and only when it has at least one leg; a non-2xx
                // reply gives a null body, so polyLines keeps its previous route.
                override fun onResponse(
                    call: Call<RouteResponse>,
                    response: Response<RouteResponse>
                ) {
                    if (response.body()?.routes?.isNotEmpty() == true && response.body()?.routes?.get(
                            0
                        )?.legs?.isNotEmpty() == true
                    ) {
                        val listOfLatLng = ArrayList<LatLng>()
                        // MapUtil's decodePoly turns the encoded overview points into LatLngs; a
                        // null result leaves the new list empty, which clears the drawn route.
                        val path = with(MapUtil) {
                            response.body()?.routes?.get(0)?.overview_polyline!!.points.decodePoly()
                        }
                        path?.let {
                            listOfLatLng.addAll(it)
                        }
                        polyLines.value = listOfLatLng
                    }

                }

                // A failed request is only logged and the previous route stays on the map.
                override fun onFailure(call: Call<RouteResponse>, t: Throwable) {
                    Log.e(TAG, "Unable to get route for polyline: " + t.message)
                }
            })
    } catch (e: Exception) {
        // Catches only errors raised while building or sending the request, such as from getKey;
        // errors inside the callbacks are not caught here.
        listener?.onMapError(context.resources.getString(R.string.error_generic_message))
        e.printStackTrace()
    }
}

/**
 * Fits the camera to the job markers and, with direction paths on, requests a route from
 * currentLatLng to the first schedule's first service location. Both callers pass
 * scheduleMarkers.value as scheduleMarkersList, so the two refer to the same list.
 */
@SuppressLint("PotentialBehaviorOverride")
private suspend fun zoomRoutes(
    cameraPositionState: CameraPositionState,
    enableDirectionPath: Boolean,
    markerState: MutableState<State<LatLng>>,
    updatedCurrentLocationState: State<LatLng>,
    isJobMarkersFocused: MutableState<Boolean>,
    scheduleMarkers: MutableState<List<MarkerData>>,
    defaultLoc: LatLng,
    counter: Ref.IntRef,
    counterLimit: Int,
    context: Context,
    listener: GoogleMapViewListener?,
    schedules: State<List<ScheduleListItemData>>,
    polyLines: MutableState<java.util.ArrayList<LatLng>>,
    currentLatLng: LatLng,
    scheduleMarkersList: List<MarkerData>,
    ) {
    try {
        // With no markers the camera recentres at zoom 17 and isJobMarkersFocused stays false, so
        // later location updates keep recentring.
        if (scheduleMarkersList.isEmpty()) {
            cameraPositionState.position =
                CameraPosition.fromLatLngZoom(currentLatLng, 17f)
            return
        }

        val builder = LatLngBounds.Builder()
        for (marker in scheduleMarkersList) {
            // A marker at exactly (0, 0) counts as having no coordinates and is left out of the
            // bounds. If every marker is at (0, 0) and no current location is added, build()
            // throws IllegalStateException and the catch below reports invalid coordinates.
            if (marker.coordinates != LatLng(0.0, 0.0)) {
                builder.include(marker.coordinates)
            }
        }

        if (enableDirectionPath) {
            // Adding the current location keeps the route's start in view.
            builder.include(currentLatLng)
        }

        val bounds = builder.build()
        val boundsPadding = 140
        // A single marker without direction paths gives bounds of one point, so the camera zooms
        // to 14 on that marker. With direction paths, even one marker uses the padded bounds that
        // include the current location.
        if (scheduleMarkersList.size < 2 && !enableDirectionPath) {
            val center = LatLng(bounds.center.latitude, bounds.center.longitude)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                center,
                14f
            )
            // animate suspends until the camera move ends, so the state updates below happen after
            // the animation.
            cameraPositionState.animate(cameraUpdate)
        } else {
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                bounds,
                boundsPadding
            )
            cameraPositionState.animate(cameraUpdate)
        }

        markerState.value = updatedCurrentLocationState
        isJobMarkersFocused.value = true

        if (!enableDirectionPath) return

        // Any marker still at (0, 0) means no route is requested.
        val markersWithoutCoordinates =
            scheduleMarkers.value.filter { it.coordinates.latitude == 0.0 && it.coordinates.longitude == 0.0 }

        if (markersWithoutCoordinates.isNotEmpty()) return

        if (currentLatLng.latitude == defaultLoc.latitude && currentLatLng.longitude == defaultLoc.longitude) {
            Log.e(
                "GoogleMapView",
                "Current location marker still pointing to default loc - skip until updated"
            )
            // The retry reuses the same currentLatLng, so it fails the same check again; a later
            // location update is what lets the route be requested.
            counter.element++

            if (counter.element < counterLimit) {
                zoomRoutes(
                    cameraPositionState,
                    enableDirectionPath,
                    markerState,
                    updatedCurrentLocationState,
                    isJobMarkersFocused,
                    scheduleMarkers,
                    defaultLoc,
                    counter,
                    counterLimit,
                    context,
                    listener,
                    schedules,
                    polyLines,
                    currentLatLng,
                    scheduleMarkersList
                )
            }
            return
        }

        // Add route directions
        val destLatLng = LatLng(
            schedules.value[0].servLocation.first().address.lat,
            schedules.value[0].servLocation.first().address.lng
        )
        addRouteDirectionPath(
            listener,
            polyLines,
            context,
            currentLatLng,
            destLatLng
        )
    } catch (e: Exception) {
        // Errors are only reported when some marker lacks coordinates; in that case focus is also
        // set, so the camera stops following the location.
        e.printStackTrace()
        val markersWithoutCoordinates =
            scheduleMarkers.value.filter { it.coordinates.latitude == 0.0 && it.coordinates.longitude == 0.0 }

        if (markersWithoutCoordinates.isNotEmpty()) {
            isJobMarkersFocused.value = true
            listener?.onMapError(context.resources.getString(R.string.invalid_coordinates_error_message))
        }
    }
}


/**
 * Requests a route to the first schedule's first service location without moving the camera; with
 * no schedules, the exception is only printed and polyLines is left as it was.
 */
@SuppressLint("PotentialBehaviorOverride")
suspend fun onDirectionPathChange(
    context: Context,
    schedules: State<List<ScheduleListItemData>>,
    listener: GoogleMapViewListener?,
    polyLines: MutableState<java.util.ArrayList<LatLng>>,
    currentLatLng: LatLng
) {
    try {
        val destLatLng = LatLng(
            schedules.value[0].servLocation.first().address.lat,
            schedules.value[0].servLocation.first().address.lng
        )
        addRouteDirectionPath(
            listener,
            polyLines,
            context,
            currentLatLng,
            destLatLng
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// Runs the block in GlobalScope and keeps the broadcast pending until the block completes.
fun BroadcastReceiver.goAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
) {
    // The argument-free goAsync() here resolves to BroadcastReceiver's own member, not to this
    // extension. finish() sits in finally, so the broadcast is completed even when the block
    // throws or is cancelled.
    val pendingResult = goAsync()
    @OptIn(DelicateCoroutinesApi::class)
    GlobalScope.launch(context) {
        try {
            block()
        } finally {
            pendingResult.finish()
        }
    }
}

/**
 * When the service is not running, it makes sure both actions are present, starts the service and
 * registers the receiver. When it is running, the receiver is registered only if the filter has no
 * actions yet, which is true for a filter never used by this composition. For example, returning
 * to the screen while a previous instance's service still runs registers the new receiver, but a
 * second call in the same composition does nothing.
 */
fun startLocService(
    context: Context,
    intentFilter: IntentFilter,
    TAG: String,
    locReceiver: LocationUpdateReceiver
) {
    if (!context.isMyServiceRunning(LocationService::class.java)) {
        with(intentFilter) {
            if (!hasAction("LOCATION_UPDATE")) {
                Log.d(TAG, "Add intent action - location update")
                addAction("LOCATION_UPDATE")
            }

            if (!hasAction("ROUTE_LINE_UPDATE")) {
                Log.d(TAG, "Add intent action - route line update")
                addAction("ROUTE_LINE_UPDATE")
            }
        }

        Intent(context, LocationService::class.java).apply {
            action = "ACTION_START"
            context.startService(this)
        }
        Log.d(TAG, "Register location service")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED, available from Android 13, limits delivery to broadcasts sent
            // by this app.
            context.registerReceiver(locReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(locReceiver, intentFilter)
        }
    } else {
        if (intentFilter.countActions() == 0) {
            with(intentFilter) {
                if (!hasAction("LOCATION_UPDATE")) {
                    Log.d(TAG, "Add intent action - location update")
                    addAction("LOCATION_UPDATE")
                }

                if (!hasAction("ROUTE_LINE_UPDATE")) {
                    Log.d(TAG, "Add intent action - route line update")
                    addAction("ROUTE_LINE_UPDATE")
                }
            }

            Log.d(TAG, "Register location service")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(locReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(locReceiver, intentFilter)
            }
        }
    }
}

@Composable
fun CurrentMapMarker(position: LatLng, title: String) {
    // The marker state survives recomposition, and the effect below moves it whenever a different
    // position is passed in.
    val markerState = rememberMarkerState(position = position)
    val updatedMarkerPosition by rememberUpdatedState(newValue = position)

    LaunchedEffect(key1 = updatedMarkerPosition) {
        // Update the marker state with the new position
        markerState.position = updatedMarkerPosition
    }

    // The icon bitmap is redrawn on every recomposition, with the label C.
    Marker(
        state = markerState,
        icon = BitmapDescriptorFactory.fromBitmap(
            currentLocationBitmap("C")
        ),
        title = title,
    )
}

/**
 * Draws a circle filled with the theme's primary colour, a translucent ring of the same hue and
 * white centred text; sizes are in dp and converted with the current density.
 */
@Composable
fun currentLocationBitmap(
    text: String,
    bitmapWidth: Dp = 44.dp,
    bitmapHeight: Dp = 62.dp,
    ): Bitmap {

    // toInt drops fractions, so odd pixel sizes round down.
    val widthInPixel = with(LocalDensity.current) { bitmapWidth.toPx() }.toInt()
    val heightInPixel = with(LocalDensity.current) { bitmapHeight.toPx() }.toInt()

    val bitmap = Bitmap.createBitmap(widthInPixel, heightInPixel, Bitmap.Config.ARGB_8888)
    val bounds = Rect()
    val textPaint = Paint().apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            LocalContext.current.resources.displayMetrics
        )
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    textPaint.getTextBounds(text, 0, text.length, bounds)

    val canvas = Canvas(bitmap)

    val paint = Paint().apply {
        color = MaterialTheme.colorScheme.primary.toArgb()
        style = Paint.Style.FILL
    }

    val paintBorder = Paint().apply {
        // Alpha 100 out of 255 makes the ring show the map through it.
        color = Color.argb(100,
            Color.red(MaterialTheme.colorScheme.primary.toArgb()),
            Color.green(MaterialTheme.colorScheme.primary.toArgb()),
            Color.blue(MaterialTheme.colorScheme.primary.toArgb())
        )
        style = Paint.Style.STROKE
        // The stroke is centred on the circle's edge, so half of it lies outside the radius.
        strokeWidth = with(LocalDensity.current) { 8.dp.toPx() }
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    // Subtracting the stroke width keeps the stroke inside the bitmap width. The centre moves up
    // where needed so the ring's outer edge stays within the bitmap height. At density 2: width
    // 88 px, height 124 px, stroke 16 px, centre (44, 80), radius 36.
    val circleCenterX = (widthInPixel / 2).toFloat() // Horizontal center of circle and text
    val circleCenterY = minOf((heightInPixel / 2) + 25f, heightInPixel - widthInPixel / 2f)
    val circleRadius = (widthInPixel - paintBorder.strokeWidth) / 2

    // Draw background circle
    canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paint)

    // Draw border circle
    canvas.drawCircle(circleCenterX, circleCenterY, circleRadius, paintBorder)

    // Draw text
    val labelPaint = Paint().apply {
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            18f,
            LocalContext.current.resources.displayMetrics
        )
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    val labelBounds = Rect()
    labelPaint.getTextBounds(text, 0, text.length, labelBounds)

    // drawText places the baseline at y, so adding half the text height puts the glyph roughly
    // centred on the circle; Align.CENTER centres it on x.
    canvas.drawText(
        text,
        circleCenterX,
        circleCenterY + labelBounds.height() / 2f,
        labelPaint
    )

    return bitmap
}

/**
 * Works in raw pixels on a 190 by 180 bitmap. A rounded rectangle spans x 25 to 165 and y 92 to
 * 180 with the text baseline at 156. A status circle of radius 30.4 sits at (154.6, 110),
 * overlapping the rectangle's top right corner.
 */
@Composable
fun jobMarkerTextBitmap(
    context: Context,
    text: String,
    bitmapWidth: Int = 190,
    bitmapHeight: Int = 180,
    status: Int
    ): Bitmap {
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val rectangleWidth = 140
    val rectangleHeight = 68
    // min gives 68, so circleDiameter = 68 × 0.6 + 20 = 60.8 and the circle radius is 30.4.
    val circleDiameter = min(140.dp, 68.dp).value * .6F + 20f
    val bounds = Rect()
    val textPaint = Paint().apply {
        textSize = 38f
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }
    textPaint.getTextBounds(text, 0, text.length, bounds)

    val canvas = Canvas(bitmap)

    val paintForTransparent = Paint().apply {
        color = Color.TRANSPARENT
    }
    canvas.drawRoundRect(0f, 0f,
        bitmapWidth.toFloat(), bitmapHeight.toFloat(),
        0f, 0f, paintForTransparent)

    // With the defaults: left (190 − 140) / 2 = 25, top 180 − 68 = 112, right 165; the rectangle
    // is drawn 20 px higher than top.
    val left = (bitmapWidth - rectangleWidth) / 2.0f
    val top = (bitmapHeight - rectangleHeight).toFloat()
    val right = (bitmapWidth + rectangleWidth) / 2.0f
    val bottom = bitmapHeight.toFloat()

    val paint = Paint().apply {
        color = MaterialTheme.colorScheme.primary.toArgb()
    }

    canvas.drawRoundRect(
        left,
        top - 20f,
        right,
        bottom,
        10f,
        10f,
        paint
    )

    canvas.drawText(
        text, bitmapWidth / 2.0f, bitmapHeight - 24f, textPaint
    )

    @Composable
    fun jobMarkerIdentifierColor(status: Int): Int {
        // Status 2 picks yellow, 1 red, and any other value green, for both fill and border.
        return when (status) {
            2 -> R.color.lightYellow
            1 -> R.color.lightRed
            else -> R.color.lightGreen
        }
    }

    val paintCircle = Paint().apply {
        color = ContextCompat.getColor(context, jobMarkerIdentifierColor(status))
        style = Paint.Style.FILL
    }

    @Composable
    fun jobMarkerIdentifierBordersColor(status: Int): Int {
        return when (status) {
            2 -> R.color.yellow
            1 -> R.color.red
            else -> R.color.green
        }
    }

    val paintBorder = Paint().apply {
        color = ContextCompat.getColor(context, jobMarkerIdentifierBordersColor(status))
        style = Paint.Style.STROKE
        strokeWidth = with(LocalDensity.current) { 2.dp.toPx() }
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    val radius = circleDiameter / 2f
    // (190 + 140 + 40) / 2 − 30.4 gives 154.6, so the circle's right edge touches the bitmap edge
    // at 185 + 0 ≤ 190.
    val circleX = (bitmapWidth + rectangleWidth + 40F) / 2f - radius
    val circleY = bitmapHeight / 2f + 20f
    // The border ring is drawn 0.2 dp inside the fill radius.
    val borderRadius = radius - with(LocalDensity.current) { 0.2f.dp.toPx() }

    // Draw background circle
    canvas.drawCircle(circleX, circleY, radius, paintCircle)

    // Draw border circle
    canvas.drawCircle(circleX, circleY, borderRadius, paintBorder)

    // Draw text
    val statusPaint = Paint().apply {
        textSize = 32f
        color = ContextCompat.getColor(context, jobMarkerIdentifierBordersColor(status))
        textAlign = Paint.Align.CENTER
    }
    val statusBounds = Rect()
    // The drawn label is the status number itself, e.g. status 1 shows "1" in the red border
    // colour, centred vertically by half its text height.
    statusPaint.getTextBounds(status.toString(), 0, status.toString().length, statusBounds)

    canvas.drawText(
        status.toString(),
        circleX,
        circleY + statusBounds.height() / 2f,
        statusPaint
    )

    return bitmap
}
