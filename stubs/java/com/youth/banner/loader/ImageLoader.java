/*
 * Stand-in for youth banner's com.youth.banner.loader.ImageLoader: the app's subclass puts a path
 * (whatever it gave to Banner.setImages) into the ImageView that the Banner shows.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view each image is shown in. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
