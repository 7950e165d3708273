/*
 * Runs one HTTP request described by a Weex params map. On the main thread, onPreExecute
 * optionally shows a loading dialog. The background thread reads url, method, body and header,
 * calls HttpUtil.post for POST and HttpUtil.get otherwise, and passes status code, headers and
 * body to the ResultCallback. The dialog is dismissed on the main thread by onPostExecute or
 * onCancelled.
 */
package com.peltemex.weex.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.bridge.ResponseBuilder;
import com.peltemex.module.bridge.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestTask extends AsyncTaskWrapper<Void,Void,Void> {

    private Map<String, Object> params;
    private ResultCallback listener;
    private Context context;
    /**
     * Created only when params has loading set to true; it stays null otherwise, which both
     * dismiss paths check.
     */
    private Dialog loadingDialog;

    public HttpRequestTask(Context context,Map<String, Object> params, ResultCallback listener) {
        this.params = params;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String url = ParseUtils.getString(params, "url");
        String method = ParseUtils.getString(params, "method");
        Map<String,Object> body = ParseUtils.getMap(params,"body");
        Map<String,Object> headers = ParseUtils.getMap(params,"header");
        HttpResult result ;
        // The comparison ignores case, so "post" also posts; a null or any other method is sent as
        // GET.
        if("POST".equalsIgnoreCase(method)){
            result = HttpUtil.post(url, body,headers);
        }else{
            result = HttpUtil.get(url, body,headers);
        }
        Map<String,Object> responseMap = new HashMap<>();
        responseMap.put("statusCode",result.getStatusCode());
        responseMap.put("header",result.getHeaders());
        responseMap.put("body",result.getBody());
        // HttpUtil returns a result even when the request throws (status 0, null body), so the
        // callback always gets a success map and must inspect statusCode. The callback runs on
        // this background thread, before onPostExecute.
        listener.onResult(ResponseBuilder.successMap(responseMap), null);
        return null;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(context != null && loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(ParseUtils.getBoolean(params,"loading")){
            // The context must be an Activity or this cast throws; a null dialog skips show and
            // leaves nothing to dismiss later.
            loadingDialog = ModuleManager.getInstance().createDialog((Activity) context,true,"加载中......");
            if(loadingDialog == null){
                return;
            }
            loadingDialog.show();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The dialog is dismissed only when it was created; a cancelled task skips this and is
        // handled in onCancelled.
        if(context != null && loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
