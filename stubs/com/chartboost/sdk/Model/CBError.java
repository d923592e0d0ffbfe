// Stand-in for the Chartboost SDK: has no ads; called members only.
package com.chartboost.sdk.Model;

public class CBError {

    public enum CBImpressionError {
        NO_AD_FOUND
    }
}
