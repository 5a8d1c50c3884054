package com.my.shop.mart;

import androidx.appcompat.app.AppCompatActivity;

public class checkout extends AppCompatActivity {

}
