// Stand-in for the Avocarrot (Glispa) SDK: has no ads; called members only.
package com.avocarrot.sdk.nativeassets;

public class NativeAssetsConfig {

    public static class Builder {
        public Builder prefetchIcon(boolean prefetch) {
            return this;
        }

        public Builder prefetchImage(boolean prefetch) {
            return this;
        }

        public Builder prefetchAdChoiceIcon(boolean prefetch) {
            return this;
        }
    }
}
