/*
 * Supplies the EndGameViewModel key string by delegating to KeyModule.provide. Because the factory
 * has no dependencies, create hands out one shared instance.
 */
package com.welrelix.milyonerbilgi.screens.endgame;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EndGameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EndGameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EndGameViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single instance until create() first touches it, relying
   * on the JVM's thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final EndGameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EndGameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
