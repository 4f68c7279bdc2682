// Part of the stand-in for the app's backend server: one registered merchant (user) held in memory.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Merchant {
    public int id;
    public String merchantNo;
    public String phone;
    public String password;
    public String name = "";
    public String idCardNo = "";
    /** MerchantNo of the referrer ("" when none) */
    public String recommendNo = "";
    /** file name under /files/ ("" when none) */
    public String headImage = "";
    public int levelValue = 1;
    public double balance;
    /** 0 not submitted, 1 under review, 2 approved, 3/5 rejected, 4 blacklisted */
    public int checkState;
    public String addTime;
    public String agentId = "";
    public String type = "1";
    public int isSupport;
    public int supportLevelValue;
    public int permissions = 1;
    // real-name data (1046)
    public String province = "0";
    public String city = "0";
    public String detailAddress = "";
    public String email = "";
    public String managerName = "";
    public String reserveNumber = "";
    /** stored KYC picture names by slot "1".."4" (1009) */
    public Map<String, String> images = new LinkedHashMap<>();
    // settlement card (1046): BankInfo of the user info
    public String bankName = "";
    public String bigBankCode = "";
    public String branchBankCode = "";
    public String cardNo = "";
    /** Bank_stlno row of the settlement branch (from the branch data), null when unknown */
    public JsonObject branch;
    /** bound cards (1066/1067/1078), CardOutBean item shape */
    public List<JsonObject> cards = new ArrayList<>();
    /** own messages (1028 smsPushDetail item shape, IsNotifyAll 0), newest last */
    public List<JsonObject> messages = new ArrayList<>();
    /** SMSPushID of the messages this merchant has read */
    public Set<String> readMessages = new HashSet<>();
    /** when the real-name data was approved ("" before) */
    public String checkTime = "";
}
