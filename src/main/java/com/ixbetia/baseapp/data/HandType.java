/*
 * Hand sides with codes 0 to 2, plus conversions to and from lowercase names and localized labels.
 * names is indexed by that code.
 */
package com.ixbetia.baseapp.data;

import com.ixbetia.baseapp.R;
import com.ixbetia.baseapp.base.ZPApplication;

public enum HandType {
    NONE,
    FOREHAND,
    BACKHAND;

    static final String[] names = {"none", "forehand", "backhand"};

    public int getValue() {
        int value = -1;
        switch (this) {
            case NONE:
                value = 0;
                break;
            case FOREHAND:
                value = 1;
                break;
            case BACKHAND:
                value = 2;
                break;
        }
        return value;
    }

    public static String getName(int handType) {
        // Throws ArrayIndexOutOfBoundsException for codes outside 0 to 2.
        return names[handType];
    }

    public static int getInt(String handType) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(handType))
                return i;
        }
        // Unknown or null names fall back to the forehand code 1.
        return FOREHAND.getValue();
    }

    public static String getHandTypeName(int handType){
        // Only code 2 gets the backhand label. NONE and any other code show forehand.
        if(handType==BACKHAND.getValue()){
            return ZPApplication.getAppContext().getString(R.string.s_backhand);
        }else{
            return ZPApplication.getAppContext().getString(R.string.s_forehand);
        }
    }
}
