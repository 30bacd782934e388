// Stand-in for com.mapbox.maps:android (Maps SDK v11). That SDK is not served by the package
// registry reachable here, so this file provides only what core/ui/mapbox/* uses of MapView. It
// renders no map: it is a plain FrameLayout.
package com.mapbox.maps

import android.content.Context
import android.widget.FrameLayout

/** The view a map would be drawn in; here an empty [FrameLayout]. */
class MapView(context: Context) : FrameLayout(context)
