package com.zomato.gamification.handcricket.rewards

/**
 * Each new list of reward states is played from its first unprocessed state.
 */
class RewardsHandler(private val fragment: HCRewardsFragment) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        fragment.processRewardStates(value as? List<HCRewardStateData>)
    }
}
