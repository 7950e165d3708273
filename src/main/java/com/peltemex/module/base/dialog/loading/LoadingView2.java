/*
 * Contract for a view that shows and hides a titled loading progress and reports a failed request
 * with its URL and HttpResult.
 */
package com.peltemex.module.base.dialog.loading;

import com.peltemex.common.http.model.HttpResult;
import com.peltemex.common.mvp.contract.BaseContract;
import com.peltemex.module.http.entity.HttpResponse2;

public interface LoadingView2 extends BaseContract {
    void showLoadingProgress(String title);

    void hideLoadingProgress();

    void onRequestDataFailed(String url, HttpResult<HttpResponse2> callback);
}
