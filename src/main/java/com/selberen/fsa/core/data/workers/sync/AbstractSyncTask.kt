/*
 * Moves one entity table between the local database and the server in both directions, and records
 * progress in a per-user SyncMetric row keyed by the DAO's table name. A download goes
 * performDownLoadSteps, then a full or incremental fetch, then updateOrCreateLocalEntities, then
 * updateSyncMetrics. An upload goes performUpLoadSteps, then doDeletes and doUpdates, which push
 * rows whose RestState is Delete or Dirty. Local rows are matched to server data by serverId and
 * keep their own local id, so a merge overwrites the same row. An incremental download needs a
 * SyncMetric row for this table and user to exist already, such as one written by
 * updateSyncMetrics after an earlier sync.
 */
package com.selberen.fsa.core.data.workers.sync

import android.util.Log
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.auth.UserSession
import com.selberen.fsa.core.data.networking.utils.ErrorResponse
import com.selberen.fsa.core.data.repository.ISyncRepository
import com.selberen.fsa.core.data.workers.SyncDirection
import com.selberen.fsa.core.data.workers.SyncType
import com.selberen.fsa.core.database.entities.BaseDao
import com.selberen.fsa.core.database.entities.BaseEntity
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.SyncMetric
import com.selberen.fsa.core.database.entities.SyncMetricDao
import com.selberen.fsa.core.database.util.RestState
import com.selberen.fsa.core.database.util.max
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Concatenates an arbitrary number of lists in the argument list
 */
fun <T> concatenate(vararg lists: List<T>): List<T> {
    // Keeps the order of the arguments and the order inside each list; with no arguments, or only
    // empty lists, the result is empty.
    return lists.toList().flatten()
}

