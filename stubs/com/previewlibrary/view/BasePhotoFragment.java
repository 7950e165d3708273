// Stand-in for the preview library's com.previewlibrary.view.BasePhotoFragment: one page of the preview; shows
// the page's image in the first SmoothImageView of the fragment's view through the ZoomMediaLoader.
package com.previewlibrary.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.loader.MySimpleTarget;
import com.previewlibrary.wight.SmoothImageView;

public class BasePhotoFragment extends Fragment {
    public static final String KEY_ITEM = "key_item";

    protected SmoothImageView imageView;
    protected View rootView;

    public static BasePhotoFragment getInstance(Class<? extends BasePhotoFragment> fragmentClass, IThumbViewInfo item) {
        try {
            BasePhotoFragment fragment = fragmentClass.newInstance();
            Bundle args = new Bundle();
            args.putParcelable(KEY_ITEM, item);
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public IThumbViewInfo getBeanViewInfo() {
        return getArguments() == null ? null : (IThumbViewInfo) getArguments().getParcelable(KEY_ITEM);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        imageView = findSmoothImageView(view);
        IThumbViewInfo info = getBeanViewInfo();
        if (imageView != null && info != null && ZoomMediaLoader.getInstance().getLoader() != null) {
            ZoomMediaLoader.getInstance().getLoader().displayImage(this, info.getUrl(), new MySimpleTarget<Bitmap>() {
                @Override
                public void onLoadFailed() {
                }

                @Override
                public void onResourceReady(Bitmap resource) {
                    if (imageView != null) {
                        imageView.setImageBitmap(resource);
                    }
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ZoomMediaLoader.getInstance().getLoader() != null) {
            ZoomMediaLoader.getInstance().getLoader().onStop(this);
        }
    }

    public void transformIn() {
        if (imageView != null) {
            imageView.transformIn(null);
        }
    }

    public void transformOut(SmoothImageView.onTransformListener listener) {
        if (imageView != null) {
            imageView.transformOut(listener);
        } else if (listener != null) {
            listener.onTransformCompleted(SmoothImageView.Status.STATE_OUT);
        }
    }

    private static SmoothImageView findSmoothImageView(View view) {
        if (view instanceof SmoothImageView) {
            return (SmoothImageView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmoothImageView found = findSmoothImageView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
