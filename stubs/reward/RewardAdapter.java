// Stand-in for a mediation adapter's reward wrapper (SDK not served here): wraps a Pangle reward as an AdMob RewardItem.
package reward;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardAdapter implements RewardItem {
    private final PAGRewardItem item;
    private final int kind;

    public RewardAdapter(PAGRewardItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }
}
