/*
 * Status and type labels for resources and folders; the constructor discards its description.
 */
package com.jz.gymchina.jar.resources.enums;

public enum ResourceEnum {
    /** 资源或资源夹状态-已上线 */
    online("已上线"),
    /** 资源或资源夹状态-已删除 */
    delete("已删除"),
    /** 资源或资源夹类型-文件夹 */
    dir("文件夹");

    private ResourceEnum(String desc) {
    }

}
