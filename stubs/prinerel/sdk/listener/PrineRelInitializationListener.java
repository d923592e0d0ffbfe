// Stand-in for the PrineRel mediation core: told when an ad network's initialization ends.
package prinerel.sdk.listener;

public interface PrineRelInitializationListener {
    void onInitialized();

    void onError(String errorMessage);
}
