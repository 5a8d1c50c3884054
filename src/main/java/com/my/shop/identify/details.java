package com.my.shop.identify;

import androidx.appcompat.app.AppCompatActivity;

public class details extends AppCompatActivity {
    public static String name = "", suid = "";
}
