/*
 * Starts a share from caller data. The Builder collects context, data, dialog and callback
 * adapters, and share() builds a Share on an io thread, then on the main thread either invokes a
 * lone platform directly or shows the dialog. buildShare converts the data, sorts platforms by
 * ascending sort order, copies the share's common params into every adapter and installs a proxy
 * on the dialog that passes each event to all adapters. showShare clears the builder, after which
 * buildShare returns null.
 */
package com.peltemex.module.sharelaunch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.share.common.ShareCallbackAdapter;
import com.peltemex.module.share.common.ShareConvert;
import com.peltemex.module.share.common.ShareConverter;
import com.peltemex.module.share.common.ShareDialog;
import com.peltemex.module.share.model.Share;
import com.peltemex.module.share.model.SharePlatform;
import com.peltemex.module.tool.rx.RxObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 发起分享入口
 */
public class ShareLauncher {


    /**
     * Kept until showShare clears it; buildShare and shareSinglePlatform read context and data
     * from it.
     */
    private Builder builder;
    private ShareDialog shareDialog;
    private List<ShareCallbackAdapter> callbacks;

    public static class Builder{
        private Context context;
        private View view;
        private Object data;
        private ShareDialog dialog;
        /**
         * The private constructor takes this same list reference, so adapters added after build()
         * are still called.
         */
        private List<ShareCallbackAdapter> callbacks = new ArrayList<>();

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setData(Object data) {
            this.data = data;
            return this;
        }

        public Builder setDialog(ShareDialog dialog) {
            this.dialog = dialog;
            return this;
        }

        public Builder addCallback(ShareCallbackAdapter adapter){
            callbacks.add(adapter);
            return this;
        }

        public ShareLauncher build(){
            return new ShareLauncher(this);
        }
    }

    public static Builder builder(){
        return new Builder();
    }

    /**
     * Sorts ascending by getSortOrder; orders 3, 1, 2 become 1, 2, 3, and equal orders keep their
     * input order because Collections.sort is stable.
     */
    private static class PlatformComparator implements Comparator<SharePlatform>{
        @Override
        public int compare(SharePlatform sharePlatform, SharePlatform t1) {
            if(sharePlatform.getSortOrder()<t1.getSortOrder()){
                return -1;
            }else if(sharePlatform.getSortOrder()>t1.getSortOrder()){
                return 1;
            }
            return 0;
        }
    }

    private Share buildShare(){
        // A missing context, data or dialog gives a null Share.
        if(builder == null
                || builder.context==null
                || builder.data==null
                || builder.dialog==null){ //入参合法性
            return null;
        }
        Share share = convertToShare(builder.data);
        if(share==null){
            return null;
        }

        if(CollectionUtils.isEmpty(share.platformList)){
            return null;
        }
        // Sorting happens in place, so a Share passed in as data has its own platformList
        // reordered.
        Collections.sort(share.platformList,new PlatformComparator());
        // Common params are set before the proxy is installed, so adapters already hold them when
        // dialog events fire.
        applyCommonParams(callbacks,share.commonParams);
        // This proxy gets the dialog, so its onStart dismisses the dialog when a platform is
        // picked.
        shareDialog.setOnShareCallback(new ShareCallbackProxy(shareDialog,callbacks));
        return share;
    }

    private ShareLauncher(Builder builder) {
        this.builder = builder;
        this.shareDialog = builder.dialog;
        this.callbacks = builder.callbacks;
    }

    /**
     * 如果只设置任一平台,如何处理
     */
    private void shareSinglePlatform(Share share) {
        // The first platform is taken; a null result ends the share without any callback.
        SharePlatform sharePlatform = CollectionUtils.safeGet(share.platformList,0);
        if(sharePlatform==null){
            return ;
        }
        // No dialog is passed because none is shown on this path, so onStart dismisses nothing.
        ShareCallback callback = new ShareCallbackProxy(null,callbacks);
        // onStart fires before invoke, and an exception from invoke is reported to the same
        // adapters as a failure.
        callback.onStart(builder.context,sharePlatform);
        try{
            sharePlatform.invoke(builder.context,callback);
        }catch (Exception e){
            e.printStackTrace();
            callback.onFailure(builder.context,sharePlatform);
        }
    }

