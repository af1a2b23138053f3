/*
 * Describes one entry in a file listing: a file, folder, playlist or go-to-parent item, linked to
 * its parent entry and holding a sorted set of children. The constructor fills optional fields
 * from a bitmask of defaults, and compareTo sets the listing order. equals, hashCode and toString
 * cover every field except children.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.util.TreeSet;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFile implements Comparable<MediaFile> {

    public final String fileId;
    public final String fileName;
    public final String directory;
    public final long size;
    public final Uri uri;
    public final MediaFile parent;
    /**
     * The only mutable field; equals and hashCode read it, so changing it while the object sits in
     * a hash-based collection changes its hash.
     */
    public Context context;
    public final boolean isGoToParent;
    public final boolean isVideo;
    public final boolean isDirectory;
    public final boolean isSdCard;
    public final boolean isPlaylist;
    /**
     * Kept in compareTo order, so children that compare as 0, such as two plain files with the
     * same name, are stored once.
     */
    public final TreeSet<MediaFile> children;

    /**
     * For example, defaults 0x18 sets bits 8 and 0x10, so size becomes 0 and uri null while the
     * other arguments are kept; fileId and fileName have no default bit, and isSdCard and context
     * always start as false and null.
     */
    public MediaFile(String fileId, String fileName, String directory, long size, Uri uri, MediaFile parent, boolean isGoToParent, boolean isVideo, boolean isDirectory, boolean isPlaylist, int defaults)
    {
        // Each set bit in defaults replaces the matching argument by its default value
        if ((defaults & 4) != 0) {
            directory = "";
        }
        this.fileId = fileId;
        this.fileName = fileName;
        this.directory = directory;
        this.size = (defaults & 8) != 0 ? 0L : size;
        this.uri = (defaults & 0x10) != 0 ? null : uri;
        this.parent = (defaults & 0x20) != 0 ? null : parent;
        this.context = null;
        this.isGoToParent = (defaults & 0x80) != 0 ? false : isGoToParent;
        this.isVideo = (defaults & 0x100) != 0 ? false : isVideo;
        this.isDirectory = (defaults & 0x200) != 0 ? false : isDirectory;
        this.isSdCard = false;
        this.isPlaylist = (defaults & 0x800) != 0 ? false : isPlaylist;
        this.children = new TreeSet<>();
    }

    @Override
    public int compareTo(MediaFile other) {

        // Go-to-parent entries sort before all others, then directories before files, then entries
        // by fileName; for example, a directory named zeta sorts before a file named alpha.
        if (this.isGoToParent && !other.isGoToParent) {
            return -1;
        }
        if (!this.isGoToParent && other.isGoToParent) {
            return 1;
        }
        if (this.isDirectory && !other.isDirectory) {
            return -1;
        }
        if (!this.isDirectory && other.isDirectory) {
            return 1;
        }
        return fileName.compareTo(other.fileName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaFile)) return false;
        MediaFile other = (MediaFile) o;
        // Intrinsics.areEqual accepts null on either side.
        if (!Intrinsics.areEqual(fileId, other.fileId)) return false;
        if (!Intrinsics.areEqual(fileName, other.fileName)) return false;
        if (!Intrinsics.areEqual(directory, other.directory)) return false;
        if (size != other.size) return false;
        if (!Intrinsics.areEqual(uri, other.uri)) return false;
        // Parents are compared with equals, so the check walks up the whole parent chain.
        if (!Intrinsics.areEqual(parent, other.parent)) return false;
        if (!Intrinsics.areEqual(context, other.context)) return false;
        if (isGoToParent != other.isGoToParent) return false;
        if (isVideo != other.isVideo) return false;
        if (isDirectory != other.isDirectory) return false;
        if (isSdCard != other.isSdCard) return false;
        return isPlaylist == other.isPlaylist;
    }

    @Override
    public int hashCode() {
        // fileId, fileName and directory are hashed without null checks, so they must be non-null
        // here.
        int result = fileId.hashCode();
        result = 31 * result + fileName.hashCode();
        result = 31 * result + directory.hashCode();
        // Folds the 64-bit size into an int by XORing its high and low halves.
        result = 31 * result + (int) (size ^ (size >>> 32));
        result = 31 * result + (uri != null ? uri.hashCode() : 0);
        result = 31 * result + (parent != null ? parent.hashCode() : 0);
        result = 31 * result + (context != null ? context.hashCode() : 0);
        result = 31 * result + (isGoToParent ? 1 : 0);
        result = 31 * result + (isVideo ? 1 : 0);
        result = 31 * result + (isDirectory ? 1 : 0);
        result = 31 * result + (isSdCard ? 1 : 0);
        result = 31 * result + (isPlaylist ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Includes the parent's own toString, so the text grows with the depth of the parent
        // chain.
        return "MediaFile(fileId=" + fileId + ", fileName=" + fileName + ", directory=" + directory + ", size=" + size + ", uri=" + uri + ", parent=" + parent + ", context=" + context + ", isGoToParent=" + isGoToParent + ", isVideo=" + isVideo + ", isDirectory=" + isDirectory + ", isSdCard=" + isSdCard + ", isPlaylist=" + isPlaylist + ")";
    }
}
