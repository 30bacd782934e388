/*
 * Builds a PropertyClientDownloadWorker from the Context and WorkerParameters of one run plus
 * three injected dependencies: a PropertyClientDao, a PropertyClientEndpoint and an
 * EncryptedSharedPreferencesManager. The instance method get resolves all three providers on every
 * call and passes them to the static newInstance, the single call site of the worker constructor.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint;
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager;
import com.selberen.fsa.core.database.entities.PropertyClientDao;

import javax.inject.Provider;

public final class PropertyClientDownloadWorker_Factory {
  /**
   * Supplies the DAO for property client records.
   */
  private final Provider<PropertyClientDao> propertyClientDaoProvider;

  /**
   * Supplies the endpoint used for the network side.
   */
  private final Provider<PropertyClientEndpoint> propertyClientEndpointProvider;

  /**
   * Supplies the encrypted preferences manager that the worker receives as its last constructor
   * argument.
   */
  private final Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider;

  public PropertyClientDownloadWorker_Factory(
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<PropertyClientEndpoint> propertyClientEndpointProvider,
      Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    this.propertyClientDaoProvider = propertyClientDaoProvider;
    this.propertyClientEndpointProvider = propertyClientEndpointProvider;
    this.encryptedSharedPreferencesManagerProvider = encryptedSharedPreferencesManagerProvider;
  }

  public PropertyClientDownloadWorker get(Context context, WorkerParameters parameters) {
    // The providers are resolved in field order, and the arguments must match the constructor:
    // context, parameters, DAO, endpoint, preferences manager.
    return newInstance(context, parameters, propertyClientDaoProvider.get(), propertyClientEndpointProvider.get(), encryptedSharedPreferencesManagerProvider.get());
  }

  public static PropertyClientDownloadWorker_Factory create(
      Provider<PropertyClientDao> propertyClientDaoProvider,
      Provider<PropertyClientEndpoint> propertyClientEndpointProvider,
      Provider<EncryptedSharedPreferencesManager> encryptedSharedPreferencesManagerProvider) {
    // Only captures the three providers; none of them is resolved here.
    return new PropertyClientDownloadWorker_Factory(propertyClientDaoProvider, propertyClientEndpointProvider, encryptedSharedPreferencesManagerProvider);
  }

  /**
   * Static, so a worker can be built without provider objects when all dependencies are already at
   * hand.
   */
  public static PropertyClientDownloadWorker newInstance(Context context, WorkerParameters params,
      PropertyClientDao propertyClientDao, PropertyClientEndpoint propertyClientEndpoint,
      EncryptedSharedPreferencesManager encryptedSharedPreferencesManager) {
    return new PropertyClientDownloadWorker(context, params, propertyClientDao, propertyClientEndpoint, encryptedSharedPreferencesManager);
  }
}
