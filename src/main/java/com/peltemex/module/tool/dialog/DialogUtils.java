/*
 * Builds and shows Android dialogs (plain, confirm, confirm-and-cancel, button list, loading
 * spinner and action sheet), each tied to an Activity. Most creators swap a non-Activity context
 * for AppManager's current activity and return null when there is none or it is finishing, so
 * callers must check the result. Sheet-style dialogs go through createSheetDialog, which inflates
 * hl_dialog_container and puts the caller's view in its content area. It anchors the window to the
 * bottom at full width, then measures the content and caps its height in adjustSheetHeight.
 * Confirm, list and action-sheet helpers build a body view, pass it to those creators, and wire
 * each button to dismiss the dialog before calling the caller's listener.
 */
package com.peltemex.module.tool.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.DrawableUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.R;
import com.peltemex.module.control.actionsheet.AbstractSheetItemView;
import com.peltemex.module.control.actionsheet.ActionSheetItemContainerView;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.item.ItemState;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.image.GlideImageLoader;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.layout.RoundedLayout;
import com.peltemex.widget.layout.WaitAniLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Only static helpers and the nested Builder; no state is kept between calls, so every call builds
 * a new dialog and new views.
 */
public class DialogUtils {
    
    /**
     * Always targets the current activity; the overload below returns null if that activity is
     * missing or finishing.
     */
    public static Dialog createDialog(View containerView){
    	return createDialog(AppManager.getInstance().getCurrentActivity(), containerView);
    }

	/**
	 * 创建一个没有标题的dialog
	 * 要求containerView的最上面区域能够覆盖dialog圆角的区域，这样能够有圆角的效果
	 */
	public static Dialog createPlainDialog(Context context, View containerView) {
		// An empty url hides the top image and keeps the rounded card. A null header and false
		// give a plain Dialog whose window is capped at two thirds of the screen height by
		// adjustSheetHeight.
		return createSheetDialog(context, "", containerView, R.drawable.hl_dialog_top_round_bg, 0, null, false);
	}
    
