/*
 * Exercises the React Native container against a stub server. It covers bundle version lookup,
 * download and cache reuse through LegoJSBundleManager, opening a page url through
 * LegoReactRouter, the native modules LegoReactPackage creates, and LegoReactActivity's error
 * page. Each test gets a fresh server address in setUp, and the manager is initialised with the
 * application before any lookup. The listener helpers and await share the answer field: a helper
 * clears it when it builds a listener, a callback fills it, and await pumps the main looper until
 * it is filled. So each asynchronous call must get its own await before the next listener is
 * built.
 */
package com.brivitro.framework.zrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.brivitro.framework.net.Networking;
import com.brivitro.framework.store.DataManager;
import com.brivitro.framework.tools.Util;
import com.brivitro.framework.zrn.bean.OpenOption;
import com.brivitro.framework.zrn.cache.LegoJSBundleManager;
import com.brivitro.framework.zrn.cache.RN;
import com.brivitro.framework.zrn.cache.bean.RnVersionResult;
import com.brivitro.framework.zrn.modules.RNNetwork;
import com.brivitro.framework.zrn.modules.RNStore;
import com.brivitro.framework.zrn.utils.RNUtil;
import com.brivitro.router.ZRouter;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * React Native pages: the bundle of a page (version lookup, download, cache: LegoJSBundleManager) and
 * opening a page by its url (LegoReactRouter). JS itself never runs here (no native libraries).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReactNativeContainerTest {
    /** An RN entry of the app list, as the server gives it. */
    private static final String APP_URL = "https://bundles.example/dc/index.html?appKey=dc&moduleName=Home";

    /** What a listener was told: [url or code, result or path or message]. */
    private Object[] answer;

    @Before
    public void setUp() throws Exception {
        // The stub server's address goes into the property Networking reads, before the bundle
        // manager is initialised below.
        System.setProperty(Networking.SERVER_PROPERTY, StubServer.start());
        Application app = RuntimeEnvironment.getApplication();
        Util.setApplication(app);
        // setPackageName returns the manager, so the package name is in place before init runs;
        // getInstance() hands out this same manager in the tests below.
        LegoJSBundleManager.getInstance().setPackageName("com.teltera.cuckoo.fapp").init(app, 3, true);
    }

    @After
    public void tearDown() {
        // Undoes setUp in reverse order: first the server goes, then the address that pointed at
        // it.
        StubServer.stop();
        System.clearProperty(Networking.SERVER_PROPERTY);
    }

    /**
     * Clears answer as the listener is built, so await only sees this call's reply. Success stores
     * the download url at index 0 and the version result at 1. Failure stores the Integer code at
     * 0 and the message at 1, so callers cast index 0 by the outcome they expect.
     */
    private RN.DownloadListener urlListener() {
        answer = null;
        return new RN.DownloadListener() {
            @Override
            public void onSuccess(String downloadUrl, RnVersionResult result) {
                answer = new Object[]{downloadUrl, result};
            }

            @Override
            public void onFailure(int code, String message) {
                answer = new Object[]{code, message};
            }
        };
    }

    /**
     * Success stores the url and the local file path. Failure stores null at index 0 and the
     * exception's message at 1, so index 0 tells the two apart. Like urlListener, it clears answer
     * first.
     */
    private RN.BundleDownloadFileListener fileListener() {
        answer = null;
        return new RN.BundleDownloadFileListener() {
            @Override
            public void onSuccess(String url, String filePath) {
                answer = new Object[]{url, filePath};
            }

            @Override
            public void onFailure(Exception e) {
                answer = new Object[]{null, e.getMessage()};
            }
        };
    }

    /**
     * Runs up to 500 rounds of running the main looper's pending work and sleeping 10 ms, about 5
     * s of sleep, and stops as soon as a callback sets answer. Returns null on timeout, so a
     * caller that indexes the result then fails with a NullPointerException.
     */
    private Object[] await() throws InterruptedException {
        for (int i = 0; i < 500 && answer == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer;
    }

    @Test
    public void appBundleIsLookedUpDownloadedAndThenServedFromTheCache() throws Exception {
        // The first lookup goes to the server. The version result carries versionCode "2", and the
        // download url ends in a path built from the appKey dc and that version.
        LegoJSBundleManager.getInstance().getDownloadUrl(APP_URL, urlListener());
        Object[] version = await();
        RnVersionResult result = (RnVersionResult) version[1];
        assertEquals("2", result.versionCode);
        assertTrue(((String) version[0]).endsWith("/rn/bundle/dc/2/index.android.bundle"));

        // Downloads the bundle from that url; the reply's second slot is the local file path,
        // whose content is read back as UTF-8.
        LegoJSBundleManager.getInstance().queryBundleDownloadFile((String) version[0], result, fileListener());
        String path = (String) await()[1];
        assertTrue(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8).contains("dc bundle 2"));

        // server gone: the version fetched a moment ago and the bundle on the device still serve the page
        StubServer.stop();
        // With the server down, the version must come from what the first lookup stored.
        LegoJSBundleManager.getInstance().getDownloadUrl(APP_URL, urlListener());
        RnVersionResult cached = (RnVersionResult) await()[1];
        assertEquals("2", cached.versionCode);
        // The cached result's androidUrl is used rather than the first url, so the cache must keep
        // the download address too. The same path coming back means the bundle already on the
        // device is served.
        LegoJSBundleManager.getInstance().queryBundleDownloadFile(cached.androidUrl, cached, fileListener());
        assertEquals(path, await()[1]);
    }

    @Test
    public void lookupFailsWithCode101WhenNoServerNorCacheKnowsTheApp() throws Exception {
        // The server is up here but does not know appKey nope, and nothing was cached for it, so
        // the failure code 101 arrives at index 0.
        LegoJSBundleManager.getInstance().getDownloadUrl("https://bundles.example/nope/index.html?appKey=nope&moduleName=Home", urlListener());
        assertEquals(101, await()[0]);

        // a url off the bundle host needs no lookup
        LegoJSBundleManager.getInstance().getDownloadUrl("https://app.example/page?moduleName=Home", urlListener());
        // Such a url comes back unchanged as the download url, with no version result at index 1.
        assertEquals("https://app.example/page?moduleName=Home", await()[0]);
        assertNull(answer[1]);
    }

    @Test
    public void routeUrlOpensTheReactPageWithItsBundleVersionAndModule() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ZRouter.init(app);
        // This listener writes answer itself, so answer is cleared by hand first.
        answer = null;
        LegoReactRouter.getInstance().open(APP_URL, (OpenOption) null, new LegoReactRouter.RouterListener() {
            @Override
            public void onSuccess() {
                answer = new Object[]{"opened"};
            }

            @Override
            public void onFailure(int code, String msg) {
                answer = new Object[]{code, msg};
            }
        });
        // Success means an activity was started; the route is checked through the intent it left.
        assertEquals("opened", await()[0]);

        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(LegoReactActivity.class.getName(), page.getComponent().getClassName());
        // The loadUrl extra is a route url. Its moduleName comes from APP_URL, and its url
        // parameter is the bundle address, which itself carries appKey as a query parameter.
        Uri route = Uri.parse(page.getStringExtra("loadUrl"));
        assertEquals("Home", route.getQueryParameter("moduleName"));
        String bundle = route.getQueryParameter("url");
        assertTrue(RNUtil.getRealUrl(bundle).endsWith("/rn/bundle/dc/2/index.android.bundle"));
        assertEquals("dc", RNUtil.getQueryParameter(bundle, "appKey"));
        // The version result also travels as JSON, in the versionResult extra.
        assertEquals("2", RnVersionResult.fromJson(page.getStringExtra("versionResult")).versionCode);
    }

    @Test
    public void packageRegistersItsModulesByNameAndTheyAnswerJs() {
        Application app = RuntimeEnvironment.getApplication();
        DataManager.getInstance().init(app);
        Map<String, NativeModule> modules = new HashMap<>();
        // Modules are keyed by getName(), so two modules with the same name would leave the map
        // smaller than the list; 26 counts distinct names.
        for (NativeModule module : new LegoReactPackage().createNativeModules(new ReactApplicationContext(app))) {
            modules.put(module.getName(), module);
        }
        assertEquals(26, modules.size());
        assertTrue(modules.keySet().containsAll(Arrays.asList("RNNavigator", "RNNotify", "RNToast", "RNLink", "RNNetwork")));

        RNStore store = (RNStore) modules.get("RNStore");
        List<Object> answers = new ArrayList<>();
        // The list is checked with no wait, so getItem must resolve before it returns; after
        // removeItem, the second read resolves with null. The reject side is null, as these calls
        // are expected to resolve.
        store.setItem("city", "Hangzhou");
        store.getItem("city", new PromiseImpl(args -> answers.add(args[0]), null));
        store.removeItem("city");
        store.getItem("city", new PromiseImpl(args -> answers.add(args[0]), null));
        assertEquals(Arrays.asList("Hangzhou", null), answers);

        // a GET with a body is refused to JS, not thrown at the bridge
        List<String> refused = new ArrayList<>();
        // A Promise built as a dynamic proxy records every call as the method name and its first
        // argument, so a resolve or a second call would show up in the list.
        Promise promise = (Promise) Proxy.newProxyInstance(Promise.class.getClassLoader(), new Class<?>[]{Promise.class},
                (proxy, method, args) -> {
                    refused.add(method.getName() + ":" + args[0]);
                    return null;
                });
        ((RNNetwork) modules.get("RNNetwork")).request(JavaOnlyMap.of("url", "https://app.example/api", "body", "{}"), promise);
        assertEquals(Arrays.asList("reject:bad_request"), refused);
    }

    @Test
    public void pageWithoutAModuleShowsTheErrorPageUnderItsTitleBar() {
        Application app = RuntimeEnvironment.getApplication();
        SoLoader.setInTestMode(); // React Native's native libraries do not load on a JVM
        LegoReactManager.getInstance().init(app);
        // Color.BLUE is the int 0xFF0000FF, which is -16776961 in Java, so the JSON carries a
        // negative number for the title bar colour.
        OpenOption option = OpenOption.fromJson("{\"titleBarBackgroundColor\":" + Color.BLUE + "}");
        // The url has no moduleName parameter and the second argument is null.
        Intent intent = LegoReactActivity.newIntent(app, "https://app.example/page", null, option);
        // setup() takes the activity through create, start, resume and visible before its views
        // are read.
        LegoReactActivity page = Robolectric.buildActivity(LegoReactActivity.class, intent).setup().get();
        assertEquals(Color.BLUE, ((ColorDrawable) page.findViewById(R.id.title_bar).getBackground()).getColor());
        TextView error = page.findViewById(R.id.txt_net_error);
        assertEquals(app.getString(R.string.lego_zrn_load_page_error), error.getText().toString());
        // Tapping close finishes the page.
        page.findViewById(R.id.txt_close).performClick();
        assertTrue(page.isFinishing());
    }
}
