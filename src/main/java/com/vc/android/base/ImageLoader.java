/*
 * Routes image display requests to Picasso through a single shared loader that keeps the Context
 * from its first getInstance call. The five-argument display sorts string paths into three cases:
 * null or empty shows the default drawable directly, a numeric string is loaded as a resource id,
 * and anything else goes to Picasso with placeholder and error images. The File overloads skip
 * these rules and load with fit and centerCrop.
 */
package com.vc.android.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.vc.android.R2;

import java.io.File;

public class ImageLoader {

    private static final int defaultImage = R2.DrawableRes.bg_default;
    /**
     * RGB_565 decodes at two bytes per pixel with no alpha channel, half the memory of ARGB_8888.
     */
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    private static ImageLoader instance = null;
    private Context context = null;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Once the instance exists, later Context arguments are ignored.
     */
    public synchronized static ImageLoader getInstance(Context context) {
        if (instance == null)
            instance = new ImageLoader(context);
        return instance;
    }

    public void display(String path, ImageView imageView) {
        display(path, imageView, defaultImage, defaultImage, bitmapConfig);
    }

    public void display(String path, ImageView imageView, int defaultResID) {
        // -1 means no placeholder or error image: the path goes to Picasso as is, skipping the
        // empty and numeric checks.
        if (defaultResID==-1) {
            Picasso.with(context).load(path).config(bitmapConfig).into(imageView);
        } else
            display(path, imageView, defaultResID, defaultResID, bitmapConfig);
    }

    public void display(String path, ImageView imageView, int defaultImage,
                        int iconError, Bitmap.Config bitmapConfig) {
        if (path == null || "".equals(path)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(defaultImage);
        } else {
            // For example "42" passes isResourceId and is loaded as resource id 42, with no
            // placeholder or error image.
            int id = isResourceId(path) ? Integer.parseInt(path) : -1;
            if (-1 != id) {
                Picasso.with(context).load(id).config(bitmapConfig)
                        .into(imageView);
            } else {
                Picasso.with(context).load(path).placeholder(defaultImage)
                        .error(iconError).config(bitmapConfig)
                        .into(imageView);
            }
        }
    }

    public void displayUrl(String url, ImageView imageView) {
        display(url, imageView);
    }

    public void loadImage(String url, ImageView imageView, int defaultResID) {
        display(url, imageView, defaultResID);
    }

    public void displayFile(File file, ImageView imageView) {
        display(file, imageView);
    }

    public void displayImage(File file, ImageView imageView) {
        display(file, imageView);
    }

    private boolean isResourceId(String value) {
        return value.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    public void display(File file , ImageView imageView) {
        // A null file leaves the view untouched.
        if(file !=null){
            Picasso.with(context).load(file).fit().centerCrop().into(imageView);
        }
    }
}
