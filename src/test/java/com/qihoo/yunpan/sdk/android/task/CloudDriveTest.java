package com.qihoo.yunpan.sdk.android.task;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qihoo.yunpan.sdk.android.config.HttpGroupMethodConfig;
import com.qihoo.yunpan.sdk.android.config.HttpMethodConfig;
import com.qihoo.yunpan.sdk.android.config.YunpanApplication;
import com.qihoo.yunpan.sdk.android.config.YunpanSDKConstants;
import com.qihoo.yunpan.sdk.android.http.action.FileCopy;
import com.qihoo.yunpan.sdk.android.http.action.FileCreateDir;
import com.qihoo.yunpan.sdk.android.http.action.FileDelete;
import com.qihoo.yunpan.sdk.android.http.action.FileGetNodeByName;
import com.qihoo.yunpan.sdk.android.http.action.FileGetNodeList;
import com.qihoo.yunpan.sdk.android.http.action.FileRename;
import com.qihoo.yunpan.sdk.android.http.action.LinkCancelFile;
import com.qihoo.yunpan.sdk.android.http.action.LinkCreateFile;
import com.qihoo.yunpan.sdk.android.http.action.UserIntfLogin;
import com.qihoo.yunpan.sdk.android.http.group.action.GroupFileCreateDir;
import com.qihoo.yunpan.sdk.android.http.group.action.GroupInfoGetUserGroupList;
import com.qihoo.yunpan.sdk.android.http.group.action.GroupInfoGetUserMaxGroupCidByQid;
import com.qihoo.yunpan.sdk.android.http.group.model.GroupInfo;
import com.qihoo.yunpan.sdk.android.http.model.FileNodeList;
import com.qihoo.yunpan.sdk.android.http.model.LinkCreateFileData;
import com.qihoo.yunpan.sdk.android.http.model.UserCenterInfo;
import com.qihoo.yunpan.sdk.android.http.model.YunFile;
import com.qihoo.yunpan.sdk.android.http.model.YunpanUserInfo;

import drive.server.LocalDriveServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cloud-drive SDK against the local drive server (stubs/). */
@RunWith(RobolectricTestRunner.class)
public class CloudDriveTest {

    private LocalDriveServer server;
    private File dir;

    /** Takes the task's messages on the sending thread, so a test can act before the task goes on. */
    static class Recorder extends Handler {
        final BlockingQueue<Message> messages = new LinkedBlockingQueue<Message>();

        Recorder() {
            super(Looper.getMainLooper());
        }

        @Override
        public boolean sendMessageAtTime(Message message, long uptimeMillis) {
            messages.add(message);
            return true;
        }

