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

/** The bundled SDK's ranged download: resuming a paused download fetches the rest of the file and completes. */
@RunWith(RobolectricTestRunner.class)
public class ResumeDownloadTest {

    /** A server that answers byte ranges (its header names cased as servers send them) of a file of the given length,
     * zeros that end in data. */
    private static ServerSocket serve(long length, byte[] data) throws IOException {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
                    long from = 0;
                    long to = length - 1;
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("range: bytes=")) {
                            String[] range = line.substring(13).split("-");
                            from = Long.parseLong(range[0]);
                            to = Math.min(Long.parseLong(range[1]), length - 1);
                        }
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + from + "-" + to + "/" + length
                            + "\r\nContent-MD5: abc\r\nContent-Length: " + (to - from + 1)
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    for (long at = from; at <= to; at++) {
                        out.write(at < length - data.length ? 0 : data[(int) (at - length + data.length)]);
                    }
                    out.flush();
                } catch (IOException e) {
                    // closed at the end of the test
                }
            }
        }).start();
        return server;
    }

    /** Resumes the download of the served file into dir after a pause that had written that many bytes of its one
     * range; true once the download reports success. */
    private static boolean resume(File dir, long length, byte[] data, long written) throws Exception {
        final ServerSocket server = serve(length, data);
        try {
            AppUtils.setContext(RuntimeEnvironment.getApplication());
            // the host's config, applied before the SDK starts (no crash handler in a test process)
            MCloudConfig.Builder.create().enableCrashHandler(false).enableTrace(false).apply();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(SDCardUtils.getSDCardPath(), 100_000, 50_000, 50_000);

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
            // the state a pause left: the same file on the server, and one range (0 to length)
            SPUtils.put(AppUtils.getContext(), request.getKey(), "abc");
            try (RandomAccessFile record = new RandomAccessFile(new File(dir, request.getCacheTempFileName()), "rw")) {
                record.writeLong(written);
                record.writeLong(length);
            }

            Thread resume = new Thread(() -> new MultiDownloadTask().done(request));
            resume.start();
            long deadline = System.currentTimeMillis() + 15000L;
            while (done[0] == null && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50L);
            }
            resume.join(5000L);
            return done[0] != null;
        } finally {
            server.close();
            // the SDK starts anew in the next test's application, as in a new process
            MCloudManager.mCloudManager = null;
        }
    }

    @Test
    public void resumedDownloadWithNoBytesYetIsFetched() throws Exception {
        final byte[] data = "0123456789abcdefghij".getBytes(StandardCharsets.UTF_8);
        File dir = Files.createTempDirectory("resume").toFile();
        // the range had written nothing
        resume(dir, data.length, data, 0L);
        File file = new File(dir, "a.txt");
        assertTrue("the resumed download saved no file", file.exists());
        assertEquals(new String(data, StandardCharsets.UTF_8),
                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void resumedDownloadPastTwoGigabytesCompletes() throws Exception {
        File dir = Files.createTempDirectory("large").toFile();
        try {
            // all but the last 10 bytes of a 3 GB file were written before the pause (the file is sparse on disk)
            assertTrue("the resumed download never completed",
                    resume(dir, 3_000_000_000L, "0123456789".getBytes(StandardCharsets.UTF_8), 2_999_999_990L));
        } finally {
            for (File file : dir.listFiles()) {
                file.delete();
            }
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
