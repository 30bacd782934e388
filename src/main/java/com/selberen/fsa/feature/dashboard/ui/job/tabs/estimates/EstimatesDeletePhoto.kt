package com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates

import com.selberen.fsa.core.database.entities.Datastore
import com.selberen.fsa.core.database.util.RestState

internal fun EstimatesViewModel.deletePhoto(item: Datastore) {
    item.restState = RestState.Delete
    // Items never synced to the server can be removed locally right away
    if (item.serverId == 0L) {
        datastoreDao.delete(item)
    } else {
        // Synced items are kept, with the Delete state saved, rather than removed.
        datastoreDao.update(item)
    }
    // Runs on both branches.
    syncWorkManager.startDatastoreDelete()
}
