package com.peltemex.module;

import android.app.Activity;

import com.peltemex.module.base.dialog.DialogView;

/**
 * PageFactory 页面工厂
 */
public abstract class PageFactory {

    /**
     * 新建容器
     *
     * @param path     地址
     * @param execute  true:退出自己
     * @param presence activity 上下文，可能为null
     * @param clearTop clearTop
     * @param <T> DialogView
     * @return 对应的容器
     */
    public abstract <T extends DialogView> T createPage(String path, final boolean execute, Activity presence, final boolean clearTop);


}
