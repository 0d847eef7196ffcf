/*
 * Holds one service category given by an int id, a name, an int image value and a URL. All four
 * are set once by the constructor and only read afterwards, since the class has no setters and no
 * JSON annotations.
 */
package com.welneLia.entity.bro4u;

import java.io.Serializable;

public class ChildServicesList implements Serializable {
    private int catId;
    private String category;
    private int categoryImage;
    private String url;

    public int getCatId() {
        return catId;
    }

    public String getCategory() {
        return category;
    }

    public int getCategoryImage() {
        return categoryImage;
    }

    public String getUrl() {
        return url;
    }

    public ChildServicesList(int catId, String category, int categoryImage, String url) {
        this.catId = catId;
        this.category = category;
        this.categoryImage = categoryImage;
        this.url = url;
    }
}
