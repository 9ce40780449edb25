/*
 * Runs one command in a local sh or su process on a helper thread and waits for it for at most 30
 * seconds. execute starts a ShellCommandThread, which calls runCommand and stores the outcome in
 * success, and execute then returns that field. runCommand writes the command followed by exit to
 * the shell's stdin. It drains stderr on a background StreamGobbler and stdout on the current
 * thread into the optional output file, and succeeds only on exit code 0.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

class ShellCommandTask implements Executable {

    /**
     * shell command to exec
     * 需要执行的指令
     */
    private final String command;

    /**
     * to save result
     * 保存结果的路径
     */
    private final File outputFile;

    /**
     * use system root
     * 是否使用root权限
     */
    private final boolean rootMode;

    /**
     * result
     * 结果
     */
    boolean success;

    /**
     * shell cmd task
     * 执行shell命令
     * @param cmd
     * @param outputFile
     * @param rootMode
     */
    ShellCommandTask(String cmd, File outputFile, boolean rootMode) {
        this.command = cmd;
        this.outputFile = outputFile;
        this.rootMode = rootMode;
        this.success = false;
    }

    @Override
    public boolean execute() {
        ShellCommandThread cmdThread = new ShellCommandThread(this);
        try {
            cmdThread.start();
            // After 30000 ms the caller stops waiting and returns whatever success holds, which is
            // false if the command has not finished; the thread and the process keep running.
            cmdThread.join(30000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return this.success;
    }

    final boolean runCommand() {
        DataOutputStream dos = null;
        Process process = null;
        boolean ret_val = false;
        try {
            Runtime runt = Runtime.getRuntime();
            if (rootMode) {
                // su 不可用时退回 sh
                try {
                    // If su cannot be started, the command runs without root under sh instead.
                    process = runt.exec("su");
                } catch (IOException e) {
                    process = runt.exec("sh");
                }
            } else {
                process = runt.exec("sh");
            }
            dos = new DataOutputStream(process.getOutputStream());
            dos.writeBytes(command + "\n");
            // Sending exit after the command makes the shell end once the command completes, which
            // closes stdout and lets waitFor return.
            dos.writeBytes("exit\n");
            dos.flush();
            // stderr is drained at the same time, so a full error pipe cannot stall the process
            // while stdout is being read here.
            new StreamGobbler(this, process.getErrorStream()).start();
            new StreamGobbler(this, process.getInputStream(), outputFile).drain();
            int exit_value = process.waitFor();
            if (exit_value == 0) {
                ret_val = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (process != null) process.destroy();
            ret_val = false;
        } catch (InterruptedException e) {
            if (process != null) process.destroy();
            ret_val = false;
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (Exception e2) {
                }
            }
        }
        return ret_val;
    }
}
