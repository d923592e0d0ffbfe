// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d.n;

/** The video player's state. */
public enum a {
    NORMAL, FULLSCREEN
}
