// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d.n;

/** Where the video plays. */
public enum b {
    STANDALONE
}
