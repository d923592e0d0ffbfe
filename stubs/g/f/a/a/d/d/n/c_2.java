// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d.n;

/** A video's properties: b(duration, skippable, position). */
public class c_2 {

    private c_2() {
    }

    public static c_2 b(float duration, boolean isSkippable, b position) {
        return new c_2();
    }
}
