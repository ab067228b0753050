/*
 * Gets MainRepository and QuestionRepository injected through Hilt, but has no state or methods,
 * so the rules screen reads nothing from it.
 */
package com.welrelix.milyonerbilgi.screens.rules

import androidx.lifecycle.ViewModel
import com.welrelix.milyonerbilgi.data.repository.MainRepository
import com.welrelix.milyonerbilgi.data.repository.QuestionRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RulesViewModel @Inject constructor(
    private val mainRepository: MainRepository,
    private val questionRepository: QuestionRepository

):ViewModel(){

}
