/*
 * Serializable image record with exposed kid, title, remark and picpath strings.
 */
package com.ixvatro.huishoufang.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ImageData implements Serializable {
    @Expose public String kid;
    @Expose public String title;//标题,
    @Expose public String remark;//备注,
    @Expose public String picpath;//图片path
    public boolean isSelect;
}
