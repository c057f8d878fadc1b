package com.belsaro.ads;

// 1 while a splash view is shown
public class ViewState {
    public static int value;
}
