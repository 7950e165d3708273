/*
 * Manages the header bar of a web page container activity. It binds the bar's views from the
 * activity or from a given view, then applies the title, status bar style, icon colours, right
 * button and menu buttons that the page asks for through the TitleBarView methods. Taps on those
 * buttons go back to the page as a JavaScript call on the WebPageView set by setCallback. The
 * fullScreen flag from setFullScreen picks which root view findViews binds and changes how the
 * status bar, back icon and sheet calls behave, so it must be set before findViews. State is
 * shared between calls: iconMode, chosen by setIconColor, drives every later icon tint, and
 * navigationBarVisible, set by setImmersiveMode, picks the status bar font in
 * setNavigationBarVisible.
 */
package app.ui.container;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.startup.BottomSheetHelper;
import app.web.TitleBarView;
import app.web.WebPageView;

import com.gyf.barlibrary.ImmersionBar;
import com.peltemex.common.tool.ColorUtil;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.MapUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.module.bridge.WeexPageExtras;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.Util;
import com.peltemex.module.tool.exception.CrashReporter;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.image.RotateImageView;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.jrpc.NativeMethodNames;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * Does not itself define initTitleBar, setBackgroundColor or getShareData from TitleBarView.
 */
public abstract class BaseTitleBar implements TitleBarView<WebPageView> {

    protected TextView titleView;

    private NativeBaseActivity activity;

    /**
     * Target of every button tap: the click handlers built in setupButton call executeJs on it, so
     * setCallback must run before a configured button can be tapped.
     */
    WebPageView pageView;
    private TextView leftButton;
    private FlatButton rightButton;
    private FlatButton shareButton;
    private ViewGroup rootView;
    private View closeButton;
    private LinearLayout menuLayout;
    private View navigationBar;
    private ImmersionBar immersionBar;
    /**
     * Only stored and returned here, for callers that ask isCloseEnabled.
     */
    private boolean closeEnabled = false;
    /**
     * Set by setImmersiveMode and used as the dark-font flag when setNavigationBarVisible shows
     * the bar, so "1" gives dark status bar text and "0" light.
     */
    private boolean navigationBarVisible = true;
    /**
     * 1 means black icons and text and 0 means white; it starts at 1, and tintButtonIcon reads it
     * on every call.
     */
    private int iconMode = 1;
    private Dialog loadingDialog;
    private boolean fullScreen = false;
    /**
     * Created only in initImmersionBar; setSheetState uses it in full-screen mode.
     */
    BottomSheetHelper bottomSheetHelper;

    @Override
    public void setSheetState(int state) {
        // Full-screen only; this needs initImmersionBar to have run first, because
        // bottomSheetHelper is null until then.
        if (fullScreen) {
            bottomSheetHelper.setSheetState(state);
        }
    }

