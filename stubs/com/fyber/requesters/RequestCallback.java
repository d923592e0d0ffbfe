// Stand-in for the Fyber SDK: has no ads; called members only.
package com.fyber.requesters;

import android.content.Intent;

import com.fyber.ads.AdFormat;

public interface RequestCallback {
    void onAdAvailable(Intent intent);

    void onAdNotAvailable(AdFormat format);

    void onRequestError(RequestError error);
}
