// Part of the stand-in for the app's backend server: orders, profits, withdrawals, addresses and manager accounts held in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Ledger {
    /** the platform merchant that receives level and manager purchases */
    public static final String PLATFORM_NO = "QMC0000000008";
    /** OrderState of a paid order (any other value is "paying") */
    public static final String STATE_PAID = "00000";
    public static final String STATE_UNPAID = "10000";

    private static final Ledger sLedger = new Ledger();

    /** one order placed through "0925" */
    public static class Order {
        public String outTradeNo;
        /** the merchant the order is for: the payee of a collection, the buyer of a purchase */
        public String merchantNo;
        /** "collect" (own collection), "level" (membership upgrade), "manager" (manager package), "product" (goods to an address) */
        public String kind;
        /** pay-type code (K0, Z0, ...) */
        public String type;
        /** RoutingType of the channel ("" when none) */
        public String channel = "";
        /** target LevelValue (level) or package LevelValue (manager), 0 otherwise */
        public int level;
        public String adressID = "";
        public double money;
        public String createTime;
        public String payTime = "";
        public boolean paid;
    }

    /** one profit (commission) credited to a referrer */
    public static class Profit {
        /** who earns it */
        public String merchantNo;
        public String fromName;
        /** 1 transaction, 2 upgrade, 3 manager package, 4 agent package */
        public int source;
        /** 1 direct referral, 2 indirect */
        public int relation;
        public String type;
        public double money;
        public double profit;
        public String time;
    }

    /** one withdrawal of balance */
    public static class Withdrawal {
        public String merchantNo;
        public double postMoney;
        public double payMoney;
        /** 1 unpaid, 2 paid, 3 withdrawing, 4 remitting */
        public int settleState;
        public String postDate;
        public String settleTime = "";
    }

    /** one delivery address (1099 row shape) */
    public static class Address {
        public int id;
        public String merchantNo;
        public String name = "";
        public String phone = "";
        public String province = "";
        public String city = "";
        public String area = "";
        public String detail = "";
        public boolean isDefault;
    }

    /** a manager (管家) account opened by 1107 */
    public static class ManagerAccount {
        public String agentId;
        public String addTime;
    }

    private final List<Order> mOrders = new ArrayList<>();
    private final List<Profit> mProfits = new ArrayList<>();
    private final List<Withdrawal> mWithdrawals = new ArrayList<>();
    private final List<Address> mAddresses = new ArrayList<>();
    private final Map<String, ManagerAccount> mManagers = new HashMap<>();
    private int mNextOrder = 1;
    private int mNextAddress = 1;

    public static Ledger get() {
        return sLedger;
    }

    /** "yyyy-MM-dd HH:mm:ss" */
    public static String now() {
        return Store.now().replace('/', '-');
    }

    // ---- data files

    public static JsonObject channelData() {
        return Server.data("channels").getAsJsonObject();
    }

    /** the levels of levels.json */
    public static List<JsonObject> levels() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Server.data("levels").getAsJsonArray()) list.add(e.getAsJsonObject());
        return list;
    }

    /** the level row with this LevelValue, null when none */
    public static JsonObject level(int levelValue) {
        for (JsonObject l : levels()) {
            if (Server.num(l, "LevelValue", 0) == levelValue) return l;
        }
        return null;
    }

    /** the merchant's fee rate for a pay type: the level's Rate<type>, or its Rate when the type has none */
    public static double rate(int levelValue, String type) {
        JsonObject l = level(levelValue);
        if (l == null) l = levels().get(0);
        JsonElement r = l.get("Rate" + type);
        return r != null ? r.getAsDouble() : l.get("Rate").getAsDouble();
    }

    /** manager packages of manager.json */
    public static List<JsonObject> packages() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : Server.data("manager").getAsJsonObject().getAsJsonArray("packages")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    public static JsonObject managerPackage(String levelValue) {
        for (JsonObject p : packages()) {
            if (Server.str(p, "LevelValue").equals(levelValue)) return p;
        }
        return null;
    }

    public static JsonObject wallet() {
        return Server.data("wallet").getAsJsonObject();
    }

    public static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** "2018-1-5" or "2018-01-05 10:00:00" as a date, null when empty or not a date */
    public static LocalDate date(String text) {
        if (text == null) return null;
        String s = text.trim();
        if (s.length() > 10 && s.charAt(10) == ' ') s = s.substring(0, 10);
        String[] p = s.replace('/', '-').split("-");
        if (p.length != 3) return null;
        try {
            return LocalDate.of(Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** true when the time's day lies in [start, end] (a null bound is open) */
    public static boolean inRange(String time, LocalDate start, LocalDate end) {
        LocalDate d = date(time);
        if (d == null) return false;
        return (start == null || !d.isBefore(start)) && (end == null || !d.isAfter(end));
    }

    // ---- team

    /** merchants whose referrer is this one */
    public static List<Merchant> direct(Merchant m) {
        List<Merchant> list = new ArrayList<>();
        for (Merchant x : Store.get().all()) {
            if (m.merchantNo.equals(x.recommendNo)) list.add(x);
        }
        return list;
    }

    /** the whole team below the merchant: direct referrals and theirs, and so on */
    public static List<Merchant> team(Merchant m) {
        List<Merchant> all = Store.get().all();
        List<Merchant> team = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        seen.add(m.merchantNo);
        List<String> frontier = new ArrayList<>();
        frontier.add(m.merchantNo);
        while (!frontier.isEmpty()) {
            List<String> next = new ArrayList<>();
            for (Merchant x : all) {
                if (frontier.contains(x.recommendNo) && seen.add(x.merchantNo)) {
                    team.add(x);
                    next.add(x.merchantNo);
                }
            }
            frontier = next;
        }
        return team;
    }

    // ---- orders

    public synchronized Order addOrder(Order o) {
        o.outTradeNo = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(java.time.LocalDateTime.now())
                + String.format("%04d", mNextOrder++);
        o.createTime = now();
        mOrders.add(o);
        return o;
    }

    public synchronized Order order(String outTradeNo) {
        for (Order o : mOrders) {
            if (o.outTradeNo.equals(outTradeNo)) return o;
        }
        return null;
    }

    /** the merchant's orders of a kind, newest first */
    public synchronized List<Order> orders(String merchantNo, String kind) {
        List<Order> list = new ArrayList<>();
        for (int i = mOrders.size() - 1; i >= 0; i--) {
            Order o = mOrders.get(i);
            if (o.merchantNo.equals(merchantNo) && (kind == null || kind.equals(o.kind))) list.add(o);
        }
        return list;
    }

    /**
     * Marks the order paid and applies it: a collection settles to the merchant's card (its balance
     * holds profits only) and pays the referrers their rate spread; an upgrade raises the level, a
     * manager package the manager level and opens the manager account, each paying the referrers
     * the level's/package's FirstProfit and SecondProfit. Paying twice changes nothing. Unknown
     * numbers throw IllegalArgumentException.
     */
    public synchronized void markPaid(String outTradeNo) {
        Order o = order(outTradeNo);
        if (o == null) throw new IllegalArgumentException("backend: no order " + outTradeNo);
        if (o.paid) return;
        Store store = Store.get();
        Merchant m = store.byNo(o.merchantNo);
        o.paid = true;
        o.payTime = now();
        if (m == null) return;
        Merchant ref1 = m.recommendNo.isEmpty() ? null : store.byNo(m.recommendNo);
        Merchant ref2 = ref1 == null || ref1.recommendNo.isEmpty() ? null : store.byNo(ref1.recommendNo);
        if ("collect".equals(o.kind)) {
            double r0 = rate(m.levelValue, o.type);
            if (ref1 != null) {
                double r1 = rate(ref1.levelValue, o.type);
                credit(ref1, m, o, 1, 1, o.money * (r0 - r1));
                if (ref2 != null) credit(ref2, m, o, 1, 2, o.money * (Math.min(r0, r1) - rate(ref2.levelValue, o.type)));
            }
        } else if ("level".equals(o.kind)) {
            JsonObject l = level(o.level);
            if (o.level > m.levelValue) m.levelValue = o.level;
            if (l != null) {
                if (ref1 != null) credit(ref1, m, o, 2, 1, Server.num(l, "FirstProfit", 0));
                if (ref2 != null) credit(ref2, m, o, 2, 2, Server.num(l, "SecondProfit", 0));
            }
        } else if ("manager".equals(o.kind)) {
            JsonObject p = managerPackage("" + o.level);
            if (o.level > m.supportLevelValue) m.supportLevelValue = o.level;
            if (m.isSupport != 1) openManager(m, m.agentId);
            if (p != null) {
                int source = o.level == 2 ? 4 : 3;
                if (ref1 != null) credit(ref1, m, o, source, 1, Server.num(p, "FirstProfit", 0));
                if (ref2 != null) credit(ref2, m, o, source, 2, Server.num(p, "SecondProfit", 0));
            }
        }
    }

    private void credit(Merchant to, Merchant from, Order o, int source, int relation, double amount) {
        double profit = round2(amount);
        if (profit <= 0) return;
        Profit p = new Profit();
        p.merchantNo = to.merchantNo;
        p.fromName = from.name.isEmpty() ? from.phone : from.name;
        p.source = source;
        p.relation = relation;
        p.type = o.type;
        p.money = o.money;
        p.profit = profit;
        p.time = o.payTime;
        mProfits.add(p);
        to.balance = round2(to.balance + profit);
    }

    /** profits the merchant earned, newest first */
    public synchronized List<Profit> profits(String merchantNo) {
        List<Profit> list = new ArrayList<>();
        for (int i = mProfits.size() - 1; i >= 0; i--) {
            if (mProfits.get(i).merchantNo.equals(merchantNo)) list.add(mProfits.get(i));
        }
        return list;
    }

    // ---- withdrawals

    /** takes the amount from the balance and pays it out at once, less the fee; null when the balance is short */
    public synchronized Withdrawal withdraw(Merchant m, double amount) {
        if (amount > m.balance + 1e-9) return null;
        JsonObject w = wallet();
        double fee = round2(amount * w.get("cashRate").getAsDouble() + w.get("singleCashRate").getAsDouble());
        Withdrawal x = new Withdrawal();
        x.merchantNo = m.merchantNo;
        x.postMoney = round2(amount);
        x.payMoney = round2(Math.max(0, amount - fee));
        x.postDate = now();
        x.settleState = 2;
        x.settleTime = x.postDate;
        m.balance = round2(m.balance - amount);
        mWithdrawals.add(x);
        return x;
    }

    /** the merchant's withdrawals, newest first */
    public synchronized List<Withdrawal> withdrawals(String merchantNo) {
        List<Withdrawal> list = new ArrayList<>();
        for (int i = mWithdrawals.size() - 1; i >= 0; i--) {
            if (mWithdrawals.get(i).merchantNo.equals(merchantNo)) list.add(mWithdrawals.get(i));
        }
        return list;
    }

    // ---- addresses

    /** adds the address; the merchant's first one becomes the default */
    public synchronized Address addAddress(Address a) {
        a.id = mNextAddress++;
        a.isDefault = addresses(a.merchantNo).isEmpty();
        mAddresses.add(a);
        return a;
    }

    public synchronized Address address(int id) {
        for (Address a : mAddresses) {
            if (a.id == id) return a;
        }
        return null;
    }

    public synchronized List<Address> addresses(String merchantNo) {
        List<Address> list = new ArrayList<>();
        for (Address a : mAddresses) {
            if (a.merchantNo.equals(merchantNo)) list.add(a);
        }
        return list;
    }

    public synchronized boolean removeAddress(int id) {
        return mAddresses.remove(address(id));
    }

    /** makes the address the merchant's only default (isDefault true), or clears it */
    public synchronized void setDefault(Address a, boolean isDefault) {
        if (isDefault) {
            for (Address x : addresses(a.merchantNo)) x.isDefault = false;
        }
        a.isDefault = isDefault;
    }

    // ---- manager accounts

    public synchronized ManagerAccount manager(String merchantNo) {
        return mManagers.get(merchantNo);
    }

    public synchronized ManagerAccount openManager(Merchant m, String agentId) {
        ManagerAccount a = new ManagerAccount();
        a.agentId = agentId;
        a.addTime = now();
        mManagers.put(m.merchantNo, a);
        m.isSupport = 1;
        return a;
    }

    /** when the merchant opened a manager account ("" when it has none) */
    public synchronized String supportAddTime(Merchant m) {
        ManagerAccount a = mManagers.get(m.merchantNo);
        return a == null ? "" : a.addTime;
    }

    // ---- rows shared by the Api classes

    /**
     * a merchant in the UserInfoOutBean Merchant / TeamItemOutBean / MemberDetailOutBean /
     * CustorOutBean "_m" shape
     */
    public static JsonObject merchantRow(Merchant x) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", x.id);
        o.addProperty("AddTime", x.addTime.replace('/', '-'));
        int agent = 0;
        try {
            agent = Integer.parseInt(x.agentId.trim());
        } catch (NumberFormatException e) {
            // stays 0
        }
        o.addProperty("AgentID", agent);
        o.addProperty("BarCodeNumber", "");
        o.addProperty("BusiLevelValue", "");
        o.addProperty("CheckState", x.checkState);
        o.addProperty("City", x.city);
        o.addProperty("DetailAddress", x.detailAddress);
        o.addProperty("Email", x.email);
        o.addProperty("HeadImage", x.headImage);
        o.addProperty("IDCardNo", x.idCardNo);
        o.addProperty("IsRecharge", x.levelValue > 1 ? "1" : "0");
        o.addProperty("IsSupport", x.isSupport);
        o.addProperty("LevelValue", x.levelValue);
        o.addProperty("ManagerName", x.managerName);
        o.addProperty("MerchantNo", x.merchantNo);
        o.addProperty("Name", x.name);
        o.addProperty("OpenID", "");
        o.addProperty("Password", "");
        o.addProperty("PaymentCode", "");
        o.addProperty("Permissions", x.permissions);
        o.addProperty("PersonMerNo", "");
        o.addProperty("PhoneNumber", x.phone);
        o.addProperty("Province", x.province);
        o.addProperty("RecommendNo", x.recommendNo);
        o.addProperty("RecommendRate", "");
        o.addProperty("ReserveNumber", x.reserveNumber);
        o.addProperty("RoyaltyRate", 0);
        o.addProperty("SupportAddTime", get().supportAddTime(x));
        o.addProperty("SupportLeaveValue", "" + x.supportLevelValue);
        o.addProperty("Token", "");
        int type = 1;
        try {
            type = Integer.parseInt(x.type.trim());
        } catch (NumberFormatException e) {
            // stays 1
        }
        o.addProperty("Type", type);
        o.addProperty("licenseNumber", 0);
        return o;
    }

    /** a channel of channels.json in the TongDaoOutBean merchantPass shape */
    public static JsonObject merchantPass(JsonObject c, int agentId) {
        JsonObject p = new JsonObject();
        p.addProperty("ID", Server.num(c, "ID", 0));
        p.addProperty("Remark", Server.str(c, "Remark"));
        p.addProperty("PayType", Server.str(c, "PayType"));
        p.addProperty("PayClass", Server.str(c, "PayClass"));
        p.addProperty("RoutingType", Server.str(c, "RoutingType"));
        p.addProperty("OrderNumber", Server.num(c, "ID", 0));
        p.addProperty("DayMaxMoney", c.get("DayMaxMoney").getAsDouble());
        p.addProperty("SingleMaxMoney", c.get("SingleMaxMoney").getAsDouble());
        p.addProperty("StartTime", Server.str(c, "StartTime"));
        p.addProperty("EndTime", Server.str(c, "EndTime"));
        p.addProperty("Channel_Discount", "");
        p.addProperty("AgentID", agentId);
        p.addProperty("SingleMinMoney", c.get("SingleMinMoney").getAsDouble());
        p.addProperty("RoutingCost", "");
        p.addProperty("SinglePayCost", Server.str(c, "SinglePayCost"));
        p.addProperty("IsShow", 1);
        p.addProperty("SinglePayMarket", "");
        p.addProperty("IsAbroad", Server.num(c, "IsAbroad", 0));
        p.addProperty("PayUrl", Server.str(c, "PayUrl").replace("{base}", Server.baseUrl()));
        return p;
    }

    /** the channels of channels.json */
    public static List<JsonObject> channels() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : channelData().getAsJsonArray("channels")) list.add(e.getAsJsonObject());
        return list;
    }

    /** pay-type code -> name */
    public static Map<String, String> payTypes() {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : channelData().getAsJsonObject("payTypes").entrySet()) {
            m.put(e.getKey(), e.getValue().getAsString());
        }
        return m;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }
}
