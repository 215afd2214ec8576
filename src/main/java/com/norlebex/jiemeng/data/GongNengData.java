/*
 * Serializable mutable pair of an int image value and a display name. GongnengAdapter passes the
 * int to setImageResource, so it is used as a drawable resource id.
 */
package com.norlebex.jiemeng.data;

import java.io.Serializable;

public class GongNengData implements Serializable {
    int image;
    String name;

    public GongNengData(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
