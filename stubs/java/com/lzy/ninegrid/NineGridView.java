// Stand-in for NineGridView (jeasonlzy, com.lzy.ninegrid): NineGridView, up to nine pictures in a grid of
// three columns (one picture alone is shown larger), loaded through the global ImageLoader.
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    private static final int MAX_IMAGES = 9;
    private static ImageLoader imageLoader;

    private final List<ImageView> imageViews = new ArrayList<>();
    private final int singleImageSize;
    private int gridSpacing;
    private int columnCount = 3;
    private int rowCount;
    private int gridWidth;
    private int gridHeight;
    private List<ImageInfo> imageInfo = new ArrayList<>();
    private NineGridViewAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attrs reach only ViewGroup. No XML attributes for spacing, single picture size,
        // maximum count or mode are read in this stub, unlike NineGridView, so 3dp, 250dp and nine
        // pictures always hold unless setGridSpacing is called.
        gridSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        singleImageSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setGridSpacing(int spacing) {
        gridSpacing = spacing;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        List<ImageInfo> infos = adapter.getImageInfo();
        if (infos == null || infos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        imageInfo = infos.size() > MAX_IMAGES ? infos.subList(0, MAX_IMAGES) : infos;
        int count = imageInfo.size();
        // Four pictures are laid out three to a row here, as two rows of three and one.
        // NineGridView in its default grid mode puts four pictures in two rows of two.
        columnCount = count == 1 ? 1 : 3;
        rowCount = (count + columnCount - 1) / columnCount;
        removeAllViews();
        for (int i = 0; i < count; i++) {
            addView(imageView(i), generateDefaultLayoutParams());
        }
        requestLayout();
    }

    private ImageView imageView(final int position) {
        if (position < imageViews.size()) return imageViews.get(position);
        ImageView view = adapter.generateImageView(getContext());
        view.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, position, adapter.getImageInfo()));
        imageViews.add(view);
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int total = width - getPaddingLeft() - getPaddingRight();
        if (!imageInfo.isEmpty()) {
            if (imageInfo.size() == 1) {
                gridWidth = gridHeight = Math.min(singleImageSize, total);
            } else {
                gridWidth = gridHeight = (total - gridSpacing * (columnCount - 1)) / columnCount;
            }
            width = gridWidth * columnCount + gridSpacing * (columnCount - 1) + getPaddingLeft() + getPaddingRight();
            height = gridHeight * rowCount + gridSpacing * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            int left = (gridWidth + gridSpacing) * (i % columnCount) + getPaddingLeft();
            int top = (gridHeight + gridSpacing) * (i / columnCount) + getPaddingTop();
            child.layout(left, top, left + gridWidth, top + gridHeight);
            if (imageLoader != null) imageLoader.onDisplayImage(getContext(), child, imageInfo.get(i).thumbnailUrl);
        }
    }
}
