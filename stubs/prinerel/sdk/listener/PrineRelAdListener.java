// Stand-in for the PrineRel mediation core: the ad listener (per placement in the init adapters, and the caller's listener for a zone request).
package prinerel.sdk.listener;

public interface PrineRelAdListener {
    void onReady(String network);

    void onFail(int error);

    void onDismiss(String network);

    void onComplete(String network);

    void onClicked(String network);

    void onAction(int status);

    void onShown(String network);
}
