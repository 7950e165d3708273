/*
 * A base screen that hosts Weex content. onViewReady wraps the root view in a ContentContainer,
 * creates a BaseWeexDelegate, and then builds and starts a WeexNativeBridgePresenter from the
 * container, the delegate and the screen arguments. Lifecycle callbacks pass through to the
 * delegate (start, pause, resume on show, stop, destroy) and to the presenter (show, hide,
 * release). Both are created in onViewReady, which is why most forwards check for null.
 */
package app.page;

import android.content.Intent;
import android.view.View;

import app.ui.container.ContentContainer;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.weex.BaseWeexDelegate;
import com.selvavik.activity.base.ScreenShotBaseActivity;
import com.selvavik.contract.presenter.WeexNativeBridgePresenter;
import com.selvavik.hltmc.R;

public class BaseWeexFragment extends ScreenShotBaseActivity {
    protected BaseWeexDelegate weexDelegate;
    protected ContentContainer weexView;
    protected WeexNativeBridgePresenter presenter;

    @Override
    protected void onViewReady(View v){
        super.onViewReady(v);

        LoggerTool.d("WeexFragment start init.");

        this.weexView = new ContentContainer(v);
        this.weexDelegate = new BaseWeexDelegate(this);
        this.weexView.setCloseEnabled(true);
        this.weexDelegate.create();

        // Created after delegate.create because the presenter receives the delegate and the
        // container at construction.
        presenter = new WeexNativeBridgePresenter(this.weexView, this.weexDelegate, this.getArguments());
        presenter.start();
    }

    @Override
    protected void onHide() {
        super.onHide();

        if (presenter != null){
            presenter.getNativeActivityController().onHide();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();

        if(this.weexDelegate != null){
            LoggerTool.d("onResume");
            this.weexDelegate.resume();
        }
        if (presenter != null){
            // On each show, the SMS observer is released before the presenter resumes and the
            // native controller is told.
            presenter.releaseSmsObserver();
            presenter.callResume();
            presenter.getNativeActivityController().onShow();
        }
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_weex_main;
    }

    /**
     * Subclasses must override this, because calling the base version throws AbstractMethodError.
     */
    protected boolean isLazyLoad(){
        throw new AbstractMethodError();
    }

    /**
     * Requires onViewReady to have run, since weexView is used without a null check.
     */
    public void tryLoadData(){
        this.weexView.hideLeftButton();
    }

    public void applyTitleBarStyle(){
        if(presenter != null){
            this.presenter.setTitleBarStyle();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the other forwards, this has no null check, so it relies on weexDelegate having
        // been created in onViewReady.
        this.weexDelegate.forwardActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate is destroyed before the presenter is released.
        if (this.weexDelegate != null) {
            this.weexDelegate.destroy();
        }
        if (presenter != null){
            presenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.weexDelegate != null) {
            this.weexDelegate.pause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.weexDelegate != null) {
            this.weexDelegate.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.weexDelegate != null) {
            this.weexDelegate.stop();
        }
    }

    public void setStatusBar(com.gyf.barlibrary.ImmersionBar titleBar){
        if (this.weexView != null){
            this.weexView.setImmersionBar(titleBar);
        }
    }
}
