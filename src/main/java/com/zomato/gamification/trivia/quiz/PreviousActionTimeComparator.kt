package com.zomato.gamification.trivia.quiz

import java.util.Comparator

/**
 * Compares the values as integers, so "10" sorts after "9"; null or non-numeric input throws.
 */
class PreviousActionTimeComparator<PreviousActionTime> : Comparator<PreviousActionTime> {
    override fun compare(p1: PreviousActionTime?, p2: PreviousActionTime?): Int {
        return compareValues((p1 as String).toInt(), (p2 as String).toInt())
    }
}
