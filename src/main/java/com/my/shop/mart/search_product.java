package com.my.shop.mart;

import androidx.appcompat.app.AppCompatActivity;

public class search_product extends AppCompatActivity {
    public static String CATEGORY = "";
}
