/*
 * Stand-in server (README: stand-ins), face part: the real-person check of the face identification
 * module (FaceIdentificationService). The caller's app access token comes as X-Access-Token, the
 * device as X-Device-Id. FACE COMPARISON IS A PLAIN STAND-IN: no face is compared here; a check
 * opened by certInfo for a really registered user on a device is taken as a match when that device
 * verifies it with the same token, and is answered with a new ticket.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.obj;

final class Face {
    private final Auth auth;
    // device + token -> user, for checks opened by certInfo
    private final Map<String, Users.User> open = new HashMap<>();

    Face(Auth auth) {
        this.auth = auth;
    }

    void register(StubServer s) {
        s.on("/face/certInfo", this::certInfo);
        s.on("/face/verify", this::verify);
    }

    private static Map<String, Object> reply(int code, String message, Object... kv) {
        Map<String, Object> m = obj("code", code, "message", message);
        m.putAll(obj(kv));
        return m;
    }

    private synchronized Object certInfo(StubServer.Req r) {
        String token = r.header("X-Access-Token");
        Users.User u = auth.user(token);
        if (u == null) return reply(401, "登录已失效，请重新登录");
        if (!u.certified) return reply(0, "未实名认证", "status", "unpassed");
        open.put(r.header("X-Device-Id") + "/" + token, u);
        return reply(0, "", "status", "passed");
    }

    private synchronized Object verify(StubServer.Req r) {
        String token = r.p("token");
        if (auth.user(token) == null || !token.equals(r.header("X-Access-Token"))) {
            return reply(401, "登录已失效，请重新登录");
        }
        Users.User u = open.remove(r.p("device") + "/" + token);
        if (u == null || !String.valueOf(r.p("device")).equals(r.header("X-Device-Id"))) {
            return reply(1, "未找到本设备的认证记录，请重新认证");
        }
        return reply(0, "认证成功", "ticket", UUID.randomUUID().toString().replace("-", ""));
    }
}
