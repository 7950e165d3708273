/*
 * Shows the frequent-passenger screen, which hosts a ManagePassengerView and reacts to its
 * callbacks to drive a fading title and a top-right button. onCreate reads the mode extra and
 * registers for passenger-change events that refresh the list, then wires the views; the mode
 * picks the flight type and whether the button shows. Scroll offsets from the list fade the title
 * in once the big header height is known, and that height is measured on first window focus.
 * Entering search swaps the title and button, and the back key and back button leave search before
 * closing the page.
 */
package com.selvavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.componentmanager.lib.ComponentEvent;
import com.peltemex.componentmanager.lib.ComponentEventListener;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.ManagePassengerView;
import com.selvavik.httpdata.Passenger;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import com.selvavik.hltmc.R;

public class AddPassengerActivity extends PageIdActivity
        implements ManagePassengerView.OnSearchPassengerListener, ManagePassengerView.CountCallback , ManagePassengerView.OnVLineVisibleListener{

    private ManagePassengerView passengerView;//常用乘机人列表
    private TextView titleText;//顶头布局的标题
    private TextView actionButton;//顶头右侧按钮
    private View shadowView;//阴影
    /**
     * Height of the list's big header in pixels; stays 0 until onWindowFocusChanged measures it,
     * and while it is 0 the title stays hidden.
     */
    private int titleHeight;
    /**
     * Holds the operation-type extra; becomes null when the extra is absent, which the equals
     * checks below tolerate.
     */
    private String mode = "";
    private TaskHolder taskHolder;
    private boolean titleMeasured;//是否测过标题顶头布局的高度
    private boolean scrolledPastTitle = false;//是否滑动过

    //请求乘客信息任务的载体类
    private abstract class PassengerLoadTask extends SafeAsyncTask<Void, Void, Passenger> {//继承SafeAsyncTask
        protected PassengerLoadTask() {
            super(null);
        }


    }

    public AddPassengerActivity() {
        new ArrayList();
        taskHolder = new TaskHolder();
        titleMeasured = false;
        scrolledPastTitle = false;
    }

    /**
     * Owns at most one background load task so onDestroy can cancel it.
     */
    private class TaskHolder {
        private PassengerLoadTask task;

        TaskHolder() {
        }

        //释放
        public void release() {
            cancelTask();
        }

        //取消任务
        public void cancelTask() {
            // Clearing the reference after cancel makes a second release a no-op.
            if (task != null) {
                task.cancel(true);
                task = null;
            }
        }
    }

    //根据滑动距离更改标题的透明度
    private void updateTitleAlpha(int paramInt) {
        // Example with titleHeight 100 and 18dp = 54px: offset 160 passes 154, giving alpha 160 /
        // 168 ≈ 0.95; offset 200 gives 1.19, which is capped to 1; offset 150 hides the title.
        if (titleHeight > 0) {
            if (paramInt > DensityUtils.dpToPxInt(getSelfContext(), 18.0F) + titleHeight) {
                float f = (float) Math.abs(paramInt) / (titleHeight + 68) * 1.0F;
                if (f >= 1.0F) {
                    f = 1.0F;
                }
                float alpha = f;
                scrolledPastTitle = true;
                titleText.setAlpha(alpha);
            } else {
                titleText.setAlpha(0.0F);
                scrolledPastTitle = false;
            }
        } else {
            titleText.setAlpha(0.0F);
            scrolledPastTitle = false;
        }
    }

    //接收乘客信息变更事件
    private void registerEvents() {
        // Any passenger-change event on this bus name reloads the list in place.
        registerEventBus("MODULE_TICKET_EVENT_PASSENGER_CHANGE",
                new ComponentEventListener() {
                    @Override
                    public void onEvent(Message msg, ComponentEvent Event) {
                        passengerView.refreshPassengers();
                    }
                });
    }

    //解析传递过来的参数
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            mode = intent.getStringExtra(ManagePassengerView.INTENT_EXTRA_OPERATION_TYPE);//传递一个模式  添加乘机人是add模式
        }

        // Runs inside onCreate before initViews, so the listener exists before passengerView is
        // assigned.
        registerEvents();
    }

    //初始化界面
    private void initViews() {
        shadowView = findViewById(R.id.ivy_planeassistant_manage_passenger_header_shadow);
        shadowView.setBackgroundColor(0x05000000);//背景颜色透明度
        shadowView.setVisibility(View.VISIBLE);
        passengerView = (ManagePassengerView) findViewById(R.id.passengerView);
        passengerView.setOnSearchPassengerListener(this);
        passengerView.setSynScollListener(this);
        passengerView.setvLineVisiable(this);
        titleText = (TextView) findViewById(R.id.title);//标题
        titleText.setText("常用乘机人");
        passengerView.setBigTtl("常用乘机人");
        titleText.setAlpha(0.0F);
        if ("manage".equals(mode)) {//管理模式下，使用国内线
            passengerView.setFlightType("domestic");
        }
        // Until search mode changes it, the right button triggers the view's own add action.
        passengerView.removeSelectFooter();
        actionButton = (TextView) findViewById(R.id.done);//右上角按钮
        actionButton.setOnClickListener(passengerView.getDoAddClicklistener());
        // For modes other than "add" or "manage", the button keeps its visibility from the layout.
        if ("add".equals(mode))
            actionButton.setVisibility(View.VISIBLE);
        else if ("manage".equals(mode))
            actionButton.setVisibility(View.INVISIBLE);
    }

    //位置改变回调，不处理
    @Override
    public void onPositionChanged(int position) {
    }

    //滑动回调，更新标题透明度
    @Override
    public void onIndexSelected(int paramInt) {
        updateTitleAlpha(paramInt);
    }

    //进入搜索模式时回调
    @Override
    public void onAddPassenger() {
        // Search mode forces the title fully visible and turns the right button into a "done" that
        // only resets the search.
        titleText.setText("搜索");
        titleText.setAlpha(1.0F);
        actionButton.setText("完成");
        actionButton.setOnClickListener(new View.OnClickListener() {//点击完成退出搜索
            @Override
            public void onClick(View paramAnonymousView) {
                passengerView.resetSearch();
            }
        });
        actionButton.setVisibility(View.VISIBLE);//按钮显示
    }

    //退出搜索模式时回调，恢复标题和添加按钮
    @Override
    public void onEditPassenger() {
        titleText.setText("常用乘机人");
        passengerView.setBigTtl("常用乘机人");
        actionButton.setText("添加");
        // Restores the add action that search mode replaced, but leaves the button hidden.
        actionButton.setOnClickListener(passengerView.getDoAddClicklistener());
        actionButton.setVisibility(View.INVISIBLE);//按钮不显示
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger, R.color.hcb_home_status_bar_bg_color);
        readIntent();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending load after the base teardown.
        taskHolder.release();//任务取消
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (passengerView.isSearchActive())) {//如果是搜索模式，就退出搜索模式
            passengerView.resetSearch();
            // Returning true consumes the back key, so the page stays open.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回按钮：搜索模式下退出搜索，否则关闭页面
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramAnonymousView) {
                if (passengerView.isSearchActive()){//如果是搜索模式，还原乘机人搜索
                    passengerView.resetSearch();
                    // Search mode set the title to full alpha, so this restores the alpha that
                    // matches the last scroll state.
                    if (scrolledPastTitle){//若滑动过
                        titleText.setAlpha(1.0f);
                    }else {
                        titleText.setAlpha(0.0f);
                    }
                }else {
                    finish();
                }
            }
        });


    }

    //获取标题顶头布局的高度  一次
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain with the view present; later focus changes keep the
        // first measured height.
        if ((hasFocus) && (!titleMeasured)) {
            if (passengerView != null) {
                titleHeight = passengerView.getBigTxtHeight();
                titleMeasured = true ;
            }
        }
    }

}
