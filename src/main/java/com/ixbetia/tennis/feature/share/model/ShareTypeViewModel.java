package com.ixbetia.tennis.feature.share.model;

import java.util.List;

/**
 * One theme of the share grid: the metric codes it shows and whether it is the chosen one.
 */
public class ShareTypeViewModel {
    private List<Integer> typeList;
    private boolean checked;

    public ShareTypeViewModel() {
    }

    public ShareTypeViewModel(List<Integer> typeList) {
        this.typeList = typeList;
    }

    public List<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<Integer> typeList) {
        this.typeList = typeList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
