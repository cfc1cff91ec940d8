/*
 * Adds a floating button to each activity as it resumes and removes it when the activity pauses. A
 * tap on the button opens a vertical menu of four entries below it, or closes the menu if it is
 * open. An open menu also closes itself when MessengerHandler kind 0 fires five seconds later. The
 * newest manager is kept statically, so getContext can give menu actions the resumed activity, and
 * the static getters let FloatMenuClickListener reach this manager's state.
 */
package com.leyun.floatView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bridge.FloatMenuClickListener;
import app.bridge.MessengerHandler;
import app.bridge.ViewClickCallback;

import com.leyun.core.R;

import shell.ActivityLifecycleAdapter;

/**
 * Puts the floating button into each resumed activity. A tap toggles a menu of four entries; an
 * open menu closes by itself through MessengerHandler kind 0.
 */
public final class FloatMenuManager extends ActivityLifecycleAdapter {

    public static final long MENU_TIMEOUT_MS = 5000;
    private static final int[] ENTRIES = {R.string.user_agreement_title, R.string.privacy_policy_title,
            R.string.float_menu_app_entry, R.string.feedback_title};

    /**
     * Set to the last manager constructed; getContext needs one to exist and an activity to have
     * resumed.
     */
    private static FloatMenuManager current;
    private static ViewClickCallback clickCallback;

    public final MessengerHandler handler = new MessengerHandler(this, 0);
    public Activity activity;
    public FloatMenuView menuView;
    public LinearLayout menu;

    public FloatMenuManager() {
        current = this;
    }

    /** The app's own menu entry; null leaves it without effect. */
    public static void setClickCallback(ViewClickCallback callback) {
        clickCallback = callback;
    }

    public static ViewClickCallback getClickCallback() {
        return clickCallback;
    }

    /** The resumed activity, which can show a dialog. */
    public static Context getContext() {
        return current.activity;
    }

    public static Activity getActivity(FloatMenuManager manager) {
        return manager.activity;
    }

    public static FloatMenuView getMenuView(FloatMenuManager manager) {
        return manager.menuView;
    }

    public static void hideMenu(FloatMenuManager manager) {
        // Cancels the pending timeout first, so a later message cannot act on a menu that is
        // already gone.
        manager.handler.removeMessages(0);
        if (manager.menu != null) {
            ((ViewGroup) manager.menu.getParent()).removeView(manager.menu);
            manager.menu = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
        // A new button is made on each resume; the previous one was removed in onActivityPaused.
        menuView = new FloatMenuView(activity);
        menuView.setOnClickListener(v -> onButtonTapped());
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(menuView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Starts the idle countdown, so an untouched button turns idle after three seconds.
        menuView.scheduleHide();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Closes any open menu and its timeout, so neither is left behind in the paused activity.
        hideMenu(this);
        ((ViewGroup) menuView.getParent()).removeView(menuView);
        menuView = null;
    }

    private void onButtonTapped() {
        // Any tap wakes the button to its full opaque image and cancels its pending idle.
        menuView.isActive = true;
        menuView.updateState();
        // A second tap closes the open menu and restarts the button's idle countdown.
        if (menu != null) {
            hideMenu(this);
            menuView.scheduleHide();
            return;
        }
        menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < ENTRIES.length; i++) {
            TextView entry = new TextView(activity);
            entry.setText(ENTRIES[i]);
            entry.setTextColor(Color.BLACK);
            // Index i goes to FloatMenuClickListener: 0 is the agreement, 1 privacy, 2 the app
            // entry, 3 feedback.
            entry.setOnClickListener(new FloatMenuClickListener(this, i));
            menu.addView(entry);
        }
        // Places the menu just under the button, for example y 400 plus height 150 gives 550.
        menu.setY(menuView.getY() + menuView.getHeight());
        ((ViewGroup) menuView.getParent()).addView(menu, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, menuView.isRightSide ? Gravity.END : Gravity.START));
        // Arms the five-second timeout that MessengerHandler kind 0 handles.
        handler.sendEmptyMessageDelayed(0, MENU_TIMEOUT_MS);
    }
}
