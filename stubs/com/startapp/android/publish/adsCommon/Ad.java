// Stand-in for the StartApp SDK: has no ads; called members only.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
