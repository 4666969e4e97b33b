/*
 * Starts voice input for an activity held by a weak reference. When the platform reports a speech
 * recognition service, it shows the supplied listening bottom sheet. Otherwise it launches the
 * system speech-recognition activity with the free-form model, the default locale and the title as
 * prompt, for a result under request code 7.
 */
package com.zomato.ui.lib.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import androidx.fragment.app.FragmentActivity
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import java.lang.ref.WeakReference
import java.util.Locale

object VoiceRecognitionLauncher {
    fun launchVoiceSearch(
        activityRef: WeakReference<FragmentActivity>,
        voiceListeningBottomsheet: VoiceListeningBottomsheet,
        title: String?
    ) {
        // A cleared reference or a missing base context counts as unavailable, which sends control
        // to the intent branch, where the launch call then does nothing either.
        val isRecognitionAvailable = activityRef.get()?.baseContext?.let {
            SpeechRecognizer.isRecognitionAvailable(
                it
            )
        } ?: false

        if (isRecognitionAvailable) {
            //check if activity is running, so that the fragment will be shown
            val activity = activityRef.get()
            // A finishing or destroyed activity skips showing the sheet, and no intent fallback is
            // tried in that case.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed)
                activityRef.get()?.supportFragmentManager
                    ?.let { voiceListeningBottomsheet.show(it, "VoiceListeningBottomSheet") }
        } else {
            val intent = Intent(
                RecognizerIntent.ACTION_RECOGNIZE_SPEECH
            ).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE,
                    Locale.getDefault()
                )
                putExtra(RecognizerIntent.EXTRA_PROMPT, title)
            }
            try {
                activityRef.get()?.startActivityForResult(intent, 7)
            } catch (e: ActivityNotFoundException) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
            }
        }

    }

}
