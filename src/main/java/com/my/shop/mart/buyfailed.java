package com.my.shop.mart;

import com.my.shop.R;

/**
 * Result page after a payment that did not go through; it leaves the same way as buysuccess.
 */
public class buyfailed extends buysuccess {

    @Override
    protected int layout() {
        // Only the layout differs. Leaving works as in buysuccess.
        return R.layout.activity_buyfailed;
    }
}
