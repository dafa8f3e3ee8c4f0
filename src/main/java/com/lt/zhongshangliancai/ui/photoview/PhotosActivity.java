/*
 * Shows a swipeable gallery of the image addresses passed in the images extra, loading each page
 * with Glide. The pager adapter creates an ImageView per page and removes it when the pager
 * discards it. A page listener keeps the title's position counter in step.
 */
package com.lt.zhongshangliancai.ui.photoview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.utils.ListUtil;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * Pages through the image addresses of the "images" extra (a string list), from the first one;
 * the title shows "n/total".
 */
public class PhotosActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Stays empty when the extra is absent, which leads to the empty view.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_photos;
    }

    @Override
    protected CharSequence getTitleContent() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null && getIntent().getExtras().getStringArrayList("images") != null) {
            images.addAll(getIntent().getExtras().getStringArrayList("images"));
        }
        // With no images the pager gets no adapter and the title falls back to 图片.
        if (ListUtil.isEmpty(images)) {
            title.setText("图片");
            showNoContentView("暂无图片", null, null);
            return;
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide is bound to the activity, so its loads follow the activity's lifecycle.
                Glide.with(PhotosActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // onPageSelected does not fire for the starting page, so the counter is set here; three
        // images give 1/3.
        showIndex(0);
    }

    private void showIndex(int position) {
        // Turns the 0-based position into a 1-based count: position 2 of 5 images shows 3/5.
        title.setText((position + 1) + "/" + images.size());
    }
}
