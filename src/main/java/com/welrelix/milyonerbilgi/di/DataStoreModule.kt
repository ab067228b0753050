/*
 * Builds the app's one Preferences DataStore for injection. The first time it is used, it copies
 * values over from the SharedPreferences file with the same name. If the stored file is corrupt,
 * it is replaced with empty preferences instead of making reads fail.
 */
package com.welrelix.milyonerbilgi.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
object DataStoreModule {

    /**
     * This one name serves as both the SharedPreferences file to migrate from and the DataStore
     * file, which becomes settings.preferences_pb in the app's datastore directory.
     */
    private const val USER_PREFERENCES = "settings"

    /**
     * The store must stay a singleton because DataStore refuses two active instances on one file.
     * The SupervisorJob stops one failed child coroutine from cancelling the IO scope that runs
     * reads and writes.
     */
    @Provides
    @Singleton
    fun providePreferencesDataStore(@ApplicationContext appContext: Context): DataStore<Preferences> = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler(
                produceNewData = { emptyPreferences() }
            ),
            migrations = listOf(SharedPreferencesMigration(appContext, USER_PREFERENCES)),
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile(USER_PREFERENCES) }
        )
}
