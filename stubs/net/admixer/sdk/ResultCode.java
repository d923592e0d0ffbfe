// Stand-in for the Admixer ads SDK: has no ads; called members only.
package net.admixer.sdk;

public enum ResultCode {
    UNABLE_TO_FILL
}
