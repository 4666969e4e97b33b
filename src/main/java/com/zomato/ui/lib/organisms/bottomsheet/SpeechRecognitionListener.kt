/*
 * Drives the voice sheet's UI from speech recognizer callbacks. Ready shows the listening prompt,
 * speech start animates the ripple, and partial results update the title. A final result shows
 * success and schedules dismissal, and errors show a retry state. The listener shares three
 * references with the sheet that created it: a flag that keeps the impression event to one log,
 * the recognized text, and the intent reused for retries. The text starts empty and later decides
 * whether errors are shown. Each handled callback first checks that the host activity exists and
 * is neither finishing nor destroyed, so late callbacks after the sheet is gone change nothing.
 */
package com.zomato.ui.lib.organisms.bottomsheet

import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

class SpeechRecognitionListener(
    private val bottomsheet: VoiceListeningBottomsheet,
    private val impressionLogged: Ref.BooleanRef,
    private val recognizedText: Ref.ObjectRef<String>,
    private val intent: Intent
) : RecognitionListener {
    override fun onBeginningOfSpeech() {
        val activity = bottomsheet.activity
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            bottomsheet.rippleRing?.startAnimation()
        }
    }

    /**
     * Shows the error text, the suggestion and try-again views, stops the ripple, and arms the mic
     * for a retry. onResults also calls this with ERROR_NO_MATCH when its list is empty, and that
     * call passes the gate only while nothing has been recognized.
     */
    override fun onError(errorCode: Int) {
        val activity = bottomsheet.activity
        if ((activity != null) && !((activity.isFinishing()) || (activity.isDestroyed()))) {
            // The error state is shown only if nothing was recognized yet, or for ERROR_AUDIO, so
            // an error after a successful result does not overwrite it.
            if ((recognizedText.element == "" || errorCode == SpeechRecognizer.ERROR_AUDIO)) {
                bottomsheet.suggestionView?.setVisibility(View.VISIBLE)
                bottomsheet.rippleRing?.stopAnimation()
                bottomsheet.titleView?.apply {
                    setTextColor(AtomicLibGlobals.getColor(R.color.sushi_grey_900))
                    setText(bottomsheet.getString(R.string.mic_error))
                }
                bottomsheet.tryAgainView?.setVisibility(View.VISIBLE)
                bottomsheet.micCircle?.setOnClickListener(
                    RetryClickListener(
                        bottomsheet = bottomsheet,
                        intent = intent
                    )
                )
            }
        }
    }


    override fun onPartialResults(partialResults: Bundle?) {
        val activity = bottomsheet.activity
        if ((activity != null) && !((activity.isFinishing()) || (activity.isDestroyed()))) {
            val texts: ArrayList<String?> =
                partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: arrayListOf()
            // Only the first entry is shown, and a null entry clears the title.
            if (texts.size > 0) {
                bottomsheet.titleView?.setText(texts[0] ?: "")
            }
        }
    }


    /**
     * This fires each time listening starts, including after a retry, so it resets any error state
     * back to the listening prompt. It also makes the mic ignore taps until an error re-arms it.
     */
    override fun onReadyForSpeech(params: Bundle?) {
        val activity = bottomsheet.activity
        if ((activity != null) && !((activity.isFinishing()) || (activity.isDestroyed()))) {
            // The shared flag stops retries from logging the impression again.
            if (!impressionLogged.element) {
                AnalyticsProvider.get()?.logEvent(
                    "MicImpression",
                    listOf(
                        VoiceListeningBottomsheet.source,
                        Locale.getDefault().language,
                        recognizedText.element
                    )
                )
                impressionLogged.element = true
            }
            bottomsheet.suggestionView?.setVisibility(View.GONE)
            bottomsheet.tryAgainView?.setVisibility(View.GONE)
            bottomsheet.titleView?.apply {
                setText(bottomsheet.getString(R.string.voice_listening))
                setTextColor(AtomicLibGlobals.getColor(R.color.sushi_grey_500))
                setTextViewType(36)
            }
            bottomsheet.micCircle?.setOnClickListener(NoOpClickListener)
        }
    }


    /**
     * Buffer, end-of-speech, event and level callbacks are left empty; the UI reacts only to
     * ready, begin, partial, final and error.
     */
    override fun onBufferReceived(buffer: ByteArray?) {
    }


    override fun onEndOfSpeech() {
    }


    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onRmsChanged(rmsdB: Float) {
    }


    override fun onResults(results: Bundle?) {
        val activity = bottomsheet.activity
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            val texts: ArrayList<String?> =
                results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) ?: arrayListOf()
            // A final result with no hypotheses shows the error state and does not dismiss.
            if (texts.size > 0) {
                bottomsheet.rippleRing?.stopAnimation()
                bottomsheet.micIcon?.setText(R.string.icon_font_ok)
                bottomsheet.micCircle?.setBackgroundColor(
                    AtomicLibGlobals.getColor(R.color.sushi_green_500)
                )
                // Once this text is non-empty, later errors other than ERROR_AUDIO leave the
                // success state alone.
                recognizedText.element = texts[0]
                bottomsheet.titleView?.apply {
                    text = recognizedText.element
                    setTextViewType(44)
                    setTextColor(
                        AtomicLibGlobals.getColor(R.color.sushi_grey_900)
                    )
                }
                bottomsheet.speechRecognizer?.stopListening()
                AnalyticsProvider.get()?.logEvent(
                    "MicTapped",
                    listOf(
                        VoiceListeningBottomsheet.source,
                        Locale.getDefault().language,
                        recognizedText.element
                    )
                )
                // Dismissal waits 500 ms so the result stays visible. The sheet's onDismiss clears
                // every pending message on this handler, so a sheet closed sooner never runs it.
                bottomsheet.handler.postDelayed(DismissRunnable(bottomsheet, recognizedText), 500)
            } else {
                onError(SpeechRecognizer.ERROR_NO_MATCH)
            }
        }
    }
}
