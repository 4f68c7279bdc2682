/*
 * Covers real-name verification, checked mostly through the backend Merchant record rather than
 * the screens. RealName2Activity takes four photo steps: ID front, ID back, bank card, and the
 * hand-held ID through the system camera. Each step uploads into m.images under slot "1" to "4".
 * RealNameTxtActivity then collects the phone, bank, city and branch, and its submit moves
 * checkState. Uploads and submits finish later, so the tests poll with waitFor. fromTheMineTab
 * opens whatever the Mine tab's row leads to for that merchant, and form opens the form directly
 * with a RealNeedBean, as the last scan step would. The older RealNameActivity and
 * RealImagActivity pair is covered too.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.RealImagActivity;
import com.dorvivia.chuanglibao.activity.RealName2Activity;
import com.dorvivia.chuanglibao.activity.RealNameActivity;
import com.dorvivia.chuanglibao.activity.RealNameTxtActivity;
import com.dorvivia.chuanglibao.activity.ZhActivity;
import com.dorvivia.chuanglibao.bean.RealNeedBean;
import com.dorvivia.chuanglibao.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.Merchant;
import backend.Server;
import backend.Store;

/**
 * Real-name verification: the four photo steps, the form, the branch search and the profile after.
 */
public class RealNameTest extends AppTest {

    @Test
    public void userVerifiesFromTheProfileAndTheProfileShowsItApproved() throws Exception {
        Merchant m = merchant(false);
        RealName2Activity scan = fromTheMineTab(m);

        // step 1: ID card front
        type(scan, "name_edit", "李四");
        type(scan, "card_no", "440301199001011234");
        type(scan, "adress_txt", "广东省深圳市南山区科技园1号");
        photographCard(scan);
        // Waiting on the slot key keeps the next step from starting before this step's upload has
        // landed.
        waitFor(() -> m.images.containsKey("1"));
        screenshot(scan, "realname-step2");
        // step 2: ID card back
        photographCard(scan);
        waitFor(() -> m.images.containsKey("2"));
        // step 3: bank card
        type(scan, "name_edit", "中国工商银行");
        type(scan, "card_no", "6222021234567890123");
        photographCard(scan);
        waitFor(() -> m.images.containsKey("3"));
        // step 4: hand-held ID card, with the system camera
        click(scan, "img_play");
        takePicture(scan, CommonUtils.getSDPath(scan) + "hand_img.jpg");
        press(scan, "btn");
        waitFor(() -> m.images.containsKey("4"));

        RealNameTxtActivity form = next(scan);
        assertEquals("李四", text(form, "name"));
        type(form, "phone", "13800138000");
        click(form, "yh_layout");
        pick("wv_address_city", bank("中国工商银行"));
        click(form, "bank_adress_layout");
        pick(place("广东省", "深圳市"));
        click(form, "bank_two_layout");
        // For ICBC in 深圳 the branch list holds exactly one row.
        ZhActivity zh = branches(form);
        assertEquals(1, rowCount(list(zh, "listview")));
        screenshot(zh, "realname-branches");
        pickBranch(form, zh, 0);
        screenshot(form, "realname-form");
        click(form, "btn");
        // Approval shows as checkState 2. Each stored picture name ends with "_" plus its slot
        // digit, which the later test relies on.
        waitFor(() -> m.checkState == 2);
        assertEquals("李四", m.name);
        assertEquals("102584000201", m.branchBankCode);
        for (int slot = 1; slot <= 4; slot++) {
            assertTrue(m.images.get("" + slot).endsWith("_" + slot + ".jpg"));
        }

        // Confirming the success dialog returns to MainActivity, whose Mine tab then shows the
        // approved state.
        tap(view(dialogWith("实名认证提交成功"), "login"));
        MainActivity back = next(form);
        click(back, "tab_4");
        waitFor(() -> "审核通过".equals(text(back, "state")));
        screenshot(back, "realname-mine");
    }

