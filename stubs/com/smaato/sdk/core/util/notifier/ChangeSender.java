// Stand-in for the Smaato SDK core (GDPR data, utilities): called members only.
package com.smaato.sdk.core.util.notifier;

public interface ChangeSender<T> extends ChangeNotifier<T> {
    void newValue(T value);
}
