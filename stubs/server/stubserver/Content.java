/*
 * Stand-in server (README: stand-ins), content part: the app catalogue with each user's common
 * apps, news (paged) with details, app icons, banner images and the error reports that the app sends.
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

final class Content {
    private static final long DAY = 24 * 3600_000L;
    private static final Color[] ICON_COLORS = {
            new Color(0xE5, 0x39, 0x35), new Color(0x1E, 0x88, 0xE5), new Color(0x43, 0xA0, 0x47),
            new Color(0xFB, 0x8C, 0x00), new Color(0x8E, 0x24, 0xAA)};

    private final Users users;
    private final List<Map<String, Object>> apps = new ArrayList<>();
    private final List<Map<String, Object>> news = new ArrayList<>();
    final List<String> errors = new ArrayList<>();

    Content(Users users) {
        this.users = users;
        app(1, "pcgp", "私车团购", "01", "");
        app(2, "DC_APP", "数据驾驶舱", "02", "https://bundles.example/dc/index.html?appKey=dc&moduleName=Home");
        app(3, "RMS_APP", "网管工作台", "02", "https://app.example/zrnrms/index.html?moduleName=Home&hideNav=true&fromHome=false");
        app(4, "demo", "H5示例", "01", "/h5cache/file/demo/1.0.1/index.html");
        app(5, "mini", "小程序示例", "03", "gh_mini_0001");
        long now = System.currentTimeMillis();
        String[] types = {"公司新闻", "行业动态", "通知公告"};
        for (int i = 1; i <= 23; i++) {
            long created = now - (24 - i) * DAY;
            news.add(0, obj("id", i, "infName", "资讯标题 " + i, "infDesc", "第 " + i + " 条资讯的摘要。",
                    "infDescribe", "<p>第 " + i + " 条资讯的正文。</p>", "infType", String.valueOf(i % 3 + 1),
                    "typeName", types[i % 3], "infLabel", types[i % 3], "undertake", "办公室", "attachmentCode", "",
                    "userName", "管理员", "createBy", "admin", "modifyBy", "admin", "recFlag", 0,
                    "created", created));
        }
    }

    private void app(int id, String code, String name, String type, String url) {
        apps.add(obj("id", id, "appCode", code, "appName", name, "appType", type, "appUrl", url, "appOrd", id,
                "iconCls", "/static/icon/" + id + ".png", "isShowIcon", true, "recFlag", "0", "version", 1,
                "createdBy", 1, "modifiedBy", 1, "createdDate", 1577836800000L, "modifiedDate", 1577836800000L));
    }

    void register(StubServer s) {
        s.on("/app/common", r -> users.withUser(r, u -> common(u, s.base, "")));
        s.on("/app/deploy", r -> users.withUser(r, u -> deploy(u, r.p("appId_add"), r.p("appId_del"), s.base)));
        s.on("/news/list", r -> users.withUser(r, u -> newsPage(r.i("pageIndex", 1), r.i("pageSize", 10))));
        s.on("/news/info", r -> users.withUser(r, u -> newsInfo(r.i("id", -1))));
        s.on("/app/error", r -> error(r.p("data")));
        s.onPrefix("/static/icon/", r -> icon(r.path));
        s.onPrefix("/banner/", r -> icon(r.path.replace("banner_", "")));
    }

    private synchronized Object common(Users.User u, String base, String message) {
        List<Object> on = new ArrayList<>();
        List<Object> off = new ArrayList<>();
        for (Integer id : u.apps) on.add(withUrls(find(id), base));
        for (Map<String, Object> a : apps) if (!u.apps.contains((Integer) a.get("id"))) off.add(withUrls(a, base));
        Map<String, Object> result = obj("total", apps.size(), "configured", on, "notConfigured", off);
        if (on.isEmpty() && message.isEmpty()) return obj("code", 0, "success", false, "message", "当前未配置任何应用", "result", result);
        return ok(message, result);
    }

    /** Paths of this server become its URLs. */
    private static Map<String, Object> withUrls(Map<String, Object> app, String base) {
        Map<String, Object> copy = obj();
        copy.putAll(app);
        copy.put("iconCls", base + app.get("iconCls"));
        if (((String) app.get("appUrl")).startsWith("/")) copy.put("appUrl", base + app.get("appUrl"));
        return copy;
    }

    private Map<String, Object> find(int id) {
        for (Map<String, Object> a : apps) if ((Integer) a.get("id") == id) return a;
        return null;
    }

    /** Ids are comma-joined (a trailing comma is allowed); added apps go to the end. */
    private synchronized Object deploy(Users.User u, String add, String del, String base) {
        Set<Integer> next = new LinkedHashSet<>(u.apps);
        for (String[] op : new String[][]{{"+", add}, {"-", del}}) {
            if (op[1] == null) continue;
            for (String part : op[1].split(",")) {
                if (part.trim().isEmpty()) continue;
                int id;
                try {
                    id = Integer.parseInt(part.trim());
                } catch (NumberFormatException e) {
                    id = -1;
                }
                if (find(id) == null) return fail(1, "应用不存在: " + part.trim());
                if (op[0].equals("+")) next.add(id); else next.remove(id);
            }
        }
        u.apps.clear();
        u.apps.addAll(next);
        return common(u, base, "修改成功");
    }

    private synchronized Object newsPage(int pageIndex, int pageSize) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> n : news) {
            // epoch milliseconds, as the news list reads them (createDate.toLong())
            String date = String.valueOf(n.get("created"));
            rows.add(obj("id", n.get("id"), "infName", n.get("infName"), "infDesc", n.get("infDesc"),
                    "infType", n.get("infType"), "typeName", n.get("typeName"), "infLabel", n.get("infLabel"),
                    "undertake", n.get("undertake"), "attachmentCode", n.get("attachmentCode"),
                    "userName", n.get("userName"), "modifyBy", n.get("modifyBy"), "createDate", date, "modifyDate", date));
        }
        return ok("", Users.page(rows, pageIndex, pageSize));
    }

    private synchronized Object newsInfo(int id) {
        for (Map<String, Object> n : news) {
            if ((Integer) n.get("id") != id) continue;
            Map<String, Object> d = obj();
            d.putAll(n);
            d.remove("created");
            d.remove("infDesc");
            d.put("createDate", n.get("created"));
            d.put("modifyDate", n.get("created"));
            return ok("", obj("data", d, "current", 1, "size", 1, "total", 1, "pages", 1, "limit", 1));
        }
        return fail(1, "资讯不存在");
    }

    private synchronized Object error(String text) {
        if (text == null || text.isEmpty()) return fail(1, "data不能为空");
        errors.add(text);
        StubServer.log("error report #" + errors.size() + ": " + text.split("\n", 2)[0]);
        return ok("", null);
    }

    /** A solid square per app. */
    private static Object icon(String path) throws Exception {
        int id;
        try {
            id = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1).replace(".png", ""));
        } catch (NumberFormatException e) {
            id = 0;
        }
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(ICON_COLORS[Math.floorMod(id, ICON_COLORS.length)]);
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new StubServer.Raw("image/png", out.toByteArray());
    }
}
