/*
 * Walks the overseas order flow. orderScreen calls located(), starts MainActivity, opens the
 * entry, passes the rules and picks product 0 or 1 up to its order screen. address puts an address
 * straight into the Ledger, so a test can start with saved addresses. The tests add an address
 * through the edit form's checks, choose it, and place an order only once a location is set; they
 * pay through a pay way and read the channel code's URL; and they make an address default, edit it
 * and delete it through the choose list.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.dorvivia.chuanglibao.activity.JwxfAdressChooseActivity;
import com.dorvivia.chuanglibao.activity.JwxfEditAdressActivity;
import com.dorvivia.chuanglibao.activity.JwxfPayCodeActivity;
import com.dorvivia.chuanglibao.activity.MainActivity;
import com.dorvivia.chuanglibao.activity.WebViewActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.Ledger;
import backend.Merchant;

/** The overseas order (rules pages, order or pay way, its code) and its shipping addresses. */
public class JwxfTest extends AppTest {

    /** Home "境外刷卡", the rules, then the product of this type ("0" or "1") up to its order screen. */
    private static Activity orderScreen(Merchant m, String product) {
        // Called before the app starts; the first test later clears location.latitude to make the
        // position fail, then calls located again to restore it.
        located();
        MainActivity main = startAs(m);
        click(main, "entry_jwxf");
        Activity rules = next(main);
        click(rules, "sure_btn");
        Activity spend = next(rules);
        // Any product other than "0" opens the second product row.
        click(spend, "0".equals(product) ? "sh_info_layout" : "sh_info_layout1");
        Activity detail = next(spend);
        click(detail, "sure_btn");
        return next(detail);
    }

    /**
     * Gives the address a fixed phone and Beijing as province, city and area, but no detail. It
     * returns the Ledger's addAddress result, whose id, isDefault and detail fields the tests
     * later check and wait on.
     */
    private static Ledger.Address address(Merchant m, String name) {
        Ledger.Address a = new Ledger.Address();
        a.merchantNo = m.merchantNo;
        a.name = name;
        a.phone = "13800000000";
        a.province = a.city = "北京市";
        a.area = "东城区";
        return Ledger.get().addAddress(a);
    }

    @Test
    public void orderWithANewAddressOpensItsPayPage() {
        Merchant m = merchant(true);
        Activity order = orderScreen(m, "0");
        click(order, "sure_btn");
        // Without an address, the order is refused first.
        assertEquals("请选择收货地址", toast());

        click(order, "top_layout");
        JwxfAdressChooseActivity choose = next(order);
        click(choose, "right_title");
        click(choose, "add_adress");
        JwxfEditAdressActivity edit = next(choose);
        // Each step types a field or picks the area, saves, and expects the toast for the next
        // missing field. After the name the phone check fails, after the phone the address, and
        // after the area the detail; the last step saves with no error.
        String[][] steps = {
                {"name_edit", "李四", "电话输入不正确"},
                {"phone_edit", "13900000000", "请选择收货地址"},
                {"", "", "详细地址不能为空"},
                {"detail_text", "长安街1号", null}};
        // The first save, with an empty form, reports the missing name.
        click(edit, "bar_right_title");
        assertEquals("姓名不能为空", toast());
        for (String[] step : steps) {
            // An empty field id marks the area step, which goes through the layout_3 picker
            // instead of typing.
            if (step[0].isEmpty()) {
                click(edit, "layout_3");
                pick();
            } else {
                type(edit, step[0], step[1]);
            }
            click(edit, "bar_right_title");
            if (step[2] != null) {
                assertEquals(step[2], toast());
            }
        }
        // A successful save finishes the edit screen, and only then is the Ledger read.
        waitFor(edit::isFinishing);
        List<Ledger.Address> saved = Ledger.get().addresses(m.merchantNo);
        assertEquals(1, saved.size());
        Ledger.Address a = saved.get(0);
        assertEquals("李四 13900000000 长安街1号", a.name + " " + a.phone + " " + a.detail);
        assertFalse(a.province.isEmpty());
        // The area text joins province, city and area with no separator.
        assertEquals(a.province + a.city + a.area, text(edit, "adress_text"));

        // deliverResult hands the edit screen's result to the choose screen; tapping the first row
        // then picks it and finishes the list.
        deliverResult(edit, choose);
        tapRow(choose, "listview", 0);
        assertTrue(choose.isFinishing());
        deliverResult(choose, order);
        assertEquals("收货人：李四", text(order, "name"));

        // without a position fix no order is placed
        System.clearProperty("location.latitude");
        // With the latitude cleared, the click toasts a location failure and lastOrder finds no
        // product order.
        click(order, "sure_btn");
        assertEquals("定位失败,请检查网络是否正常", toast());
        assertNull(lastOrder(m, "product"));
        located();
        click(order, "sure_btn");
        // The placed order is unpaid and costs 200.0. It refers to the address by its id as a
        // string, and the page URL ends with its outTradeNo.
        WebViewActivity page = nextWhenStarted(order);
        Ledger.Order product = lastOrder(m, "product");
        assertEquals("" + a.id, product.adressID);
        assertEquals(200.0, product.money, 0.001);
        assertFalse(product.paid);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/pay/" + product.outTradeNo));
    }

