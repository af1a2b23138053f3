/*
 * Gathers many unrelated single-method callbacks into one class whose behaviour depends on the int
 * type given at construction. accept and apply branch on type, and configure passes it on. The
 * extractor, tag, codec-scoring and visitor methods ignore type and always behave the same way.
 * apply carries most of the logic, converting between Bundles and media objects in both
 * directions. createExtractors and createDefaultExtractors return a one-element array holding a
 * transport-stream extractor.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.regex.Pattern;

public final class Dispatcher2 implements Configurator, Function, EventDispatcher.Observer,
        androidx.media3.effect.j.a, Consumer, ReleaseTracker.Listener, CodecPatterns.Scorer,
        Extractors.Factory.Callback, ExtractorsFactory, TagDecoder.TagFilter, Helper.Filter, Helper.Task,
        Visitable.Visitor {
    /**
     * Chooses the branch in accept and apply, and is the mode passed to Player.setMode in
     * configure; the other callbacks ignore it.
     */
    public final int type;

    @Override
    public void onEvent(Event event) {
    }

    public Dispatcher2(int i) {
        type = i;
    }

    /**
     * Keeps only type; the two positions and the event time are dropped.
     */
    public Dispatcher2(int type, PlaybackState.Position oldPosition, PlaybackState.Position newPosition,
            Player.EventTime eventTime) {
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        // Type 13 completes the sink; every other value, including the types used by apply,
        // interrupts it.
        switch (type) {
            case 13:
                ((Sink) obj).complete();
                return;
            default:
                ((Sink) obj).interrupt();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (type) {
            case 0:
                Bundle bundle = (Bundle) obj;
                // Any missing key reads as 0, so a bundle holding only a width of 640 yields
                // dimensions 640, 0, 0.
                return new Dimensions(bundle.getInt(Dimensions.FIELD_WIDTH, 0),
                        bundle.getInt(Dimensions.FIELD_HEIGHT, 0),
                        bundle.getInt(Dimensions.FIELD_DEPTH, 0));
            case 1:
                Bundle bundle2 = (Bundle) obj;
                Bundle bundle3 = bundle2.getBundle(SelectionEntry.FIELD_GROUP);
                // getClass here, and on the indices array below, throws NullPointerException when
                // the group bundle or the index array is absent, before any object is built.
                bundle3.getClass();
                ImmutableCollection copyOf;
                ArrayList parcelableArrayList = bundle3.getParcelableArrayList(Group.FIELD_TRACKS);
                // Without a track list the group gets an empty track array instead of failing;
                // otherwise each bundled entry is converted through MapFunction(3).
                if (parcelableArrayList == null) {
                    ImmutableList.Builder builder = ImmutableList.EMPTY_BUILDER;
                    copyOf = RegularImmutableList.EMPTY;
                } else {
                    copyOf = BundleLists.fromBundleList(new MapFunction(3), parcelableArrayList);
                }
                // A missing id becomes the empty string.
                Group group = new Group(bundle3.getString(Group.FIELD_ID, ""),
                        (BitmapCallback[]) copyOf.toArray(new BitmapCallback[0]));
                int[] indices = bundle2.getIntArray(SelectionEntry.FIELD_INDICES);
                indices.getClass();
                return new SelectionEntry(group, ImmutableIntList.copyOf(indices));
            case 2:
                ThumbnailHolder thumbnailholder = (ThumbnailHolder) obj;
                Bundle bundle4 = thumbnailholder.toBundle();
                Bitmap bitmap = thumbnailholder.bitmap;
                // The bitmap is added as a Parcelable only when present; case 6 stores it as PNG
                // bytes instead.
                if (bitmap != null) {
                    bundle4.putParcelable(ThumbnailHolder.FIELD_BITMAP, bitmap);
                }
                return bundle4;
            case 3:
                RegularImmutableList trackGroups = ((Tracks) obj).getTrackGroups().list;
                TrackMapper mapper = new TrackMapper(5);
                // The transformed view is chosen to match whether the source list supports random
                // access, and is then copied into an immutable list.
                return ImmutableList.copyOf(trackGroups instanceof RandomAccess
                        ? new TransformedLists.RandomAccessTransform<>(mapper, trackGroups)
                        : new TransformedLists.Transform<>(mapper, trackGroups));
            case 4:
                DataHolder holder = (DataHolder) obj;
                DefaultSettings settings = Defaults.SETTINGS;
                // Returns the holder's data unchanged.
                return holder.data;
            case 5:
                TrackGroupArray trackgrouparray = (TrackGroupArray) obj;
                trackgrouparray.getClass();
                Bundle bundle5 = new Bundle();
                // Each track group is converted to a Bundle through MapFunction(5) and stored
                // under the track-groups key.
                bundle5.putParcelableArrayList(TrackGroupArray.FIELD_TRACK_GROUPS,
                        BundleLists.toBundleList(trackgrouparray.trackGroups, new MapFunction(5)));
                return bundle5;
            case 6:
                ThumbnailHolder thumbnailholder2 = (ThumbnailHolder) obj;
                Bundle bundle6 = thumbnailholder2.toBundle();
                Bitmap bitmap2 = thumbnailholder2.bitmap;
                if (bitmap2 != null) {
                    ByteArrayOutputStream bostream = new ByteArrayOutputStream();
                    // The compress result is passed to Checks.checkState, and the PNG bytes are
                    // stored under the bitmap-bytes key.
                    Checks.checkState(bitmap2.compress(Bitmap.CompressFormat.PNG, 0, bostream));
                    bundle6.putByteArray(ThumbnailHolder.FIELD_BITMAP_BYTES, bostream.toByteArray());
                }
                return bundle6;
            case 7:
                return ((MediaItemConverter) obj).toBundle(false);
            default:
                // Every type not listed above, for example 8, decodes the bundle through
                // MediaItemConverter.fromBundle.
                return MediaItemConverter.fromBundle((Bundle)obj);
        }
    }

    @Override
    public void configure(Object obj) {
        // Resets the player before applying type as its mode.
        Player player = (Player)obj;
        player.reset();
        player.setMode(type);
    }

    @Override
    public Constructor getFlacExtractorConstructor() throws ClassNotFoundException,
            IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] codecs = Extractors.CODECS;

        // Looks up the FLAC library by reflection; if its class is absent, Class.forName throws
        // ClassNotFoundException to the caller.
        Method m = Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable");

        // Only a Boolean.TRUE result from isAvailable returns the extractor constructor that takes
        // one int; any other result, including null, gives null.
        if (Boolean.TRUE.equals(m.invoke(null))) {
            return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).
                    getConstructor(int.class);
        } else {
            return null;
        }
    }

    @Override
    public ExtractorsFactory withFlag(boolean enabled) {
        // Both option setters return this factory without storing their argument.
        return this;
    }

    @Override
    public ExtractorsFactory withOptions(ExtractorOptions.Flags flags) {
        return this;
    }

    @Override
    public void setItems(Sink sink, Session.Request request, List list) {
        int i = Helper.VERSION;
        // Passes the list to the sink as is; the request is not used.
        sink.setItems(list);
    }

    @Override
    public void handleEvent(Sink sink, Session.Response response) {
        Callbacks.dispatch(sink, response);
    }

    @Override
    public int select(Object obj) {
        CodecInfo info = (CodecInfo)obj;
        Pattern pattern = CodecPatterns.OMX_PATTERN;
        // Scores 1 for codec names starting with OMX.google and 0 for every other name.
        return info.name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public void release(){}

    @Override
    public boolean matchesTag(int version, int id0, int id1, int id2, int id3) {
        // Accepts two fixed four-byte identifiers; when version is 2, the fourth byte is not
        // checked for either of them.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) ||
                (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        Extractor[] createDefaultExtractors;
        {
            // The uri and map are ignored; each call builds a fresh extractor array.
            createDefaultExtractors = createDefaultExtractors();
        }
        return createDefaultExtractors;
    }

    public Extractor[] createDefaultExtractors() {
        ExtractorOptions.Flags flags = ExtractorOptions.Flags.DEFAULT;
        Extractor[] extractorArr = new Extractor[1];
        TimestampAdjuster adjuster = new TimestampAdjuster(0L);
        ImmutableList.Builder builder = ImmutableList.EMPTY_BUILDER;
        RegularImmutableList empty = RegularImmutableList.EMPTY;
        // A single transport-stream extractor with default flags, a timestamp adjuster starting at
        // 0 and an empty list.
        extractorArr[0] = new TsExtractor(1, 1, flags, adjuster, new ListHolder(empty), 112800);
        return extractorArr;
    }

    @Override
    public void visit(Visitable.Writer writer, Visitable visitable) {
        // Delegates straight to the writer.
        writer.visit(visitable);
    }
}
