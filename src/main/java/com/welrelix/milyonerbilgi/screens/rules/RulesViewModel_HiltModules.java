/*
 * Registers RulesViewModel with Hilt: KeyModule contributes its qualified name to a string set,
 * and BindsModule binds the instance into a ViewModel map under the same string.
 */
package com.welrelix.milyonerbilgi.screens.rules;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RulesViewModel_HiltModules {
  private RulesViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey on binds exactly, or the set entry and the map entry no longer
      // line up.
      return "com.welrelix.milyonerbilgi.screens.rules.RulesViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.welrelix.milyonerbilgi.screens.rules.RulesViewModel")
    public abstract ViewModel binds(RulesViewModel vm);
  }
}
