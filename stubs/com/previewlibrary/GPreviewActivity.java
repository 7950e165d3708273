// Stand-in for the preview library's com.previewlibrary.GPreviewActivity: pages the images of the intent through
// the first ViewPager of the content layout (or its own), one page fragment per image.
package com.previewlibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

public class GPreviewActivity extends FragmentActivity {
    private ViewPager viewPager;
    private final List<BasePhotoFragment> fragments = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        viewPager = findViewPager(getWindow().getDecorView());
        if (viewPager == null) {
            viewPager = new ViewPager(this);
            viewPager.setId(View.generateViewId());
            setContentView(viewPager);
        }
        List<IThumbViewInfo> infos = getIntent().getParcelableArrayListExtra("imagePaths");
        Class<? extends BasePhotoFragment> fragmentClass = (Class<? extends BasePhotoFragment>) getIntent().getSerializableExtra("className");
        if (fragmentClass == null) {
            fragmentClass = BasePhotoFragment.class;
        }
        if (infos != null) {
            for (IThumbViewInfo info : infos) {
                fragments.add(BasePhotoFragment.getInstance(fragmentClass, info));
            }
        }
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /** The layout id of the page; 0 uses a bare ViewPager. */
    public int setContentLayout() {
        return 0;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private static ViewPager findViewPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findViewPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
