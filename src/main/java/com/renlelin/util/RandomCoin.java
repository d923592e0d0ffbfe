/*
 * Gives coin-flip booleans from one static Random, created the first time nextBoolean runs.
 */
package com.renlelin.util;

import java.util.Random;

// 懒加载共享的 Random，随机返回 true 或 false
public class RandomCoin {

    private static Random random;

    public static boolean nextBoolean() {
        if (random == null) {
            random = new Random();
        }
        return random.nextBoolean();
    }
}
