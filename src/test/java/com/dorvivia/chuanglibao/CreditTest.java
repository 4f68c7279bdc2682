/*
 * Drives the credit screen through the app's UI and checks what it shows against the backend's
 * merchant record. openCredit starts MainActivity as the given merchant, clicks the fourth tab and
 * then the credit row, and returns the screen that click started. The first test follows the
 * credit screen's three links in turn, each clicked on the same credit activity. The second test
 * changes the logged-in merchant's number in WholeConfig after start, so the credit request is
 * refused and its message appears as a toast.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.XinYongActivity;
import com.dorvivia.chuanglibao.config.WholeConfig;

import org.junit.Test;

import backend.Merchant;

/** The credit score (1081) from the Mine tab, showing it off, its records (1082) and rules page. */
public class CreditTest extends AppTest {

    private static XinYongActivity openCredit(Merchant m) {
        MainActivity main = startAs(m);
        click(main, "tab_4");
        click(main, "xinyong_layout");
        return next(main);
    }

    @Test
    public void scoreIsShownOffAndItsRecordsListed() throws Exception {
        Merchant m = merchant(true);
        // The records list shows this checkTime as the real-name row's time, with its slashes
        // turned into dashes: 2024/06/01 10:00:00 becomes 2024-06-01 10:00:00.
        m.checkTime = "2024/06/01 10:00:00";
        XinYongActivity credit = openCredit(m);
        assertEquals("5000", text(credit, "text_credit_value"));
        screenshot(credit, "credit");

        // Each link is clicked on credit rather than on the screen opened last, and next(credit)
        // is read right after each click.
        click(credit, "img_shaishaifen");
        Activity shaiFen = next(credit);
        assertEquals("500", text(shaiFen, "text_myyudian_value"));

        click(credit, "img_creditjilu");
        Activity records = next(credit);
        assertEquals("500", text(records, "tv_tip"));
        assertEquals("2次加分", text(records, "text_total_count"));
        ListView list = list(records, "listView");
        assertEquals(2, rowCount(list));
        // The real-name record is row 1 and the registration record is row 0.
        View realName = row(list, 1);
        assertEquals("实名认证通过", text(realName, "remark"));
        assertEquals("+150", text(realName, "score"));
        assertEquals("2024-06-01 10:00:00", text(realName, "time"));
        assertEquals("注册成为商户", rowText(list, 0, "remark"));

        click(credit, "bar_right_title");
        Activity rules = next(credit);
        assertEquals("规则说明", text(rules, "title"));
        assertTrue(rules.getIntent().getStringExtra("url").endsWith("/page/xinyong_rule_url"));
    }

    @Test
    public void serverRefusalIsShown() {
        Merchant m = merchant(true);
        MainActivity main = startAs(m);
        // The number is changed only after startAs, so the app starts as the real merchant and
        // only the later credit request carries the unknown number.
        WholeConfig.mUserInfo.getMerchant().setMerchantNo("QMC9999999999");
        click(main, "tab_4");
        click(main, "xinyong_layout");
        next(main);
        assertEquals("商户不存在", toast());
    }
}
