/*
 * A title, image and url with value equality over all three. Two tips with null in the same field
 * still compare equal, because Objects.equals treats two nulls as equal.
 */
package com.ralrobex.beltevio_api.bean.step;

public class TipsBean {
    public String title;
    public String img;
    public String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TipsBean)) return false;
        TipsBean that = (TipsBean) o;
        return java.util.Objects.equals(title, that.title) && java.util.Objects.equals(img, that.img) && java.util.Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, img, url);
    }
}
