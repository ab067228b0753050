/*
 * Supplies a QuestionDb by taking a Context from its provider and passing it to
 * DatabaseModule.INSTANCE.provideQuestionDb. The result is the type that the QuestionsDao factory
 * in this package takes as input.
 */
package com.welrelix.milyonerbilgi.di;

import android.content.Context;

import com.welrelix.milyonerbilgi.data.local.QuestionDb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideQuestionDbFactory implements Factory<QuestionDb> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideQuestionDbFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public QuestionDb get() {
    return provideQuestionDb(contextProvider.get());
  }

  public static DatabaseModule_ProvideQuestionDbFactory create(
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideQuestionDbFactory(contextProvider);
  }

  public static QuestionDb provideQuestionDb(Context context) {
    // A null database from the module raises an exception here rather than being passed on to
    // whatever needs a QuestionDb.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideQuestionDb(context));
  }
}
