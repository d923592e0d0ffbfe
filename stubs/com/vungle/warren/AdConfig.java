// Stand-in for the Vungle SDK 6 (warren): has no ads; called members only.
package com.vungle.warren;

public class AdConfig {
}
