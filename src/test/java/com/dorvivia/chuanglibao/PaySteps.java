package com.dorvivia.chuanglibao;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Ledger;

/** Steps the payment screens share: list rows, dialogs, pop-ups, the location and the QR codes. */
public abstract class PaySteps extends AppTest {

    /** The location stand-in reports this position and the app may ask for it. */
    protected static void located() {
        System.setProperty("location.latitude", "39.915");
        System.setProperty("location.longitude", "116.404");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Taps data row index of a list (a pull-to-refresh list counts its header row first). */
    protected static void row(Activity activity, String idName, int index) {
        View v = view(activity, idName);
        ListView list = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
        int header = list.getHeaderViewsCount();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > header + index);
        list.performItemClick(null, header + index, 0);
        settle();
    }

    /** The list's adapter rows, without headers and footers. */
    protected static int rows(Activity activity, String idName) {
        View v = view(activity, idName);
        ListView list = v instanceof PullToRefreshListView ? ((PullToRefreshListView) v).getRefreshableView() : (ListView) v;
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Taps a view of the dialog shown last. */
    protected static void dialogClick(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName())).performClick();
        settle();
    }

    /** The text of a view of the dialog shown last. */
    protected static String dialogText(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName()))).getText().toString();
    }

    /** Taps the view with this text, or else this id, in the pop-up window shown last. */
    protected static void popupClick(String textOrId) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = p.getContentView();
        int id = root.getResources().getIdentifier(textOrId, "id", root.getContext().getPackageName());
        View target = id != 0 ? root.findViewById(id) : null;
        (target != null ? target : withText(root, textOrId)).performClick();
        settle();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text a QR code image shows. */
    protected static String qr(Activity activity, String idName) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) view(activity, idName)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    protected static String loaded(Activity activity, String webViewId) {
        return shadowOf((WebView) view(activity, webViewId)).getLastLoadedUrl();
    }

    /** Waits for the screen to start another one (an order's answer arrives on the network thread). */
    protected static <T extends Activity> T nextWhenStarted(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** The merchant's newest order of this kind (collect, level, manager, product). */
    protected static Ledger.Order lastOrder(backend.Merchant m, String kind) {
        List<Ledger.Order> orders = Ledger.get().orders(m.merchantNo, kind);
        return orders.isEmpty() ? null : orders.get(0);
    }

    /** Hands a finished screen's result to the one that started it with this request. */
    protected static void deliverResult(Activity from, Activity to, Intent request) {
        shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /** Whether the screen started one of the app's screens (permission requests and the like aside). */
    protected static boolean startedAScreen(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null) {
                return true;
            }
        }
        return false;
    }
}