    @Test
    public void eachScanStepWantsItsPhotoAndBackReturnsAStep() throws Exception {
        // A refused merchant's name comes back prefilled on the first step.
        Merchant m = rejected();
        RealName2Activity scan = fromTheMineTab(m);
        assertEquals("王五", text(scan, "name_edit"));

        // Pressing on before any photo gives a toast and leaves the prompt on the first step.
        press(scan, "btn");
        assertEquals("请扫描身份证正面", toast());
        assertEquals("点击进行扫描身份证", text(scan, "scan_index"));

        photographCard(scan);
        waitFor(() -> m.images.containsKey("1"));
        assertEquals("点击进行扫描身份证反面", text(scan, "scan_index"));
        // Once the front is uploaded the prompt moves to the back, and btn stays disabled until
        // that step has its own photo.
        assertFalse(view(scan, "btn").isEnabled());

        // bar_return steps back one scan step and keeps the typed name. Only on the first step
        // does it finish the screen.
        click(scan, "bar_return");
        assertEquals("点击进行扫描身份证", text(scan, "scan_index"));
        assertEquals("王五", text(scan, "name_edit"));
        assertFalse(scan.isFinishing());
        click(scan, "bar_return");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void photosUploadedBeforeAreKeptByTheDigitBeforeTheExtension() throws Exception {
        Merchant m = rejected();
        Map<String, String> before = new LinkedHashMap<>();
        for (int slot = 1; slot <= 4; slot++) {
            // Stores four earlier pictures named "<merchantNo>-old_<slot>.jpg" and records them in
            // both maps. before is a LinkedHashMap, so its values stay in slot order 1 to 4.
            String name = Store.get().saveFile(m.merchantNo + "-old_" + slot + ".jpg", picture(Color.GRAY));
            m.images.put("" + slot, name);
            before.put("" + slot, name);
        }
        RealName2Activity scan = fromTheMineTab(m);

        // Steps 1 and 2 only wait for the stored picture to show before pressing on, so their
        // slots keep the old names.
        shown(scan);
        press(scan, "btn");
        shown(scan);
        press(scan, "btn");
        // the bank card is scanned again: only its slot gets a new picture
        type(scan, "name_edit", "中国银行");
        type(scan, "card_no", "6216601234567890");
        // Typing new bank details disables btn until a fresh photo is taken, so only slot 3
        // changes.
        assertFalse(view(scan, "btn").isEnabled());
        photographCard(scan);
        waitFor(() -> !before.get("3").equals(m.images.get("3")));
        shown(scan);
        press(scan, "btn");

        RealNameTxtActivity form = next(scan);
        RealNeedBean sent = (RealNeedBean) form.getIntent().getSerializableExtra("data");
        assertTrue(m.images.get("3").endsWith("_3.jpg"));
        before.put("3", m.images.get("3"));
        // The bean handed to the form lists the names in slot order, with only slot 3 replaced.
        // The merchant's map must match the same four names.
        assertEquals(new ArrayList<>(before.values()), sent.getmImagName());
        assertEquals(before, m.images);
    }

    @Test
    public void formChecksItsFieldsAndShowsTheServersRefusal() throws Exception {
        Merchant m = merchant(false);
        startAs(m);

        // The 17-digit ID is refused before anything else.
        RealNameTxtActivity form = form("11010119900307123", "6222021234567890");
        click(form, "btn");
        assertEquals("收款人身份证不正确", toast());

        // the bank named on the card's picture is filled in and matched to its code
        form = form("440301199203041234", "622202123456789");
        click(form, "btn");
        assertEquals("银行卡号最少为16位", toast());
        click(form, "bank_two_layout");
        assertEquals("请选择开户地址", toast());
        click(form, "yh_layout");
        pick("wv_address_city", bank("中国工商银行"));
        click(form, "btn");
        assertEquals("银行卡号最少为16位", toast());

        form = form("440301199203041234", "6222021234567890");
        click(form, "yh_layout");
        pick("wv_address_city", bank("中国工商银行"));
        // A 10-digit phone is refused. With bank, city and phone set, the submit still asks for a
        // branch.
        type(form, "phone", "1380013800");
        click(form, "btn");
        assertEquals("预留手机不正确", toast());
        type(form, "phone", "13800138000");
        click(form, "bank_two_layout");
        assertEquals("请选择开户地址", toast());
        click(form, "bank_adress_layout");
        pick(place("北京市", "北京市"));
        click(form, "btn");
        assertEquals("请选择所属支行", toast());

        // the branch search narrows the bank's branches in the city by the words typed
        click(form, "bank_two_layout");
        ZhActivity zh = branches(form);
        // ICBC in 北京 lists two branches. The search answers later, so the test waits until "海淀"
        // narrows the list to one.
        assertEquals(2, rowCount(list(zh, "listview")));
        type(zh, "search_edit", "海淀");
        click(zh, "search_btn");
        waitFor(() -> rowCount(list(zh, "listview")) == 1);
        pickBranch(form, zh, 0);
        assertEquals("中国工商银行北京海淀支行", text(form, "bank_two_txt"));

        // the server refuses an ID card another merchant has verified with
        Merchant other = merchant(true);
        other.idCardNo = "440301199203041234";
        click(form, "btn");
        waitFor(() -> "该身份证已被其他商户认证".equals(toast()));
        assertEquals(0, m.checkState);
        other.idCardNo = "";
        click(form, "btn");
        waitFor(() -> m.checkState == 2);
    }

    @Test
    public void blacklistedMerchantIsSentBackWithoutSubmitting() throws Exception {
        Merchant m = merchant(false);
        // checkState 4 marks the merchant as blacklisted. The submit shows the toast and starts
        // MainActivity. After settle() lets pending work run, idCardNo is still empty, so nothing
        // was saved.
        m.checkState = 4;
        startAs(m);
        RealNameTxtActivity form = form("440301199305061234", "6222021234567890");
        click(form, "yh_layout");
        pick("wv_address_city", bank("中国工商银行"));
        type(form, "phone", "13800138000");
        click(form, "bank_adress_layout");
        pick(place("北京市", "北京市"));
        click(form, "bank_two_layout");
        pickBranch(form, 0);
        click(form, "btn");
        assertEquals("该用户是黑名单用户，请联系客服", toast());
        assertEquals(MainActivity.class.getName(), startedScreen(form));
        settle();
        assertEquals("", m.idCardNo);
    }

    @Test
    public void approvedMerchantSeesTheDataReadOnly() throws Exception {
        Merchant m = merchant(true);
        m.cardNo = "6217001234567890";
        m.bigBankCode = "105";
        // deepCopy gives the merchant its own JsonObject for the branch at index 6, separate from
        // the server's data array.
        m.branch = Server.data("branches").getAsJsonArray().get(6).getAsJsonObject().deepCopy();
        // An approved merchant gets the form read-only. Bank code "105" is shown by name, the
        // phone cannot be edited, and btn reads 关闭 and finishes the screen.
        RealNameTxtActivity shown = fromTheMineTab(m);
        assertEquals("张三", text(shown, "name"));
        assertEquals("中国建设银行", text(shown, "bank_txt"));
        assertEquals("6217001234567890", text(shown, "bank_no"));
        assertFalse(view(shown, "phone").isEnabled());
        assertEquals("关闭", text(shown, "btn"));
        click(shown, "btn");
        assertTrue(shown.isFinishing());
    }

    @Test
    public void olderFormSubmitsTheDataThenThePhotoSet() throws Exception {
        Merchant m = merchant(false);
        startAs(m);
        RealNameActivity form = open(RealNameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RealNameActivity.class));
        type(form, "name", "赵六");
        type(form, "phone", "13600136000");
        type(form, "idcard_num", "440301199407081234");
        type(form, "idcard_adress", "北京市海淀区1号");
        type(form, "bank_car_number", "6222021234567891");
        click(form, "layout_bank_type");
        pick("wv_address_city", bank("中国工商银行"));
        click(form, "bank_adress_layout");
        pick(place("北京市", "北京市"));
        click(form, "layout_bank_two");
        // Branch index 1 in 北京 carries code 102100000102, which the submit saves before the photo
        // screen opens.
        pickBranch(form, 1);
        click(form, "submit");
        waitFor(() -> m.checkState == 2);
        assertEquals("102100000102", m.branchBankCode);

        RealImagActivity photos = next(form);
        String[] slots = {"img_z", "img_f", "img_n", "img_y"};
        // Each photo path is built in the app's pictures directory from the tip_z drawable id's
        // digits followed directly by the slot digit and ".jpg".
        File dir = photos.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        int tip = photos.getResources().getIdentifier("tip_z", "drawable", photos.getPackageName());
        for (int slot = 1; slot <= 4; slot++) {
            click(photos, slots[slot - 1]);
            popupClick("submit");
            takePicture(photos, new File(dir, tip + "" + slot + ".jpg").getAbsolutePath());
            String key = "" + slot;
            waitFor(() -> m.images.containsKey(key));
        }
        screenshot(photos, "realname-photos");
        // The map is cleared before submitting, so four entries afterwards prove that the submit
        // itself uploaded the whole set.
        m.images.clear();
        click(photos, "submit");
        waitFor(() -> m.images.size() == 4);
        assertEquals(MainActivity.class.getName(), startedScreen(photos));
    }