    public void share(){
        // buildShare runs on an io thread, and its result is handled on the main thread, where the
        // dialog is shown or the platform invoked.
        Observable.create(new ObservableOnSubscribe<Share>() {
            @Override
            public void subscribe(ObservableEmitter<Share> emitter) {
                emitter.onNext(buildShare());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<Share>(){
                    @Override
                    public void onNext(Share share) {
                        // One platform with alwayShowDialog false skips the dialog; a list of size
                        // 1 is invoked directly, while size 2 or a set alwayShowDialog shows the
                        // dialog.
                        if(CollectionUtils.size(share.platformList)==1 && !share.alwayShowDialog){
                            shareSinglePlatform(share);
                        }else{
                            showShare(share);
                        }
                    }}) ;
    }

    private void showShare(Share share){
        shareDialog.setShare(share);
        if(builder!=null){
            shareDialog.setAnchor(builder.view);
        }
        shareDialog.show();
        // Clearing the builder here makes any later buildShare on this launcher return null.
        builder = null;
    }

    @Nullable
    private Share convertToShare(@NonNull Object data){
        if (data instanceof Share){
            return (Share)data;
        }

        ShareConvert shareConvert = data.getClass().getAnnotation(ShareConvert.class);
        if (shareConvert != null){

            try {
                ShareConverter shareConverter = shareConvert.converter().newInstance();
                return shareConverter.convertToShare(data);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            return null;
        }

        // Data that is neither a Share nor annotated has its stack trace printed through a thrown
        // and caught exception, then yields null.
        try {
            throw new Exception("分享实体必须使用Share 或者 自定义ShareConvent注解");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void applyCommonParams(List<ShareCallbackAdapter> callbacks, Share.CommonParams commonParams) {
        if(CollectionUtils.isEmpty(callbacks) || commonParams==null){
            return;
        }
        for(ShareCallbackAdapter adapter:callbacks){
            // Every adapter gets the same CommonParams object, replacing any value it held.
            adapter.commonParams = commonParams;
        }
    }

    /**
     * Passes each event to every adapter in list order and does nothing when the list is empty.
     */
    private static class ShareCallbackProxy implements ShareCallback{

        private ShareDialog dialog;
        private List<ShareCallbackAdapter> callbacks;

        ShareCallbackProxy(ShareDialog shareDialog, List<ShareCallbackAdapter> callbacks) {
            this.dialog = shareDialog;
            this.callbacks = callbacks;
        }

        @Override
        public void onCancel(Context context, SharePlatform sharePlatform) {
            if(CollectionUtils.isEmpty(callbacks)){return;}
            for(ShareCallbackAdapter adapter:callbacks){
                adapter.onCancel(context,sharePlatform);
            }
        }

        @Override
        public void onFailure(Context context, SharePlatform sharePlatform) {
            if(CollectionUtils.isEmpty(callbacks)){return;}
            for(ShareCallbackAdapter adapter:callbacks){
                adapter.onFailure(context,sharePlatform);
            }
        }

        @Override
        public void onSuccess(Context context, SharePlatform sharePlatform) {
            if(CollectionUtils.isEmpty(callbacks)){return;}
            for(ShareCallbackAdapter adapter:callbacks){
                adapter.onSuccess(context,sharePlatform);
            }
        }

        @Override
        public void onStart(Context context, SharePlatform sharePlatform) {
            // The dialog is dismissed first, even when there are no adapters to notify.
            if(dialog!=null){
                dialog.dismiss();
            }
            if(CollectionUtils.isEmpty(callbacks)){return;}
            for(ShareCallbackAdapter adapter:callbacks){
                adapter.onStart(context,sharePlatform);
            }
        }
    }
}
