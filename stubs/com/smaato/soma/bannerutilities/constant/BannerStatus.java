// Stand-in for the Smaato SOMA ads SDK: has no ads; called members only.
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    ERROR
}
