// Stand-in for the Smart AdServer SDK (names as the code uses them): called members only.
package com.smartadserver.android.library.util;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.List;

/** The Open Measurement helper: b = session of a view, c = activate, d = add the OM script to HTML, e = start a session. */
public abstract class SASOpenMeasurementManager {

    /** One ad view's measurement session and the events it reports. */
    public interface AdViewSession {
        void a(View friendlyObstruction);

        void b();

        void c(float x, float y);

        void d();

        void e(boolean fullscreen);

        void f(float duration, boolean isSkippable);

        void g();

        void h();

        void i();

        void j(float volume);

        void k();

        void l();

        void m();

        void onVideoComplete();
    }

    public abstract AdViewSession b(View view);

    public abstract void c(Context context);

    public abstract String d(String htmlContent);

    public abstract AdViewSession e(View view, List<HashMap<String, String>> verifications);
}
