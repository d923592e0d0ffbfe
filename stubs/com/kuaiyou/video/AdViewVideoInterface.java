// Stand-in for the AdView (kuaiyou) ads SDK: has no ads; called members only.
package com.kuaiyou.video;

public interface AdViewVideoInterface {
    void onReceivedVideo(String data);

    void onFailedReceivedVideo(String message);

    void onVideoReady();

    void onVideoStartPlayed();

    void onVideoFinished();

    void onVideoClosed();

    void onPlayedError(String message);
}
