// Stand-in for the Facebook SDK's CallbackManager.
package com.facebook;

import android.content.Intent;

/** Receives the activity results of the login flow; the stand-in flow delivers its result itself. */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Unlike the SDK, never handles a result, so always false.
                    return false;
                }
            };
        }
    }
}
