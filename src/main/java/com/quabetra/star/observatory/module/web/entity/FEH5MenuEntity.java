package com.quabetra.star.observatory.module.web.entity;

/**
 * @PackAge: com.quabetra.star.observatory.module.web.entity
 * @Description: h5自定义菜单项, 没有的参数改类中添加添加即可
 **/
public class FEH5MenuEntity {

    /**
     * The clickType field below is a plain String, so it relates to this enum only through the
     * constant's name text, e.g. "openFilter".
     */
    public enum ClickType {
        //筛选
        openFilter
    }

    /**

     * 点击这个item调用h5哪个方法的函数名*/
    public String callBack;

    /**

     * 点击这个item，native回调的类型*/
    public String clickType;

    /**

     * 是否需要通过js执行对应操作.一些需要h5在用户点击menu时有额外动作的时使用。例如筛选数据的操作。等等*/
    public boolean isExecute;

    /**
     * text or image
     * 展示方式是文字或是图片,(如果是文字 就是resourceText 如果是图片 resourceSelectedImage)
     */
    public String menuType;
    /**

     * 图片（如果menuType是image，就是图标的url）draw,xx.png*/
    public String resourceSelectedImage;

    /**

     * menu文字的颜色以及文字内容  ffcc4747*/
    public String resourceText;
    /**
     * h5根据 ClickType 上传的数据集
     */
    public String data;
}