    public static Dialog createDialog(Context context, View containerView){
    	// Unlike createSheetDialog, this variant leaves the window at its default centered
    	// position. Any non-Activity context, including null, is replaced by the current activity.
    	if( !(context instanceof Activity) )
    		context = AppManager.getInstance().getCurrentActivity();
    	if(context == null)
    		return null;
    	
        Activity activity = (Activity)context;
        if(activity.isFinishing()){
        	return null;
        }
    	Dialog dialog = new Dialog(activity);
        containerView.setBackgroundDrawable( AppContext.getContext().getResources().getDrawable(R.drawable.hl_dialog_new_bg) );
        // requestWindowFeature has to run before setContentView; Android throws once content has
        // been added to the window.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // A view that still has a parent makes setContentView throw IllegalStateException, so a
        // reused view is detached first.
        ViewParent parent = containerView.getParent();
		if (parent instanceof ViewGroup) {
    		((ViewGroup)parent).removeView(containerView);
		}
        dialog.setContentView(containerView);
        // Touching outside never closes this dialog; it closes only through the back key or code.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * 显示确认对话框
     *
     * @param prompt  文本
     * @param btnText 按钮文本
     */
    public static void showConfirmDialog(Context context, String prompt, String title, String btnText, DialogInterface.OnDismissListener listener, int gravity) {
        // createConfirmDialog returns null when no live activity is found; show is skipped in that
        // case.
        Dialog dialog = createConfirmDialog(context, prompt, title, btnText, listener, gravity);
        if (dialog != null)
            dialog.show();
    }

    public static void showColoredConfirmAndCancelDialog(Context context, String title, String prompt,
                                                         String cancleBtnText, View.OnClickListener cancelClickListener,
                                                         String confirmBtnText, View.OnClickListener confirmClickListener,
                                                         DialogInterface.OnCancelListener dismissListener,
                                                         @ColorInt int buttonColor) {
        // Gravity -1 and an empty url mean no top image. buttonColor is the only visual override
        // passed down.
        Dialog dialog = createConfirmAndCancelDialog(
                context,
                title,
                prompt,
                cancleBtnText,
                cancelClickListener,
                confirmBtnText,
                confirmClickListener,
                dismissListener,
                -1,
                "",
                buttonColor);
        if (dialog != null) {
            dialog.show();
        }
    }

    public static void showConfirmAndCancelDialog2(Context context, String title, String prompt,
                                                         String cancleBtnText, View.OnClickListener cancelClickListener,
                                                         String confirmBtnText, View.OnClickListener confirmClickListener,
                                                         DialogInterface.OnCancelListener dismissListener) {
       // Delegates to the eight-argument overload, which adds Gravity.LEFT and an empty image url.
       showConfirmAndCancelDialog(
               context,
               title,
               prompt,
               cancleBtnText,
               cancelClickListener,
               confirmBtnText,
               confirmClickListener,
               dismissListener);
    }


    /**
     * 显示ActionSheet
     *
     * @param itemStates   按钮
     * @param prompt     提示
     * @param clickListener 弹出窗点击后的回调
     */
    public static void showActionSheet(ArrayList<ItemState> itemStates, String prompt, ActionSheetItemContainerView.OnActionItemClickListener clickListener) {
        // Any context the caller holds is ignored; the sheet always attaches to AppManager's
        // current activity.
        final Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ActionSheetItemContainerView view = new ActionSheetItemContainerView(activity);
        view.setItems(itemStates, prompt);

        final Dialog actionDialog = DialogUtils.createPlainDialog(activity, view);
        // The wrapper dismisses first, so by the time the caller's listener runs the sheet is
        // already closing. A null listener just closes the sheet.
        view.setOnActionItemClickListener(new ActionSheetItemContainerView.OnActionItemClickListener() {
            @Override
            public void onItemClick(AbstractSheetItemView view, ItemState itemState, int position) {
                if (actionDialog != null) {
                    actionDialog.dismiss();
                }

                if (clickListener != null) {
                    clickListener.onItemClick(view, itemState, position);
                }
            }
        });
        if (actionDialog != null) {
            actionDialog.show();
        }
    }
    /**
     * Multiplies before dividing so integer division loses less. A 1920 px display gives 1920*2/3
     * = 1280 px as the cap for non-sheet dialogs.
     */
    private static int maxHeight(Display display) {
        return display.getHeight() * 2 / 3;
    }

    /**
     * 显示Dialog，做了一些错误判断，防止activity退出异常抛出后，造成闪退
     *
     * @param dialog Dialog对象
     */
    public static void showDialog(Dialog dialog) {
        // Calls on a dialog that is already showing, or on null, do nothing.
        if (dialog != null && !dialog.isShowing()) {
            try {
                Context dialogCtx= dialog.getContext() ;
                // Dialog.getContext() wraps the context the dialog was built with, so its base
                // context is normally the Activity. A ClassCastException here falls into the
                // generic catch and the dialog stays hidden.
                Context baseCtx = ((ContextWrapper)dialogCtx).getBaseContext();
                // isContextValid returns false for any base that is not an Activity, so dialogs
                // built on an application context are never shown through this method.
                if (isContextValid(baseCtx)) {
                    dialog.show();
                }
            } catch (IllegalArgumentException e) {
                // Failures while attaching the window are printed and swallowed, so a dialog shown
                // against a dying activity does not crash the app.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 创建List选择框
     */
    public static Dialog createListDialog(Context context, List<TextView> btns, View titleOrMessage, int hotnum, String message, int theme) {
        // Same as the seven-argument overload with an empty image url, so no top image is loaded.
        return createListDialog(context, btns, titleOrMessage, hotnum, message, theme, "");
    }

    public static Dialog createListDialog(Context context, List<TextView> btns, View titleOrMessage, int hotnum, String message, int theme, String imageUrl) {
        // Null or empty button lists produce no dialog.
        if (btns == null || btns.size() == 0) {
            return null;
        }

        // A title view that is not a TextView gives an empty title here, so for one or two buttons
        // a custom title view is dropped and only appears on the more-than-two path.
        String title = "";
        if (titleOrMessage instanceof TextView) {
            title = ((TextView)titleOrMessage).getText().toString();
        }

        // One or two buttons become a confirm or confirm-and-cancel dialog; more become a vertical
        // button list. Both paths show the dialog before returning it.
        if (btns.size() <= 2) {
            return createListDialog(btns, title, message, true, imageUrl);
        }

        return createListDialog(context, btns, titleOrMessage, message, true, imageUrl);
    }

    public static Dialog createListDialog(Context context, List<TextView> btns, View titleOrMessage, int hotnum) {
        // A null message and theme -1 pass through; the theme does not reach the dialog that is
        // built.
        return createListDialog(context, btns, titleOrMessage, hotnum, null, -1);
    }

    public static Dialog createDialog(Context context, String url, View containerView) {
        // Non-bottom sheet dialog with the rounded-top background; a non-empty url loads the image
        // above the content.
        return createSheetDialog(context, url, containerView, R.drawable.hl_dialog_top_round_bg, 0, null, false);
    }

    public static Dialog createDialog(Context context, String url, View containerView, int backgroundRes) {
        // Same as above, but the caller's drawable is used for both the content area and the
        // window background.
        return createSheetDialog(context, url, containerView, backgroundRes, 0, null, false);
    }


    /**
     * Gathers arguments for the seven-argument createSheetDialog. Only bottomSheet and contentView
     * have setters; the other fields keep their defaults unless code in this package assigns
     * headerView.
     */
    public static class Builder {
        private Context context;
        private boolean bottomSheet = false;
        private View contentView = null;
        private int backgroundRes = R.drawable.hl_dialog_top_round_bg;
        private int theme = 0;
        /**
         * Passed to createSheetDialog in the url slot, so its empty default means no top image is
         * loaded.
         */
        private String title = "";
        View headerView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setBottomSheet(boolean bottomSheet) {
            this.bottomSheet = bottomSheet;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        /**
         * setContentView must be called before create: createSheetDialog dereferences
         * containerView once it has a live activity. Returns null under the same activity checks
         * as createSheetDialog.
         */
        public Dialog create() {
            return DialogUtils.createSheetDialog(context, title, contentView, backgroundRes, theme, headerView, bottomSheet);
        }
    }


    /**
     * 可以自定义上方显示图片的dialog
     * @param theme 生成的dialog类型
     */
    public static Dialog createSheetDialog(Context context, String url, View containerView, int backgroundRes, int theme, View headerView, boolean isBottomSheet) {
        // Same fallback as the other creators: a non-Activity context becomes the current
        // activity, and null or finishing stops here.
        if( !(context instanceof Activity) )
            context = AppManager.getInstance().getCurrentActivity();
        if(context == null)
            return null;

        Activity activity = (Activity)context;
        if(activity.isFinishing()){
            return null;
        }

        // Inflating with a null root drops the template root's layout params; the window width is
        // set to MATCH_PARENT further down instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.hl_dialog_container, null);

        LinearLayout headerLayout = (LinearLayout) contentView.findViewById(R.id.lay_header);
        // A header is moved from any old parent into lay_header at full width. Without one the
        // header area takes no space.
        if (headerView != null) {
            ViewParent parent = headerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(headerView);
            }

            headerLayout.addView(headerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }

        RoundedLayout roundedLayout = (RoundedLayout) contentView.findViewById(R.id.card_container);
        ImageView iconImageView = (ImageView) ViewUtil.findView(contentView, R.id.iv_image);

        //设置上方的图片
        if (!TextUtils.isEmpty(url)) {
            iconImageView.setVisibility(View.VISIBLE);
            int defaultDrawable = R.drawable.hl_recommend_insures_new;
            GlideImageLoader.getInstance().showImageWithPlaceholder(url, iconImageView, defaultDrawable, defaultDrawable, null);
        } else {
            iconImageView.setVisibility(View.GONE);
        }

        LinearLayout containerLayout = (LinearLayout) contentView.findViewById(R.id.lay_content);

        final Dialog dialog;
        // Theme 0 gives the platform's default dialog theme. BottomSheetDialog adds
        // drag-to-dismiss and the design_bottom_sheet frame used below.
        if (isBottomSheet) {
            dialog = new BottomSheetDialog(context, theme);
        } else {
            dialog = new Dialog(context, theme);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike createDialog(Context, View), sheet dialogs close on an outside touch, which also
        // fires any cancel and dismiss listeners.
        dialog.setCanceledOnTouchOutside(true);

        // Detach first, because addView throws IllegalStateException on a view that already has a
        // parent.
        ViewParent parent = containerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(containerView);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerView.setLayoutParams(params);
        containerLayout.addView(containerView);

        //container用户指定drawable的padding
        containerLayout.setBackgroundResource(backgroundRes);

        dialog.setContentView(contentView);
        //设置dlg的位置和动画
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().windowAnimations = R.style.HlBottomAnimation;
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().getDecorView().setPadding(0,0,0,0);



        // 如果是列表布局就将其他属性置空
        if (containerView instanceof ListView) {
            ListView listView = (ListView) containerView;
            listView.setDividerHeight(0);
            listView.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
            listView.setSelector(R.drawable.peltemex_button07_bg);
        }

        // Three cases: an image gives square corners, a transparent window and a white body. A
        // bottom sheet makes both the window and the sheet frame transparent, so only the
        // container's drawable shows. Otherwise the window itself gets backgroundRes.
        if (!TextUtils.isEmpty(url)) {
            roundedLayout.setRadius(0);
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hl_transparent));
            containerLayout.setBackgroundResource(R.color.white);
        } else if(isBottomSheet){
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hl_transparent));
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hl_transparent));
        } else {
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(backgroundRes));
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Measures the content before it is shown, with the display size as AT_MOST bounds.
        // Without this, getMeasuredHeight would still be 0 and adjustSheetHeight would always
        // choose WRAP_CONTENT.
        containerView.measure(View.MeasureSpec.makeMeasureSpec(display.getWidth(),View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(display.getHeight(),View.MeasureSpec.AT_MOST));
        adjustSheetHeight(dialog, containerView, display);
        return dialog;
    }

    public static Dialog createDialog(Context context, View containerView, boolean bottomSheet){
        // Shortcut to the four-argument createSheetDialog with the rounded-top drawable.
        return createSheetDialog(context, containerView, R.drawable.hl_dialog_top_round_bg, bottomSheet);

    }

    public static Dialog createSheetDialog(Context context, View containerView, int backgroundRes, boolean isBottomSheet) {
        // dialogBackRes -1 means the content layout keeps whatever background the template gives
        // it.
        return createSheetDialog(context, containerView, backgroundRes, isBottomSheet, -1);
    }

    public static Dialog createSheetDialog(Context context, View containerView, int backgroundRes, boolean isBottomSheet, int dialogBackRes) {
        // Same activity resolution as the other creators; null or finishing yields null.
        if( !(context instanceof Activity) )
            context = AppManager.getInstance().getCurrentActivity();
        if(context == null)
            return null;

        Activity activity = (Activity) context;
        if(activity.isFinishing()){
            return null;
        }

        View contentView = LayoutInflater.from(context).inflate(R.layout.hl_dialog_container, null);

        LinearLayout containerLayout = (LinearLayout) contentView.findViewById(R.id.lay_content);

        // Only a value other than -1 replaces the content layout's background; backgroundRes is
        // applied separately to the window or sheet frame below.
        if (dialogBackRes != -1) {
            containerLayout.setBackgroundResource(dialogBackRes);
        }

        final Dialog dialog = isBottomSheet ? new BottomSheetDialog(context, 0) : new Dialog(context, 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);

        // Detached for the same reason as in the other createSheetDialog: addView rejects a view
        // that already has a parent.
        ViewParent parent = containerView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup)parent).removeView(containerView);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerView.setLayoutParams(params);
        containerLayout.addView(containerView);

