// Stand-in for the desugar runtime's ThrowableExtension (Throwable helpers for old Android): called members only.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {

    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
