// Stand-in for the In Loco Media ads SDK: has no ads; called members only.
package com.inlocomedia.android.ads.rewarded;

public class Reward {
}
