/*
 * Share entry that saves a held Bitmap to the device album. invoke reports onStart and asks for
 * storage write permission. If permission is granted, it saves the bitmap on an io thread and
 * reports success or failure on the main thread; if permission is denied, it reports failure. The
 * entry shows only while setBitmap has stored a bitmap, and the bitmap is not part of the
 * parcelled state.
 */
package com.selvavik.share.platform;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.share.common.ShareCallback;
import com.peltemex.module.share.model.AbsPlatform;
import com.peltemex.module.tool.MediaHelper;
import com.peltemex.module.tool.rx.RxObserver;
import com.selvavik.hltmc.R;

import io.reactivex.annotations.NonNull;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class PlatformImage extends AbsPlatform {

    Bitmap mBitmap;

    public PlatformImage() {
        setShareTitle("保存到本地");
        setShareIconRes(R.drawable.ic_save_image);
    }

    @Override
    public String getType() {
        return "saveToAlbum";
    }

    @Override
    public void invoke(Context context, ShareCallback shareCallback) {
        shareCallback.onStart(context,this);
        final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The context is cast to Activity, so invoke needs an Activity context or it throws
        // ClassCastException. The permission list is passed as the last argument.
        PermissionHelper.requestPermissions((Activity) context,null, null,new PermissionCallbacks.PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // 后台保存图片，主线程回调结果
                Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    // Runs on Schedulers.io() because of subscribeOn below, which keeps the disk
                    // write off the main thread. mBitmap is read at this moment, not when invoke
                    // is called.
                    boolean isSaved = MediaHelper.saveBitmapToAlbum(context, mBitmap);
                    emitter.onNext(isSaved);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(@NonNull Boolean isSaved) {
                        // Delivered on the main thread because of observeOn.
                        if (isSaved) {
                            shareCallback.onSuccess(context, PlatformImage.this);
                        } else {
                            shareCallback.onFailure(context, PlatformImage.this);
                        }

                        // The bitmap is recycled and dropped after either outcome. After that
                        // isShow is false and the entry cannot save again.
                        mBitmap.recycle();
                        mBitmap = null;
                    }
                });


            }

            @Override
            public void onDenied(List<String> permissions) {
                // Denial ends the flow with onFailure; no save is attempted and the bitmap is
                // kept.
                shareCallback.onFailure(context, PlatformImage.this);
            }
        }, true, PERMISSIONS);
    }

    @Override
    public boolean isShow() {
        return mBitmap != null;
    }

    public PlatformImage setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only parent state is written. A copy rebuilt from a Parcel holds no bitmap, so its
        // isShow returns false.
        super.writeToParcel(dest, flags);
    }

    protected PlatformImage(Parcel in) {
        super.readFromParcel(in);
    }

    public static final Parcelable.Creator<PlatformImage> CREATOR = new Parcelable.Creator<PlatformImage>() {
        @Override
        public PlatformImage createFromParcel(Parcel source) {
            return new PlatformImage(source);
        }

        @Override
        public PlatformImage[] newArray(int size) {
            return new PlatformImage[size];
        }
    };
}
