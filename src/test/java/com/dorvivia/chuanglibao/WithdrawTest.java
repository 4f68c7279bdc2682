package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import backend.Ledger;
import backend.Merchant;

import com.dorvivia.chuanglibao.activity.MainActivity;

/** Withdrawing the balance (1038) from the 分润 tab, and the withdrawal records (1040). */
public class WithdrawTest extends AppTest {

    /** 50 of the profits' balance is withdrawn, less 0.5% and 2 yuan, and recorded. */
    @Test
    public void withdrawPartOfTheBalanceAndSeeItRecorded() throws Exception {
        Merchant m = merchant(null, "何晓", 1);
        m.balance = 99.62;   // profits earned so far
        Activity tixian = openWithdraw(m);
        screenshot(tixian, "withdraw-form");
        assertEquals("当前可提现余额¥99.62", text(tixian, "balance"));
        assertEquals("中国工商银行", text(tixian, "bankname"));
        assertEquals("(4567)", text(tixian, "cardno"));

        type(tixian, "et_money", "50");
        click(tixian, "btn_tixian");
        Activity done = next(tixian);
        screenshot(done, "withdraw-done");
        assertEquals("¥50.00", text(done, "tx_money"));
        assertEquals("0.5%+2元", text(done, "tx_rate"));
        assertEquals("47.75", text(done, "sj_money"));
        assertEquals("何*", text(done, "name"));
        assertEquals(49.62, m.balance, 0.001);

        click(done, "tixiain_record");
        Activity records = next(done);
        screenshot(records, "withdraw-records");
        ListView list = list(records, "listView");
        assertEquals(1, rowCount(list));
        assertEquals("50.00", rowText(list, 0, "tixianSum"));
        assertEquals("2.25", rowText(list, 0, "serviceMoney"));
        assertEquals("47.75", rowText(list, 0, "realMoney"));
        assertEquals("支付成功", rowText(list, 0, "state"));

        click(done, "btn_complete");
        assertEquals(MainActivity.class.getName(), startedScreen(done));
        assertTrue(done.isFinishing());
    }

    /**
     * The form refuses no amount, less than 10 and more than the balance shown; the server refuses
     * more than it holds (the balance fell since the form opened), and nothing is taken.
     */
    @Test
    public void amountChecksAndTheServersRefusal() {
        Merchant m = merchant(null, "吕方", 1);
        m.balance = 99.62;
        Activity tixian = openWithdraw(m);
        String[][] refused = {{"", "请输入金额"}, {".", "请输入金额"}, {"9.99", "提现金额不能少于10元"}, {"99.63", "提现金额不能大于账户余额"}};
        for (String[] r : refused) {
            type(tixian, "et_money", r[0]);
            click(tixian, "btn_tixian");
            assertEquals(r[1], toast());
        }
        assertNull(shadowOf(tixian).getNextStartedActivity());

        Ledger.get().withdraw(m, 60);   // taken elsewhere meanwhile
        type(tixian, "et_money", "50");
        click(tixian, "btn_tixian");
        assertEquals("余额不足", toast());
        assertNull(shadowOf(tixian).getNextStartedActivity());
        assertEquals(39.62, m.balance, 0.001);
        assertEquals(1, Ledger.get().withdrawals(m.merchantNo).size());
    }

    /** Without a bound card, 提现 opens nothing. */
    @Test
    public void withdrawWithoutACardOpensNothing() {
        MainActivity main = startAs(merchant(true));
        click(main, "tab_3");
        waitFor(() -> "0.00".equals(text(main, "sum_money")));
        click(main, "btn_tixian");
        assertFalse(startedAScreen(main));
    }

    /** 分润 tab → 提现, once the tab shows the balance. */
    /**
     * A pull made offline closes the records' header, and neither it nor a page the server refuses
     * skips a page: the next pull-up loads page 2.
     */
    @Test
    public void recordPullsOfflineOrRefusedSkipNoPage() {
        Merchant m = merchant(null, "袁林", 1);
        m.balance = 200;
        Activity tixian = openWithdraw(m);
        for (int i = 0; i < 12; i++) {
            Ledger.get().withdraw(m, 10);
        }
        click(tixian, "tixiain_record");
        Activity records = next(tixian);
        ListView list = list(records, "listView");
        assertEquals(10, rowCount(list));

        assertOfflinePullsCloseTheHeader(records.getWindow().getDecorView(), "listView");

        String merchantNo = m.merchantNo;
        m.merchantNo = "";   // the server knows the merchant no more for one page
        pullUp(records, "listView");
        assertEquals("没有更多了", toast());
        m.merchantNo = merchantNo;
        assertEquals(10, rowCount(list));
        pullUp(records, "listView");
        assertEquals(12, rowCount(list));
    }

    private static Activity openWithdraw(Merchant m) {
        MainActivity main = startAs(m);
        click(main, "tab_3");
        String sum = String.format("%.2f", m.balance);
        waitFor(() -> sum.equals(text(main, "sum_money")));
        click(main, "btn_tixian");
        return next(main);
    }
}
