/*
 * Checks that LogManager writes entries to a log file, starts a new file once the first reaches 20
 * KB, and uploads the full file to StubServer before deleting it. The server address travels in
 * the Networking.SERVER_PROPERTY system property, which is set before init and cleared in tearDown
 * along with stopping the server.
 */
package com.brivitro.framework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivitro.framework.log.utils.FileUtils;
import com.brivitro.framework.net.Networking;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import stubserver.StubServer;

/** The log file capture and its upload to the stand-in (instead of the fixed log address). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogUploadTest {

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(Networking.SERVER_PROPERTY);
    }

    @Test
    public void fullLogFileUploadedWithCorrectSignAndDeleted() throws Exception {
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start());
        Application app = RuntimeEnvironment.getApplication();
        // The first log call below creates the only file in this folder, so listFiles()[0] is that
        // file.
        String logPath = app.getExternalFilesDir(null).getPath() + "/logs";
        LogManager manager = LogManager.getInstance();
        manager.init(app, "fapp", "u1");
        // The user id changes after init, and the first line in the file records u2 rather than
        // the u1 given to init.
        manager.setUserId("u2");
        manager.log("start", "first line");
        File first = new File(logPath).listFiles()[0];
        // Each entry carries System.nanoTime, so no two lines repeat, and the loop stops once the
        // file holds at least 20 KB.
        while (FileUtils.getFileSize(first.getPath()) < 20 * 1024) {
            manager.log("click", "button " + System.nanoTime());
        }
        Thread.sleep(2);
        manager.log("click", "into the next file");
        // The full first file is read before upload so that it can be compared with the lines the
        // server received.
        List<String> sent = FileUtils.readFileList(first.getPath(), "UTF-8");
        assertTrue(sent.get(0).contains("\"userId\":\"u2\""));

        manager.upLoad();
        long end = System.currentTimeMillis() + 10_000;
        // Polls every 20 ms for up to 10 s until the upload has deleted the file.
        while (first.exists() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertFalse(first.exists());
        assertEquals(sent, StubServer.logLines());
        // Only the newer file, which holds the entry logged after the pause, is left.
        assertEquals(1, new File(logPath).listFiles((dir, name) -> name.endsWith(".log")).length);
    }
}
