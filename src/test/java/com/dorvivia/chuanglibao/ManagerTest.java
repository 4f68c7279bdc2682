/*
 * Drives the manager service from the home entry through buying a package and paying for it, with
 * the merchant, the ledger and payment state held in the backend classes. The first test places an
 * order, marks it paid on the backend side, then restarts the app to see the service open and to
 * see the referral count. The second test makes the merchant an agent beforehand, so the agent
 * package screen refuses a second purchase.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.ManagerOpenActivity;
import com.dorvivia.chuanglibao.activity.PayCodeActivity;

import org.junit.Test;

import backend.Ledger;
import backend.Merchant;
import backend.PaymentApi;
import backend.Store;

/** The manager service: its page (1102), customers (1103), the packages (1106) and buying one. */
public class ManagerTest extends AppTest {

    @Test
    public void buyingTheManagerServiceOpensItsPageAndTheCustomers() throws Exception {
        Merchant m = merchant(true);
        MainActivity main = startAs(m);
        click(main, "entry_manager");
        Activity manager = next(main);
        assertEquals(View.VISIBLE, view(manager, "open_layout").getVisibility());
        click(manager, "btn_open");
        ManagerOpenActivity open = next(manager);
        assertEquals("199¥", text(open, "money"));
        assertTrue(text(open, "txt2").contains("50元"));
        click(open, "btn_confirm");
        Activity pay = next(open);
        click(pay, "pl_zfb");
        PayCodeActivity code = nextWhenStarted(pay);
        assertEquals("下单成功", toast());
        // The order is read back from the ledger before payment, so it must carry the package
        // level and price shown and still be unpaid. The QR code encodes a pay path that ends in
        // the order's trade number.
        Ledger.Order order = lastOrder(m, "manager");
        assertEquals(1, order.level);
        assertEquals(199.0, order.money, 0.001);
        assertFalse(order.paid);
        assertTrue(qr(code, "scan_image").endsWith("/pay/" + order.outTradeNo));
        screenshot(code, "manager-paycode");

        // Once paid, buying the same package again is refused, and at the next start the service is open.
        PaymentApi.markPaid(order.outTradeNo);
        // Paying again from the same pay screen, now by the other method, must be refused with the
        // already-opened toast.
        click(pay, "pl_wx");
        waitFor(() -> "已开通该套餐".equals(toast()));
        // A new merchant registered with m's phone as referrer becomes m's one customer, which the
        // customer tab later counts as "1商户".
        Store.get().register(newPhone(), "123456", m.phone);
        MainActivity again = startAs(m);
        click(again, "entry_manager");
        Activity opened = next(again);
        assertEquals(View.GONE, view(opened, "open_layout").getVisibility());
        // The web page loads asynchronously, so the test polls for the loaded URL before checking
        // its phone parameter.
        waitFor(() -> loaded(opened, "webview") != null);
        assertTrue(loaded(opened, "webview").contains("/page/huankuan?phoneNo=" + m.phone));

        click(opened, "tv_custom");
        waitFor(() -> rowCount(list(opened, "listview")) == 1);
        assertEquals("你当前拥有：1商户", text(opened, "head"));
    }

    @Test
    public void anAgentCannotBuyTheAgentPackageAgain() {
        Merchant m = merchant(true);
        // Level 2 already makes m an agent, so the agent package page opened from the bar's right
        // title shows its 999 price but disables the buy button.
        m.supportLevelValue = 2;
        MainActivity main = startAs(m);
        click(main, "entry_manager");
        Activity manager = next(main);
        click(manager, "bar_right_title");
        ManagerOpenActivity agent = next(manager);
        Button button = view(agent, "btn_confirm");
        assertEquals("你已经升级为代理", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("999¥", text(agent, "money"));
    }
}
