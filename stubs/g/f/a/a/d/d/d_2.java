// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d;

import android.webkit.WebView;

import java.util.List;

/** A session's context: a(partner, web view, custom data) or b(partner, script, verification scripts, custom data). */
public class d_2 {

    private d_2() {
    }

    public static d_2 a(j_2 partner, WebView webView, String customData) {
        return new d_2();
    }

    public static d_2 b(j_2 partner, String script, List<k_2> verificationScripts, String customData) {
        return new d_2();
    }
}
