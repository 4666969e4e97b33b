/*
 * Marker interface with no members, implemented by TriviaGenericSections in this package.
 */
package com.zomato.gamification.trivia.generic

interface TriviaGenericDelegate
