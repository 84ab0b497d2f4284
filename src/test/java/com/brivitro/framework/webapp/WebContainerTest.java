package com.brivitro.framework.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brivitro.framework.net.Networking;
import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.webapp.bridge.MediaChooser;
import com.brivitro.framework.webapp.h5cache.H5CacheManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/**
 * The H5 container as the README example opens it. Robolectric's WebView runs no JavaScript, so
 * the test sends the yy:// URLs that the bridge script would and reads the script calls the page gets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebContainerTest {
    /**
     * The zt_nav_title query parameter becomes the title bar text, Hello.
     */
    private static final String URL = "https://demo.example/h5/index.html?zt_nav_title=Hello";

    private ActivityController<WebActivity> screen;
    private WebActivity activity;
    private WebView webView;
    private WebViewClient client;

    @Before
    public void open() {
        Application app = RuntimeEnvironment.getApplication();
        // WebProvider.init without X5, whose set-up reaches for Tencent's servers
        DataManager.getInstance().init(app);
        Util.setApplication(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startWeb only records an intent on the host, so WebActivity is built from that intent,
        // and the looper is idled so the first load is issued.
        WebProvider.getInstance().startWeb(host, "", URL);
        Intent intent = shadowOf(host).getNextStartedActivity();
        screen = Robolectric.buildActivity(WebActivity.class, intent).setup();
        activity = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // getCurrentWebView returns the bridge wrapper, and its inner WebView is the one whose
        // shadow records loads, evaluated scripts and the client.
        webView = (WebView) ((com.brivitro.framework.webapp.bridge.ZTOBridgeWebView) activity.getCurrentWebView()).getWebView();
        client = shadow().getWebViewClient();
    }

    @After
    public void stop() {
        // the page's fragment is subscribed to the event bus, which outlives the test
        screen.close();
        StubServer.stop();
        System.clearProperty(Networking.SERVER_PROPERTY);
    }

    private ShadowWebView shadow() {
        return shadowOf(webView);
    }

    @Test
    public void examplePageOpensWithItsOptionsAndGetsTheBridge() {
        assertEquals(URL, shadow().getLastLoadedUrl());
        assertEquals("Hello", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        // Finishing the page injects the bridge script as a javascript: URL that defines
        // _handleMessageFromNative.
        client.onPageFinished(webView, URL);
        assertTrue(shadow().getLastLoadedUrl().startsWith("javascript:(function () {"));
        assertTrue(shadow().getLastLoadedUrl().contains("_handleMessageFromNative"));
    }

    /** Sends the page's queue as the bridge script does and returns the answer's responseData. */
    private JsonObject call(String messages) throws Exception {
        // First step: the page signals that messages are queued, and the container answers by
        // evaluating _fetchQueue.
        assertTrue(client.shouldOverrideUrlLoading(webView, "yy://__QUEUE_MESSAGE__/"));
        assertEquals("WebViewJavascriptBridge._fetchQueue();", shadow().getLastEvaluatedJavascript());
        // Second step: the queue comes back URL-encoded in the return URL, and the container
        // decodes it and dispatches each message to its handler.
        client.shouldOverrideUrlLoading(webView, "yy://return/_fetchQueue/" + URLEncoder.encode(messages, "UTF-8"));
        // Idling runs any answer posted to the main looper before the last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadow().getLastEvaluatedJavascript();
        String prefix = "WebViewJavascriptBridge._handleMessageFromNative('";
        assertTrue(js, js.startsWith(prefix));
        // The reply is a JSON string in single quotes with quotes and backslashes escaped. The
        // substring drops the prefix and the closing "');", and the replacements undo the
        // escaping, so a value such as a'b survives the round trip.
        String json = js.substring(prefix.length(), js.length() - "');".length())
                .replace("\\'", "'").replace("\\\\", "\\");
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        // Every call here uses callback id cb_1, so the reply must echo it back.
        assertEquals("cb_1", message.get("responseId").getAsString());
        // responseData is itself a JSON string, so it is parsed a second time.
        return JsonParser.parseString(message.get("responseData").getAsString()).getAsJsonObject();
    }

    @Test
    public void handlersAnswerThePagesCalls() throws Exception {
        client.onPageFinished(webView, URL);
        JsonObject device = call("[{\"handlerName\":\"deviceInfo\",\"callbackId\":\"cb_1\"}]");
        assertTrue(device.get("status").getAsBoolean());
        assertEquals(Build.MODEL, device.getAsJsonObject("res").get("model").getAsString());

        JsonObject set = call("[{\"handlerName\":\"setStorage\",\"data\":{\"key\":\"token\",\"data\":\"a'b\"},\"callbackId\":\"cb_1\"}]");
        assertTrue(set.get("status").getAsBoolean());
        // Stored values are keyed by the page's host, demo.example.
        assertEquals("a'b", DataManager.getInstance().getString("demo.example", "token"));
        JsonObject get = call("[{\"handlerName\":\"getStorage\",\"data\":{\"key\":\"token\"},\"callbackId\":\"cb_1\"}]");
        assertEquals("a'b", get.getAsJsonObject("res").get("data").getAsString());
        // A key that was never stored answers status false with code 1009, and an unknown handler
        // answers 1001.
        JsonObject missing = call("[{\"handlerName\":\"getStorage\",\"data\":{\"key\":\"none\"},\"callbackId\":\"cb_1\"}]");
        assertFalse(missing.get("status").getAsBoolean());
        assertEquals("1009", missing.getAsJsonObject("error").get("code").getAsString());

        JsonObject unknown = call("[{\"handlerName\":\"noSuchApi\",\"data\":{},\"callbackId\":\"cb_1\"}]");
        assertFalse(unknown.get("status").getAsBoolean());
        assertEquals("1001", unknown.getAsJsonObject("error").get("code").getAsString());

        // no app opens the link: the page is told so (1007)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        JsonObject browser = call("[{\"handlerName\":\"invokeBrowser\",\"data\":{\"url\":\"nosuch://x\"},\"callbackId\":\"cb_1\"}]");
        assertEquals("1007", browser.getAsJsonObject("error").get("code").getAsString());
    }

    @Test
    public void unreadableDataAnswers1004AndThePageAnswersTheNextCall() throws Exception {
        client.onPageFinished(webView, URL);
        // data given as a string instead of an object, and then no data at all, both answer 1004,
        // and the deviceInfo call that follows shows the bridge still answers.
        JsonObject wrongType = call("[{\"handlerName\":\"setStorage\",\"data\":\"courier\",\"callbackId\":\"cb_1\"}]");
        assertFalse(wrongType.get("status").getAsBoolean());
        assertEquals("1004", wrongType.getAsJsonObject("error").get("code").getAsString());
        JsonObject missing = call("[{\"handlerName\":\"getStorage\",\"callbackId\":\"cb_1\"}]");
        assertEquals("1004", missing.getAsJsonObject("error").get("code").getAsString());
        assertTrue(call("[{\"handlerName\":\"deviceInfo\",\"callbackId\":\"cb_1\"}]").get("status").getAsBoolean());
    }

    @Test
    public void linksLoadUnchangedAndPickedFilesReachThePageOnce() {
        String next = "https://demo.example/h5/next.html?q=a%2Bb%26c";
        // The client loads the link itself and returns true, and the encoded query reaches the
        // load unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, next));
        assertEquals(next, shadow().getLastLoadedUrl());

        List<Uri[]> answers = new ArrayList<>();
        shadow().getWebChromeClient().onShowFileChooser(webView, answers::add, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN_MULTIPLE; }
            @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        // The chooser starts an activity for result, and the test answers it with two URIs in
        // ClipData, the first of which is also set as data.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        ClipData picked = ClipData.newRawUri("", Uri.parse("content://files/a"));
        picked.addItem(new ClipData.Item(Uri.parse("content://files/b")));
        Intent result = new Intent().setData(Uri.parse("content://files/a"));
        result.setClipData(picked);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        assertEquals(1, answers.size());
        assertEquals(2, answers.get(0).length);
    }

    @Test
    public void localImagesComeFromThePicturesFolderAlone() throws Exception {
        // A file in MediaChooser's image folder is served through the WEB_IMAGE_PATH prefix.
        File picture = new File(MediaChooser.imageFolder(), "Image1.jpg");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
        assertEquals("jpeg", read(client.shouldInterceptRequest(webView, WebFragment.WEB_IMAGE_PATH + picture.getPath())));
        File appData = new File(activity.getFilesDir(), "token.txt");
        Files.write(appData.toPath(), "secret".getBytes(StandardCharsets.UTF_8));
        // A file in the app's files dir, outside that folder, gets null, so it is not served.
        assertNull(client.shouldInterceptRequest(webView, WebFragment.WEB_IMAGE_PATH + appData.getPath()));
    }

    @Test
    public void cacheServesTheAppsFilesFromTheServerThenFromDisk() throws Exception {
        // The stub server answers the version check and serves the demo app's files.
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start());
        H5CacheManager.getInstance().init(false);
        AtomicReference<String> result = new AtomicReference<>();
        H5CacheManager.getInstance().checkVersion("demo", new H5CacheManager.CheckVersionListener() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFail(String msg) {
                result.set(msg);
            }
        });
        // Polls up to 500 times at 10 ms, idling the main looper, until either listener sets a
        // result.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("ok", result.get());

        String page = "http://127.0.0.1/demo/index.html";
        // The first request is fetched from the server. After the server stops, the same URL comes
        // from the disk copy with an HTML MIME type, and a file the app never had gives null.
        assertTrue(read(client.shouldInterceptRequest(webView, page)).contains("H5 1.0.1"));
        StubServer.stop();
        WebResourceResponse cached = client.shouldInterceptRequest(webView, page);
        assertEquals("text/html", cached.getMimeType());
        assertTrue(read(cached).contains("H5 1.0.1"));
        assertEquals(null, client.shouldInterceptRequest(webView, "http://127.0.0.1/demo/missing.js"));
    }

    /**
     * Fails on a null response. Otherwise it copies the stream in 4 KB chunks and decodes the
     * bytes as UTF-8.
     */
    private static String read(WebResourceResponse response) throws Exception {
        assertNotNull(response);
        try (InputStream in = response.getData()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
