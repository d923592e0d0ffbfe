// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d;

import android.view.View;

/** A measurement session: b(configuration, context) makes one; d(view) register, e() start, a(view) friendly obstruction, c() finish. */
public class b {

    private b() {
    }

    public static b b(c_2 configuration, d_2 context) {
        return new b();
    }

    public void d(View adView) {
    }

    public void e() {
    }

    public void a(View friendlyObstruction) {
    }

    public void c() {
    }
}
