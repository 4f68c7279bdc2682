// Part of the stand-in for the app's backend server: banks, branches and the real-name (KYC) submission.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RealNameApi implements Api {
    private int mNextUpload = 1;

    @Override
    public String[] types() {
        return new String[]{"1006", "1044", "1009", "1046", "1047"};
    }

    @Override
    public Object handle(String transType, String body) throws Exception {
        JsonObject in = Server.json(body);
        Store store = Store.get();
        switch (transType) {
            case "1006":
                return Server.envelope(1, "", Server.data("banks"));
            case "1044":
                return branches(in);
            case "1009": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                String num = Server.str(in, "num");
                if (!num.matches("[1-4]")) return Server.envelope(0, "图片序号不正确", "");
                byte[] data = Server.decodeImage(Server.str(in, "imageBuffer"));
                if (data.length == 0) return Server.envelope(0, "图片为空", "");
                // <merchantNo>-<n>_<slot>.jpg: the app reads the slot from the digit before the extension
                String name = store.saveFile(m.merchantNo + "-" + (mNextUpload++) + "_" + num + "." + Server.imageExt(data), data);
                m.images.put(num, name);
                return Server.envelope(1, "", name);
            }
            case "1046":
                return submit(in);
            case "1047": {
                Merchant m = store.byId(Server.num(in, "merchantId", 0));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                if (m.checkState == 4) return Server.envelope(0, "该用户是黑名单用户，请联系客服", "");
                takeImages(m, in.getAsJsonArray("images"));
                if (m.checkState == 0 || m.checkState == 3 || m.checkState == 5) m.checkState = 1;
                return Server.envelope(1, "提交成功", "");
            }
            default:
                return Server.envelope(0, "未知的交易类型 " + transType, "");
        }
    }

    /** the bank row (Bank_toal_code shape) of a head-office bank code, null if unknown */
    public static JsonObject bank(String bankcode) {
        if (bankcode == null || bankcode.isEmpty()) return null;
        for (JsonElement e : Server.data("banks").getAsJsonArray()) {
            if (bankcode.equals(Server.str(e.getAsJsonObject(), "bankcode"))) return e.getAsJsonObject();
        }
        return null;
    }

    /** 1044: branches of the bank in the city, narrowed by area and keyword, paged */
    private static JsonObject branches(JsonObject in) {
        String bankCode = Server.str(in, "bankCode").trim();
        String city = shortPlace(Server.str(in, "cityName"));
        String area = shortPlace(Server.str(in, "areaName"));
        String keyword = Server.str(in, "bankName").trim();
        int pageIndex = Server.num(in, "pageIndex", 1);
        int pageSize = Server.num(in, "pageSize", 20);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : Server.data("branches").getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            if (!bankCode.isEmpty() && !bankCode.equals(Server.str(b, "BANK_CODE"))) continue;
            if (!city.isEmpty() && !Server.str(b, "CITY").contains(city)) continue;
            if (!area.isEmpty() && !Server.str(b, "BANK_NAME").contains(area)) continue;
            if (!keyword.isEmpty() && !Server.str(b, "BANK_NAME").contains(keyword)) continue;
            found.add(b);
        }
        JsonObject data = new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonObject b : Server.page(found, pageIndex, pageSize)) rows.add(b);
        data.add("bank_stlno", rows);
        data.addProperty("PageCount", Server.pageCount(found.size(), pageSize));
        return Server.envelope(1, found.isEmpty() ? "没有找到相关支行" : "", data);
    }

    /** "深圳市" -> "深圳", "南山区" -> "南山" */
    private static String shortPlace(String s) {
        s = s.trim();
        return s.length() > 2 && (s.endsWith("市") || s.endsWith("区") || s.endsWith("县")) ? s.substring(0, s.length() - 1) : s;
    }

    /** the branch row of an OPEN_STLNO, null if unknown */
    private static JsonObject branch(String openStlno) {
        for (JsonElement e : Server.data("branches").getAsJsonArray()) {
            if (openStlno.equals(Server.str(e.getAsJsonObject(), "OPEN_STLNO"))) return e.getAsJsonObject().deepCopy();
        }
        return null;
    }

    /** 1046: identity and settlement card; complete data is approved at once (there is no reviewer) */
    private static JsonObject submit(JsonObject in) {
        Store store = Store.get();
        JsonObject bankInfo = in.has("bankInfo") && in.get("bankInfo").isJsonObject() ? in.getAsJsonObject("bankInfo") : new JsonObject();
        JsonObject mer = in.has("merchant") && in.get("merchant").isJsonObject() ? in.getAsJsonObject("merchant") : new JsonObject();
        Merchant m = store.byId(Server.num(mer, "ID", 0));
        if (m == null) return Server.envelope(0, "商户不存在", "");
        if (m.checkState == 4) return status("1", "该用户是黑名单用户，请联系客服");
        if (m.checkState == 2) return status("1", "已通过实名认证，无需重复提交");

        String name = Server.str(mer, "Name").trim();
        String idCardNo = Server.str(mer, "IDCardNo").trim();
        String cardNo = Server.str(bankInfo, "CardNo").trim();
        String reserve = Server.str(mer, "ReserveNumber").trim();
        String province = Server.str(mer, "Province").trim();
        String city = Server.str(mer, "City").trim();
        String openStlno = Server.str(bankInfo, "BranchBankCode").trim();
        if (name.isEmpty()) return status("1", "姓名不能为空");
        if (!idCardNo.matches("\\d{17}[\\dXx]")) return status("1", "身份证号码不正确");
        if (!cardNo.matches("\\d{16,19}")) return status("1", "银行卡号不正确");
        if (!reserve.matches("\\d{11}")) return status("1", "预留手机号不正确");
        if (!province.matches("[1-9]\\d*") || !city.matches("[1-9]\\d*")) return status("1", "请选择开户地址");
        if (openStlno.isEmpty() || "null".equals(openStlno)) return status("1", "请选择所属支行");
        for (Merchant other : store.all()) {
            if (other != m && other.checkState == 2 && idCardNo.equalsIgnoreCase(other.idCardNo)) {
                return status("1", "该身份证已被其他商户认证");
            }
        }

        m.name = name;
        m.managerName = Server.str(mer, "ManagerName").isEmpty() ? name : Server.str(mer, "ManagerName");
        m.idCardNo = idCardNo;
        m.detailAddress = Server.str(mer, "DetailAddress");
        m.email = Server.str(mer, "Email");
        m.reserveNumber = reserve;
        m.province = province;
        m.city = city;
        m.cardNo = cardNo;
        m.bankName = Server.str(bankInfo, "BankName");
        m.branchBankCode = openStlno;
        JsonObject branch = branch(openStlno);
        m.bigBankCode = Server.str(bankInfo, "BigBankCode");
        if ((m.bigBankCode.isEmpty() || "null".equals(m.bigBankCode)) && branch != null) {
            m.bigBankCode = Server.str(branch, "BANK_CODE");
        }
        if (branch == null) {
            JsonObject bank = bank(m.bigBankCode);
            branch = new JsonObject();
            branch.addProperty("Id", "");
            branch.addProperty("OPEN_STLNO", openStlno);
            branch.addProperty("BANK_NAME", m.bankName);
            branch.addProperty("BANK_CODE", m.bigBankCode);
            branch.addProperty("BANK_FLAG", "");
            branch.addProperty("ZF_CODE", "");
            branch.addProperty("PROV", "");
            branch.addProperty("CITY", "");
            branch.addProperty("BANK", bank == null ? "" : Server.str(bank, "bankname"));
        }
        m.branch = branch;
        takeImages(m, in.has("images") && in.get("images").isJsonArray() ? in.getAsJsonArray("images") : null);

        // the settlement card heads the debit cards and cannot be deleted (IsDefault 1)
        m.cards.removeIf(c -> Server.num(c, "IsDefault", 0) == 1);
        JsonObject card = CardApi.card(store.nextCardId(), m, m.bankName, m.bigBankCode, openStlno, cardNo,
                province, city, 1, 1, reserve);
        m.cards.add(0, card);

        m.checkState = 2;
        m.checkTime = Store.now();
        store.addMessage(m, "实名认证通过", "您的实名认证已通过，结算卡尾号 " + cardNo.substring(cardNo.length() - 4) + "。");
        return status("0", "");
    }

    private static JsonObject status(String status, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", status);
        data.addProperty("message", message);
        return Server.envelope(1, "0".equals(status) ? "提交成功" : "", data);
    }

    /** names from 1009 ("..._<slot>.jpg") into the merchant's picture slots */
    private static void takeImages(Merchant m, JsonArray images) {
        if (images == null) return;
        for (JsonElement e : images) {
            String name = e.isJsonPrimitive() ? e.getAsString() : "";
            if (name.length() >= 6 && name.charAt(name.length() - 6) == '_' && Store.get().file(name) != null) {
                m.images.put(name.substring(name.length() - 5, name.length() - 4), name);
            }
        }
    }
}
