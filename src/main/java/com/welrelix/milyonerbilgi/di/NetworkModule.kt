/*
 * Builds the HTTP stack for the quiz API as singletons. A logging interceptor feeds one
 * OkHttpClient, and Retrofit uses that client with a Gson converter to produce the MilyonerAPI
 * implementation. Hilt creates them in that order by following the parameters.
 */
package com.welrelix.milyonerbilgi.di

import com.welrelix.milyonerbilgi.data.remote.MilyonerAPI
import com.welrelix.milyonerbilgi.util.Constants
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // BODY logs the headers and the full request and response bodies of every call.
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * callTimeout limits the whole call, including redirects and retries, so the three per-stage
     * timeouts together still cannot exceed 60 seconds.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(httpLoggingInterceptor: HttpLoggingInterceptor) = OkHttpClient.Builder()
        .addInterceptor(httpLoggingInterceptor)
        .callTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * The property is read only once, when the singleton is first created, so setting it later
     * does not change the API in use.
     */
    @Provides
    @Singleton
    fun providesMilyonerApi(okHttpClient: OkHttpClient): MilyonerAPI {
        // Retrofit requires the base URL to end with "/"; paths in MilyonerAPI resolve against it.
        // The system property milyoner.baseUrl points it elsewhere, such as the stand-in server in stubs/.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("milyoner.baseUrl", Constants.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(MilyonerAPI::class.java)
    }
}
