/*
 * Keeps game settings and statistics in an injected Preferences DataStore, one typed key per
 * value. Each value has a suspend setter that writes through a transactional edit, and a Flow that
 * maps every preferences snapshot to that one value, falling back to a default while the key is
 * unset.
 */
package com.welrelix.milyonerbilgi.data.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DataStoreRepository  @Inject constructor (private val dataStore: DataStore<Preferences>){

    /**
     * The key strings are the stored names, so renaming one leaves data saved under the old name
     * unread.
     */
    private val DB_VERSION = intPreferencesKey("db_version")
    private val SOUND_ON = booleanPreferencesKey("sound")
    private val IS_PRO = booleanPreferencesKey("pro")
    private val CORRECT_COUNT = intPreferencesKey("correct_count")
    private val MILLION_COUNT = intPreferencesKey("million_count")
    private val TOTAL_SCORE = intPreferencesKey("total_score")
    private val TOP_SCORE = intPreferencesKey("top_score")

    /**
     * Overwrites the value rather than adding to it, so callers pass the new total.
     */
    suspend fun setCorrectCount(correctCount: Int) {
        dataStore.edit { it[CORRECT_COUNT] = correctCount }
    }

    /**
     * Reads 0 before the first write, and emits again whenever any key changes, even if this value
     * did not.
     */
    val getCorrectCount: Flow<Int> = dataStore.data
        .map { it[CORRECT_COUNT] ?: 0 }

    suspend fun setMillionCount(count: Int) {
        dataStore.edit { it[MILLION_COUNT] = count }
    }

    val getMillionCount: Flow<Int> = dataStore.data
        .map {it[MILLION_COUNT] ?: 0 }

    suspend fun setTotalScore(score: Int) {
        dataStore.edit { it[TOTAL_SCORE] = score }
    }

    val getTotalScore: Flow<Int> = dataStore.data
        .map {it[TOTAL_SCORE] ?: 0 }

    suspend fun setTopScore(score: Int) {
        dataStore.edit { it[TOP_SCORE] = score }
    }

    val getTopScore: Flow<Int> = dataStore.data
        .map {it[TOP_SCORE] ?: 0}

    suspend fun setDbVersion(dbVersion: Int) {
        dataStore.edit { it[DB_VERSION] = dbVersion }
    }

    val getDbVersion: Flow<Int> = dataStore.data
        .map { it[DB_VERSION] ?: 0 }

    suspend fun setSoundOn(isSoundOn: Boolean) {
        dataStore.edit {
            it[SOUND_ON] = isSoundOn
        }
    }

    /**
     * Sound reads as on until it is explicitly turned off.
     */
    val getSoundOn: Flow<Boolean> = dataStore.data
        .map { it[SOUND_ON] ?: true }

    suspend fun setPro(isPro: Boolean) {
        dataStore.edit {
            it[IS_PRO] = isPro
        }
    }

    /**
     * Reads false until something sets it.
     */
    val getPro: Flow<Boolean> = dataStore.data
        .map { it[IS_PRO] ?: false }
}
