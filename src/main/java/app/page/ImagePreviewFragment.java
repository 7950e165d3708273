/*
 * Shows one image of a preview gallery. After its own layout is inflated, onViewCreated reads the
 * ImageViewInfo bean and showImage picks between the base class's imageView for still images and a
 * separate ImageView for GIFs, which is loaded from the bean's URL by the image loader. The enter
 * and exit transitions always animate imageView, so for a GIF transformOut switches back to it
 * first.
 */
package app.page;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltemex.module.tool.image.ImageLoaderFactory;
import com.selvavik.utility.image.ImageViewInfo;
import com.previewlibrary.wight.SmoothImageView;
import com.selvavik.hltmc.R;

/**
 * 图片 + Gif
 */

public class ImagePreviewFragment extends com.previewlibrary.view.BasePhotoFragment {
    /**
     * Set in onViewCreated; the cast throws ClassCastException if the bean is not an
     * ImageViewInfo.
     */
    private ImageViewInfo imageInfo;
    private ImageView gifView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_preview_item, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageInfo = (ImageViewInfo)getBeanViewInfo();
        gifView = (ImageView)view.findViewById(R.id.preview_gif);

        showImage();
    }

    private void showImage(){
        // A GIF is shown in its own ImageView over a black background and imageView is hidden.
        // Still images use imageView.
        if(imageInfo.isGif()){
            gifView.setVisibility(View.VISIBLE);
            // Tapping the GIF finishes the activity directly with no animation, skipping the exit
            // transition.
            gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getActivity().finish();
                    getActivity().overridePendingTransition(0,0);
                }
            });
            imageView.setVisibility(View.GONE);
            rootView.setBackgroundColor(Color.BLACK);


            // Loads the URL into gifView, passing the same drawable for both drawable arguments
            // and no callback.
            ImageLoaderFactory.getImageLoader(2).showImageWithPlaceholder(imageInfo.getUrl(), gifView, R.drawable.loading_cryzo_9_9, R.drawable.loading_cryzo_9_9, null);
        }else {
            // For a still image, the background stays unchanged until transformIn completes and
            // turns it black.
            gifView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void transformIn() {
        if (imageView != null) {
            // The background turns black only when the enter animation reports completion.
            imageView.transformIn(new SmoothImageView.onTransformListener() {
                @Override
                public void onTransformCompleted(SmoothImageView.Status status) {
                    rootView.setBackgroundColor(Color.BLACK);
                }
            });
        }
    }

    /**
     * Before the exit transition runs, imageView is swapped back in for a GIF so that the transition has a
     * view to animate.
     */
    @Override
    public void transformOut(SmoothImageView.onTransformListener listener) {
        if(imageInfo.isGif()){
            gifView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        super.transformOut(listener);
    }
}
