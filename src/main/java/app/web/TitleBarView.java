package app.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.module.base.dialog.popup.ErrorDialogPresenter;
import com.selvavik.httpdata.ShareData;

import java.util.List;
import java.util.Map;

public interface TitleBarView<T> extends ErrorDialogPresenter<T> {

    /**
     * 刷新标题栏内容
     */
    void initTitleBar();

    /**
     * 设置导航栏背景颜色
     *
     * @param color
     */
    void setNavigationBarColor(@ColorInt int color);

    /**
     * 设置标题
     *
     * @param text
     */
    void setTitle(String text);

    /**
     * 获取标题栏区域
     *
     * @return
     */
    View getNavigationBar();

    /**
     * 设置右侧按钮信息
     *
     * @param type     show,hide
     * @param icon     图标
     * @param text     显示文字
     * @param data     js回调参数
     * @param color    字体颜色
     * @param typeData 数据类型 share表示为分享形状图标
     */
    void setRightButton(String type, String icon, String text, Object data, String color, String typeData);

    /**
     * 设置右侧菜单按钮
     *
     * @param type
     * @param typeList
     */
    void setMenuButtons(String type, List<Map<String, Object>> typeList);

    /**
     * 刷新背景色
     *
     * @param color
     */
    void setBackgroundColor(@ColorInt int color);

    /**
     * 显示加载框
     *
     * @param msg
     * @param cancelable
     * @param cancelListener
     */
    void showLoading(String msg, boolean cancelable, DialogInterface.OnCancelListener cancelListener);

    /**
     * 设置底部弹层状态
     *
     * @param state BottomSheetBehavior 的状态
     */
    void setSheetState(int state);

    /**
     * 显示提示信息
     *
     * @param msg
     */
    @Override
    void showToast(String msg);

    /**
     * 获取根布局view
     */
    ViewGroup getRootView();


    /**
     * 获取close view
     */
    View getCloseButton();

    /**
     * 关闭loading
     */
    void dismissLoading();

    View getBtnShare();

    ShareData getShareData();

    Handler getUiHandler();

    /**
     * 是否为全屏模式
     *
     * @return
     */
    boolean isFullScreen();

    /**
     * 获取当前容器的activity
     *
     * @return
     */
    Activity getActivity();

    /**
     * 设置导航栏显示，隐藏
     *
     * @param visible
     */
    void setNavigationBarVisible(String visible);

    boolean isCloseEnabled();

    /**
     * 设置导航栏所有icon的显示颜色
     *
     * @param type
     */
    void setIconColor(String type);

    View getLeftButton();

    /**
     * 设置沉浸式模式 0关闭 1打开
     *
     * @param fullScreen
     */
    void setImmersiveMode(String fullScreen);
}
