/*
 * Reacts to each new cover value by filling the CoverImageUpdater's cover view and, for in-memory
 * images, putting a blurred copy in its background view. Strings go through Glide as a 300 by 300
 * centre-cropped request with a 300 ms cross-fade and a CoverLoadListener attached. Strings
 * starting with "data:" are Base64-decoded first and skip Glide's caches. Bitmaps, drawables and
 * resource ids are set directly, and any other value, null included, clears the cover.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.blurry.Blurry;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows the cover source in the CoverImageUpdater's views: a network address or "data:" URI
 * through Glide, a Drawable, Bitmap or drawable resource id directly, each with a blurred copy
 * behind.
 */
public final class CoverImageCallback implements Observer {
    /**
     * The switch has only a default case, so every kind value treats target as a
     * CoverImageUpdater.
     */
    public final int kind;
    public final Object target;

    public CoverImageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            default: {
                CoverImageUpdater loader = (CoverImageUpdater) target;
                Intrinsics.checkNotNullParameter(loader, "$coverLoader");
                ImageView cover = loader.coverView;
                if (value instanceof String) {
                    String data = (String) value;
                    Fragment host = loader.host;
                    if (!data.startsWith("data:")) {
                        // Network addresses are fetched with a fixed browser User-Agent header
                        // attached through GlideUrl.
                        LazyHeaders headers = new LazyHeaders.Builder().setHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36").build();
                        GlideUrl url = new GlideUrl(data, headers);
                        Glide.with(host).load(url).transition(DrawableTransitionOptions.withCrossFade(300)).apply(new RequestOptions().override(300, 300).centerCrop()).listener(new CoverLoadListener(loader)).into(cover);
                        return;
                    }
                    // Takes everything after the first comma, so for "data:x,ABC" the payload is
                    // "ABC"; with no comma, indexOf gives -1 and the whole string is decoded.
                    String encoded = data.substring(data.indexOf(",") + 1);
                    Intrinsics.checkNotNullExpressionValue(encoded, "this as java.lang.String).substring(startIndex)");
                    byte[] decoded = Base64.decode(encoded, 0);
                    Intrinsics.checkNotNullExpressionValue(decoded, "decode(data, Base64.DEFAULT)");
                    // Loads the raw bytes with Glide's disk cache and memory cache both bypassed,
                    // otherwise using the same request options as a network load.
                    Glide.with(host).load(decoded).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).transition(DrawableTransitionOptions.withCrossFade(300)).apply(new RequestOptions().override(300, 300).centerCrop()).listener(new CoverLoadListener(loader)).into(cover);
                    return;
                }
                ImageView background = loader.backgroundView;
                if (value instanceof Drawable) {
                    Drawable drawable = (Drawable) value;
                    cover.setImageDrawable(drawable);
                    if (value instanceof BitmapDrawable) {
                        // Clears any background left by an earlier value before Blurry places the
                        // blurred copy.
                        background.setBackground(null);
                        Context context = loader.getContext();
                        Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
                        Blurry.with(context).from(bitmap).into(background);
                    } else if (value instanceof VectorDrawable) {
                        background.setBackground(null);
                        Context context = loader.getContext();
                        // A VectorDrawable is first rendered to a bitmap at its intrinsic size for
                        // Blurry; Drawable types other than bitmap and vector leave the background
                        // untouched.
                        Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                        Blurry.with(context).from(bitmap).into(background);
                    }
                    return;
                }
                if (value instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) value;
                    cover.setImageBitmap(bitmap);
                    background.setBackground(null);
                    Context context = loader.getContext();
                    Blurry.with(context).from(bitmap).into(background);
                    return;
                }
                // Anything that is not a String, Drawable, Bitmap or Integer, null included,
                // empties the cover and leaves the background as it was.
                if (!(value instanceof Integer)) {
                    cover.setImageDrawable(null);
                    return;
                }
                Number number = (Number) value;
                cover.setImageResource(number.intValue());
                // The id is resolved a second time into a Drawable so that a bitmap or vector
                // resource can feed the blur the same way a Drawable value does.
                Drawable drawable = ContextCompat.getDrawable(loader.getContext(), number.intValue());
                if (drawable instanceof BitmapDrawable) {
                    background.setBackground(null);
                    Context context = loader.getContext();
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    Blurry.with(context).from(bitmap).into(background);
                } else if (drawable instanceof VectorDrawable) {
                    background.setBackground(null);
                    Context context = loader.getContext();
                    Bitmap bitmap = DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
                    Blurry.with(context).from(bitmap).into(background);
                }
                return;
            }
        }
    }
}
