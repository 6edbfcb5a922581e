package com.elbelor.sdk;

/**
 * The app's callbacks for the video ad of a placement. All run on the main thread.
 */
public interface VideoAdListener {
    public void onVideoStart(String placement, String contentSeq);

    public void onVideoComplete(String placement, String contentSeq);

    public void onVideoError(String placement, String contentSeq, Exception e);

    /** The user left the video before it ended (back key). */
    public void onVideoCancel(String placement, String contentSeq);
}
