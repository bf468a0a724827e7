// Stand-in for YImagePicker (yangpeixing, com.ypx.imagepicker): MultiImagePreviewActivity, a picture from the
// picker shown full size; a tap closes it.
package com.ypx.imagepicker.activity.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class MultiImagePreviewActivity extends Activity {

    /**
     * Shows one picture by path, with none of the library preview's paging or selection controls.
     */
    public static void preview(Activity activity, String path) {
        activity.startActivity(new Intent(activity, MultiImagePreviewActivity.class).putExtra("path", path));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra("path")).into(image);
    }
}
