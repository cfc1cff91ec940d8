/*
 * Starts ads that the SDK shows by itself; autoShowRewardVideoAd builds the holder and callbacks
 * around one rewarded video.
 */
package com.leyun.ads;

import adimpl.AdInstance;

import adnetwork.RewardVideoAd;

import android.app.Activity;
import android.view.ViewGroup;

import app.bridge.AdCallbackAdapter;
import app.sdk.TypedWrapper;

import holder.AdHolder;

/**
 * The SDK's ad entry points.
 */
public final class LeyunAds {

    public static final String REWARD_VIDEO_ID = "reward_video";
    public static final String AUTO_PLACEMENT = "auto";

    /**
     * Shows one rewarded video over the activity's content. Its reward listener shows the next
     * one once it rewards or fails.
     */
    public void autoShowRewardVideoAd(Activity activity) {
        // The activity's content view must already exist, because the ad view is attached there.
        ViewGroup container = activity.findViewById(android.R.id.content);
        RewardVideoAd video = new RewardVideoAd(activity);
        // The holder gets a null listener, so its TaskQueue never posts anything; events reach
        // only AdCallbackAdapter kind 0.
        AdHolder holder = new AdHolder(new AdInstance(REWARD_VIDEO_ID, AUTO_PLACEMENT, container, video.view), null);
        video.show(container, new AdCallbackAdapter(holder, 0), new TypedWrapper(activity, this));
    }
}
