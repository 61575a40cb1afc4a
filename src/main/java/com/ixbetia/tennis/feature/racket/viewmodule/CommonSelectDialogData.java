/*
 * Describes how one entry of a selection dialog is shown (background resource and alpha, text size
 * and color, position, content and type) and travels as a Serializable ListItem. It computes
 * nothing: each field is stored and returned as given through its own setter and getter.
 */
package com.ixbetia.tennis.feature.racket.viewmodule;

import java.io.Serializable;

import unnamed.ListItem;

public class CommonSelectDialogData extends ListItem implements Serializable {

    /**
     * Like every field below, this stays at its Java default of 0 until its setter is called.
     */
    private float item_background_alpha;
    private int item_background_res;
    private int item_text_size;
    private int item_text_color;
    private int item_position;
    /**
     * This is the class's own field, separate from the value the constructor passes to ListItem.
     * getContent returns it, so it reads 0 until setContent is called.
     */
    private int content;
    private int item_type;

    public CommonSelectDialogData(int content) {
        super(content);
    }

    public float getItem_background_alpha() {
        return item_background_alpha;
    }

    public void setItem_background_alpha(float item_background_alpha) {
        this.item_background_alpha = item_background_alpha;
    }

    public int getItem_background_res() {
        return item_background_res;
    }

    public void setItem_background_res(int item_background_res) {
        this.item_background_res = item_background_res;
    }

    public int getItem_text_size() {
        return item_text_size;
    }

    public void setItem_text_size(int item_text_size) {
        this.item_text_size = item_text_size;
    }

    public int getItem_text_color() {
        return item_text_color;
    }

    public void setItem_text_color(int item_text_color) {
        this.item_text_color = item_text_color;
    }

    public int getItem_position() {
        return item_position;
    }

    public void setItem_position(int item_position) {
        this.item_position = item_position;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }
}
