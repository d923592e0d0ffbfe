// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr;

public enum BannerSize {
    Banner320x53, Banner768x90, Banner300x250
}
