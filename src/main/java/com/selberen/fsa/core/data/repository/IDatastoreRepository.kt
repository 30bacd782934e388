/*
 * Binds the generic sync contract to datastores: requests go out as DatastoreRequestDto and
 * results come back as Datastore.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.DatastoreRequestDto

interface IDatastoreRepository :
        ISyncRepository<DatastoreRequestDto, Datastore>
