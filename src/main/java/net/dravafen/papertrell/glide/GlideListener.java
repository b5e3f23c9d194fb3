package net.dravafen.papertrell.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Told by GlideLib how a load goes, on the main thread.
 */
public interface GlideListener {
    void onLoadingStarted();

    void onLoadingFailed(GlideException e, Object model, Target target, boolean isFirstResource, ImageView imageView);

    void onLoadingComplete(Bitmap bitmap, int width, int height);
}
