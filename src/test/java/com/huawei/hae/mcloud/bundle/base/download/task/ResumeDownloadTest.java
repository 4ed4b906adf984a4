package com.huawei.hae.mcloud.bundle.base.download.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.huawei.hae.mcloud.bundle.base.download.DownloadCallback;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadInfo;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadRequest;
import com.huawei.hae.mcloud.bundle.base.download.model.DownloadResponse;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.his.mcloud.core.MCloudConfig;
import com.huawei.his.mcloud.core.internal.MCloudManager;
import com.huawei.hae.mcloud.bundle.base.util.SDCardUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/** The bundled SDK's ranged download: resuming a paused download whose range has no bytes yet fetches the file. */
@RunWith(RobolectricTestRunner.class)
public class ResumeDownloadTest {

    @Test
    public void resumedDownloadWithNoBytesYetIsFetched() throws Exception {
        final byte[] data = "0123456789abcdefghij".getBytes(StandardCharsets.UTF_8);
        // a server that answers byte ranges (its header names cased as servers send them)
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    int from = 0;
                    int to = data.length - 1;
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("range: bytes=")) {
                            String[] range = line.substring(13).split("-");
                            from = Integer.parseInt(range[0]);
                            to = Math.min(Integer.parseInt(range[1]), data.length - 1);
                        }
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + data.length
                            + "\r\nContent-MD5: abc\r\nContent-Length: " + (to - from + 1)
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    out.write(data, from, to - from + 1);
                    out.flush();
                } catch (IOException e) {
                    // closed at the end of the test
                }
            }
        });
        serving.start();
        try {
            AppUtils.setContext(RuntimeEnvironment.getApplication());
            // the host's config, applied before the SDK starts (no crash handler in a test process)
            MCloudConfig.Builder.create().enableCrashHandler(false).enableTrace(false).apply();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(SDCardUtils.getSDCardPath(), 100_000, 50_000, 50_000);
            File dir = Files.createTempDirectory("resume").toFile();

            final DownloadInfo[] done = {null};
            DownloadRequest request = new DownloadRequest();
            request.setUrl("http://127.0.0.1:" + server.getLocalPort() + "/a.txt");
            request.setFileName("a.txt");
            request.setSavePath(dir.getPath());
            request.setClassName(ResumeDownloadTest.class.getName());
            request.setMethodName("download");
            Map<String, String> header = new HashMap<>();
            header.put("needCookie", "false");
            header.put("Range", "bytes=0-1");
            request.setHeader(header);
            request.setCallback(new DownloadCallback() {
                @Override
                public void onSuccess(DownloadInfo result) {
                    done[0] = result;
                }

                @Override
                public void onFailure(int code, String message) {
                }

                @Override
                public void onProgress(int progress) {
                }
            });
            // the state a pause left: the same file on the server, and one range (0 to 20) that had written nothing
            SPUtils.put(AppUtils.getContext(), request.getKey(), "abc");
            try (RandomAccessFile record = new RandomAccessFile(new File(dir, request.getCacheTempFileName()), "rw")) {
                record.writeLong(0L);
                record.writeLong(data.length);
            }

            Thread resume = new Thread(() -> new MultiDownloadTask().done(request));
            resume.start();
            long deadline = System.currentTimeMillis() + 15000L;
            while (done[0] == null && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50L);
            }
            resume.join(5000L);
            File file = new File(dir, "a.txt");
            assertTrue("the resumed download saved no file", file.exists());
            assertEquals(new String(data, StandardCharsets.UTF_8),
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } finally {
            server.close();
            // the SDK starts anew in the next test's application, as in a new process
            MCloudManager.mCloudManager = null;
        }
    }

    @Test
    public void aSavedFileMatchesAnMd5WithALeadingZero() throws Exception {
        AppUtils.setContext(RuntimeEnvironment.getApplication());
        File dir = Files.createTempDirectory("md5").toFile();
        Files.write(new File(dir, "a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        DownloadResponse response = new DownloadResponse();
        response.setSavePath(dir.getPath());
        response.setFileName("a.txt");
        // the MD5 of "a", as a server's MD5String header gives it
        response.setCheckCode("0cc175b9c0f1b6a831c399e269772661");
        assertTrue(new MultiDownloadTask().hasDownloaded(response));
    }
}
