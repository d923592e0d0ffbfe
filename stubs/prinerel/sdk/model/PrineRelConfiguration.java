// Stand-in for the PrineRel mediation core: the SDK configuration read by the adapters.
package prinerel.sdk.model;

public class PrineRelConfiguration {
    private final boolean useHttps;

    public PrineRelConfiguration(boolean useHttps) {
        this.useHttps = useHttps;
    }

    public boolean useHttps() {
        return useHttps;
    }
}
