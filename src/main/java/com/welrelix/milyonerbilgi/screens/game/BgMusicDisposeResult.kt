/*
 * Stops the referenced background music player, if one is set, when its Compose effect is
 * disposed.
 */
package com.welrelix.milyonerbilgi.screens.game

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref

class BgMusicDisposeResult(val bgMusic: Ref.ObjectRef<MediaPlayer?>) :
    DisposableEffectResult {
    override fun dispose() {
        bgMusic.element?.stop()
    }
}
