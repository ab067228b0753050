package com.welrelix.milyonerbilgi.screens.rules

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.welrelix.milyonerbilgi.navigation.Router

/**
 * The router defaults to null, so this screen can be composed without navigation wiring, such as
 * in previews.
 */
@Composable
fun RulesScreen(
    viewModel: RulesViewModel,
    router: Router? = null
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {

    }
}
