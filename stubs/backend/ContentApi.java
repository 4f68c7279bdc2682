// Part of the stand-in for the app's backend server: messages, notices, banners, videos, share pictures, moments, credit score.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ContentApi implements Api {
    /** draws the pictures the data files name (pictures.json: solid colours) into the file store */
    public ContentApi() {
        Store store = Store.get();
        for (Map.Entry<String, JsonElement> e : Server.data("pictures").getAsJsonObject().entrySet()) {
            if (store.file(e.getKey()) != null) continue;
            JsonObject p = e.getValue().getAsJsonObject();
            BufferedImage img = new BufferedImage(Server.num(p, "w", 100), Server.num(p, "h", 100), BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(Color.decode(Server.str(p, "color")));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
            store.saveFile(e.getKey(), out.toByteArray());
        }
    }

    @Override
    public String[] types() {
        return new String[]{"1028", "1069", "1070", "1076", "1109", "1110", "1057", "1059", "1108", "1065",
                "1064", "1081", "1082"};
    }

    @Override
    public Object handle(String transType, String body) throws Exception {
        JsonObject in = Server.json(body);
        Store store = Store.get();
        switch (transType) {
            case "1028": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return refuse("商户不存在");
                int size = Server.num(in, "pageSize", 10);
                List<JsonObject> all = messages(m);
                List<JsonObject> rows = Server.page(all, Server.num(in, "pageIndex", 1), size);
                JsonArray list = new JsonArray();
                for (JsonObject o : rows) {
                    list.add(o);
                    // an own message counts as read once listed; broadcast ones are marked by 1069
                    if (Server.num(o, "IsNotifyAll", 0) == 0) m.readMessages.add(Server.str(o, "SMSPushID"));
                }
                JsonObject data = new JsonObject();
                data.addProperty("nPageCount", Server.pageCount(all.size(), size));
                data.add("smsPushDetail", list);
                return Server.envelope(1, "", data);
            }
            case "1069": {
                Merchant m = store.byId(Server.num(in, "merchantId", 0));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                m.readMessages.add(Server.str(in, "smsId"));
                return Server.envelope(1, "", "");
            }
            case "1070": {
                Merchant m = store.byId(Server.num(in, "merchantId", 0));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                int unread = 0;
                for (JsonObject o : messages(m)) {
                    if (!m.readMessages.contains(Server.str(o, "SMSPushID"))) unread++;
                }
                return Server.envelope(1, "", unread);
            }
            case "1076": {
                List<JsonObject> list = notices(1);
                JsonObject data = new JsonObject();
                if (!list.isEmpty()) {
                    data.addProperty("SMSPushID", Server.str(list.get(0), "ID"));
                    data.addProperty("MessContent", Server.str(list.get(0), "MessContent"));
                }
                return Server.envelope(1, "", data);
            }
            case "1109": {
                int size = Server.num(in, "pageSize", 10);
                int index = Server.num(in, "pageIndex", 1);
                JsonObject data = new JsonObject();
                data.add("Announcement", noticePage(1, index, size));
                data.add("Required", noticePage(2, index, size));
                return Server.envelope(1, "", data);
            }
            case "1110":
                return Server.envelope(1, "", noticePage(Server.num(in, "type", 1), Server.num(in, "pageIndex", 1),
                        Server.num(in, "pageSize", 10)));
            case "1057": {
                JsonObject banners = Server.data("banners").getAsJsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement e : banners.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    // BannerUrl stays a stored picture name: the home prefixes FileUrl
                    String link = Server.str(b, "PonitUrl");
                    b.addProperty("PonitUrl", link.isEmpty() ? "" : Server.baseUrl() + "page/" + link);
                    if (Server.str(b, "AgentID").isEmpty()) b.addProperty("AgentID", Server.str(in, "AgentID"));
                    list.add(b);
                }
                return Server.envelope(1, Server.str(banners, "marquee"), list);
            }
            case "1059": {
                int type = Server.num(in, "Class", 0);
                int size = Server.num(in, "PageSize", 10);
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : Server.data("videos").getAsJsonArray()) {
                    JsonObject v = e.getAsJsonObject();
                    if (type != 0 && Server.num(v, "Class", 0) != type) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("Title", Server.str(v, "Title"));
                    o.addProperty("Describe", Server.str(v, "Describe"));
                    o.addProperty("VidelUrl", Server.baseUrl() + "files/" + Server.str(v, "video"));
                    o.addProperty("ImgUrl", Server.baseUrl() + "files/" + Server.str(v, "image"));
                    all.add(o);
                }
                JsonArray list = new JsonArray();
                for (JsonObject o : Server.page(all, Server.num(in, "pageIndex", 1), size)) list.add(o);
                JsonObject data = new JsonObject();
                data.addProperty("PageCount", Server.pageCount(all.size(), size));
                data.add("Video", list);
                return Server.envelope(1, "", data);
            }
            case "1108":
                return Server.envelope(1, "", Server.data("share"));
            case "1065": {
                int size = Server.num(in, "pageSize", 20);
                List<JsonObject> posts = store.posts();
                JsonArray list = new JsonArray();
                for (JsonObject o : Server.page(posts, Server.num(in, "pageIndex", 1), size)) list.add(o);
                JsonObject data = new JsonObject();
                data.add("GraphicSharing", list);
                data.addProperty("PageCount", Server.pageCount(posts.size(), size));
                return Server.envelope(1, "", data);
            }
            case "1064":
                return publish(in);
            case "1081": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return refuse("商户不存在");
                int score = creditScore(creditHistory(m));
                JsonObject level = null;
                for (JsonElement e : Server.data("credit").getAsJsonObject().getAsJsonArray("levels")) {
                    if (score >= Server.num(e.getAsJsonObject(), "min", 0)) level = e.getAsJsonObject();
                }
                JsonObject data = new JsonObject();
                data.addProperty("CreditSource", score);
                data.addProperty("ComputerTime", Store.now().replace('/', '-'));
                data.addProperty("CreditEvaluation", level == null ? "" : Server.str(level, "CreditEvaluation"));
                data.addProperty("CreditMoney", level == null ? 0 : Server.num(level, "CreditMoney", 0));
                return Server.envelope(1, "", data);
            }
            case "1082": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return refuse("商户不存在");
                List<JsonObject> history = creditHistory(m);
                JsonArray list = new JsonArray();
                for (JsonObject o : history) list.add(o);
                JsonObject data = new JsonObject();
                data.addProperty("Count", history.size());
                data.add("RainCredit", list);
                return Server.envelope(1, "", data);
            }
            default:
                return Server.envelope(0, "未知的交易类型 " + transType, "");
        }
    }

    /** a refusal whose Data is an empty object: the app's beans read Data as an object */
    private static JsonObject refuse(String sMessage) {
        return Server.envelope(0, sMessage, new JsonObject());
    }

    /** the broadcast messages (IsNotifyAll 1) and the merchant's own, newest first */
    private static List<JsonObject> messages(Merchant m) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : Server.data("messages").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("ID", Server.str(o, "SMSPushID"));
            o.addProperty("MerchantNo", "");
            o.addProperty("PhoneNo", "");
            o.addProperty("IsNotifyAll", 1);
            all.add(o);
        }
        all.addAll(m.messages);
        all.sort(Comparator.comparing((JsonObject o) -> Server.str(o, "NotifyTime")).reversed());
        return all;
    }

    /** notices of a type (1 announcement, 2 must-read), newest first */
    private static List<JsonObject> notices(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Server.data("notices").getAsJsonArray()) {
            if (Server.num(e.getAsJsonObject(), "Type", 0) == type) list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing((JsonObject o) -> Server.str(o, "NotifyTime")).reversed());
        return list;
    }

    /** {Data:[{MessTitle,MessContent,NotifyTime}], PageCount} */
    private static JsonObject noticePage(int type, int pageIndex, int pageSize) {
        List<JsonObject> all = notices(type);
        JsonArray rows = new JsonArray();
        for (JsonObject n : Server.page(all, pageIndex, pageSize)) {
            JsonObject o = new JsonObject();
            o.addProperty("MessTitle", Server.str(n, "MessTitle"));
            o.addProperty("MessContent", Server.str(n, "MessContent"));
            o.addProperty("NotifyTime", Server.str(n, "NotifyTime"));
            rows.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("Data", rows);
        page.addProperty("PageCount", Server.pageCount(all.size(), pageSize));
        return page;
    }

    /**
     * 1064 (UpImgCicleOnBean): {GraphicSharing:{MerchantID, Title, Content}, Images:[base64 pictures],
     * AgentID}. The post is stored in the 1065 row shape FriendOutBean.GraphicSharing2 reads:
     * {Content, Images:[stored names under /files/], AddTime}.
     */
    private JsonObject publish(JsonObject in) {
        Store store = Store.get();
        JsonObject post = in.has("GraphicSharing") && in.get("GraphicSharing").isJsonObject()
                ? in.getAsJsonObject("GraphicSharing") : null;
        if (post == null) return Server.envelope(0, "发布内容为空", "");
        Merchant m = store.byId(Server.num(post, "MerchantID", 0));
        if (m == null) return Server.envelope(0, "商户不存在", "");
        if (m.permissions != 1) return Server.envelope(0, "没有发布权限", "");
        String text = Server.str(post, "Content");
        JsonArray names = new JsonArray();
        if (in.has("Images") && in.get("Images").isJsonArray()) {
            for (JsonElement p : in.getAsJsonArray("Images")) {
                if (!p.isJsonPrimitive() || p.getAsString().isEmpty()) continue;
                byte[] data = Server.decodeImage(p.getAsString());
                if (data.length > 0) names.add(store.saveFile(data, Server.imageExt(data)));
            }
        }
        if (text.trim().isEmpty() && names.size() == 0) return Server.envelope(0, "发布内容为空", "");
        JsonObject o = new JsonObject();
        o.addProperty("Content", text);
        o.add("Images", names);
        o.addProperty("AddTime", Store.now().replace('/', '-'));
        store.posts().add(0, o);
        return Server.envelope(1, "发布成功", "");
    }

    /**
     * The credit history of a merchant, newest first: registration, real-name approval, each card the
     * merchant added and each merchant it referred (scores from credit.json).
     * Row (RainTwoOutBean.RainCreditItem): {Remark, Score, ComputerTime}.
     */
    private static List<JsonObject> creditHistory(Merchant m) {
        JsonObject rules = Server.data("credit").getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        rows.add(creditRow(rules, "register", m.addTime));
        if (!m.checkTime.isEmpty()) rows.add(creditRow(rules, "realname", m.checkTime));
        for (JsonObject c : m.cards) {
            if (Server.num(c, "IsDefault", 0) == 0) rows.add(creditRow(rules, "card", Server.str(c, "AddTime")));
        }
        for (Merchant other : Store.get().all()) {
            if (m.merchantNo.equals(other.recommendNo)) rows.add(creditRow(rules, "referral", other.addTime));
        }
        rows.sort(Comparator.comparing((JsonObject o) -> Server.str(o, "ComputerTime")));
        Collections.reverse(rows);
        return rows;
    }

    /** the sum of the history's scores, capped at credit.json's "max" */
    private static int creditScore(List<JsonObject> history) {
        int total = 0;
        for (JsonObject o : history) total += Server.num(o, "Score", 0);
        return Math.min(Server.num(Server.data("credit").getAsJsonObject(), "max", 1000), total);
    }

    private static JsonObject creditRow(JsonObject rules, String kind, String time) {
        JsonObject rule = rules.getAsJsonObject(kind);
        JsonObject o = new JsonObject();
        o.addProperty("Remark", Server.str(rule, "Title"));
        o.addProperty("Score", Server.num(rule, "Score", 0));
        o.addProperty("ComputerTime", time.replace('/', '-'));
        return o;
    }
}
