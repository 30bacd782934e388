/*
 * Decodes the standard encoded polyline format. Each coordinate is a pair of variable-length
 * signed deltas, latitude then longitude, in units of 1e-5 degrees. The deltas are added to
 * running totals to give absolute points.
 */
package com.selberen.fsa.core.ui.utils

import com.google.android.gms.maps.model.LatLng

class MapUtil {
    companion object {
        /**
         * Decodes an encoded polyline string into its list of coordinates
         */
        fun String.decodePoly(): ArrayList<LatLng> {
            val poly = ArrayList<LatLng>()
            var index = 0
            val len = this.length
            var lat = 0

            var lng = 0

            while (index < len) {
                var shift = 0

                var result = 0

                while (true) {

                    // Characters are offset by 63, so '?' gives 0. A value of 32 or more has the
                    // continuation bit set. A truncated string reads past the end and throws an
                    // index exception.
                    val b = this[index++].code - 63

                    // Each character adds its low five bits, placed above the bits already read.
                    result = result or (b and 0x1F shl shift)

                    shift += 5

                    if (b < 0x20) {

                        break

                    }

                }

                // The lowest bit carries the sign. For example, result 3 gives (1).inv() = -2, and
                // result 4 gives 2.
                lat += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)

                shift = 0

                result = 0

                while (true) {

                    val b = this[index++].code - 63

                    result = result or (b and 0x1F shl shift)

                    shift += 5

                    if (b < 0x20) {

                        break

                    }

                }

                lng += if (result and 1 != 0) (result shr 1).inv() else (result shr 1)


                // A running total of 123456 becomes 1.23456 degrees.
                poly.add(LatLng((lat / 1E5), (lng / 1E5)))

            }

            return poly

        }
    }
}
