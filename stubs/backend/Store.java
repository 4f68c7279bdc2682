// Part of the stand-in for the app's backend server: the shared in-memory state.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import com.google.gson.JsonObject;

public class Store {
    private static final Store sStore = new Store();

    private final List<Merchant> mMerchants = new ArrayList<>();
    private final Map<String, byte[]> mFiles = new HashMap<>();
    /** phone -> last SMS code sent */
    private final Map<String, String> mCodes = new HashMap<>();
    /** phones whose code passed 1001 */
    private final Map<String, Boolean> mVerified = new HashMap<>();
    /** Moments posts (1064/1065), newest first */
    private final List<JsonObject> mPosts = new ArrayList<>();
    private final Random mRandom = new Random();
    private int mNextId = 1001;
    private int mNextFile = 1;
    private int mNextCard = 1;
    private int mNextMessage = 1;

    public static Store get() {
        return sStore;
    }

    public synchronized Merchant byNo(String merchantNo) {
        for (Merchant m : mMerchants) {
            if (m.merchantNo.equals(merchantNo)) return m;
        }
        return null;
    }

    public synchronized Merchant byPhone(String phone) {
        for (Merchant m : mMerchants) {
            if (m.phone.equals(phone)) return m;
        }
        return null;
    }

    public synchronized Merchant byId(int id) {
        for (Merchant m : mMerchants) {
            if (m.id == id) return m;
        }
        return null;
    }

    public synchronized List<Merchant> all() {
        return new ArrayList<>(mMerchants);
    }

    /** new merchant; null when the phone is already registered. An unknown referrer leaves RecommendNo "". */
    public synchronized Merchant register(String phone, String password, String referrerPhone) {
        if (byPhone(phone) != null) return null;
        Merchant m = new Merchant();
        m.id = mNextId++;
        m.merchantNo = String.format("QMC%010d", m.id);
        m.phone = phone;
        m.password = password;
        Merchant ref = referrerPhone == null ? null : byPhone(referrerPhone);
        m.recommendNo = ref == null ? "" : ref.merchantNo;
        m.addTime = now();
        mMerchants.add(m);
        return m;
    }

    /** "yyyy/MM/dd HH:mm:ss" */
    public static String now() {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
    }

    // ---- stored files (pictures), served under /files/<name>

    /** stores under a new name "f<n>.<ext>" and returns it */
    public synchronized String saveFile(byte[] data, String ext) {
        String name = "f" + (mNextFile++) + "." + ext;
        mFiles.put(name, data);
        return name;
    }

    /** stores (or replaces) under the given name */
    public synchronized String saveFile(String name, byte[] data) {
        mFiles.put(name, data);
        return name;
    }

    public synchronized byte[] file(String name) {
        return mFiles.get(name);
    }

    // ---- SMS codes

    /** a new random 6-digit code for the phone, "sent" by printing it to System.out */
    public synchronized String sendCode(String phone, String purpose) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(phone, code);
        mVerified.remove(phone);
        System.out.println("[SMS to " + phone + "] " + purpose + " 验证码: " + code);
        return code;
    }

    /** the last code sent to the phone (what the user reads on the SMS), null if none */
    public synchronized String lastCode(String phone) {
        return mCodes.get(phone);
    }

    /** true when the code is the one last sent to the phone; marks the phone verified */
    public synchronized boolean checkCode(String phone, String code) {
        String c = mCodes.get(phone);
        if (c == null || !c.equals(code)) return false;
        mVerified.put(phone, true);
        return true;
    }

    /** true once (per code) after checkCode succeeded for the phone */
    public synchronized boolean takeVerified(String phone) {
        if (mVerified.remove(phone) == null) return false;
        mCodes.remove(phone);
        return true;
    }

    // ---- messages

    /** a message to one merchant (shown in the message list 1028, counted by 1070 until listed) */
    public synchronized JsonObject addMessage(Merchant m, String title, String content) {
        JsonObject o = new JsonObject();
        String id = "P" + (mNextMessage++);
        o.addProperty("ID", id);
        o.addProperty("SMSPushID", id);
        o.addProperty("MerchantNo", m.merchantNo);
        o.addProperty("PhoneNo", m.phone);
        o.addProperty("MessTitle", title);
        o.addProperty("MessContent", content);
        o.addProperty("NotifyTime", now().replace('/', '-'));
        o.addProperty("IsNotifyAll", 0);
        m.messages.add(o);
        return o;
    }

    // ---- cards and posts

    public synchronized int nextCardId() {
        return mNextCard++;
    }

    public synchronized List<JsonObject> posts() {
        return mPosts;
    }
}
