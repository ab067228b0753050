/*
 * Registers EndGameViewModel with the ViewModel multibindings. KeyModule adds the view model's
 * fully qualified class name to a set of strings. BindsModule puts the view model into a ViewModel
 * map under that same name as key.
 */
package com.welrelix.milyonerbilgi.screens.endgame;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EndGameViewModel_HiltModules {
  private EndGameViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.welrelix.milyonerbilgi.screens.endgame.EndGameViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must match KeyModule's string character for character, or the set entry and the
     * map entry will not correspond.
     */
    @Binds
    @IntoMap
    @StringKey("com.welrelix.milyonerbilgi.screens.endgame.EndGameViewModel")
    public abstract ViewModel binds(EndGameViewModel vm);
  }
}
