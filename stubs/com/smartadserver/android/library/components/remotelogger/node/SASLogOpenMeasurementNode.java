// Stand-in for the Smart AdServer SDK (names as the code uses them): called members only.
package com.smartadserver.android.library.components.remotelogger.node;

public class SASLogOpenMeasurementNode {

    public enum ImplementationType { NATIVE, WEBVIEW }
}
