/*
 * Throwable that carries one of the trivia error messages below. Because it extends Throwable
 * directly, a catch block for Exception will not catch it.
 */
package com.zomato.gamification.trivia

class TriviaException(errorMessage: String) : Throwable(errorMessage) {
    companion object {
        /**
         * These constants are the message strings passed to the constructor.
         */
        const val EXCEPTION_INVALID_DURATION = "invalid duration"
        const val EXCEPTION_TRIVIA_DATA_NOT_AVAILABLE = "trivia data unavailable"
        const val EXCEPTION_TRIVIA_OPTION_CONFIG_NOT_AVAILABLE =
            "trivia_option_lobby_to_quiz_unavailable"
        const val EXCEPTION_TRIVIA_JSON_PARSING_ISSUE = "trivia_json_parsing_issue"
        const val EXCEPTION_TRIVIA_DURATION_NOT_AVAILABLE = "trivia duration unavailable"
        const val EXCEPTION_TRIVIA_QUESTION_ID_NOT_AVAILABLE = "trivia_question_id_unavailable"
    }
}
