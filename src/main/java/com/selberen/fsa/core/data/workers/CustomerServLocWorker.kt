/*
 * Makes sure each stored work request has its service location and that location's customer in the
 * local database, downloading whichever is missing. doWork reads every work request and looks up
 * the ServLoc by its server id. If none is stored, it fetches and upserts one through
 * ServLocEndpoint. It then passes the ServLoc to getCustomer, which repeats the same check,
 * download and upsert for the customer. Download errors are only logged and do not stop the loop.
 */
package com.selberen.fsa.core.data.workers

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.haroldadmin.cnradapter.NetworkResponse
import com.selberen.fsa.core.data.networking.api.CustomerEndpoint
import com.selberen.fsa.core.data.networking.api.ServLocEndpoint
import com.selberen.fsa.core.database.entities.CustomerDao
import com.selberen.fsa.core.database.entities.ServLoc
import com.selberen.fsa.core.database.entities.ServLocDao
import com.selberen.fsa.core.database.entities.WorkRequestDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.time.LocalTime
import kotlinx.coroutines.flow.first

class CustomerServLocWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val workRequestDao: WorkRequestDao,
    private val customerDao: CustomerDao,
    private val servLocDao: ServLocDao,
    private val servLocEndpoint: ServLocEndpoint,
    private val customerEndpoint: CustomerEndpoint,
): CoroutineWorker(context, params) {

    companion object {
        val TAG: String = CustomerServLocWorker::class.java.simpleName
    }

    override suspend fun doWork(): Result {

        // Requests are handled one after another, so a slow download delays every later request.
        workRequestDao.getAll().forEach { workRequest ->
            val servLocData =
                servLocDao.getWithServerId(workRequest.servLocId)?.first()

            if(servLocData != null )
                getCustomer(servLocData)
            else {

                Log.i(TAG,"ServLoc (downloading missing servLoc) : " + LocalTime.now())

                when (val response = servLocEndpoint.getWithServerId(workRequest.servLocId)) {

                    is NetworkResponse.Success -> {

                        val servLoc = response.body
                        Log.i(TAG,"ServLoc (download success): " + LocalTime.now())

                        // Update the stored row when one exists for this server id, otherwise insert
                        servLocDao.getByServerId(servLoc.serverId)?.apply {

                            // Copying the stored row's local id onto the downloaded object makes
                            // update target that row instead of leaving a second row for the same
                            // server id.
                            servLoc.id = this.id

                            servLocDao.update(servLoc)
                        }
                        ?: servLocDao.insert(servLoc)

                        // The customer check runs for freshly downloaded locations as well as
                        // stored ones.
                        getCustomer(servLoc)
                    }

                    is NetworkResponse.ServerError ->
                        Log.e(TAG,"ServLoc Error: ${response.error?.message}" ,response.error)

                    is NetworkResponse.NetworkError ->
                        Log.e(TAG,"ServLoc Error: ${response.error.message}" ,response.error)

                    is NetworkResponse.UnknownError ->
                        Log.e(TAG,"ServLoc Unknown Error" ,response.error)
                }
            }
        }

        // Success is reported even when downloads failed, so WorkManager does not retry this work.
        return Result.success()
    }

    private suspend fun getCustomer(servLocData: ServLoc) {

        // Returns at once when the customer is already stored, so no network call is made.
        if(customerDao.getWithServerId(servLocData.customerId)?.first() != null)
            return

        Log.i(TAG,"Customer (downloading missing customer) : " + LocalTime.now())

        when (val response = customerEndpoint.getWithServerId(servLocData.customerId)) {

            is NetworkResponse.Success -> {

                val customer = response.body

                Log.i(TAG,"Customer (download success): " + LocalTime.now())

                customerDao.getByServerId(customer.serverId)?.apply {

                    // Same id copy as for ServLoc: keeps update pointed at the existing customer
                    // row.
                    customer.id = this.id

                    customerDao.update(customer)
                }
                    ?: customerDao.insert(customer)
            }

            is NetworkResponse.ServerError ->
                Log.e(TAG,"Customer Error: ${response.error?.message}" ,response.error)

            is NetworkResponse.NetworkError ->
                Log.e(TAG,"Customer Error: ${response.error.message}" ,response.error)

            is NetworkResponse.UnknownError ->
                Log.e(TAG,"Customer Unknown Error" ,response.error)
        }
    }
}
