package com.ixvatro.huishoufang.model;

import java.io.Serializable;

/**
 * Pictures for the image viewer and the index to open at.
 */
public class PassData implements Serializable {
    public int position;
    public String[] images;

    public PassData(int position, String[] images) {
        this.position = position;
        this.images = images;
    }
}
