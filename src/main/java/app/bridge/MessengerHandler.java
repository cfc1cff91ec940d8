/*
 * One Handler serving three roles, chosen by kind. Kind 0 hides a FloatMenuManager's menu and asks
 * its menu view to schedule a hide. Kind 1 shrinks a FloatMenuView to its half image on the side
 * it is docked to. Any other kind runs a MessengerUtils server: it keeps a map of client
 * Messengers keyed by arg1 and dispatches broadcasts. Kinds 0 and 1 ignore messages whose what
 * value does not match the kind.
 */
package app.bridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.widget.ImageView;

import com.blankj.utilcode.util.MessengerUtils;
import com.leyun.floatView.FloatMenuManager;
import com.leyun.floatView.FloatMenuView;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 信使 处理器 实现
 */
public final class MessengerHandler extends Handler {
    public final int kind;
    public final Object target;

    public MessengerHandler(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /** 消息 处理 实现 */
    @Override
    public final void handleMessage(Message message) {
        switch (kind) {
            case 0: {
                // Only what 0 acts here; the menu view may be null, in which case only the menu is
                // hidden.
                if (message.what == 0) {
                    FloatMenuManager floatMenuManager = (FloatMenuManager) target;
                    FloatMenuManager.hideMenu(floatMenuManager);
                    if (FloatMenuManager.getMenuView(floatMenuManager) != null) {
                        FloatMenuManager.getMenuView(floatMenuManager).scheduleHide();
                    }
                }
            }

            return;
            case 1: {
                if (message.what == 1) {
                    FloatMenuView menuView = (FloatMenuView) target;

                    // 根据 停靠边 选择 图片
                    if (menuView.isRightSide) {
                        // 设置 图片 和 缩放类型
                        menuView.setImageResource(menuView.rightHalfImage);
                        // FIT_END pins the half image to the right edge, and FIT_START below pins
                        // it to the left, so the visible half sits against the edge the view is
                        // docked to.
                        menuView.imageView.setScaleType(ImageView.ScaleType.FIT_END);
                    } else {
                        // 设置 图片 和 缩放类型
                        menuView.setImageResource(menuView.leftHalfImage);
                        menuView.imageView.setScaleType(ImageView.ScaleType.FIT_START);
                    }

                    // Alpha 177 on the 0 to 255 scale leaves the image partly transparent.
                    menuView.setImageAlpha(177);
                    // The active flag is cleared before updateState, so the update sees the
                    // inactive state.
                    menuView.isActive = false;
                    menuView.updateState();
                }
            }
            return;
            default: {

                int what = message.what;
                MessengerUtils.ServerService serverService = (MessengerUtils.ServerService) target;

                ConcurrentHashMap<Integer, Messenger> clients = serverService.a_6;
                if (what == 0) {
                    // Registration stores the reply Messenger under arg1; a second registration
                    // with the same arg1 replaces the earlier Messenger.
                    clients.put(message.arg1, message.replyTo);
                } else if (what != 1) {
                    if (what != 2) {
                        // Any what other than 0, 1 or 2 goes to the default Handler processing.
                        super.handleMessage(message);
                    } else {
                        // what 2 goes to every client first; then the subscriber that the bundle
                        // names gets the bundle.
                        serverService.a(message);
                        Bundle data = message.getData();
                        if (data != null) {
                            // A bundle without this key, or a key with no registered subscriber,
                            // ends the handling silently.
                            String key = data.getString("MESSENGER_UTILS");
                            if (key != null) {
                                MessengerUtils.MessageCallback subscriber = com.blankj.utilcode.util.c.a.get(key);
                                if (subscriber != null) {
                                    subscriber.messageCall(data);
                                }
                            }
                        }
                    }
                } else {
                    // What 1 unregisters the client stored under arg1; an unknown arg1 changes
                    // nothing.
                    clients.remove(message.arg1);
                }
            }
        }
    }
}
