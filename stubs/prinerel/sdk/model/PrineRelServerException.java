// Stand-in for the PrineRel mediation core: a non-200 answer of the PrineRel server (status code and body).
package prinerel.sdk.model;

public class PrineRelServerException extends Exception {
    public final int code;

    public PrineRelServerException(int code, String body) {
        super(code + " " + body);
        this.code = code;
    }
}
