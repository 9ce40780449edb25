package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 目录结构
 *
 */
final class FileTreeDumper {

    public static String toTreeString(File dir) {
        return dumpTree(dir, 0);
    }

    /**
     * Each level is indented four spaces, and each line reads "name [flags size yyyy-MM-dd
     * HH:mm]". A null dir throws IllegalArgumentException.
     */
    public static String dumpTree(File dir, int depth) {
        if (dir == null) {
            throw new IllegalArgumentException("The dir can't be NULL!!");
        }
        final StringBuilder builder = new StringBuilder();
        String desc = indent(depth);
        builder.append(desc);
        builder.append(dir.getName()).append(" ").append(describeFile(dir)).append("\n");
        if (dir.isDirectory()) {
            final File[] files = dir.listFiles();
            for (File file : files != null ? files : new File[0]) {
                builder.append(dumpTree(file, depth + 1));
            }
        }
        return builder.toString();
    }

    private static String indent(int depth) {
        String desc = "";
        for (int i = depth; i > 0; i--) {
            desc += "    ";
        }
        return desc;
    }

    /**
     * Flags are type, read, write and a fixed "-". For example, a readable, writable 512-byte file
     * gives "[-rw- 512 ...]". Times use the default time zone.
     */
    private static String describeFile(File file) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder builder = new StringBuilder();
        builder.append("[").append(file.isDirectory() ? "d" : "-");
        builder.append(file.canRead() ? "r" : "-");
        builder.append(file.canWrite() ? "w" : "-");
        builder.append("-");
        builder.append(" ").append(file.length());

        builder.append(" ").append(sdf.format(new Date(file.lastModified())));
        builder.append("]");
        return builder.toString();
    }
}
