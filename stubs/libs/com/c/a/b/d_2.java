/*
 * Stand-in for Universal Image Loader's ImageLoader, under the shrunk names the app calls.
 */
package com.c.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private final ImageLoader imageLoader;

    private d_2(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** The loader, one for the whole app. */
    public static d_2 a() {
        return new d_2(ImageLoader.getInstance());
    }

    /** Configures the loader; later calls are ignored. */
    public void a(e_2 configuration) {
        imageLoader.init(configuration.configuration);
    }

    /** Shows the image at the address in the view. */
    public void a(String uri, ImageView view) {
        imageLoader.displayImage(uri, view);
    }
}
