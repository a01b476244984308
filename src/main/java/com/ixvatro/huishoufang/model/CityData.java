package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * index (the pinyin initial) is local: the city list is sorted by it.
 */
public class CityData implements Serializable, Comparable<CityData> {
    @Expose public String id;
    @Expose public String name;

    public String index;

    public CityData() {}

    public CityData(String id, String name, String index) {
        this.id = id;
        this.name = name;
        this.index = index;
    }

    @Override
    public int compareTo(CityData another) {
        return index.compareTo(another.index);
    }
}
