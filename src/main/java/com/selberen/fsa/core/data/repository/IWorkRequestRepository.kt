/*
 * Binds the generic sync contract to work requests: requests use WorkRequestRequestDto and results
 * come back as WorkRequest.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.entities.WorkRequestRequestDto

interface IWorkRequestRepository :
        ISyncRepository<WorkRequestRequestDto, WorkRequest>
