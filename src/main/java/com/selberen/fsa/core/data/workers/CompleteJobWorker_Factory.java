/*
 * Builds CompleteJobWorker objects by combining the context and WorkerParameters given at creation
 * time with six dependencies taken from stored providers. The assisted-factory implementation
 * calls get(), which asks each provider for a value at that moment and passes everything to
 * newInstance(), which runs the worker's constructor. create() is a static shortcut for the
 * constructor, so one factory can be built and then reused for many workers.
 */
package com.selberen.fsa.core.data.workers;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;

import javax.inject.Provider;

public final class CompleteJobWorker_Factory {
    /**
     * The fields hold providers rather than values, so each dependency is looked up only when a
     * worker is built. Whether that lookup yields a shared or a fresh object depends on how the
     * type is bound.
     */
    private final Provider<ScheduleItemDao> scheduleItemDaoProvider;

    private final Provider<WorkRequestDao> workRequestDaoProvider;

    private final Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider;

    private final Provider<InvoiceDao> invoiceDaoProvider;

    private final Provider<ConnectivityChecker> connectivityCheckerProvider;

    private final Provider<SyncWorkManager> syncWorkManagerProvider;

    public CompleteJobWorker_Factory(Provider<ScheduleItemDao> scheduleItemDaoProvider,
            Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
            Provider<InvoiceDao> invoiceDaoProvider,
            Provider<ConnectivityChecker> connectivityCheckerProvider,
            Provider<SyncWorkManager> syncWorkManagerProvider) {
        this.scheduleItemDaoProvider = scheduleItemDaoProvider;
        this.workRequestDaoProvider = workRequestDaoProvider;
        this.scheduleItemWorkedHourDaoProvider = scheduleItemWorkedHourDaoProvider;
        this.invoiceDaoProvider = invoiceDaoProvider;
        this.connectivityCheckerProvider = connectivityCheckerProvider;
        this.syncWorkManagerProvider = syncWorkManagerProvider;
    }

    public CompleteJobWorker get(Context appContext, WorkerParameters params) {
        // Each provider is read exactly once per worker, and the results are passed in the
        // constructor's parameter order. Two workers built one after another may therefore receive
        // different objects from providers that are not scoped.
        return newInstance(appContext, params, scheduleItemDaoProvider.get(), workRequestDaoProvider.get(), scheduleItemWorkedHourDaoProvider.get(), invoiceDaoProvider.get(), connectivityCheckerProvider.get(), syncWorkManagerProvider.get());
    }

    public static CompleteJobWorker_Factory create(
            Provider<ScheduleItemDao> scheduleItemDaoProvider,
            Provider<WorkRequestDao> workRequestDaoProvider,
            Provider<ScheduleItemWorkedHourDao> scheduleItemWorkedHourDaoProvider,
            Provider<InvoiceDao> invoiceDaoProvider,
            Provider<ConnectivityChecker> connectivityCheckerProvider,
            Provider<SyncWorkManager> syncWorkManagerProvider) {
        return new CompleteJobWorker_Factory(scheduleItemDaoProvider, workRequestDaoProvider, scheduleItemWorkedHourDaoProvider, invoiceDaoProvider, connectivityCheckerProvider, syncWorkManagerProvider);
    }

    /**
     * Public and static so that a worker can be built directly from explicit dependencies, for
     * example in tests, without going through the providers.
     */
    public static CompleteJobWorker newInstance(Context appContext, WorkerParameters params,
            ScheduleItemDao scheduleItemDao, WorkRequestDao workRequestDao,
            ScheduleItemWorkedHourDao scheduleItemWorkedHourDao, InvoiceDao invoiceDao,
            ConnectivityChecker connectivityChecker, SyncWorkManager syncWorkManager) {
        return new CompleteJobWorker(appContext, params, scheduleItemDao, workRequestDao, scheduleItemWorkedHourDao, invoiceDao, connectivityChecker, syncWorkManager);
    }
}
