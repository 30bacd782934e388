/*
 * Builds GpsLocationWorker by joining the run-time Context and WorkerParameters with a location
 * DAO, a location endpoint and an encrypted preferences manager. The providers are stored when the
 * factory is made. Each get call resolves all three and hands them to newInstance, which calls the
 * worker constructor. create is the static equivalent of the constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint;
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager;
import com.selberen.fsa.core.database.entities.GpsLocationDao;

import javax.inject.Provider;

public final class GpsLocationWorker_Factory {
  private final Provider<GpsLocationDao> gpsLocationDaoProvider;

  private final Provider<GpsLocationEndpoint> gpsLocationEndpointProvider;

  /**
   * Typed as the concrete EncryptedSharedPreferencesManager, so it needs a binding for that class
   * itself. A binding made only for IEncryptedSharedPreferencesManager would not satisfy it.
   */
  private final Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  public GpsLocationWorker_Factory(Provider<GpsLocationDao> gpsLocationDaoProvider,
      Provider<GpsLocationEndpoint> gpsLocationEndpointProvider,
      Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    this.gpsLocationDaoProvider = gpsLocationDaoProvider;
    this.gpsLocationEndpointProvider = gpsLocationEndpointProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
  }

  /**
   * Dependencies are resolved here, once per worker, and passed by position in the worker
   * constructor's order: DAO, then endpoint, then preferences manager.
   */
  public GpsLocationWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, gpsLocationDaoProvider.get(), gpsLocationEndpointProvider.get(), encryptedSharedPreferencesManagerProvider.get());
  }

  public static GpsLocationWorker_Factory create(Provider<GpsLocationDao> gpsLocationDaoProvider,
      Provider<GpsLocationEndpoint> gpsLocationEndpointProvider,
      Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    return new GpsLocationWorker_Factory(gpsLocationDaoProvider, gpsLocationEndpointProvider, encryptedSharedPreferencesManagerProvider);
  }

  public static GpsLocationWorker newInstance(Context appContext, WorkerParameters params,
      GpsLocationDao gpsLocationDao, GpsLocationEndpoint gpsLocationEndpoint,
      EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
    return new GpsLocationWorker(appContext, params, gpsLocationDao, gpsLocationEndpoint, encryptedSharedPreferencesManager);
  }
}
