package com.soldavel.android.soccerlivescores.theme;

import android.graphics.Color;

/**
 * The colours the views paint with where a resource colour won't do (computed backgrounds,
 * level rings, placeholders).
 */
public class ThemeColors {
    public static int placeholderColor = Color.rgb(0x3a, 0x3f, 0x44);
    /** Ring colours of user pictures by level, 1 (lowest) to 5. */
    public static int borderColorLevel1 = Color.rgb(0x9e, 0x9e, 0x9e);
    public static int borderColorLevel2 = Color.rgb(0x4c, 0xaf, 0x50);
    public static int borderColorLevel3 = Color.rgb(0x21, 0x96, 0xf3);
    public static int borderColorLevel4 = Color.rgb(0x9c, 0x27, 0xb0);
    public static int borderColorLevel5 = Color.rgb(0xff, 0xc1, 0x07);
}
