// Stand-in for the RevMob SDK: has no ads; called members only.
package rm.com.android.sdk;

public class RmListener {

    public interface Cache {
        void onRmAdReceived();

        void onRmAdNotReceived(String message);
    }

    public interface Get {
        void onRmAdDisplayed();

        void onRmAdFailed(String message);

        void onRmAdDismissed();

        void onRmAdClicked();
    }
}
