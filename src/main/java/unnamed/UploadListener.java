package unnamed;

/** Told once an upload of the diagnosis report has ended. */
public interface UploadListener {
    void onUploadFinished(BaseUploader uploader, boolean success);
}
