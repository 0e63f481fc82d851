/*
 * Layout for a side-navigation container. It holds a nested collapse-button widget that reports
 * its type as CollapseButton and is tied to a navigation container by id.
 */
package cn.com.drabevia.adore.layout;

import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

/**
 * 侧导航父容器内布局
 */
public class SideNavLayout extends Layout {

    /**
     * 侧导航的收起按钮
     */
    public static class CollapseButton extends Widget {

        @Override
        protected String getType() {
            return "CollapseButton";
        }

        /**
         * 构造函数
         *
         * @param parent 父容器
         * @param style  样式属性
         */
        public CollapseButton(Container parent, int style) {
            super(parent, style);
        }

        /**
         * 绑定侧导航
         *
         * @param sideNavComposite 收起按钮所属的侧导航容器
         */
        public void bindSideNav(Container sideNavComposite) {
            checkWidget();
            // Links to the container by its id rather than by reference; a null container throws
            // NullPointerException before the attribute is set.
            setAttribute("sideNavId", sideNavComposite.getId(), "bindSideNav");
        }
    }
}
