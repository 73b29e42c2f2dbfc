package com.vc.android.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.c.a.t;
import com.vc.android.R2;

import java.io.File;

public class ImageLoader {

    private static final int defaultImage = R2.DrawableRes.bg_default;
    private static final Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    private static ImageLoader instance = null;
    private Context context = null;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The context from the first call is kept. Contexts passed later are ignored.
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
        // -1 means no default image: the request is built without passing one.
        if (defaultResID==-1) {
            t.a(context).a(path).a(bitmapConfig).a(imageView);
        } else
            display(path, imageView, defaultResID, defaultResID, bitmapConfig);
    }

    public void display(String path, ImageView imageView, int defaultImage,
                        int iconError, Bitmap.Config bitmapConfig) {
        // A null or empty path sets FIT_XY and the default image directly, without building a
        // request.
        if (path == null || "".equals(path)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(defaultImage);
        } else {
            // A path matching the number pattern goes through Integer.parseInt and is loaded as a
            // resource id. Other paths are loaded as strings.
            int id = isResourceId(path) ? Integer.parseInt(path) : -1;
            if (-1 != id) {
                t.a(context).a(id).a(bitmapConfig)
                        .a(imageView);
            } else {
                t.a(context).a(path).a(defaultImage)
                        .b(iconError).a(bitmapConfig)
                        .a(imageView);
            }
        }
    }

    private boolean isResourceId(String value) {
        return value.matches("^[-+]?(([0-9]+)([.]([0-9]+))?|([.]([0-9]+))?)$");
    }

    public void display(File file , ImageView imageView) {
        // A null file does nothing, so the view keeps whatever it showed.
        if(file !=null){
            t.a(context).a(file).a().c().a(imageView);
        }
    }
}
