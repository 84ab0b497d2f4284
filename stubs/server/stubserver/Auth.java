/*
 * Stand-in server (README: stand-ins), sign-in part: OAuth client credentials, the slider captcha,
 * SMS codes (no SMS gateway: each code is written to the server's log), the token endpoint and the
 * WeChat code exchange.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class Auth {
    static final long ACCESS_TTL = 2 * 3600_000L;
    static final long REFRESH_TTL = 30 * 24 * 3600_000L;
    static final long SMS_TTL = 5 * 60_000L;
    static final long SMS_INTERVAL = 60_000L;
    static final long CAPTCHA_TTL = 2 * 60_000L;
    static final int PUZZLE_W = 310, PUZZLE_H = 155, PIECE = 47, TOLERANCE = 6;

    /** Registered OAuth clients: id -> secret. */
    private final Map<String, String> clients = Map.of(
            "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
            "CLIENT_ID_PLACEHOLDER", "CLIENT_SECRET_PLACEHOLDER");
    private final SecureRandom random = new SecureRandom();
    private final Users users;

    private static final class Token {
        String access;
        String refresh;
        Users.User user;
        long accessUntil;
        long refreshUntil;
    }

    private static final class Sms {
        String code;
        long sentAt;
        long until;
    }

    private final Map<String, Token> byAccess = new HashMap<>();
    private final Map<String, Token> byRefresh = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    /** captcha token -> [piece x, valid until] */
    private final Map<String, long[]> puzzles = new HashMap<>();
    /** captchaVerification -> valid until */
    private final Map<String, Long> verifications = new HashMap<>();
    private final Map<String, String> wechatCodes = new HashMap<>();
    int puzzleX = -1;
    private final Set<String> usedWechatCodes = new HashSet<>();

    Auth(Users users) {
        this.users = users;
    }

    void register(StubServer s) {
        s.on("/captcha/get", r -> puzzle());
        s.on("/captcha/check", r -> check(r.p("token"), r.i("x", -1)));
        s.on("/sms/send", r -> sendSms(r.p("userPhone"), r.p("captchaVerification")));
        s.on("/oauth/token", this::token);
        s.on("/wechat/openid", r -> openid(r.p("code")));
        users.auth = this;
    }

    /** The user behind "Authorization: <type> <access token>", or null when missing or expired. */
    synchronized Users.User user(StubServer.Req r) {
        String header = r.header("Authorization");
        if (header == null || header.indexOf(' ') < 0) return null;
        return user(header.substring(header.indexOf(' ') + 1).trim());
    }

    /** The user of a live access token, or null. */
    synchronized Users.User user(String access) {
        Token t = access == null ? null : byAccess.get(access);
        return t == null || t.accessUntil < System.currentTimeMillis() ? null : t.user;
    }

    private synchronized Object puzzle() throws IOException {
        int x = 60 + random.nextInt(PUZZLE_W - PIECE - 70);
        int y = 10 + random.nextInt(PUZZLE_H - PIECE - 20);
        BufferedImage back = new BufferedImage(PUZZLE_W, PUZZLE_H, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = back.createGraphics();
        for (int col = 0; col < PUZZLE_W; col += 10) {
            g.setColor(new Color(40 + col * 150 / PUZZLE_W, 120, 200 - col * 120 / PUZZLE_W));
            g.fillRect(col, 0, 10, PUZZLE_H);
        }
        BufferedImage piece = back.getSubimage(x, y, PIECE, PIECE);
        BufferedImage pieceCopy = new BufferedImage(PIECE, PIECE, BufferedImage.TYPE_INT_RGB);
        pieceCopy.createGraphics().drawImage(piece, 0, 0, null);
        g.setColor(new Color(0, 0, 0, 140));
        g.fillRect(x, y, PIECE, PIECE);
        g.dispose();
        String token = UUID.randomUUID().toString().replace("-", "");
        puzzles.put(token, new long[]{x, System.currentTimeMillis() + CAPTCHA_TTL});
        puzzleX = x;
        return ok("", obj("token", token, "backgroundImage", png(back), "pieceImage", png(pieceCopy),
                "pieceY", y, "width", PUZZLE_W, "height", PUZZLE_H));
    }

    private static String png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** One try per puzzle; a piece dropped within TOLERANCE pixels earns a one-time key. */
    private synchronized Object check(String token, int x) {
        long[] p = token == null ? null : puzzles.remove(token);
        if (p == null || p[1] < System.currentTimeMillis()) return fail(400, "验证码已失效，请刷新");
        if (Math.abs(p[0] - x) > TOLERANCE) return fail(400, "验证失败");
        String key = UUID.randomUUID().toString().replace("-", "");
        verifications.put(key, System.currentTimeMillis() + CAPTCHA_TTL);
        return ok("验证成功", obj("captchaVerification", key));
    }

    private synchronized Object sendSms(String phone, String captcha) {
        Long until = captcha == null ? null : verifications.remove(captcha);
        long now = System.currentTimeMillis();
        if (until == null || until < now) return obj("code", 453, "success", false, "message", "图形验证未通过，请重新验证");
        if (users.byPhone(phone) == null) return obj("code", 453, "success", false, "message", "此账号不存在");
        Sms last = sms.get(phone);
        if (last != null && now - last.sentAt < SMS_INTERVAL) {
            return obj("code", 453, "success", false, "message", "tips.sysm.service.shortmsg.duplicate");
        }
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.sentAt = now;
        s.until = now + SMS_TTL;
        sms.put(phone, s);
        StubServer.log("SMS to " + phone + ": code " + s.code + ", valid for " + SMS_TTL / 60_000 + " min");
        return obj("code", 0, "success", true, "message", "验证码已发送");
    }

    synchronized String smsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** An access token for the user with this phone, as a finished login leaves it. */
    synchronized String login(String phone) {
        Token t = new Token();
        issue(t, users.byPhone(phone), System.currentTimeMillis());
        return t.access;
    }

    synchronized void expireAccessTokens() {
        for (Token t : byAccess.values()) t.accessUntil = 0;
    }

    synchronized void wechatCode(String code, String openid) {
        wechatCodes.put(code, openid);
    }

    private synchronized Object token(StubServer.Req r) {
        if (!clientOk(r.header("Authorization"))) return error(r, 401, "Bad client credentials");
        String grant = String.valueOf(r.p("grant_type"));
        long now = System.currentTimeMillis();
        Users.User user;
        switch (grant) {
            case "smscode": {
                user = users.byPhone(r.p("username"));
                if (user == null) return error(r, 401, "此账号不存在");
                Sms s = sms.get(user.phone);
                if (s == null || s.until < now || !s.code.equals(r.p("password"))) {
                    return error(r, 400, "验证码错误或已过期");
                }
                sms.remove(user.phone);
                return issue(new Token(), user, now);
            }
            case "wechat": {
                user = users.byOpenid(r.p("username"));
                if (user == null) return error(r, 401, "此微信未绑定账号，请先用手机号登录");
                if (r.p("password") == null || r.p("password").isEmpty()) return error(r, 400, "Bad credentials");
                return issue(new Token(), user, now);
            }
            case "refresh_token": {
                Token t = byRefresh.get(String.valueOf(r.p("refresh_token")));
                if (t == null || t.refreshUntil < now) return error(r, 401, "invalid_token: Invalid refresh token");
                // The refresh token is kept; only the access token is renewed.
                byAccess.remove(t.access);
                t.access = newToken();
                t.accessUntil = now + ACCESS_TTL;
                byAccess.put(t.access, t);
                return reply(t, now);
            }
            default:
                return error(r, 400, "Unsupported grant type: " + grant);
        }
    }

    private Object issue(Token t, Users.User user, long now) {
        t.user = user;
        t.access = newToken();
        t.refresh = newToken();
        t.accessUntil = now + ACCESS_TTL;
        t.refreshUntil = now + REFRESH_TTL;
        byAccess.put(t.access, t);
        byRefresh.put(t.refresh, t);
        return reply(t, now);
    }

    private static Object reply(Token t, long now) {
        return obj("code", 0, "success", true, "message", "", "access_token", t.access, "token_type", "bearer",
                "refresh_token", t.refresh, "expires_in", String.valueOf((t.accessUntil - now) / 1000), "scope", "userinfo");
    }

    private static Object error(StubServer.Req r, int status, String message) {
        r.status = status;
        return fail(status, message);
    }

    private boolean clientOk(String header) {
        if (header == null || !header.regionMatches(true, 0, "Basic ", 0, 6)) return false;
        String pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
        int i = pair.indexOf(':');
        return i > 0 && pair.substring(i + 1).equals(clients.get(pair.substring(0, i)));
    }

    private String newToken() {
        return UUID.randomUUID().toString();
    }

    /** A WeChat code is good once; its openid is the one tied to it, else one derived from it. */
    private synchronized Object openid(String code) {
        if (code == null || code.isEmpty()) return fail(40029, "invalid code");
        if (!usedWechatCodes.add(code)) return fail(40163, "code been used");
        String openid = wechatCodes.getOrDefault(code, "o" + StubServer.md5(code).substring(0, 27));
        return ok("", obj("openid", openid, "unionid", "u" + StubServer.md5(openid).substring(0, 27),
                "access_token", newToken(), "expires_in", 7200, "scope", "snsapi_userinfo"));
    }
}
