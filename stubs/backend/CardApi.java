// Part of the stand-in for the app's backend server: a merchant's bank cards.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Iterator;

public class CardApi implements Api {

    @Override
    public String[] types() {
        return new String[]{"1067", "1071", "1066", "1078"};
    }

    @Override
    public Object handle(String transType, String body) throws Exception {
        Store store = Store.get();
        switch (transType) {
            case "1067": {
                Merchant m = store.byId(Server.num(Server.json(body), "merchantId", 0));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                JsonArray list = new JsonArray();
                for (JsonObject c : m.cards) list.add(c);
                return Server.envelope(1, "", list);
            }
            case "1071": {
                JsonObject in = Server.json(body);
                String cardNo = Server.str(in, "cardNo").trim();
                String phone = Server.str(in, "phoneNo").trim();
                if (!cardNo.matches("\\d{12,19}")) return Server.envelope(0, "银行卡号不正确", "");
                if (!phone.matches("\\d{11}")) return Server.envelope(0, "预留手机号不正确", "");
                Merchant owner = null;
                for (Merchant m : store.all()) {
                    if (!m.idCardNo.isEmpty() && m.idCardNo.equalsIgnoreCase(Server.str(in, "idCardNo").trim())
                            && m.name.equals(Server.str(in, "merchantName").trim())) {
                        owner = m;
                    }
                }
                if (owner == null) return Server.envelope(0, "持卡人信息与实名信息不一致", "");
                if (findCard(cardNo) != null) return Server.envelope(0, "该银行卡已绑定", "");
                store.sendCode(phone, "绑卡");
                return Server.envelope(1, "验证码已发送", "");
            }
            case "1066": {
                JsonObject in = Server.json(body);
                Merchant m = store.byId(Server.num(in, "MerchantID", 0));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                String cardNo = value(in, "CardNo");
                String phone = value(in, "PhoneNumber");
                if (!cardNo.matches("\\d{12,19}")) return Server.envelope(0, "银行卡号不正确", "");
                if (findCard(cardNo) != null) return Server.envelope(0, "该银行卡已绑定", "");
                if (!store.takeVerified(phone)) return Server.envelope(0, "请先获取并验证短信验证码", "");
                int cardType = Server.num(in, "CardType", 1);
                JsonObject card = card(store.nextCardId(), m, value(in, "BankName"), value(in, "BigBankCode"),
                        value(in, "BranchBankCode"), cardNo, value(in, "Province"), value(in, "City"),
                        cardType, 0, phone);
                m.cards.add(card);
                return Server.envelope(1, "添加成功", "");
            }
            case "1078": {
                // the body is the bare card id
                String raw = body == null ? "" : body.trim().replace("\"", "");
                int id;
                try {
                    id = Integer.parseInt(raw);
                } catch (NumberFormatException e) {
                    return Server.envelope(0, "银行卡不存在", "");
                }
                for (Merchant m : store.all()) {
                    for (Iterator<JsonObject> it = m.cards.iterator(); it.hasNext(); ) {
                        JsonObject c = it.next();
                        if (Server.num(c, "Id", 0) != id) continue;
                        if (Server.num(c, "IsDefault", 0) == 1) return Server.envelope(0, "结算卡不能删除", "");
                        it.remove();
                        return Server.envelope(1, "删除成功", "");
                    }
                }
                return Server.envelope(0, "银行卡不存在", "");
            }
            default:
                return Server.envelope(0, "未知的交易类型 " + transType, "");
        }
    }

    /** a CardOutBean item (AddTime added for the credit history) */
    static JsonObject card(int id, Merchant m, String bankName, String bigBankCode, String branchBankCode, String cardNo,
                           String province, String city, int cardType, int isDefault, String phone) {
        JsonObject c = new JsonObject();
        c.addProperty("Id", id);
        c.addProperty("MerchantID", "" + m.id);
        c.addProperty("BankName", bankName);
        c.addProperty("BigBankCode", bigBankCode);
        c.addProperty("BranchBankCode", branchBankCode);
        c.addProperty("CardNo", cardNo);
        c.addProperty("PeopleName", m.name);
        c.addProperty("Province", province);
        c.addProperty("City", city);
        c.addProperty("Type", "" + cardType);
        c.addProperty("CardType", cardType);
        c.addProperty("IsDefault", isDefault);
        c.addProperty("QuickToken", "");
        c.addProperty("PhoneNumber", phone);
        c.addProperty("ExpireTime", "");
        c.addProperty("SaveCode", "");
        c.addProperty("IsBindCard", "1");
        c.addProperty("AddTime", Store.now());
        return c;
    }

    /** the bound card with this number (any merchant), null if none */
    private static JsonObject findCard(String cardNo) {
        for (Merchant m : Store.get().all()) {
            for (JsonObject c : m.cards) {
                if (cardNo.equals(Server.str(c, "CardNo"))) return c;
            }
        }
        return null;
    }

    /** the field's text, with the app's unset "null" read as empty */
    private static String value(JsonObject in, String key) {
        String s = Server.str(in, key).trim();
        return "null".equals(s) ? "" : s;
    }
}
