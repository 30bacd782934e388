/*
 * Records a new JPEG estimate attachment locally, starts the upload sync, and appends a matching
 * ImageMedia to the attachments state. A null filename makes the call do nothing.
 */
package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import android.net.Uri
import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.util.DatastorePurpose
import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.database.util.MediaType
import com.selberen.fsa.core.database.util.RestState

internal fun EstimatesViewModel.uploadImage(
    filename: String?,
    workRequestId: Long,
    compressedImageUri: Uri?
) {
    filename?.let {
        // prefUserSession!! throws NullPointerException when no session is set.
        val datastore = Datastore(
            workRequestId,
            prefUserSession!!.clientServerId,
            prefUserSession.resellerServerId,
            null,
            "Estimate attachment",
            filename,
            DatastorePurpose.WorkRequest,
            0L,
            MediaType.ImageJpeg.value,
            0L,
            0L,
            null
        )
        datastore.directory = compressedImageUri.toString()
        datastore.restState = RestState.Dirty
        datastoreDao.insert(datastore)
        syncWorkManager.startDatastoreUpload()
        // The local id is looked up by work request and file name after the insert, so the row
        // written above must already exist.
        val media = ImageMedia(
            datastoreDao.getIdByFilename(workRequestId, datastore.dataName),
            filename,
            compressedImageUri,
            datastore.purpose,
            isPhotoUploaded(datastore),
            false
        )
        val mediaList = attachments.value.toMutableList()
        mediaList.add(media)
        // distinct drops the new entry when an equal ImageMedia is already listed.
        attachments.value = mediaList.distinct()
    }
}
