package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.PayCodeActivity;

import org.junit.Test;

import backend.Ledger;
import backend.Merchant;
import backend.PaymentApi;

/** Upgrading the membership: the levels (1061), an order through the billing stand-in, its QR code. */
public class UpgradeTest extends AppTest {

    @Test
    public void agentUpgradeOrdersTheNextLevelAndShowsItsCode() throws Exception {
        Merchant m = merchant(true);
        MainActivity main = startAs(m);
        click(main, "entry_daili");
        Activity daili = next(main);
        assertEquals("省级代理", text(daili, "level_txt"));
        assertTrue(text(daili, "content1").contains("999"));
        screenshot(daili, "upgrade-daili");

        click(daili, "update_btn");
        tap(inDialog("choose"));
        PayCodeActivity code = nextWhenStarted(daili);
        assertEquals("下单成功！", toast());
        Ledger.Order order = lastOrder(m, "level");
        // The order is for level 4, the 省级代理 the page shows, at the same 999 the page lists.
        assertEquals(4, order.level);
        assertEquals(999.0, order.money, 0.001);
        assertFalse(order.paid);
        // Placing the order leaves the merchant at level 1 until the order is paid.
        assertEquals(1, m.levelValue);
        assertTrue(qr(code, "scan_image").endsWith("/pay/" + order.outTradeNo));

        // Paid by the test's own call; a second order from the screen still showing level 4 is refused.
        PaymentApi.markPaid(order.outTradeNo);
        // Payment raises levelValue to the ordered level.
        assertEquals(4, m.levelValue);
        click(daili, "update_btn");
        tap(inDialog("layout3"));
        waitFor(() -> "当前等级无需升级".equals(toast()));
    }

    @Test
    public void topTierRegistersAConsultationInstead() {
        Merchant m = merchant(true);
        // At level 5 the button offers customer service, and clicking it registers an order one
        // level higher (6) instead of a payment.
        m.levelValue = 5;
        MainActivity main = startAs(m);
        click(main, "entry_daili");
        Activity daili = next(main);
        Button button = view(daili, "update_btn");
        assertEquals("在线咨询客服", button.getText().toString());
        click(daili, "update_btn");
        waitFor(() -> lastOrder(m, "level") != null);
        waitFor(() -> text(inDialog("content")).startsWith("已为你登记"));
        assertEquals(6, lastOrder(m, "level").level);
    }

    @Test
    public void levelPagesOfferCustomerServiceForAgentLevels() {
        MainActivity main = startAs(merchant(true));
        click(main, "entry_upgrade");
        Activity upgrade = next(main);
        ViewPager pager = view(upgrade, "viewpager");
        // One page per level, six in all.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals("普通会员", text(pager.getChildAt(0), "name"));
        assertEquals("无需升级", text(pager.getChildAt(0), "btn"));
        // ViewPager keeps only the pages near the current item as children, and their child order
        // need not follow page order. The loop therefore finds the 省级代理 page by its name rather
        // than by index.
        pager.setCurrentItem(3);
        settle();
        View agent = null;
        for (int c = 0; c < pager.getChildCount(); c++) {
            agent = "省级代理".equals(text(pager.getChildAt(c), "name")) ? pager.getChildAt(c) : agent;
        }
        assertEquals("在线咨询客服", text(agent, "btn"));
        click(agent, "btn");
        // Clicking the agent page's button opens a dialog offering phone service, and "play" in
        // that dialog starts a chat link instead.
        assertEquals("电话客服咨询", text(inDialog("choose")));
        tap(inDialog("play"));
        assertTrue(shadowOf(upgrade).getNextStartedActivity().getDataString().startsWith("mqqwpa://im/chat"));
    }
}
