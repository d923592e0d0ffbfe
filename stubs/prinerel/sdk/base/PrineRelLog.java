// Stand-in for the PrineRel mediation core: the SDK's log, and the error listener it reports failures to.
package prinerel.sdk.base;

import android.util.Log;

public class PrineRelLog {

    public interface ErrorListener {
        void onError(Exception e);
    }

    private static final String TAG = "PrineRel";
    private static ErrorListener errorListener;

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void setErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    public static void sendErrorToListener(Exception e) {
        Log.e(TAG, e.getMessage(), e);
        if (errorListener != null) errorListener.onError(e);
    }
}
