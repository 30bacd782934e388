/*
 * Builds the app's dependency-injection graph for Hilt and Dagger. A root SingletonCImpl, made
 * through Builder, holds the app-wide bindings. Nested component classes for the retained-activity
 * scope, activities, fragments, views, ViewModels and services keep references to it and to their
 * ancestors, and resolve root bindings through it. Objects are made on demand by per-component
 * SwitchingProvider classes, which map an integer id to one constructor or module call; these are
 * wrapped in DoubleCheck where one shared instance is kept and in SingleCheck for worker
 * factories. Network objects form a chain from Retrofit through OkHttp and an auth interceptor,
 * and a delegate plus a lazily passed repository provider keep that chain from looping back on
 * itself. Workers and ViewModels are found by fully qualified class-name strings, which must match
 * their classes exactly.
 */
package com.selberen.fsa;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.selberen.fsa.core.data.connectivity.ConnectivityChecker;
import com.selberen.fsa.core.data.connectivity.ConnectivityObserver;
import com.selberen.fsa.core.data.connectivity.DefaultConnectivityChecker;
import com.selberen.fsa.core.data.di.AppModule_ProvideConnectivityObserverFactory;
import com.selberen.fsa.core.data.di.AppModule_ProvidesIEncryptedSharedPreferencesManagerFactory;
import com.selberen.fsa.core.data.di.AppModule_ProvidesINavigatorFactory;
import com.selberen.fsa.core.data.di.DispatcherModule_ProvideIoDispatcherFactory;
import com.selberen.fsa.core.data.fcm.FsaMessagingService;
import com.selberen.fsa.core.data.fcm.FsaMessagingService_MembersInjector;
import com.selberen.fsa.core.data.navigator.Navigator;
import com.selberen.fsa.core.data.networking.api.AuthEndpoint;
import com.selberen.fsa.core.data.networking.api.CustomerEndpoint;
import com.selberen.fsa.core.data.networking.api.DatastoreEndpoint;
import com.selberen.fsa.core.data.networking.api.EstimateEndpoint;
import com.selberen.fsa.core.data.networking.api.FcmEndpoint;
import com.selberen.fsa.core.data.networking.api.FsaUserEndpoint;
import com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint;
import com.selberen.fsa.core.data.networking.api.InvoiceEndpoint;
import com.selberen.fsa.core.data.networking.api.NotesEndpoint;
import com.selberen.fsa.core.data.networking.api.PaymentEndpoint;
import com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint;
import com.selberen.fsa.core.data.networking.api.ScheduleItemEndpoint;
import com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint;
import com.selberen.fsa.core.data.networking.api.ServLocEndpoint;
import com.selberen.fsa.core.data.networking.api.TechStatusEndpoint;
import com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint;
import com.selberen.fsa.core.data.networking.api.WorkTypeEndpoint;
import com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideAuthNetworkEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideCustomerEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideDatastoreEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideEstimateEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideFcmEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideFsaUserEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideGpsLocationEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideInvoiceEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideNotesEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvidePaymentEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvidePropertyClientEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideScheduleItemEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideScheduleItemWorkedHourEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideServLocEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideTechStatusEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideWorkRequestEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideWorkTypeEndpointFactory;
import com.selberen.fsa.core.data.networking.di.EndpointsModule_ProvideWorkTypeItemEndpointFactory;
import com.selberen.fsa.core.data.networking.di.RetrofitModule_ProvideUserSessionManagerFactory;
import com.selberen.fsa.core.data.networking.di.RetrofitModule_ProvidesAuthTokenInterceptorFactory;
import com.selberen.fsa.core.data.networking.di.RetrofitModule_ProvidesOkHttpClientFactory;
import com.selberen.fsa.core.data.networking.di.RetrofitModule_ProvidesRetrofitFactory;
import com.selberen.fsa.core.data.networking.interceptor.AuthTokenInterceptor;
import com.selberen.fsa.core.data.networking.utils.IUserSessionManager;
import com.selberen.fsa.core.data.repository.AppNotificationRepository;
import com.selberen.fsa.core.data.repository.AuthNetworkRepository;
import com.selberen.fsa.core.data.repository.CustomerRepository;
import com.selberen.fsa.core.data.repository.DatastoreRepository;
import com.selberen.fsa.core.data.repository.EstimateRepository;
import com.selberen.fsa.core.data.repository.FcmRepository;
import com.selberen.fsa.core.data.repository.InvoiceRepository;
import com.selberen.fsa.core.data.repository.PaymentRepository;
import com.selberen.fsa.core.data.repository.ScheduleItemRepository;
import com.selberen.fsa.core.data.repository.ScheduleItemWorkedHourRepository;
import com.selberen.fsa.core.data.repository.ServLocRepository;
import com.selberen.fsa.core.data.repository.TechStatusRepository;
import com.selberen.fsa.core.data.repository.WorkRequestRepository;
import com.selberen.fsa.core.data.repository.WorkTypeItemRepository;
import com.selberen.fsa.core.data.repository.WorkTypeRepository;
import com.selberen.fsa.core.data.utils.EncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager;
import com.selberen.fsa.core.data.workers.CompleteJobWorker;
import com.selberen.fsa.core.data.workers.CompleteJobWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.CustomerServLocWorker;
import com.selberen.fsa.core.data.workers.CustomerServLocWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.DatastoreDeleteWorker;
import com.selberen.fsa.core.data.workers.DatastoreDeleteWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.DatastoreDownloadWorker;
import com.selberen.fsa.core.data.workers.DatastoreDownloadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.DatastoreUploadWorker;
import com.selberen.fsa.core.data.workers.DatastoreUploadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.DeleteSyncedEntitiesWorker;
import com.selberen.fsa.core.data.workers.DeleteSyncedEntitiesWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.DownloadEntitiesWorker;
import com.selberen.fsa.core.data.workers.DownloadEntitiesWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.EntitiesWorker;
import com.selberen.fsa.core.data.workers.EntitiesWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.GpsLocationWorker;
import com.selberen.fsa.core.data.workers.GpsLocationWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.InvoiceSyncWorker;
import com.selberen.fsa.core.data.workers.InvoiceSyncWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.NotesDownloadWorker;
import com.selberen.fsa.core.data.workers.NotesDownloadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.NotesUploadWorker;
import com.selberen.fsa.core.data.workers.NotesUploadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.PropertyClientDownloadWorker;
import com.selberen.fsa.core.data.workers.PropertyClientDownloadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.PurgeSyncedWorker;
import com.selberen.fsa.core.data.workers.PurgeSyncedWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.ScheduleItemUploadWorker;
import com.selberen.fsa.core.data.workers.ScheduleItemUploadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourUploadWorker;
import com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourUploadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourWorker;
import com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.SyncCompleteWorker;
import com.selberen.fsa.core.data.workers.SyncCompleteWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.SyncWorkManager;
import com.selberen.fsa.core.data.workers.UploadEntitiesWorker;
import com.selberen.fsa.core.data.workers.UploadEntitiesWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.WorkRequestUploadWorker;
import com.selberen.fsa.core.data.workers.WorkRequestUploadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.WorkTypeItemDeleteWorker;
import com.selberen.fsa.core.data.workers.WorkTypeItemDeleteWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.WorkTypeItemUploadWorker;
import com.selberen.fsa.core.data.workers.WorkTypeItemUploadWorker_AssistedFactory;
import com.selberen.fsa.core.data.workers.sync.SyncTasks;
import com.selberen.fsa.core.database.AppDatabase;
import com.selberen.fsa.core.database.di.DatabaseModule;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideAppDatabaseFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideCustomerDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideDatastoreItemDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideFsaUserDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideGpsLocationDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideScheduleItemDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideServLocDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideSyncMetricDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideWorkRequestDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvideWorkTypeItemDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvidesAppNotificationDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvidesInvoiceDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvidesNoteDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvidesPaymentDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvidesPropertyClientDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvidesScheduleItemWorkedHourDaoFactory;
import com.selberen.fsa.core.database.di.DatabaseModule_ProvidesWorkTypeDaoFactory;
import com.selberen.fsa.core.database.entities.AppNotificationDao;
import com.selberen.fsa.core.database.entities.CustomerDao;
import com.selberen.fsa.core.database.entities.DatastoreDao;
import com.selberen.fsa.core.database.entities.FsaUserDao;
import com.selberen.fsa.core.database.entities.GpsLocationDao;
import com.selberen.fsa.core.database.entities.InvoiceDao;
import com.selberen.fsa.core.database.entities.NoteDao;
import com.selberen.fsa.core.database.entities.PaymentDao;
import com.selberen.fsa.core.database.entities.PropertyClientDao;
import com.selberen.fsa.core.database.entities.ScheduleItemDao;
import com.selberen.fsa.core.database.entities.ScheduleItemWorkedHourDao;
import com.selberen.fsa.core.database.entities.ServLocDao;
import com.selberen.fsa.core.database.entities.SyncMetricDao;
import com.selberen.fsa.core.database.entities.WorkRequestDao;
import com.selberen.fsa.core.database.entities.WorkTypeDao;
import com.selberen.fsa.core.database.entities.WorkTypeItemDao;
import com.selberen.fsa.feature.dashboard.ui.DashboardViewModel;
import com.selberen.fsa.feature.dashboard.ui.DashboardViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.job.JobViewModel;
import com.selberen.fsa.feature.dashboard.ui.job.JobViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.signature.SignatureViewModel;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.signature.SignatureViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel;
import com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.notifications.NotificationViewModel;
import com.selberen.fsa.feature.dashboard.ui.notifications.NotificationViewModel_HiltModules;
import com.selberen.fsa.feature.dashboard.ui.schedule.ScheduleViewModel;
import com.selberen.fsa.feature.dashboard.ui.schedule.ScheduleViewModel_HiltModules;
import com.selberen.fsa.feature.forgotPassword.ForgotPasswordViewModel;
import com.selberen.fsa.feature.forgotPassword.ForgotPasswordViewModel_HiltModules;
import com.selberen.fsa.feature.login.LoginViewModel;
import com.selberen.fsa.feature.login.LoginViewModel_HiltModules;
import com.selberen.fsa.feature.settings.ui.SettingsViewModel;
import com.selberen.fsa.feature.settings.ui.SettingsViewModel_HiltModules;
import com.selberen.fsa.feature.settings.ui.local.privacy.LocalPrivacyPolicyViewModel;
import com.selberen.fsa.feature.settings.ui.local.privacy.LocalPrivacyPolicyViewModel_HiltModules;
import com.selberen.fsa.feature.settings.ui.local.terms.LocalTermsOfUseViewModel;
import com.selberen.fsa.feature.settings.ui.local.terms.LocalTermsOfUseViewModel_HiltModules;
import com.selberen.fsa.feature.syncing.ui.SyncViewModel;
import com.selberen.fsa.feature.syncing.ui.SyncViewModel_HiltModules;
import com.selberen.fsa.ui.MainActivity;
import com.selberen.fsa.ui.MainActivity_MembersInjector;
import com.selberen.fsa.ui.RootViewModel;
import com.selberen.fsa.ui.RootViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root holder of the graph: it keeps no state of its own and only offers builder(), while every
 * component is one of its nested classes. Raw and unchecked casts are used throughout, such as
 * treating a Provider of DefaultConnectivityChecker as a Provider of ConnectivityChecker, so both
 * warnings are silenced for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFsaApp_HiltComponents_SingletonC {
  // Never instantiated; callers start from builder().
  private DaggerFsaApp_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on each call, so two callers never share module settings.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the two modules the root component needs and creates it; ApplicationContextModule
  // must be set, while DatabaseModule is optional.
  public static final class Builder {
    /**
     * Required; build() fails while this is still null, because every Context, database,
     * preferences and SyncWorkManager binding is derived from it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional; if left null, build() replaces it with a new default instance. Every DAO request
     * and the database itself go through whichever instance is held here.
     */
    private DatabaseModule databaseModule;

    private Builder() {
    }

    /**
     * Passing null throws a NullPointerException at once instead of deferring the failure to
     * build(); a second call simply replaces the first value.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same null rule as applicationContextModule; supplying a module here swaps the object on
     * which every database provide method is called.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Validates the modules and creates the root component. Example: a Builder given only an
     * ApplicationContextModule passes the check, gets a new DatabaseModule, and returns a
     * SingletonCImpl holding both. Each call returns an independent graph, so calling build()
     * twice yields two separate AppDatabase and Retrofit instances, each memoized in its own
     * graph.
     */
    public FsaApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException naming ApplicationContextModule when its setter was never
      // called.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default is written back into the builder field, so a later build() on the same builder
      // reuses that module instance instead of making another.
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // Hands both modules to the new component, which wires its providers in its constructor
      // without creating any binding yet.
      return new SingletonCImpl(applicationContextModule, databaseModule);
    }
  }

  // Creates a ServiceCImpl for one Service instance; the root component hands out a new builder
  // each time serviceComponentBuilder() is called.
  private static final class ServiceCBuilder implements FsaApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // Rejects null immediately; a service must be set before build() is called.
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public FsaApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException if service() was skipped; the component that is returned
      // resolves all its bindings from the root component.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Builds the component for a View attached to a fragment; it carries all four ancestor
  // components so that the new component is linked to every level above it.
  private static final class ViewWithFragmentCBuilder implements FsaApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected here; build() separately checks that this setter was called at all.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FsaApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when no view was set; each call to build() makes a new
      // component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Builds the component for a View tied directly to an activity rather than to a fragment, so it
  // has no fragment ancestor to pass on.
  private static final class ViewCBuilder implements FsaApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FsaApp_HiltComponents.ViewC build() {
      // Same requirement as the fragment variant: a non-null view must be set before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Builds one ViewModel component. Both the SavedStateHandle and the ViewModelLifecycle must be
  // set, in either order, before build(). Its only ancestors are the root and the
  // retained-activity component, so bindings from activity or fragment components are out of reach
  // for the ViewModels it creates.
  private static final class ViewModelCBuilder implements FsaApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null handles are rejected immediately rather than at build().
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public FsaApp_HiltComponents.ViewModelC build() {
      // Each missing input raises its own IllegalStateException, and the handle is checked before
      // the lifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // A new ViewModelCImpl is returned on every build, each with its own set of 17 ViewModel
      // providers.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds the component for one Activity; ActivityRetainedCImpl.activityComponentBuilder()
  // creates it and supplies the root and retained parents.
  private static final class ActivityCBuilder implements FsaApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public FsaApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity() was not called; a new ActivityCImpl is returned
      // on each build.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Builds the component for one Fragment beneath an existing activity component, passing all
  // three ancestors along.
  private static final class FragmentCBuilder implements FsaApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FsaApp_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException when no fragment was set.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Component for a View inside a fragment; it declares no bindings or injection methods of its
  // own and only stores its ancestors.
  private static final class ViewWithFragmentCImpl extends FsaApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  // Component for an activity-attached View; like the fragment-view component, it adds no bindings
  // and only keeps references to its ancestors.
  private static final class ViewCImpl extends FsaApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  // Per-activity component. It injects MainActivity and gives Hilt's ViewModel support the set of
  // injectable ViewModel classes and a way to make ViewModel components. It also creates fragment
  // and view child components and passes itself to them as their activity ancestor.
  private static final class ActivityCImpl extends FsaApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * A field initializer runs before the constructor body, so this self-reference is already set
     * whenever a child builder is created with it.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Entry point called for each MainActivity instance; the actual work happens in
     * injectMainActivity2.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Pairs the ViewModel key set with a fresh ViewModelCBuilder, so each call makes a new
     * builder. Hilt uses the keys to decide which ViewModel classes it should create and uses the
     * builder to make ViewModel components.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Marks the 17 Hilt-injectable ViewModels. Keys are class-name strings from
      // LazyClassKeyProvider, and LazyClassKeyMap matches a requested Class by its name, so the
      // map itself holds no Class objects. The Boolean values come from each KeyModule. A new map
      // is built on every call. Guava's builder throws IllegalArgumentException at build() if a
      // name is put twice, so adding a ViewModel needs one new put with a unique string.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(17).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_DashboardViewModel, DashboardViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_estimates_EstimatesViewModel, EstimatesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_forgotPassword_ForgotPasswordViewModel, ForgotPasswordViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_invoice_InvoiceViewModel, InvoiceViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_JobViewModel, JobViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_settings_ui_local_privacy_LocalPrivacyPolicyViewModel, LocalPrivacyPolicyViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_settings_ui_local_terms_LocalTermsOfUseViewModel, LocalTermsOfUseViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_login_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_notes_NotesViewModel, NotesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_notifications_NotificationViewModel, NotificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_photos_PhotosViewModel, PhotosViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_ui_RootViewModel, RootViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_schedule_ScheduleViewModel, ScheduleViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_settings_ui_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_signature_SignatureViewModel, SignatureViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_syncing_ui_SyncViewModel, SyncViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_work_WorkDetailsViewModel, WorkDetailsViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a new builder on each call, tied to this activity's retained component rather than
     * to the activity itself.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call yields a new FragmentCBuilder with this component as its activity ancestor.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Each call yields a new ViewCBuilder for views attached directly to this activity.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Sets MainActivity's navigator from the root component's memoized Navigator provider.
     * SettingsViewModel gets the same provider in case 13, so the activity and that ViewModel
     * share one Navigator object per root component.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectNavigator(instance, singletonCImpl.providesINavigatorProvider.get());
      return instance;
    }

    /**
     * Holds the fully qualified names used as map keys by getViewModelKeys. LazyClassKeyMap
     * matches a requested Class by its name, so each string must equal the real class name
     * exactly; a misspelled or stale entry makes the lookup miss for that ViewModel.
     * ViewModelCImpl keeps its own copy of the same strings, and the two copies must be changed
     * together.
     */
    private static final class LazyClassKeyProvider {
      static String com_selberen_fsa_feature_dashboard_ui_DashboardViewModel = "com.selberen.fsa.feature.dashboard.ui.DashboardViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_JobViewModel = "com.selberen.fsa.feature.dashboard.ui.job.JobViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_estimates_EstimatesViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_invoice_InvoiceViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_notes_NotesViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_photos_PhotosViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_signature_SignatureViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.signature.SignatureViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_work_WorkDetailsViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_notifications_NotificationViewModel = "com.selberen.fsa.feature.dashboard.ui.notifications.NotificationViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_schedule_ScheduleViewModel = "com.selberen.fsa.feature.dashboard.ui.schedule.ScheduleViewModel";

      static String com_selberen_fsa_feature_forgotPassword_ForgotPasswordViewModel = "com.selberen.fsa.feature.forgotPassword.ForgotPasswordViewModel";

      static String com_selberen_fsa_feature_login_LoginViewModel = "com.selberen.fsa.feature.login.LoginViewModel";

      static String com_selberen_fsa_feature_settings_ui_SettingsViewModel = "com.selberen.fsa.feature.settings.ui.SettingsViewModel";

      static String com_selberen_fsa_feature_settings_ui_local_privacy_LocalPrivacyPolicyViewModel = "com.selberen.fsa.feature.settings.ui.local.privacy.LocalPrivacyPolicyViewModel";

      static String com_selberen_fsa_feature_settings_ui_local_terms_LocalTermsOfUseViewModel = "com.selberen.fsa.feature.settings.ui.local.terms.LocalTermsOfUseViewModel";

      static String com_selberen_fsa_feature_syncing_ui_SyncViewModel = "com.selberen.fsa.feature.syncing.ui.SyncViewModel";

      static String com_selberen_fsa_ui_RootViewModel = "com.selberen.fsa.ui.RootViewModel";

      DashboardViewModel com_selberen_fsa_feature_dashboard_ui_DashboardViewModel2;

      JobViewModel com_selberen_fsa_feature_dashboard_ui_job_JobViewModel2;

      EstimatesViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_estimates_EstimatesViewModel2;

      InvoiceViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_invoice_InvoiceViewModel2;

      NotesViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_notes_NotesViewModel2;

      PhotosViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_photos_PhotosViewModel2;

      SignatureViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_signature_SignatureViewModel2;

      WorkDetailsViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_work_WorkDetailsViewModel2;

      NotificationViewModel com_selberen_fsa_feature_dashboard_ui_notifications_NotificationViewModel2;

      ScheduleViewModel com_selberen_fsa_feature_dashboard_ui_schedule_ScheduleViewModel2;

      ForgotPasswordViewModel com_selberen_fsa_feature_forgotPassword_ForgotPasswordViewModel2;

      LoginViewModel com_selberen_fsa_feature_login_LoginViewModel2;

      SettingsViewModel com_selberen_fsa_feature_settings_ui_SettingsViewModel2;

      LocalPrivacyPolicyViewModel com_selberen_fsa_feature_settings_ui_local_privacy_LocalPrivacyPolicyViewModel2;

      LocalTermsOfUseViewModel com_selberen_fsa_feature_settings_ui_local_terms_LocalTermsOfUseViewModel2;

      SyncViewModel com_selberen_fsa_feature_syncing_ui_SyncViewModel2;

      RootViewModel com_selberen_fsa_ui_RootViewModel2;
    }
  }

  // Per-fragment component; it gets ViewModel support through its host activity and creates
  // components for views inside the fragment.
  private static final class FragmentCImpl extends FsaApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so a fragment sees the same 17 ViewModel keys and gets a new
      // ViewModelCBuilder bound to the same retained component as its activity.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes itself as the fragment ancestor, together with the three components above it.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  // Component made for one ViewModel request. It exposes a class-name map of 17 providers, and
  // each provider constructs a new ViewModel from root-component dependencies on every get(). None
  // of the providers is wrapped in DoubleCheck or SingleCheck, so nothing in this class caches a
  // ViewModel instance.
  private static final class ViewModelCImpl extends FsaApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Set by a field initializer, which Java runs before the constructor body, so it is non-null
     * when initialize() passes it to each SwitchingProvider.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * One provider per ViewModel follows. Each is a bare SwitchingProvider, assigned once in
     * initialize() and read only through getHiltViewModelMap().
     */
    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<EstimatesViewModel> estimatesViewModelProvider;

    private Provider<ForgotPasswordViewModel> forgotPasswordViewModelProvider;

    private Provider<InvoiceViewModel> invoiceViewModelProvider;

    private Provider<JobViewModel> jobViewModelProvider;

    private Provider<LocalPrivacyPolicyViewModel> localPrivacyPolicyViewModelProvider;

    private Provider<LocalTermsOfUseViewModel> localTermsOfUseViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<NotesViewModel> notesViewModelProvider;

    private Provider<NotificationViewModel> notificationViewModelProvider;

    private Provider<PhotosViewModel> photosViewModelProvider;

    private Provider<RootViewModel> rootViewModelProvider;

    private Provider<ScheduleViewModel> scheduleViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SignatureViewModel> signatureViewModelProvider;

    private Provider<SyncViewModel> syncViewModelProvider;

    private Provider<WorkDetailsViewModel> workDetailsViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must follow the two assignments above: initialize() reads this.singletonCImpl and
      // this.activityRetainedCImpl when it creates providers, and before those assignments both
      // fields would still be null inside every provider.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Assigns ids 0 to 16 in alphabetical order of the ViewModel simple names. Each id selects the
     * matching case in SwitchingProvider.get(), so an id and its case must always be changed
     * together.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Example: getHiltViewModelMap() maps the DashboardViewModel name to this provider, and its
      // get() runs case 0, which returns a new DashboardViewModel each time.
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.estimatesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.forgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.invoiceViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.jobViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.localPrivacyPolicyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.localTermsOfUseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.notesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.notificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.photosViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.rootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.scheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.signatureViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.syncViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      // Id 16 is the last one; SwitchingProvider.get() throws AssertionError for any id above it.
      this.workDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    /**
     * Maps each of the 17 class names to its provider. Raw Provider casts are needed because a
     * Provider of one ViewModel subclass is not a Provider of ViewModel under Java generics. The
     * keys match getViewModelKeys, and a new map is built on each call.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(17).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_DashboardViewModel, ((Provider) dashboardViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_estimates_EstimatesViewModel, ((Provider) estimatesViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_forgotPassword_ForgotPasswordViewModel, ((Provider) forgotPasswordViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_invoice_InvoiceViewModel, ((Provider) invoiceViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_JobViewModel, ((Provider) jobViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_settings_ui_local_privacy_LocalPrivacyPolicyViewModel, ((Provider) localPrivacyPolicyViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_settings_ui_local_terms_LocalTermsOfUseViewModel, ((Provider) localTermsOfUseViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_login_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_notes_NotesViewModel, ((Provider) notesViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_notifications_NotificationViewModel, ((Provider) notificationViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_photos_PhotosViewModel, ((Provider) photosViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_ui_RootViewModel, ((Provider) rootViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_schedule_ScheduleViewModel, ((Provider) scheduleViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_settings_ui_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_signature_SignatureViewModel, ((Provider) signatureViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_syncing_ui_SyncViewModel, ((Provider) syncViewModelProvider)).put(LazyClassKeyProvider.com_selberen_fsa_feature_dashboard_ui_job_tabs_work_WorkDetailsViewModel, ((Provider) workDetailsViewModelProvider)).build());
    }

    /**
     * No ViewModel here uses assisted injection, so the map is always empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Second copy of the ViewModel class-name strings, used by getHiltViewModelMap. It must stay
     * identical to the copy in ActivityCImpl; otherwise a ViewModel could be marked injectable but
     * have no provider, or have a provider without being marked.
     */
    private static final class LazyClassKeyProvider {
      static String com_selberen_fsa_feature_dashboard_ui_DashboardViewModel = "com.selberen.fsa.feature.dashboard.ui.DashboardViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_JobViewModel = "com.selberen.fsa.feature.dashboard.ui.job.JobViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_estimates_EstimatesViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_invoice_InvoiceViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_notes_NotesViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_photos_PhotosViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_signature_SignatureViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.signature.SignatureViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_job_tabs_work_WorkDetailsViewModel = "com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_notifications_NotificationViewModel = "com.selberen.fsa.feature.dashboard.ui.notifications.NotificationViewModel";

      static String com_selberen_fsa_feature_dashboard_ui_schedule_ScheduleViewModel = "com.selberen.fsa.feature.dashboard.ui.schedule.ScheduleViewModel";

      static String com_selberen_fsa_feature_forgotPassword_ForgotPasswordViewModel = "com.selberen.fsa.feature.forgotPassword.ForgotPasswordViewModel";

      static String com_selberen_fsa_feature_login_LoginViewModel = "com.selberen.fsa.feature.login.LoginViewModel";

      static String com_selberen_fsa_feature_settings_ui_SettingsViewModel = "com.selberen.fsa.feature.settings.ui.SettingsViewModel";

      static String com_selberen_fsa_feature_settings_ui_local_privacy_LocalPrivacyPolicyViewModel = "com.selberen.fsa.feature.settings.ui.local.privacy.LocalPrivacyPolicyViewModel";

      static String com_selberen_fsa_feature_settings_ui_local_terms_LocalTermsOfUseViewModel = "com.selberen.fsa.feature.settings.ui.local.terms.LocalTermsOfUseViewModel";

      static String com_selberen_fsa_feature_syncing_ui_SyncViewModel = "com.selberen.fsa.feature.syncing.ui.SyncViewModel";

      static String com_selberen_fsa_ui_RootViewModel = "com.selberen.fsa.ui.RootViewModel";

      DashboardViewModel com_selberen_fsa_feature_dashboard_ui_DashboardViewModel2;

      JobViewModel com_selberen_fsa_feature_dashboard_ui_job_JobViewModel2;

      EstimatesViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_estimates_EstimatesViewModel2;

      InvoiceViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_invoice_InvoiceViewModel2;

      NotesViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_notes_NotesViewModel2;

      PhotosViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_photos_PhotosViewModel2;

      SignatureViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_signature_SignatureViewModel2;

      WorkDetailsViewModel com_selberen_fsa_feature_dashboard_ui_job_tabs_work_WorkDetailsViewModel2;

      NotificationViewModel com_selberen_fsa_feature_dashboard_ui_notifications_NotificationViewModel2;

      ScheduleViewModel com_selberen_fsa_feature_dashboard_ui_schedule_ScheduleViewModel2;

      ForgotPasswordViewModel com_selberen_fsa_feature_forgotPassword_ForgotPasswordViewModel2;

      LoginViewModel com_selberen_fsa_feature_login_LoginViewModel2;

      SettingsViewModel com_selberen_fsa_feature_settings_ui_SettingsViewModel2;

      LocalPrivacyPolicyViewModel com_selberen_fsa_feature_settings_ui_local_privacy_LocalPrivacyPolicyViewModel2;

      LocalTermsOfUseViewModel com_selberen_fsa_feature_settings_ui_local_terms_LocalTermsOfUseViewModel2;

      SyncViewModel com_selberen_fsa_feature_syncing_ui_SyncViewModel2;

      RootViewModel com_selberen_fsa_ui_RootViewModel2;
    }

    /**
     * One provider class for every ViewModel binding: the integer id chosen at construction
     * selects which constructor get() runs, instead of having one provider class per ViewModel.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed for each instance; valid values are 0 through 16, as assigned in initialize().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Builds a new ViewModel on each call. Dependencies come in two kinds: fields named
       * ...Provider with .get() return the single memoized object of the root component, while DAO
       * methods and syncWorkManager() are called again each time. syncWorkManager() in particular
       * constructs a new SyncWorkManager per call, so every ViewModel holds its own.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.selberen.fsa.feature.dashboard.ui.DashboardViewModel 
          // Uses seven DAOs from the single memoized database, plus a new SyncWorkManager. Unlike
          // most ViewModels here, it receives no ConnectivityChecker.
          return (T) new DashboardViewModel(singletonCImpl.customerDao(), singletonCImpl.scheduleItemDao(), singletonCImpl.servLocDao(), singletonCImpl.workRequestDao(), singletonCImpl.workTypeItemDao(), singletonCImpl.noteDao(), singletonCImpl.invoiceDao(), singletonCImpl.syncWorkManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get());

          case 1: // com.selberen.fsa.feature.dashboard.ui.job.tabs.estimates.EstimatesViewModel 
          // Receives the shared DatastoreEndpoint directly, plus three memoized repositories
          // (invoice, estimate and work-type item). EstimateRepository is requested only here, so
          // it and its endpoint are first created when this ViewModel is.
          return (T) new EstimatesViewModel(singletonCImpl.provideDatastoreEndpointProvider.get(), singletonCImpl.datastoreDao(), singletonCImpl.workRequestDao(), singletonCImpl.workTypeItemDao(), singletonCImpl.workTypeDao(), singletonCImpl.invoiceRepositoryProvider.get(), singletonCImpl.estimateRepositoryProvider.get(), singletonCImpl.workTypeItemRepositoryProvider.get(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.syncWorkManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindConnectivityCheckerProvider.get());

          case 2: // com.selberen.fsa.feature.forgotPassword.ForgotPasswordViewModel 
          // Needs only the context, the shared AuthNetworkRepository and the shared
          // ConnectivityChecker. The repository is the same memoized instance that the session
          // manager reaches through its lazily passed provider.
          return (T) new ForgotPasswordViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.authNetworkRepositoryProvider.get(), singletonCImpl.bindConnectivityCheckerProvider.get());

          case 3: // com.selberen.fsa.feature.dashboard.ui.job.tabs.invoice.InvoiceViewModel 
          // Takes five DAOs and four memoized repositories. PaymentRepository and the payment DAO
          // are requested only here, so both are first created together with an InvoiceViewModel.
          return (T) new InvoiceViewModel(singletonCImpl.workRequestDao(), singletonCImpl.workTypeItemDao(), singletonCImpl.invoiceDao(), singletonCImpl.workTypeDao(), singletonCImpl.paymentDao(), singletonCImpl.invoiceRepositoryProvider.get(), singletonCImpl.workRequestRepositoryProvider.get(), singletonCImpl.workTypeItemRepositoryProvider.get(), singletonCImpl.paymentRepositoryProvider.get(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.syncWorkManager(), singletonCImpl.bindConnectivityCheckerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.selberen.fsa.feature.dashboard.ui.job.JobViewModel 
          // The only ViewModel given a PropertyClientDao. The invoice repository it receives is
          // the same memoized instance handed to the estimates and invoice ViewModels, the
          // invoice-sync worker and SyncTasks.
          return (T) new JobViewModel(singletonCImpl.scheduleItemDao(), singletonCImpl.servLocDao(), singletonCImpl.workRequestDao(), singletonCImpl.workTypeItemDao(), singletonCImpl.customerDao(), singletonCImpl.noteDao(), singletonCImpl.invoiceDao(), singletonCImpl.propertyClientDao(), singletonCImpl.invoiceRepositoryProvider.get(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.syncWorkManager(), singletonCImpl.bindConnectivityCheckerProvider.get());

          case 5: // com.selberen.fsa.feature.settings.ui.local.privacy.LocalPrivacyPolicyViewModel 
          // Its single dependency is the memoized ConnectivityChecker, so every
          // LocalPrivacyPolicyViewModel and LocalTermsOfUseViewModel shares one
          // DefaultConnectivityChecker.
          return (T) new LocalPrivacyPolicyViewModel(singletonCImpl.bindConnectivityCheckerProvider.get());

          case 6: // com.selberen.fsa.feature.settings.ui.local.terms.LocalTermsOfUseViewModel 
          // Uses the same single shared ConnectivityChecker as case 5.
          return (T) new LocalTermsOfUseViewModel(singletonCImpl.bindConnectivityCheckerProvider.get());

          case 7: // com.selberen.fsa.feature.login.LoginViewModel 
          // The only ViewModel given the FsaUserEndpoint. It also shares the memoized
          // FcmRepository with RootViewModel and gets its own SyncWorkManager.
          return (T) new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.authNetworkRepositoryProvider.get(), singletonCImpl.fcmRepositoryProvider.get(), singletonCImpl.fsaUserDao(), singletonCImpl.provideFsaUserEndpointProvider.get(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.bindConnectivityCheckerProvider.get(), singletonCImpl.syncWorkManager());

          case 8: // com.selberen.fsa.feature.dashboard.ui.job.tabs.notes.NotesViewModel 
          // Receives no connectivity checker or repository; it works only from the note and
          // work-request DAOs, the shared preferences manager and a new SyncWorkManager.
          return (T) new NotesViewModel(singletonCImpl.workRequestDao(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.noteDao(), singletonCImpl.syncWorkManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.selberen.fsa.feature.dashboard.ui.notifications.NotificationViewModel 
          // The AppNotificationDao passed here is a separate DAO request from the one the memoized
          // AppNotificationRepository received when case 59 built it.
          return (T) new NotificationViewModel(singletonCImpl.scheduleItemDao(), singletonCImpl.workRequestDao(), singletonCImpl.customerDao(), singletonCImpl.servLocDao(), singletonCImpl.workTypeItemDao(), singletonCImpl.noteDao(), singletonCImpl.invoiceDao(), singletonCImpl.appNotificationDao(), singletonCImpl.appNotificationRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get());

          case 10: // com.selberen.fsa.feature.dashboard.ui.job.tabs.photos.PhotosViewModel 
          // Shares the memoized DatastoreEndpoint with EstimatesViewModel and with the three
          // datastore worker factories.
          return (T) new PhotosViewModel(singletonCImpl.workRequestDao(), singletonCImpl.provideDatastoreEndpointProvider.get(), singletonCImpl.datastoreDao(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.syncWorkManager(), singletonCImpl.bindConnectivityCheckerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.selberen.fsa.ui.RootViewModel 
          // The only ViewModel given the ConnectivityObserver, which case 60 builds from the
          // Application rather than from a plain Context.
          return (T) new RootViewModel(singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.fcmRepositoryProvider.get(), singletonCImpl.syncWorkManager(), singletonCImpl.fsaUserDao(), singletonCImpl.bindConnectivityCheckerProvider.get(), singletonCImpl.provideConnectivityObserverProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.selberen.fsa.feature.dashboard.ui.schedule.ScheduleViewModel 
          // Takes the same seven DAOs as DashboardViewModel, but also the shared
          // ConnectivityChecker. The argument order differs from case 0 and must follow this
          // constructor's own parameter list.
          return (T) new ScheduleViewModel(singletonCImpl.customerDao(), singletonCImpl.scheduleItemDao(), singletonCImpl.servLocDao(), singletonCImpl.workRequestDao(), singletonCImpl.workTypeItemDao(), singletonCImpl.noteDao(), singletonCImpl.invoiceDao(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.syncWorkManager(), singletonCImpl.bindConnectivityCheckerProvider.get());

          case 13: // com.selberen.fsa.feature.settings.ui.SettingsViewModel 
          // The only ViewModel given TechStatusRepository and the Navigator. The Navigator is the
          // same memoized object that is injected into MainActivity.
          return (T) new SettingsViewModel(singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), singletonCImpl.datastoreDao(), singletonCImpl.datastoreRepositoryProvider.get(), singletonCImpl.techStatusRepositoryProvider.get(), singletonCImpl.bindConnectivityCheckerProvider.get(), singletonCImpl.syncWorkManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesINavigatorProvider.get());

          case 14: // com.selberen.fsa.feature.dashboard.ui.job.tabs.signature.SignatureViewModel 
          // Takes no context and no connectivity checker: only two DAOs, a new SyncWorkManager and
          // the shared preferences manager.
          return (T) new SignatureViewModel(singletonCImpl.workRequestDao(), singletonCImpl.datastoreDao(), singletonCImpl.syncWorkManager(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get());

          case 15: // com.selberen.fsa.feature.syncing.ui.SyncViewModel 
          // Needs only a new SyncWorkManager, the context and the shared ConnectivityChecker.
          return (T) new SyncViewModel(singletonCImpl.syncWorkManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindConnectivityCheckerProvider.get());

          case 16: // com.selberen.fsa.feature.dashboard.ui.job.tabs.work.WorkDetailsViewModel 
          // The only ViewModel given a ScheduleItemWorkedHourDao.
          return (T) new WorkDetailsViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.scheduleItemDao(), singletonCImpl.workRequestDao(), singletonCImpl.invoiceDao(), singletonCImpl.scheduleItemWorkedHourDao(), singletonCImpl.syncWorkManager(), singletonCImpl.bindConnectivityCheckerProvider.get(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get());

          // Reached only if an id outside 0 to 16 was assigned; the error carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Application-wide component. It owns the two modules, the memoized providers for the database,
  // network, repository and worker-factory bindings, and helper methods for bindings that are
  // rebuilt on every request. Every other component keeps a reference to this one and resolves
  // root bindings through its fields and methods.
  private static final class SingletonCImpl extends FsaApp_HiltComponents.SingletonC {
    /**
     * Source of the Context and Application handed to database, preferences, connectivity and
     * SyncWorkManager construction.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Every DAO method and the database provider call into this instance.
     */
    private final DatabaseModule databaseModule;

    /**
     * Assigned by a field initializer before the constructor body runs, so initialize() can
     * already pass it to each SwitchingProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Memoized: the first get() builds the database through case 1, and every DAO method below
     * reuses that database.
     */
    private Provider<AppDatabase> provideAppDatabaseProvider;

    /**
     * Unscoped: each direct get() would build a new DefaultConnectivityChecker, so consumers go
     * through bindConnectivityCheckerProvider instead.
     */
    private Provider<DefaultConnectivityChecker> defaultConnectivityCheckerProvider;

    /**
     * Memoized wrapper over the provider above, which gives one ConnectivityChecker per root
     * component.
     */
    private Provider<ConnectivityChecker> bindConnectivityCheckerProvider;

    /**
     * Worker factories are held through SingleCheck, which caches the first result without
     * locking. Two threads racing on the first get() may each build a factory; each factory here
     * only captures the root component.
     */
    private Provider<CompleteJobWorker_AssistedFactory> completeJobWorker_AssistedFactoryProvider;

    private Provider<IEncryptedSharedPreferencesManager> providesIEncryptedSharedPreferencesManagerProvider;

    /**
     * Filled in two steps: it is created as an empty DelegateFactory and later given its real
     * provider by setDelegate in initialize(). A get() before that point fails with
     * IllegalStateException.
     */
    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<AuthEndpoint> provideAuthNetworkEndpointProvider;

    private Provider<AuthNetworkRepository> authNetworkRepositoryProvider;

    /**
     * Memoized; the same Navigator goes to the session manager, SettingsViewModel and
     * MainActivity.
     */
    private Provider<Navigator> providesINavigatorProvider;

    /**
     * Memoized session manager built in case 8. It reaches the network layer only through a
     * provider that it stores, not through an instance made up front.
     */
    private Provider<IUserSessionManager> provideUserSessionManagerProvider;

    /**
     * Memoized client. authTokenInterceptor() is called from nowhere else, so the interceptor is
     * built once per root component.
     */
    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<ServLocEndpoint> provideServLocEndpointProvider;

    private Provider<CustomerEndpoint> provideCustomerEndpointProvider;

    private Provider<CustomerServLocWorker_AssistedFactory> customerServLocWorker_AssistedFactoryProvider;

    private Provider<DatastoreEndpoint> provideDatastoreEndpointProvider;

    private Provider<DatastoreDeleteWorker_AssistedFactory> datastoreDeleteWorker_AssistedFactoryProvider;

    private Provider<WorkRequestEndpoint> provideWorkRequestEndpointProvider;

    private Provider<DatastoreDownloadWorker_AssistedFactory> datastoreDownloadWorker_AssistedFactoryProvider;

    private Provider<DatastoreUploadWorker_AssistedFactory> datastoreUploadWorker_AssistedFactoryProvider;

    private Provider<CustomerRepository> customerRepositoryProvider;

    private Provider<ScheduleItemEndpoint> provideScheduleItemEndpointProvider;

    private Provider<ScheduleItemRepository> scheduleItemRepositoryProvider;

    private Provider<ServLocRepository> servLocRepositoryProvider;

    private Provider<WorkRequestRepository> workRequestRepositoryProvider;

    private Provider<WorkTypeItemEndpoint> provideWorkTypeItemEndpointProvider;

    private Provider<WorkTypeItemRepository> workTypeItemRepositoryProvider;

    private Provider<DatastoreRepository> datastoreRepositoryProvider;

    private Provider<ScheduleItemWorkedHourEndpoint> provideScheduleItemWorkedHourEndpointProvider;

    private Provider<ScheduleItemWorkedHourRepository> scheduleItemWorkedHourRepositoryProvider;

    private Provider<InvoiceEndpoint> provideInvoiceEndpointProvider;

    private Provider<InvoiceRepository> invoiceRepositoryProvider;

    private Provider<WorkTypeEndpoint> provideWorkTypeEndpointProvider;

    private Provider<WorkTypeRepository> workTypeRepositoryProvider;

    private Provider<DeleteSyncedEntitiesWorker_AssistedFactory> deleteSyncedEntitiesWorker_AssistedFactoryProvider;

    private Provider<DownloadEntitiesWorker_AssistedFactory> downloadEntitiesWorker_AssistedFactoryProvider;

    private Provider<EntitiesWorker_AssistedFactory> entitiesWorker_AssistedFactoryProvider;

    private Provider<GpsLocationEndpoint> provideGpsLocationEndpointProvider;

    private Provider<GpsLocationWorker_AssistedFactory> gpsLocationWorker_AssistedFactoryProvider;

    private Provider<InvoiceSyncWorker_AssistedFactory> invoiceSyncWorker_AssistedFactoryProvider;

    private Provider<NotesEndpoint> provideNotesEndpointProvider;

    private Provider<NotesDownloadWorker_AssistedFactory> notesDownloadWorker_AssistedFactoryProvider;

    private Provider<NotesUploadWorker_AssistedFactory> notesUploadWorker_AssistedFactoryProvider;

    private Provider<PropertyClientEndpoint> providePropertyClientEndpointProvider;

    private Provider<PropertyClientDownloadWorker_AssistedFactory> propertyClientDownloadWorker_AssistedFactoryProvider;

    private Provider<PurgeSyncedWorker_AssistedFactory> purgeSyncedWorker_AssistedFactoryProvider;

    private Provider<ScheduleItemUploadWorker_AssistedFactory> scheduleItemUploadWorker_AssistedFactoryProvider;

    private Provider<ScheduleItemWorkedHourUploadWorker_AssistedFactory> scheduleItemWorkedHourUploadWorker_AssistedFactoryProvider;

    private Provider<ScheduleItemWorkedHourWorker_AssistedFactory> scheduleItemWorkedHourWorker_AssistedFactoryProvider;

    private Provider<SyncCompleteWorker_AssistedFactory> syncCompleteWorker_AssistedFactoryProvider;

    private Provider<UploadEntitiesWorker_AssistedFactory> uploadEntitiesWorker_AssistedFactoryProvider;

    private Provider<WorkRequestUploadWorker_AssistedFactory> workRequestUploadWorker_AssistedFactoryProvider;

    private Provider<WorkTypeItemDeleteWorker_AssistedFactory> workTypeItemDeleteWorker_AssistedFactoryProvider;

    private Provider<WorkTypeItemUploadWorker_AssistedFactory> workTypeItemUploadWorker_AssistedFactoryProvider;

    private Provider<EstimateEndpoint> provideEstimateEndpointProvider;

    private Provider<EstimateRepository> estimateRepositoryProvider;

    private Provider<PaymentEndpoint> providePaymentEndpointProvider;

    private Provider<PaymentRepository> paymentRepositoryProvider;

    private Provider<FcmEndpoint> provideFcmEndpointProvider;

    private Provider<FcmRepository> fcmRepositoryProvider;

    private Provider<FsaUserEndpoint> provideFsaUserEndpointProvider;

    private Provider<AppNotificationRepository> appNotificationRepositoryProvider;

    private Provider<ConnectivityObserver> provideConnectivityObserverProvider;

    private Provider<TechStatusEndpoint> provideTechStatusEndpointProvider;

    private Provider<TechStatusRepository> techStatusRepositoryProvider;

    /**
     * Keeps both modules and then wires every provider. No binding is created yet, since each
     * provider builds its object on its first get().
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        DatabaseModule databaseModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.databaseModule = databaseModuleParam;
      initialize(applicationContextModuleParam, databaseModuleParam);

    }

    /**
     * Wires providers in an order that mostly does not matter, because each SwitchingProvider
     * reads the root component's fields only when get() runs. Two places do depend on order: the
     * ConnectivityChecker wrapper reads defaultConnectivityCheckerProvider directly, and the
     * Retrofit delegate must be set before any endpoint is requested. No get() is called during
     * this method.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final DatabaseModule databaseModuleParam) {
      // DoubleCheck memoizes with locking, so concurrent first requests still open only one
      // database.
      this.provideAppDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 1));
      // Left unscoped because only the memoized wrapper on the next line ever calls it.
      this.defaultConnectivityCheckerProvider = new SwitchingProvider<>(singletonCImpl, 2);
      // Must come after the assignment above, since it captures that field's value now. The raw
      // cast lets a provider of DefaultConnectivityChecker stand for the ConnectivityChecker
      // binding.
      this.bindConnectivityCheckerProvider = DoubleCheck.provider((Provider) defaultConnectivityCheckerProvider);
      // Id 0 is the CompleteJobWorker factory. Ids are independent of field order; only the
      // matching case in SwitchingProvider.get() ties an id to its type.
      this.completeJobWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CompleteJobWorker_AssistedFactory>(singletonCImpl, 0));
      // Memoized preferences manager, shared by the interceptor, the session manager, most
      // ViewModels and DeleteSyncedEntitiesWorker.
      this.providesIEncryptedSharedPreferencesManagerProvider = DoubleCheck.provider(new SwitchingProvider<IEncryptedSharedPreferencesManager>(singletonCImpl, 7));
      // Retrofit depends on itself through the session manager, so it is wired through a delegate.
      this.providesRetrofitProvider = new DelegateFactory<>();
      // AuthEndpoint is built from the Retrofit provider, so its first get() triggers the whole
      // Retrofit, OkHttp and interceptor chain if nothing has done so before.
      this.provideAuthNetworkEndpointProvider = DoubleCheck.provider(new SwitchingProvider<AuthEndpoint>(singletonCImpl, 10));
      // This memoized repository is also handed, unresolved, to the session manager in case 8.
      this.authNetworkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthNetworkRepository>(singletonCImpl, 9));
      this.providesINavigatorProvider = DoubleCheck.provider(new SwitchingProvider<Navigator>(singletonCImpl, 11));
      // Memoized, so the interceptor, which is itself built once together with the OkHttp client,
      // sees one session manager.
      this.provideUserSessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<IUserSessionManager>(singletonCImpl, 8));
      // Case 6 builds the client around the auth interceptor.
      this.providesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 6));
      // Installs the memoized Retrofit provider into the delegate; DelegateFactory allows this
      // once and throws IllegalStateException on a second call. Trace of a first endpoint request,
      // such as ServLocEndpoint: case 4 asks the delegate for Retrofit, case 5 asks for
      // OkHttpClient, and case 6 calls authTokenInterceptor(), which requests the preferences
      // manager (case 7) and the session manager (case 8). Case 8 gets the Navigator (case 11) but
      // only a provider of AuthNetworkRepository, so the chain never returns to Retrofit.
      DelegateFactory.setDelegate(providesRetrofitProvider, DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 5)));
      // Endpoints and repositories are memoized in pairs. This endpoint (id 4) is shared by
      // ServLocRepository and by every CustomerServLocWorker.
      this.provideServLocEndpointProvider = DoubleCheck.provider(new SwitchingProvider<ServLocEndpoint>(singletonCImpl, 4));
      this.provideCustomerEndpointProvider = DoubleCheck.provider(new SwitchingProvider<CustomerEndpoint>(singletonCImpl, 12));
      // Its factory requests both the ServLoc and the Customer endpoints each time it creates a
      // worker.
      this.customerServLocWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CustomerServLocWorker_AssistedFactory>(singletonCImpl, 3));
      this.provideDatastoreEndpointProvider = DoubleCheck.provider(new SwitchingProvider<DatastoreEndpoint>(singletonCImpl, 14));
      this.datastoreDeleteWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DatastoreDeleteWorker_AssistedFactory>(singletonCImpl, 13));
      this.provideWorkRequestEndpointProvider = DoubleCheck.provider(new SwitchingProvider<WorkRequestEndpoint>(singletonCImpl, 16));
      this.datastoreDownloadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DatastoreDownloadWorker_AssistedFactory>(singletonCImpl, 15));
      this.datastoreUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DatastoreUploadWorker_AssistedFactory>(singletonCImpl, 17));
      // Each repository below is memoized and built from an IO dispatcher plus its endpoint, so
      // the first request for a repository also builds its endpoint and, if needed, Retrofit.
      this.customerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonCImpl, 19));
      this.provideScheduleItemEndpointProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleItemEndpoint>(singletonCImpl, 21));
      this.scheduleItemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleItemRepository>(singletonCImpl, 20));
      this.servLocRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ServLocRepository>(singletonCImpl, 22));
      this.workRequestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WorkRequestRepository>(singletonCImpl, 23));
      this.provideWorkTypeItemEndpointProvider = DoubleCheck.provider(new SwitchingProvider<WorkTypeItemEndpoint>(singletonCImpl, 25));
      this.workTypeItemRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WorkTypeItemRepository>(singletonCImpl, 24));
      this.datastoreRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DatastoreRepository>(singletonCImpl, 26));
      this.provideScheduleItemWorkedHourEndpointProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleItemWorkedHourEndpoint>(singletonCImpl, 28));
      this.scheduleItemWorkedHourRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ScheduleItemWorkedHourRepository>(singletonCImpl, 27));
      this.provideInvoiceEndpointProvider = DoubleCheck.provider(new SwitchingProvider<InvoiceEndpoint>(singletonCImpl, 30));
      this.invoiceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InvoiceRepository>(singletonCImpl, 29));
      this.provideWorkTypeEndpointProvider = DoubleCheck.provider(new SwitchingProvider<WorkTypeEndpoint>(singletonCImpl, 32));
      this.workTypeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<WorkTypeRepository>(singletonCImpl, 31));
      // Id 18 is out of numeric sequence here; only the match between an id and its case in get()
      // matters.
      this.deleteSyncedEntitiesWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DeleteSyncedEntitiesWorker_AssistedFactory>(singletonCImpl, 18));
      this.downloadEntitiesWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<DownloadEntitiesWorker_AssistedFactory>(singletonCImpl, 33));
      this.entitiesWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<EntitiesWorker_AssistedFactory>(singletonCImpl, 34));
      this.provideGpsLocationEndpointProvider = DoubleCheck.provider(new SwitchingProvider<GpsLocationEndpoint>(singletonCImpl, 36));
      this.gpsLocationWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<GpsLocationWorker_AssistedFactory>(singletonCImpl, 35));
      this.invoiceSyncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<InvoiceSyncWorker_AssistedFactory>(singletonCImpl, 37));
      this.provideNotesEndpointProvider = DoubleCheck.provider(new SwitchingProvider<NotesEndpoint>(singletonCImpl, 39));
      this.notesDownloadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<NotesDownloadWorker_AssistedFactory>(singletonCImpl, 38));
      this.notesUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<NotesUploadWorker_AssistedFactory>(singletonCImpl, 40));
      this.providePropertyClientEndpointProvider = DoubleCheck.provider(new SwitchingProvider<PropertyClientEndpoint>(singletonCImpl, 42));
      this.propertyClientDownloadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PropertyClientDownloadWorker_AssistedFactory>(singletonCImpl, 41));
      this.purgeSyncedWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<PurgeSyncedWorker_AssistedFactory>(singletonCImpl, 43));
      this.scheduleItemUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ScheduleItemUploadWorker_AssistedFactory>(singletonCImpl, 44));
      this.scheduleItemWorkedHourUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ScheduleItemWorkedHourUploadWorker_AssistedFactory>(singletonCImpl, 45));
      this.scheduleItemWorkedHourWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<ScheduleItemWorkedHourWorker_AssistedFactory>(singletonCImpl, 46));
      this.syncCompleteWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<SyncCompleteWorker_AssistedFactory>(singletonCImpl, 47));
      this.uploadEntitiesWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<UploadEntitiesWorker_AssistedFactory>(singletonCImpl, 48));
      this.workRequestUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkRequestUploadWorker_AssistedFactory>(singletonCImpl, 49));
      this.workTypeItemDeleteWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkTypeItemDeleteWorker_AssistedFactory>(singletonCImpl, 50));
      this.workTypeItemUploadWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkTypeItemUploadWorker_AssistedFactory>(singletonCImpl, 51));
      this.provideEstimateEndpointProvider = DoubleCheck.provider(new SwitchingProvider<EstimateEndpoint>(singletonCImpl, 53));
      this.estimateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EstimateRepository>(singletonCImpl, 52));
      this.providePaymentEndpointProvider = DoubleCheck.provider(new SwitchingProvider<PaymentEndpoint>(singletonCImpl, 55));
      this.paymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(singletonCImpl, 54));
      this.provideFcmEndpointProvider = DoubleCheck.provider(new SwitchingProvider<FcmEndpoint>(singletonCImpl, 57));
      this.fcmRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FcmRepository>(singletonCImpl, 56));
      // FsaUserEndpoint has no repository; LoginViewModel takes the endpoint directly.
      this.provideFsaUserEndpointProvider = DoubleCheck.provider(new SwitchingProvider<FsaUserEndpoint>(singletonCImpl, 58));
      // AppNotificationRepository is built from a DAO rather than an endpoint, so creating it
      // touches the database but not Retrofit.
      this.appNotificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppNotificationRepository>(singletonCImpl, 59));
      // Memoized observer, made from the Application in case 60.
      this.provideConnectivityObserverProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityObserver>(singletonCImpl, 60));
      this.provideTechStatusEndpointProvider = DoubleCheck.provider(new SwitchingProvider<TechStatusEndpoint>(singletonCImpl, 62));
      // The last provider wired; the ids end at 62, which is this repository's endpoint.
      this.techStatusRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TechStatusRepository>(singletonCImpl, 61));
    }

    /**
     * Entry point for the application object; it injects only the worker factory.
     */
    @Override
    public void injectFsaApp(FsaApp app) {
      injectFsaApp2(app);
    }

    /**
     * Empty set: nothing contributes to this Hilt option, so Hilt's default behavior for fragment
     * contexts applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new ActivityRetainedCBuilder per call; it still needs a SavedStateHandleHolder
     * before build().
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a new ServiceCBuilder per call, bound to this root component.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Builds a new HiltWorkerFactory, and with it a new 22-entry worker map, each time the
     * application is injected. The providers inside the map are the memoized fields, so the
     * factories themselves are still shared.
     */
    private FsaApp injectFsaApp2(FsaApp instance) {
      FsaApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * Pattern for every DAO method: each call asks DatabaseModule for the DAO from the single
     * memoized AppDatabase, so the first DAO request anywhere opens the database via case 1.
     * Whether repeated calls return the same DAO object depends on the database class, not on this
     * component.
     */
    private ScheduleItemDao scheduleItemDao() {
      return DatabaseModule_ProvideScheduleItemDaoFactory.provideScheduleItemDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * The most widely used DAO: ViewModels, several workers, SyncTasks and the messaging service
     * each request it through here.
     */
    private WorkRequestDao workRequestDao() {
      return DatabaseModule_ProvideWorkRequestDaoFactory.provideWorkRequestDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Requested by WorkDetailsViewModel, SyncTasks and three worker factories.
     */
    private ScheduleItemWorkedHourDao scheduleItemWorkedHourDao() {
      return DatabaseModule_ProvidesScheduleItemWorkedHourDaoFactory.providesScheduleItemWorkedHourDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private InvoiceDao invoiceDao() {
      return DatabaseModule_ProvidesInvoiceDaoFactory.providesInvoiceDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Constructs a new SyncWorkManager from the application context on every call, unlike the
     * memoized bindings, so each ViewModel, worker and service injection holds its own instance.
     */
    private SyncWorkManager syncWorkManager() {
      return new SyncWorkManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private CustomerDao customerDao() {
      return DatabaseModule_ProvideCustomerDaoFactory.provideCustomerDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private ServLocDao servLocDao() {
      return DatabaseModule_ProvideServLocDaoFactory.provideServLocDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Called only from case 6, so with the OkHttp client memoized it runs once per root component.
     * It requests the preferences manager and the session manager; the session manager is where
     * the Retrofit chain would loop back if case 8 resolved its repository eagerly.
     */
    private AuthTokenInterceptor authTokenInterceptor() {
      return RetrofitModule_ProvidesAuthTokenInterceptorFactory.providesAuthTokenInterceptor(providesIEncryptedSharedPreferencesManagerProvider.get(), provideUserSessionManagerProvider.get());
    }

    /**
     * Backs the photos, estimates, signature and settings ViewModels, SyncTasks and the three
     * datastore worker factories.
     */
    private DatastoreDao datastoreDao() {
      return DatabaseModule_ProvideDatastoreItemDaoFactory.provideDatastoreItemDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private WorkTypeItemDao workTypeItemDao() {
      return DatabaseModule_ProvideWorkTypeItemDaoFactory.provideWorkTypeItemDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private WorkTypeDao workTypeDao() {
      return DatabaseModule_ProvidesWorkTypeDaoFactory.providesWorkTypeDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Builds the concrete preferences manager again on each call, from the application context. It
     * does not go through providesIEncryptedSharedPreferencesManagerProvider, so SyncTasks and the
     * GPS and property-client workers each get their own object rather than the memoized binding.
     */
    private EncryptedSharedPreferencesManager encryptedSharedPreferencesManager() {
      return new EncryptedSharedPreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Requested only by syncTasks().
     */
    private SyncMetricDao syncMetricDao() {
      return DatabaseModule_ProvideSyncMetricDaoFactory.provideSyncMetricDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Constructs a new SyncTasks with 20 positional arguments on every call, so each entity,
     * download, upload, delete or purge worker gets its own. The nine repositories passed are
     * memoized and shared, while the DAOs, the sync-metric DAO and the concrete preferences
     * manager are requested again each time. invoiceDao and workTypeDao come after the invoice and
     * work-type repositories, not beside them, and must keep the constructor's order.
     */
    private SyncTasks syncTasks() {
      return new SyncTasks(customerRepositoryProvider.get(), customerDao(), scheduleItemRepositoryProvider.get(), scheduleItemDao(), servLocRepositoryProvider.get(), servLocDao(), workRequestRepositoryProvider.get(), workRequestDao(), workTypeItemRepositoryProvider.get(), workTypeItemDao(), datastoreRepositoryProvider.get(), datastoreDao(), scheduleItemWorkedHourRepositoryProvider.get(), scheduleItemWorkedHourDao(), invoiceRepositoryProvider.get(), workTypeRepositoryProvider.get(), invoiceDao(), workTypeDao(), encryptedSharedPreferencesManager(), syncMetricDao());
    }

    /**
     * Used by LoginViewModel, RootViewModel, DeleteSyncedEntitiesWorker and the messaging service.
     */
    private FsaUserDao fsaUserDao() {
      return DatabaseModule_ProvideFsaUserDaoFactory.provideFsaUserDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private NoteDao noteDao() {
      return DatabaseModule_ProvidesNoteDaoFactory.providesNoteDao(databaseModule, provideAppDatabaseProvider.get());
    }

    private PropertyClientDao propertyClientDao() {
      return DatabaseModule_ProvidesPropertyClientDaoFactory.providesPropertyClientDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Requested only by the GPS location worker factory.
     */
    private GpsLocationDao gpsLocationDao() {
      return DatabaseModule_ProvideGpsLocationDaoFactory.provideGpsLocationDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Keys are fully qualified worker class names, and a worker's class name is looked up here, so
     * a key that does not match its class exactly makes that lookup miss. The 22 values are the
     * memoized factory providers, cast to raw javax Providers. Guava rejects a duplicate key at
     * build() with IllegalArgumentException.
     */
    @SuppressWarnings("unchecked")
    private Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builderWithExpectedSize(22).put("com.selberen.fsa.core.data.workers.CompleteJobWorker", ((javax.inject.Provider) completeJobWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.CustomerServLocWorker", ((javax.inject.Provider) customerServLocWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.DatastoreDeleteWorker", ((javax.inject.Provider) datastoreDeleteWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.DatastoreDownloadWorker", ((javax.inject.Provider) datastoreDownloadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.DatastoreUploadWorker", ((javax.inject.Provider) datastoreUploadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.DeleteSyncedEntitiesWorker", ((javax.inject.Provider) deleteSyncedEntitiesWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.DownloadEntitiesWorker", ((javax.inject.Provider) downloadEntitiesWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.EntitiesWorker", ((javax.inject.Provider) entitiesWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.GpsLocationWorker", ((javax.inject.Provider) gpsLocationWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.InvoiceSyncWorker", ((javax.inject.Provider) invoiceSyncWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.NotesDownloadWorker", ((javax.inject.Provider) notesDownloadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.NotesUploadWorker", ((javax.inject.Provider) notesUploadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.PropertyClientDownloadWorker", ((javax.inject.Provider) propertyClientDownloadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.PurgeSyncedWorker", ((javax.inject.Provider) purgeSyncedWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.ScheduleItemUploadWorker", ((javax.inject.Provider) scheduleItemUploadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourUploadWorker", ((javax.inject.Provider) scheduleItemWorkedHourUploadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourWorker", ((javax.inject.Provider) scheduleItemWorkedHourWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.SyncCompleteWorker", ((javax.inject.Provider) syncCompleteWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.UploadEntitiesWorker", ((javax.inject.Provider) uploadEntitiesWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.WorkRequestUploadWorker", ((javax.inject.Provider) workRequestUploadWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.WorkTypeItemDeleteWorker", ((javax.inject.Provider) workTypeItemDeleteWorker_AssistedFactoryProvider)).put("com.selberen.fsa.core.data.workers.WorkTypeItemUploadWorker", ((javax.inject.Provider) workTypeItemUploadWorker_AssistedFactoryProvider)).build();
    }

    /**
     * Wraps the worker map in a HiltWorkerFactory; each call builds a new map and a new factory.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Requested only by InvoiceViewModel.
     */
    private PaymentDao paymentDao() {
      return DatabaseModule_ProvidesPaymentDaoFactory.providesPaymentDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Used by NotificationViewModel, the AppNotificationRepository built in case 59, and the
     * messaging service.
     */
    private AppNotificationDao appNotificationDao() {
      return DatabaseModule_ProvidesAppNotificationDaoFactory.providesAppNotificationDao(databaseModule, provideAppDatabaseProvider.get());
    }

    /**
     * Dispatches every root-level binding by id, 0 through 62. A provider made with an id picks
     * the matching case each time its get() runs; memoization, if any, comes from the DoubleCheck
     * or SingleCheck wrapped around it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Reads the root component's fields at call time rather than at construction, which is why
       * initialize() can assign providers in any order apart from direct wrapper references.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.selberen.fsa.core.data.workers.CompleteJobWorker_AssistedFactory 
          // Each worker factory is an anonymous class whose create() builds a new worker from the
          // context and parameters passed in by WorkManager. It requests the other dependencies
          // from the root component at that moment, so each worker makes fresh DAO requests and
          // gets a new SyncWorkManager, but shares the memoized checker.
          return (T) new CompleteJobWorker_AssistedFactory() {
            @Override
            public CompleteJobWorker create(Context appContext, WorkerParameters workerParams) {
              return new CompleteJobWorker(appContext, workerParams, singletonCImpl.scheduleItemDao(), singletonCImpl.workRequestDao(), singletonCImpl.scheduleItemWorkedHourDao(), singletonCImpl.invoiceDao(), singletonCImpl.bindConnectivityCheckerProvider.get(), singletonCImpl.syncWorkManager());
            }
          };

          case 1: // com.selberen.fsa.core.database.AppDatabase 
          // Builds the database from the application context. Only the memoized provider calls
          // this case, so it runs once per root component.
          return (T) DatabaseModule_ProvideAppDatabaseFactory.provideAppDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.selberen.fsa.core.data.connectivity.DefaultConnectivityChecker 
          // Reached only through the memoized ConnectivityChecker wrapper.
          return (T) new DefaultConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.selberen.fsa.core.data.workers.CustomerServLocWorker_AssistedFactory 
          return (T) new CustomerServLocWorker_AssistedFactory() {
            @Override
            public CustomerServLocWorker create(Context context, WorkerParameters params) {
              // Both endpoints are resolved through Retrofit, so creating the first such worker
              // may trigger the whole Retrofit chain.
              return new CustomerServLocWorker(context, params, singletonCImpl.workRequestDao(), singletonCImpl.customerDao(), singletonCImpl.servLocDao(), singletonCImpl.provideServLocEndpointProvider.get(), singletonCImpl.provideCustomerEndpointProvider.get());
            }
          };

          case 4: // com.selberen.fsa.core.data.networking.api.ServLocEndpoint 
          // Every endpoint case has this shape: a module method turns the shared Retrofit
          // instance, reached through the delegate, into the endpoint interface.
          return (T) EndpointsModule_ProvideServLocEndpointFactory.provideServLocEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 5: // retrofit2.Retrofit 
          // Retrofit is built on the memoized OkHttpClient, so all endpoints share one client and
          // its interceptor.
          return (T) RetrofitModule_ProvidesRetrofitFactory.providesRetrofit(singletonCImpl.providesOkHttpClientProvider.get());

          case 6: // okhttp3.OkHttpClient 
          // The only caller of authTokenInterceptor().
          return (T) RetrofitModule_ProvidesOkHttpClientFactory.providesOkHttpClient(singletonCImpl.authTokenInterceptor());

          case 7: // com.selberen.fsa.core.data.utils.IEncryptedSharedPreferencesManager 
          // Preferences manager from AppModule; this is a different binding from the concrete one
          // made by encryptedSharedPreferencesManager().
          return (T) AppModule_ProvidesIEncryptedSharedPreferencesManagerFactory.providesIEncryptedSharedPreferencesManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // com.selberen.fsa.core.data.networking.utils.IUserSessionManager 
          // Receives the AuthNetworkRepository provider itself instead of calling get(). Resolving
          // it here would build AuthEndpoint, which asks for Retrofit while Retrofit is still
          // being created through OkHttp and this session manager, and that would recurse without
          // end. The repository is therefore created only when the session manager first calls
          // get() on it.
          return (T) RetrofitModule_ProvideUserSessionManagerFactory.provideUserSessionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get(), (javax.inject.Provider) singletonCImpl.authNetworkRepositoryProvider, singletonCImpl.providesINavigatorProvider.get());

          case 9: // com.selberen.fsa.core.data.repository.AuthNetworkRepository 
          // Repository built from the IO dispatcher supplied by DispatcherModule and from the
          // memoized auth endpoint.
          return (T) new AuthNetworkRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideAuthNetworkEndpointProvider.get());

          case 10: // com.selberen.fsa.core.data.networking.api.AuthEndpoint 
          return (T) EndpointsModule_ProvideAuthNetworkEndpointFactory.provideAuthNetworkEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 11: // com.selberen.fsa.core.data.navigator.Navigator 
          // The Navigator needs no inputs; memoization makes it a single instance per root
          // component.
          return (T) AppModule_ProvidesINavigatorFactory.providesINavigator();

          case 12: // com.selberen.fsa.core.data.networking.api.CustomerEndpoint 
          return (T) EndpointsModule_ProvideCustomerEndpointFactory.provideCustomerEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 13: // com.selberen.fsa.core.data.workers.DatastoreDeleteWorker_AssistedFactory 
          // Delete worker factory: each worker gets the work-request and datastore DAOs and the
          // shared DatastoreEndpoint.
          return (T) new DatastoreDeleteWorker_AssistedFactory() {
            @Override
            public DatastoreDeleteWorker create(Context context, WorkerParameters params) {
              return new DatastoreDeleteWorker(context, params, singletonCImpl.workRequestDao(), singletonCImpl.datastoreDao(), singletonCImpl.provideDatastoreEndpointProvider.get());
            }
          };

          case 14: // com.selberen.fsa.core.data.networking.api.DatastoreEndpoint 
          return (T) EndpointsModule_ProvideDatastoreEndpointFactory.provideDatastoreEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 15: // com.selberen.fsa.core.data.workers.DatastoreDownloadWorker_AssistedFactory 
          // The datastore download and upload worker factories pass the same six constructor
          // arguments in the same order, including both the datastore and the work-request
          // endpoints.
          return (T) new DatastoreDownloadWorker_AssistedFactory() {
            @Override
            public DatastoreDownloadWorker create(Context context, WorkerParameters params) {
              return new DatastoreDownloadWorker(context, params, singletonCImpl.workRequestDao(), singletonCImpl.datastoreDao(), singletonCImpl.provideDatastoreEndpointProvider.get(), singletonCImpl.provideWorkRequestEndpointProvider.get());
            }
          };

          case 16: // com.selberen.fsa.core.data.networking.api.WorkRequestEndpoint 
          return (T) EndpointsModule_ProvideWorkRequestEndpointFactory.provideWorkRequestEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 17: // com.selberen.fsa.core.data.workers.DatastoreUploadWorker_AssistedFactory 
          return (T) new DatastoreUploadWorker_AssistedFactory() {
            @Override
            public DatastoreUploadWorker create(Context context, WorkerParameters params) {
              return new DatastoreUploadWorker(context, params, singletonCImpl.workRequestDao(), singletonCImpl.datastoreDao(), singletonCImpl.provideDatastoreEndpointProvider.get(), singletonCImpl.provideWorkRequestEndpointProvider.get());
            }
          };

          case 18: // com.selberen.fsa.core.data.workers.DeleteSyncedEntitiesWorker_AssistedFactory 
          // The only factory that gives a worker both SyncTasks and the memoized preferences
          // manager; the SyncTasks it builds carries its own separate concrete preferences
          // manager.
          return (T) new DeleteSyncedEntitiesWorker_AssistedFactory() {
            @Override
            public DeleteSyncedEntitiesWorker create(Context context, WorkerParameters params) {
              return new DeleteSyncedEntitiesWorker(context, params, singletonCImpl.syncTasks(), singletonCImpl.fsaUserDao(), singletonCImpl.noteDao(), singletonCImpl.propertyClientDao(), singletonCImpl.providesIEncryptedSharedPreferencesManagerProvider.get());
            }
          };

          case 19: // com.selberen.fsa.core.data.repository.CustomerRepository 
          // Repository cases share one shape: the IO dispatcher plus the endpoint's memoized
          // provider, so the first get() of a repository also creates its endpoint.
          return (T) new CustomerRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideCustomerEndpointProvider.get());

          case 20: // com.selberen.fsa.core.data.repository.ScheduleItemRepository 
          return (T) new ScheduleItemRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideScheduleItemEndpointProvider.get());

          case 21: // com.selberen.fsa.core.data.networking.api.ScheduleItemEndpoint 
          return (T) EndpointsModule_ProvideScheduleItemEndpointFactory.provideScheduleItemEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 22: // com.selberen.fsa.core.data.repository.ServLocRepository 
          return (T) new ServLocRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideServLocEndpointProvider.get());

          case 23: // com.selberen.fsa.core.data.repository.WorkRequestRepository 
          return (T) new WorkRequestRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideWorkRequestEndpointProvider.get());

          case 24: // com.selberen.fsa.core.data.repository.WorkTypeItemRepository 
          return (T) new WorkTypeItemRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideWorkTypeItemEndpointProvider.get());

          case 25: // com.selberen.fsa.core.data.networking.api.WorkTypeItemEndpoint 
          return (T) EndpointsModule_ProvideWorkTypeItemEndpointFactory.provideWorkTypeItemEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 26: // com.selberen.fsa.core.data.repository.DatastoreRepository 
          return (T) new DatastoreRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideDatastoreEndpointProvider.get());

          case 27: // com.selberen.fsa.core.data.repository.ScheduleItemWorkedHourRepository 
          return (T) new ScheduleItemWorkedHourRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideScheduleItemWorkedHourEndpointProvider.get());

          case 28: // com.selberen.fsa.core.data.networking.api.ScheduleItemWorkedHourEndpoint 
          return (T) EndpointsModule_ProvideScheduleItemWorkedHourEndpointFactory.provideScheduleItemWorkedHourEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 29: // com.selberen.fsa.core.data.repository.InvoiceRepository 
          return (T) new InvoiceRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideInvoiceEndpointProvider.get());

          case 30: // com.selberen.fsa.core.data.networking.api.InvoiceEndpoint 
          return (T) EndpointsModule_ProvideInvoiceEndpointFactory.provideInvoiceEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 31: // com.selberen.fsa.core.data.repository.WorkTypeRepository 
          return (T) new WorkTypeRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideWorkTypeEndpointProvider.get());

          case 32: // com.selberen.fsa.core.data.networking.api.WorkTypeEndpoint 
          return (T) EndpointsModule_ProvideWorkTypeEndpointFactory.provideWorkTypeEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 33: // com.selberen.fsa.core.data.workers.DownloadEntitiesWorker_AssistedFactory 
          // The entity-download, general entity and upload-entity factories each build a new
          // SyncTasks for every worker they create.
          return (T) new DownloadEntitiesWorker_AssistedFactory() {
            @Override
            public DownloadEntitiesWorker create(Context context, WorkerParameters params) {
              return new DownloadEntitiesWorker(context, params, singletonCImpl.syncTasks());
            }
          };

          case 34: // com.selberen.fsa.core.data.workers.EntitiesWorker_AssistedFactory 
          return (T) new EntitiesWorker_AssistedFactory() {
            @Override
            public EntitiesWorker create(Context context, WorkerParameters params) {
              return new EntitiesWorker(context, params, singletonCImpl.syncTasks());
            }
          };

          case 35: // com.selberen.fsa.core.data.workers.GpsLocationWorker_AssistedFactory 
          return (T) new GpsLocationWorker_AssistedFactory() {
            @Override
            public GpsLocationWorker create(Context context, WorkerParameters params) {
              // The GPS worker receives the concrete preferences manager made per call, not the
              // memoized binding.
              return new GpsLocationWorker(context, params, singletonCImpl.gpsLocationDao(), singletonCImpl.provideGpsLocationEndpointProvider.get(), singletonCImpl.encryptedSharedPreferencesManager());
            }
          };

          case 36: // com.selberen.fsa.core.data.networking.api.GpsLocationEndpoint 
          return (T) EndpointsModule_ProvideGpsLocationEndpointFactory.provideGpsLocationEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 37: // com.selberen.fsa.core.data.workers.InvoiceSyncWorker_AssistedFactory 
          return (T) new InvoiceSyncWorker_AssistedFactory() {
            @Override
            public InvoiceSyncWorker create(Context context, WorkerParameters params) {
              // Shares the memoized InvoiceRepository with the invoice, job and estimates
              // ViewModels and with SyncTasks.
              return new InvoiceSyncWorker(context, params, singletonCImpl.invoiceDao(), singletonCImpl.invoiceRepositoryProvider.get());
            }
          };

          case 38: // com.selberen.fsa.core.data.workers.NotesDownloadWorker_AssistedFactory 
          return (T) new NotesDownloadWorker_AssistedFactory() {
            @Override
            public NotesDownloadWorker create(Context context, WorkerParameters params) {
              return new NotesDownloadWorker(context, params, singletonCImpl.noteDao(), singletonCImpl.workRequestDao(), singletonCImpl.provideNotesEndpointProvider.get());
            }
          };

          case 39: // com.selberen.fsa.core.data.networking.api.NotesEndpoint 
          return (T) EndpointsModule_ProvideNotesEndpointFactory.provideNotesEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 40: // com.selberen.fsa.core.data.workers.NotesUploadWorker_AssistedFactory 
          return (T) new NotesUploadWorker_AssistedFactory() {
            @Override
            public NotesUploadWorker create(Context context, WorkerParameters params) {
              // The notes download and upload workers share the memoized NotesEndpoint, which
              // nothing else requests.
              return new NotesUploadWorker(context, params, singletonCImpl.noteDao(), singletonCImpl.provideNotesEndpointProvider.get());
            }
          };

          case 41: // com.selberen.fsa.core.data.workers.PropertyClientDownloadWorker_AssistedFactory 
          return (T) new PropertyClientDownloadWorker_AssistedFactory() {
            @Override
            public PropertyClientDownloadWorker create(Context context, WorkerParameters params) {
              // The only place where PropertyClientEndpoint is requested.
              return new PropertyClientDownloadWorker(context, params, singletonCImpl.propertyClientDao(), singletonCImpl.providePropertyClientEndpointProvider.get(), singletonCImpl.encryptedSharedPreferencesManager());
            }
          };

          case 42: // com.selberen.fsa.core.data.networking.api.PropertyClientEndpoint 
          return (T) EndpointsModule_ProvidePropertyClientEndpointFactory.providePropertyClientEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 43: // com.selberen.fsa.core.data.workers.PurgeSyncedWorker_AssistedFactory 
          return (T) new PurgeSyncedWorker_AssistedFactory() {
            @Override
            public PurgeSyncedWorker create(Context context, WorkerParameters params) {
              // The purge worker gets a new SyncTasks plus a note DAO that SyncTasks itself does
              // not receive.
              return new PurgeSyncedWorker(context, params, singletonCImpl.syncTasks(), singletonCImpl.noteDao());
            }
          };

          case 44: // com.selberen.fsa.core.data.workers.ScheduleItemUploadWorker_AssistedFactory 
          return (T) new ScheduleItemUploadWorker_AssistedFactory() {
            @Override
            public ScheduleItemUploadWorker create(Context context, WorkerParameters params) {
              return new ScheduleItemUploadWorker(context, params, singletonCImpl.scheduleItemDao(), singletonCImpl.scheduleItemRepositoryProvider.get());
            }
          };

          case 45: // com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourUploadWorker_AssistedFactory 
          return (T) new ScheduleItemWorkedHourUploadWorker_AssistedFactory() {
            @Override
            public ScheduleItemWorkedHourUploadWorker create(Context context,
                WorkerParameters params) {
              return new ScheduleItemWorkedHourUploadWorker(context, params, singletonCImpl.scheduleItemWorkedHourDao(), singletonCImpl.scheduleItemWorkedHourRepositoryProvider.get());
            }
          };

          case 46: // com.selberen.fsa.core.data.workers.ScheduleItemWorkedHourWorker_AssistedFactory 
          return (T) new ScheduleItemWorkedHourWorker_AssistedFactory() {
            @Override
            public ScheduleItemWorkedHourWorker create(Context context, WorkerParameters params) {
              // Schedule-item and worked-hour upload workers go through memoized repositories,
              // while this worker is given the worked-hour endpoint directly.
              return new ScheduleItemWorkedHourWorker(context, params, singletonCImpl.scheduleItemDao(), singletonCImpl.scheduleItemWorkedHourDao(), singletonCImpl.provideScheduleItemWorkedHourEndpointProvider.get());
            }
          };

          case 47: // com.selberen.fsa.core.data.workers.SyncCompleteWorker_AssistedFactory 
          return (T) new SyncCompleteWorker_AssistedFactory() {
            @Override
            public SyncCompleteWorker create(Context context, WorkerParameters params) {
              // The only worker built from the context and parameters alone.
              return new SyncCompleteWorker(context, params);
            }
          };

          case 48: // com.selberen.fsa.core.data.workers.UploadEntitiesWorker_AssistedFactory 
          return (T) new UploadEntitiesWorker_AssistedFactory() {
            @Override
            public UploadEntitiesWorker create(Context context, WorkerParameters params) {
              return new UploadEntitiesWorker(context, params, singletonCImpl.syncTasks());
            }
          };

          case 49: // com.selberen.fsa.core.data.workers.WorkRequestUploadWorker_AssistedFactory 
          return (T) new WorkRequestUploadWorker_AssistedFactory() {
            @Override
            public WorkRequestUploadWorker create(Context context, WorkerParameters params) {
              return new WorkRequestUploadWorker(context, params, singletonCImpl.workRequestDao(), singletonCImpl.workRequestRepositoryProvider.get());
            }
          };

          case 50: // com.selberen.fsa.core.data.workers.WorkTypeItemDeleteWorker_AssistedFactory 
          return (T) new WorkTypeItemDeleteWorker_AssistedFactory() {
            @Override
            public WorkTypeItemDeleteWorker create(Context context, WorkerParameters params) {
              // The delete worker gets the WorkTypeItem endpoint directly, while the upload worker
              // below goes through the repository built on that same endpoint.
              return new WorkTypeItemDeleteWorker(context, params, singletonCImpl.workTypeItemDao(), singletonCImpl.provideWorkTypeItemEndpointProvider.get());
            }
          };

          case 51: // com.selberen.fsa.core.data.workers.WorkTypeItemUploadWorker_AssistedFactory 
          return (T) new WorkTypeItemUploadWorker_AssistedFactory() {
            @Override
            public WorkTypeItemUploadWorker create(Context context, WorkerParameters params) {
              return new WorkTypeItemUploadWorker(context, params, singletonCImpl.workTypeItemDao(), singletonCImpl.workTypeItemRepositoryProvider.get());
            }
          };

          case 52: // com.selberen.fsa.core.data.repository.EstimateRepository 
          return (T) new EstimateRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideEstimateEndpointProvider.get());

          case 53: // com.selberen.fsa.core.data.networking.api.EstimateEndpoint 
          return (T) EndpointsModule_ProvideEstimateEndpointFactory.provideEstimateEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 54: // com.selberen.fsa.core.data.repository.PaymentRepository 
          return (T) new PaymentRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.providePaymentEndpointProvider.get());

          case 55: // com.selberen.fsa.core.data.networking.api.PaymentEndpoint 
          return (T) EndpointsModule_ProvidePaymentEndpointFactory.providePaymentEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 56: // com.selberen.fsa.core.data.repository.FcmRepository 
          return (T) new FcmRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideFcmEndpointProvider.get());

          case 57: // com.selberen.fsa.core.data.networking.api.FcmEndpoint 
          return (T) EndpointsModule_ProvideFcmEndpointFactory.provideFcmEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 58: // com.selberen.fsa.core.data.networking.api.FsaUserEndpoint 
          return (T) EndpointsModule_ProvideFsaUserEndpointFactory.provideFsaUserEndpoint(singletonCImpl.providesRetrofitProvider.get());

          case 59: // com.selberen.fsa.core.data.repository.AppNotificationRepository 
          // The only repository not built from an endpoint; it wraps the notification DAO.
          return (T) new AppNotificationRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.appNotificationDao());

          case 60: // com.selberen.fsa.core.data.connectivity.ConnectivityObserver 
          // Uses the Application instead of a plain Context.
          return (T) AppModule_ProvideConnectivityObserverFactory.provideConnectivityObserver(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 61: // com.selberen.fsa.core.data.repository.TechStatusRepository 
          return (T) new TechStatusRepository(DispatcherModule_ProvideIoDispatcherFactory.provideIoDispatcher(), singletonCImpl.provideTechStatusEndpointProvider.get());

          case 62: // com.selberen.fsa.core.data.networking.api.TechStatusEndpoint 
          return (T) EndpointsModule_ProvideTechStatusEndpointFactory.provideTechStatusEndpoint(singletonCImpl.providesRetrofitProvider.get());

          // Reachable only through an id that no assignment in initialize() uses; the
          // AssertionError reports that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Creates the retained-activity component; a SavedStateHandleHolder must be supplied first.
  private static final class ActivityRetainedCBuilder implements FsaApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public FsaApp_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException if the holder was not set; each build makes a new retained
      // component with its own lifecycle provider.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Per-service component; its only task here is field injection of FsaMessagingService from root
  // bindings.
  private static final class ServiceCImpl extends FsaApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectFsaMessagingService(FsaMessagingService fsaMessagingService) {
      injectFsaMessagingService2(fsaMessagingService);
    }

    /**
     * Injects seven fields, none of them memoized: a new SyncWorkManager and six DAO requests
     * against the shared database. The setter calls do not depend on each other, so their order
     * carries no meaning.
     */
    private FsaMessagingService injectFsaMessagingService2(FsaMessagingService instance) {
      FsaMessagingService_MembersInjector.injectSyncWorkManager(instance, singletonCImpl.syncWorkManager());
      FsaMessagingService_MembersInjector.injectScheduleItemDao(instance, singletonCImpl.scheduleItemDao());
      FsaMessagingService_MembersInjector.injectWorkRequestDao(instance, singletonCImpl.workRequestDao());
      FsaMessagingService_MembersInjector.injectWorkTypeItemDao(instance, singletonCImpl.workTypeItemDao());
      FsaMessagingService_MembersInjector.injectAppNotificationDao(instance, singletonCImpl.appNotificationDao());
      FsaMessagingService_MembersInjector.injectFsaUserDao(instance, singletonCImpl.fsaUserDao());
      FsaMessagingService_MembersInjector.injectPropertyClientDao(instance, singletonCImpl.propertyClientDao());
      return instance;
    }
  }

  // Component between the root and the activity and ViewModel components; it owns a single
  // memoized ActivityRetainedLifecycle.
  private static final class ActivityRetainedCImpl extends FsaApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Memoized, so every caller of getActivityRetainedLifecycle() on this component gets the same
     * lifecycle object.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // Runs after singletonCImpl is stored, because the SwitchingProvider created there captures
      // that field; the self-reference is already set by its field initializer.
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only binding this component's SwitchingProvider knows.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call makes a new ActivityCBuilder that shares this retained component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Obtained from Hilt's lifecycle module with no inputs; DoubleCheck makes it one
          // instance per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 raises AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
