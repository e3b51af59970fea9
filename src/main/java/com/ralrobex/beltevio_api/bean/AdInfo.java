/*
 * A plain ad description whose equality and hash use all five string fields, so equal instances
 * collapse into one in sets and as map keys.
 */
package com.ralrobex.beltevio_api.bean;

public class AdInfo {
    public String title;
    public String info;
    public String adId;
    public String url;
    public String img;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AdInfo)) return false;
        AdInfo that = (AdInfo) o;
        // Objects.equals counts two null fields as equal, so two empty instances are equal.
        return java.util.Objects.equals(title, that.title) && java.util.Objects.equals(info, that.info) && java.util.Objects.equals(adId, that.adId) && java.util.Objects.equals(url, that.url) && java.util.Objects.equals(img, that.img);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, info, adId, url, img);
    }
}
