/*
 * Lists the video categories and maps each one to a fixed numeric id and a lowercase name prefix
 * ending in an underscore. getNameById runs the id mapping in reverse to recover the prefix.
 */
package com.ixbetia.toolbox.video;

public enum VideoType
{
    HIGHLIGHT, RALLY, AUTO_COLLECTION, MANUAL_COLLECTION, QUICK_HIGHLIGHT, HEAD_TRAIN, EDITING;

    public final int getValue()
    {
        // Each declared constant has a case, so the starting 0 is never returned; ids run one
        // above ordinal(), e.g. HIGHLIGHT has ordinal 0 and value 1, EDITING ordinal 6 and value
        // 7.
        int value = 0;
        switch(this)
        {
            case HIGHLIGHT:
                value = 1;
                break;
            case RALLY:
                value = 2;
                break;
            case AUTO_COLLECTION:
                value = 3;
                break;
            case MANUAL_COLLECTION:
                value = 4;
                break;
            case QUICK_HIGHLIGHT:
                value = 5;
                break;
            case HEAD_TRAIN:
                value = 6;
                break;
            case EDITING:
                value = 7;
                break;
        }

        return value;
    }

    public final String getName()
    {
        // The empty starting name is replaced for every declared constant, and each prefix ends
        // with an underscore.
        String name = "";
        switch(this)
        {
            case HIGHLIGHT:
                name = "highlight_";
                break;
            case RALLY:
                name = "rally_";
                break;
            case AUTO_COLLECTION:
                name = "auto_collection_";
                break;
            case MANUAL_COLLECTION:
                name = "manual_collection_";
                break;
            case QUICK_HIGHLIGHT:
                name = "quick_highlight_";
                break;
            case HEAD_TRAIN:
                name = "head_train_";
                break;
            case EDITING:
                name = "editing_";
                break;
        }

        return name;
    }

    public static String getNameById(int id)
    {
        // Compares id with each constant's getValue() in declaration order, e.g. 6 matches
        // HEAD_TRAIN and yields "head_train_"; 0, 8 or any negative id matches nothing and yields
        // an empty string.
        return (id == HIGHLIGHT.getValue()) ? HIGHLIGHT.getName() :
               (id == RALLY.getValue()) ? RALLY.getName() :
               (id == AUTO_COLLECTION.getValue()) ? AUTO_COLLECTION.getName() :
               (id == MANUAL_COLLECTION.getValue()) ? MANUAL_COLLECTION.getName() :
               (id == QUICK_HIGHLIGHT.getValue()) ? QUICK_HIGHLIGHT.getName() :
               (id == HEAD_TRAIN.getValue()) ? HEAD_TRAIN.getName() :
               (id == EDITING.getValue()) ? EDITING.getName() : "";
    }
}
