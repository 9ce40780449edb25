package unnamed;

/**
 * Stand-in for the host's statistics upload settings: where CustomDataUploader posts, this
 * machine's 127.0.0.1 (system property stubs.report.url).
 */
public class UploadConfigs {
    final String url;

    UploadConfigs(String url) {
        this.url = url;
    }

    public static UploadConfigs getDefault() {
        return new UploadConfigs(System.getProperty("stubs.report.url", "http://127.0.0.1:18719/report"));
    }
}
