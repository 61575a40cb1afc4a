package com.ixbetia.loginsystem;

/**
 * Sport codes the account server knows (the app signs in for tennis).
 */
public class SportType {
    public static final int TENNIS = 3;

    public static boolean contains(int sportType) {
        return sportType == TENNIS;
    }
}
