/*
 * Registers GameViewModel in the ViewModel multibindings, the same way as for the end-game screen.
 * KeyModule contributes the fully qualified name to a set of strings, while BindsModule binds the
 * instance into a ViewModel map keyed by that name.
 */
package com.welrelix.milyonerbilgi.screens.game;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GameViewModel_HiltModules {
  private GameViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welrelix.milyonerbilgi.screens.game.GameViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds maps GameViewModel to the ViewModel type without a provides method; the key must equal
     * KeyModule's string.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrelix.milyonerbilgi.screens.game.GameViewModel")
    public abstract ViewModel binds(GameViewModel vm);
  }
}
