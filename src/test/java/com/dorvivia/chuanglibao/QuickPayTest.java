/*
 * Drives card quick pay from the home entry to a channel row and checks three things: the toast,
 * the order the backend Ledger recorded for the merchant, and the screen that opened. amountScreen
 * opens the amount screen, and channels builds on it, so every test that reaches the channel list
 * has first typed and submitted an amount. Row 0 of the list leads to a web page for the new
 * order, row 1 to the card form, and row 2 to a refusal that records no order.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorvivia.chuanglibao.activity.KuaiJieActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.Ledger;
import backend.Merchant;

/** Quick pay with a card: home "快捷支付", amount, a K0 channel, the bank's page or the card form. */
public class QuickPayTest extends AppTest {

    /** Home "快捷支付": its amount screen. */
    private static Activity amountScreen(Merchant m) {
        located();
        MainActivity main = startAs(m);
        click(main, "entry_income");
        return next(main);
    }

    /**
     * Types the amount, submits it and returns the screen the submit started, which is the channel
     * list.
     */
    private static Activity channels(Merchant m, String money) {
        Activity amount = amountScreen(m);
        type(amount, "money", money);
        click(amount, "btn");
        return next(amount);
    }

    @Test
    public void quickPayOpensTheBankPageOfTheOrder() throws Exception {
        Merchant m = merchant(true);
        Activity channels = channels(m, "200");
        screenshot(channels, "quickpay-channels");
        // Row 0 creates an order of type K0 on channel "3" for the typed 200. The page is checked
        // against that order's own outTradeNo, which ties the bank page to the order just made.
        tapRow(channels, "listView", 0);
        WebViewActivity page = nextWhenStarted(channels);
        assertEquals("下单成功", toast());
        Ledger.Order order = lastOrder(m, "collect");
        assertEquals("K0", order.type);
        assertEquals("3", order.channel);
        assertEquals(200.0, order.money, 0.001);
        assertFalse(order.paid);
        assertTrue(loaded(page, "webView").endsWith("/pay/" + order.outTradeNo));
    }

    @Test
    public void cardFormChecksItsFieldsAndKeepsPhoneAndCard() {
        Merchant m = merchant(true);
        Activity channels = channels(m, "300");
        tapRow(channels, "listView", 1);
        KuaiJieActivity form = nextWhenStarted(channels);
        // The form receives the new order's number under the extra "NO", and its name field comes
        // prefilled with the merchant's name.
        assertEquals(lastOrder(m, "collect").outTradeNo, form.getIntent().getStringExtra("NO"));
        assertEquals("张三", text(form, "write_sk_name"));

        // Each row holds the field to spoil, its bad value and the toast expected. For example, a
        // 17-digit ID, a 10-digit phone and an 11-digit card number are each one short of passing.
        String[][] wrong = {
                {"write_sk_name", "", "收款人姓名不能为空"},
                {"write_sk_id", "11010119900307123", "收款人身份证不正确"},
                {"write_sk_phone", "1380000000", "预留手机不正确"},
                {"write_bank_number", "", "银行卡号不能为空"},
                {"write_bank_number", "62220000000", "银行卡号最少为12位"}};
        String[] right = {"张三", "110101199003071235", "13800000000", "6222000000001234"};
        String[] ids = {"write_sk_name", "write_sk_id", "write_sk_phone", "write_bank_number"};
        // Every field is retyped for each case, so only one field is wrong at a time and the toast
        // shows which check fired.
        for (String[] w : wrong) {
            for (int i = 0; i < ids.length; i++) {
                type(form, ids[i], ids[i].equals(w[0]) ? w[1] : right[i]);
            }
            click(form, "submit");
            assertEquals(w[2], toast());
        }
        // The ID field was edited; the phone and card still come back for this merchant.
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], right[i]);
        }
        click(form, "submit");
        // A fresh form with no extras shows what the submit kept. The phone and card come back,
        // but the ID field shows m.idCardNo rather than the number typed.
        KuaiJieActivity again = open(KuaiJieActivity.class, new Intent(RuntimeEnvironment.getApplication(), KuaiJieActivity.class));
        assertEquals("13800000000", text(again, "write_sk_phone"));
        assertEquals("6222000000001234", text(again, "write_bank_number"));
        assertEquals(m.idCardNo, text(again, "write_sk_id"));
    }

    @Test
    public void amountBelowTheMinimumAndAClosedChannelAreRefused() {
        Merchant m = merchant(true);
        Activity amount = amountScreen(m);
        // An empty amount is refused first. Then 9.99, one cent under the 10 minimum, is refused
        // without starting a screen.
        click(amount, "btn");
        assertEquals("收款金额不能为空", toast());
        type(amount, "money", "9.99");
        click(amount, "btn");
        assertEquals("最低交易金额为10元", toast());
        assertFalse(startedAScreen(amount));

        type(amount, "money", "200");
        click(amount, "btn");
        Activity channels = next(amount);
        // Row 2 is a closed channel, so no "collect" order exists afterwards.
        tapRow(channels, "listView", 2);
        assertEquals("此通道暂时关闭", toast());
        assertNull(lastOrder(m, "collect"));
    }
}
