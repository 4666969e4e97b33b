package com.zomato.gamification.trivia.models

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The page of a "video_page_type_1" timeline action: the quiz video plays full page, so the page
 * itself carries only tracking data.
 */
class TriviaVideoPageType1 : BaseTrackingData(), TriviaQuizActionPayload
