/*
 * Drives the floating menu button that appears on each activity's content frame. The tests cover
 * docking to the right edge, switching between an active full image and an idle half image after a
 * delay, the four-entry menu the button opens, the feedback dialog, and the menu's own timeout.
 * Timed behavior is reached by advancing the paused main looper's clock with idleFor.
 */
package com.leyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.bridge.FloatMenuClickListener;

import com.leyun.core.R;
import com.leyun.core.dialog.FeedbackDialog;
import com.leyun.floatView.FloatMenuManager;
import com.leyun.floatView.FloatMenuView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FloatMenuTest {

    private ViewGroup content;
    private FloatMenuView button;

    @Before
    public void launch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Idling once after setup runs any queued work, so the button is present and laid out with
        // a real width before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        content = activity.findViewById(android.R.id.content);
        button = (FloatMenuView) content.getChildAt(0);
    }

    private LinearLayout openMenu() {
        button.performClick();
        // A tap adds the menu as the frame's newest child, so the last child is the menu.
        return (LinearLayout) content.getChildAt(content.getChildCount() - 1);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void buttonDocksTurnsActiveOnATapAndGoesIdleLater() {
        // The button records its parent's width and sits flush with the right edge: x is the
        // content width minus the button width.
        assertEquals(content.getWidth(), button.parentWidth);
        assertEquals(content.getWidth() - button.getWidth(), button.getX(), 0);
        assertTrue(button.isRightSide);
        // After HIDE_DELAY_MS with no tap, the button goes idle.
        idleFor(FloatMenuView.HIDE_DELAY_MS);
        assertFalse(button.isActive);
        openMenu();
        assertTrue(button.isActive);
        assertEquals(R.drawable.float_button, shadowOf(button.imageView.getDrawable()).getCreatedFromResId());
        assertEquals(255, button.imageView.getImageAlpha());
        // A second tap closes the menu. After the delay, the idle look is the right-half drawable,
        // fit to the end, at alpha 177 instead of 255.
        button.performClick();
        idleFor(FloatMenuView.HIDE_DELAY_MS);
        assertFalse(button.isActive);
        assertEquals(R.drawable.float_button_right_half, shadowOf(button.imageView.getDrawable()).getCreatedFromResId());
        assertEquals(ImageView.ScaleType.FIT_END, button.imageView.getScaleType());
        assertEquals(177, button.imageView.getImageAlpha());
    }

    @Test
    public void menuEntriesHideTheMenuAndOpenTheirTarget() {
        List<View> clicked = new ArrayList<>();
        // The click callback is set statically on FloatMenuManager, so it is cleared at the end to
        // keep it from reaching other tests.
        FloatMenuManager.setClickCallback(clicked::add);
        String[][] dialogs = {{"用户协议", "使用本游戏即表示您同意遵守本用户协议。"}, {"隐私政策", "我们仅为提供游戏服务收集必要的设备信息。"}};
        // Each entry needs a fresh menu because clicking any entry removes the menu. The first two
        // entries open alert dialogs with a fixed title and message, exactly one entry reaches the
        // click callback, and the last one leaves a FeedbackDialog as the latest dialog.
        for (int entry = 0; entry < 4; entry++) {
            LinearLayout menu = openMenu();
            assertEquals(4, menu.getChildCount());
            menu.getChildAt(entry).performClick();
            assertNull(menu.getParent());
            if (entry < 2) {
                AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
                assertEquals(dialogs[entry][0], shadowOf(dialog).getTitle());
                assertEquals(dialogs[entry][1], shadowOf(dialog).getMessage());
            }
        }
        assertEquals(1, clicked.size());
        assertTrue(ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        FloatMenuManager.setClickCallback(null);
    }

    @Test
    public void feedbackIsSentOnceTypedAndRefusedWhenEmpty() {
        openMenu().getChildAt(3).performClick();
        FeedbackDialog dialog = (FeedbackDialog) ShadowDialog.getLatestDialog();
        // Sending with empty input shows a toast and leaves the dialog open. Once text is typed,
        // sending logs a feedback event and dismisses the dialog.
        dialog.sendButton.performClick();
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        dialog.input.setText("more levels please");
        dialog.sendButton.performClick();
        assertEquals("onEvent feedback more levels please", AnalyticsTest.lastRecord());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anOpenMenuClosesByItself() {
        LinearLayout menu = openMenu();
        // The menu's manager is reached through an entry's click listener, so that message 5 can
        // be sent straight to its handler.
        FloatMenuManager manager = ((FloatMenuClickListener) shadowOf(menu.getChildAt(0)).getOnClickListener()).manager;
        manager.handler.sendEmptyMessage(5);
        // idleFor(0) runs the message without advancing time, and the menu is still attached. Only
        // after MENU_TIMEOUT_MS does the menu detach, and then the button goes idle after its own
        // delay.
        idleFor(0);
        assertSame(content, menu.getParent());
        idleFor(FloatMenuManager.MENU_TIMEOUT_MS);
        assertNull(menu.getParent());
        idleFor(FloatMenuView.HIDE_DELAY_MS);
        assertFalse(button.isActive);
    }
}
