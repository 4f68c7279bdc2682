// Part of the stand-in for the app's backend server: each merchant's delivery addresses.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AddressApi implements Api {

    @Override
    public String[] types() {
        return new String[]{"1099", "1096", "1098", "1097", "1100"};
    }

    @Override
    public Object handle(String transType, String body) throws Exception {
        Ledger ledger = Ledger.get();
        Store store = Store.get();
        if ("1097".equals(transType)) {
            // the body is the bare address ID
            Ledger.Address a = ledger.address(id(body == null ? "" : body.trim().replace("\"", "")));
            if (a == null) return Server.envelope(0, "地址不存在", "");
            ledger.removeAddress(a.id);
            return Server.envelope(1, "删除成功", "");
        }
        JsonObject in = Server.json(body);
        switch (transType) {
            case "1099": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                JsonArray data = new JsonArray();
                for (Ledger.Address a : ledger.addresses(m.merchantNo)) data.add(row(a));
                return Server.envelope(1, "", data);
            }
            case "1096": {
                Merchant m = store.byNo(Server.str(in, "MerchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                Ledger.Address a = new Ledger.Address();
                a.merchantNo = m.merchantNo;
                fill(a, in);
                ledger.addAddress(a);
                return Server.envelope(1, "添加成功", "");
            }
            case "1098": {
                Ledger.Address a = ledger.address(id(Server.str(in, "ID")));
                if (a == null || !a.merchantNo.equals(Server.str(in, "MerchantNo"))) return Server.envelope(0, "地址不存在", "");
                fill(a, in);
                return Server.envelope(1, "修改成功", "");
            }
            case "1100": {
                Ledger.Address a = ledger.address(id(Server.str(in, "id")));
                if (a == null || !a.merchantNo.equals(Server.str(in, "merchantNo"))) return Server.envelope(0, "地址不存在", "");
                ledger.setDefault(a, "1".equals(Server.str(in, "isDefault")));
                return Server.envelope(1, "保存成功", "");
            }
            default:
                return Server.envelope(0, "未知的交易类型 " + transType, "");
        }
    }

    private static int id(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void fill(Ledger.Address a, JsonObject in) {
        a.name = Server.str(in, "Name");
        a.phone = Server.str(in, "PhoneNumber");
        a.province = Server.str(in, "ProviceName");
        a.city = Server.str(in, "CityName");
        a.area = Server.str(in, "AreaName");
        a.detail = Server.str(in, "DetailAdress");
    }

    private static JsonObject row(Ledger.Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", "" + a.id);
        o.addProperty("Name", a.name);
        o.addProperty("PhoneNumber", a.phone);
        o.addProperty("ProviceName", a.province);
        o.addProperty("CityName", a.city);
        o.addProperty("AreaName", a.area);
        o.addProperty("DetailAdress", a.detail);
        o.addProperty("IsDefault", a.isDefault ? "1" : "0");
        return o;
    }
}
