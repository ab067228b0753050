/*
 * Creates ProfileViewModel for Dagger from a single DataStoreRepository provider. get() fetches a
 * repository and hands it to newInstance, producing a new view model on every call. create offers
 * a static entry point that takes the provider, and newInstance one that takes the repository
 * itself.
 */
package com.welrelix.milyonerbilgi.screens.profile;

import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<DataStoreRepository> dataStoreRepositoryProvider;

  public ProfileViewModel_Factory(Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    this.dataStoreRepositoryProvider = dataStoreRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The provider is read on each call rather than cached here, so any reuse of the repository
    // comes from its own scoping.
    return newInstance(dataStoreRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<DataStoreRepository> dataStoreRepositoryProvider) {
    return new ProfileViewModel_Factory(dataStoreRepositoryProvider);
  }

  public static ProfileViewModel newInstance(DataStoreRepository dataStoreRepository) {
    return new ProfileViewModel(dataStoreRepository);
  }
}
