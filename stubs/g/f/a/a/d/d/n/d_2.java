// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d.n;

/** A session's video events (b(session) makes them); the other one-letter members are the events SASOpenMeasurementManagerImpl reports. */
public class d_2 {

    private d_2() {
    }

    public static d_2 b(g.f.a.a.d.d.b session) {
        return new d_2();
    }

    public void a() {
    }

    public void c() {
    }

    public void d(c_2 properties) {
    }

    public void e() {
    }

    public void f() {
    }

    public void g(a state) {
    }

    public void h() {
    }

    public void i() {
    }

    public void j(float x, float y) {
    }

    public void k() {
    }

    public void l(float volume) {
    }
}
