package com.my.shop.mart;

import androidx.appcompat.app.AppCompatActivity;

public class bkash_payment extends AppCompatActivity {
    public static String URL = "", AMOUNT = "", NUMBER = "", NAME = "";
}
