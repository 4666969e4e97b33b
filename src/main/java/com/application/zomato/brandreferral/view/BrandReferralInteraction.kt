package com.application.zomato.brandreferral.view

/**
 * The referral page's interaction, as the player-event handlers in BrandReferralPlayerEvents
 * receive it; those handlers read none of its members.
 */
interface BrandReferralInteraction
