/*
 * Loads a URL into an ImageView through Glide, resized to the given pixel width and height, with a
 * default drawable shown until the image arrives.
 */
package util;

import android.widget.ImageView;

import com.brivivia.android.R;
import com.bumptech.glide.Glide;

public class ImageLoader {
    public void loadImage(ImageView imageView, int width, int height, String url) {
        Glide.with(imageView.getContext()).load(url).override(width, height)
                .placeholder(R.drawable.ppx_img_default_image).into(imageView);
    }
}
