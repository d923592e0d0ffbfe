// Stand-in for the PrineRel mediation core: listener of PrineRelCPRequest (text body).
package prinerel.sdk.listener;

public interface PrineRelCPRequestListener {
    void onResponse(String response);

    void onError(String msg, Exception e);
}
