// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.mediation;

public enum ResponseStatus {
    NO_FILL
}
