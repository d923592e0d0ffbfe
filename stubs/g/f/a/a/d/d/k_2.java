// Stand-in for the Open Measurement SDK as shrunk into the Smart AdServer SDK (names as the code uses them): measures nothing; called members only.
package g.f.a.a.d.d;

import java.net.URL;

/** A verification script: a(vendor, url, parameters), b(vendor, url), c(url). */
public class k_2 {

    private k_2() {
    }

    public static k_2 a(String vendorKey, URL url, String parameters) {
        return new k_2();
    }

    public static k_2 b(String vendorKey, URL url) {
        return new k_2();
    }

    public static k_2 c(URL url) {
        return new k_2();
    }
}
