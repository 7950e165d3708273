/*
 * Keeps one kind of business data current by seeding it from an asset file bundled with the app
 * and replacing it when a newer remote version appears. Subclasses supply the asset name, remote
 * fetch, parsing, validation, serialization and storage, and this class wires them into RxJava
 * chains on the io scheduler, so both public entry points return before any work is done. In both
 * paths, saveData receives a value only after isValid accepts it.
 */
package com.hb.module.core.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.AppInstallUtil;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.module.tool.rx.BooleanPredicate;
import com.peltemex.module.tool.rx.RxObserver;

import java.io.InputStream;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseDataManager<T> {

    public BaseDataManager() {
    }

    /**
     * Key under which DataManager registers this manager and routes version items to it; a second
     * manager with the same key is ignored there.
     */
    public abstract String getBizName();

    public abstract String getDefaultFileName();

    public abstract Observable<T> fetchRemoteData();

    public abstract T parseData(String jsonData);

    public abstract String serialize(T data);

    /**
     * Read by checkUpdate as the local version string to compare with the remote one; an empty
     * result there counts as "0".
     */
    @NonNull
    public abstract String getVersionUrl();

    public abstract String getTag();

    public abstract void saveData(String data);


    /**
     * Returns null when no asset name is set, so callers must check before subscribing. Otherwise
     * the asset is opened and parsed only on subscription, and an exception from opening or
     * parsing reaches the observer as onError instead of a value.
     */
    private Observable<T> createDefaultObservable() {
        final String path = getDefaultFileName();
        if (TextUtils.isEmpty(path)) {
            log("没有默认数据文件");
            return null;
        }
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                log("正在读取默认数据文件：%s", path);

                InputStream is = AppContext.getContext().getAssets().open(getDefaultFileName());
                String result = ParseUtils.readString(is);

                // 子类解析
                T t = parseData(result);
                emitter.onNext(t);

                emitter.onComplete();
            }
        });
    }

    /**
     * 校验该数据是否可用
     */
    public abstract boolean isValid(T data);

    public void checkUpdate(final String version) {
        log("检查数据更新");
        if (TextUtils.isEmpty(version)) {
            log("远程数据文件版本号为空，不进行更新");
            return;
        }
        Observable.just(getVersionUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                /* 切换为bool值表示是否需要更新 */
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String v) throws Exception {
                        if (TextUtils.isEmpty(v)) {
                            v = "0";
                        }
                        log("远程版本号：%s 本地版本号：%s", version, v);
                        // needUpdate is true only when compareVersion(remote, local) is positive;
                        // for example, remote "2.1" against an empty local value is compared with
                        // "0".
                        boolean needUpdate = (AppInstallUtil.compareVersion(version, v) > 0);
                        if (needUpdate) {
                            log("准备开始更新");
                        } else {
                            log("不需要更新");
                        }
                        return needUpdate;
                    }
                })
                /* 需要更新的版本继续执行之后的任务 */
                .filter(new BooleanPredicate())
                /* 开始异步获取远程数据 */
                .flatMap(new Function<Boolean, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(Boolean isNeedUpdate) {
                        // Called only inside flatMap, so the remote request starts after the
                        // version check has passed; a null return here is turned by RxJava into
                        // onError.
                        return fetchRemoteData();
                    }
                })
                .subscribe(new RxObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        log("更新成功");

                        if (isValid(t)) {
                            // 保存当前数据到本地
                            String data = serialize(t);
                            // When serialization yields nothing, the remote version string itself
                            // is stored, e.g. version "3" with an empty serialize result saves
                            // "3".
                            if (TextUtils.isEmpty(data)) {
                                data = version;
                            }
                            saveData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        log("更新失败");
                    }

                });
    }


    /**
     * 加载本地默认的数据文件
     */
    public void loadDefaultData() {
        Observable<T> flow = createDefaultObservable();
        if (flow == null) {
            return;
        }
        flow.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new RxObserver<T>() {
                    @Override
                    public void onNext(T t) {
                        log("默认数据读取成功");

                        // Unlike checkUpdate, there is no version fallback here, so saveData gets
                        // serialize's result even when it is empty, and read or parse errors go to
                        // RxObserver's own onError.
                        if (isValid(t)) {
                            // 保存当前数据到本地
                            String text = serialize(t);

                            saveData(text);
                        }
                    }
                });
    }

    /**
     * Formats the message with vars, then prefixes it with getTag() and a space, logging
     * everything under DataManager's shared debug tag.
     */
    private void log(String format, Object... vars) {
        format = StringUtils.formatIfArgs(format, vars);
        LoggerTool.d(DataManager.DEBUG_TAG, StringUtils.formatIfArgs("%s %s", getTag(), format));
    }
}
