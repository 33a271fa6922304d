package com.soltelin.gaffl.instance;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.I;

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

/**
 * Builds the component chain: singleton, activity-retained, activity, fragment and view-model
 * components, each child holding references to its parents.
 */
public abstract class HiltComponents {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public Builder applicationModule(dagger.hilt.android.internal.modules.a applicationModule) {
      // The module is passed to dagger.internal.h.b but never stored, and build() does not use it.
      dagger.internal.h.b(applicationModule);
      return this;
    }

    /**
     * Every call creates a new SingletonComponent; HiltMyApp's component manager supplies the
     * calls.
     */
    public SingletonComponentBase build() {
      return new SingletonComponent();
    }

    private Builder() {}
  }

  private static final class SingletonComponent extends SingletonComponentBase {
    /**
     * Self-reference handed to nested builders so they can reach this singleton component.
     */
    private final SingletonComponent singletonComponent = this;

    /**
     * Empty on purpose of the shown wiring: no MyApp fields are set here.
     */
    @Override
    public void inject(MyApp application) {
    }

    @Override
    public Set b() {
      return ImmutableSet.y();
    }

    @Override
    public dagger.hilt.android.internal.builders.b c() {
      // Each call returns a new builder bound to this same singleton component.
      return new ActivityRetainedComponentBuilder(singletonComponent);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.b {
    private final SingletonComponent singletonComponent;

    @Override
    public ActivityRetainedComponentBase a() {
      return new ActivityRetainedComponent(singletonComponent);
    }

    private ActivityRetainedComponentBuilder(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }
  }

  private static final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent = this;

    private Provider provider;

    private ActivityRetainedComponent(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Assigned once from the constructor, so every a() call reads through this single provider.
      this.provider = dagger.internal.d.b(new ActivityRetainedProvider(singletonComponent, activityRetainedComponent, 0));
    }

    @Override
    public dagger.hilt.android.a a() {
      return (dagger.hilt.android.a) provider.get();
    }

    @Override
    public dagger.hilt.android.internal.builders.a b() {
      return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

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
        // Only id 0 is wired; any other id means the provider was built wrongly and fails fast.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return dagger.hilt.android.internal.managers.c.a();
      }
    }
  }

  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.a {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    /**
     * Handed to the ActivityComponent constructor, which does not keep it.
     */
    private Activity activity;

    @Override
    public ActivityComponentBuilder b(Activity activity) {
      this.activity = (Activity) dagger.internal.h.b(activity);
      return this;
    }

    @Override
    public ActivityComponentBase a() {
      dagger.internal.h.a(activity, Activity.class);
      return new ActivityComponent(singletonComponent, activityRetainedComponent, activity);
    }

    private ActivityComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  private static final class ActivityComponent extends ActivityComponentBase {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ActivityComponent activityComponent = this;

    /**
     * activityParam is accepted to match the builder but is not stored.
     */
    private ActivityComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;

    }

    @Override
    public dagger.hilt.android.internal.lifecycle.a.c a() {
      // A new ViewModelComponentBuilder is made per call, paired with the key set from
      // viewModelKeys().
      return dagger.hilt.android.internal.lifecycle.b.a(viewModelKeys(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    /**
     * Both activity inject methods are empty; nothing is injected into these activities.
     */
    @Override
    public void injectHomeActivity(HomeActivity homeActivity) {
    }

    @Override
    public void inject(StartTripActivity startTripActivity) {
    }

    @Override
    public dagger.hilt.android.internal.builders.c d() {
      return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    /**
     * Holds exactly one name, taken from PlanViewModelNameResolver.
     */
    public Set viewModelKeys() {
      return ImmutableSet.z(PlanViewModelNameResolver.resolvePlanViewModelName());
    }
  }

  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.c {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ActivityComponent activityComponent;

    private Fragment fragment;

    @Override
    public FragmentComponentBase a() {
      dagger.internal.h.a(fragment, Fragment.class);
      return new FragmentComponent(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }

    @Override
    public FragmentComponentBuilder b(Fragment fragment) {
      this.fragment = (Fragment) dagger.internal.h.b(fragment);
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

    /**
     * fragmentParam, like activityParam above, is accepted but not stored.
     */
    private final FragmentComponent fragmentComponent = this;

    private FragmentComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent,
        Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;

    }

    @Override
    public dagger.hilt.android.internal.lifecycle.a.c a() {
      // Delegates to the parent activity, so fragments see the same view-model keys as their
      // activity.
      return activityComponent.a();
    }

    /**
     * Empty: TripOverviewFragment receives no injected fields.
     */
    @Override
    public void inject(TripOverviewFragment tripOverviewFragment) {
    }
  }

  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.d {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private I savedStateHandle;

    private dagger.hilt.android.c owner;

    @Override
    public ViewModelComponentBaseImpl a() {
      dagger.internal.h.a(savedStateHandle, I.class);
      dagger.internal.h.a(owner, dagger.hilt.android.c.class);
      return new ViewModelComponent(singletonComponent, activityRetainedComponent, savedStateHandle, owner);
    }

    @Override
    public ViewModelComponentBuilder b(I handle) {
      this.savedStateHandle = (I) dagger.internal.h.b(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder c(dagger.hilt.android.c owner) {
      this.owner = (dagger.hilt.android.c) dagger.internal.h.b(owner);
      return this;
    }

    private ViewModelComponentBuilder(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }
  }

  private static final class ViewModelComponent extends ViewModelComponentBaseImpl {
    private final SingletonComponent singletonComponent;

    private final ActivityRetainedComponent activityRetainedComponent;

    private final ViewModelComponent viewModelComponent = this;

    private Provider planViewModelProvider;

    private ViewModelComponent(SingletonComponent singletonComponent,
        ActivityRetainedComponent activityRetainedComponent, I savedStateHandleParam,
        dagger.hilt.android.c ownerParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(savedStateHandleParam, ownerParam);

    }

    /**
     * Neither parameter is used, so the handle and owner set on the builder do not reach the
     * created view models.
     */
    private void initialize(final I savedStateHandleParam, final dagger.hilt.android.c ownerParam) {
      // Used unwrapped, unlike the retained provider, so every get() builds a fresh PlanViewModel
      // with its own TripValidator.
      this.planViewModelProvider = new ViewModelProvider(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map a() {
      // The key is a string literal, so renaming or moving PlanViewModel needs this literal
      // updated by hand.
      return ImmutableMap.p("com.soltelin.gaffl.trip.PlanViewModel", planViewModelProvider);
    }

    /**
     * Not the androidx.lifecycle ViewModelProvider; the name only shadows it inside this class.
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
        // Id 0 is the only provider built, by initialize(); other ids throw.
        if (id != 0) {
          throw new AssertionError(id);
        }
        return new PlanViewModel(new TripValidator());
      }
    }
  }
}
