// Stand-in for the Avocarrot SDK: has no ads; called members only.
package com.avocarrot.androidsdk;

import java.util.List;

public abstract class CustomModel {
    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getCTAText();

    public abstract String getIconUrl();

    public abstract String getImageUrl();

    public abstract List<String> getVideocClickUrls();
}
