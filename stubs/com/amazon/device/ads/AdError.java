// Stand-in for the Amazon Mobile Ads SDK: has no ads; called members only.
package com.amazon.device.ads;

public class AdError {
}
