// Stand-in for com.mapbox.maps:android (Maps SDK v11, style extension). That SDK is not served by
// the package registry reachable here, so this file provides only what core/ui/mapbox/* uses. Nothing
// is drawn: the builder only holds what was set.
package com.mapbox.maps.extension.style.sources.generated

import com.mapbox.geojson.FeatureCollection

/** A GeoJSON map source; only its [Builder] is used. */
class GeoJsonSource private constructor() {

    /** Collects the data of the source named [sourceId]. */
    class Builder(val sourceId: String) {
        var featureCollection: FeatureCollection? = null
            private set
        var dataId: String? = null
            private set

        /** Sets the source's features; [dataId] tags this update of the data. */
        fun featureCollection(value: FeatureCollection, dataId: String): Builder {
            featureCollection = value
            this.dataId = dataId
            return this
        }
    }
}
