package com.selvavik.hb.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.push.login.LoginTask;

import com.hb.module.core.entity.general.ReviewData;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.hb.R;

/**
 * 评论接收器
 */
public class ReviewReceiver extends BroadcastReceiver {

    private static String TAG = "ReviewReceiver";

    private Context context;
    private WindowManager windowManager;
    private View reviewView;

    private Handler handler = new Handler();

    /**
     * 隐藏弹窗
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // 从屏幕卸载弹窗
            windowManager.removeView(reviewView);
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (TextUtils.equals(intent.getAction(), "com.selvavik.action.ACTION_LOGOUT_OR_LOGIN_DEVICE")) {
            // 是否需要登录
            if (ModuleManager.getInstance().isLoginRequired()) {
                new LoginTask(context).safeExecute("login");
            } else {
                new LoginTask(context).safeExecute("");
            }
        } else {
            // 显示评论
            showReview((ReviewData) intent.getExtras().getParcelable("review_data"));
        }
    }

    /**
     * 显示评论
     */
    private void showReview(ReviewData review) {
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.dimAmount = 0.5f;
        reviewView = LayoutInflater.from(context).inflate(R.layout.popup_comment_dialog, null);
        reviewView.setFocusableInTouchMode(true);
        TextView txtMessage = (TextView) reviewView.findViewById(R.id.txt_message);
        txtMessage.setGravity(Gravity.CENTER);
        txtMessage.setText(StringUtils.toHalfWidth(review.getTxtMessage()));
        final String action = review.getAction();
        TextView txtToReview = (TextView) reviewView.findViewById(R.id.txt_to_review);
        txtToReview.setText(review.getBtnReview());
        txtToReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoggerTool.d(TAG, "去评论！");
                WebNavigator.navigate(new UriRouteRequest(context, action));
                if (reviewView != null) {
                    windowManager.removeView(reviewView);
                    // 隐藏Runnable
                    handler.removeCallbacks(hideRunnable);
                }
            }
        });
        TextView txtNoToReview = (TextView) reviewView.findViewById(R.id.txt_no_to_review);
        txtNoToReview.setText(review.getBtnCancel());
        txtNoToReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoggerTool.d(TAG, "残忍拒绝！");
                if (reviewView != null) {
                    windowManager.removeView(reviewView);
                    // 隐藏Runnable
                    handler.removeCallbacks(hideRunnable);
                }
            }
        });
        windowManager.addView(reviewView, params);
        // 将Runnable放入到Handler中延迟
        handler.postDelayed(hideRunnable, Integer.valueOf(review.getTipTime()) * 1000);
    }
}
