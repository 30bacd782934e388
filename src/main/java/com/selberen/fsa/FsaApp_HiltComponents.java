package com.selberen.fsa;

import com.selberen.fsa.core.data.fcm.FsaMessagingService_GeneratedInjector;
import com.selberen.fsa.ui.MainActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Holder of the Hilt component hierarchy that DaggerFsaApp_HiltComponents_SingletonC implements.
 * Each nested class is one component; its Impl in the Dagger file extends it, and Hilt's managers
 * reach it by casting the component to the entry-point interfaces listed here. A component that
 * lacks one of these interfaces fails at run time with ClassCastException, not at compile time.
 *
 * <p>The Dagger and Hilt processors do not run on this project, so the @Component, @Subcomponent
 * and builder-module annotations of a processor-made holder are left off: they would only give a
 * processor, if one were ever switched on, a second component to generate beside the committed
 * one. Scopes are likewise enforced by the committed component's DoubleCheck wrappers, not here.
 */
public final class FsaApp_HiltComponents {
  private FsaApp_HiltComponents() {
  }

  /**
   * The application component. Hilt_FsaApp builds it and casts it to FsaApp_GeneratedInjector;
   * EntryPointAccessors.fromApplication casts it to the retained-component and service builder
   * entry points, and Hilt's fragment code to FragmentGetContextFixEntryPoint.
   */
  public abstract static class SingletonC implements FsaApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * One per service instance, built by ServiceComponentManager through the singleton's
   * serviceComponentBuilder().
   */
  public abstract static class ServiceC implements FsaMessagingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Survives configuration changes: ActivityRetainedComponentManager keeps it in a ViewModel of
   * the activity, together with the SavedStateHandleHolder given to its builder.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity instance. Hilt_MainActivity casts it to MainActivity_GeneratedInjector;
   * DefaultViewModelFactories.getActivityFactory casts it to ActivityEntryPoint.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      ActivityComponent,
      GeneratedComponent {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * One per ViewModel creation; HiltViewModelFactory reads the provider map through
   * ViewModelFactoriesEntryPoint.
   */
  public abstract static class ViewModelC implements HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      ViewModelComponent,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Views injected directly under an activity. Nothing in the app is injected at this level.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One per fragment. No fragment of the app is injected, but Hilt's fragment factory path needs
   * the entry points.
   */
  public abstract static class FragmentC implements DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      FragmentComponent,
      GeneratedComponent {
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Views injected under a fragment. Nothing in the app is injected at this level.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
