/*
 * Binds the generic sync contract to GPS locations: requests use GpsLocationRequestDto and results
 * come back as GpsLocation.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.GpsLocation
import com.selberen.fsa.core.database.entities.GpsLocationRequestDto

interface IGpsLocationRepository :
        ISyncRepository<GpsLocationRequestDto, GpsLocation>
