// Stand-in for com.mapbox.maps:android (Maps SDK v11, annotation plugin). That SDK is not served by
// the package registry reachable here, so this file provides only what core/ui/mapbox/* uses. Nothing
// is drawn: the classes only hold what was set.
package com.mapbox.maps.plugin.annotation.generated

import android.graphics.Bitmap
import com.mapbox.geojson.Point

/** Where a marker goes and which icon it shows. */
class PointAnnotationOptions {
    var point: Point? = null
        private set
    var iconImage: Bitmap? = null
        private set

    fun withPoint(point: Point): PointAnnotationOptions {
        this.point = point
        return this
    }

    fun withIconImage(bitmap: Bitmap): PointAnnotationOptions {
        iconImage = bitmap
        return this
    }
}

/** Keeps the markers created on a map. */
class PointAnnotationManager {
    private val created = mutableListOf<PointAnnotationOptions>()

    /** The markers created since the last [deleteAll], oldest first. */
    val annotations: List<PointAnnotationOptions>
        get() = created.toList()

    fun create(option: PointAnnotationOptions) {
        created.add(option)
    }

    fun deleteAll() {
        created.clear()
    }
}
