/*
 * Collects lists of datastore records and splits each list into the view model's attachments and
 * signatures. Both lists are rebuilt from scratch on every emission. Each record becomes an
 * ImageMedia with a Uri only when its directory is not blank, and equal entries are removed. After
 * that it may fetch from the server and then rechecks whether upload is possible.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.content.Context
import android.net.Uri

import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.entities.WorkRequest
import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.ImageMedia

import kotlinx.coroutines.flow.FlowCollector

class LoadFilesCollector(private val viewModel: EstimatesViewModel, private val context: Context, private val workRequest: WorkRequest) : FlowCollector<List<Datastore>> {
    override suspend fun emit(value: List<Datastore>) {
        // Records whose purpose is neither WorkRequest nor Signature end up in neither list.
        viewModel.attachments.value = value
            .filter { it.purpose == DatastorePurpose.WorkRequest }
            .map { ImageMedia(it.id, it.dataName, if (it.directory.isNullOrBlank()) null else Uri.parse(it.directory), it.purpose, viewModel.isPhotoUploaded(it), it.isDeleted) }
            .distinct()

        viewModel.signatures.value = value
            .filter { it.purpose == DatastorePurpose.Signature }
            .map { ImageMedia(it.id, it.dataName, if (it.directory.isNullOrBlank()) null else Uri.parse(it.directory), it.purpose, viewModel.isPhotoUploaded(it), it.isDeleted) }
            .distinct()

        // This runs after both lists are set, so the check sees this emission's records.
        if (viewModel.hasMissingImage()) {
            // The fetch uses the server id of the work request given to the constructor.
            viewModel.getDatastoreFromServer(context, workRequest.serverId)
        }

        // This runs last, so the check sees the freshly assigned lists.
        viewModel.checkIfCanUpload()
    }

}
