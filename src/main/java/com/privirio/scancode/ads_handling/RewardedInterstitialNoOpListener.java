/*
 * Shared reward listener for rewarded interstitials; it ignores the earned reward, so showing the
 * ad changes no app state.
 */
package com.privirio.scancode.ads_handling;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

final class RewardedInterstitialNoOpListener implements OnUserEarnedRewardListener {
    public static final RewardedInterstitialNoOpListener instance = new RewardedInterstitialNoOpListener();

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
    }
}
