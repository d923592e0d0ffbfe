// Stand-in for the display.io SDK: has no ads; called members only.
package io.display.sdk.ads;

import android.view.View;

public interface InfeedAdContainer {
    View getContainerView();
}
