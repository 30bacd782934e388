/*
 * Binds the generic sync contract to estimates: requests go out as EstimateRequestDto and results
 * come back as Estimate.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.Estimate
import com.selberen.fsa.core.database.entities.EstimateRequestDto

interface IEstimateRepository :
        ISyncRepository<EstimateRequestDto, Estimate>
