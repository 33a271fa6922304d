/*
 * Assembles a chain of Dagger Hilt components by hand: a singleton root, an activity-retained
 * child, per-activity and per-fragment children, and a view-model component. Each builder receives
 * the parent components it was created from and passes them on, so every component in one chain
 * shares the same root and retained instance. The activity, fragment and view-model builders will
 * not build until their required instance is set. PlanViewModel is the only view model wired. It
 * is registered under its class name and created fresh, with a new TripValidator, on each request.
 */
package com.soltelin.gaffl.instance;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.soltelin.gaffl.home.view.HomeActivity;
import com.soltelin.gaffl.trip.PlanViewModel;
import com.soltelin.gaffl.trip.PlanViewModelNameResolver;
import com.soltelin.gaffl.trip.StartTripActivity;
import com.soltelin.gaffl.trip.TripOverviewFragment;
import com.soltelin.gaffl.trip.TripValidator;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public abstract class HiltComponents {
  /**
   * Entry point for the whole chain; each call returns a new Builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder applicationModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationModule) {
      // The module is passed to Preconditions.checkNotNull but never stored, and build() does not use it.
      dagger.internal.Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Each call returns a new SingletonComponent, so two builds give two unrelated component
     * trees.
     */
    public SingletonComponentBase build() {
      return new SingletonComponent();
    }

    private Builder() {}
  }

  /**
   * Root of the chain. Apart from a self-reference it holds no state, and it hands that
   * self-reference to each retained builder it creates.
   */
  private static final class SingletonComponent extends SingletonComponentBase {
    private final SingletonComponent singletonComponent = this;

    @Override
    public void inject(MyApp application) {
    }

    @Override
    public Set getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call returns a new builder, and each build() on that builder returns a new
     * ActivityRetainedComponent tied to this root.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(singletonComponent);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final SingletonComponent singletonComponent;

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponent(singletonComponent);
    }

    private ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }
  }

  /**
   * Holds the retained lifecycle shared by the activities built from it. The provider is wrapped
   * in DoubleCheck, so the lifecycle is created on the first get and the same object comes back on
   * every later call.
   */
  private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent = this;

    private Provider provider;

    private ActivityRetainedComponent(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      // initialize must run inside the constructor, because getActivityRetainedLifecycle would
      // otherwise find provider still null.
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      this.provider = dagger.internal.DoubleCheck.provider(new ActivityRetainedProvider(singletonComponent, activityRetainedComponent, 0));
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast is needed because provider is a raw Provider whose get returns Object.
      return (dagger.hilt.android.ActivityRetainedLifecycle) provider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // The builder carries this retained component, so every activity component built through it
      // shares one retained lifecycle.
      return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    /**
     * Dispatches on id. Only id 0 exists, and any other id fails at once with an AssertionError
     * that carries the id.
     */
    private static final class ActivityRetainedProvider implements Provider {
      private final SingletonComponent singletonComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private final int id;

      ActivityRetainedProvider(SingletonComponent singletonComponent,
          ActivityRetainedComponent activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        return dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * activity() must be called before build(). build checks the stored activity and throws if it is
   * still unset.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private Activity activity;

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // checkNotNull rejects a null activity here, so the failure shows up at the setter and not
      // later at build.
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * Per-activity component that keeps the root and retained component it was built from, and uses
   * them to build fragment and view-model factories.
   */
  private static final class ActivityComponent extends ActivityComponentBase {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ActivityComponent activityComponent = this;

    private ActivityComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;

    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call makes a new factory. The factory holds the current view-model key set and a
      // fresh ViewModelComponentBuilder tied to the same root and retained component.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public void inject(StartTripActivity startTripActivity) {
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * The resolver supplies the only key, the name for PlanViewModel. getHiltViewModelMap
     * registers that provider under a literal class-name string, so a change to one side must be
     * matched on the other or the lookup will not line up.
     */
    public Set viewModelKeys() {
      return ImmutableSet.of(PlanViewModelNameResolver.resolvePlanViewModelName());
    }
  }

  /**
   * Same pattern as the activity builder: fragment() must be called before build(), and a null
   * fragment is rejected at the setter.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ActivityComponent activityComponent;

    private Fragment fragment;

    @Override
    public FragmentComponentBase build() {
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    private FragmentComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }
  }

  private static final class FragmentComponent extends FragmentComponentBase {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ActivityComponent activityComponent;

    private final FragmentComponent fragmentComponent = this;

    private FragmentComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;

    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the enclosing activity component. Fragments therefore get the same view-model
      // keys and wiring as their activity, with a new factory on each call.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(TripOverviewFragment tripOverviewFragment) {
    }
  }

  /**
   * savedStateHandle() and viewModelLifecycle() must both be called before build(). Each setter
   * rejects null at once, and build throws if either one was never set.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle owner;

    @Override
    public ViewModelComponentBaseImpl build() {
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(owner, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle, owner);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle owner) {
      this.owner = dagger.internal.Preconditions.checkNotNull(owner);
      return this;
    }

    private ViewModelComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  /**
   * View-model scoped component whose only job is to offer the provider map read through
   * getHiltViewModelMap.
   */
  private static final class ViewModelComponent extends ViewModelComponentBaseImpl {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ViewModelComponent viewModelComponent = this;

    private Provider planViewModelProvider;

    private ViewModelComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle ownerParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(savedStateHandleParam, ownerParam);

    }

    private void initialize(final SavedStateHandle savedStateHandleParam, final dagger.hilt.android.ViewModelLifecycle ownerParam) {
      // This provider is not wrapped in DoubleCheck, so each get builds a new PlanViewModel
      // instead of returning a cached one.
      this.planViewModelProvider = new ViewModelProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map getHiltViewModelMap() {
      // The map has exactly one entry, keyed by the fully qualified class name, so any other name
      // finds no provider here.
      return ImmutableMap.of("com.soltelin.gaffl.trip.PlanViewModel", planViewModelProvider);
    }

    /**
     * Dispatches on id the same way as the retained provider; only id 0 is valid.
     */
    private static final class ViewModelProvider implements Provider {
      private final SingletonComponent singletonComponent;

      private final ActivityRetainedComponent activityRetainedComponent;

      private final ViewModelComponent viewModelComponent;

      private final int id;

      ViewModelProvider(SingletonComponent singletonComponent,
          ActivityRetainedComponent activityRetainedComponent,
          ViewModelComponent viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @Override
      public Object get() {
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each PlanViewModel gets its own new TripValidator, so instances never share a validator.
        return new PlanViewModel(new TripValidator());
      }
    }
  }
}
