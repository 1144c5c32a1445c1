package com.prisario.earn_money.SpinWheel;

// One slice of the LuckyWheelView: its texts and colours.
public class LuckyItem {
    public String topText, secondaryText;
    public int color, textColor;
}
