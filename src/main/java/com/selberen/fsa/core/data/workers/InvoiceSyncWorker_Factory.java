/*
 * Builds InvoiceSyncWorker from the run-time Context and WorkerParameters plus an InvoiceDao and
 * an InvoiceRepository. Each get call resolves both providers and passes the results to
 * newInstance, which calls the worker constructor. newInstance also serves callers that already
 * hold both dependencies.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.repository.InvoiceRepository;
import com.selberen.fsa.core.database.entities.InvoiceDao;

import javax.inject.Provider;

public final class InvoiceSyncWorker_Factory {
  /**
   * Both dependencies are held as providers and resolved per worker, so each worker gets whatever
   * instance its binding's scope supplies at build time.
   */
  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<InvoiceRepository> invoiceRepositoryProvider;

  public InvoiceSyncWorker_Factory(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.invoiceRepositoryProvider = invoiceRepositoryProvider;
  }

  public InvoiceSyncWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, invoiceDaoProvider.get(), invoiceRepositoryProvider.get());
  }

  public static InvoiceSyncWorker_Factory create(Provider<InvoiceDao> invoiceDaoProvider,
      Provider<InvoiceRepository> invoiceRepositoryProvider) {
    return new InvoiceSyncWorker_Factory(invoiceDaoProvider, invoiceRepositoryProvider);
  }

  public static InvoiceSyncWorker newInstance(Context appContext, WorkerParameters params,
      InvoiceDao invoiceDao, InvoiceRepository invoiceRepository) {
    return new InvoiceSyncWorker(appContext, params, invoiceDao, invoiceRepository);
  }
}
