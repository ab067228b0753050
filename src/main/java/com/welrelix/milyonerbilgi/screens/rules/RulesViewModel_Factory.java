/*
 * Supplies RulesViewModel to Dagger from providers for MainRepository and QuestionRepository. Each
 * get() draws one value from both providers and passes them through newInstance, so every call
 * yields a separate view model.
 */
package com.welrelix.milyonerbilgi.screens.rules;

import com.welrelix.milyonerbilgi.data.repository.MainRepository;
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesViewModel_Factory implements Factory<RulesViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<QuestionRepository> questionRepositoryProvider;

  public RulesViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.questionRepositoryProvider = questionRepositoryProvider;
  }

  @Override
  public RulesViewModel get() {
    // Both providers are read on every call rather than cached in the factory, so any sharing of
    // repositories comes from the providers' own scoping.
    return newInstance(mainRepositoryProvider.get(), questionRepositoryProvider.get());
  }

  public static RulesViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<QuestionRepository> questionRepositoryProvider) {
    return new RulesViewModel_Factory(mainRepositoryProvider, questionRepositoryProvider);
  }

  /**
   * Static path for callers that already hold both repositories; the parameter order follows
   * RulesViewModel's constructor.
   */
  public static RulesViewModel newInstance(MainRepository mainRepository,
      QuestionRepository questionRepository) {
    return new RulesViewModel(mainRepository, questionRepository);
  }
}
