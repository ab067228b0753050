/*
 * Wraps the fetched question list as the top-level JSON object.
 */
package com.welrelix.milyonerbilgi.data.remote.model

import com.welrelix.milyonerbilgi.data.local.Question

data class QuestionResponseModel(
    val questions: List<Question>
)
