// Stand-in for the device's maps module, a part of the Google Play services APK that the host
// (Robolectric) lacks. The maps SDK, used as served, loads its creator from that module; this gives
// the SDK one. Its maps draw no tiles: they keep what the app puts on them (markers, polylines, the
// camera) so that tests can see it, move the camera as asked and report the map loaded. Its Street
// View panoramas likewise keep the position and camera they are given.
package com.selberen.fsa.host

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.StreetViewPanoramaOptions
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IMapViewDelegate
import com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate
import com.google.android.gms.maps.internal.IStreetViewPanoramaViewDelegate
import com.google.android.gms.maps.internal.zzcc
import com.google.android.gms.maps.internal.zzf
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.StreetViewPanoramaCamera
import com.google.android.gms.maps.model.StreetViewPanoramaLocation
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.sin

object DeviceMaps {
    /** A marker as the map shows it. */
    class MapMarker(var position: LatLng, var title: String?, var icon: Any?) {
        internal var tag: IObjectWrapper? = null
    }

    /** A map the app has opened; markers and polylines removed by the app are dropped. */
    class Map(context: Context, options: GoogleMapOptions?) {
        val view = FrameLayout(context)
        var camera: CameraPosition = options?.camera ?: CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)
        val markers = CopyOnWriteArrayList<MapMarker>()
        val polylines = CopyOnWriteArrayList<MutableList<LatLng>>()
        var onCameraIdle: com.google.android.gms.maps.internal.zzp? = null
    }

    val maps = CopyOnWriteArrayList<Map>()

    /** Markers on the open maps. */
    fun markers(): List<MapMarker> = maps.flatMap { it.markers }

    /** Polylines' points on the open maps. */
    fun polylines(): List<List<LatLng>> = maps.flatMap { it.polylines }

    /** Gives the SDK the creator the maps module would give it (the SDK keeps it in zzcc's static). */
    fun install() {
        maps.clear()
        zzcc::class.java.declaredFields.first { it.type == zzf::class.java }
            .apply { isAccessible = true }.set(null, creator)
    }

    private val main get() = Handler(Looper.getMainLooper())

    private val creator: zzf = proxy(zzf::class.java) { method, args ->
        when (method.name) {
            "zze" -> cameraUpdates
            "zzj" -> bitmapDescriptors
            "zzg" -> mapView(Map(ObjectWrapper.unwrap(args[0] as IObjectWrapper), args[1] as GoogleMapOptions?))
            "zzi" -> streetView(ObjectWrapper.unwrap(args[0] as IObjectWrapper), args[1] as StreetViewPanoramaOptions?)
            else -> default(method)
        }
    }

    /** A camera update is the move it makes, applied to the camera and the map view's size. */
    private fun interface Move {
        fun apply(camera: CameraPosition, width: Int, height: Int): CameraPosition
    }

    private val cameraUpdates: ICameraUpdateFactoryDelegate = proxy(ICameraUpdateFactoryDelegate::class.java) { method, args ->
        fun at(target: LatLng, zoom: Float) = Move { c, _, _ -> CameraPosition(target, zoom, c.tilt, c.bearing) }
        // Zoom changes are not clamped, so zoomIn at zoom 21 gives 22, while the SDK's map keeps
        // the zoom between its minimum and maximum levels.
        fun zoom(by: (Float) -> Float) = Move { c, _, _ -> CameraPosition(c.target, by(c.zoom), c.tilt, c.bearing) }
        ObjectWrapper.wrap(
            when (method.name) {
                "newCameraPosition" -> (args[0] as CameraPosition).let { p -> Move { _, _, _ -> p } }
                "newLatLng" -> Move { c, _, _ -> CameraPosition(args[0] as LatLng, c.zoom, c.tilt, c.bearing) }
                "newLatLngZoom" -> at(args[0] as LatLng, args[1] as Float)
                "newLatLngBounds" -> (args[0] as LatLngBounds).let { b ->
                    Move { c, w, h -> CameraPosition(b.center, fit(b, w, h, args[1] as Int, c.zoom), c.tilt, c.bearing) }
                }
                "newLatLngBoundsWithSize" -> (args[0] as LatLngBounds).let { b ->
                    Move { c, _, _ -> CameraPosition(b.center, fit(b, args[1] as Int, args[2] as Int, args[3] as Int, c.zoom), c.tilt, c.bearing) }
                }
                "zoomIn" -> zoom { it + 1 }
                "zoomOut" -> zoom { it - 1 }
                "zoomTo" -> zoom { args[0] as Float }
                "zoomBy", "zoomByWithFocus" -> zoom { it + args[0] as Float }
                else -> Move { c, _, _ -> c } // scrollBy: the stand-in has no projection to scroll by
            }
        )
    }

    /** The zoom at which the bounds fill the view less its padding (256 px tiles, Web Mercator). */
    private fun fit(bounds: LatLngBounds, width: Int, height: Int, padding: Int, zoom: Float): Float {
        // A view not yet laid out (size 0), or padding that fills it, keeps the current zoom here,
        // whereas the SDK's map throws IllegalStateException for newLatLngBounds on a map of size
        // 0.
        if (width - 2 * padding <= 0 || height - 2 * padding <= 0) return zoom
        fun y(lat: Double) = sin(lat * PI / 180).let { ln((1 + it) / (1 - it)) / 2 }
        val lngSpan = ((bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360).takeIf { it > 0 } ?: 1e-9
        val latSpan = ((y(bounds.northeast.latitude) - y(bounds.southwest.latitude)) / (2 * PI)).takeIf { it > 0 } ?: 1e-9
        return min(log2((width - 2 * padding) / 256.0 / (lngSpan / 360)), log2((height - 2 * padding) / 256.0 / latSpan))
            .toFloat().coerceIn(2f, 21f)
    }

    private val bitmapDescriptors: com.google.android.gms.internal.maps.zzi =
        proxy(com.google.android.gms.internal.maps.zzi::class.java) { _, args -> ObjectWrapper.wrap(args.firstOrNull() ?: "default") }

    private fun mapView(map: Map): IMapViewDelegate {
        val delegate = googleMap(map)
        return proxy(IMapViewDelegate::class.java) { method, args ->
            when (method.name) {
                "onCreate" -> maps.add(map).let { null }
                "onDestroy" -> maps.remove(map).let { null }
                "getView" -> ObjectWrapper.wrap(map.view)
                "getMap" -> delegate
                "getMapAsync" -> main.post { (args[0] as com.google.android.gms.maps.internal.zzat).zzb(delegate) }.let { null }
                else -> default(method)
            }
        }
    }

    /** A Street View panorama: it shows the position it is given, at the camera it is turned to. */
    private fun streetView(context: Context, options: StreetViewPanoramaOptions?): IStreetViewPanoramaViewDelegate {
        val view = FrameLayout(context)
        var position: LatLng? = options?.position
        var camera = options?.streetViewPanoramaCamera ?: StreetViewPanoramaCamera(0f, 0f, 0f)
        // A position is taken at once, with no links to neighbouring panoramas, and animateTo sets
        // the camera at once whatever its duration; radius and source are ignored, whereas the SDK
        // loads a panorama and gives no location where none is found.
        val panorama = proxy(IStreetViewPanoramaDelegate::class.java) { method, args ->
            when (method.name) {
                "setPosition", "setPositionWithRadius", "setPositionWithSource", "setPositionWithRadiusAndSource" ->
                    { position = args[0] as LatLng; null }
                "getStreetViewPanoramaLocation" -> position?.let { StreetViewPanoramaLocation(arrayOf(), it, "pano-$it") }
                "getPanoramaCamera" -> camera
                "animateTo" -> { camera = args[0] as StreetViewPanoramaCamera; null }
                else -> default(method)
            }
        }
        return proxy(IStreetViewPanoramaViewDelegate::class.java) { method, args ->
            when (method.name) {
                "getView" -> ObjectWrapper.wrap(view)
                "getStreetViewPanorama" -> panorama
                "getStreetViewPanoramaAsync" ->
                    main.post { (args[0] as com.google.android.gms.maps.internal.zzbt).zzb(panorama) }.let { null }
                else -> default(method)
            }
        }
    }

    private fun googleMap(map: Map): IGoogleMapDelegate = proxy(IGoogleMapDelegate::class.java) { method, args ->
        fun move() {
            map.camera = ObjectWrapper.unwrap<Move>(args[0] as IObjectWrapper).apply(map.camera, map.view.width, map.view.height)
            map.onCameraIdle?.let { main.post { it.zzb() } }
        }
        // The map-loaded callback below is posted at once, as no tiles are ever loaded, whereas
        // the SDK's map calls it only after it has rendered.
        when (method.name) {
            "getCameraPosition" -> map.camera
            "moveCamera", "animateCamera" -> move().let { null }
            "animateCameraWithCallback", "animateCameraWithDurationAndCallback" -> {
                // The camera jumps at once instead of animating, and the callback's finish call
                // follows on the main looper; no cancel is ever reported, whereas the SDK's map
                // reports one when another move interrupts.
                move()
                val callback = args.last() as com.google.android.gms.maps.internal.zzd?
                callback?.let { main.post { it.zzc() } } // onFinish
                null
            }
            "setOnCameraIdleListener" -> { map.onCameraIdle = args[0] as com.google.android.gms.maps.internal.zzp?; null }
            "setOnMapLoadedCallback" -> (args[0] as com.google.android.gms.maps.internal.zzap?)?.let { main.post { it.zzb() } }.let { null }
            "addMarker" -> (args[0] as MarkerOptions).let { marker(map, MapMarker(it.position, it.title, it.icon?.zza()?.let { w -> ObjectWrapper.unwrap<Any>(w) })) }
            "addPolyline" -> polyline(map, (args[0] as PolylineOptions).points.toMutableList())
            "clear" -> { map.markers.clear(); map.polylines.clear(); null }
            "getMaxZoomLevel" -> 21f
            "getMinZoomLevel" -> 2f
            else -> default(method)
        }
    }

    private fun marker(map: Map, marker: MapMarker): com.google.android.gms.internal.maps.zzah {
        map.markers.add(marker)
        lateinit var self: com.google.android.gms.internal.maps.zzah
        self = proxy(com.google.android.gms.internal.maps.zzah::class.java) { method, args ->
            // Names as the SDK's Marker calls them.
            when (method.name) {
                "zzj" -> marker.position
                "zzw" -> { marker.position = args[0] as LatLng; null }
                "zzm" -> marker.title
                "zzA" -> { marker.title = args[0] as String?; null }
                "zzt" -> { marker.icon = ObjectWrapper.unwrap(args[0] as IObjectWrapper); null }
                "zzi" -> marker.tag
                "zzz" -> { marker.tag = args[0] as IObjectWrapper?; null }
                "zzo" -> { map.markers.remove(marker); null }
                "zzk" -> "m${System.identityHashCode(marker)}"
                "zzg" -> System.identityHashCode(marker)
                "zzE" -> args[0] === self
                "zzI" -> true
                else -> default(method)
            }
        }
        return self
    }

    private fun polyline(map: Map, points: MutableList<LatLng>): com.google.android.gms.internal.maps.zzap {
        map.polylines.add(points)
        lateinit var self: com.google.android.gms.internal.maps.zzap
        self = proxy(com.google.android.gms.internal.maps.zzap::class.java) { method, args ->
            // Names as the SDK's Polyline calls them.
            when (method.name) {
                "zzn" -> points.toList()
                "zzw" -> { points.clear(); points.addAll(args[0] as List<LatLng>); null }
                "zzp" -> { map.polylines.removeIf { it === points }; null }
                "zzl" -> "pl${System.identityHashCode(points)}"
                "zzh" -> System.identityHashCode(points)
                "zzD" -> args[0] === self
                "zzG" -> true
                else -> default(method)
            }
        }
        return self
    }

    /** What a delegate answers where the stand-in keeps nothing: nothing, or a delegate that keeps nothing. */
    private fun default(method: Method): Any? = when (val type = method.returnType) {
        // Any call not handled gives false, 0 or null, or, for a binder interface, a proxy that
        // answers the same way, so settings such as the map type are accepted and forgotten,
        // whereas the SDK's map keeps them.
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Float.TYPE -> 0f
        java.lang.Long.TYPE -> 0L
        java.lang.Double.TYPE -> 0.0
        else -> if (type.isInterface && android.os.IInterface::class.java.isAssignableFrom(type) &&
            type != IObjectWrapper::class.java) proxy(type) { m, _ -> default(m) } else null
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (Method, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "equals" -> if (method.parameterCount == 1 && method.declaringClass == Any::class.java) self === args!![0]
                    else answer(method, args ?: emptyArray())
                "hashCode" -> if (method.declaringClass == Any::class.java) System.identityHashCode(self) else answer(method, args ?: emptyArray())
                "toString" -> "${type.simpleName} stand-in"
                "asBinder" -> null
                else -> answer(method, args ?: emptyArray())
            }
        } as T
}
