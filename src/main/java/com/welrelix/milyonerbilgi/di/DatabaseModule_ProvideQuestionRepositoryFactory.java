/*
 * Supplies a QuestionRepository built from a QuestionsDao. It is the last step of a type chain in
 * this package: a Context yields a QuestionDb, the database yields a QuestionsDao, and the DAO
 * yields this repository. get() asks the DAO provider on every call and delegates to
 * DatabaseModule.INSTANCE.
 */
package com.welrelix.milyonerbilgi.di;

import com.welrelix.milyonerbilgi.data.local.QuestionsDao;
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideQuestionRepositoryFactory implements Factory<QuestionRepository> {
  private final Provider<QuestionsDao> questionDaoProvider;

  public DatabaseModule_ProvideQuestionRepositoryFactory(
      Provider<QuestionsDao> questionDaoProvider) {
    this.questionDaoProvider = questionDaoProvider;
  }

  @Override
  public QuestionRepository get() {
    return provideQuestionRepository(questionDaoProvider.get());
  }

  /**
   * create always returns a new factory wrapping the given provider, unlike the key-string
   * factory, which hands out one shared instance.
   */
  public static DatabaseModule_ProvideQuestionRepositoryFactory create(
      Provider<QuestionsDao> questionDaoProvider) {
    return new DatabaseModule_ProvideQuestionRepositoryFactory(questionDaoProvider);
  }

  public static QuestionRepository provideQuestionRepository(QuestionsDao questionDao) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideQuestionRepository(questionDao));
  }
}
