/*
 * Keeps the settings screen's sound toggle as Compose state. It loads the stored value once at
 * creation and writes changes back through DataStoreRepository. The UI reads isSoundOn and calls
 * setSoundDataStore.
 */
package com.welrelix.milyonerbilgi.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrelix.milyonerbilgi.data.repository.DataStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val dataStoreRepository: DataStoreRepository
) : ViewModel() {

    /**
     * Shows false until the load started in init finishes.
     */
    val isSoundOn: MutableState<Boolean> = mutableStateOf(false)

    init {
        setSound()
    }

    private fun setSound() {
        viewModelScope.launch{
            isSoundOn.value = getSoundDataStore()
        }
    }

    // Sound is on by default when no value has been stored yet
    private suspend fun getSoundDataStore(): Boolean {
        // first() reads only the current value, so later changes are not observed here.
        return dataStoreRepository.getSoundOn.first() ?: true
    }

    fun setSoundDataStore(isOn: Boolean) {
        viewModelScope.launch {
            dataStoreRepository.setSoundOn(isOn)
            // The state changes only after the write finishes.
            isSoundOn.value = isOn
        }
    }

}
