package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文件名中包含指定片段
 *
 */
class NameContainsFilter implements FilenameFilter {

    final String fragment;

    NameContainsFilter(String fragment) {
        this.fragment = fragment;
    }

    /**
     * Case-sensitive substring test on the bare name, not the full path.
     */
    @Override
    public boolean accept(File dir, String filename) {
        return filename.contains(fragment);
    }
}
