/*
 * Runs the home in hidden mode, set by the backend.hidden system property before the first test in
 * the class. The repayment and plan rows open web pages whose URLs carry the merchant's phone, ID,
 * name, id and the manager account's agentId. The first tap opens the manager account and later
 * taps reuse it; a manager account tied to another agent blocks both pages.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;
import com.dorvivia.chuanglibao.config.AppConfig;

import org.junit.BeforeClass;
import org.junit.Test;

import backend.Ledger;
import backend.Merchant;

/** The hidden-mode home's repayment and plan pages: the manager account (1107), its login (1102). */
public class RepayPlanTest extends AppTest {

    @BeforeClass
    public static void hiddenVersion() {
        // Set in @BeforeClass so the property is in place before any startAs.
        System.setProperty("backend.hidden", "true");
    }

    private static MainActivity hiddenHome(Merchant m) {
        MainActivity main = startAs(m);
        // Fails early if hidden mode did not take, because the rows tested below only exist there.
        assertTrue(AppConfig.ISHIDE);
        return main;
    }

    @Test
    public void repaymentOpensTheManagerAccountAndItsPage() throws Exception {
        Merchant m = merchant(true);
        MainActivity main = hiddenHome(m);
        screenshot(main, "repay-home");
        click(main, "huankuan_layout");
        WebViewActivity page = nextWhenStarted(main);
        // The first tap marks the merchant as supported and opens a manager account under agent
        // 3001.
        assertEquals(1, m.isSupport);
        assertEquals("3001", Ledger.get().manager(m.merchantNo).agentId);
        assertEquals("我要还款", page.getIntent().getStringExtra("TopTitle"));
        String url = page.getIntent().getStringExtra("url");
        // The regex accepts any local port but fixes the parameter order and values.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/page/huankuan\\?phoneNo=" + m.phone
                + "&iDCardNo=" + m.idCardNo + "&name=张三&merchantId=" + m.id + "&agentId=3001"));

        // The manager info is kept: the plan page opens without a new login.
        click(main, "plan_layout");
        Activity plan = next(main);
        assertEquals("计划查看", plan.getIntent().getStringExtra("TopTitle"));
        assertTrue(plan.getIntent().getStringExtra("url").contains("/page/jihuacheck?phoneNo="));
    }

    @Test
    public void managerOfAnotherAgentIsRefused() {
        Merchant m = merchant(true);
        // A manager account opened under 4002 beforehand does not match, so the tap is refused and
        // no screen starts.
        Ledger.get().openManager(m, "4002");
        MainActivity main = hiddenHome(m);
        click(main, "plan_layout");
        waitFor(() -> "此商户与代理商id不一致".equals(toast()));
        assertFalse(startedAScreen(main));
    }
}