abstract class AbstractSyncTask<R, T : BaseEntity<R>>(
    internal val dao: BaseDao<R, T>,
    protected val dispatcher: CoroutineDispatcher,
    protected val repository: ISyncRepository<R, T>,
    protected val syncMetricDao: SyncMetricDao,
    protected val userSession: UserSession
) {
    companion object {
        /**
         * Shared by every subclass, so all sync tasks log under the base class name rather than
         * their own.
         */
        val TAG = AbstractSyncTask::class.simpleName
    }

    /**
     * Table name from the DAO; it keys the SyncMetric row and is compared with fixed names to pick
     * the WorkType, ScheduleItem/ServLoc and Datastore special cases below.
     */
    internal val entityName = dao.tableName

    /**
     * Deletes every row of this table; a failure is only logged, so the caller cannot tell whether
     * the table was emptied.
     */
    fun performClearAllData() {
        try {
            dao.deleteAll()
        } catch (e: Exception) {
            Log.e(TAG, "Error upon clearing data for $entityName")
        }
    }

    /**
     * Which rows count as older or newer than date is decided inside the DAO; failures are logged
     * and swallowed, as in performClearAllData.
     */
    fun performPurgeDataOnCurrentTable(date: OffsetDateTime) {
        try {
            dao.deleteByDateCreated(date)
        } catch (e: Exception) {
            Log.e(TAG, "Error upon purging data for $entityName")
        }
    }

    /**
     * A Full sync needs dayFrom and dayTo, or the !! throws NullPointerException.
     * effectiveDateFrom stays at the start time for Full and is only used by the empty-result
     * ScheduleItem/ServLoc check. Only a Success changes local rows and the metric; any error
     * response is returned untouched.
     */
    suspend fun performDownLoadSteps(syncType: SyncType, dayFrom: LocalDate? = null, dayTo: LocalDate? = null)
        : NetworkResponse<List<T>, ErrorResponse> {
        var effectiveDateFrom = OffsetDateTime.now()

        val response = when(syncType){
            SyncType.Full -> {
                getDataSyncFull(entityName, dayFrom!!, dayTo!!)
            }
            SyncType.Incremental -> {
                // Throws when no metric exists for this table and user, so Incremental cannot run
                // before some sync has written one.
                val syncMetric = syncMetricDao.getByEntityName(entityName, userSession.fsaUser.serverId)
                    ?: throw RuntimeException("Internal Error: syncMetric")
                // Incremental sync restarts from the beginning of the last recorded day
                effectiveDateFrom = syncMetric.modifiedFrom
                    .withHour(0)
                    .withMinute(0)
                    .withSecond(0)
                    .withNano(0)
                // Example: a stored modifiedFrom of 14:37:12 becomes 00:00:00 of the same day and
                // offset, so rows changed earlier that day are fetched again.
                getDataSyncIncremental(effectiveDateFrom)
            }
        }
        if (response is NetworkResponse.Success) {
            val serverEntities = response.body
            // The new watermark comes from the newest dateModified in serverEntities, not from
            // effectiveDateFrom.
            updateOrCreateLocalEntities(serverEntities, effectiveDateFrom)
            updateSyncMetrics(SyncDirection.Download, serverEntities, userSession.fsaUser.serverId)
        }
        return response
    }

    /**
     * Returns (local id, failed response) pairs with delete failures first; successful rows are
     * not listed. An exception in either step stops the rest.
     */
    suspend fun performUpLoadSteps(): List<Pair<Long, NetworkResponse<Unit, ErrorResponse>>> {
        val deleteErrors = doDeletes()
        val upDateErrors = doUpdates()

        return concatenate(deleteErrors, upDateErrors)
    }

    private suspend fun updateOrCreateLocalEntities(serverEntities: List<T>, effectiveDateFrom: OffsetDateTime) {
        // All DAO calls of the merge run on the repository's ioDispatcher passed in at
        // construction.
        withContext(dispatcher) {
            try {
                if((serverEntities.isEmpty())
                    and((entityName == "ScheduleItem") or (entityName == "ServLoc"))
                ) {
                    // An empty download for these two tables triggers a per-row refresh of local
                    // rows modified since effectiveDateFrom, which for a Full sync is the moment
                    // the download began.
                    checkEntitiesForCurrentDay(effectiveDateFrom)
                }

                serverEntities.forEach { entity ->
                    val localEntity = dao.getByServerId(entity.serverId)
                    if (localEntity != null) {
                        // Copying the local primary key makes dao.update target the existing row
                        // instead of a new one.
                        entity.id = localEntity.id
                        // Local changes not yet uploaded (edits and deletes) are kept instead of
                        // being overwritten
                        if (localEntity.restState != RestState.None){
                            entity.restState = localEntity.restState
                        }
                        // The server copy's directory is replaced with the stored row's value, so
                        // a merge never changes it.
                        if (entityName == "Datastore") {
                            (entity as (Datastore)).directory = (localEntity
                                    as (Datastore)
                                    ).directory
                        }
                        // Dirty and Delete rows are left untouched so pending local edits and
                        // deletes survive and are still uploaded.
                        if(localEntity.restState == RestState.None) {
                            dao.update(entity)
                        }
                    } else {
                        // No local row has this serverId yet, so the server entity is inserted as
                        // a new row.
                        dao.insert(entity)
                    }
                }
            } catch (ex: Exception) {
                // Any exception stops the remaining entities. It is logged and rethrown, so the
                // caller does not update the download metric.
                Log.e(entityName, ex.message ?: "Something went wrong!")
                throw ex
            }
        }
    }

    /**
     * Fetches every row returned by getByModifiedDateFrom from the server one request at a time,
     * so the cost grows with the number of matching local rows.
     */
    internal suspend fun checkEntitiesForCurrentDay(effectiveDateFrom: OffsetDateTime) {
        val notDirtyEntityList = mutableListOf<T>()
        dao.getByModifiedDateFrom(effectiveDateFrom).forEach { entity ->
            val response = getDataSingleEntity(entity.serverId)
            if (response is NetworkResponse.Success) {
                // Dirty and Delete rows are skipped and left out of the metric so their unsent
                // edits and deletes are not replaced.
                if (entity.restState == RestState.None) {
                    response.body.id = entity.id
                    dao.update(response.body)
                    notDirtyEntityList.add(response.body)
                }
            } else if (response is NetworkResponse.ServerError) {
                // Failed fetches are only logged; the local row stays as it was and the loop goes
                // on with the next one.
                Log.e(
                    TAG, "Server Error: " + (response.body?.message ?: "Bad Request")
                )
                Log.e(TAG, "$entityName (down ServerError): $response")
            } else if (response is NetworkResponse.NetworkError) {
                Log.e(TAG, "$entityName (down UnknownError): $response")
            } else if (response is NetworkResponse.UnknownError) {
                Log.e(TAG, "$entityName (down UnknownError): $response")
            } else {
                Log.e(TAG, "Something unexpected happen during syncing.")
            }
        }
        // Runs even if every fetch failed; with an empty list only the stored modifiedFrom reaches
        // max, and now() is used if that is null too.
        updateSyncMetrics(SyncDirection.Download, notDirtyEntityList, userSession.fsaUser.serverId)
    }

    /**
     * Rows whose server delete fails are neither removed nor changed, so they stay in Delete state
     * and are tried again on the next upload.
     */
    private suspend fun doDeletes(): List<Pair<Long, NetworkResponse<Unit, ErrorResponse>>> {
        val deleteErrors = mutableListOf<Pair<Long, NetworkResponse<Unit, ErrorResponse>>>()
        dao.getByRestState(RestState.Delete).forEach { entity ->
            if (entity.serverId != 0L) {
                val response = repository.delete(entity.serverId)
                if (response is NetworkResponse.Success) {
                    dao.delete(entity)
                } else if (response is NetworkResponse.ServerError) {
                    deleteErrors.add(Pair(entity.id, response))
                } else if (response is NetworkResponse.NetworkError) {
                    deleteErrors.add(Pair(entity.id, response))
                } else if (response is NetworkResponse.UnknownError) {
                    deleteErrors.add(Pair(entity.id, response))
                }
            } else {
                // Never reached the server, so only the local copy needs removing
                dao.delete(entity)
            }
        }
        return deleteErrors
    }

    /**
     * Pushes every Dirty row and returns its failures with Unit as body type so they fit the same
     * list as delete failures.
     */
    private suspend fun doUpdates(): List<Pair<Long, NetworkResponse<Unit, ErrorResponse>>> {
        val updateErrors = mutableListOf<Pair<Long, NetworkResponse<Unit, ErrorResponse>>>()
        val uploadedEntities = mutableListOf<T>()

        dao.getByRestState(RestState.Dirty).forEach { entity ->
            val response: NetworkResponse<T, ErrorResponse>
            // serverId 0 means there is no server copy yet, so the row is created from its request
            // DTO; otherwise the whole entity is sent as an update.
            if(entity.serverId == 0L) {
                response = repository.create(entity.toRequestDto())
                if (response is NetworkResponse.Success) {
                    response.body.id = entity.id
                    dao.update((response).body)
                }
            } else {
                response = repository.updateEntity(entity.serverId, entity)
            }
            if (response is NetworkResponse.Success) {
                response.body.id = entity.id
                dao.update(response.body)
                // Only successful uploads feed the Upload watermark; failed rows are not written
                // back and stay Dirty for the next run.
                uploadedEntities.add(response.body)
            } else if (response is NetworkResponse.ServerError) {
                Log.e(TAG, "Server Error: ${response.body?.message ?: "Bad Request"}")
                // The error is rebuilt with the same body and raw response but a Unit success
                // type, as the return list requires.
                updateErrors.add(Pair(entity.id, NetworkResponse.ServerError<Unit, ErrorResponse>(response.body, response.response)))
            } else if (response is NetworkResponse.NetworkError) {
                Log.e(TAG, "Network Error: ${response.error}")
                updateErrors.add(Pair(entity.id, NetworkResponse.NetworkError<Unit, ErrorResponse>(response.error)))
            } else if (response is NetworkResponse.UnknownError) {
                Log.e(TAG, "Unknown Error: ${response.response}")
                updateErrors.add(Pair(entity.id, NetworkResponse.UnknownError<Unit, ErrorResponse>(response.error, response.response)))
            }
        }
        // Written even when nothing was uploaded; lastDownloadSync is carried over from the stored
        // metric.
        updateSyncMetrics(SyncDirection.Upload, uploadedEntities, userSession.fsaUser.serverId)

        return updateErrors
    }

    /**
     * Overridable single-row fetch used by checkEntitiesForCurrentDay; the default asks the
     * repository by serverId.
     */
    open suspend fun getDataSingleEntity(serverId: Long): NetworkResponse<T, ErrorResponse> {
        return repository.getWithServerId(serverId)
    }

    /**
     * Goes through the SyncMetricDao shared by all tasks and is not filtered by entityName or
     * user.
     */
    open suspend fun deleteAllSyncMetrics() {
        syncMetricDao.deleteAll()
    }

    open suspend fun getDataSyncFull(entityName: String, dayFrom: LocalDate, dayTo: LocalDate)
        : NetworkResponse<List<T>, ErrorResponse> {

        // Work types are always fetched incrementally from a fixed start date
        return if (entityName == "WorkType"){
            // dayFrom and dayTo are ignored for WorkType.
            val modifiedFrom = OffsetDateTime.of(2024 , 1, 1, 0, 0, 0, 0, ZoneOffset.UTC)
            repository.getSyncInc(userSession.fsaServerId, modifiedFrom)
        } else {
            // Every other table fetches the given day range, passed as LocalDate without time or
            // zone.
            repository.getSyncFull(userSession.fsaServerId, dayFrom, dayTo)
        }
    }

    open suspend fun getDataSyncIncremental(modifiedFrom: OffsetDateTime)
        : NetworkResponse<List<T>, ErrorResponse> {
        // Requests use fsaServerId from the session, while metrics are keyed by fsaUser.serverId.
        return repository.getSyncInc(userSession.fsaServerId, modifiedFrom)
    }

    /**
     * Builds a full replacement SyncMetric: modifiedFrom is computed from the list and the stored
     * row, the date for syncDir is set to that same value, and the other direction's date is
     * copied unchanged. Example: an Upload with entities modified at 09:00 and 11:15 passes 11:15
     * to max with the stored modifiedFrom, and lastDownloadSync keeps its stored value.
     */
    private fun updateSyncMetrics(syncDir: SyncDirection, entityList: List<T>, userServerId: Long) {
        val syncMetric = syncMetricDao.getByEntityName(entityName, userServerId)

        val maxEntity: T? = entityList.maxByOrNull { it.dateModified }

        // Falls back to now() only when max returns null, such as an empty list with no stored
        // metric.
        val newModifiedFromDate = max(maxEntity?.dateModified, syncMetric?.modifiedFrom) ?: OffsetDateTime.now()

        val downLoadSyncCurrentDate = if(syncDir == SyncDirection.Download) {
            newModifiedFromDate
        } else {
            syncMetric?.lastDownloadSync
        }
        val upLoadSyncCurrentDate = if(syncDir == SyncDirection.Upload) {
            newModifiedFromDate
        } else {
            syncMetric?.lastUploadSync
        }

        // Reusing the stored id, or 0 for a new row, lets update replace the existing metric
        // rather than add another.
        val newSyncMetric = SyncMetric(
            syncMetric?.id?:0L,
            entityName, userServerId,
            newModifiedFromDate,
            downLoadSyncCurrentDate,
            upLoadSyncCurrentDate
        )

        if (syncMetric != null) {
            syncMetricDao.update(newSyncMetric)
        } else {
            syncMetricDao.insert(newSyncMetric)
        }
    }
}
