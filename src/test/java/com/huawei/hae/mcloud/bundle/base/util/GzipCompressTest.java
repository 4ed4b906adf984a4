/*
 * Checks that FileUtils.GzipCompress loses nothing: the test writes a two-line UTF-8 log into a
 * temporary folder, compresses it to a path under a "gzip" subfolder, inflates the returned file
 * through GZIPInputStream, and requires the bytes to match the original exactly.
 */
package com.huawei.hae.mcloud.bundle.base.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/** The log upload gzips each log file before it sends it; the server must get the whole file back. */
@RunWith(RobolectricTestRunner.class)
public class GzipCompressTest {

    /**
     * JUnit creates a fresh folder for each test and deletes it afterwards, so runs never see each
     * other's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void gzippedLogUnpacksToTheWholeFile() throws Exception {
        byte[] log = "20261217 12:00:00 I Login start\n20261217 12:00:01 I Login end\n".getBytes("UTF-8");
        File src = tmp.newFile("20261217.mlog");
        try (FileOutputStream out = new FileOutputStream(src)) {
            out.write(log);
        }

        // The test reads the File that GzipCompress returns, not the path it was given, so it also
        // relies on that return value naming the written archive.
        File gz = FileUtils.GzipCompress(src, new File(tmp.getRoot(), "gzip/20261217.gzip"));

        ByteArrayOutputStream back = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new FileInputStream(gz))) {
            byte[] buf = new byte[256];
            int n;
            while ((n = in.read(buf)) != -1) {
                back.write(buf, 0, n);
            }
        }
        // The comparison is byte for byte, so a dropped trailing newline or a cut-off last block
        // fails the test.
        assertArrayEquals(log, back.toByteArray());
    }
}
