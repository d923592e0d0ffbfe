// Stand-in for the LoopMe SDK: has no ads; called members only.
package com.loopme.common;

public class LoopMeError {
}
