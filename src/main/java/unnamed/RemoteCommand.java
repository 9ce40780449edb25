/*
 * Sends a command as a broadcast through IIPC and blocks the caller until a reply arrives or about
 * a minute passes. send builds an intent that carries a unique id and registers a
 * CommandResultReceiver on an action suffixed with that id. It then broadcasts to the persist or
 * main UI target and polls the running flag that the receiver clears. The reply bundle is left in
 * result; send returns 0 on a reply, -2 on timeout, -3 if already running and -1 for an unknown
 * mode.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.qihoo360.i.v1.main.IIPC;

public class RemoteCommand {
    /**
     * 命令标示编号
     */
    private static int counter = 0;
    /**
     * id标示编号
     */
    private final int id;
    /**
     * 是否在运行中
     */
    volatile boolean running = false;
    /**
     * 命令执行模式
     */
    private final int mode;
    /**
     * 命令
     */
    private final String command;
    /**
     * 关系到最终存放的结果位置
     */
    private final String outPath;
    /**
     * 子命令
     */
    private String subcommand;
    /**
     * 命令结果接收方
     */
    private final BroadcastReceiver receiver = new CommandResultReceiver(
            this);
    /**
     * 命令结果
     */
    Bundle result;
    /**
     * 进程间通讯
     */
    private final IIPC ipc;

    /**
     * 远程命令
     * @param cmd
     * @param outPath
     * @param remoteMode
     */
    public RemoteCommand(String cmd, String outPath, int remoteMode) {
        synchronized (RemoteCommand.class) {
            // The static counter is guarded by the class lock, so concurrent constructions get
            // distinct ids, which tie each reply action to its command.
            this.id = counter++;
        }
        this.command = cmd;
        this.outPath = outPath;
        this.mode = remoteMode;
        // The IPC handle is fetched once here, and it is null if PluginHolder could not find the
        // module.
        this.ipc = PluginHolder.getIpc();
    }

    /**
     * 启动一个命令，外部调用
     * @return
     */
    public int send() {
        // running is set by dispatch and cleared only by the receiver, so after a timeout it stays
        // true and later sends on this object return -3.
        if (running) return -3;
        return dispatch();
    }

    /**
     * 分发执行模式，并返回结果
     * @return
     */
    private int dispatch() {
        int result = -1;
        // 构建意图，意图携带了命令字符串
        Intent sendIntent = buildIntent();
        // running is set before the receiver is registered and the intent is sent, so a reply that
        // arrives at once can clear it without the flag being set again afterwards.
        this.running = true;
        // 注册命令结果接收方
        registerReceiver();
        // 发送命令
        switch (mode) {
            // Modes 1 and 0 differ only in the IPC target. Any other mode sends nothing and
            // returns -1 after registering and unregistering the receiver.
            case 1: {
                ipc.sendLocalBroadcast2Persist(AppContextHolder.appContext, sendIntent);
                result = waitForResult();
                break;
            }
            case 0: {
                ipc.sendLocalBroadcast2MainUI(AppContextHolder.appContext, sendIntent);
                result = waitForResult();
                break;
            }
            default:
                break;
        }
        // 此次命令生命周期结束
        unregisterReceiver();
        return result;
    }

    /**
     * 等待命令结果
     * @return
     */
    private int waitForResult() {
        int maxWaitTime = 60;
        // Polls once per second up to 60 times, so a reply is noticed up to a second late and the
        // wait lasts about 60 seconds at most; an interrupt only shortens one sleep.
        while (maxWaitTime-- > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            if (!running) {
                return 0;
            }
        }
        return -2;
    }

    /**
     * 构建意图，意图携带了命令字符串
     * @return
     */
    private Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("id", this.id);
        intent.putExtra("command", this.command);
        // Optional extras are added only when set, so the receiving side sees a missing key
        // instead of a null value.
        if (subcommand != null) {
            intent.putExtra("subcommand", this.subcommand);
        }
        if (outPath != null) {
            intent.putExtra("outpath", this.outPath);
        }
        intent.setAction("com.qihoo360.mobilesafe.diagnosis.REMOTE_COMMAND");
        return intent;
    }

    /**
     * 注册命令结果接收方
     */
    private void registerReceiver() {
        if (receiver == null)
            return;
        IntentFilter filter = new IntentFilter();
        // The reply action is the command action with the numeric id appended, for example id 7
        // gives the same action ending in 7, so concurrent commands do not get each other's
        // replies. Senders must hold the named permission. A registration failure is swallowed,
        // and the command then waits until it times out.
        filter.addAction("com.qihoo360.mobilesafe.diagnosis.REMOTE_COMMAND" + id);
        try {
            AppContextHolder.appContext.registerReceiver(
                    receiver,
                    filter, "com.qihoo360.mobilesafe.permission.broadcast", null);
        } catch (Exception e) {
        }
    }

    /**
     * 注销命令结果接收方
     */
    private void unregisterReceiver() {
        if (receiver == null) return;
        try {
            // Unregister errors, such as the one raised when registration had failed, are ignored.
            AppContextHolder.appContext.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
}
