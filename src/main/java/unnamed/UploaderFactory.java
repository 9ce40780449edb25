package unnamed;

/** Makes the uploader of a report folder. */
public class UploaderFactory {
    public static BaseUploader create(String dir) {
        return new BaseUploader(dir);
    }
}
