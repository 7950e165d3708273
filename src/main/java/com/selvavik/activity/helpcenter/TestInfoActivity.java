/*
 * Debug screen that sends typed commands to DebugCommandHandler, scans a QR code, sets a cache
 * flag, switches between production and test servers, launches a routed page and picks an audio
 * file. The activity is the ToastView for the handler: onCreate installs it through setPresenter
 * before initViews wires the buttons that call it, and onDestroy cancels its pending task.
 * showServerChooser builds a two-row dialog from the server type read when it opens. When logging
 * is enabled the switch goes through ServerSwitcher, which logs the user off and sets the new type
 * only if logoff returns code 1; otherwise the type is set at once.
 */
package com.selvavik.activity.helpcenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.module.core.AppDataCenter;
import com.hb.module.core.entity.BaseData;
import com.hb.module.core.entity.Entity;
import com.hb.module.core.server.ServerRouter;
import com.hb.module.core.task.BaseAsyncTask;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.common.tool.image.ImageUtils;
import com.peltemex.componentmanager.router.RouteRequest;
import com.peltemex.componentmanager.router.component.RouteInfo;
import com.peltemex.componentmanager.router.component.UriRouter;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.host.WebNavigator;
import com.peltemex.module.bridge.UriRouteRequest;
import com.peltemex.module.tool.MediaHelper;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.rx.RxObserver;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.app.entity.LauncherType;
import com.selvavik.contract.presenter.DebugCommandHandler;
import com.selvavik.hb.session.LogoffTask;
import com.selvavik.hb.view.ScanQRCodeActivity;

import java.util.Map;

import app.web.ToastView;
import app.web.WebBaseView;
import com.selvavik.hltmc.R;

public class TestInfoActivity extends PageIdActivity implements ToastView<WebBaseView> {

    /**
     * Assigned by setPresenter during onCreate; the connect button and onDestroy both call it, so
     * it must exist before initViews.
     */
    private DebugCommandHandler presenter;

    private EditText serverAddressInput;
    private Dialog serverDialog;
    Button connectButton;
    Button scanButton;
    /**
     * One shared instance, so its switching flag blocks a second switch while a logoff is still
     * running.
     */
    private ServerSwitcher serverSwitcher = new ServerSwitcher();
    private Handler handler = new Handler();

