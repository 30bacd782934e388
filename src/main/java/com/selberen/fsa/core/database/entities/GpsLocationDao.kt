package com.selberen.fsa.core.database.entities

/**
 * Database Access Object (DAO) for GPS location events.
 */
abstract class GpsLocationDao : BaseDao<GpsLocationRequestDto, GpsLocation>(GpsLocation.TABLE_NAME)
