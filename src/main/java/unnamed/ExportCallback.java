package unnamed;

/**
 * Hears one export of MediaExporter: its start, its progress in percent, then success or failure.
 */
public interface ExportCallback {

    /**
     * After onStart an export ends in either onSuccess or onFailure.
     */
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailure();
}
