/*
 * Builds the intent that the WeChat app sends to WXEntryActivity after a successful auth request,
 * so LoginTest can deliver an auth code without that app. The response is written into the extras
 * by SendAuth.Resp.toBundle. The message extras alongside carry the content, SDK version, sender
 * package and a checksum.
 */
package com.teltera.cuckoo.fapp;

import android.content.Intent;
import android.os.Bundle;

import com.teltera.cuckoo.fapp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

/** The WeChat app's part in tests: the intent with which it answers an auth request. */
final class WeChat {
    private WeChat() {
    }

    static Intent authResponse(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK together with a code is a successful authorisation.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "zto56_wx_login";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp";
        // The same value goes into the version extra and into the checksum call, so changing one
        // without the other leaves the two extras out of step.
        int sdkVersion = 0x27000D00;
        // The checksum extra is computed by a.a from the same content, version and package strings
        // that are put in their own extras.
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(extras)
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, sdkVersion, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }
}
