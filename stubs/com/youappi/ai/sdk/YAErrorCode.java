// Stand-in for the YouAppi SDK: has no ads; called members only.
package com.youappi.ai.sdk;

public enum YAErrorCode {
    NO_FILL
}
