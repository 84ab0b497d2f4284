/*
 * Stand-in server (README: stand-ins), user part: profiles, login records and history, dynamic
 * secret key, WeChat binding, real-name registration (the ID card sides are read by Debian's
 * tesseract-ocr with its chi_sim data; no face service) and the insurance gateway's registration queries.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class Users {
    static final long SECRET_WINDOW = 60_000L;
    static final String DIGEST_SALT = "DIGEST_SALT_PLACEHOLDER";
    static final Map<String, String> SYSTEMS = Map.of("Login", "移动办公APP", "DC_APP", "数据驾驶舱", "RMS_APP", "网管工作台");

    static final class User {
        String acct, phone, userName, personalName, personalCode, psEmpNo, positionName, company, orgBrnchName;
        String orgCode, email, addr, sex;
        long startDate;
        // identity as registered with HR: what the ID card shows
        String idNumber, nation, address, birth, issuer, issueDate, expiry;
        boolean certified;
        String regStatus;
        String openid, unionid;
        final List<Map<String, Object>> logins = new ArrayList<>();
        final Set<Integer> apps = new LinkedHashSet<>(List.of(1, 2, 3));
    }

    Auth auth;
    private final List<User> all = new ArrayList<>();
    private long loginSeq;

    Users() {
        User a = new User();
        a.acct = "zhangsan"; a.phone = "13800000001"; a.userName = "张三"; a.personalName = "张三";
        a.personalCode = "P1001"; a.psEmpNo = "E1001"; a.positionName = "网络工程师"; a.company = "示例物流有限公司";
        a.orgBrnchName = "上海分部"; a.orgCode = "SH001"; a.email = "zhangsan@example.com"; a.addr = "上海市示例路1号";
        a.sex = "1"; a.startDate = 1420070400000L; a.idNumber = "310101199001011234"; a.nation = "汉";
        a.address = "上海市示例路1号"; a.birth = "19900101"; a.issuer = "上海市公安局示例分局";
        a.issueDate = "20150101"; a.expiry = "20350101"; a.certified = true; a.regStatus = "01";
        User b = new User();
        b.acct = "lisi"; b.phone = "13800000002"; b.userName = "李四"; b.personalName = "李四";
        b.personalCode = "P1002"; b.psEmpNo = "E1002"; b.positionName = "调度员"; b.company = "示例物流有限公司";
        b.orgBrnchName = "杭州分部"; b.orgCode = "HZ001"; b.email = "lisi@example.com"; b.addr = "杭州市示例街2号";
        b.sex = "0"; b.startDate = 1561939200000L; b.idNumber = "330102199505052347"; b.nation = "汉";
        b.address = "杭州市示例街2号"; b.birth = "19950505"; b.issuer = "杭州市公安局示例分局";
        b.issueDate = "20180505"; b.expiry = "长期"; b.certified = false; b.regStatus = "04";
        all.add(a);
        all.add(b);
    }

    void register(StubServer s) {
        s.on("/user/certification", r -> withUser(r, u -> u.certified ? ok("已实名认证", null) : fail(1, "用户未实名认证")));
        s.on("/user/info", r -> withUser(r, u -> ok("", profile(u))));
        s.on("/user/faceInfo", r -> withUser(r, u -> ok("", profile(u))));
        s.on("/user/secretKey", r -> withUser(r, u -> secretKey(u, r.p("userPhone"))));
        s.on("/user/openid", r -> withUser(r, u -> bind(u, r.p("openid"), r.p("unionid"))));
        s.on("/user/loginRecord", r -> withUser(r, u -> record(u, r)));
        s.on("/user/loginHistory", r -> withUser(r, u -> history(u, r.i("pageIndex", 0), r.i("pageSize", 10))));
        s.on("/user/idCard", r -> withUser(r, u -> idCard(u, r.p("idCardFront"), r.p("idCardReverse"))));
        s.on("/user/facePhoto", r -> withUser(r, u -> facePhoto(u, r)));
        s.on("/insurance/query", r -> insurance(r.p("param"), r.p("digest")));
        s.onPrefix("/tabh5/", r -> insurancePage());
    }

    interface UserCall {
        Object call(User u) throws Exception;
    }

    /** Every user call needs a live access token; else code 422 with invalid_token, as the app expects. */
    Object withUser(StubServer.Req r, UserCall call) throws Exception {
        User u = auth.user(r);
        if (u == null) return fail(422, "invalid_token: access token expired or unknown");
        synchronized (this) {
            return call.call(u);
        }
    }

    synchronized User byPhone(String phone) {
        for (User u : all) if (u.phone.equals(phone)) return u;
        return null;
    }

    synchronized User byOpenid(String openid) {
        for (User u : all) if (openid != null && openid.equals(u.openid)) return u;
        return null;
    }

    private static Object profile(User u) {
        return obj("personalCode", u.personalCode, "positionName", u.positionName, "userAddr", u.addr,
                "userEmail", u.email, "personalName", u.personalName, "userMobnum", u.phone, "userAcct", u.acct,
                "orgBrnchName", u.orgBrnchName, "userName", u.userName, "company", u.company,
                "startDate", String.valueOf(u.startDate), "sex", u.sex, "psEmpNo", u.psEmpNo);
    }

    /** A time-based six-digit code of the user, renewed every SECRET_WINDOW. */
    private static Object secretKey(User u, String phone) throws Exception {
        if (!u.phone.equals(phone)) return fail(1, "手机号与当前账号不符");
        long now = System.currentTimeMillis();
        long window = now / SECRET_WINDOW;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec((u.acct + u.idNumber).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] h = mac.doFinal(Long.toString(window).getBytes(StandardCharsets.UTF_8));
        int bits = ((h[0] & 0x7f) << 24) | ((h[1] & 0xff) << 16) | ((h[2] & 0xff) << 8) | (h[3] & 0xff);
        long expire = ((window + 1) * SECRET_WINDOW - now + 999) / 1000;
        return ok("", obj("timeout", String.valueOf(SECRET_WINDOW / 1000), "expire", String.valueOf(expire),
                "secret", String.format("%06d", bits % 1_000_000)));
    }

    private Object bind(User u, String openid, String unionid) {
        if (openid == null || openid.isEmpty()) return fail(1, "openid不能为空");
        User other = byOpenid(openid);
        if (other != null && other != u) return fail(1, "该微信已绑定其他账号");
        u.openid = openid;
        u.unionid = unionid;
        return ok("绑定成功", null);
    }

    private Object record(User u, StubServer.Req r) {
        String sys = r.p("sysCode") == null ? "" : r.p("sysCode");
        String agent = String.valueOf(r.header("User-Agent"));
        u.logins.add(0, obj("id", ++loginSeq, "sysCode", sys, "sysName", SYSTEMS.getOrDefault(sys, sys),
                "userAcct", u.acct, "ipAddress", r.p("loginIp"), "loginTime", System.currentTimeMillis(),
                "terminaType", agent.contains("Android") ? "Android" : "APP", "operArea", r.p("provinceCity")));
        return ok("", null);
    }

    /** Newest first; pageIndex counts from 0, as the login history screen asks. */
    private static Object history(User u, int pageIndex, int pageSize) {
        return ok("", page(u.logins, pageIndex + 1, pageSize));
    }

    static Map<String, Object> page(List<?> rows, int pageIndex, int pageSize) {
        int size = Math.max(1, pageSize);
        int current = Math.max(1, pageIndex);
        int from = Math.min(rows.size(), (current - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return obj("current", current, "data", new ArrayList<>(rows.subList(from, to)), "limit", size,
                "offset", from, "pages", (rows.size() + size - 1) / size, "size", size, "total", rows.size(),
                "asc", true, "openSort", true, "optimizeCountSql", true, "searchCount", true);
    }

    /** Both sides must be JPEG images; their text lines are read by tesseract and split into the card's fields. */
    private static Object idCard(User u, String front, String back) throws Exception {
        if (!jpeg(front) || !jpeg(back)) return fail(1, "未识别到身份证，请重新拍摄");
        String f = ocr(front), b = ocr(back);
        Matcher sex = Pattern.compile("性别(\\S+?)民族(\\S+)").matcher(f);
        Matcher born = Pattern.compile("出生(\\d{4})年(\\d{1,2})月(\\d{1,2})").matcher(f);
        Matcher valid = Pattern.compile("有效期限(\\d{4})\\.(\\d{2})\\.(\\d{2})-(\\S+)").matcher(b);
        String name = field(f, "姓名"), address = field(f, "住址"), number = field(f, "公民身份号码");
        String issuer = field(b, "签发机关");
        if (!sex.find() || !born.find() || !valid.find() || name == null || address == null || number == null
                || issuer == null) {
            return fail(1, "未识别到身份证，请重新拍摄");
        }
        String until = valid.group(4).replace(".", "");
        Map<String, Object> fr = obj("姓名", words(name), "民族", words(sex.group(2)), "住址", words(address),
                "公民身份号码", words(number), "出生", words(born.group(1) + two(born.group(2)) + two(born.group(3))),
                "性别", words(sex.group(1)));
        Map<String, Object> br = obj("失效日期", words(until), "签发机关", words(issuer),
                "签发日期", words(valid.group(1) + valid.group(2) + valid.group(3)));
        long logId = System.nanoTime();
        return ok("识别成功", obj(
                "frontRes", obj("words_result", fr, "log_id", logId, "risk_type", "normal", "words_result_num", fr.size(),
                        "image_status", "normal", "idcard_number_type", 1),
                "backRes", obj("words_result", br, "log_id", logId + 1, "risk_type", "normal",
                        "words_result_num", br.size(), "image_status", "normal")));
    }

    /** The image's text, without spaces, one line per text line (tesseract, chi_sim, one uniform block). */
    private static String ocr(String latin1) throws Exception {
        Path img = Files.createTempFile("idcard", ".jpg");
        try {
            Files.write(img, latin1.getBytes(StandardCharsets.ISO_8859_1));
            ProcessBuilder pb = new ProcessBuilder("tesseract", img.toString(), "-", "-l", "chi_sim", "--psm", "6");
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            return text.replaceAll("[ \\t]", "");
        } finally {
            Files.deleteIfExists(img);
        }
    }

    /** The rest of the line that begins with label, or null. */
    private static String field(String text, String label) {
        for (String line : text.split("\\n")) if (line.startsWith(label) && line.length() > label.length()) {
            return line.substring(label.length());
        }
        return null;
    }

    private static String two(String d) {
        return d.length() == 1 ? "0" + d : d;
    }

    private static Map<String, Object> words(String w) {
        return obj("words", w);
    }

    private static boolean jpeg(String latin1) {
        return latin1 != null && latin1.length() > 2 && latin1.charAt(0) == 0xff && latin1.charAt(1) == 0xd8;
    }

    /** Certifies the user when a face photo comes with the identity the user holds. */
    private static Object facePhoto(User u, StubServer.Req r) {
        if (!jpeg(r.p("faceImage"))) return fail(1, "未检测到人脸，请重新拍摄");
        if (!u.idNumber.equals(r.p("idCardCode")) || !u.personalName.equals(r.p("idCardName"))) {
            return fail(1, "身份信息与账号不符");
        }
        u.certified = true;
        return ok("实名认证成功", null);
    }

    /** The gateway: param is a JSON string signed by digest = upper(md5(param + salt)). */
    private synchronized Object insurance(String param, String digest) {
        if (param == null || !StubServer.md5(param + DIGEST_SALT).equalsIgnoreCase(String.valueOf(digest))) {
            return fail(401, "签名校验失败");
        }
        JsonObject p = JsonParser.parseString(param).getAsJsonObject();
        String method = p.has("method") ? p.get("method").getAsString() : "";
        String code = p.has("userCode") ? p.get("userCode").getAsString()
                : p.has("psEmpNo") && !p.get("psEmpNo").isJsonNull() ? p.get("psEmpNo").getAsString() : "";
        User u = null;
        for (User x : all) if (code.equals(x.psEmpNo) || code.equals(x.acct)) u = x;
        switch (method) {
            case "queryUserRegStatus":
                String status = u == null ? "04" : u.regStatus;
                return obj("code", 0, "success", true, "message", StubServer.GSON.toJson(obj("regStatus", status,
                        "sid", "gh_insurance_0001", "url", "pages/register/index", "psEmpNo", code)));
            case "queryFirstLevelDepartment":
                if (u == null) return fail(1, "未查询到一级部门");
                return obj("code", 0, "success", true, "message", StubServer.GSON.toJson(obj("regStatus", u.regStatus,
                        "employeeId", u.personalCode, "psEmpNo", u.psEmpNo, "organizationCode", u.orgCode)));
            default:
                return fail(400, "未知方法: " + method);
        }
    }

    /** The insurer's H5 entry (CpicActivity opens it in CustomWebActivity; its route is in the fragment). */
    private static Object insurancePage() {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>保险服务</title></head><body>"
                + "<h1>保险服务</h1><p><a href=\"alipays://platformapi/startapp?appId=20000067\">支付宝支付</a></p>"
                + "<p><a href=\"weixin://wap/pay?prepayid=stub\">微信支付</a></p></body></html>";
        return new StubServer.Raw("text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
