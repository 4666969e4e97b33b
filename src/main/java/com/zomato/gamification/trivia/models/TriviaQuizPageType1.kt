/*
 * Carries one trivia quiz page as Gson parses it: the current question id, a timeline stepper, the
 * question text, its options, and two progress blocks. It also implements TriviaQuizActionPayload,
 * so a page can be passed wherever that payload type is accepted.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.TimelineProgressStepperData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The key should_show_result maps to shouldShowBottomContainer, and next_state_transition uses the
 * same TriviaQuizProgressData type as progress. Both flags are nullable, so an absent key gives
 * null rather than false.
 */
data class TriviaQuizPageType1(
    @SerializedName("current_question_id")
    @Expose
    val currentQuestionIDServer: String? = null,
    @SerializedName("stepper")
    @Expose
    val timelineData: TimelineProgressStepperData? = null,
    @SerializedName("question")
    @Expose
    val questionData: TextData? = null,
    @SerializedName("options")
    @Expose
    val optionsData: TriviaQuizOptionsData? = null,
    @SerializedName("progress")
    @Expose
    val progressData : TriviaQuizProgressData? = null,
    @SerializedName("next_state_transition")
    @Expose
    val nextStateTransition : TriviaQuizProgressData? = null,
    @SerializedName("should_show_result")
    @Expose
    val shouldShowBottomContainer : Boolean? = null,
    @SerializedName("should_fetch_result")
    @Expose
    val shouldFetchResult : Boolean? = null
) : BaseTrackingData(), TriviaQuizActionPayload