    /** Mine tab → 实名认证, as the merchant. */
    private static <T extends Activity> T fromTheMineTab(Merchant m) {
        MainActivity main = startAs(m);
        click(main, "tab_4");
        click(main, "real_layout");
        return next(main);
    }

    /** Scans the card of the step with the camera stand-in and goes on. */
    private static void photographCard(RealName2Activity scan) {
        // Taps the card picture, takes a picture with no path, then presses on, which asserts that
        // btn is enabled.
        click(scan, "img_card");
        takePicture(scan, null);
        press(scan, "btn");
    }

    /** A merchant whose verification was refused: the data typed before comes back prefilled. */
    private static Merchant rejected() {
        // checkState 3 is the refused state. The name, ID and address set here are what the scan
        // screen prefills.
        Merchant m = merchant(false);
        m.checkState = 3;
        m.name = "王五";
        m.idCardNo = "440301198801011234";
        m.detailAddress = "广东省深圳市福田区2号";
        return m;
    }

    /** The form as the last scan step opens it, with the ID and card numbers read before. */
    private static RealNameTxtActivity form(String idNo, String cardNo) {
        // The image list is empty and only the name, address, ID, bank name and card number are
        // set. The extra type 2 is the value this form is opened with.
        RealNeedBean bean = new RealNeedBean(new ArrayList<String>(), null, null, "李四", "广东省深圳市南山区科技园1号", idNo,
                "", "", "中国工商银行", cardNo);
        return open(RealNameTxtActivity.class, new Intent(RuntimeEnvironment.getApplication(), RealNameTxtActivity.class)
                .putExtra("data", bean).putExtra("type", 2));
    }

    /**
     * Waits until the step's picture, loaded from the server, shows. The image loader hands its
     * pictures over in batches after a short delay, so the clock moves on while waiting.
     */
    private static void shown(RealName2Activity scan) {
        // Each poll moves the main looper clock on by 100 ms, so the loader's delayed batch is
        // delivered while waiting.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppTest.<ImageView>view(scan, "img_card").getDrawable() != null;
        });
    }

    /** Taps a button the user can tap: it must be enabled. */
    private static void press(Activity activity, String idName) {
        // The failure message names the id, so a disabled button fails here instead of the click
        // being silently ignored.
        assertTrue(idName + " is disabled", view(activity, idName).isEnabled());
        click(activity, idName);
    }
}
