// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr;

public enum AdNetwork {
    INNERACTIVE, VUNGLE
}
