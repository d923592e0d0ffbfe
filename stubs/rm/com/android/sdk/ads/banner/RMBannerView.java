// Stand-in for the RevMob SDK: has no ads; called members only.
package rm.com.android.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public class RMBannerView extends FrameLayout {

    public RMBannerView(Context context) {
        super(context);
    }
}
