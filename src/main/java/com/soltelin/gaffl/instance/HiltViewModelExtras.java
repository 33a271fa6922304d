package com.soltelin.gaffl.instance;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import androidx.savedstate.SavedStateRegistryOwner;

/**
 * hilt-android 2.44 builds a ViewModel's SavedStateHandle from CreationExtras, which activity 1.3.1
 * and fragment 1.4.1 (the newest that build here) neither enable nor hand in. The Hilt base classes
 * call enable() when they are made and wrap() around Hilt's factory.
 */
public final class HiltViewModelExtras {
  private HiltViewModelExtras() {}

  public static <O extends SavedStateRegistryOwner & ViewModelStoreOwner> void enable(O owner) {
    SavedStateHandleSupport.enableSavedStateHandles(owner);
  }

  public static <O extends SavedStateRegistryOwner & ViewModelStoreOwner> ViewModelProvider.Factory wrap(
      ViewModelProvider.Factory hilt, O owner, Bundle defaultArgs) {
    return new ViewModelProvider.Factory() {
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        MutableCreationExtras all = new MutableCreationExtras(extras);
        all.set(SavedStateHandleSupport.SAVED_STATE_REGISTRY_OWNER_KEY, owner);
        all.set(SavedStateHandleSupport.VIEW_MODEL_STORE_OWNER_KEY, owner);
        if (defaultArgs != null) all.set(SavedStateHandleSupport.DEFAULT_ARGS_KEY, defaultArgs);
        return hilt.create(modelClass, all);
      }
    };
  }
}