        /** The message that ends the transfer: an error, or the completion. */
        TransferStatus end() throws InterruptedException {
            while (true) {
                Message message = messages.poll(30, TimeUnit.SECONDS);
                TransferStatus status = (TransferStatus) message.obj;
                if (message.what == -1 || status.actionType == TransferStatus.ActionType.UPLOAD_COMPLETE
                        || status.actionType == TransferStatus.ActionType.DOWNLOAD_COMPLETE) {
                    return status;
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        YunpanApplication.setApplication(RuntimeEnvironment.getApplication());
        YunpanSDKConstants.AUTH_KEY = "test-key";
        YunpanSDKConstants.AUTH_SECRET = "test-auth-secret";
        YunpanSDKConstants.SECRET_KEY = "test-secret";
        YunpanSDKConstants.USER_INFO = new YunpanUserInfo();
        server = new LocalDriveServer("test-auth-secret", "test-secret");
        server.addUser("alice", "right password", "family");
        HttpMethodConfig.USER_CENTER_URL = server.host();
        HttpMethodConfig.QUERY_CONFIG_URL = server.host();
        HttpGroupMethodConfig.GROUP_API_URL = HttpGroupMethodConfig.GROUP_ZONE_API_URL
                = HttpGroupMethodConfig.GROUP_SERVER_API_URL = server.host();
        dir = RuntimeEnvironment.getApplication().getFilesDir();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logsInUploadsDownloadsSharesRenamesAndDeletes() throws Exception {
        UserCenterInfo wrong = new UserIntfLogin().login("alice", "wrong password", null, null);
        assertEquals("1", wrong.errno);
        assertEquals("wrong user name or password", wrong.errmsg);
        assertEquals("", YunpanSDKConstants.getParameter_Q());

        logIn();
        assertEquals("0", new FileCreateDir().doFileCreateDir("/docs/").errno);
        byte[] data = randomBytes(1300000, 1);
        YunFile uploaded = upload(data, "/docs/data.bin").fileNode;
        assertEquals("data.bin", uploaded.name);

        FileNodeList list = new FileGetNodeList().getNodeList("/docs/");
        assertEquals("0", list.errno);
        assertEquals("data.bin", ((YunFile) list.data.node_list.get(0)).name);
        assertArrayEquals(data, download("/docs/data.bin"));

        LinkCreateFileData shared = new LinkCreateFile().getFileLink(Collections.singletonList("/docs/data.bin"));
        String link = shared.data.shorturl;
        assertArrayEquals(data, new URL(shared.data.url).openStream().readAllBytes());
        assertEquals("0", new LinkCancelFile().cancelFileLink(link).errno);
        assertEquals(404, ((HttpURLConnection) new URL(shared.data.url).openConnection()).getResponseCode());
        assertEquals("3", new LinkCancelFile().cancelFileLink(link).errno);
        assertEquals(1300000L, new FileCopy().doFileCopy("/docs/data.bin", "/copy.bin").data.count_size);
        assertArrayEquals(data, download("/copy.bin"));
        assertEquals("family", ((GroupInfo) new GroupInfoGetUserGroupList().getUserGroupList("1").grouplist.get(0)).name);
        new GroupInfoGetUserMaxGroupCidByQid().getUserGroupCid();
        new GroupFileCreateDir().doGroupFileCreateDir("1", "1", "photos");
        assertTrue(server.calls.containsAll(Arrays.asList("GroupInfo.getUserMaxGroupCidByQid", "GroupFile.createDir")));

        assertEquals("0", new FileRename().doFileRename("/docs/data.bin", "/docs/renamed.bin").errno);
        assertEquals(1300000L, new FileGetNodeByName().getFileNodeByName("/docs/renamed.bin").data.count_size);
        FileDelete delete = new FileDelete();
        delete.addDel_list("/docs/renamed.bin");
        assertEquals("0", delete.doFileDelete().errno);
        assertEquals("3", new FileGetNodeByName().getFileNodeByName("/docs/renamed.bin").errno);
    }

    @Test
    public void uploadCopiesKnownFilesOnServerAndSendsOnlyMissingBlocks() throws Exception {
        logIn();
        byte[] first = randomBytes(1300000, 2);
        upload(first, "/a.bin");
        assertEquals(3, Collections.frequency(server.calls, "MUpload.block"));

        upload(first, "/copy.bin");
        assertEquals(3, Collections.frequency(server.calls, "MUpload.block"));
        assertEquals(1, Collections.frequency(server.calls, "MUpload.request"));

        byte[] second = first.clone();
        second[second.length - 1]++;
        upload(second, "/b.bin");
        assertEquals(4, Collections.frequency(server.calls, "MUpload.block"));
        assertArrayEquals(second, download("/b.bin"));
        assertArrayEquals(first, download("/copy.bin"));
    }

    @Test
    public void downloadResumesWithTheBlocksLeft() throws Exception {
        logIn();
        byte[] data = randomBytes(1300000, 3);
        upload(data, "/big.bin");
        final DownloadTask[] first = new DownloadTask[1];
        Recorder stopper = new Recorder() {
            @Override
            public boolean sendMessageAtTime(Message message, long uptimeMillis) {
                if (((TransferStatus) message.obj).actionType == TransferStatus.ActionType.DOWNLOAD_TRANSFER_DATA) {
                    first[0].setIsRun(false);
                }
                return super.sendMessageAtTime(message, uptimeMillis);
            }
        };
        File local = new File(dir, "big.bin");
        first[0] = new DownloadTask(local.getPath(), "/big.bin", stopper);
        start(first[0]);
        while (Collections.frequency(server.calls, "Download.downloadBlock") < 1 || first[0].getIsRun()) {
            Thread.sleep(20);
        }
        Recorder recorder = new Recorder();
        start(new DownloadTask(local.getPath(), "/big.bin", recorder));
        assertEquals(TransferStatus.ActionType.DOWNLOAD_COMPLETE, recorder.end().actionType);
        assertArrayEquals(data, Files.readAllBytes(local.toPath()));
        assertEquals(3, Collections.frequency(server.calls, "Download.downloadBlock"));
    }

    @Test
    public void transferErrorsReachTheHandler() throws Exception {
        logIn();
        Recorder recorder = new Recorder();
        start(new UploadTask(new File(dir, "absent.bin").getPath(), "/absent.bin", recorder));
        TransferStatus status = recorder.end();
        assertEquals("31", status.errno);
        assertEquals("文件不存在", status.errmsg);

        recorder = new Recorder();
        start(new DownloadTask(new File(dir, "absent.bin").getPath(), "/absent.bin", recorder));
        assertEquals("3", recorder.end().errno);
    }

    private void logIn() {
        UserCenterInfo center = new UserIntfLogin().login("alice", "right password", null, null);
        assertEquals("0", center.errno);
        assertEquals("0", new LoginYunpanAction().loginYunpan(center.user.qid).errno);
    }

    private TransferStatus upload(byte[] data, String remote) throws Exception {
        File local = new File(dir, "upload" + remote.replace('/', '_'));
        Files.write(local.toPath(), data);
        Recorder recorder = new Recorder();
        start(new UploadTask(local.getPath(), remote, recorder));
        TransferStatus status = recorder.end();
        assertEquals(TransferStatus.ActionType.UPLOAD_COMPLETE, status.actionType);
        return status;
    }

    private byte[] download(String remote) throws Exception {
        File local = new File(dir, "download" + remote.replace('/', '_'));
        Recorder recorder = new Recorder();
        start(new DownloadTask(local.getPath(), remote, recorder));
        assertEquals(TransferStatus.ActionType.DOWNLOAD_COMPLETE, recorder.end().actionType);
        return Files.readAllBytes(local.toPath());
    }

    private static void start(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        thread.start();
    }

    private static byte[] randomBytes(int size, long seed) {
        byte[] bytes = new byte[size];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }
}
