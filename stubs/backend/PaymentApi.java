// Part of the stand-in for the app's backend server: the "0925" order endpoint, its pay page, channels, levels and the manager (管家) system.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PaymentApi implements Api {

    @Override
    public String[] types() {
        return new String[]{"1060", "1061", "1106", "1102", "1103", "1107"};
    }

    @Override
    public Object handle(String transType, String body) throws Exception {
        JsonObject in = Server.json(body);
        Store store = Store.get();
        switch (transType) {
            case "1060":
                return Server.envelope(1, "", channels(in));
            case "1061": {
                JsonArray data = new JsonArray();
                for (JsonObject l : Ledger.levels()) {
                    JsonObject row = l.deepCopy();
                    row.addProperty("AgentID", "" + Server.num(in, "agentId", 0));
                    data.add(row);
                }
                return Server.envelope(1, "", data);
            }
            case "1106": {
                JsonArray data = new JsonArray();
                for (JsonObject p : Ledger.packages()) {
                    JsonObject row = p.deepCopy();
                    row.addProperty("AgentID", "" + Server.num(in, "agentId", 0));
                    data.add(row);
                }
                String message = Server.str(Server.data("manager").getAsJsonObject(), "message");
                return Server.envelope(1, message, data);
            }
            case "1107": {
                Merchant m = store.byNo(Server.str(in, "thridData"));
                if (m == null) m = store.byId(Server.num(in, "merchantId", 0));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                if (m.checkState != 2) return Server.envelope(0, "请先完成实名认证", "");
                if (m.isSupport == 1) return Server.envelope(2, "管家账户已开通", "");
                Ledger.get().openManager(m, Server.str(in, "agentId"));
                return Server.envelope(1, "管家开通成功", "");
            }
            case "1102": {
                Merchant m = store.byPhone(Server.str(in, "phone"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                if (m.isSupport != 1) return Server.envelope(0, "尚未开通管家", "");
                Ledger.ManagerAccount account = Ledger.get().manager(m.merchantNo);
                String agentId = account != null ? account.agentId : Server.str(in, "agentId");
                JsonObject data = new JsonObject();
                data.addProperty("url", Server.baseUrl() + "page/huankuan?phoneNo=" + enc(m.phone)
                        + "&iDCardNo=" + enc(m.idCardNo) + "&name=" + enc(m.name)
                        + "&merchantId=" + m.id + "&agentId=" + enc(agentId));
                data.addProperty("Name", m.name);
                data.addProperty("MerchnatId", "" + m.id);
                data.addProperty("PhoneNo", m.phone);
                data.addProperty("IdCardNo", m.idCardNo);
                data.addProperty("AgentId", agentId);
                return Server.envelope(1, "", data);
            }
            case "1103": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                List<Merchant> all = Ledger.direct(m);
                java.util.Collections.reverse(all);
                int size = Server.num(in, "pageSize", 10);
                JsonArray list = new JsonArray();
                for (Merchant x : Server.page(all, Server.num(in, "pageIndex", 1), size)) {
                    JsonObject row = Ledger.merchantRow(x);
                    if (Server.str(row, "SupportAddTime").isEmpty()) row.addProperty("SupportAddTime", Server.str(row, "AddTime"));
                    list.add(row);
                }
                JsonObject data = new JsonObject();
                data.addProperty("PageCount", Server.pageCount(all.size(), size));
                data.addProperty("Count", "" + all.size());
                data.add("List", list);
                return Server.envelope(1, "", data);
            }
            default:
                return Server.envelope(0, "未知的交易类型 " + transType, "");
        }
    }

    /**
     * 1060: channels filtered by payType ("" = one row per pay type and class), payClass (0 = any)
     * and abroad (absent = domestic channels).
     */
    private static JsonArray channels(JsonObject in) {
        String payType = Server.str(in, "payType");
        int payClass = Server.num(in, "payClass", 0);
        int abroad = Server.num(in, "abroad", 0);
        int agentId = Server.num(in, "agentID", 0);
        JsonArray data = new JsonArray();
        Set<String> listed = new HashSet<>();
        for (JsonObject c : Ledger.channels()) {
            if (Server.num(c, "IsAbroad", 0) != abroad) continue;
            if (!payType.isEmpty() && !payType.equals(Server.str(c, "PayType"))) continue;
            if (payClass != 0 && payClass != Server.num(c, "PayClass", 0)) continue;
            // the pay-type list (payType "") is of the QR pay types; quick pay (K0) has its own entry
            if (payType.isEmpty() && "K0".equals(Server.str(c, "PayType"))) continue;
            if (payType.isEmpty() && !listed.add(Server.str(c, "PayType") + "/" + Server.str(c, "PayClass"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("Enable", Server.num(c, "Enable", 0));
            row.add("merchantPass", Ledger.merchantPass(c, agentId));
            data.add(row);
        }
        return data;
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    // ---- "0925"

    /**
     * Records the order the app places and answers its pay_url; the order stays unpaid until
     * {@link #markPaid(String)}. Purchases (mchtNo QMC0000000008) are for RechargeMerNo: TypeName
     * "1"/"2" buys a manager package, otherwise Level is the membership level bought.
     */
    public static Object order(Map<String, String> form) {
        String mchtNo = value(form, "mchtNo");
        String type = value(form, "type");
        double money;
        try {
            money = Double.parseDouble(value(form, "money"));
        } catch (NumberFormatException e) {
            money = Double.NaN;
        }
        if (Double.isNaN(money) || Double.isInfinite(money) || money <= 0) return refuse("01", "交易金额不正确");
        boolean purchase = Ledger.PLATFORM_NO.equals(mchtNo);
        Merchant m = Store.get().byNo(purchase ? value(form, "RechargeMerNo") : mchtNo);
        if (m == null) return refuse("02", "商户不存在");
        if (!Ledger.payTypes().containsKey(type)) return refuse("03", "不支持的支付方式");

        Ledger.Order o = new Ledger.Order();
        o.merchantNo = m.merchantNo;
        o.type = type;
        o.money = Ledger.round2(money);
        o.channel = value(form, "channel");
        String typeName = value(form, "TypeName");
        if (purchase && !typeName.isEmpty()) {
            JsonObject p = Ledger.managerPackage(typeName);
            if (p == null) return refuse("04", "套餐不存在");
            int lv = Server.num(p, "LevelValue", 0);
            if (m.supportLevelValue >= lv) return refuse("05", lv == 2 ? "你已经升级为代理" : "已开通该套餐");
            if (Math.abs(money - Double.parseDouble(Server.str(p, "LevelStandard"))) > 0.001) return refuse("01", "金额与套餐价格不符");
            o.kind = "manager";
            o.level = lv;
        } else if (purchase) {
            int lv;
            try {
                lv = Integer.parseInt(value(form, "Level"));
            } catch (NumberFormatException e) {
                lv = 0;
            }
            JsonObject l = Ledger.level(lv);
            if (l == null) return refuse("04", "会员等级不存在");
            if (lv <= m.levelValue) return refuse("05", "当前等级无需升级");
            if (Math.abs(money - l.get("LevelStandard").getAsDouble()) > 0.001) return refuse("01", "金额与升级标准不符");
            o.kind = "level";
            o.level = lv;
        } else if (!value(form, "adressID").isEmpty()) {
            Ledger.Address a;
            try {
                a = Ledger.get().address(Integer.parseInt(value(form, "adressID")));
            } catch (NumberFormatException e) {
                a = null;
            }
            if (a == null || !a.merchantNo.equals(m.merchantNo)) return refuse("06", "收货地址不存在");
            o.kind = "product";
            o.adressID = "" + a.id;
        } else {
            if (m.checkState != 2) return refuse("07", "商户未通过实名认证");
            JsonObject channel = null;
            for (JsonObject c : Ledger.channels()) {
                if (Server.num(c, "IsAbroad", 0) != 0 || !type.equals(Server.str(c, "PayType"))) continue;
                if (o.channel.isEmpty() ? Server.num(c, "Enable", 0) == 1 : o.channel.equals(Server.str(c, "RoutingType"))) {
                    channel = c;
                    break;
                }
            }
            if (channel == null) return refuse("08", "通道不存在");
            if (Server.num(channel, "Enable", 0) != 1) return refuse("09", "此通道暂时关闭");
            double min = channel.get("SingleMinMoney").getAsDouble();
            double max = channel.get("SingleMaxMoney").getAsDouble();
            if (money < min) return refuse("01", "最低交易金额为" + (int) min + "元");
            if (money > max) return refuse("01", "单笔交易金额为" + (int) max + "元内");
            o.kind = "collect";
            o.channel = Server.str(channel, "RoutingType");
        }
        Ledger.get().addOrder(o);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("code", "00");
        answer.put("msg", "");
        answer.put("pay_url", Server.baseUrl() + "pay/" + o.outTradeNo);
        answer.put("outTradeNo", o.outTradeNo);
        return answer;
    }

    /** a test's stand-in for the customer paying: see Ledger.markPaid */
    public static void markPaid(String outTradeNo) {
        Ledger.get().markPaid(outTradeNo);
    }

    /**
     * the page behind pay_url ("/pay/<outTradeNo>"): what is being paid and whether it is; behind an
     * overseas channel's static PayUrl, the channel whose code it is (the payer enters the amount);
     * null when neither
     */
    public static String payPage(String outTradeNo) {
        Ledger.Order o = Ledger.get().order(outTradeNo);
        if (o == null) {
            for (JsonObject c : Ledger.channels()) {
                if (Server.str(c, "PayUrl").equals("{base}pay/" + outTradeNo)) {
                    return Server.html("收银台", List.of(Server.str(c, "Remark").split(";")[0],
                            "支付方式：" + Ledger.payTypes().get(Server.str(c, "PayType")), "金额：由付款人输入"));
                }
            }
            return null;
        }
        Merchant m = Store.get().byNo(o.merchantNo);
        String what;
        if ("level".equals(o.kind)) {
            JsonObject l = Ledger.level(o.level);
            what = "升级" + (l == null ? "" : Server.str(l, "Name"));
        } else if ("manager".equals(o.kind)) {
            JsonObject p = Ledger.managerPackage("" + o.level);
            what = "开通" + (p == null ? "" : Server.str(p, "Name"));
        } else if ("product".equals(o.kind)) {
            what = "商品订单";
        } else {
            what = "向 " + (m == null ? o.merchantNo : (m.name.isEmpty() ? m.merchantNo : m.name)) + " 付款";
        }
        List<String> lines = new ArrayList<>();
        lines.add("订单号：" + o.outTradeNo);
        lines.add(what);
        lines.add("金额：" + String.format("%.2f", o.money) + "元");
        lines.add("支付方式：" + Ledger.payTypes().get(o.type));
        lines.add("状态：" + (o.paid ? "已支付 " + o.payTime : "待支付"));
        return Server.html("收银台", lines);
    }

    private static String value(Map<String, String> form, String key) {
        String v = form.get(key);
        return v == null ? "" : v.trim();
    }

    private static Map<String, String> refuse(String code, String msg) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }
}
