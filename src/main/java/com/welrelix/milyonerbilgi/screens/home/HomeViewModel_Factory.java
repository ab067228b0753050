/*
 * Builds HomeViewModel instances for Dagger by holding one Provider per constructor argument and,
 * on each get(), drawing a value from every provider and passing them to newInstance. create wraps
 * four providers in a new factory, while newInstance builds the view model from values already in
 * hand, bypassing the providers.
 */
package com.welrelix.milyonerbilgi.screens.home;

import android.app.Application;

import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository;
import com.welrelix.milyonerbilgi.data.repository.MainRepository;
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public HomeViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeViewModel get() {
    // Each call asks all four providers anew, left to right in argument order, and returns a new
    // view model. Whether the repositories are shared across calls depends on how the providers
    // themselves are scoped.
    return newInstance(mainRepositoryProvider.get(), questionRepositoryProvider.get(), dataStoreRepositoryProvider.get(), applicationProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new HomeViewModel_Factory(mainRepositoryProvider, questionRepositoryProvider, dataStoreRepositoryProvider, applicationProvider);
  }

  /**
   * Parameter order must match HomeViewModel's constructor. Callers that already hold the four
   * dependencies can use this without building a factory.
   */
  public static HomeViewModel newInstance(MainRepository mainRepository,
      QuestionRepository questionRepository, DataStoreRepository dataStoreRepository,
      Application application) {
    return new HomeViewModel(mainRepository, questionRepository, dataStoreRepository, application);
  }
}
