// Stand-in for Pangle's PAGRewardItem (SDK not served here): a marker type.
package com.bytedance.sdk.openadsdk.api.reward;

public class PAGRewardItem {}
