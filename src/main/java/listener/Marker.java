/*
 * Two callbacks: failure, and a reward outcome flagged true or false.
 */
package listener;

/**
 * The rewarded video's reward listener.
 */
public interface Marker {

    void onFailed();

    void onReward(boolean rewarded);
}
