// Stand-in for an ad network's rewarded video: no ad server is reached. It shows a placeholder
// view (a solid block with the word 广告 and a 关闭 control) and calls back as a network would.
package adnetwork;

import ad.AdInteractionListener;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import listener.Marker;

public final class RewardVideoAd {

    public final Activity activity;
    public final FrameLayout view;
    public final Button closeButton;

    public RewardVideoAd(Activity activity) {
        this.activity = activity;
        view = new FrameLayout(activity);
        view.setBackgroundColor(0xFF3F51B5);
        TextView label = new TextView(activity);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeButton = new Button(activity);
        closeButton.setText("关闭");
        view.addView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Adds the view and reports it shown; a tap reports a click, the close control a close and
     * then the reward.
     */
    public void show(ViewGroup container, AdInteractionListener listener, Marker rewardListener) {
        container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> listener.onClicked());
        closeButton.setOnClickListener(v -> {
            listener.onClosed();
            rewardListener.onReward(true);
        });
        Map<String, Object> info = new HashMap<>();
        info.put("adView", view);
        info.put("adActivity", activity);
        listener.onShown(info);
    }
}
