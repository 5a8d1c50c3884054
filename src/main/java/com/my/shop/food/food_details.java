package com.my.shop.food;

import androidx.appcompat.app.AppCompatActivity;

public class food_details extends AppCompatActivity {
    public static String ID = "";
}