        dialog.setContentView(contentView);
        //设置dlg的位置和动画
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().windowAnimations = R.style.HlBottomAnimation;
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Same bottom anchoring, full width and zero padding as the seven-argument version.
        dialog.getWindow().getDecorView().setPadding(0,0,0,0);



        // 如果是列表布局就将其他属性置空
        if (containerView instanceof ListView) {
            // Same list styling as the other createSheetDialog.
            ListView listView = (ListView) containerView;
            listView.setDividerHeight(0);
            listView.setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
            listView.setSelector(R.drawable.peltemex_button07_bg);
        }

        // This version has no header and no image, and the theme is always 0. A bottom sheet's
        // window fills the screen, so there the sheet frame gets backgroundRes instead of the window.
        if (isBottomSheet) {
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.hl_transparent));
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(backgroundRes);
        } else {
            dialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(backgroundRes));
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Measuring here gives adjustSheetHeight a real content height to compare with the caps.
        containerView.measure(View.MeasureSpec.makeMeasureSpec(display.getWidth(),View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(display.getHeight(),View.MeasureSpec.AT_MOST));
        adjustSheetHeight(dialog, containerView, display);
        return dialog;
    }

    public static Dialog createDialog(Context context, ListView listview) {
        // No header; the list becomes the whole sheet body.
        return createDialog(context, listview, null);
    }

    public static Dialog createDialog(Context context, ListView listview, View headerView) {
        // A null url means no top image, and the optional header sits above the list inside
        // lay_header.
        return createSheetDialog(context, null, listview, R.drawable.hl_dialog_top_round_bg, 0, headerView, false);
    }

    public static Dialog createLoadingDialog(String message, Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        if( !(context instanceof Activity) )
            context = AppManager.getInstance().getCurrentActivity();
        if(context == null)
            return null;

        if(((Activity)context).isFinishing()){
            return null;
        }

        // cancelable controls the back key; outside touches never close this dialog, whatever
        // cancelable is.
        final Dialog dialog = new Dialog(context, R.style.LoadingDailog);
        dialog.setCancelable(cancelable);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // cancelListener runs when the back key or the close button cancels the dialog, not when
        // code calls dismiss.
        dialog.setOnCancelListener(cancelListener);

        LayoutInflater inflater = LayoutInflater.from(context);
        View containerView = inflater.inflate(R.layout.hl_normal_loading, null);

        TextView messageText = (TextView) containerView.findViewById(R.id.message1);
        // An empty or null message hides the text line, leaving only the animation.
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }
        final WaitAniLayout waitLayout = (WaitAniLayout) ViewUtil.findView(containerView, R.id.aniWait);
        // WaitAniLayout receives these five drawables in this order to animate through.
        List<Drawable> lst = new ArrayList<Drawable>();
        lst.add(context.getResources().getDrawable(R.drawable.hl_plane_blue));
        lst.add(context.getResources().getDrawable(R.drawable.hl_train_blue));
        lst.add(context.getResources().getDrawable(R.drawable.hl_car_blue));
        lst.add(context.getResources().getDrawable(R.drawable.hl_shop_blue));
        lst.add(context.getResources().getDrawable(R.drawable.hl_hotel_blue));
        waitLayout.setDrawables(lst);

        View closeBtn = containerView.findViewById(R.id.iv_close);
        // The close button is shown only for cancelable dialogs. Its cancel() call runs
        // cancelListener and then dismisses, which also stops the animation.
        if (cancelable) {
            closeBtn.setVisibility(View.VISIBLE);
            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
        } else {
            closeBtn.setVisibility(View.GONE);
            // Clears any listener the inflated layout may carry, so a hidden button cannot cancel
            // the dialog.
            closeBtn.setOnClickListener(null);
        }
        PressFeedback.bindPressFeedback(closeBtn);
        dialog.setContentView(containerView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Stops the wait animation on every kind of dismissal. A dismiss listener set later by a
        // caller replaces this one, and the animation then keeps running.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (waitLayout != null) {
                    waitLayout.stopAnimation();
                }
            }
        });
        return dialog;
    }

    /**
     * 不带有二次确认提示的只显示有一个按钮的dialog
     */
    public static void showMessageDialog(Context context, String message, DialogInterface.OnDismissListener listener){
        // A null title leaves only the message and one button.
        showMessageDialog(context, message, null, listener);
    }

    /**
     * 不带有二次确认提示的只显示有一个按钮的dialog, with html style
     */
    public static void showMessageDialog(Context context, String message, String title,  DialogInterface.OnDismissListener listener){
        // Because listener is typed as OnDismissListener, this picks the dismiss-listener
        // overload: centered gravity and the default button label. The message is still rendered
        // through Html.fromHtml.
        showConfirmDialog(context, message, title, null, listener);
    }

    /**
     * 显示确认对话框，不带有二次确认提示
     *
     * @param prompt  文本
     * @param btnText 按钮文本
     */
    public static void showConfirmDialog(Context context, String prompt, String title, String btnText, View.OnClickListener onClickListener) {
        // No dismiss listener and an empty url; onClickListener runs after the button dismisses
        // the dialog.
        Dialog dialog = createConfirmDialog(context, prompt, title, btnText, null, -1, onClickListener, "");
        if (dialog != null)
            dialog.show();
    }

    /**
     * * 显示确认对话框
     *
     * @param prompt  文本
     * @param btnText 按钮文本
     */
    public static void showConfirmDialog(Context context, String prompt, String title, String btnText, DialogInterface.OnDismissListener listener) {
        // Gravity.CENTER is passed down, but the dialog built is still the bottom-anchored sheet
        // from createSheetDialog.
        showConfirmDialog(context, prompt, title, btnText, listener, Gravity.CENTER);
    }

    /**
     * 创建确认对话框
     *
     * @param prompt  文本
     * @param btnText 按钮文本
     */
    public static Dialog createConfirmDialog(Context context, String prompt, String title, String btnText, final DialogInterface.OnDismissListener listener, int gravity, final View.OnClickListener onClickListener) {
        // An empty url means no image above the prompt.
        return createConfirmDialog(context, prompt, title, btnText, listener, gravity, onClickListener, "");
    }

    /**
     * 创建确认对话框
     *
     * @param prompt  文本
     * @param btnText 按钮文本
     */
    public static Dialog createConfirmDialog(Context context, String prompt, String title, String btnText, final DialogInterface.OnDismissListener listener, int gravity, final View.OnClickListener onClickListener, String url) {
        // Same activity resolution as the other creators; the body is inflated only after a live
        // activity is found.
        if( !(context instanceof Activity) )
            context = AppManager.getInstance().getCurrentActivity();
        if(context == null)
            return null;

        final Activity activity = (Activity)context;
        if(activity.isFinishing()){
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View containerView = inflater.inflate(R.layout.hl_dialog_confirm_template, null);

        TextView promptView = (TextView) containerView.findViewById(R.id.tv_prompt);
        TextView titleView = (TextView) containerView.findViewById(R.id.tv_title);
        // An empty or null title hides the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(prompt)) {
            promptView.setVisibility(View.VISIBLE);
            // Raw newlines would collapse to spaces in Html.fromHtml, so they become <br> first.
            // LinkMovementMethod makes link spans in the prompt respond to taps. Example: "a\nb"
            // renders on two lines.
            promptView.setText(Html.fromHtml(prompt.replace("\n", "<br>")));
            promptView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = promptView.getText();
            if (text instanceof Spannable) {
                Util.linkifyText((Spannable) text, activity, promptView);
            }
            // With no title, the prompt gets the fixed #333333 text color instead of the layout
            // default.
            if (TextUtils.isEmpty(title)) {
                promptView.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            promptView.setVisibility(View.GONE);
        }

        // Goes through createDialog(Context, String, View), so the confirm dialog is a
        // bottom-anchored sheet that closes on an outside touch.
        final Dialog dialog = DialogUtils.createDialog(activity, url, containerView);
        if (dialog == null) {
            return null;
        }

        final TextView confirmButton = (TextView) containerView.findViewById(R.id.btn_confirm);
        // A null or empty btnText falls back to the fixed default label.
        if (!TextUtils.isEmpty(btnText)) {
            confirmButton.setText(btnText);
        } else {
            confirmButton.setText("确定");
        }

        // Dismisses before calling onClickListener, and passes the confirm button as the view. A
        // null listener just closes the dialog.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(confirmButton);
                }
            }
        });

        // A dismiss listener fires on every close: the button, the back key and an outside touch.
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
        return dialog;
    }

    /**
     * 创建确认对话框
     *
     * @param prompt  文本
     * @param btnText 按钮文本
     */
    public static Dialog createConfirmDialog(Context context, String prompt, String title, String btnText, final DialogInterface.OnDismissListener listener, int gravity) {
        // No click listener and no image; only the dismiss listener reports that the dialog
        // closed.
        return createConfirmDialog(context, prompt, title, btnText, listener, gravity, null, "");
    }

    /**
     * 创建确认对话框，不带有二次确认提示
     *
     * @param prompt  文本
     * @param btnText 按钮文本
     */
    public static void showConfirmDialog(Context context, String prompt, String title, String btnText, View.OnClickListener onClickListener, DialogInterface.OnCancelListener onCancelListener) {
        // The cancel listener fires only on the back key or an outside touch; the confirm button
        // uses dismiss, which does not call it.
        Dialog dialog = createConfirmDialog(context, prompt, title, btnText, null, -1, onClickListener, "");
        if (dialog != null) {
            if (onCancelListener != null) {
                dialog.setOnCancelListener(onCancelListener);
            }
            dialog.show();
        }
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String prompt,
                                                  String cancleBtnText, View.OnClickListener cancelClickListener,
                                                  String confirmBtnText, View.OnClickListener confirmClickListener) {
        // No cancel listener is attached.
        showConfirmAndCancelDialog(
                context,
                title,
                prompt,
                cancleBtnText,
                cancelClickListener,
                confirmBtnText,
                confirmClickListener,
                null);
    }
    @SuppressLint("RtlHardcoded")
    public static void showConfirmAndCancelDialog(Context context, String title, String prompt,
                                                  String cancleBtnText, View.OnClickListener cancelClickListener,
                                                  String confirmBtnText, View.OnClickListener confirmClickListener,
                                                  DialogInterface.OnCancelListener dismissListener) {
        // Gravity.LEFT and, one level down, an empty url are the defaults this overload adds.
        showConfirmAndCancelDialog(
                context,
                title,
                prompt,
                cancleBtnText,
                cancelClickListener,
                confirmBtnText,
                confirmClickListener,
                dismissListener,
                Gravity.LEFT);
    }

    public static void showConfirmAndCancelDialog(Context context, String title, String prompt,
                                                  String cancleBtnText, View.OnClickListener cancelClickListener,
                                                  String confirmBtnText, View.OnClickListener confirmClickListener,
                                                  DialogInterface.OnCancelListener dismissListener,
                                                  int gravity) {
        // An empty url means no image; the dialog is shown only if one was built.
        Dialog dialog = createConfirmAndCancelDialog(
                context,
                title,
                prompt,
                cancleBtnText,
                cancelClickListener,
                confirmBtnText,
                confirmClickListener,
                dismissListener,
                gravity,
                "");
        if (dialog != null) {
            dialog.show();
        }
    }

    public static Dialog createConfirmAndCancelDialog(Context context, String title, String prompt,
                                                      CharSequence cancleBtnText, View.OnClickListener cancelClickListener,
                                                      CharSequence confirmBtnText, View.OnClickListener confirmClickListener,
                                                      DialogInterface.OnCancelListener dismissListener,
                                                      int gravity) {
        // Adds an empty url, then the next overload adds buttonColor -1, which keeps the default
        // confirm button.
        return createConfirmAndCancelDialog(context, title, prompt, cancleBtnText, cancelClickListener, confirmBtnText, confirmClickListener, dismissListener, gravity, "");
    }

    public static Dialog createConfirmAndCancelDialog(Context context, String title, String prompt,
                                                      CharSequence cancleBtnText, View.OnClickListener cancelClickListener,
                                                      CharSequence confirmBtnText, final View.OnClickListener confirmClickListener,
                                                      DialogInterface.OnCancelListener dismissListener,
                                                      int gravity, String url, @ColorInt int buttonColor) {
        // The resolved activity goes into a local so the context parameter keeps its value;
        // otherwise the same checks as the other creators.
        Context ctx = context;
        if( !(ctx instanceof Activity) )
            ctx = AppManager.getInstance().getCurrentActivity();
        if(ctx == null)
            return null;

        final Activity activity = (Activity)ctx;
        if(activity.isFinishing()){
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(ctx);
        final View containerView = inflater.inflate(R.layout.hl_dialog_confirm_and_cancel_template, null);

        TextView promptView = (TextView) containerView.findViewById(R.id.tv_prompt);
        TextView titleView = (TextView) containerView.findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(StringUtils.toHalfWidth(title));
        } else {
            // 不存在标题
            titleView.setVisibility(View.GONE);
        }

        // Same prompt handling as createConfirmDialog: newlines become <br>, links become
        // tappable, and without a title the prompt takes the fixed color.
        if (!TextUtils.isEmpty(prompt)) {
            promptView.setVisibility(View.VISIBLE);
            promptView.setText(Html.fromHtml(prompt.replace("\n", "<br>")));
            promptView.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = promptView.getText();
            if (text instanceof Spannable) {
                Util.linkifyText((Spannable) text, activity, promptView);
            }
            // 不存在标题
            if (TextUtils.isEmpty(title)) {
                promptView.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            promptView.setVisibility(View.GONE);
        }

        // Bottom-anchored sheet through createSheetDialog, with the image above the body when url
        // is non-empty.
        final Dialog dialog = DialogUtils.createDialog(activity, url, containerView);
        if (dialog == null) {
            return null;
        }

        final TextView confirmButton = (TextView) containerView.findViewById(R.id.tv_confirm);
        // Empty or null button texts keep the labels from the inflated layout.
        if (!TextUtils.isEmpty(confirmBtnText)) {
            confirmButton.setText(confirmBtnText);
        }

        // Each button dismisses first and then calls its listener with the button itself as the
        // view.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(confirmButton);
                }
            }
        });

        // -1 is the "no color" sentinel. As a ColorInt it is also opaque white, so white can't be
        // chosen this way. Any other value gets a selector drawable with 4dp corners plus press
        // feedback.
        if (buttonColor != -1) {
            confirmButton.setBackground(
                    DrawableUtils.createSelectorDrawableWithColor(buttonColor,
                            DensityUtils.dp2px(4f)));
            PressFeedback.bindPressFeedback(confirmButton);
        }


        final TextView cancelButton = (TextView) containerView.findViewById(R.id.tv_cancel);
        if (!TextUtils.isEmpty(cancleBtnText)) {
            cancelButton.setText(cancleBtnText);
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(cancelButton);
                }
            }
        });

        // Despite its name, dismissListener is attached as a cancel listener: it runs on the back
        // key or an outside touch, not when either button closes the dialog.
        if (dismissListener != null) {
            dialog.setOnCancelListener(dismissListener);
        }
        return dialog;
    }

    public static Dialog createConfirmAndCancelDialog(Context context, String title, String prompt,
                                                      CharSequence cancleBtnText, View.OnClickListener cancelClickListener,
                                                      CharSequence confirmBtnText, final View.OnClickListener confirmClickListener,
                                                      DialogInterface.OnCancelListener dismissListener,
                                                      int gravity, String url) {
        // buttonColor -1 leaves the confirm button's layout background unchanged.
        return createConfirmAndCancelDialog(context, title, prompt, cancleBtnText,
                cancelClickListener, confirmBtnText, confirmClickListener,
                dismissListener, gravity, url, -1);
    }

    /**
     * 显示ActionSheet
     *
     * @param items     按钮
     * @param prompt     提示
     * @param listener 弹出窗点击后的回调
     */
    public static Dialog showActionSheetDialog(ArrayList<ItemState> items, String prompt, ActionSheetItemContainerView.OnActionItemClickListener listener) {
        // Like showActionSheet, but returns the dialog so the caller can dismiss it. The result is
        // null when there is no live activity.
        final Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ActionSheetItemContainerView view = new ActionSheetItemContainerView(activity);
        view.setItems(items, prompt);
        final Dialog actionDialog = createPlainDialog(activity, view);
        view.setOnActionItemClickListener(new ActionSheetItemContainerView.OnActionItemClickListener() {
            @Override
            public void onItemClick(AbstractSheetItemView view, ItemState itemState, int position) {
                if (actionDialog != null) {
                    actionDialog.dismiss();
                }
                if (listener != null) {
                    listener.onItemClick(view, itemState, position);
                }
            }
        });
        // createPlainDialog can return null, in which case nothing is shown and null is returned.
        if (actionDialog != null)
            actionDialog.show();

        return actionDialog;
    }

    /**
     * 显示ActionSheet
     *
     * @param items     按钮
     * @param listener  弹出窗点击后的回调
     * @param prompt    提示
     * @param rows      设置Table的布局
     */
    @SuppressWarnings("ConstantConditions")
    public static void showActionSheet(ArrayList<ItemState> items, ActionSheetItemContainerView.OnActionItemClickListener listener, String prompt, String hotnumber, int rows) {
        // Table-layout variant: the current activity is used, and nothing happens if it is missing
        // or finishing.
        final Activity activity = AppManager.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ActionSheetItemContainerView view = new ActionSheetItemContainerView(activity);
        // An empty or null hotnumber becomes -1. Otherwise ParseUtils.parseInt converts it before
        // it is passed with rows to the table layout.
        view.setTableItems(items, prompt, TextUtils.isEmpty(hotnumber) ? -1 : ParseUtils.parseInt(hotnumber), rows);

        final Dialog actionDialog = createPlainDialog(activity, view);
        // The table layout has its own click hook; it dismisses and then forwards, the same way
        // the list variant does.
        view.setOnTableItemClickListener(new ActionSheetItemContainerView.OnActionItemClickListener() {
            @Override
            public void onItemClick(AbstractSheetItemView view, ItemState itemState, int position) {
                if (actionDialog != null) {
                    actionDialog.dismiss();
                }

                if (listener != null) {
                    listener.onItemClick(view, itemState, position);
                }
            }
        });
        if (actionDialog != null) {
            actionDialog.show();
        }
    }

    public static Dialog createListDialog(List<TextView> btns, String titleMsg, String message, boolean lastColored, String imageUrl) {
        // Uses only the current activity; there is no context parameter to fall back from.
        Activity ctx = AppManager.getInstance().getCurrentActivity();
        if (ctx == null || ctx.isFinishing()) return null;

        if (btns == null || btns.size() == 0) {
            return null;
        }

        Dialog dialog = null;
        // More than two buttons go to the vertical list builder, which shows the dialog itself.
        if (btns.size() > 2) {
            dialog = createListDialog(ctx, btns, titleMsg, message, lastColored, imageUrl);
        } else {
            try {
                // Index 0 becomes the cancel button and index 1 the confirm button. Each forwards
                // through performClick on the caller's TextView, so listeners set on those views
                // run after the dialog dismisses.
                if (btns.size() == 2) {
                    final TextView btnR = btns.get(1);
                    final TextView btnL = btns.get(0);
                    dialog = DialogUtils.createConfirmAndCancelDialog(ctx, titleMsg, message,
                            btnL.getText(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    btnL.performClick();
                                }
                            }, btnR.getText(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    btnR.performClick();
                                }
                            }, null, -1, imageUrl);
                } else if (btns.size() == 1) {
                    final TextView btn = btns.get(0);
                    dialog = DialogUtils.createConfirmDialog(ctx, message, titleMsg,
                            btn.getText().toString(), null, -1, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    btn.performClick();
                                }
                            }, imageUrl);
                }
                // Turns on back-key and outside-touch closing before showing the dialog.
                if (dialog != null) {
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
            } catch (Exception ex) {
                // Any failure while building or showing is logged. The method then returns
                // whatever dialog was assigned, which may be null or not yet shown.
                LoggerTool.d(ex.getMessage());
            }
        }
        return dialog;
    }

    public static Dialog createListDialog(Context context, List<TextView> btns, String titleMsg, String message, boolean lastColored, String imageUrl) {
        // Only the current activity is checked, not the context passed in.
        if (!isActivityAvailable()) return null;
        // Wrapping the title in a TextView routes it into the title-text path of the private
        // builder. Because the view is non-null, the title area stays visible even when titleMsg
        // and message are both empty.
        TextView txtTitle = new TextView(context);
        txtTitle.setText(titleMsg);
        return createListDialog(context, btns, txtTitle, message, lastColored, imageUrl);
    }

    private static Dialog createListDialog(Context context, List<TextView> btns, View titleView, String message, boolean lastColored, String imageUrl) {
        if (!isActivityAvailable())
            return null;

        if (btns == null || btns.size() == 0) {
            return null;
        }
        // The inflater comes from the caller's context, not from the current activity that was
        // checked.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dependenceView = inflater.inflate(R.layout.hl_dialog_list_template, null);
        final LinearLayout btnLayout = (LinearLayout) dependenceView.findViewById(R.id.lay_buttons);
        TextView messageText = (TextView) dependenceView.findViewById(R.id.tv_prompt);
        TextView titleText = (TextView) dependenceView.findViewById(R.id.tv_title);
        LinearLayout titleLayout = (LinearLayout) dependenceView.findViewById(R.id.lay_title);

        // For a TextView only its text is copied, and the title shows only when that text is
        // non-empty. Any other view is inserted at index 0 of lay_title, and tv_title is hidden.
        if (titleView != null) {
            if (titleView instanceof TextView) {
                String title = ((TextView) titleView).getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    titleText.setText(title);
                    titleText.setVisibility(View.VISIBLE);
                }
            } else {
                titleText.setVisibility(View.GONE);
                titleLayout.addView(titleView, 0);
            }
        }

        // Same HTML and link handling as the confirm dialogs, but the message color is left
        // unchanged.
        if (!TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(Html.fromHtml(message.replace("\n", "<br>")));
            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = messageText.getText();
            if (text instanceof Spannable) {
                Util.linkifyText((Spannable) text, context, messageText);
            }
        } else {
            messageText.setVisibility(View.GONE);
        }

        // The title area is hidden only when there is neither a title view nor a message.
        if (titleView == null && TextUtils.isEmpty(message)) {
            titleLayout.setVisibility(View.GONE);
        }
        // May be null if no live activity is resolved; the buttons are still built, and their
        // clicks check for null.
        final Dialog listDialog = DialogUtils.createDialog(context, imageUrl, dependenceView);

        int size = btns.size();
        // Builds one new button per source TextView and copies only its text and, when lastColored
        // is false, its colors. Example: with three buttons, indexes 0 and 1 get the confirm
        // background and index 2 the white rounded one.
        for (int i = 0; i < size; i++) {
            final TextView btn, source;
            btn = new TextView(context);
            source = btns.get(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.hl_dialog_button_height));
            // The 5dp padding value is used as the margin on all four sides of each button.
            int padding = DensityUtils.dp2px(context, 5f);
            layoutParams.bottomMargin = padding;
            layoutParams.leftMargin = padding;
            layoutParams.rightMargin = padding;
            layoutParams.topMargin = padding;
            btn.setLayoutParams(layoutParams);
            if (i == size - 1) {
                btn.setBackgroundResource(R.drawable.hl_button_white_rounded_bg);
            } else {
                btn.setBackgroundResource(R.drawable.hl_bg_confirm_button);
            }
            btn.setGravity(Gravity.CENTER);
            btn.setSingleLine(true);
            btn.setEllipsize(TextUtils.TruncateAt.END);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            btn.setPadding(DensityUtils.dp2px(AppContext.getContext(), 3f), 0, DensityUtils.dp2px(AppContext.getContext(), 3f), 0);
            // With lastColored, the last button takes the cancel text color and the others white
            // text. Otherwise every button keeps its source's text colors.
            if (lastColored) {

                if (i == size - 1) {
                    btn.setTextColor(context.getResources().getColor(R.color.hl_cancel_button_text_color));
                } else {
                    btn.setTextColor(Color.WHITE);
                }
            } else {
                btn.setTextColor(source.getTextColors());
            }

            btn.setText(source.getText());
            // Dismisses first, then runs performClick on the caller's original TextView, so the
            // caller's own click listener does the work.
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (listDialog != null) {
                        listDialog.dismiss();
                    }

                    source.performClick();
                }
            });
            btnLayout.addView(btn);
        }

        // Shown here, so callers receive a dialog that is already visible.
        if (listDialog != null) {
            listDialog.show();
        }

        return listDialog;
    }

    private static boolean isActivityAvailable() {
        // Checks AppManager's current activity, not any context a caller passed in.
        Activity activity = AppManager.getInstance().getCurrentActivity();
        return activity != null && !activity.isFinishing();
    }


    private static void adjustSheetHeight(Dialog dialog, View containerView, Display display) {
        // The two-thirds cap applies to plain dialogs, and to bottom sheets when the behavior
        // lookup fails.
        int height = maxHeight(display);
        if(dialog instanceof BottomSheetDialog){
            // Looked up on the window; if it is missing, the sheet size is left unchanged.
            View sheetView = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior;

            if (sheetView != null) {
                try{
                    // BottomSheetBehavior.from throws IllegalArgumentException when the view has
                    // no bottom-sheet behavior. That case falls to the catch and the two-thirds
                    // cap.
                    bottomSheetBehavior = BottomSheetBehavior.from(sheetView);
                    int sheetHeight = sheetMaxHeight(display);
                    // Taller content is capped at screen height minus 30dp, and the peek height
                    // matches, so the sheet opens at its full capped height. Example: 1920 px
                    // display at density 3 gives 1920 - 90 = 1830; content measuring 2000 px gets
                    // 1830, while content measuring 800 px wraps and peeks 800.
                    if (containerView.getMeasuredHeight() > sheetHeight ) {
                        sheetView.getLayoutParams().height = sheetHeight;
                        bottomSheetBehavior.setPeekHeight(sheetHeight);
                    } else {
                        sheetView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bottomSheetBehavior.setPeekHeight(containerView.getMeasuredHeight());
                    }
                } catch (Throwable throwable) {
                    if (containerView.getMeasuredHeight() > height ) {
                        sheetView.getLayoutParams().height = height;
                    } else {
                        sheetView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    // The failure is reported under a fixed tag after the fallback height is
                    // applied.
                    CrashReporter.report(throwable, "setupContentViewMaxHeight");
                }
            }
        } else {
            // Plain dialogs set the window height instead. Example: on a 1920 px display, content
            // measuring 1500 px is capped to 1280 px, while 900 px stays WRAP_CONTENT.
            if (containerView.getMeasuredHeight() > height ) {
                dialog.getWindow().getAttributes().height = height;
            } else {
                dialog.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    private static int sheetMaxHeight(Display display) {
        // dp2px converts 30dp to pixels for the current density, leaving that strip above a tall
        // sheet.
        return display.getHeight() - DensityUtils.dp2px(30f);
    }

    public static boolean isContextValid(Context ctx) {
        // Null and any non-Activity context give false.
        if (ctx instanceof Activity) {
            return isActivityValid((Activity)ctx);
        } else {
            return false;
        }
    }

    public static boolean isActivityValid(Activity ctx) {
        boolean ret = true;
        // isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ret &= !ctx.isDestroyed();
        }
        ret &= !ctx.isFinishing();

        return ret;
    }


    public static void dismissDialog(Dialog dialog) {
        // Only a dialog that is currently showing is dismissed; null or hidden dialogs are
        // ignored.
        if (dialog != null && dialog.isShowing()) {
            try {
                Context dialogCtx= dialog.getContext() ;
                Context baseCtx = ((ContextWrapper)dialogCtx).getBaseContext();
                if (baseCtx instanceof Activity && isActivityValid((Activity)baseCtx)) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // Exceptions from a cast or from dismissing a window whose activity is gone are
                // printed and swallowed, so dismissal never crashes the caller.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
