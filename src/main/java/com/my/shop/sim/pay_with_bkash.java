package com.my.shop.sim;

import androidx.appcompat.app.AppCompatActivity;

public class pay_with_bkash extends AppCompatActivity {
    public static String AMOUNT = "", NUMBER = "", NAME = "", PACKAGEID = "", OPERATORNUMBER = "";
}
