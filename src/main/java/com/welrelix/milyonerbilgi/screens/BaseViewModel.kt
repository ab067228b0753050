package com.welrelix.milyonerbilgi.screens

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import com.welrelix.milyonerbilgi.util.Extensions
import kotlinx.coroutines.flow.Flow

/**
 * Feeds a screen's lifecycle state into the flow that Extensions.whenAtLeast reads.
 */
abstract class BaseViewModel : ViewModel() {

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        Extensions.lifeCycleState.tryEmit(event.targetState)
    }

    // Adding the same observer twice does nothing, so a screen may call this on every recomposition.
    fun startObservingLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
    }

    fun <T> Flow<T>.whenAtLeast(requiredState: Lifecycle.State): Flow<T> =
        with(Extensions) { this@whenAtLeast.whenAtLeast(requiredState) }
}
