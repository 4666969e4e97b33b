/*
 * A full-screen screen shown while the app's language changes. onCreate reads the first per-app
 * locale from AppCompatDelegate. If one is set, the activity finishes after a short delay. If none
 * is set, it builds a centred view with an animation and a "changing language" text, wraps it in a
 * toast, shows the toast and records an analytics event. On API 30 and above, a
 * ToastHiddenCallback finishes the activity when the toast hides. The activity also finishes in
 * onPause, and onDestroy unregisters the callback and releases the toast.
 */
package com.application.zomato.utils

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class LanguageChangeActivity : AppCompatActivity() {

    /**
     * Kept as a field so that onDestroy can cancel the toast and drop its view.
     */
    private var toast: Toast? = null
    /**
     * Only assigned on API 30 and above, where Toast callbacks exist.
     */
    private var toastCallback: ToastHiddenCallback? = null

    companion object {
        /**
         * Delay in milliseconds before finishing when an app locale is already set.
         */
        private const val TOAST_SHOW_DELAY: Long = 10L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewUtils.setStatusBarColor(this, R.color.black)

        val areAppLocalesSet = try {
            val appLocales = AppCompatDelegate.getApplicationLocales()
            // Index 0 of an empty locale list is null, meaning no per-app locale is set. A failing
            // lookup also gives null, so both cases take the toast path.
            appLocales[0]
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            null
        }

        if (areAppLocalesSet != null) {
            // App locale is already applied, so close after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                // The delayed post can run after another path, such as onPause, has already
                // started finishing the activity.
                if (!isFinishing) {
                    finish()
                }
            }, TOAST_SHOW_DELAY)
        } else {
            try {
                LinearLayout(this).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    gravity = Gravity.CENTER
                    orientation = LinearLayout.VERTICAL

                    setBackgroundColor(
                        ResourceUtils.getColor(
                            R.color.sushi_white
                        )
                    )

                    addView(ZLottieAnimationView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        setAnimation(R.raw.language_change)
                        playAnimation()
                        // The animation is drawn at a quarter of its size inside a full-width
                        // view.
                        scale = 0.25f
                    })

                    addView(ZTextView(context).apply {
                        gravity = Gravity.CENTER
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        ViewUtils2.setTextData(
                            this,
                            (ZTextData.create(
                                36,
                                text = ResourceUtils.getString(R.string.changing_language_2),
                                textColor = R.color.sushi_grey_900,
                                maxLines = 1,
                                ellipsize = TextUtils.TruncateAt.END
                            ))
                        )
                    })

                }.let { customToastView ->
                    toast = Toast(this).apply {
                        // FILL together with both centre flags stretches the toast view across the
                        // screen, with zero offsets.
                        setGravity(
                            Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL or
                                    Gravity.FILL, 0, 0
                        )
                        // The toast's content is the whole layout built above.
                        view = customToastView
                        duration = Toast.LENGTH_SHORT

                        // Toast.Callback needs API 30. On older devices, nothing here finishes the
                        // activity when the toast hides; that is left to onPause.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            toastCallback = ToastHiddenCallback(this@LanguageChangeActivity).apply {
                                // Inside the nested apply, addCallback resolves to the outer
                                // Toast, which registers this callback on it.
                                this@apply.also { addCallback(it) }
                            }
                        }
                    }
                }

                // No toast is shown and no event is tracked once the activity is finishing or
                // destroyed.
                if (!isFinishing && !isDestroyed) {
                    toast?.let { shownToast ->
                        shownToast.show()
                        EventRecord.EventRecordBuilder().apply {
                            eventName = "A13_FULLSCREEN_TOAST_SHOWN"
                        }.build().also {
                            Jumbo.track(it)
                        }
                    }
                }

            } catch (ex: Exception) {
                // Any failure while building or showing the toast is only logged, and the activity
                // stays open.
                ExceptionLogger.log(ex)
            }
        }
    }

    override fun onDestroy() {
        // removeCallback is only called where the callback could have been added, which is API 30
        // and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            toastCallback?.let { callback ->
                toast?.removeCallback(callback)
            }
        }
        toastCallback = null

        // Clean the references and make the toast disposable
        toast?.cancel()
        // Hiding the view and clearing it, along with the toast reference, stops the toast from
        // holding this activity's views.
        toast?.view?.visibility = View.GONE
        toast?.view = null
        toast = null

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen always ends it, finishing whatever activity ViewUtils2 resolves from
        // this one.
        ViewUtils2.getActivity(this)?.finish()
    }
}
