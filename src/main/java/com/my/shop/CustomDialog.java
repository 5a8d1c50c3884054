package com.my.shop;

import android.content.Context;

public class CustomDialog {
    public CustomDialog(Context context) {
    }

    public void showDialog() {
    }

    public void dismissDialog() {
    }
}
