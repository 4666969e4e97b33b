/*
 * Handles a tap on one quiz option bubble by locking the bubble row so only the tapped one stays
 * selected and enabled, then building an answer submission and asking the fragment's view model to
 * send it. Each listener is bound to one button's TriviaQuizButtonData, whose id becomes the
 * answer, while the question type and game id come from the view model's answerMap entry for the
 * page's question. A missing question id or missing answer field is logged through
 * ExceptionLogger, and nothing is submitted.
 */
package com.zomato.gamification.trivia.quiz

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.gamification.trivia.TriviaException
import com.zomato.gamification.trivia.models.TriviaQuizButtonData
import com.zomato.gamification.trivia.models.TriviaQuizOptionSubmitRequestData
import com.zomato.gamification.trivia.models.TriviaQuizPageType1

class OptionSelectListener constructor(val layout: ConstraintLayout,
                         val fragment: TriviaQuizFragment,
                         val quizType: TriviaQuizPageType1,
                         val buttonData: TriviaQuizButtonData) : QuizOptionButton.OptionClickListener {
    override fun onOptionClick(view: View?, data: TriviaQuizButtonData?) {
        // Only the data passed in decides whether the tap is ignored: null or already-selected
        // data does nothing.
        if (data == null || data.isSelected)
            return
        // indexOfChild returns -1 if view is not a direct child of layout, and then every bubble
        // ends up unselected and disabled.
        val selectedCenterIndex = layout.indexOfChild(view)
        // The bubbles are updated before any check below, so they stay locked even when the
        // submission is abandoned later.
        updateUIOnCenterBubbleClicked(selectedCenterIndex)
        val optionsData = quizType.optionsData
        val questionID = optionsData?.questionID
        if (questionID == null) {
            ExceptionLogger.logException(
                TriviaException("trivia_question_id_unavailable: Click")
            )
            return
        } else {
            val answerModel = fragment.viewModel.answerMap[questionID]
            // Records the chosen answer on the shared answer model before the remaining fields are
            // checked.
            answerModel?.answerID = buttonData.id

            val answerId = buttonData.id
            val questionType = answerModel?.questionType
            val gameId = answerModel?.gameID

            if (answerId == null || questionType == null || gameId == null) {
                ExceptionLogger.logException(
                    TriviaException("trivia_option_lobby_to_quiz_unavailable: Click")
                )
                return
            } else {

                // submitRequest must be set before submitAnswer is called, because submitAnswer
                // takes no arguments.
                fragment.viewModel.submitRequest = TriviaQuizOptionSubmitRequestData(
                    answerId, questionID, questionType, gameId
                )
                fragment.viewModel.submitAnswer()
            }
        }

    }

    /**
     * Updates the visual state of the option bubbles.
     * - Selected bubble becomes selected and enabled.
     * - Other bubbles become unselected and disabled.
     */
    private fun updateUIOnCenterBubbleClicked(
        selectedIndex: Int
    ) {
        val container = layout

        // Perform the selection logic
        for (index in 0 until container.childCount) {
            // Children that are not QuizOptionButton are skipped but still count toward the index,
            // which keeps it matching indexOfChild.
            val view = container.getChildAt(index) as? QuizOptionButton ?: continue

            if (index == selectedIndex) {
                // This is the bubble the user clicked
                view.isEnabled = true
                view.isSelected = true
            } else {
                // These are the other bubbles that were NOT clicked
                view.isEnabled = false
                view.isSelected = false
            }

            // Force a redraw so the state-list drawable updates
            view.invalidate()
        }
    }
}
