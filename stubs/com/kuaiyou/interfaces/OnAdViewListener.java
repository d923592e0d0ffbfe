// Stand-in for the AdView (kuaiyou) ads SDK: has no ads; called members only.
package com.kuaiyou.interfaces;

import android.view.View;
import android.view.ViewGroup;

public interface OnAdViewListener {
    void onAdClicked(View view);

    void onAdDisplayed(View view);

    void onAdRecieved(View view);

    void onAdRecieveFailed(View view, String message);

    void onAdClosedAd(View view);

    void onAdSpreadPrepareClosed();

    void onAdClosedByUser();

    void onAdNotifyCustomCallback(ViewGroup viewGroup, int what, int extra);
}
