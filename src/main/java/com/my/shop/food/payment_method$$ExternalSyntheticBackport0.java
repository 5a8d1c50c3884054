package com.my.shop.food;

public final /* synthetic */ class payment_method$$ExternalSyntheticBackport0 {
}
