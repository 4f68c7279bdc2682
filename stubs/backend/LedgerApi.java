// Part of the stand-in for the app's backend server: bills, profits, wallet and withdrawals, team, rates.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LedgerApi implements Api {

    @Override
    public String[] types() {
        return new String[]{"1012", "1039", "1079", "1049", "1054", "1038", "1040", "1062"};
    }

    @Override
    public Object handle(String transType, String body) throws Exception {
        JsonObject in = Server.json(body);
        Store store = Store.get();
        Ledger ledger = Ledger.get();
        switch (transType) {
            case "1012": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                LocalDate start = Ledger.date(Server.str(in, "startDate"));
                LocalDate end = Ledger.date(Server.str(in, "endDate"));
                String type = Server.str(in, "type");
                Map<String, String> names = Ledger.payTypes();
                List<JsonObject> rows = new ArrayList<>();
                for (Ledger.Order o : ledger.orders(m.merchantNo, "collect")) {
                    String time = o.paid ? o.payTime : o.createTime;
                    if (!Ledger.inRange(time, start, end)) continue;
                    if (!type.isEmpty() && !type.equals(o.type)) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("Type", o.type);
                    r.addProperty("TypeName", names.get(o.type));
                    r.addProperty("PayTime", time);
                    r.addProperty("TransMoney", o.money);
                    r.addProperty("OrderNo", o.outTradeNo);
                    r.addProperty("RoutingTYpe", o.channel);
                    r.addProperty("OrderState", o.paid ? Ledger.STATE_PAID : Ledger.STATE_UNPAID);
                    rows.add(r);
                }
                int size = Server.num(in, "pageSize", 30);
                JsonObject data = new JsonObject();
                data.addProperty("nPageCount", Server.pageCount(rows.size(), size));
                data.add("TransRecords", Ledger.array(Server.page(rows, Server.num(in, "pageIndex", 1), size)));
                return Server.envelope(1, "", data);
            }
            case "1039": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                double posted = 0;
                for (Ledger.Withdrawal w : ledger.withdrawals(m.merchantNo)) posted += w.postMoney;
                LocalDate today = LocalDate.now();
                double day = 0;
                double yesterday = 0;
                for (Ledger.Profit p : ledger.profits(m.merchantNo)) {
                    if (Ledger.inRange(p.time, today, today)) day += p.profit;
                    if (Ledger.inRange(p.time, today.minusDays(1), today.minusDays(1))) yesterday += p.profit;
                }
                JsonObject wallet = Ledger.wallet();
                JsonObject data = new JsonObject();
                data.addProperty("balance", m.balance);
                data.addProperty("alreadyPostCash", Ledger.round2(posted));
                data.addProperty("dayProfit", Ledger.round2(day));
                data.addProperty("yesterdayProfit", Ledger.round2(yesterday));
                data.addProperty("cashRate", wallet.get("cashRate").getAsDouble());
                data.addProperty("singleCashRate", wallet.get("singleCashRate").getAsDouble());
                return Server.envelope(1, "", data);
            }
            case "1079":
                return profitDetails(in);
            case "1049": {
                Merchant m = store.byNo(Server.str(in, "mercantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                List<Merchant> direct = Ledger.direct(m);
                List<Merchant> team = Ledger.team(m);
                double trans = 0;
                for (Merchant x : team) {
                    for (Ledger.Order o : ledger.orders(x.merchantNo, "collect")) {
                        if (o.paid) trans += o.money;
                    }
                }
                JsonArray levels = new JsonArray();
                for (JsonObject l : Ledger.levels()) {
                    int lv = Server.num(l, "LevelValue", 0);
                    int first = 0;
                    int second = 0;
                    for (Merchant x : team) {
                        if (x.levelValue != lv) continue;
                        if (direct.contains(x)) first++;
                        else second++;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("Name", Server.str(l, "Name"));
                    row.addProperty("FirstCount", first);
                    row.addProperty("SecondCount", second);
                    row.addProperty("LevelValue", lv);
                    levels.add(row);
                }
                JsonObject data = new JsonObject();
                data.add("RecomMemberLevel", levels);
                data.addProperty("MerchantCount", team.size());
                data.addProperty("TransMoney", Ledger.round2(trans));
                return Server.envelope(1, "", data);
            }
            case "1054":
                return teamMembers(in);
            case "1038": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "该商户没有钱包", "");
                double amount;
                try {
                    amount = Double.parseDouble(Server.str(in, "postMone"));
                } catch (NumberFormatException e) {
                    return Server.envelope(0, "提现金额不正确", "");
                }
                double min = Ledger.wallet().get("minCash").getAsDouble();
                if (Double.isNaN(amount) || amount < min) return Server.envelope(0, "提现金额不能少于" + (int) min + "元", "");
                if (ledger.withdraw(m, amount) == null) return Server.envelope(0, "余额不足", "");
                return Server.envelope(1, "提现成功", "");
            }
            case "1040": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                // Data stays an object, as in a page, so the app reads the refusal's nResul
                if (m == null) return Server.envelope(0, "商户不存在", new JsonObject());
                List<JsonObject> rows = new ArrayList<>();
                for (Ledger.Withdrawal w : ledger.withdrawals(m.merchantNo)) {
                    JsonObject r = new JsonObject();
                    r.addProperty("PostMoney", w.postMoney);
                    r.addProperty("PayMoney", w.payMoney);
                    r.addProperty("SettleState", w.settleState);
                    r.addProperty("PostDate", w.postDate);
                    r.addProperty("SettleTime", w.settleTime);
                    rows.add(r);
                }
                int size = Server.num(in, "pageSize", 10);
                JsonObject data = new JsonObject();
                data.addProperty("PageCount", Server.pageCount(rows.size(), size));
                data.add("RecommendPostCash", Ledger.array(Server.page(rows, Server.num(in, "pageIndex", 1), size)));
                return Server.envelope(1, "", data);
            }
            case "1062": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                int agentId = Server.num(in, "agentID", 0);
                Map<String, JsonObject> byType = new LinkedHashMap<>();
                for (JsonObject c : Ledger.channels()) {
                    if (Server.num(c, "IsAbroad", 0) == 0 && !byType.containsKey(Server.str(c, "PayType"))) {
                        byType.put(Server.str(c, "PayType"), c);
                    }
                }
                JsonArray data = new JsonArray();
                for (JsonObject c : byType.values()) {
                    JsonObject p = Ledger.merchantPass(c, agentId);
                    JsonObject r = new JsonObject();
                    for (Map.Entry<String, com.google.gson.JsonElement> e : p.entrySet()) {
                        boolean money = e.getKey().equals("SingleMaxMoney") || e.getKey().equals("SingleMinMoney");
                        if (money) r.add(e.getKey(), e.getValue());
                        else r.addProperty(e.getKey(), e.getValue().getAsString());
                    }
                    r.addProperty("Channel_Discount", "" + Ledger.rate(m.levelValue, Server.str(c, "PayType")));
                    data.add(r);
                }
                return Server.envelope(1, "", data);
            }
            default:
                return Server.envelope(0, "未知的交易类型 " + transType, "");
        }
    }

    /**
     * 1079: the merchant's profits in [startDate, endDate]; one day gives the itemised rows
     * (GroupType 2), a longer range one row per day (GroupType 1). source (ProfitSource) and type
     * (pay type) filter unless "" or "0"; merchantType 1 keeps direct, 3 indirect referrals.
     */
    private static Object profitDetails(JsonObject in) {
        Merchant m = Store.get().byNo(Server.str(in, "merchantNo"));
        if (m == null) return Server.envelope(0, "商户不存在", "");
        LocalDate start = Ledger.date(Server.str(in, "startDate"));
        LocalDate end = Ledger.date(Server.str(in, "endDate"));
        String source = Server.str(in, "source");
        String type = Server.str(in, "type");
        int merchantType = Server.num(in, "merchantType", 0);
        List<Ledger.Profit> list = new ArrayList<>();
        double total = 0;
        for (Ledger.Profit p : Ledger.get().profits(m.merchantNo)) {
            if (!Ledger.inRange(p.time, start, end)) continue;
            if (!source.isEmpty() && !source.equals("0") && !source.equals("" + p.source)) continue;
            if (!type.isEmpty() && !type.equals("0") && !type.equals(p.type)) continue;
            if (merchantType == 1 && p.relation != 1) continue;
            if (merchantType == 3 && p.relation != 2) continue;
            list.add(p);
            total += p.profit;
        }
        boolean oneDay = start != null && start.equals(end);
        List<JsonObject> rows = new ArrayList<>();
        if (oneDay) {
            for (Ledger.Profit p : list) {
                JsonObject r = new JsonObject();
                r.addProperty("SettleDate", p.time);
                r.addProperty("SettleProfit", p.profit);
                r.addProperty("SettleMoney", p.money);
                r.addProperty("Mer2Name", p.fromName);
                r.addProperty("ProfitSource", p.source);
                r.addProperty("Type", p.type);
                rows.add(r);
            }
        } else {
            Map<String, JsonObject> days = new LinkedHashMap<>();
            for (Ledger.Profit p : list) {
                String day = p.time.substring(0, 10);
                JsonObject r = days.get(day);
                if (r == null) {
                    r = new JsonObject();
                    r.addProperty("SettleDate", day + " 00:00:00");
                    r.addProperty("SettleProfit", 0.0);
                    r.addProperty("SettleMoney", 0.0);
                    r.addProperty("Mer2Name", "");
                    r.addProperty("ProfitSource", 0);
                    r.addProperty("Type", "");
                    days.put(day, r);
                    rows.add(r);
                }
                r.addProperty("SettleProfit", Ledger.round2(r.get("SettleProfit").getAsDouble() + p.profit));
                r.addProperty("SettleMoney", Ledger.round2(r.get("SettleMoney").getAsDouble() + p.money));
            }
        }
        int size = Server.num(in, "pageSize", 30);
        JsonObject data = new JsonObject();
        data.addProperty("PageCount", Server.pageCount(rows.size(), size));
        data.addProperty("GroupType", oneDay ? 2 : 1);
        data.addProperty("TransProfit", Ledger.round2(total));
        data.add("RecommendProfitView", Ledger.array(Server.page(rows, Server.num(in, "pageIndex", 1), size)));
        return Server.envelope(1, "", data);
    }

    /**
     * 1054: the team (all below the merchant) at a level (0 = all), by check state (0 all, 2
     * approved, 1 reviewing, 3 the rest), direct ("1" direct, "2" indirect, else all), name and
     * phone containing the search texts; newest first.
     */
    private static Object teamMembers(JsonObject in) {
        Merchant m = Store.get().byNo(Server.str(in, "merchantNo"));
        if (m == null) return Server.envelope(0, "商户不存在", "");
        int level = Server.num(in, "level", 0);
        int state = Server.num(in, "checstate", 0);
        String direct = Server.str(in, "direct");
        String name = Server.str(in, "merName").trim();
        String phone = Server.str(in, "phoneNumber").trim();
        List<Merchant> directs = Ledger.direct(m);
        List<Merchant> team = Ledger.team(m);
        List<Merchant> found = new ArrayList<>();
        for (int i = team.size() - 1; i >= 0; i--) {
            Merchant x = team.get(i);
            boolean isDirect = directs.contains(x);
            if (level != 0 && x.levelValue != level) continue;
            if (state == 1 || state == 2) {
                if (x.checkState != state) continue;
            } else if (state == 3 && (x.checkState == 1 || x.checkState == 2)) {
                continue;
            }
            if ("1".equals(direct) && !isDirect) continue;
            if ("2".equals(direct) && isDirect) continue;
            if (!name.isEmpty() && !x.name.contains(name)) continue;
            if (!phone.isEmpty() && !x.phone.contains(phone)) continue;
            found.add(x);
        }
        LocalDate today = LocalDate.now();
        int month = 0;
        int day = 0;
        for (Merchant x : found) {
            LocalDate d = Ledger.date(x.addTime);
            if (d == null) continue;
            if (d.getYear() == today.getYear() && d.getMonth() == today.getMonth()) month++;
            if (d.equals(today)) day++;
        }
        int size = Server.num(in, "pageSize", 10);
        JsonArray rows = new JsonArray();
        for (Merchant x : Server.page(found, Server.num(in, "pageIndex", 1), size)) {
            JsonObject r = new JsonObject();
            r.addProperty("Direct", directs.contains(x) ? 1 : 0);
            r.add("_m", Ledger.merchantRow(x));
            rows.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("PageCount", Server.pageCount(found.size(), size));
        data.addProperty("TotalCount", found.size());
        data.addProperty("nMouthMerchants", month);
        data.addProperty("nDayMerchants", day);
        data.add("Merchant", rows);
        return Server.envelope(1, "", data);
    }
}
