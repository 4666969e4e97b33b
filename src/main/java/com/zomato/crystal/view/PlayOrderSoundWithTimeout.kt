/*
 * Within a time limit, this reports a cart update to the ordering module and then, unless the
 * device is silent, plays the notification sound through the fragment's media player. A null
 * ordering instance or a missing context ends the chain before any sound is played. On API 24 and
 * up it builds a player that prepares asynchronously and is started by PreparedSoundListener. On
 * older versions it releases the previous player and uses MediaPlayer.create. In both cases the
 * player is stored in crystalFragment.mediaPlayer and released on completion.
 */
package com.zomato.crystal.view

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.util.ActionDispatcher
import kotlinx.coroutines.withTimeout

class PlayOrderSoundWithTimeout(val mediaTimeout: Long, val fragment: Fragment, val crystalFragment: CrystalFragmentV2) {
    suspend fun playSound() {
        // mediaTimeout is in milliseconds. When it expires, withTimeout throws
        // TimeoutCancellationException to the caller of playSound.
        withTimeout(mediaTimeout) {
            OrderTrackingSDK.getHandler().application.let {
                com.library.zomato.ordering.init.OrderingActions.instance
            }?.let {
                // The cart update runs before the silent-mode check, so it happens even when no
                // sound plays.
                it.onCartUpdated()
                // The raw sound id becomes the chain value that is checked and played below.
                R.raw.zum_notification_sound
            }?.takeIf {
                // A detached fragment (null context) or silent mode ends the chain here.
                fragment.context != null && !ActionDispatcher.isSilentMode(fragment.context)
            }?.let { soundResId ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val soundPlayer = MediaPlayer()
                    soundPlayer.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                            .build()
                    )
                    soundPlayer.reset()
                    fragment.context?.resources?.openRawResourceFd(soundResId)?.let {
                        soundPlayer.setDataSource(it)
                    }
                    // start runs only after preparation finishes, through PreparedSoundListener,
                    // because the player cannot start while prepareAsync is still in progress.
                    soundPlayer.setOnPreparedListener(PreparedSoundListener(soundPlayer))
                    soundPlayer.setOnCompletionListener(CompletionRestartListener(crystalFragment))
                    soundPlayer.prepareAsync()
                    // The player is stored while it is still preparing, so the fragment can
                    // release it at any time.
                    crystalFragment.mediaPlayer = soundPlayer

                } else {
                    // MediaPlayer.create returns an already prepared player, or null on failure;
                    // the safe calls below skip start and the listener when it is null.
                    crystalFragment.mediaPlayer?.release()
                    crystalFragment.mediaPlayer = null
                    crystalFragment.mediaPlayer = MediaPlayer.create(fragment.context, soundResId)
                    crystalFragment.mediaPlayer?.start()
                    crystalFragment.mediaPlayer?.setOnCompletionListener(CompletionFallbackListener(crystalFragment))
                }
            }

        }
    }
}
