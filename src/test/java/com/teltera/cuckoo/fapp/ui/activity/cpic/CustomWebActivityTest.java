/*
 * Opens CustomWebActivity with a page URL and a title, and checks that the page is loaded and the
 * title shown. It then calls the WebView client's shouldOverrideUrlLoading directly for three
 * kinds of link. A WeChat pay scheme is handed to an ACTION_VIEW intent. An https link is loaded
 * in the same WebView with nothing started. An Alipay scheme with no app to handle it brings up a
 * dialog whose positive button opens Alipay's download page.
 */
package com.teltera.cuckoo.fapp.ui.activity.cpic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.teltera.cuckoo.fapp.R;
import com.teltera.cuckoo.fapp.common.view.ZTKYToolBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The in-app browser: the given page and title, and where its links go. */
@RunWith(RobolectricTestRunner.class)
public class CustomWebActivityTest {

    @Test
    public void payLinksGoToTheirAppsAndOtherLinksStay() {
        Application app = RuntimeEnvironment.getApplication();
        String page = "https://insure.example/tabh5/vue/#/stjump?source=A2";
        CustomWebActivity activity = Robolectric.buildActivity(CustomWebActivity.class,
                new Intent(app, CustomWebActivity.class).putExtra("url", page).putExtra("title", "车险全流程"))
                .setup().get();
        WebView web = activity.findViewById(R.id.wv_webview);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertEquals("车险全流程", ((ZTKYToolBar) activity.findViewById(R.id.web_toolbar)).getTitleView().getText().toString());
        // The client is taken from the shadow so links can be fed in without rendering a page.
        WebViewClient client = shadowOf(web).getWebViewClient();

        // True means the WebView does not load the link itself; the started intent shows where it
        // went instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx1"));
        Intent wechat = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals("weixin://wap/pay?prepayid=wx1", wechat.getDataString());

        // Also true here, but the activity loads the link into the same WebView, so the last
        // loaded URL changes and no intent is started.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://insure.example/next"));
        assertEquals("https://insure.example/next", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(app).getNextStartedActivity());

        // No Alipay app here: the user is offered its download page.
        shadowOf(app).checkActivities(true);
        // With activity checking on, starting an intent that nothing resolves throws, which leads
        // to the download offer; checking is switched off again before the dialog starts its own
        // intent.
        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=1"));
        shadowOf(app).checkActivities(false);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog hands the click on through the main looper
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://d.alipay.com", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
