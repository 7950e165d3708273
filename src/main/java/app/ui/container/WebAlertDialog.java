/*
 * Shows button prompts described by ButtonInfo groups as dialogs over the hosting activity.
 * showButtons picks a dialog by button count: one button gives a confirm dialog, two give confirm
 * and cancel, and more than two give a list. It looks up an image URL from the cached config using
 * the first button's action prefix. Every button tap goes to the presenter callback's doAction
 * with that button. A dialog is shown only when the context is an unfinished Activity that is also
 * a SecurityDialogView, which displays it. bindCloseButton loads the close-ball frames into the
 * wait animation, which onDismiss stops.
 */
package app.ui.container;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hb.module.config.DataCacheManager;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.base.dialog.ButtonActionListener;
import com.peltemex.module.base.dialog.ButtonDialogCallback;
import com.peltemex.module.base.dialog.popup.AbstractDialogPresenter;
import com.peltemex.module.entity.Group;
import com.peltemex.module.http.entity.ButtonInfo;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.layout.WaitAniLayout;
import com.selvavik.activity.base.SecurityDialogView;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

public class WebAlertDialog extends AbstractDialogPresenter<ButtonActionListener> implements ButtonDialogCallback {

    /**
     * Bound in bindCloseButton; it stays null until then, which is why onDismiss checks it.
     */
    private WaitAniLayout waitAnimLayout;

    /**
     * True only for a non-null context that is an Activity and is not finishing.
     */
    private boolean isDialogValid() {
        if (getContext() == null) {
            return false;
        } else if (!(getContext() instanceof Activity)) {
            return false;
        } else if (((Activity) getContext()).isFinishing()) {
            return false;
        }
        return true;
    }

    /**
     * Returns the dialog held by the SecurityDialogView host; list-dialog taps use it to close the
     * dialog before running the action.
     */
    private Dialog getActivityDialog() {
        if (getContext() != null) {
            if (getContext() instanceof SecurityDialogView) {
                return ((SecurityDialogView) getContext()).getDialog();
            }
        }
        return null;
    }

    public WebAlertDialog(String title, boolean bUseMinute, Activity context, boolean bHasNoButton) {
        super(title, bUseMinute, context, bHasNoButton);
    }

    @Override
    public void showTitle(String title) {
        // The title string is handed to ModuleManager's scheme handling, not shown as text.
        if (isDialogValid()) {
            ModuleManager.getInstance().canHandleScheme(title, getContext());
        }
    }

    @Override
    public void showMessage(String title, String msg) {
        //忽略这个方法的实现
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops the close-ball animation before the base class handles the dismiss.
        if (waitAnimLayout != null) {
            waitAnimLayout.stopAnimation();
        }
        super.onDismiss(dialog);
    }

    public static WebAlertDialog newInstance(String title, boolean bUseMinute, Activity context, boolean bHasNoButton) {
        return new WebAlertDialog(title, bUseMinute, context, bHasNoButton);
    }

    @Override
    public void bindCloseButton(View list) {
        // The five frames are added in a fixed order, and the base binding runs after them.
        waitAnimLayout = (WaitAniLayout) ViewUtil.findView(list, R.id.wait_anim_layout);
        List<Drawable> resList = new ArrayList<>();
        resList.add(list.getResources().getDrawable(R.drawable.ic_dialog_close_ball_11));
        resList.add(list.getResources().getDrawable(R.drawable.ic_dialog_close_ball_21));
        resList.add(list.getResources().getDrawable(R.drawable.ic_dialog_close_ball_1));
        resList.add(list.getResources().getDrawable(R.drawable.ic_dialog_close_ball_22));
        resList.add(list.getResources().getDrawable(R.drawable.ic_dialog_close_ball_3));
        waitAnimLayout.setDrawables(resList);
        super.bindCloseButton(list);
    }

