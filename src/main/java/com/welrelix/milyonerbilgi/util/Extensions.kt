package com.welrelix.milyonerbilgi.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

object Extensions {
    // * Find the activity behind a context
    fun Context.findActivity(): Activity? = when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }

    // * Invoke a callback on click, shrinking briefly on press
    fun Modifier.clickableResize(onClick: () -> Unit) = composed {

        // Kept per element across recompositions by composed.
        val scale = remember { mutableStateOf(1f) } // State holding the current scale

        this
            .scale(scale = scale.value) // Apply the scale transformation
            .pointerInput(onClick) {
                // The shrink lasts a fixed 50 ms from press, whether the finger is still down or
                // not.
                detectTapGestures(
                    onPress = {
                        scale.value = 0.95f // Scale down to 95% on touch press
                        delay(50) // Add a delay for visual effect
                        scale.value = 1f // Reset scale after the delay
                    },
                    onTap = { onClick() }
                )
            }
    }


    // * Latest lifecycle state, replayed to new collectors
    internal val lifeCycleState = MutableSharedFlow<Lifecycle.State>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /*** Given an expected [Lifecycle.State] `state`, an upstream flow will only emit so long
     * as the current lifecycle is at least as large as `state`.*/
    fun <T> Flow<T>.whenAtLeast(requiredState: Lifecycle.State): Flow<T> {
        // distinctUntilChanged stops repeated states with the same answer from restarting the
        // upstream.
        val isAtLeast = lifeCycleState.map { it.isAtLeast(requiredState) }.distinctUntilChanged()
        // flatMapLatest cancels the upstream when the state drops below requiredState and collects
        // it again from the start when it rises back.
        return isAtLeast.flatMapLatest { if (it) this@whenAtLeast else emptyFlow() }
    }
}
