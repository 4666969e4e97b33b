/*
 * Sorts values numerically by casting each one to String and parsing it as an integer.
 */
package com.zomato.gamification.trivia.quiz

import java.util.Comparator

class PreviousActionTimeComparator<PreviousActionTime> : Comparator<PreviousActionTime> {
    override fun compare(a: PreviousActionTime?, b: PreviousActionTime?): Int {
        return compareValues((a as String).toInt(), (b as String).toInt())
    }
}
