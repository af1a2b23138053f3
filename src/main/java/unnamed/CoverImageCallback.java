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

import com.bumptech.glide.Glide;
import com.ixvabex.loopplayerii.ui.player.PlayerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The kind decides the cast. With kind 0, target is a ViewLifecycleValue and the value is a
 * LifecycleSource. With any other kind, target is a CoverLoader and the value is the cover source.
 */
public final class CoverImageCallback implements ValueObserver {
    public final int kind;
    public final Object target;

    public CoverImageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ViewLifecycleValue owner = (ViewLifecycleValue) target;
                LifecycleSource source = (LifecycleSource) value;
                NullChecks.checkParameter(owner, "this$0");
                // A null source is ignored, so no observer is added for it.
                if (source == null) {
                    return;
                }
                // Every non-null value adds a new observer, so repeated values register more than
                // one.
                source.getLifecycle().addObserver(new OwnerLifecycleObserver(owner));
                return;
            }
            default: {
                CoverLoader loader = (CoverLoader) target;
                int requestCode = PlayerFragment.DEFAULT_REQUEST_CODE;
                NullChecks.checkParameter(loader, "$coverLoader");
                ImageView cover = loader.coverView;
                // A String is either a network address or a "data:" URI. Only the URI form is
                // decoded locally.
                if (value instanceof String) {
                    String data = (String) value;
                    HostFragment host = loader.host;
                    // Network covers are fetched with a fixed browser User-Agent header.
                    if (!StringChecks.startsWith(data, "data:")) {
                        RequestHeaders.Builder builder = new RequestHeaders.Builder();
                        RequestHeaders.StringHeader userAgent = new RequestHeaders.StringHeader("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/93.0.4577.82 Safari/537.36");
                        // While the builder still holds the default user agent, its User-Agent
                        // list is cleared so the custom value replaces it. Otherwise the value is
                        // appended.
                        if (builder.usesDefaultUserAgent) {
                            // replaces the default user agent
                            builder.copyIfNecessary();
                            List<HeaderFactory> factories = builder.headers.get("User-Agent");
                            if (factories == null) {
                                factories = new ArrayList<>();
                                builder.headers.put("User-Agent", factories);
                            }
                            factories.clear();
                            factories.add(userAgent);
                            // Clearing the flag makes later User-Agent additions append instead of
                            // replace.
                            if (builder.usesDefaultUserAgent) {
                                builder.usesDefaultUserAgent = false;
                            }
                        } else {
                            builder.copyIfNecessary();
                            List<HeaderFactory> factories = builder.headers.get("User-Agent");
                            if (factories == null) {
                                factories = new ArrayList<>();
                                builder.headers.put("User-Agent", factories);
                            }
                            factories.add(userAgent);
                        }
                        // The flag is set before the header map is passed on to RequestHeaders.
                        builder.copyOnModify = true;
                        Map<String, List<HeaderFactory>> headerMap = builder.headers;
                        RequestHeaders requestHeaders = new RequestHeaders(headerMap);
                        ImageUrl url = new ImageUrl(data, requestHeaders);
                        ImageRequestManager requests = Glide.with(host);
                        Glide glide = requests.glide;
                        Class resourceClass = Drawable.class;
                        Context context = requests.context;
                        ImageRequestBuilder request = new ImageRequestBuilder<>(glide, requests, resourceClass, context).load(url);
                        FadeTransitionOptions fade = new FadeTransitionOptions();
                        fade.transitionFactory = new FadeTransitionFactory(300);
                        // Both load paths ask for a 300 x 300 image, center-cropped and faded in
                        // over 300 ms.
                        BaseImageOptions options = request.transition(fade).apply(new ImageOptions().resize(300, 300));
                        ((ImageRequestBuilder) ((ImageRequestBuilder) options.transform(ScaleStrategy.CENTER_OUTSIDE, new CenterCropTransformation())).applyDefaults()).listener(new UrlCoverListener(loader)).into(cover);
                        return;
                    }
                    // Only the payload after the first comma is decoded. For example,
                    // "data:image/png;base64,AAAA" yields "AAAA".
                    String encoded = data.substring(StringSearch.indexOf(data, ",", 0, false, 6) + 1);
                    NullChecks.checkExpression(encoded, "this as java.lang.String).substring(startIndex)");
                    // Flag 0 is Base64.DEFAULT. Malformed payloads make Base64.decode throw
                    // IllegalArgumentException.
                    byte[] decoded = Base64.decode(encoded, 0);
                    NullChecks.checkExpression(decoded, "decode(data, Base64.DEFAULT)");
                    ImageRequestManager requests = Glide.with(host);
                    Glide glide = requests.glide;
                    Class resourceClass = Drawable.class;
                    Context context = requests.context;
                    ImageRequestBuilder request = new ImageRequestBuilder<>(glide, requests, resourceClass, context).load(decoded);
                    // disk cache flag
                    if (!BaseImageOptions.isSet(request.fields, 4)) {
                        request = request.apply((ImageOptions) new ImageOptions().diskCaching(DiskCaching.NONE));
                    }
                    // memory cache flag
                    if (!BaseImageOptions.isSet(request.fields, 256)) {
                        // The skip-memory options are built once and shared. Locking them with
                        // auto-clone makes later changes work on a copy instead of the shared
                        // instance.
                        if (ImageOptions.skipMemoryCacheOptions == null) {
                            ImageOptions skipOptions = new ImageOptions().skipMemoryCache(true);
                            if (skipOptions.isLocked && !skipOptions.isAutoCloneEnabled) {
                                throw new IllegalStateException("You cannot auto lock an already locked options object, try clone() first");
                            }
                            skipOptions.isAutoCloneEnabled = true;
                            skipOptions.isLocked = true;
                            ImageOptions.skipMemoryCacheOptions = skipOptions;
                        }
                        request = request.apply(ImageOptions.skipMemoryCacheOptions);
                    }
                    FadeTransitionOptions fade = new FadeTransitionOptions();
                    fade.transitionFactory = new FadeTransitionFactory(300);
                    BaseImageOptions options = request.transition(fade).apply(new ImageOptions().resize(300, 300));
                    ((ImageRequestBuilder) ((ImageRequestBuilder) options.transform(ScaleStrategy.CENTER_OUTSIDE, new CenterCropTransformation())).applyDefaults()).listener(new Base64CoverListener(loader)).into(cover);
                    return;
                }
                // Values that are not Strings are shown directly. A blurred copy goes into the
                // background view when a bitmap can be obtained.
                ImageView background = loader.backgroundView;
                // For a Drawable that is neither a bitmap nor a vector, only the cover changes and
                // the background keeps its previous image.
                if (value instanceof Drawable) {
                    Drawable drawable = (Drawable) value;
                    cover.setImageDrawable(drawable);
                    if (value instanceof BitmapDrawable) {
                        // Clears any background drawable before the blurred bitmap is set as the
                        // image content.
                        background.setBackground(null);
                        Context context = loader.getContext();
                        int state = hw1.state;
                        new View(context).setTag("hw1");
                        BlurOptions blur = new BlurOptions();
                        Bitmap bitmap = ((BitmapDrawable) value).getBitmap();
                        // The blur size is taken from the source bitmap's width and height.
                        blur.width = bitmap.getWidth();
                        blur.height = bitmap.getHeight();
                        Resources resources = context.getResources();
                        Bitmap blurred = BlurProcessor.blur(background.getContext(), bitmap, blur);
                        background.setImageDrawable(new BitmapDrawable(resources, blurred));
                    } else if (value instanceof VectorDrawable) {
                        background.setBackground(null);
                        Context context = loader.getContext();
                        int state = hw1.state;
                        new View(context).setTag("hw1");
                        BlurOptions blur = new BlurOptions();
                        // A vector has no backing bitmap, so it is rasterized before blurring.
                        Bitmap bitmap = DrawableBitmaps.toBitmap(drawable);
                        blur.width = bitmap.getWidth();
                        blur.height = bitmap.getHeight();
                        Resources resources = context.getResources();
                        Bitmap blurred = BlurProcessor.blur(background.getContext(), bitmap, blur);
                        background.setImageDrawable(new BitmapDrawable(resources, blurred));
                    }
                    return;
                }
                if (value instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) value;
                    cover.setImageBitmap(bitmap);
                    background.setBackground(null);
                    Context context = loader.getContext();
                    int state = hw1.state;
                    new View(context).setTag("hw1");
                    BlurOptions blur = new BlurOptions();
                    blur.width = bitmap.getWidth();
                    blur.height = bitmap.getHeight();
                    Resources resources = context.getResources();
                    Bitmap blurred = BlurProcessor.blur(background.getContext(), bitmap, blur);
                    background.setImageDrawable(new BitmapDrawable(resources, blurred));
                    return;
                }
                // Any other type, including null, clears the cover and leaves the background
                // untouched.
                if (!(value instanceof Integer)) {
                    cover.setImageDrawable(null);
                    return;
                }
                // An Integer is treated as a drawable resource id.
                Number number = (Number) value;
                cover.setImageResource(number.intValue());
                // The resource is resolved again only to decide whether, and how, a blurred
                // background can be made.
                Drawable drawable = ResourceDrawables.Impl.getDrawable(loader.getContext(), number.intValue());
                if (drawable instanceof BitmapDrawable) {
                    background.setBackground(null);
                    Context context = loader.getContext();
                    int state = hw1.state;
                    new View(context).setTag("hw1");
                    BlurOptions blur = new BlurOptions();
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    blur.width = bitmap.getWidth();
                    blur.height = bitmap.getHeight();
                    Resources resources = context.getResources();
                    Bitmap blurred = BlurProcessor.blur(background.getContext(), bitmap, blur);
                    background.setImageDrawable(new BitmapDrawable(resources, blurred));
                } else if (drawable instanceof VectorDrawable) {
                    background.setBackground(null);
                    Context context = loader.getContext();
                    int state = hw1.state;
                    new View(context).setTag("hw1");
                    BlurOptions blur = new BlurOptions();
                    Bitmap bitmap = DrawableBitmaps.toBitmap(drawable);
                    blur.width = bitmap.getWidth();
                    blur.height = bitmap.getHeight();
                    Resources resources = context.getResources();
                    Bitmap blurred = BlurProcessor.blur(background.getContext(), bitmap, blur);
                    background.setImageDrawable(new BitmapDrawable(resources, blurred));
                }
                return;
            }
        }
    }
}
