// Stand-in for the AdView (kuaiyou) ads SDK: has no ads; called members only.
package com.kuaiyou.interfaces;

import java.util.List;

public interface NativeAdCallBack {
    void onNativeAdReceived(List list);

    void onNativeAdReceiveFailed(String message);

    void onDownloadStatusChange(int status);
}
