// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.util.notifier;

/** A value that changes over time. */
public interface ChangeNotifier<T> {
}
