/*
 * Builds a GameViewModel from a MainRepository, a QuestionRepository, a DataStoreRepository and a
 * SavedStateHandle. get() pulls one value from each provider and hands them to newInstance,
 * producing a new view model per call. The QuestionRepository is the type supplied by the
 * DatabaseModule repository factory. Unlike the end-game view model, this one receives no
 * Application.
 */
package com.welrelix.milyonerbilgi.screens.game;

import androidx.lifecycle.SavedStateHandle;

import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository;
import com.welrelix.milyonerbilgi.data.repository.MainRepository;
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  /**
   * The question repository reaches the view model only through get(), which asks this provider
   * every time.
   */
  private final Provider<QuestionRepository> questionRepositoryProvider;

  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateProvider;

  public GameViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public GameViewModel get() {
    // The order of provider calls matches the GameViewModel constructor's parameter order.
    return newInstance(mainRepositoryProvider.get(), questionRepositoryProvider.get(), dataStoreRepositoryProvider.get(), savedStateProvider.get());
  }

  public static GameViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider,
      Provider<DataStoreRepository> dataStoreRepositoryProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    return new GameViewModel_Factory(mainRepositoryProvider, questionRepositoryProvider, dataStoreRepositoryProvider, savedStateProvider);
  }

  /**
   * Static, so callers holding all four values can build the view model without any providers; no
   * null checks are made on the arguments.
   */
  public static GameViewModel newInstance(MainRepository mainRepository,
      QuestionRepository questionRepository, DataStoreRepository dataStoreRepository,
      SavedStateHandle savedState) {
    return new GameViewModel(mainRepository, questionRepository, dataStoreRepository, savedState);
  }
}
