// Stand-in for Mango (jelly-cai, com.jelly.mango): ImageBrowseActivity, the full-screen viewer Mango.open()
// starts: zoomable pictures (PhotoView, loaded with Glide) in a ViewPagerFixed, an optional title bar with a
// save button, and an optional "current/total" indicator.
package com.jelly.mango;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.jelly.mango.view.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowseActivity extends Activity {

    private List<MultiplexImage> images;
    private ViewPagerFixed pager;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Mango.fullScreen) getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        images = getIntent().getParcelableArrayListExtra("images");
        if (images == null) images = new ArrayList<>();
        boolean horizontal = Mango.orientation == LinearLayout.HORIZONTAL;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        if (Mango.showTitle) root.addView(titleBar(horizontal));
        FrameLayout content = new FrameLayout(this);
        pager = new ViewPagerFixed(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(container.getContext());
                MultiplexImage image = images.get(position);
                String path = image.getOPath() != null ? image.getOPath() : image.getTPath();
                Glide.with(ImageBrowseActivity.this).load(path).into(photoView);
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        content.addView(pager);
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setPadding(24, 24, 24, 24);
        indicator.setVisibility(Mango.showIndicator ? View.VISIBLE : View.GONE);
        content.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        root.addView(content, new LinearLayout.LayoutParams(horizontal ? 0 : -1, horizontal ? -1 : 0, 1));
        setContentView(root);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The "position" extra that Mango.open() puts in the intent is not read here. The start
        // page comes from the static Mango.position and is clamped into range: with 5 pictures, 7
        // gives 4 and -2 gives 0.
        int start = Math.max(0, Math.min(Mango.position, images.size() - 1));
        pager.setCurrentItem(start);
        showIndicator(start);
    }

    private View titleBar(boolean horizontal) {
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(horizontal ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER);
        bar.addView(button("返回", v -> finish()));
        TextView title = new TextView(this);
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        title.setText(Mango.title);
        bar.addView(title, new LinearLayout.LayoutParams(horizontal ? -2 : 0, horizontal ? 0 : -2, 1));
        if (Mango.downloadEnable) bar.addView(button("保存", v -> saveCurrent()));
        return bar;
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(32, 32, 32, 32);
        button.setOnClickListener(listener);
        return button;
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + images.size());
    }

    /** Stores the picture on screen in the system gallery. */
    private void saveCurrent() {
        View page = null;
        for (int i = 0; i < pager.getChildCount() && page == null; i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) page = child;
        }
        Drawable drawable = page instanceof PhotoView ? ((PhotoView) page).getDrawable() : null;
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        boolean saved = bitmap != null && MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), Mango.title) != null;
        Toast.makeText(this, saved ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
    }
}
