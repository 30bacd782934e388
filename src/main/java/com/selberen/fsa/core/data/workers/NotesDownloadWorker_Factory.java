/*
 * Builds a NotesDownloadWorker from the Context and WorkerParameters of one run plus a NoteDao,
 * WorkRequestDao and NotesEndpoint taken from injected providers. get resolves the providers and
 * passes everything to newInstance, the only place in the file that calls the worker constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.NotesEndpoint;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import javax.inject.Provider;

public final class NotesDownloadWorker_Factory {
  /**
   * Providers are kept rather than resolved objects, so each get call asks them again.
   */
  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<WorkRequestDao> workRequestDaoProvider;

  private final Provider<NotesEndpoint> noteEndpointProvider;

  public NotesDownloadWorker_Factory(Provider<NoteDao> noteDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<NotesEndpoint> noteEndpointProvider) {
    this.noteDaoProvider = noteDaoProvider;
    this.workRequestDaoProvider = workRequestDaoProvider;
    this.noteEndpointProvider = noteEndpointProvider;
  }

  public NotesDownloadWorker get(Context context, WorkerParameters parameters) {
    // The argument order must match the worker constructor: context, parameters, note DAO,
    // work-request DAO, then endpoint.
    return newInstance(context, parameters, noteDaoProvider.get(), workRequestDaoProvider.get(), noteEndpointProvider.get());
  }

  public static NotesDownloadWorker_Factory create(Provider<NoteDao> noteDaoProvider,
      Provider<WorkRequestDao> workRequestDaoProvider,
      Provider<NotesEndpoint> noteEndpointProvider) {
    // Only stores the three providers; nothing is resolved until get runs.
    return new NotesDownloadWorker_Factory(noteDaoProvider, workRequestDaoProvider, noteEndpointProvider);
  }

  /**
   * Static, so code that already holds resolved dependencies can build a worker without providers.
   */
  public static NotesDownloadWorker newInstance(Context context, WorkerParameters params,
      NoteDao noteDao, WorkRequestDao workRequestDao, NotesEndpoint noteEndpoint) {
    return new NotesDownloadWorker(context, params, noteDao, workRequestDao, noteEndpoint);
  }
}
