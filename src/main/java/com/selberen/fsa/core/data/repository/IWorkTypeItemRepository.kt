/*
 * Binds the generic sync contract to work type items: requests use WorkTypeItemRequestDto and
 * results come back as WorkTypeItem.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.WorkTypeItem
import com.selberen.fsa.core.database.entities.WorkTypeItemRequestDto

interface IWorkTypeItemRepository :
        ISyncRepository<WorkTypeItemRequestDto, WorkTypeItem>
