/*
 * Reads a process stream line by line until it ends, optionally copying each line to a file, and
 * then closes the reader, the file and the stream. It can run on its own thread through start, as
 * ShellCommandTask does for stderr. It can also run inline through drain, as ShellCommandTask does
 * for stdout, so the caller blocks until the output ends.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class StreamGobbler extends Thread {

    /**
     * shell command task
     * shell命令任务
     */
    final ShellCommandTask owner;

    /**
     * stream
     * 命令管道
     */
    private final InputStream stream;

    /**
     * out put file
     * 结果文件
     */
    private final File outputFile;

    /**
     * stream gobbler
     * 流输出
     * @param task
     * @param stream
     */
    StreamGobbler(ShellCommandTask task, InputStream stream) {
        super();
        this.owner = task;
        this.stream = stream;
        this.outputFile = null;
    }

    /**
     * stream gobbler
     * 流输出
     * @param task
     * @param stream  管道
     * @param outputFile 输出文件
     */
    StreamGobbler(ShellCommandTask task, InputStream stream, File outputFile) {
        super();
        this.owner = task;
        this.stream = stream;
        this.outputFile = outputFile;
    }

    /**
     * 线程执行
     */
    @Override
    public void run() {
        drain();
    }

    /**
     * 流写入
     */
    public void drain() {
        InputStreamReader isr = null;
        BufferedReader br = null;
        FileWriter fileWriter = null;
        try {
            // FileWriter without the append flag truncates the file before reading starts. With no
            // file, lines are read and discarded, which still keeps the pipe from filling.
            if (outputFile != null) fileWriter = new FileWriter(outputFile);
            // 流读取准备
            isr = new InputStreamReader(stream);
            br = new BufferedReader(isr);
            // 读取信息
            String line = br.readLine();
            while (line != null) {
                // 流写入
                if (fileWriter != null) {
                    fileWriter.write(line);
                    // readLine strips line terminators, so one '\n' is written back per line, and
                    // "\r\n" output is saved as "\n".
                    fileWriter.write('\n');
                }
                // 下
                line = br.readLine();
            }
        } catch (IOException e) {
            // ignore any IOException.
        } finally {
            // The nested finally blocks make each close run even if an earlier one throws, in this
            // order: the reader, then the writer's flush and close, then the raw stream. Any
            // IOException from them is swallowed.
            try {
                try {
                    // 关阅读
                    if (br != null) br.close();
                } finally {
                    try {
                        // 写还要清
                        if (fileWriter != null) {
                            try {
                                fileWriter.flush();
                            } finally {
                                fileWriter.close();
                            }
                        }
                    } finally {
                        // 管道
                        if (stream != null) stream.close();
                    }
                }
            } catch (IOException e) {
                // also ignore this...
            }
        }
    }
}
