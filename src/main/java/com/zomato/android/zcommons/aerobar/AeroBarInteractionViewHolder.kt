/*
 * Adds nothing to AeroBarSwipeHandler and passes the view and interaction straight through.
 */
package com.zomato.android.zcommons.aerobar

import android.view.View

class AeroBarInteractionViewHolder(mView: View, interaction: AeroBarTouchInteraction) : AeroBarSwipeHandler(mView, interaction)
