/*
 * Abstract fragment base that adds Hilt dependency injection to TripOverviewFragment. On attach it
 * wraps the host context once and then injects through TripOverviewFragmentInjector, using a
 * lazily created FragmentComponentManager. getContext and the layout inflater both hand out
 * Hilt-wrapped contexts. Both onAttach overloads share initializeContext and inject, and each of
 * these guards against running twice. The ViewModel factory is Hilt's fragment factory, wrapped by
 * HiltViewModelExtras together with the fragment arguments.
 */
package com.soltelin.gaffl.trip;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltTripFragment extends Fragment
    implements GeneratedComponentManager<Object> {
  // Context wrapper handed out by getContext()
  private android.content.ContextWrapper contextWrapper;
  /**
   * Read from FragmentGetContextFix when the wrapper is created, and false until then.
   */
  private boolean getContextFixDisabled;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  HiltTripFragment() {
    com.soltelin.gaffl.instance.HiltViewModelExtras.enable(this);
  }

  private void initializeContext() {
    // The wrapper and the flag are set only once. Later calls reuse them, even after detaching.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          // Double-checked locking; the volatile field ensures that only a fully built manager is
          // seen.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach overload does not inject again.
      injected = true;
      TripOverviewFragmentInjector injector = (TripOverviewFragmentInjector) generatedComponent();
      // This assumes the runtime subclass is TripOverviewFragment; any other subclass throws
      // ClassCastException.
      TripOverviewFragment asFragment = ((TripOverviewFragment) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
      injector.inject(asFragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When the fragment is detached, this returns null unless the fix is disabled, in which case
    // the earlier wrapper is still returned. Before any attach the flag is false, so a detached
    // call yields null.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a fragment-bound wrapper, so views inflated by this fragment
    // receive that context rather than the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // A later attach must target the same activity as the existing wrapper; otherwise checkState
    // throws IllegalStateException.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The fragment arguments, possibly null, are passed as the extras for the wrapped factory.
    return com.soltelin.gaffl.instance.HiltViewModelExtras.wrap(dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory()), this, getArguments());
  }
}
