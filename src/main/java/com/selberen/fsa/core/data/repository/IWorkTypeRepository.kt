/*
 * Binds the generic sync contract to work types: requests use WorkTypeRequestDto and results come
 * back as WorkType.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.WorkType
import com.selberen.fsa.core.database.entities.WorkTypeRequestDto

interface IWorkTypeRepository :
        ISyncRepository<WorkTypeRequestDto, WorkType>
