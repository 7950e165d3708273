/*
 * Class-level settings for an Activity's title bar and immersive layout, kept at runtime so they
 * can be read by reflection; because the annotation is @Inherited, a subclass without its own copy
 * reports its parent's values.
 */
package com.peltemex.module.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Activity配置注解
 * 1.isDefaultDarkFont 默认字体颜色，默认为黑色
 * 2.isImmersionBarEnabled 沉浸式布局开关
 * 3.isDefaultShowTitle 是否显示标题
 * 4.isDefaultShowLine 标题线样式，默认不显示
 * 5.isShowLineByScroll 是否随滚动显示标题线，默认不随滚动显示
 * 6.getMinScrollDistance  标题线滚动距离最低值
 * 7.getMaxScrollDistance  标题线滚动距离最高值
 * 8.getShowLineDistance 标题线滚动到此距离时显示
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface HLActivityConfig {
    boolean isDefaultDarkFont()  default true;
    boolean isImmersionBarEnabled() default  true;
    boolean isDefaultShowTitle() default  true;
    boolean isDefaultShowLine() default false;
    boolean isShowLineByScroll() default  false;
    // Both scroll bounds default to 0, while the line-showing distance defaults to 10.
    int getMinScrollDistance() default 0;
    int getMaxScrollDistance() default  0;
    int getShowLineDistance() default 10;
}
