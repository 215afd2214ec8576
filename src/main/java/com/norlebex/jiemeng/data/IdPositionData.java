/*
 * Serializable mutable pair of two strings, idd and position, set by the constructor and
 * replaceable through setters. Neither value is checked, so either may be null.
 */
package com.norlebex.jiemeng.data;

import java.io.Serializable;

public class IdPositionData implements Serializable {
    String idd;
    String position;

    public IdPositionData(String idd, String position) {
        this.idd = idd;
        this.position = position;
    }

    public String getIdd() {
        return idd;
    }

    public String getPosition() {
        return position;
    }

    public void setIdd(String idd) {
        this.idd = idd;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
