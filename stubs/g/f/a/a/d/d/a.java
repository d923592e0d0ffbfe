// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d;

/** The impression event of a session: a(session), b() = impression occurred. */
public class a {

    private a() {
    }

    public static a a(b session) {
        return new a();
    }

    public void b() {
    }
}
