/*
 * Runs Main's package download against a local HTTP server that serves 5000 known bytes and counts
 * requests. Each test first clears Main's static UpdateManager, because Main keeps that manager
 * between calls. Results are read in three ways: the install intent Main starts, the file saved
 * under external storage, and the values getApkSize and getProgress hand to Lua.
 */
package com.welsavia.warship;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {

    /**
     * Filled with i cast to byte, so the values wrap every 256; for example byte 300 holds 44.
     */
    private final byte[] served = new byte[5000];
    /**
     * Atomic because the server counts requests on its own threads.
     */
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;
    private String base;
    private Main main;
    private File downloads;

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < served.length; i++) {
            served[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // The declared length of 5000 is what getApkSize is expected to report.
            exchange.sendResponseHeaders(200, served.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(served);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Main keeps its UpdateManager between calls: each test starts without one.
        java.lang.reflect.Field manager = Main.class.getDeclaredField("s_updateManager");
        manager.setAccessible(true);
        manager.set(null, null);
        main = Robolectric.buildActivity(Main.class).setup().get();
        downloads = new File(Environment.getExternalStorageDirectory(), "download");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Intent waitForInstall() throws InterruptedException {
        // Polls up to 200 times at 50 ms, about ten seconds, and returns null if nothing started.
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private void assertInstalls(Intent install, File apk) {
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Expects a file: URI of the saved file's path.
        assertEquals("file://" + apk, install.getDataString());
    }

    @Test
    public void downloadSavesTheFileReportsSizeAndProgressThenInstalls() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        Main.startDownloadPackage(base + "game.apk");
        Intent install = waitForInstall();

        File apk = new File(downloads, "game.apk");
        assertInstalls(install, apk);
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        Main.getApkSize(11);
        Main.getProgress(12);
        List<String> lua = MainTest.logs("Cocos2dxLuaJavaBridge");
        // Each call is expected to log one more bridge line after its value, so the values sit
        // fourth and second from the end.
        assertEquals("function 11: 5000", lua.get(lua.size() - 4));
        assertEquals("function 12: 100", lua.get(lua.size() - 2));
    }

    @Test
    public void downloadThatFailsReportsProgressMinusOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With the server stopped the connection fails, and progress is expected to read -1.
        server.stop(0);

        Main.startDownloadPackage(base + "game.apk");
        // There is no install to wait for, so a fixed pause lets the download thread fail.
        Thread.sleep(1000);

        Main.getProgress(13);
        List<String> lua = MainTest.logs("Cocos2dxLuaJavaBridge");
        assertEquals("function 13: -1", lua.get(lua.size() - 2));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void validPackageAlreadyDownloadedIsInstalledWithoutDownloading() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        downloads.mkdirs();
        File apk = new File(downloads, "game.apk");
        // Copies a package file the build leaves under target, which the test expects Main to
        // accept as valid.
        Files.copy(Paths.get("target/warship.ap_"), apk.toPath());

        Main.startDownloadPackage(base + "game.apk");

        // Installed at once, with no wait and no request to the server.
        assertInstalls(shadowOf(main).getNextStartedActivity(), apk);
        assertEquals(0, requests.get());
    }

    @Test
    public void storageNotMountedWritesAndInstallsNothing() throws Exception {
        // With storage removed, no request is made and no download folder is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);

        Main.startDownloadPackage(base + "game.apk");
        Thread.sleep(500);

        assertEquals(0, requests.get());
        assertFalse(downloads.exists());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
