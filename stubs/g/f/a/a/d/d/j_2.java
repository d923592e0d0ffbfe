// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d;

/** The measuring partner: a(name, version). */
public class j_2 {

    private j_2() {
    }

    public static j_2 a(String name, String version) {
        return new j_2();
    }
}
