package com.my.shop.mart.afterorder;

import androidx.appcompat.app.AppCompatActivity;

public class review_success extends AppCompatActivity {

}
