// Stand-in for the PrineRel mediation core: the caller's native ad layout and the ids of its parts.
package prinerel.sdk;

public class PrineRelViewBinder {
    public int layoutId;
    public int iconImageId;
    public int mainImageId;
    /** The view behind the main image, filled with the same cover. */
    public int backImageId;
    public int titleId;
    public int textId;
    public int callToActionId;
    public int attributionId;
    /** Rounded images asked for. */
    public boolean rounded;

    public PrineRelViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }
}
