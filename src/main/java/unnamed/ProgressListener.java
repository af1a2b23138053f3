package unnamed;

/**
 * Hears the progress in percent of a running export of MediaExporter.
 */
public interface ProgressListener {

    /**
     * Called with the holder's progress, from 0 to 100.
     */
    void onProgress(int progress);
}
