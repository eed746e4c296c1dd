/*
 * Tests download tasks against AdFileServer, which serves a temporary folder, and against a raw
 * socket server that cuts its body short. Every task reports to a listener that appends start,
 * success or failure to events. setUp redirects System.out into a buffer so the server's printed
 * request log can be checked, and tearDown restores the console and closes the server. The cases
 * cover a fresh fetch, resuming a leftover .temp file, keeping a file whose checksum matches, and
 * failure once SdkCore's retries are spent.
 */
package com.dorrarex.SDK.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrarex.SDK.AdFileType;
import com.dorrarex.SDK.SdkCore;
import com.dorrarex.server.AdFileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * 27 bytes per line times 1000 gives 27000 bytes, so a 5000-byte temp prefix leaves 22000
     * bytes to resume.
     */
    private static final byte[] CONTENT = "Super Galaxy Baby ad video\n".repeat(1000).getBytes(StandardCharsets.UTF_8);
    /**
     * Given to every task as its expected checksum; the keep-existing test depends on it matching
     * CONTENT.
     */
    private static final String MD5 = "82370ddc6e7137f506cae4d4e641711c";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private final List<String> events = new ArrayList<>();
    private AdFileServer server;

    @Before
    public void setUp() throws Exception {
        File served = folder.newFolder("served");
        Files.write(new File(served, "ad.mp4").toPath(), CONTENT);
        server = new AdFileServer(served);
        // Autoflush makes each println land in the buffer right away, so printed() sees it without
        // an explicit flush.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void tearDown() {
        System.setOut(console);
        server.close();
    }

    private DownloadTask task(AdFileType type, String url, File file) {
        // "req-1" is the request id, which the server log shows as the requestID query parameter.
        DownloadItem item = DownloadItem.create(type, new DownloadInfo(url, file, null, MD5, "req-1"));
        return DownloadTaskFactory.create(type, RuntimeEnvironment.getApplication(), item, new DownloadListener() {
            public void onStart(DownloadItem item) {
                events.add("start");
            }

            public void onSuccess(DownloadItem item) {
                events.add("success");
            }

            public void onFailure(DownloadItem item) {
                events.add("failure");
            }
        }, false);
    }

    /** Runs the task as the download queue does: again while it has tries left. */
    private void runWithRetries(DownloadTask task) {
        // beforeDownload uses up one try per call and returns false once none are left; with three
        // retries, call runs three times.
        while (((DownloadQueue.Task) task).beforeDownload()) {
            task.call();
        }
    }

    private String printed() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void newFileIsFetchedAndALeftTempIsResumed() throws Exception {
        File video = new File(folder.getRoot(), "ads/video.mp4");
        // call returns the target's absolute path, and the task creates the missing ads directory
        // itself.
        assertEquals(video.getAbsolutePath(), task(AdFileType.FILE_AD_VIDEO_TYPE, server.url("ad.mp4"), video).call());
        assertEquals(List.of("start", "success"), events);
        assertArrayEquals(CONTENT, Files.readAllBytes(video.toPath()));
        // No .temp file is left behind once the download succeeds.
        assertFalse(new File(video + ".temp").exists());
        assertTrue(printed(), printed().contains("GET /ad.mp4?requestID=req-1 -> 200"));

        events.clear();
        File endCard = new File(folder.getRoot(), "endcard.mp4");
        // A leftover temp holding the first 5000 bytes makes the task ask for bytes=5000-; the
        // server answers 206, and the finished file is the full content, so the temp was appended
        // to.
        Files.write(new File(endCard + ".temp").toPath(), Arrays.copyOf(CONTENT, 5000));
        task(AdFileType.FILE_AD_ENDCARD_TYPE, server.url("ad.mp4"), endCard).call();
        assertEquals(List.of("start", "success"), events);
        assertArrayEquals(CONTENT, Files.readAllBytes(endCard.toPath()));
        assertTrue(printed(), printed().contains("Range bytes=5000- -> 206"));
    }

    @Test
    public void existingFileIsKeptWhenItsChecksumMatchesElseFetchedAgain() throws Exception {
        File splash = folder.newFile("splash.png");
        Files.write(splash.toPath(), CONTENT);
        // The existing file matches the checksum, so only success is reported: there is no start
        // and no request, which is why the server prints nothing.
        task(AdFileType.FILE_AD_SPLASHIMG_TYPE, server.url("ad.mp4"), splash).call();
        assertEquals(List.of("success"), events);
        assertFalse(printed(), printed().contains("AdFileServer"));

        events.clear();
        // Changed content no longer matches the checksum, so the file is fetched again, with start
        // then success.
        Files.write(splash.toPath(), "an older splash".getBytes(StandardCharsets.UTF_8));
        task(AdFileType.FILE_AD_SPLASHIMG_TYPE, server.url("ad.mp4"), splash).call();
        assertEquals(List.of("start", "success"), events);
        assertArrayEquals(CONTENT, Files.readAllBytes(splash.toPath()));
    }

    @Test
    public void httpErrorAndLengthMismatchFailOnceTheRetriesAreSpent() throws Exception {
        // Retry count times "start" followed by one "failure"; with three retries that is start,
        // start, start, failure.
        List<String> expected = new ArrayList<>(Collections.nCopies(SdkCore.getInstance().getRetryCount(), "start"));
        expected.add("failure");

        File missing = new File(folder.getRoot(), "missing.mp4");
        // The file is not served, so every try gets an HTTP error status.
        runWithRetries(task(AdFileType.FILE_AD_VIDEO_TYPE, server.url("missing.mp4"), missing));
        assertEquals(expected, events);
        // A failed download leaves no target file.
        assertFalse(missing.exists());

        events.clear();
        File cut = new File(folder.getRoot(), "cut.mp4");
        // Announces 10 bytes but sends 3, so the length check fails on each try.
        runWithRetries(task(AdFileType.FILE_AD_VIDEO_TYPE, droppingServerUrl(), cut));
        assertEquals(expected, events);
        assertFalse(cut.exists());
    }

    /** A server that announces 10 bytes and drops the connection after 3. */
    private String droppingServerUrl() throws IOException {
        // Port 0 picks any free port; the socket is bound to loopback only.
        ServerSocket socket = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket s = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    // Reads and discards header lines up to the blank line that ends the request
                    // head.
                    while (!request.readLine().isEmpty()) {
                        // the request's head
                    }
                    // Closing the socket at the end of try-with-resources cuts the body after
                    // "abc", 7 bytes short of the announced length.
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 10\r\n\r\nabc".getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    // An I/O error on accept or on the connection ends the accept loop and the
                    // thread.
                    return;
                }
            }
        });
        // As a daemon, the endless accept loop does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
        return "http://127.0.0.1:" + socket.getLocalPort() + "/ad.mp4";
    }
}
