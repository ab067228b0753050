/*
 * Supplies a QuestionsDao by taking a QuestionDb from its injected provider and passing it to
 * DatabaseModule.INSTANCE.provideQuestionDao. get() asks the provider again on every call. The
 * static provideQuestionDao can be called directly when a QuestionDb is already in hand.
 */
package com.welrelix.milyonerbilgi.di;

import com.welrelix.milyonerbilgi.data.local.QuestionDb;
import com.welrelix.milyonerbilgi.data.local.QuestionsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideQuestionDaoFactory implements Factory<QuestionsDao> {
  private final Provider<QuestionDb> questionDbProvider;

  public DatabaseModule_ProvideQuestionDaoFactory(Provider<QuestionDb> questionDbProvider) {
    this.questionDbProvider = questionDbProvider;
  }

  @Override
  public QuestionsDao get() {
    return provideQuestionDao(questionDbProvider.get());
  }

  public static DatabaseModule_ProvideQuestionDaoFactory create(
      Provider<QuestionDb> questionDbProvider) {
    return new DatabaseModule_ProvideQuestionDaoFactory(questionDbProvider);
  }

  public static QuestionsDao provideQuestionDao(QuestionDb questionDb) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideQuestionDao(questionDb));
  }
}
