/*
 * Builds one ImageView per page when the pager asks for it and removes it when that page is
 * destroyed. The page object is therefore the view itself, which is why isViewFromObject compares
 * by identity. A null list is replaced by an empty one, giving zero pages.
 */
package com.welneLia.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.welneLia.R;
import com.welneLia.model.GetData;

import java.util.ArrayList;

/**
 * Full-screen image pages for the zoom pager; an entry is an image URL or a Bitmap.
 */
public class TouchImageAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Object> images;

    public TouchImageAdapter(Context context, ArrayList<Object> images) {
        this.context = context;
        this.images = images != null ? images : new ArrayList<>();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Object image = images.get(position);
        // A Bitmap is set directly, and a String is loaded through GetData with the default
        // placeholder. Any other entry type leaves the page blank.
        if (image instanceof Bitmap) imageView.setImageBitmap((Bitmap) image);
        else if (image instanceof String)
            GetData._instance.downloadPicassoImage(imageView, (String) image, context, R.drawable.place_holder_default);
        // PagerAdapter expects instantiateItem to add its view to the container itself. Returning
        // the view without adding it would leave the page empty.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
