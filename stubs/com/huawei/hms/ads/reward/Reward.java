// Stand-in for the HMS Ads SDK's Reward: the reward a watched rewarded ad reports.
package com.huawei.hms.ads.reward;

public class Reward {
}
