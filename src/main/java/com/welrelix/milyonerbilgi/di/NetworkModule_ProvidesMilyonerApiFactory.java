/*
 * Supplies the MilyonerAPI by taking an OkHttpClient from its provider and passing it to
 * NetworkModule.INSTANCE.providesMilyonerApi. The API therefore depends only on the client
 * supplied through the dependency graph.
 */
package com.welrelix.milyonerbilgi.di;

import com.welrelix.milyonerbilgi.data.remote.MilyonerAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvidesMilyonerApiFactory implements Factory<MilyonerAPI> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesMilyonerApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public MilyonerAPI get() {
    return providesMilyonerApi(okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesMilyonerApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesMilyonerApiFactory(okHttpClientProvider);
  }

  public static MilyonerAPI providesMilyonerApi(OkHttpClient okHttpClient) {
    // Rejects a null API from the module with an exception, so injection sites never see null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesMilyonerApi(okHttpClient));
  }
}
