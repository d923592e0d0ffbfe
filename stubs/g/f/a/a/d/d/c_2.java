// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d;

/** A session's configuration: a(impression owner, video events owner, isolated). */
public class c_2 {

    private c_2() {
    }

    public static c_2 a(i_2 impressionOwner, i_2 videoEventsOwner, boolean isolate) {
        return new c_2();
    }
}
