package com.welrelix.milyonerbilgi

import android.app.Application

import com.google.android.gms.games.PlayGamesSdk
import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository
import com.welrelix.milyonerbilgi.data.repository.MainRepository
import com.welrelix.milyonerbilgi.di.DataStoreModule
import com.welrelix.milyonerbilgi.di.DatabaseModule_ProvideQuestionDaoFactory
import com.welrelix.milyonerbilgi.di.DatabaseModule_ProvideQuestionDbFactory
import com.welrelix.milyonerbilgi.di.DatabaseModule_ProvideQuestionRepositoryFactory
import com.welrelix.milyonerbilgi.di.NetworkModule
import com.welrelix.milyonerbilgi.di.NetworkModule_ProvidesMilyonerApiFactory

import dagger.hilt.android.HiltAndroidApp
import dagger.internal.DoubleCheck

import timber.log.Timber

@HiltAndroidApp
class MilyonerApp : Application() {
    // The app's objects, made as Hilt's singleton component would make them: no annotation processing runs
    // in this build. The DataStore, the API and the QuestionDb are single; DatabaseModule's other bindings are
    // unscoped, so each get() builds a new repository over that one QuestionDb.
    val dataStoreRepository by lazy {
        DataStoreRepository(DataStoreModule.providePreferencesDataStore(this))
    }
    val mainRepository by lazy {
        MainRepository(
            NetworkModule_ProvidesMilyonerApiFactory.providesMilyonerApi(
                NetworkModule.provideOkHttpClient(NetworkModule.provideLoggingInterceptor())
            )
        )
    }
    val questionRepository = DatabaseModule_ProvideQuestionRepositoryFactory.create(
        DatabaseModule_ProvideQuestionDaoFactory.create(DoubleCheck.provider(DatabaseModule_ProvideQuestionDbFactory.create { this }))
    )

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        // Initialized once per process, before MainActivity requests Play Games sign-in.
        PlayGamesSdk.initialize(this);
    }
}
