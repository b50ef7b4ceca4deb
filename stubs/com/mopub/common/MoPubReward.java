// Stand-in for the MoPub SDK's MoPubReward: the reward a completed rewarded video reports.
package com.mopub.common;

public class MoPubReward {
}
