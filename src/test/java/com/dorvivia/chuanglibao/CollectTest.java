/*
 * Drives payment collection through the UI: home 收款, a pay-type row, the amount screen, a channel
 * row, then the pay-code screen showing the order's URL as a QR code. Orders are read back from
 * the backend with lastOrder to check what was, or was not, created. The tests cover the amount
 * checks, the per-channel limit checked on the channel tap, a failed location fix, the server
 * refusing once the merchant's check state changes, and an unverified merchant sent to real-name
 * verification.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.PayCodeActivity;
import com.dorvivia.chuanglibao.activity.ZfbWebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Ledger;
import backend.Merchant;

/** Collecting a payment by QR code: pay type, amount, channel, the order and its code. */
public class CollectTest extends AppTest {

    /** Home "收款", then the pay type at this row: its amount screen. */
    private static Activity amountScreen(Merchant m, int payType) {
        // payType is the row index tapped on the pay-type list.
        MainActivity main = startAs(m);
        click(main, "entry_scantype");
        Activity scan = next(main);
        tapRow(scan, "listview", payType);
        return next(scan);
    }

    @Test
    public void alipayCollectionShowsThePayUrlAsQrCodeAndShares() throws Exception {
        // located() provides the location fix the channel step needs; another test clears its
        // latitude to make the fix fail.
        located();
        Merchant m = merchant(true);
        // Pay-type row 1 yields orders of type A0.
        Activity amount = amountScreen(m, 1);
        type(amount, "money", "100");
        click(amount, "btn");
        Activity channels = next(amount);
        tapRow(channels, "listView", 0);
        PayCodeActivity code = nextWhenStarted(channels);
        assertEquals("下单成功", toast());

        Ledger.Order order = lastOrder(m, "collect");
        assertEquals("A0", order.type);
        assertEquals(100.0, order.money, 0.001);
        assertFalse("the billing stand-in leaves the order unpaid", order.paid);
        String payUrl = qr(code, "scan_image");
        // The QR code encodes a URL ending in /pay/ and the order's out trade number; the same URL
        // is loaded by step_app and embedded, encoded, in the share message.
        assertTrue(payUrl, payUrl.endsWith("/pay/" + order.outTradeNo));
        assertEquals("￥100.00", text(code, "scan_money"));
        screenshot(code, "collect-paycode");

        click(code, "step_app");
        ZfbWebActivity web = next(code);
        assertEquals(payUrl, loaded(web, "webView"));

        click(code, "right_title");
        popupClick("发送链接给好友");
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(share).getMessage().toString().contains("payurl=" + Uri.encode(payUrl) + "&type=A0"));
    }

    @Test
    public void amountAndChannelLimitsAreCheckedBeforeOrdering() {
        located();
        Merchant m = merchant(true);
        Activity amount = amountScreen(m, 0);
        click(amount, "btn");
        assertEquals("收款金额不能为空", toast());
        type(amount, "money", "0.5");
        click(amount, "btn");
        assertEquals("最低交易金额为1元", toast());
        // A lone "." is rejected without a toast being checked; only the absence of a next screen
        // is asserted.
        type(amount, "money", ".");
        click(amount, "btn");
        assertFalse(startedAScreen(amount));

        // 5000 passes the amount screen; the 3000 limit is checked only on the channel tap, so no
        // order is made.
        type(amount, "money", "5000");
        click(amount, "btn");
        Activity channels = next(amount);
        tapRow(channels, "listView", 0);
        assertEquals("单笔交易金额为3000元内", toast());
        assertFalse(startedAScreen(channels));
        assertNull(lastOrder(m, "collect"));
    }

    @Test
    public void failedFixAndServerRefusalAreShown() {
        Merchant m = merchant(true);
        Activity amount = amountScreen(m, 0);
        type(amount, "money", "50");
        click(amount, "btn");
        Activity channels = next(amount);
        located();
        // The latitude is cleared after located(), so the fix fails on the channel tap.
        System.clearProperty("location.latitude");
        tapRow(channels, "listView", 0);
        assertEquals("定位失败,请检查网络是否正常", toast());

        // The merchant's real-name approval is withdrawn on the server after the app loaded it.
        located();
        // The check state changes on the server after the app has loaded the merchant, so the
        // order request is refused there.
        m.checkState = 3;
        tapRow(channels, "listView", 0);
        waitFor(() -> "商户未通过实名认证".equals(toast()));
        assertNull(lastOrder(m, "collect"));
    }

    @Test
    public void unverifiedMerchantIsSentToRealName() {
        // An unverified merchant gets a single 尚未实名认证 dialog instead of the channel screen.
        Activity amount = amountScreen(merchant(false), 0);
        type(amount, "money", "50");
        click(amount, "btn");
        assertEquals(1, dialogs("尚未实名认证").size());
        assertFalse(startedAScreen(amount));
    }
}
