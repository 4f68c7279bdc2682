/*
 * Exercises bank card binding through the UI: the manager screen lists cards on pager pages (0
 * credit, 1 debit), the add form is opened either from the list footer or directly with a type
 * extra, and server state is checked through Merchant.cards and Store. The first test adds a
 * credit card with its SMS code and unbinds it in edit mode. The second test walks the form's
 * checks in the order the app applies them, then a debit card that also needs region and branch.
 * The third test covers refusals: the settlement card and a card removed on the server meanwhile.
 * card and newCardNo build the fixtures.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvivia.chuanglibao.activity.AddCardActivity;
import com.dorvivia.chuanglibao.activity.CardManagerActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Merchant;
import backend.Server;
import backend.Store;

/**
 * Bank cards: the list by tab, adding a card with its SMS code, and unbinding in edit mode.
 */
public class CardTest extends AppTest {

    @Test
    public void userAddsACreditCardThenUnbindsIt() throws Exception {
        Merchant m = merchant(true);
        MainActivity main = startAs(m);
        click(main, "tab_4");
        click(main, "car_manager_layout");
        // Built through an ActivityController so the test can pause and resume the manager around
        // the add form; the new card only appears in the list after resume.
        ActivityController<CardManagerActivity> manager =
                Robolectric.buildActivity(CardManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CardManagerActivity cards = manager.get();
        ListView credit = list(cards, 0);
        // The list's adapter is set asynchronously, so the row count is only read once it exists.
        waitFor(() -> credit.getAdapter() != null);
        assertEquals(0, rowCount(credit));

        // the footer row opens the form for a credit card
        tapRow(credit, "添加信用卡");
        manager.pause();
        AddCardActivity add = next(cards);
        String cardNo = newCardNo();
        String phone = newPhone();
        type(add, "write_bank_number", cardNo);
        type(add, "write_sk_phone", phone);
        click(add, "layout_bank_type");
        pick("wv_address_city", bank("招商银行"));
        // requestCode returns the code sent for this phone, which is typed into the code field.
        type(add, "write_psw_two2", requestCode(add, phone));
        screenshot(add, "card-add");
        click(add, "submit");
        waitFor(() -> add.isFinishing());
        assertEquals("添加成功", toast());

        manager.resume();
        waitFor(() -> rowCount(credit) == 1);
        // The list masks the number, showing only the characters from index 12 on after three
        // groups of stars.
        assertEquals("**** **** **** " + cardNo.substring(12), rowText(credit, 0, "card_no"));

        // edit mode: the label shown turns to 完成 and the unbind button appears
        TextView label = view(cards, "right_title");
        assertTrue(label.isShown());
        assertEquals("编辑", label.getText().toString());
        // Tapping the bar toggles edit mode: the label changes from 编辑 to 完成 and the unbind button
        // shows.
        click(cards, "bar_right_title");
        assertEquals("完成", label.getText().toString());
        assertTrue(view(cards, "btn").isShown());
        tapRow(credit, 0);
        screenshot(cards, "card-edit");
        click(cards, "btn");
        tap(view(dialogWith("确定要将选中的信用卡解除绑定吗？"), "btn_dialog_confirm"));
        waitFor(() -> rowCount(credit) == 0);
        // After confirming, the card is gone from the merchant's server-side list too.
        assertTrue(m.cards.isEmpty());
    }

    @Test
    public void addFormChecksItsFieldsACardBoundElsewhereAndTheCodeAndADebitCardItsBranch() throws Exception {
        Merchant m = merchant(true);
        startAs(m);
        AddCardActivity add = addForm(2);
        String phone = newPhone();
        // Dropping the phone's first digit makes it invalid, the first field checked.
        type(add, "write_sk_phone", phone.substring(1));
        click(add, "submit");
        assertEquals("预留手机不正确", toast());
        type(add, "write_sk_phone", phone);
        // An 11-digit number trips the 12-digit minimum.
        type(add, "write_bank_number", "43674212345");
        click(add, "submit");
        assertEquals("银行卡号最少为12位", toast());
        String cardNo = newCardNo();
        type(add, "write_bank_number", cardNo);
        click(add, "submit");
        assertEquals("请选择所属银行", toast());
        click(add, "layout_bank_type");
        pick("wv_address_city", bank("中国银行"));
        click(add, "submit");
        // With phone, number and bank valid, the missing code is the last check.
        assertEquals("请输入验证码", toast());
        // a card another merchant has bound is refused when the code is asked for
        Merchant owner = merchant(true);
        // A card bound to another merchant is refused when the code is asked for, and no code is
        // stored for this phone.
        owner.cards.add(card(owner, newCardNo(), 2, 0));
        type(add, "write_bank_number", Server.str(owner.cards.get(0), "CardNo"));
        click(add, "send");
        waitFor(() -> "该银行卡已绑定".equals(toast()));
        assertNull(Store.get().lastCode(phone));
        type(add, "write_bank_number", cardNo);
        String code = requestCode(add, phone);
        // A wrong code keeps the form open and binds nothing.
        type(add, "write_psw_two2", wrongCode(code));
        click(add, "submit");
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(add.isFinishing());
        assertTrue(m.cards.isEmpty());

        // a debit card also needs its account region and its branch
        AddCardActivity debit = addForm(1);
        type(debit, "write_sk_phone", phone);
        type(debit, "write_bank_number", cardNo);
        click(debit, "layout_bank_type");
        pick("wv_address_city", bank("中国银行"));
        type(debit, "write_psw_two2", code);
        click(debit, "submit");
        assertEquals("请选择开户地址", toast());
        // Opening the branch picker before a region is chosen gives the same region toast.
        click(debit, "layout_bank_type2");
        assertEquals("请选择开户地址", toast());
        click(debit, "layout_bank_site");
        pick(place("广东省", "深圳市"));
        click(debit, "submit");
        assertEquals("请选择所属支行", toast());
        click(debit, "layout_bank_type2");
        pickBranch(debit, 0);
        click(debit, "submit");
        waitFor(() -> debit.isFinishing());
        // Picking row 0 of the branch list is expected to store this branch code, with CardType 1
        // for debit.
        assertEquals("104584000401", Server.str(m.cards.get(0), "BranchBankCode"));
        assertEquals(1, m.cards.get(0).get("CardType").getAsInt());
    }

    @Test
    public void theSettlementCardStaysAndACardGoneElsewhereIsReported() throws Exception {
        Merchant m = merchant(true);
        // isDefault 1 marks the settlement card the app refuses to unbind; type 1 puts it on the
        // debit page, type 2 on the credit page.
        JsonObject settlement = card(m, newCardNo(), 1, 1);
        JsonObject credit = card(m, newCardNo(), 2, 0);
        m.cards.add(settlement);
        m.cards.add(credit);
        MainActivity main = startAs(m);
        click(main, "tab_4");
        click(main, "car_manager_layout");
        CardManagerActivity cards = next(main);
        ListView creditList = list(cards, 0);
        ListView debitList = list(cards, 1);
        waitFor(() -> creditList.getAdapter() != null && debitList.getAdapter() != null);
        assertEquals(1, rowCount(creditList));
        assertEquals(1, rowCount(debitList));

        click(cards, "bar_right_title");
        // In edit mode, right_part switches to the debit page and left_part back to credit.
        click(cards, "right_part");
        tapRow(debitList, 0);
        click(cards, "btn");
        tap(view(dialogWith("确定要将选中的借记卡解除绑定吗？"), "btn_dialog_confirm"));
        String tail = Server.str(settlement, "CardNo").substring(12);
        // The refusal names the card by the characters from index 12 of its number, and both cards
        // stay bound.
        assertEquals("尾号为" + tail + "的银行卡被绑定使用，无法删除", toast());
        settle();
        assertEquals(2, m.cards.size());

        // the credit card was unbound elsewhere meanwhile: the server's answer is shown
        m.cards.remove(credit);
        click(cards, "left_part");
        tapRow(creditList, 0);
        click(cards, "btn");
        tap(view(dialogWith("确定要将选中的信用卡解除绑定吗？"), "btn_dialog_confirm"));
        waitFor(() -> "银行卡不存在".equals(toast()));
    }

    /**
     * Opens the form directly with the type extra (1 debit, 2 credit), skipping the manager
     * screen.
     */
    private static AddCardActivity addForm(int type) {
        return open(AddCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCardActivity.class).putExtra("type", type));
    }

    /** A bound card in the list's item shape. */
    private static JsonObject card(Merchant m, String cardNo, int cardType, int isDefault) {
        JsonObject c = new JsonObject();
        // Id comes from Store's counter; MerchantID is stored as a string.
        c.addProperty("Id", Store.get().nextCardId());
        c.addProperty("MerchantID", "" + m.id);
        c.addProperty("BankName", "中国银行");
        c.addProperty("CardNo", cardNo);
        c.addProperty("CardType", cardType);
        c.addProperty("IsDefault", isDefault);
        return c;
    }

    /** A card number no test has bound yet. */
    private static String newCardNo() {
        // Unique as long as the phone numbers from newPhone are: a fixed prefix plus the phone
        // without its first three characters.
        return "43670000" + newPhone().substring(3);
    }

    /** The list of the tab's page (0 credit, 1 debit). */
    private static ListView list(CardManagerActivity cards, int page) {
        return list(pagerPage(cards, page), "listView");
    }
}
