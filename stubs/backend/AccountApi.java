// Part of the stand-in for the app's backend server: version check, SMS codes, register, login, passwords, user info, avatar.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class AccountApi implements Api {
    /** VersionNumber answered in hidden (review) mode; equals the app's string resource "yingcang" */
    public static final String HIDDEN_VERSION = "9.9.9-review";

    @Override
    public String[] types() {
        return new String[]{"1022", "1017", "1000", "1001", "1003", "1013", "1045", "1063"};
    }

    @Override
    public Object handle(String transType, String body) throws Exception {
        JsonObject in = Server.json(body);
        Store store = Store.get();
        switch (transType) {
            case "1022":
                return checkVersion(in);
            case "1017": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                // refusals of 1017/1003 keep Data an object: the app parses them as UserInfoOutBean
                if (m == null) return Server.envelope(0, "商户不存在", new JsonObject());
                return Server.envelope(1, "", userData(m));
            }
            case "1000": {
                String phone = Server.str(in, "phone");
                String opera = Server.str(in, "operaType");
                if (!phone.matches("\\d{11}")) return Server.envelope(0, "手机号码格式不正确", "");
                if ("1".equals(opera) && store.byPhone(phone) != null) return Server.envelope(0, "该手机号已注册", "");
                if ("2".equals(opera) && store.byPhone(phone) == null) return Server.envelope(0, "该手机号未注册", "");
                store.sendCode(phone, "1".equals(opera) ? "注册" : "找回密码");
                return Server.envelope(1, "验证码已发送", "");
            }
            case "1001": {
                if (!store.checkCode(Server.str(in, "phone"), Server.str(in, "code"))) {
                    return Server.envelope(0, "验证码错误", "");
                }
                return Server.envelope(1, "", "");
            }
            case "1003": {
                Merchant m = store.byPhone(Server.str(in, "UserName"));
                if (m == null) return Server.envelope(0, "该手机号未注册", new JsonObject());
                if (!m.password.equals(Server.str(in, "Pwd"))) return Server.envelope(0, "密码错误", new JsonObject());
                return Server.envelope(1, "登录成功", userData(m));
            }
            case "1013": {
                String phone = Server.str(in, "phone");
                String newPwd = Server.str(in, "newPwd");
                Merchant m = store.byPhone(phone);
                if (m == null) return Server.envelope(0, "该手机号未注册", "");
                if (newPwd.length() < 6) return Server.envelope(0, "密码不能少于6位", "");
                if ("1".equals(Server.str(in, "operaType"))) {
                    if (!store.takeVerified(phone)) return Server.envelope(0, "请先验证手机号", "");
                } else if (!m.password.equals(Server.str(in, "oldPwd"))) {
                    return Server.envelope(0, "原密码错误", "");
                }
                m.password = newPwd;
                return Server.envelope(1, "密码修改成功", "");
            }
            case "1045": {
                String phone = Server.str(in, "PhoneNumber");
                String password = Server.str(in, "Password");
                if (password.length() < 6) return Server.envelope(0, "密码不能少于6位", "");
                if (store.byPhone(phone) != null) return Server.envelope(0, "该手机号已注册", "");
                if (!store.takeVerified(phone)) return Server.envelope(0, "请先验证手机号", "");
                Merchant m = store.register(phone, password, Server.str(in, "ReserveNumber"));
                m.agentId = Server.str(in, "AgentID");
                m.type = Server.str(in, "Type").isEmpty() ? "1" : Server.str(in, "Type");
                store.addMessage(m, "注册成功", "欢迎加入，您的商户号是 " + m.merchantNo + "，完成实名认证后即可收款。");
                return Server.envelope(1, "注册成功", "");
            }
            case "1063": {
                Merchant m = store.byNo(Server.str(in, "merchantNo"));
                if (m == null) return Server.envelope(0, "商户不存在", "");
                byte[] data = Server.decodeImage(Server.str(in, "imageBuffer"));
                if (data.length == 0) return Server.envelope(0, "图片为空", "");
                m.headImage = store.saveFile(data, Server.imageExt(data));
                return Server.envelope(1, "头像修改成功", "");
            }
            default:
                return Server.envelope(0, "未知的交易类型 " + transType, "");
        }
    }

    /**
     * 1022: an update is offered (nResul 2) when the app's version (versionNum) is older than the
     * server's (system property backend.version, default the app's own). With backend.hidden=true the
     * answered VersionNumber is HIDDEN_VERSION, which switches the app to its hidden mode.
     */
    private static JsonObject checkVersion(JsonObject in) {
        String appVersion = Server.str(in, "versionNum");
        String current = System.getProperty("backend.version", appVersion);
        boolean update = compareVersions(appVersion, current) < 0;
        boolean hidden = "true".equals(System.getProperty("backend.hidden"));

        JsonObject data = new JsonObject();
        data.addProperty("VersionNumber", hidden ? HIDDEN_VERSION : current);
        data.addProperty("ID", "1");
        data.addProperty("Type", "2");
        data.addProperty("UpdateType", update ? "2" : "0");
        data.addProperty("UpdateUrl", update ? Server.baseUrl() + "files/" + packageFile(current) : "");
        data.addProperty("UpdateContent", update ? "发现新版本 " + current + "，是否更新？" : "");
        data.addProperty("AgentID", Server.str(in, "agentID"));

        JsonObject o = Server.envelope(update ? 2 : 1, update ? "发现新版本 " + current : "", data);
        o.addProperty("UrlVersion", "1");
        JsonObject urls = new JsonObject();
        urls.addProperty("0925", Server.baseUrl() + "order");
        o.add("UrlData", urls);
        o.addProperty("FileUrl", Server.baseUrl() + "files/");
        return o;
    }

    /** the installation package of a version, stored under /files/ on first use: a zip with one entry */
    private static String packageFile(String version) {
        String name = "app-" + version + ".apk";
        Store store = Store.get();
        synchronized (store) {
            if (store.file(name) == null) {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                    zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                    zip.write(version.getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    zip.closeEntry();
                } catch (java.io.IOException e) {
                    throw new RuntimeException(e);
                }
                store.saveFile(name, bytes.toByteArray());
            }
        }
        return name;
    }

    /** compares dotted versions number by number ("1.10" > "1.9"); non-digits separate numbers */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p < q ? -1 : 1;
        }
        return 0;
    }

    /** Data of UserInfoOutBean (1003 / 1017) for a merchant */
    public static JsonObject userData(Merchant m) {
        Store store = Store.get();
        JsonObject data = new JsonObject();
        data.addProperty("DTotalMoney", String.format("%.2f", m.balance));
        data.addProperty("ProviceCode", m.province);
        data.addProperty("AreaCode", "");
        data.addProperty("MerchantPass", "");
        data.addProperty("PayUrl", "");

        JsonArray images = new JsonArray();
        for (int slot = 1; slot <= 4; slot++) {
            String name = m.images.get("" + slot);
            if (name != null) images.add(name);
        }
        data.add("ImagelistUrl", images);

        data.add("Merchant", Ledger.merchantRow(m));

        Merchant ref = m.recommendNo.isEmpty() ? null : store.byNo(m.recommendNo);
        if (ref != null) {
            JsonObject sh = new JsonObject();
            sh.addProperty("MerchantNo", ref.merchantNo);
            sh.addProperty("PhoneNumber", ref.phone);
            sh.addProperty("Name", ref.name);
            data.add("ShareholderInfo", sh);
        }

        JsonObject biz = new JsonObject();
        biz.addProperty("MerchantNo", m.merchantNo);
        biz.addProperty("CheckSate", "" + m.checkState);
        biz.addProperty("IsRecharge", "0");
        biz.addProperty("PaymentCode", "");
        biz.addProperty("LevelValue", "" + m.levelValue);
        data.add("BuesinessMerchantInfo", biz);

        if (!m.cardNo.isEmpty()) {
            JsonObject bank = new JsonObject();
            bank.addProperty("BankName", m.bankName);
            bank.addProperty("BigBankCode", m.bigBankCode);
            bank.addProperty("BranchBankCode", m.branchBankCode);
            bank.addProperty("CardNo", m.cardNo);
            bank.addProperty("Id", "");
            bank.addProperty("MerchantID", "" + m.id);
            bank.addProperty("PeopleName", m.name);
            bank.addProperty("Province", m.province);
            bank.addProperty("City", m.city);
            bank.addProperty("Type", "1");
            bank.addProperty("CardType", "1");
            bank.addProperty("IsDefault", "1");
            bank.addProperty("QuickToken", "");
            bank.addProperty("PhoneNumber", m.reserveNumber);
            bank.addProperty("ExpireTime", "");
            bank.addProperty("SaveCode", "");
            bank.addProperty("IsBindCard", "1");
            data.add("BankInfo", bank);
        }
        JsonObject bank = RealNameApi.bank(m.bigBankCode);
        if (bank != null) data.add("Bank_toal_code", bank);
        if (m.branch != null) data.add("Bank_stlno", m.branch);
        return data;
    }
}
