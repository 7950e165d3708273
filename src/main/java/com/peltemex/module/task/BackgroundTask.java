/*
 * onFinish receives doInBackground's return value, which may be null; onFailure instead receives
 * the Exception it threw.
 */
package com.peltemex.module.task;

/**
 * 后台任务接口：doInBackground在线程池中执行，onFinish/onFailure回调到主线程，回调后当前任务会立刻释放。
 * 请在onFinish或onFailure回调后，及时清理资源</br>
 * 推荐通过TaskExecutor.getInstance().submit(task) 来提交异步任务
 */

public interface BackgroundTask<TResult> {
    TResult doInBackground();

    void onFinish(TResult result);

    void onFailure(Exception e);
}