    private String getFirstButtonAction(Group<ButtonInfo> list) {
        // Buttons whose action is empty are skipped; the first usable action wins, and any
        // exception gives "".
        if (list != null && list.size() != 0) {
            ButtonInfo button;
            String action;
            String[] actions;
            for (int j = 0, len = list.size(); j < len; j++) {
                try {
                    button = list.get(j);
                    action = button.getButtonAction();
                    if (!TextUtils.isEmpty(action)) {
                        // The pipe is escaped because split takes a regex. For example, "share|x"
                        // gives "share", "|x" gives "", and a bare "|" gives an empty array, so
                        // the next button is tried.
                        actions = action.split("\\|");
                        if (actions != null && actions.length != 0) {
                            return actions[0];
                        }
                    }
                } catch (Exception e) {
                    return "";
                }
            }
        }
        return "";
    }

    @Override
    public void showButtons(final String title, final String message, Group<ButtonInfo> list) {
        if (isDialogValid()) {
            String action = getFirstButtonAction(list);
            String imageUrl = DataCacheManager.getInstance().getConfig().getImageUrl(action);
            Dialog dialog = null;
            // Any count other than one or two uses the list dialog, so an empty group reaches
            // buildButtonDialog, which returns null.
            if (list.size() > 2) {
                dialog = buildButtonDialog(title, message, list, imageUrl);
            } else {
                try {
                    if (list.size() == 1) {
                        final ButtonInfo button = list.get(0);
                        dialog = DialogUtils.createConfirmDialog(getContext(), message, title, button.getButtonName(), null, -1, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getCallback() != null) {
                                    getCallback().doAction(button, v);
                                }
                            }
                        }, imageUrl);
                    } else if (list.size() == 2) {
                        // With two buttons, the second entry is the confirm button and the first
                        // is the cancel button.
                        final ButtonInfo confirmButton = list.get(1);
                        final ButtonInfo cancelButton = list.get(0);
                        dialog = DialogUtils.createConfirmAndCancelDialog(getContext(), title, message, confirmButton.getButtonName(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getCallback() != null) {
                                    getCallback().doAction(confirmButton, v);
                                }
                            }
                        }, cancelButton.getButtonName(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (getCallback() != null) {
                                    getCallback().doAction(cancelButton, v);
                                }
                            }
                        }, null, -1, imageUrl);
                    }
                } catch (Exception e) {
                }
            }
            if (dialog != null) {
                // Only a SecurityDialogView host can show the dialog; it can be closed with back
                // but not by touching outside.
                if (getContext() instanceof SecurityDialogView) {
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    ((SecurityDialogView) getContext()).showDialog(dialog);
                }
            }
        }
    }

    private Dialog buildButtonDialog(String title, String message, Group<ButtonInfo> buttons, String imageUrl) {
        // Each button becomes a TextView. The header is added only for a non-empty title, while
        // the message is set on the unused content view and also passed to createListDialog.
        if (buttons != null && buttons.size() > 0) {
            TextView content = new TextView(getContext());
            content.setText(message);
            List<TextView> list = new ArrayList<>();
            for (int i = 0, len = buttons.size(); i < len; i++) {
                final ButtonInfo button = buttons.get(i);
                TextView tv = new TextView(getContext());
                tv.setText(button.getButtonName());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host's dialog is closed before the callback runs, so the action
                        // starts with the list gone.
                        if (getActivityDialog() != null) {
                            getActivityDialog().dismiss();
                        }
                        if (getCallback() != null) {
                            getCallback().doAction(button, v);
                        }
                    }
                });
                list.add(tv);
            }
            TextView headerView = null;
            if (!TextUtils.isEmpty(title)) {
                headerView = new TextView(getContext());
                headerView.setText(title);
            }
            Dialog dialog = DialogUtils.createListDialog(getContext(), list, headerView, 0, message, -1, imageUrl);
            if (dialog != null) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
            }
            return dialog;
        }
        return null;
    }
}
