/*
 * Binds the generic sync contract to ServLoc: requests use ServLocRequestDto and results come back
 * as ServLoc.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.ServLocRequestDto

interface IServLocRepository :
        ISyncRepository<ServLocRequestDto, ServLoc>
