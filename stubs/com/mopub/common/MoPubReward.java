// Stand-in for the MoPub SDK: has no ads; called members only.
package com.mopub.common;

public class MoPubReward {
}
