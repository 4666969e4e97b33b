/*
 * Listens for one spoken phrase and hands the text to a caller-supplied listener. onViewCreated
 * binds the views and wires the close button. It then builds a free-form recognizer intent for the
 * default locale. If microphone permission is granted, it starts a SpeechRecognizer whose
 * callbacks go to a SpeechRecognitionListener holding this sheet. Without permission the sheet
 * dismisses itself, and on Android M and later it first shows a permission dialog. The listener
 * writes the public view fields directly and later closes the sheet through dismissIfAttached.
 * onDismiss destroys the recognizer and drops pending handler work.
 */
package com.zomato.ui.lib.organisms.bottomsheet

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.atom.ripplePulse.RippleBackground
import com.zomato.ui.lib.utils.MicPermissionClickListener
import com.zomato.ui.lib.utils.ViewSetupUtils
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Locale
import kotlin.jvm.internal.Ref

class VoiceListeningBottomsheet(val initModal: InitModal) : BottomSheetDialogFragment() {

    companion object {
        /**
         * This value is shared by all instances and set only by create, so it holds the source of
         * the most recently created sheet. Analytics events in the recognition listener read it
         * from here.
         */
        var source: String? = null

        /**
         * Prefer this over the constructor, because only this path records the source used by
         * analytics.
         */
        fun create(initModal: InitModal): VoiceListeningBottomsheet {
            val bottomsheet = VoiceListeningBottomsheet(initModal)
            source = initModal.source
            return bottomsheet
        }

        /**
         * Uses dismissAllowingStateLoss so it can run after the host has saved its state. It does
         * nothing once the activity is gone or finishing.
         */
        fun dismissIfAttached(bottomsheet: VoiceListeningBottomsheet) {
            bottomsheet.activity?.let { activity ->
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    bottomsheet.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Receives the final recognized text through listenerRef.
     */
    interface SpeechResultListener {
        fun onSpeechResult(id: String)
    }

    /**
     * Serializable construction arguments; a null suggestionText falls back to a string resource.
     */
    class InitModal(
        val source: String?,
        val suggestionText: String? = null
    ) : Serializable

    /**
     * The view fields stay null until onViewCreated binds them, and SpeechRecognitionListener
     * writes to them directly, so every access uses safe calls.
     */
    var crossButton: ZIconFontTextView? = null
    var crossButtonContainer: FrameLayout? = null
    var dataContainer: ConstraintLayout? = null
    var micIcon: ZIconFontTextView? = null
    var micCircle: ZCircularImageView? = null
    var rippleRing: RippleBackground? = null
    /**
     * It is created in onViewCreated and destroyed and nulled in onDismiss, so retries after
     * dismissal do nothing.
     */
    var speechRecognizer: SpeechRecognizer? = null
    var suggestionView: ZTextView? = null
    var titleView: ZTextView? = null
    var tryAgainView: ZTextView? = null
    /**
     * The reference is weak, so the sheet does not keep the caller alive; if the caller was
     * collected, the result is dropped.
     */
    var listenerRef: WeakReference<SpeechResultListener>? = null

    /**
     * Main-looper handler for the delayed dismissal; onDismiss removes everything posted to it.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Inflates the layout with the app theme wrapped around the host activity.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = View.inflate(
        ContextThemeWrapper(
            this.activity,
            R.style.AppTheme
        ), R.layout.bottom_sheet_voice_to_text, container
    ).also {
        resources.getDimensionPixelOffset(
            R.dimen.sushi_rating_tag_large_minwidth
        )
    }

    /**
     * The recognizer is destroyed only when recognition is available for the context. Any
     * exception is logged, and the field is cleared either way. Removing every handler message
     * cancels a pending DismissRunnable.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try {
            val recordContext = this.context
            if (recordContext != null && SpeechRecognizer.isRecognitionAvailable(recordContext)) {
                speechRecognizer?.destroy()
            }
        } catch (e: Exception) {
            AtomicLibGlobals.provider?.logException(e)
        } finally {
            speechRecognizer = null
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        micIcon = view.findViewById(R.id.mic)
        micCircle = view.findViewById(R.id.mic_circle)
        rippleRing = view.findViewById(R.id.ripple_ring)
        suggestionView = view.findViewById(R.id.suggestion)
        titleView = view.findViewById(R.id.title)
        tryAgainView = view.findViewById(R.id.try_again)
        // The title starts as the listening prompt, and the recognition listener changes it later.
        titleView?.text = getString(R.string.voice_listening)
        suggestionView?.text = initModal.suggestionText ?: getString(R.string.mic_suggestion)

        // The close action dismisses only while the fragment is added and has an activity.
        ViewSetupUtils.setupCrossButton(
            dialog,
            dataContainer,
            crossButtonContainer,
            crossButton,
            { if (isAdded() && getActivity() != null) dismissIfAttached(this) })



        val activity = activity
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The first start and every retry use this same intent.
            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity)
            // These Ref holders are mutable state shared with the recognition listener. An empty
            // spokenText means nothing has been recognized yet.
            val spokenText = Ref.ObjectRef<String>()
            spokenText.element = ""
            val impressionLogged = Ref.BooleanRef()
            val weakActivity = WeakReference(activity)
            // Runtime permission prompts exist only from Android M; below it, only the permission
            // check further down runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Re-checks the activity through the weak reference before building a dialog on
                // it.
                val currentActivity = weakActivity.get()?.let {
                    if (it.isFinishing() || it.isDestroyed()) null else it
                }
                if (currentActivity != null && ContextCompat.checkSelfPermission(
                        currentActivity,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // The sheet itself still dismisses further down, because the permission check
                    // there fails until permission is granted.
                    AnalyticsProvider.get()?.logEvent("MicPermissionImpression", emptyList<String>())
                    val dialog = Dialog(currentActivity)
                    dialog.window?.let { PopupUtils.setWindowBackgroundColor(0, it) }
                    dialog.setContentView(R.layout.dialogue_mic_permission)
                    val micBackground = dialog.findViewById<View>(R.id.mic_background)
                    micBackground?.let {
                        ViewUtils2.setBackgroundWithRadius(
                            AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_rating_tag_large_minwidth),
                            AtomicLibGlobals.getColor(R.color.sushi_yellow_100),
                            it
                        )
                    }
                    val grantPermission = dialog.findViewById<ZButton>(R.id.grant_permission)
                    val iconList = listOf("e967")
                    val text =
                        AtomicLibGlobals.getString(R.string.mic_grant_permission)
                    // Button content is an icon glyph followed by the grant text, sized and
                    // colored from resources.
                    val modified =
                        ButtonData().apply {
                            font = TextSizeData("medium", "300")
                            type = "text"
                            size = "medium"
                            // "$" marks where the icon is placed in the text
                            modifiedCharsequence = grantPermission?.let { btn ->
                                TextIconSupportUtils.buildIconText(
                                    btn.getContext(),
                                    "$ $text",
                                    arrayOf(ViewUtils2.parseHexCharEntity("e967")!!),
                                    null,
                                    null,
                                    false,
                                    AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_textsize_400).toFloat(),
                                    AtomicLibGlobals.getColor(
                                        R.color.sushi_red_500
                                    )
                                )
                            }
                        }
                    grantPermission.setButtonData(modified)
                    grantPermission.setText(modified.modifiedCharsequence)
                    grantPermission.setOnClickListener(
                        MicPermissionClickListener(
                            currentActivity,
                            dialog
                        )
                    )
                    dialog.show()
                }
            }
            // Permission is checked again against the fragment context. If it is missing, or if
            // the fragment was added through a layout tag, the sheet dismisses at once.
            val recordContext = this.context
            val hasPermission = recordContext != null &&
                    ContextCompat.checkSelfPermission(
                        recordContext,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED

            if (hasPermission && !isInLayout) {
                speechRecognizer?.startListening(intent)
                speechRecognizer?.setRecognitionListener(
                    SpeechRecognitionListener(this, impressionLogged, spokenText, intent)
                )
            } else {
                dismissIfAttached(this)
            }
        }
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved state
     * does not throw. The commit runs asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@VoiceListeningBottomsheet, tag)
            commitAllowingStateLoss()
        }
    }


}
