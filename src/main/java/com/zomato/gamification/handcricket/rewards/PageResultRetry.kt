/*
 * A callable retry action that runs HCRewardsVM.getData again when invoked.
 */
package com.zomato.gamification.handcricket.rewards

class PageResultRetry(val viewModel: HCRewardsVM): () -> Unit {
    override fun invoke() {
        viewModel.getData()
    }
}
