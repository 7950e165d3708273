/*
 * Hosts a Weex page inside a native container. onCreate builds a ContentContainer, a
 * BaseWeexDelegate and a WeexNativeBridgePresenter that receives both along with the intent
 * extras, then starts the presenter. Lifecycle events and activity results are passed on to the
 * delegate, and pause and resume also reach the presenter's native activity controller. The
 * inherited isBottomSheet flag switches closing, back handling, exit animation and top padding
 * between sheet and full-page behaviour, so it must hold its value before onCreate runs.
 */
package com.selvavik.activity.weex;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.view.KeyEvent;

import app.ui.container.ContentContainer;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.weex.BaseWeexDelegate;
import com.selvavik.activity.base.NativeBaseActivity;
import com.selvavik.contract.presenter.WeexNativeBridgePresenter;

/**
 * weex 页面容器Activity
 */
public class CommonWeexActivity extends NativeBaseActivity {
    private static final String TAG = CommonWeexActivity.class.getSimpleName();

    /**
     * weex 交互的代理类
     */
    private BaseWeexDelegate weexDelegate;

    /**
     * weex的native桥接Presenter
     */
    private WeexNativeBridgePresenter mPresenter;

    /**
     * 原生容器引用
     */
    private ContentContainer mNativeView;

    /**
     * Hides the sheet instead of finishing when shown as a bottom sheet; a full page simply
     * finishes.
     */
    @Override
    public void doBottomSheetClose() {
        if (isBottomSheet) {
            mNativeView.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // A bottom sheet finishes with no window transition animation.
        if (isBottomSheet) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected boolean isSetStackTop() {
        // Counts as the top of the stack only when it is not embedded in a parent activity.
        return this.getParent() == null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //分发到Weex中，用于module直接处理活动回调
        weexDelegate.forwardActivityResult(requestCode, resultCode, data);
    }

    /**
     * 触发weex事件
     * 用于weexModule主动向weex发消息
     * @param event
     */
    public void fireEvent(String event) {
        weexDelegate.dispatchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Once the page has rendered, back goes to the presenter with a null argument; before
        // that, the base class handles it.
        if (weexDelegate.isRendered()) {
            mPresenter.handleBack(null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化native view
        mNativeView = new ContentContainer(this, isBottomSheet);

        //创建weex reference delegate
        weexDelegate = new BaseWeexDelegate(this);
        // The delegate is created before the presenter that takes it.
        weexDelegate.create();

        //创建native bridge presenter
        mPresenter = new WeexNativeBridgePresenter(
                mNativeView,
                weexDelegate,
                getIntent().getExtras());
        // A full page is padded by the status bar height so content starts below it; a bottom
        // sheet gets no padding.
        if (!isBottomSheet) {
            mNativeView.getContentView().setPadding(0, DensityUtils.getStatusBarHeight(getSelfContext()), 0, 0);
        }

        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // The delegate and presenter are released after the base class's onDestroy.
        weexDelegate.destroy();
        mPresenter.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 重写onKeyDown，当模式对话框打开的时候返回true，即不处理任何事件
        if (this._isModal) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBottomSheet) {
                mNativeView.setSheetState(BottomSheetBehavior.STATE_HIDDEN);
                return true;
            } else if (this.getParent() != null) {
                ((TabActivity) this.getParent()).getTabHost().setCurrentTab(0);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        //触发weex页面pause事件
        weexDelegate.pause();

        mPresenter.getNativeActivityController().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //触发weex页面resume事件
        weexDelegate.resume();

        // On resume, the SMS observer is released before the presenter's resume call.
        mPresenter.releaseSmsObserver();
        mPresenter.callResume();

        mPresenter.getNativeActivityController().onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        //触发weex页面start事件
        weexDelegate.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        //触发weex页面stop事件
        weexDelegate.stop();
    }
}
