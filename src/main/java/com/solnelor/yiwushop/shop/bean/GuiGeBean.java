/*
 * Has no getters, so its four fields reach the JSON text only through a serializer that reads
 * private fields by reflection.
 */
package com.solnelor.yiwushop.shop.bean;

/**
 * 选中的一个规格（规格id、类型、选中的值、规格名），转成 json 后作为 specJSON 发给服务器
 */
public class GuiGeBean {
    private String id;
    private String type;
    private String value;
    private String name;

    public GuiGeBean(String id, String type, String value, String name) {
        this.id = id;
        this.type = type;
        this.value = value;
        this.name = name;
    }
}
