package com.my.shop.mart.afterorder;

import com.my.shop.R;
import com.my.shop.mart.buysuccess;

/**
 * Confirmation after an order review is sent; it leaves the same way as buysuccess.
 */
public class review_success extends buysuccess {

    @Override
    protected int layout() {
        // Only the layout differs. Continue and back still clear the task to the main screen.
        return R.layout.activity_review_success;
    }
}
