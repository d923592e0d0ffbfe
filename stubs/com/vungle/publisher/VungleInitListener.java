// Stand-in for the Vungle SDK 5 (publisher): has no ads; called members only.
package com.vungle.publisher;

public interface VungleInitListener {
    void onSuccess();

    void onFailure(Throwable error);
}
