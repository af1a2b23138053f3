/*
 * A function that maps a volume value to one of four icons on the player view's volume button and
 * returns Unit. 0 gives volume_off, below 20 (negatives included) gives volume_mute, 20 to 49
 * gives volume_down, and 50 or more gives volume_up. A null volume button leaves the icon
 * unchanged.
 */
package unnamed;

import android.widget.ImageView;

import com.ixvabex.loopplayerii.R;
import com.ixvabex.loopplayerii.components.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VolumeIconUpdater extends Lambda implements Function1 {
    public final PlayerView playerView;

    public VolumeIconUpdater(PlayerView playerView) {
        super(1);
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        PlayerView playerView = this.playerView;
        // A null volume also enters this branch, and the checkNotNullExpressionValue call then
        // throws.
        if (num == null || num.intValue() != 0) {
            Intrinsics.checkNotNullExpressionValue(num, "volume");
            // For example, 35 is not below 20 but is below 50, so volume_down is shown.
            if (num.intValue() < 20) {
                ImageView imageView = playerView.volumeButton;
                if (imageView != null) {
                    imageView.setImageResource(R.drawable.volume_mute);
                }
            } else if (num.intValue() < 50) {
                ImageView imageView2 = playerView.volumeButton;
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.volume_down);
                }
            } else {
                ImageView imageView3 = playerView.volumeButton;
                if (imageView3 != null) {
                    imageView3.setImageResource(R.drawable.volume_up);
                }
            }
        } else {
            ImageView imageView4 = playerView.volumeButton;
            if (imageView4 != null) {
                imageView4.setImageResource(R.drawable.volume_off);
            }
        }
        return Unit.INSTANCE;
    }
}
