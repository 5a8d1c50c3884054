package com.my.shop.account;

import androidx.appcompat.app.AppCompatActivity;

public class login extends AppCompatActivity {

}
