package com.dorvivia.chuanglibao.Adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Bank names on a wheel; the same text items as AddressTextAdapter.
 */
public class BankInfoAdapter extends AddressTextAdapter {

    public BankInfoAdapter(Context context, ArrayList<String> list, int currentItem) {
        super(context, list, currentItem);
    }
}
