package com.my.shop.profile;

import androidx.appcompat.app.AppCompatActivity;

public class support extends AppCompatActivity {

}