    public void setButtonsVisible(boolean visible) {
        // Changes visibility only; the buttons' content, tags and click handlers stay as they are.
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        menuLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public View getCloseButton() {
        return this.closeButton;
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public View getBtnShare() {
        return shareButton;
    }

    @Override
    public Handler getUiHandler() {
        return activity.getUiHandler();
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    public FlatButton getRightButton() {
        return rightButton;
    }

    public ImmersionBar getImmersionBar() {
        // Created lazily from the activity when nothing has been set; findViews, bindViews and
        // setImmersionBar can replace it later.
        if (immersionBar == null) {
            immersionBar = ImmersionBar.with(activity);
        }
        return immersionBar;
    }

    public WebPageView getView() {
        return this.pageView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public BaseTitleBar(NativeBaseActivity activity) {
        new ArrayList<>();
        this.activity = activity;
    }

    public void hideLeftButton() {
        leftButton.setVisibility(View.GONE);
    }

    /**
     * 初始沉浸式状态栏
     */
    public void initImmersionBar() {
        // Builds a new sheet helper on every call and attaches it to the status bar view and the
        // drag view, passing the modal flag from the intent (false when absent).
        bottomSheetHelper=new BottomSheetHelper(activity);
        int topSpace=0;
        immersionBar = activity.getImmersionBar();
        // The top space arrives as a string extra and is parsed to an int; when the extra is
        // missing it stays 0.
        if(activity.getIntent().hasExtra(WeexPageExtras.EXTRA_TOP_SPACE)){
            topSpace=ParseUtils.parseInt(activity.getIntent().getStringExtra(WeexPageExtras.EXTRA_TOP_SPACE));
        }
        bottomSheetHelper.attach(this.getActivity().findViewById(R.id.view_status_bar),activity.getImmersionBar(),this.getActivity().findViewById(R.id.drag_view),200L,activity.getIntent().getBooleanExtra(WeexPageExtras.EXTRA_MODAL,false),topSpace);
    }

    /**
     * 查找并绑定相应的view
     */
    public void findViews() {
        // fullScreen must already be set, because it decides which of the two root layouts becomes
        // rootView.
        if (fullScreen) {
            View rootView = activity.findViewById(R.id.root_view_full_screen);
            Util.checkNotNull(rootView, "root view can not be null");
            this.rootView = (ViewGroup) rootView;
        } else {
            View rootView = activity.findViewById(R.id.root_view_common_screen);
            Util.checkNotNull(rootView, "root view can not be null");
            this.rootView = (ViewGroup) rootView;
        }
        View buttonLeftView = activity.findViewById(R.id.button_left);
        Util.checkNotNull(buttonLeftView, "button left can not be null");
        this.leftButton = (TextView) buttonLeftView;

        View rightButtonView = activity.findViewById(R.id.button_right);
        Util.checkNotNull(rightButtonView, "button right can not be null");
        this.rightButton = (FlatButton) rightButtonView;

        View titleTextView = activity.findViewById(R.id.title_view);
        Util.checkNotNull(titleTextView, "titleview can not be null");
        this.titleView = (TextView) titleTextView;

        View btnShareView = activity.findViewById(R.id.button_share);
        Util.checkNotNull(btnShareView, "button share  can not be null");
        this.shareButton = (FlatButton) btnShareView;

        View closeButtonView = activity.findViewById(R.id.base_close_button_left);
        Util.checkNotNull(closeButtonView, "close button left can not be null");
        this.closeButton = closeButtonView;
        // The navigation bar is not null-checked, unlike the other views, and
        // setNavigationBarVisible returns early when it is missing.
        this.navigationBar = activity.findViewById(R.id.navigation_bar);
        PressFeedback.bindPressFeedback(closeButton);
        PressFeedback.expandTouchAreaBy(leftButton, 20, 20, 20, 20);
        PressFeedback.expandTouchAreaBy(rightButton, 20, 20, 20, 20);

        // Takes the activity's own ImmersionBar, so any instance made earlier by getImmersionBar
        // is dropped.
        this.immersionBar = activity.getImmersionBar();
        if (fullScreen) {
            // In full-screen mode the root does not fit system windows, so content draws under the
            // status bar, and the back button uses the floating-menu icon.
            getRootView().setFitsSystemWindows(false);
            this.leftButton.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.back_normal_float_menu), null, null, null);
        }

        //重新调整返回按钮的点击范围
        PressFeedback.expandTouchArea(closeButton);
        // An activity with a parent activity (one embedded as a child) hides its back button.
        if (this.getActivity().getParent() != null) {
            leftButton.setVisibility(View.GONE);
        }
        View menuView = activity.findViewById(R.id.menu);
        Util.checkNotNull(menuView, " view can not be null");
        this.menuLayout = (LinearLayout) menuView;
    }

    @Override
    public void showToast(final String msg) {
        SnackBarUtil.showError(activity, msg);
    }

    /**
     * 从指定的view中查找并绑定相应的view
     */
    public void bindViews(View view) {
        // Always binds the common-screen root, whatever fullScreen says, and skips the full-screen
        // tweaks that findViews makes.
        View rootView = view.findViewById(R.id.root_view_common_screen);
        Util.checkNotNull(rootView, "root view can not be null");
        this.rootView = (ViewGroup) rootView;

        View buttonLeftView = view.findViewById(R.id.button_left);
        Util.checkNotNull(buttonLeftView, "button left can not be null");
        this.leftButton = (TextView) buttonLeftView;

        View rightButtonView = view.findViewById(R.id.button_right);
        Util.checkNotNull(rightButtonView, "button right can not be null");
        this.rightButton = (FlatButton) rightButtonView;

        View titleTextView = view.findViewById(R.id.title_view);
        Util.checkNotNull(titleTextView, "titleview can not be null");
        this.titleView = (TextView) titleTextView;

        View btnShareView = view.findViewById(R.id.button_share);
        Util.checkNotNull(btnShareView, "button share  can not be null");
        this.shareButton = (FlatButton) btnShareView;

        View closeButtonView = view.findViewById(R.id.base_close_button_left);
        Util.checkNotNull(closeButtonView, "close button left can not be null");
        this.closeButton = closeButtonView;
        this.navigationBar = view.findViewById(R.id.navigation_bar);
        PressFeedback.bindPressFeedback(closeButton);
        PressFeedback.expandTouchAreaBy(leftButton, 20, 20, 20, 20);
        PressFeedback.expandTouchAreaBy(rightButton, 20, 20, 20, 20);

        this.immersionBar = activity.getImmersionBar();

        //重新调整返回按钮的点击范围
        PressFeedback.expandTouchArea(closeButton);
        if (this.getActivity().getParent() != null) {
            leftButton.setVisibility(View.GONE);
        }
        View menuView = view.findViewById(R.id.menu);
        Util.checkNotNull(menuView, " view can not be null");
        this.menuLayout = (LinearLayout) menuView;
    }

    @Override
    public void setTitle(String text) {
        //动态调整标题文字的大小
        int iTitleMaxWidth = activity.getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp(activity, 120.0F);
        titleView.setText(text);
        // The title may use the screen width minus 120dp; for example, a 1080px-wide screen at
        // density 3 leaves 1080 − 360 = 720px, and the text is set first so that shrinkTextToFit
        // can measure it with 18 and 13 as its size arguments.
        ViewUtil.shrinkTextToFit(titleView, iTitleMaxWidth, 18, 13);
    }

    @Override
    public void setImmersiveMode(String fullScreen) {
        // An empty value changes nothing. "1" gives a dark status bar font and "0" a light one;
        // any other non-empty value leaves the font and the flag alone but still runs the config
        // check and init.
        if (!TextUtils.isEmpty(fullScreen)) {
            if (TextUtils.equals(fullScreen, "1")) {
                getImmersionBar().statusBarDarkFont(true);
                navigationBarVisible = true;
            } else if (TextUtils.equals(fullScreen, "0")) {
                getImmersionBar().statusBarDarkFont(false);
                navigationBarVisible = false;
            }
            try {
                // When the page config has naviBarHidden "1", the status bar is made transparent
                // as well. Any failure here, such as a missing pageView or config, is caught so
                // that init still runs.
                HashMap<String, String> config = pageView.getTitleBarConfig();
                String naviBarHidden = config.get("naviBarHidden");
                if (!TextUtils.isEmpty(naviBarHidden)) {
                    if (TextUtils.equals(naviBarHidden, "1")) {
                        getImmersionBar().transparentStatusBar();
                    }
                }
            } catch (Exception e) {

            }
            // ImmersionBar calls only collect settings; init applies them to the window.
            getImmersionBar().init();
        }
    }


    @Override
    public NativeBaseActivity getActivity() {
        return activity;
    }

    @Override
    public View getNavigationBar() {
        return navigationBar;
    }

    @Override
    public void setIconColor(String colorStyle) {
        if (!TextUtils.isEmpty(colorStyle)) {
            if (TextUtils.equals(colorStyle, "1")) {
                // iconMode must change before the tintButtonIcon calls below, because they read it
                // to choose black or white.
                iconMode = 1;
                //设置返回按钮图标
                if(!fullScreen) {
                    // The normal screen and full-screen mode use different back-arrow drawables.
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_top_bar_back_normal), null, null, null);
                }else
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.back_normal_float_menu), null, null, null);

                //设置文字颜色为黑色
                getTitleView().setTextColor(Color.BLACK);
                //把当前的按钮设置为黑色
                if (getRightButton().getTag(R.id.text_normal_color_key) == null) { //没有自定义文字颜色时
                    // A tag under text_normal_color_key means setupButton applied a custom text
                    // colour, and that colour is kept.
                    getRightButton().setTextColor(Color.BLACK);
                }
                //把menu 中的所有按钮变成黑色
                for (int i = 0; i < menuLayout.getChildCount(); i++) {
                    // The cast holds because setMenuButtons adds only FlatButtons to menuLayout.
                    FlatButton button = (FlatButton) menuLayout.getChildAt(i);
                    if (button.getTag(R.id.text_normal_color_key) == null) { //没有自定义文字颜色时
                        button.setTextColor(Color.BLACK);
                    }

                    tintButtonIcon(button);
                }
                //设置关闭按钮为黑色
                getCloseButton().setBackgroundResource(R.drawable.back_normal_float_menu);
                //设置分享图标为黑色
                tintButtonIcon(getRightButton());
            } else if (TextUtils.equals(colorStyle, "0")) {
                // Mirror of the "1" branch with white in place of black; any other value changes
                // nothing.
                iconMode = 0;
                if(!fullScreen)
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_top_bar_back_float_menu), null, null, null);
                else
                    getLeftButton().setCompoundDrawablesWithIntrinsicBounds(getActivity().getResources().getDrawable(R.drawable.ic_top_bar_back_normal_float_menu), null, null, null);

                if (getRightButton().getTag(R.id.text_normal_color_key) == null) { //没有自定义文字颜色时
                    getRightButton().setTextColor(Color.WHITE);
                }
                //把menu 中的所有按钮变成白色
                for (int i = 0; i < menuLayout.getChildCount(); i++) {
                    FlatButton button = (FlatButton) menuLayout.getChildAt(i);
                    if (button.getTag(R.id.text_normal_color_key) == null) { //没有自定义文字颜色时
                        button.setTextColor(Color.WHITE);
                    }
                    tintButtonIcon(button);
                }
                //把分享图标设置为白色
                tintButtonIcon(getRightButton());
                //设置文字颜色为白色
                getTitleView().setTextColor(Color.WHITE);
                //设置关闭按钮为白色
                getCloseButton().setBackgroundResource(R.drawable.ic_top_bar_back_normal_float_menu);
            }
        }
    }

    @Override
    public void setNavigationBarVisible(String visible) {
        LoggerTool.d("setNavigationBarVisible123");
        // Nothing happens when the bound layout has no navigation_bar view.
        if (this.navigationBar == null) {
            return;
        }
        if(!fullScreen) {
            getImmersionBar().keyboardEnable(true);
            getImmersionBar().fitsSystemWindows(false);
            if (!TextUtils.isEmpty(visible) && "1".equals(visible)) {
                // The status bar colour matches the navigation bar when its background is a plain
                // ColorDrawable; otherwise it falls back to colorPrimaryDark.
                Drawable background = navigationBar.getBackground();
                int defaultForeColor = activity.getResources().getColor(R.color.colorPrimaryDark);
                if (background != null && background instanceof ColorDrawable) {
                    defaultForeColor = ((ColorDrawable) background).getColor();
                }
                // Padding the root by the status bar height keeps the visible navigation bar below
                // the status bar.
                getRootView().setPadding(0, DensityUtils.getStatusBarHeight(getActivity()), 0, 0);
                getImmersionBar().statusBarColorInt(defaultForeColor);
                getImmersionBar().statusBarDarkFont(navigationBarVisible);
                getImmersionBar().keyboardEnable(true);
                getRootView().setFitsSystemWindows(true);
                navigationBar.setVisibility(View.VISIBLE);
            } else {
                // When hidden, the padding is removed and the status bar turns transparent, so
                // content reaches the top of the screen.
                getRootView().setPadding(0, 0, 0, 0);
                navigationBar.setVisibility(View.GONE);
                rootView.setFitsSystemWindows(false);
                getImmersionBar().transparentStatusBar();
            }
        }else {
            // Full-screen mode only toggles the bar's visibility and leaves padding and status bar
            // colour as they are.
            getImmersionBar().fitsSystemWindows(false);
            if (!TextUtils.isEmpty(visible) && "1".equals(visible)) {
                getNavigationBar().setVisibility(View.VISIBLE);
            } else {
                rootView.setFitsSystemWindows(false);
                getNavigationBar().setVisibility(View.GONE);
            }
        }
        //刷新状态栏设置
        getImmersionBar().init();
    }

    @Override
    public TextView getLeftButton() {
        return leftButton;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void setCallback(@NonNull WebPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public void showLoading(String message, boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
        // Only one loading dialog is tracked; an open one is closed before it is replaced, so
        // dismissLoading always acts on the newest.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = activity.createLoadingDialog(message, true, cancelListener);
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void setRightButton(String type, String icon, String text, Object data, String color, String typeData) {
        if (!TextUtils.isEmpty(type)) {
            // Only "show" or "hide" change visibility; any other type just reconfigures the
            // content.
            if (type.equals("show")) {
                rightButton.setVisibility(View.VISIBLE);
            } else if (type.equals("hide")) {
                rightButton.setVisibility(View.GONE);
            }
        }
        setupButton(rightButton, icon, text, data, color, typeData);
    }

    private void setupButton(final FlatButton button, String icon, String text, final Object data, String color, String typeData) {

        // Data is stored on the view only when it is non-null; a null value leaves any earlier tag
        // in place.
        if (data != null) {
            button.setTag(R.id.button_normal_click_data_key, data);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // With org.json, putting a null value removes the key, so a button with no
                    // data leaves the object empty and the JS call gets null instead of {"value":
                    // null}.
                    jsonObject.put("value", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Menu buttons and the right button send the same headerRightBtnClickName call;
                // only the value tells them apart.
                pageView.executeJs(NativeMethodNames.headerRightBtnClickName, jsonObject.length() == 0 ? null : jsonObject);
            }

        });
        if (!TextUtils.isEmpty(color)) {
            // The colour tag tells setIconColor to keep this colour; a string that does not parse
            // gives black.
            button.setTag(R.id.text_normal_color_key, color);
            button.setTextColor(ColorUtil.parseColor(color, Color.BLACK));
        }

        // The share type replaces left icon and text with the share icon. Control then falls
        // through to tinting and to the text step, which clears the right icon again when text is
        // given.
        if (!TextUtils.isEmpty(typeData) && TextUtils.equals("share", typeData)) {
            button.setRightIcon(R.drawable.ic_actionbar_share_normal);
            button.setLeftIcon(-1);
            button.setMiddleTxt("");
        } else {

            if (!TextUtils.isEmpty(icon)) {
                // A base64 icon that decodes to a bitmap returns early, skipping the tint and text
                // steps so the picture keeps its own colours. If decoding fails, the text path
                // runs.
                Bitmap bitmap = Util.base64ToBitmap(icon);
                if (bitmap != null) {
                    button.setMiddleTxt("");
                    setButtonIcon(button, bitmap);
                    button.setLeftIcon(-1);
                    return;
                }
            }
        }
        tintButtonIcon(button);
        if (!TextUtils.isEmpty(text)) {
            button.setTextSize(14);
            button.setMiddleTxt(text);
            button.setRightIcon(-1);
            button.setLeftIcon(-1);
        }
    }

    public void setCloseEnabled(boolean enabled) {
        this.closeEnabled = enabled;
    }

    @Override
    public boolean isCloseEnabled() {
        return this.closeEnabled;
    }

    private void setButtonIcon(final FlatButton button, Bitmap bitmap) {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        //根据比例和高度重新设置image的宽度和高度的比值
        RotateImageView imageView = (RotateImageView) button.findViewById(R.id.button_right_icon);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.height = DensityUtils.dp(22.0F);
        // The height is fixed at 22dp and the width follows the bitmap's aspect ratio; for
        // example, a 44×22 bitmap at density 3 gives height 66px and width 132px.
        layoutParams.width = (int) (layoutParams.height * (w / h));
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        button.setRightIcon(bitmap);
    }

    @Override
    public void setMenuButtons(String type, List<Map<String, Object>> typeList) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("show")) {
                menuLayout.setVisibility(View.VISIBLE);
            } else if (type.equals("hide")) {
                menuLayout.setVisibility(View.GONE);
            }
        }
        // A null or empty list keeps the current menu buttons; only a non-empty list rebuilds
        // them.
        if (typeList == null || typeList.size() == 0) {
            return;
        }
        // Old buttons are removed first, so repeated calls do not pile up entries.
        menuLayout.removeAllViews();
        for (int i = 0; i < typeList.size(); i++) {
            Map<String, Object> param = typeList.get(i);
            String icon = MapUtil.getStringValue(param, "icon");
            String text = MapUtil.getStringValue(param, "text");
            Object data = MapUtil.getObject(param, "data");
            String color = MapUtil.getStringValue(param, "color");
            String typeData = MapUtil.getStringValue(param, "type");
            //设置button
            FlatButton button = new FlatButton(activity);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first button gets an 8dp right margin.
            if (i == 0) {
                layoutParams.rightMargin = DensityUtils.dp(activity, 8.0F);
            }
            button.setLayoutParams(layoutParams);
            menuLayout.addView(button);
            // Passing "" for a missing colour makes setupButton skip the custom-colour tag, so
            // setIconColor can recolour the button.
            setupButton(button, icon, text, data, TextUtils.isEmpty(color) ? "" : color, typeData);
        }

    }


    @Override
    public void showError(final String msg) {
        activity.showErrorDialog(msg, null);
    }

    @Override
    public void setNavigationBarColor(int color) {
        if (navigationBar != null) {
            navigationBar.setBackgroundColor(color);
        }
        // In full-screen mode only the bar's background changes, and the status bar is left alone.
        if (!fullScreen) {
            getImmersionBar().statusBarColorInt(color);
            getImmersionBar().init();
        }
    }

    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    /**
     * 给图标设置颜色
     *
     * @param button
     */
    private void tintButtonIcon(FlatButton button) {
        try {
            // The icon is recoloured in place from iconMode. Any exception, such as the button
            // having no button_right_icon view, is reported through CrashReporter and not thrown.
            RotateImageView imageView = ((RotateImageView) button.findViewById(R.id.button_right_icon));
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                if (iconMode == 1) {
                    imageView.setImageDrawable(ImageUtils.tintDrawable(drawable, ColorStateList.valueOf(Color.BLACK)));
                } else {
                    imageView.setImageDrawable(ImageUtils.tintDrawable(drawable, ColorStateList.valueOf(Color.WHITE)));
                }
            }
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

}
