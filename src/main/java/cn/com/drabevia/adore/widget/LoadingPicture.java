/*
 * Static helpers that show and remove a loading image on a container. Each builds a JavaScript
 * call, wraps it as an AMD script for the "widget/LoadingPicture" module and runs it
 * asynchronously through the display. Calls are keyed by the container's id, so destroy must
 * receive the same container as show.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.ScriptCreator;

public class LoadingPicture {

    private static final String Modules = "\"widget/LoadingPicture\"";

    /**
     * 显示loading
     * @param parent 添加loading的容器
     * @param path loading的图片路径
     */
    public static void show(AdoreDisplay display, Container parent, String path) {
        // For a container id "w1" and path "img/l.gif" this builds
        // LoadingPicture.LoadingPicture.show({parentId:"w1",path:"img/l.gif"});
        String functions = new StringBuilder("LoadingPicture.LoadingPicture.show({parentId:\"").append(parent.getId()).append("\",path:\"").append(path).append("\"});").toString();
        display.asyncExecWidgetJs(parent, ScriptCreator.createAMDScript(Modules, "LoadingPicture", functions));
    }

    /**
     * 移除loading
     * @param display display
     * @param parent parent
     */
    public static void destroy(AdoreDisplay display, Container parent) {
        // Only parentId is passed, so this targets the loading image shown for that container.
        String functions = new StringBuilder("LoadingPicture.LoadingPicture.destroy({parentId:\"").append(parent.getId()).append("\"});").toString();
        display.asyncExecWidgetJs(parent, ScriptCreator.createAMDScript(Modules, "LoadingPicture", functions));
    }
}
