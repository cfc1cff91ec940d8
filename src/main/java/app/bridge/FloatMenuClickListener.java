/*
 * Handles clicks on floating-menu entries. Every kind first hides the menu through the manager and
 * then performs one action. Kinds 0 and 1 open the terms dialog for the manager's activity, with
 * types 1 and 2. Kind 2 passes the clicked view to the shared click callback, if one is set. Any
 * other kind opens a feedback dialog built from the manager's context.
 */
package app.bridge;

import android.view.View;

import com.leyun.core.dialog.DialogTool;
import com.leyun.core.dialog.FeedbackDialog;
import com.leyun.floatView.FloatMenuManager;

/**
 * 菜单按钮监听器 实现
 */
public final class FloatMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final FloatMenuManager manager;

    public FloatMenuClickListener(FloatMenuManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    /** 事件 实现 */
    @Override
    public final void onClick(View v) {

        switch (kind) {
            case 0: {
                FloatMenuManager.hideMenu(manager);
                DialogTool.showTermsAndConditionsDialog(FloatMenuManager.getActivity(manager), 1);
            }
            return;
            case 1: {
                FloatMenuManager.hideMenu(manager);
                DialogTool.showTermsAndConditionsDialog(FloatMenuManager.getActivity(manager), 2);
            }
            return;
            case 2: {
                FloatMenuManager.hideMenu(manager);
                // With no callback registered, the click only hides the menu.
                if (FloatMenuManager.getClickCallback() != null) {
                    FloatMenuManager.getClickCallback().onClick(v);
                }
            }
            return;
            // Every kind other than 0, 1 and 2 falls into this branch, so unknown kinds open the
            // feedback dialog.
            default: {
                FloatMenuManager.hideMenu(manager);
                new FeedbackDialog(FloatMenuManager.getContext()).show();
            }
            return;
        }
    }
}
