/*
 * Long-click handler for a media file row. On a long press it passes the bound row's root view and
 * the item's MediaFile data to the owner's playlist-delete handler.
 */
package unnamed;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final MediaFileItem owner;
    public final MediaFileBinding binding;

    public ItemLongClickListener(MediaFileItem owner, MediaFileBinding binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final boolean onLongClick(View v) {
        MediaFileItem owner = this.owner;
        MediaFileBinding viewBinding = this.binding;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(viewBinding, "$viewBinding");
        View root = viewBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "viewBinding.root");
        owner.getPlaylistDeleteHandler().invoke(root, (MediaFile) owner.getData());
        // Returning true marks the long click as consumed, so Android does not also fire a regular
        // click.
        return true;
    }
}
