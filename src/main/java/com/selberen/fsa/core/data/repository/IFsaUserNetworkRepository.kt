/*
 * Binds the generic sync contract to users: requests use FsaUserDto and results come back as
 * FsaUser.
 */
package com.selberen.fsa.core.data.repository

import com.selberen.fsa.core.database.entities.FsaUser
import com.selberen.fsa.core.database.entities.FsaUserDto

interface IFsaUserNetworkRepository :
        ISyncRepository<FsaUserDto, FsaUser>
