/*
 * A suspending extension that only delegates to the activity's animateStoriesFirstTime.
 */
package com.application.zomato.newRestaurant.view

suspend fun ResMenuCartActivity.runStoriesFirstTimeAnimation() {
    animateStoriesFirstTime()
}
