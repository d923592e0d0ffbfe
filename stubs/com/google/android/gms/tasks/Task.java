// Stand-in for Play services' Task: an already finished result.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /** The result, or the failure thrown as the given type when it is one. */
    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    /** A finished task that succeeded with the result. */
    public static <T> Task<T> forResult(final T result) {
        return new Task<T>() {
            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public <X extends Throwable> T getResult(Class<X> exceptionType) {
                return result;
            }
        };
    }

    /** A finished task that failed with the exception. */
    public static <T> Task<T> forException(final Exception exception) {
        return new Task<T>() {
            @Override
            public boolean isSuccessful() {
                return false;
            }

            @Override
            public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
                if (exceptionType.isInstance(exception)) {
                    throw exceptionType.cast(exception);
                }
                // The real Task wraps other failures in RuntimeExecutionException, but this stub
                // uses IllegalStateException.
                throw new IllegalStateException(exception);
            }
        };
    }
}
