/*
 * Filters MediaCodecInfo entries, accepting those counted as hardware accelerated. From API 29 the
 * platform's answer is used. On older releases audio codecs are always rejected, and video codecs
 * are judged by name.
 */
package unnamed;

import android.media.MediaCodecInfo;

public final class SoftwareCodecPredicate implements ObjectFilter {
    /**
     * Used only to tell audio from video.
     */
    public final String mimeType;

    public SoftwareCodecPredicate(String str) {
        this.mimeType = str;
    }

    @Override
    public final boolean apply(Object obj) {
        boolean result;
        MediaCodecInfo mediaCodecInfo = (MediaCodecInfo) obj;
        KeyedMap<String, MediaCodecInfo> codecsByName = MediaCodecRegistry.codecsByName;
        if (BuildInfo.sdkInt >= 29) {
            result = MediaCodecRegistry.Api29.isHardwareAccelerated(mediaCodecInfo);
        } else {
            // result holds whether the codec is software-only; it is inverted below
            if (BuildInfo.sdkInt >= 29) {
                result = MediaCodecRegistry.Api29.isSoftwareOnly(mediaCodecInfo);
            } else if (!CodecCapabilities.isAudio(this.mimeType)) {
                String name = StringUtils.toLowerCase(mediaCodecInfo.getName());
                // A name counts as software only if it does not start with "arc." and matches one
                // of the listed software patterns or has neither the "omx." nor the "c2." prefix.
                // For example, "omx.google.h264.decoder" counts as software and is rejected, while
                // "omx.qcom.video.decoder.avc" is accepted.
                result = (name.startsWith("arc.") || !(name.startsWith("omx.google.") || name.startsWith("omx.ffmpeg.") || (name.startsWith("omx.sec.") && name.contains(".sw.")) || name.equals("omx.qcom.video.decoder.hevcswvdec") || name.startsWith("c2.android.") || name.startsWith("c2.google.") || (!name.startsWith("omx.") && !name.startsWith("c2.")))) ? false : true;
            } else {
                result = true;
            }
            result = !result;
        }
        return result;
    }
}
