/*
 * Serializes a playback position and a list of media items into bytes. It maps each item through
 * BundleMapper, packs the results into a Bundle and marshals that through a Parcel.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;

public final class MediaItemBundler {
    public static byte[] toBytes(long position, ImmutableList mediaItems) {
        ArrayList mediaItemsList = ListUtils.map(mediaItems, new BundleMapper(6));
        Bundle mediaInfoBundle = new Bundle();
        mediaInfoBundle.putParcelableArrayList("c", mediaItemsList);
        mediaInfoBundle.putLong("d", position);
        Parcel bundleParcel = Parcel.obtain();
        bundleParcel.writeBundle(mediaInfoBundle);
        byte[] bytes = bundleParcel.marshall();
        // The Parcel comes from a shared pool, so it is recycled once its bytes have been copied
        // out.
        bundleParcel.recycle();
        return bytes;
    }
}
