/*
 * Stand-in for Glide's entry point and GIF load chain, under the shrunk names the app calls:
 * b(context).a(resource).h().c().a(strategy).b().a(view) hands on to Glide's
 * with(context).load(resource).asGif().centerCrop().diskCacheStrategy(strategy).crossFade().into(view).
 */
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.b.a.d.b.b_2;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class g_2 {
    private final RequestManager requestManager;
    private DrawableTypeRequest<Integer> request;
    private GifRequestBuilder<Integer> gifRequest;

    private g_2(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    public static g_2 b(Context context) {
        return new g_2(Glide.with(context));
    }

    /** Loads a resource by id. */
    public g_2 a(Integer resourceId) {
        request = requestManager.load(resourceId);
        return this;
    }

    /** As a GIF. */
    public g_2 h() {
        gifRequest = request.asGif();
        return this;
    }

    /** Centre crop. */
    public g_2 c() {
        gifRequest = gifRequest.centerCrop();
        return this;
    }

    /** Disk cache strategy. */
    public g_2 a(b_2 strategy) {
        gifRequest = gifRequest.diskCacheStrategy(strategy.strategy);
        return this;
    }

    /** Cross-fade. */
    public g_2 b() {
        gifRequest = gifRequest.crossFade();
        return this;
    }

    /** Into the view. */
    public void a(ImageView view) {
        gifRequest.into(view);
    }
}
