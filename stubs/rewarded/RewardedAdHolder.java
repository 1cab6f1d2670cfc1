// Stand-in for a rewarded-ad holder of an ad SDK (not served here): only the callback it reports to.
package rewarded;

public class RewardedAdHolder {
    public interface Callback {
        void onUserEarnedReward();
    }

    public Callback callback;
}
