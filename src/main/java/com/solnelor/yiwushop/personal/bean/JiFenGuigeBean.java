/*
 * Holds one chosen spec value for a points item; the fields are set once through the constructor,
 * and only name and value can be read back.
 */
package com.solnelor.yiwushop.personal.bean;

/**
 * 积分商品某个规格上选中的值（规格 id、选中的值、规格名）
 */
public class JiFenGuigeBean {
    private String id;
    private String value;
    private String name;

    public JiFenGuigeBean(String id, String value, String name) {
        this.id = id;
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
