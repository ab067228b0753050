/*
 * Builds an EndGameViewModel from four dependencies: a MainRepository, a DataStoreRepository, a
 * SavedStateHandle and the Application. Each get() call pulls one value from every provider in
 * constructor order and passes them to newInstance, so every call yields a new view model.
 * newInstance can also be called directly with ready values, bypassing the providers.
 */
package com.welrelix.milyonerbilgi.screens.endgame;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository;
import com.welrelix.milyonerbilgi.data.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndGameViewModel_Factory implements Factory<EndGameViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  /**
   * The handle is taken from this provider each time get() runs, so each view model receives
   * whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> applicationProvider;

  public EndGameViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EndGameViewModel get() {
    // Provider calls are evaluated left to right, so both repositories are resolved before the
    // saved state and the application.
    return newInstance(mainRepositoryProvider.get(), dataStoreRepositoryProvider.get(), savedStateHandleProvider.get(), applicationProvider.get());
  }

  public static EndGameViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> applicationProvider) {
    return new EndGameViewModel_Factory(mainRepositoryProvider, dataStoreRepositoryProvider, savedStateHandleProvider, applicationProvider);
  }

  /**
   * No null checks happen here; whatever the caller passes goes straight into the EndGameViewModel
   * constructor.
   */
  public static EndGameViewModel newInstance(MainRepository mainRepository,
      DataStoreRepository dataStoreRepository, SavedStateHandle savedStateHandle,
      Application application) {
    return new EndGameViewModel(mainRepository, dataStoreRepository, savedStateHandle, application);
  }
}
