/*
 * Extends the tech-status sync contract with getStatus, which takes no arguments and returns a
 * single TechStatus.
 */
package com.selberen.fsa.core.data.repository

import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.database.entities.TechStatus
import com.selberen.fsa.core.database.entities.TechStatusRequestDto

interface ITechStatusRepository :
        ISyncRepository<TechStatusRequestDto, TechStatus> {

    suspend fun getStatus(): NetworkResponse<TechStatus, ErrorResponse>
}
