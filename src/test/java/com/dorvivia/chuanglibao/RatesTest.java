/*
 * Checks the rate list that 我的 → 我的费率 opens, for a level-1 merchant and then a level-3 one.
 * rates() starts the app as the merchant, walks the two taps and returns the list view of the
 * screen that opened. Only the first row is compared in full. The other rows compare just the
 * first space-separated token, which is the rate.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import backend.Merchant;

import com.dorvivia.chuanglibao.activity.MainActivity;

/** My rates (1062): one row per pay type, at the rates of the merchant's level. */
public class RatesTest extends AppTest {

    /** 我的 → 我的费率 lists the channels; a higher level pays lower rates. */
    @Test
    public void ratesFollowTheMerchantsLevel() throws Exception {
        ListView basic = rates(merchant(null, "普通人", 1));
        screenshot((Activity) basic.getContext(), "rates");
        // Nine rows are expected. At level 1, quick pay is 0.60% and the scan rows are 0.38%; at
        // level 3 these become 0.56% and 0.34%.
        assertEquals(9, rowCount(basic));
        assertEquals("快捷支付", rowText(basic, 0, "rate_name"));
        assertEquals("费率：0.60%    单笔手续费：2元\n单笔限额：10-50000元    交易时间：00:00-23:59",
                rowText(basic, 0, "rate_value"));
        assertEquals("微信扫码", rowText(basic, 1, "rate_name"));
        assertEquals("费率：0.38%", rowText(basic, 1, "rate_value").split(" ")[0]);
        assertEquals("支付宝扫码", rowText(basic, 2, "rate_name"));
        assertEquals("费率：0.38%", rowText(basic, 2, "rate_value").split(" ")[0]);

        guest();
        ListView agent = rates(merchant(null, "市代理", 3));
        assertEquals("费率：0.56%", rowText(agent, 0, "rate_value").split(" ")[0]);
        assertEquals("费率：0.34%", rowText(agent, 1, "rate_value").split(" ")[0]);
    }

    private static ListView rates(Merchant m) {
        MainActivity main = startAs(m);
        click(main, "tab_4");
        click(main, "my_rate");
        return list(next(main), "listview");
    }
}
