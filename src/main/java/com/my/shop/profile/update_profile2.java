package com.my.shop.profile;

import androidx.appcompat.app.AppCompatActivity;

public class update_profile2 extends AppCompatActivity {

}
