/*
 * Shared reward listener for rewarded videos; it ignores the earned reward, so watching changes no
 * app state.
 */
package com.privirio.scancode.ads_handling;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

final class VideoNoOpListener implements OnUserEarnedRewardListener {
    public static final VideoNoOpListener instance = new VideoNoOpListener();

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
    }
}
