package com.application.zomato.legendsCalendar.view

/**
 * The calendar page's interaction, as the player-event handlers in LegendsCalendarInteractionEvents
 * receive it; those handlers read none of its members.
 */
interface LegendsCalendarInteraction