    private void initViews() {
        serverAddressInput = (EditText) ViewUtil.findView(this, R.id.test_info_connect_debug_input_et);
        // Prefilled command text; the connect button passes the whole input text unchanged to
        // handleCommand.
        serverAddressInput.setText("weexdebug:192.168.3.114");

        connectButton = (Button) ViewUtil.findView(this, R.id.test_info_connect_debug_btn);
        scanButton = (Button) ViewUtil.findView(this, R.id.test_info_connect_debug_scan_btn);
        View clearCacheBtn = ViewUtil.findView(this, R.id.test_info_server_clear_cache_btn);
        clearCacheBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only sets the shared AppDataCenter.cacheEnabled flag to true.
                AppDataCenter.cacheEnabled = true;
            }
        });
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScanQRCodeActivity.launch(getSelfContext(), "target_page_person_center");
            }
        });

        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.handleCommand(serverAddressInput.getText().toString());
            }
        });

        View serverChooserView = ViewUtil.findView(this, R.id.test_info_server_chooser);
        serverChooserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showServerChooser();
            }
        });

        View rnDemoView = ViewUtil.findView(this, R.id.test_info_rn_demo);
        rnDemoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a route request with launcher type Normal, one interceptor, a completion
                // callback, a request code and a result callback, then hands it to WebNavigator.
                UriRouteRequest request = new UriRouteRequest(TestInfoActivity.this.getSelfContext(), "hbgjwebpay://start?payorderid=123");
                request.putExtra("com.hb.module.core.HBRouter.FIELD_LAUNCHER_TYPE", LauncherType.Normal);
                request.setInterceptors(new com.peltemex.componentmanager.core.UriInterceptor[]{ new com.peltemex.componentmanager.core.UriInterceptor() {
                    @Override
                    public void intercept(@NonNull RouteRequest request, @NonNull com.peltemex.componentmanager.router.InterceptorCallback callback) {
                        // The scheme key is lowercased before comparing, so "HTTP" or "Https"
                        // routes are completed here with 200 as well.
                        RouteInfo route = UriRouter.getInstance().resolve(request);
                        // web routes are completed here instead of being handed on
                        if (route!=null && (TextUtils.equals("http", route.uriKey.toLowerCase()) || TextUtils.equals("https", route.uriKey.toLowerCase()))) {
                            DebugCommandHandler currentPresenter = presenter;
                            callback.onComplete(200);
                        } else {
                            // Every other route, including an unresolved one, continues down the
                            // interceptor chain.
                            callback.onContinue();
                        }
                    }
                }});
                request.setCallback(new com.peltemex.componentmanager.core.OnCompleteListener() {
                    @Override
                    public void onSuccess(@NonNull RouteRequest request) {
                        LoggerTool.d("onSucess");
                    }

                    @Override
                    public void onError(@NonNull RouteRequest request, int errCode) {
                        String route = request.getScheme();
                        // Only a 404 on the "market" scheme shows the missing-bundle message; any
                        // other error is silent.
                        if (errCode == 404 && !TextUtils.isEmpty(route) && TextUtils.equals(route, "market")) {
                            ToastUtil.showLong(request.getContext().getString(R.string.rn_rnbundle_lost), request.getContext());
                        }
                    }
                });
                // Request code and start callback are passed as extras under the router's own
                // keys.
                request.putExtra("com.peltemex.componentmanager.router.request_code", 4112);
                request.putExtra("com.peltemex.componentmanager.router.started_callback", new ActivityResultCallback() {
                    @Override
                    public void onResult(boolean isSuccess, Intent data, int requestCode) {
                        try {
                            // The callback value is read only on success with a non-null intent
                            // that carries it; any exception, such as a failed cast to Map, is
                            // swallowed.
                            if(isSuccess && data!=null && data.getSerializableExtra("NativeCommonMethodController.INTENT_EXTRA_CALLBACK_VALUE") != null){
                                Map res = (Map) data.getSerializableExtra("NativeCommonMethodController.INTENT_EXTRA_CALLBACK_VALUE");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                WebNavigator.navigate(request);
            }
        });

        EditText audioPathEt = (EditText) findViewById(R.id.test_info_audio_path_et);
        View audioBtn = findViewById(R.id.test_info_audio_upload_btn);
        audioBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks audio into a generated ".mp3" file name; errors go to the base observer
                // and picked paths are ignored.
                MediaHelper.pickAudio(getSelfContext(), ImageUtils.generateImageFileName(".mp3")).subscribe(new RxObserver<String>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }

                    @Override
                    public void onNext(String cdnPath) {
                    }
                });
            }
        });
    }

    // server type 1 is the production server, 2 the test server
    private void showServerChooser() {
        // Captured once when the dialog opens; both rows compare against this snapshot, so
        // choosing the current server just closes the dialog.
        final int serverType = ServerRouter.getInstance().getType();
        LinearLayout parentLayout = new LinearLayout(getSelfContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentLayout.setLayoutParams(params);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout officialItem = (LinearLayout) LayoutInflater.from(getSelfContext()).inflate(R.layout.server_chooser_dialog_item, null);
        final TextView officialText = (TextView) officialItem.findViewById(R.id.server_item_text);
        final ImageView serverSelectedIndicator = (ImageView) officialItem.findViewById(R.id.server_item_checkbox);
        // Both rows hide their separator, and only the row matching the current type shows the
        // checked indicator.
        officialItem.findViewById(R.id.server_item_separator).setVisibility(View.GONE);
        if (serverType == 1) {
            serverSelectedIndicator.setVisibility(View.VISIBLE);
            serverSelectedIndicator.setImageResource(R.mipmap.icon_checkbox_checked);
        } else {
            serverSelectedIndicator.setVisibility(View.GONE);
        }
        officialText.setText("正式服务器");
        officialItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serverDialog.dismiss();
                // With logging disabled the type changes directly, with no logoff first.
                if (serverType != 1) {
                    if (ModuleManager.getInstance().isLoggable()) {
                        serverSwitcher.switchTo(1);
                    } else {
                        ServerRouter.getInstance().setType(1);
                    }
                }
            }
        });
        parentLayout.addView(officialItem);
        LinearLayout dailyItem = (LinearLayout) LayoutInflater.from(getSelfContext()).inflate(R.layout.server_chooser_dialog_item, null);
        TextView dailyText = (TextView) dailyItem.findViewById(R.id.server_item_text);
        dailyText.setText("测试服务器");
        final ImageView dailySelectedIndicator = (ImageView) dailyItem.findViewById(R.id.server_item_checkbox);
        View dailySep = dailyItem.findViewById(R.id.server_item_separator);
        dailySep.setVisibility(View.GONE);
        if (serverType == 2) {
            dailySelectedIndicator.setVisibility(View.VISIBLE);
            dailySelectedIndicator.setImageResource(R.mipmap.icon_checkbox_checked);
        } else {
            dailySelectedIndicator.setVisibility(View.GONE);
        }
        dailyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serverDialog.dismiss();
                if (serverType != 2) {
                    if (ModuleManager.getInstance().isLoggable()) {
                        serverSwitcher.switchTo(2);
                    } else {
                        ServerRouter.getInstance().setType(2);
                    }
                }
            }
        });
        parentLayout.addView(dailyItem);
        // If the dialog cannot be created nothing is shown, so neither row's click handler can
        // run.
        serverDialog = DialogUtils.createPlainDialog(getSelfContext(), parentLayout);
        if (serverDialog == null) {
            return;
        }
        serverDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_info, false);
        // The presenter must be set before initViews, since the connect button calls it.
        setPresenter(new DebugCommandHandler(this, this));
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the handler's pending task when the screen is destroyed.
        presenter.cancelPendingTask();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShort(msg, TestInfoActivity.this);
    }

    @Override
    public void setPresenter(@NonNull WebBaseView presenter) {
        // The cast means any WebBaseView other than a DebugCommandHandler throws
        // ClassCastException.
        this.presenter = (DebugCommandHandler) presenter;
    }

    // logs the user off first and switches the server once that succeeded
    private class ServerSwitcher {
        private LogoffTask loadingTask;
        private boolean switching = false;

        public void switchTo(final int type) {
            // Re-entry guard: a tap on either row while a logoff is running is ignored until
            // cancel clears the flag.
            if (switching) return;
            switching = true;
            loadingTask = new LogoffTask(TestInfoActivity.this.getSelfContext(), true);
            loadingTask.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<Entity<BaseData>>() {
                        @Override
                        public void onFinished(Entity<BaseData> entity) {
                            // State is reset first whatever the outcome; the server type changes
                            // only for a non-null entity with code 1, otherwise a failure toast
                            // shows.
                            ServerSwitcher.this.cancel();
                            if (entity != null && entity.getCode() == 1) {
                                ServerRouter.getInstance().setType(type);
                            } else {
                                ToastUtil.showShort("切换服务器失败!", TestInfoActivity.this.getSelfContext());
                            }
                        }
                    }
            );
            loadingTask.setOnCancleListener(new BaseAsyncTask.OnCancelListener() {
                @Override
                public void onCancel() {
                    // Cancelling the logoff also resets the state so a later switch can start.
                    ServerSwitcher.this.cancel();
                }
            });
            loadingTask.safeExecute();
        }

        /**
         * Cancels any running logoff with interruption allowed and drops it; with no task it only
         * clears the switching flag.
         */
        public void cancel() {
            if (loadingTask != null) {
                loadingTask.cancel(true);
                loadingTask = null;
            }
            switching = false;
        }
    }

}