    @Test
    public void payWayShowsTheChannelCode() throws Exception {
        Merchant m = merchant(true);
        // The saved address loads into the order screen on its own, so no choosing is needed.
        address(m, "王五");
        Activity order = orderScreen(m, "1");
        waitFor(() -> "收货人：王五".equals(text(order, "name")));
        click(order, "sure_btn");
        Activity payWay = nextWhenStarted(order);
        screenshot(payWay, "jwxf-payway");
        ListView payTypes = list(payWay, "listView");
        waitFor(() -> rowCount(payTypes) > 0);
        // Two pay types are listed; the second row's dialog leads through sure to the code screen.
        assertEquals("one row per pay type", 2, rowCount(payTypes));
        tapRow(payWay, "listView", 1);
        tap(inDialog("sure"));
        JwxfPayCodeActivity code = next(payWay);
        // qr reads the URL encoded in the scan_image picture.
        String url = qr(code, "scan_image");
        assertTrue(url.endsWith("/pay/abroad-A0"));
        // the payer who scans it reaches the channel's page and enters the amount there
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("支付方式：支付宝"));
        }
        screenshot(code, "jwxf-paycode");
    }

    @Test
    public void addressesAreMadeDefaultEditedAndDeleted() {
        Merchant m = merchant(true);
        Ledger.Address first = address(m, "甲");
        Ledger.Address second = address(m, "乙");
        Activity order = orderScreen(m, "0");
        click(order, "top_layout");
        JwxfAdressChooseActivity choose = next(order);
        ListView list = view(choose, "listview");
        // Rows load after the screen starts, so the test waits for both addresses.
        waitFor(() -> rowCount(list) == 2);

        // Each row action is preceded by a click on right_title, and after the checkbox tap a
        // second click follows before the default flags flip.
        click(choose, "right_title");
        tapInRow(list, 1, "checkbox_layout");
        click(choose, "right_title");
        waitFor(() -> second.isDefault && !first.isDefault);

        click(choose, "right_title");
        tapInRow(list, 0, "edit_layout");
        JwxfEditAdressActivity edit = next(choose);
        assertEquals("甲", text(edit, "name_edit"));
        type(edit, "detail_text", "2号");
        click(edit, "bar_right_title");
        // Waits on the returned record's detail, which the save sets to 2号.
        waitFor(() -> "2号".equals(first.detail));
        deliverResult(edit, choose);

        click(choose, "right_title");
        tapInRow(list, 0, "delete_layout");
        waitFor(() -> rowCount(list) == 1);
        assertEquals(1, Ledger.get().addresses(m.merchantNo).size());
        // Deleting row 0 leaves only the second address, which is matched by id.
        assertEquals(second.id, Ledger.get().addresses(m.merchantNo).get(0).id);
    }

    /** Taps a view of a row as drawn now (a tap on the title bar redraws the rows). */
    private static void tapInRow(ListView list, int row, String idName) {
        // A fixed 720×1000 measure and layout creates the row views, so getChildAt(row) returns
        // the row as drawn now; for an index past the drawn rows it returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        click(list.getChildAt(row), idName);
    }
}
