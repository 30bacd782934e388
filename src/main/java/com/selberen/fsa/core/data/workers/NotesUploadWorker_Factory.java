/*
 * Builds a NotesUploadWorker from a run's Context and WorkerParameters together with a NoteDao and
 * NotesEndpoint resolved from providers. get resolves the providers on each call and passes the
 * results to newInstance, which calls the worker constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.NotesEndpoint;
import com.selberen.fsa.core.database.entities.NoteDao;

import javax.inject.Provider;

public final class NotesUploadWorker_Factory {
  /**
   * Both providers are stored unresolved and are queried again on every get.
   */
  private final Provider<NoteDao> noteDaoProvider;

  private final Provider<NotesEndpoint> noteEndpointProvider;

  public NotesUploadWorker_Factory(Provider<NoteDao> noteDaoProvider,
      Provider<NotesEndpoint> noteEndpointProvider) {
    this.noteDaoProvider = noteDaoProvider;
    this.noteEndpointProvider = noteEndpointProvider;
  }

  public NotesUploadWorker get(Context context, WorkerParameters parameters) {
    // The order (context, parameters, DAO, endpoint) must follow the worker constructor's
    // signature.
    return newInstance(context, parameters, noteDaoProvider.get(), noteEndpointProvider.get());
  }

  public static NotesUploadWorker_Factory create(Provider<NoteDao> noteDaoProvider,
      Provider<NotesEndpoint> noteEndpointProvider) {
    return new NotesUploadWorker_Factory(noteDaoProvider, noteEndpointProvider);
  }

  /**
   * Can be called directly when the dependencies are already resolved.
   */
  public static NotesUploadWorker newInstance(Context context, WorkerParameters params,
      NoteDao noteDao, NotesEndpoint noteEndpoint) {
    return new NotesUploadWorker(context, params, noteDao, noteEndpoint);
  }
}
