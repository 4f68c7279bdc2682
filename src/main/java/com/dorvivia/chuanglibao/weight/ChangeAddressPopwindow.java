/*
 * A popup with three wheels for choosing a province, a city and an area, reporting the choice
 * through OnAddressCListener when the sure button is pressed. The province list is parsed once
 * into a static array and kept for every later popup. mCities and mAreas hold the children of the
 * current province and city. updateCities rebuilds the city wheel and then calls updateAreas,
 * which rebuilds the area wheel, so the right-hand wheels always match the current selection.
 * Turning the province or city wheel runs the same refresh through the item-changed listeners.
 */
package com.dorvivia.chuanglibao.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dorvivia.chuanglibao.Adapter.AddressTextAdapter;
import com.dorvivia.chuanglibao.utils.MResource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Province, city and area picker: three wheels, where turning one refills the wheels to its
 * right. The places come from assets/address.json, a list of provinces
 * {id, name, city: [{id, name, area: [names]}]}; the ids are what the listener gets.
 */
public class ChangeAddressPopwindow extends PopupWindow implements View.OnClickListener {

    /**
     * Loaded by provinces() in the constructor, so it is set before any other method reads it. It
     * becomes an empty array when the asset cannot be read or parsed.
     */
    private static JSONArray sProvinces;

    private Context mContext;
    private WheelView mWvProvince;
    private WheelView mWvCity;
    private WheelView mWvArea;
    /**
     * Both lists start empty and are replaced on every refresh. Their items are read by the same
     * index as the wheels' current items.
     */
    private JSONArray mCities = new JSONArray();
    private JSONArray mAreas = new JSONArray();
    private OnAddressCListener mListener;

    /**
     * Gets the chosen names (area is "" when the city lists none) and the ids of province and
     * city.
     */
    public interface OnAddressCListener {
        void onClick(String province, String city, String area, int provinceId, int cityId);
    }

    public ChangeAddressPopwindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "edit_changeaddress_pop_layout"), null);
        mWvProvince = (WheelView) view.findViewById(MResource.getIdByName(context, "id", "wv_address_province"));
        mWvCity = (WheelView) view.findViewById(MResource.getIdByName(context, "id", "wv_address_city"));
        mWvArea = (WheelView) view.findViewById(MResource.getIdByName(context, "id", "wv_address_area"));
        view.findViewById(MResource.getIdByName(context, "id", "btn_myinfo_sure")).setOnClickListener(this);
        view.findViewById(MResource.getIdByName(context, "id", "btn_myinfo_cancel")).setOnClickListener(this);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // The provinces() call here is what first fills sProvinces for the code below.
        mWvProvince.setViewAdapter(new AddressTextAdapter(context, names(provinces(context)), 0));
        mWvProvince.setOnItemChangedListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(WheelView wheel, int newItem) {
                updateCities();
            }
        });
        mWvCity.setOnItemChangedListener(new WheelView.OnItemChangedListener() {
            @Override
            public void onItemChanged(WheelView wheel, int newItem) {
                updateAreas();
            }
        });
        // Fills the city and area wheels for the province the wheel starts on.
        updateCities();
    }

    public void setAddresskListener(OnAddressCListener listener) {
        mListener = listener;
    }

    /**
     * Turns the wheels to the places with these names; a name that is empty or not listed leaves
     * its wheel (and those to its right) where they are.
     */
    public void setAddress(String province, String city, String area) {
        int index = indexOf(sProvinces, province);
        if (index < 0) {
            return;
        }
        mWvProvince.setCurrentItem(index);
        // The lookup uses mCities as it stands after the province wheel is set. It holds the new
        // province's cities only if setCurrentItem fires the item-changed listener.
        index = indexOf(mCities, city);
        if (index < 0) {
            return;
        }
        mWvCity.setCurrentItem(index);
        index = indexOf(mAreas, area);
        if (index >= 0) {
            mWvArea.setCurrentItem(index);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button, and the sure button with no listener set, go straight to dismiss.
        if (v.getId() == MResource.getIdByName(mContext, "id", "btn_myinfo_sure") && mListener != null) {
            JSONObject province = sProvinces.optJSONObject(mWvProvince.getCurrentItem());
            JSONObject city = mCities.optJSONObject(mWvCity.getCurrentItem());
            // Areas are plain strings, so the selected one is read as text. A city with no areas
            // reports "".
            String area = mAreas.length() > 0 ? mAreas.optString(mWvArea.getCurrentItem()) : "";
            mListener.onClick(province == null ? "" : province.optString("name"), city == null ? "" : city.optString("name"),
                    area, province == null ? 0 : province.optInt("id"), city == null ? 0 : city.optInt("id"));
        }
        dismiss();
    }

    private void updateCities() {
        JSONObject province = sProvinces.optJSONObject(mWvProvince.getCurrentItem());
        mCities = province == null ? new JSONArray() : province.optJSONArray("city");
        mWvCity.setViewAdapter(new AddressTextAdapter(mContext, names(mCities), 0));
        updateAreas();
    }

    private void updateAreas() {
        JSONObject city = mCities.optJSONObject(mWvCity.getCurrentItem());
        mAreas = city == null ? new JSONArray() : city.optJSONArray("area");
        mWvArea.setViewAdapter(new AddressTextAdapter(mContext, names(mAreas), 0));
    }

    private static ArrayList<String> names(JSONArray array) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            // Provinces and cities are objects and show their name; areas are plain values and
            // show as text.
            names.add(item instanceof JSONObject ? ((JSONObject) item).optString("name") : String.valueOf(item));
        }
        return names;
    }

    private static int indexOf(JSONArray array, String name) {
        if (TextUtils.isEmpty(name)) {
            return -1;
        }
        ArrayList<String> names = names(array);
        // Only the searched name is trimmed, and matching is exact: " Foo " finds "Foo", but "Fo"
        // finds nothing and gives -1.
        return names.indexOf(name.trim());
    }

    /**
     * Reads assets/address.json once for all pickers.
     */
    private static JSONArray provinces(Context context) {
        // Once the file has been loaded, or has failed to load, later calls return the same array
        // without reading the asset again.
        if (sProvinces == null) {
            try {
                InputStream in = context.getAssets().open("address.json");
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // The bytes are decoded as UTF-8 before parsing.
                sProvinces = new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                // On failure all three wheels show no items, and onClick then reports empty names
                // and ids of 0.
                sProvinces = new JSONArray();
            }
        }
        return sProvinces;
    }
}
