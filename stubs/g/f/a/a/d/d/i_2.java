// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d;

/** Who reports the events. */
public enum i_2 {
    NATIVE
}
