/*
 * Hosts a trivia quiz screen: it reads a quiz config and a page config from the launching intent,
 * passes both to a TriviaQuizFragment and paints a red diagonal gradient behind it. Child code
 * reports toolbar data and an on-destroy action back through the listener methods, which only
 * store them. Back presses and destruction then act on those stored values, so the values must be
 * set before the user leaves for their actions to run.
 */
package com.zomato.gamification.trivia.quiz

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.gamification.GamificationUtils
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.views.TriviaBaseActivity
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData

class TriviaQuizActivity : TriviaBaseActivity(), TriviaActionListener, ActivityCallbacks {
    /**
     * Last toolbar data reported through updateToolbarData; its first left icon acts as the close
     * button on back press.
     */
    private var toolbarData: TriviaToolbarData? = null
    /**
     * Action stored by setOnDestroyAction and handed to GamificationUtils in onDestroy.
     */
    private var actionData: ActionItemData? = null
    private var container: FrameLayout? = null

    /**
     * Returns true, consuming the back press, only when toolbar data exists and its first left
     * icon has a click action; in every other case it returns false.
     */
    override fun handleBackPress(): Boolean {
        toolbarData?.let {
            var closeButtonData: TriviaButtonData? = null
            it.leftIconArray?.let {
                closeButtonData = ListUtils.getItemAtIndex(0, it)
            }
            closeButtonData?.clickActionData?.let {
                GamificationUtils.handleActionData(this, it, null)
                return true
            }
        }

        return false
    }

    override fun setOnDestroyAction(data: ActionItemData?) {
        actionData = data
    }

    override fun onDestroy() {
        // Handed over before super.onDestroy, with this activity as the context; the value is null
        // if setOnDestroyAction was never called.
        GamificationUtils.handleActionData(this, actionData, null)
        super.onDestroy()
    }

    override fun updateToolbarData(data: TriviaToolbarData?) {
        toolbarData = data
    }

    override fun finish() {
        super.finish()
        // Applying the fade right after super.finish sets the exit animation for this closing
        // activity.
        overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_trivia_quiz)
        ViewUtils.setStatusBarColor(this, R.color.sushi_red_600)
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        StatusBarHelper.setupStatusBar(this)

        val quizConfig = intent.getSerializableExtra("key_trivia_config") as? TriviaQuizConfigModel
        val pageConfig = intent.getSerializableExtra("key_page_config") as? TriviaGenericPageConfig

        // If either extra is missing or of another type, the failure is logged and no fragment is
        // added, but the gradient background below is still applied.
        if (quizConfig == null) {
            ExceptionLogger.logException(TriviaException("trivia data unavailable"))
        } else if (pageConfig == null) {
            ExceptionLogger.logException(TriviaException("trivia data unavailable"))
        } else {
            val fragment1 = TriviaQuizFragment ()
            val bundle = Bundle()
            bundle.putSerializable("key_trivia_config", quizConfig)
            bundle.putSerializable("key_page_config", pageConfig)
            fragment1.arguments = bundle
            supportFragmentManager.beginTransaction().apply {
                // Replace rather than add, so any fragment already in the container is swapped
                // out; the tag TriviaFragment can be used to look it up.
                replace(R.id.fl_trivia_question_container, fragment1, "TriviaFragment")
                commit()
            }
        }

        container = findViewById(R.id.fl_quiz_container)
        container?.background = GradientDrawable().apply {
            this.orientation = GradientDrawable.Orientation.TL_BR
            this.colors = intArrayOf(
                ContextCompat.getColor(this@TriviaQuizActivity, R.color.sushi_red_500),
                ContextCompat.getColor(this@TriviaQuizActivity, R.color.sushi_red_800)
            )
        }
    }

    fun onStateToggled(value: Boolean) {
    }

    override fun onActionClick(actionItemData: ActionItemData) {
        GamificationUtils.handleActionData(this, actionItemData, null)
    }
}
