/*
 * Wraps a single Glide bitmap request for one file. The constructor stores the file, a size share
 * and a placeholder. loadImageInto starts the request and reports its start and any failure to the
 * listener. It then hands the decoded bitmap and its size to onLoadingComplete instead of putting
 * it in the view.
 */
package net.dravafen.papertrell.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Loads an image file as a Bitmap through Glide and reports to a GlideListener; the caller sets
 * the bitmap itself.
 */
public class GlideLib {
    private Context mContext;
    private File mFile;
    /**
     * Divided by 100 to give Glide's size multiplier, so 50 loads the image at half its width and
     * height.
     */
    private int mSizePercent;
    private Drawable mPlaceholder;

    /**
     * @param sizePercent the share of the image's size to load, 1 to 100
     * @param placeholder shown while loading, or null for none
     */
    public GlideLib(Context context, File file, int sizePercent, Drawable placeholder) {
        mContext = context;
        mFile = file;
        mSizePercent = sizePercent;
        mPlaceholder = placeholder;
    }

    public void loadImageInto(final ImageView imageView, final GlideListener listener) {
        // The ImageView is not the target and is only passed back on failure; the CustomTarget
        // below receives the bitmap.
        Glide.with(mContext).asBitmap().load(mFile)
                .sizeMultiplier(mSizePercent / 100f)
                .placeholder(mPlaceholder)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        listener.onLoadingFailed(e, model, target, isFirstResource, imageView);
                        // Returning false lets Glide carry on with the target's own failure
                        // handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets the bitmap reach the CustomTarget, which reports it
                        // to the listener.
                        return false;
                    }
                })
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        listener.onLoadingStarted();
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Width and height come from the loaded bitmap, so they reflect the size
                        // multiplier rather than the file's full size.
                        listener.onLoadingComplete(resource, resource.getWidth(), resource.getHeight());
                    }

                    // Left empty because the bitmap was never put into a view here.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}
