/*
 * Widget that writes HTML into the view and replaces parts of it by node id. setHTML,
 * setHtmlFragments, setImages and setTexts each drop null or empty input and otherwise pass their
 * argument to setAttribute. setCssPaths remembers the cssID of each entry it sends, so a later
 * entry with the same id is not sent again, and dispose forgets those ids. executeJS skips
 * setAttribute and hands the script to AdoreDisplay.getCurrent().asyncExecJs.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.AdoreDisplay;
import cn.com.drabevia.adore.util.ImageUtil;

import java.util.ArrayList;
import java.util.Map;

public class HTMLFragment extends Widget {
    /**
     * 存储页面已引入的所有css路径，防止重复引入css
     */
    private java.util.List<String> cssPaths = new ArrayList<>();

    @Override
    protected String getType() {
        return "HTMLFragment";
    }

    public HTMLFragment() {

    }

    public HTMLFragment(Container parent, int style) {
        super(parent, style);
    }

    /**
     * 向视图中写入HTML片段
     *
     * @param html
     */
    public void setHTML(String html) {
        checkWidget();
        if(html == null || html.trim().length() == 0){
            return;
        }
        // Blank input is ignored, and the action name is html rather than the method name.
        setAttribute("html", html,"html");
    }

    /**
     * 向视图中前端执行js代码
     *
     * @param js
     */
    public void executeJS(String js) {
        checkWidget();
        if(js == null || js.trim().length() == 0){
            return;
        }
        // Runs on the display returned by AdoreDisplay.getCurrent(), not on anything tied to this
        // widget.
        AdoreDisplay.getCurrent().asyncExecJs(js);
    }

    /**
     * 传递多段替换html<br>
     * 可多次调用,逐段替换多个HTML片段
     *
     * @param htmlFragments
     */
    public void setHtmlFragments(java.util.List<Map<String,String>> htmlFragments) {
        checkWidget();
        if(htmlFragments == null || htmlFragments.isEmpty()){
            return;
        }
        setAttribute("htmlFragments",htmlFragments,"setHtmlFragments");
    }

    /**
     * 传递多个图片url和替换结点id<br>
     * 结构为[{id:data}]
     *
     * @param images
     */
    public void setImages(java.util.List<Map<String,String>> images) {
        checkWidget();
        if(images == null || images.isEmpty()){
            return;
        }
        // On macOS every value in the caller's maps is replaced in place before sending.
        if (System.getProperty("os.name").startsWith("Mac")) {
            for (Map<String,String> imgs : images) {
                for (Map.Entry<String,String> entry : imgs.entrySet()) {
                    entry.setValue(ImageUtil.dealSource(entry.getValue()));
                }
            }
        }
        setAttribute("images", images,"setImages");
    }

    /**
     * 传递多个文本和替换结点id<br>
     * 结构为[{id:text}]
     *
     * @param texts
     */
    public void setTexts(java.util.List<Map<String,String>> texts) {
        checkWidget();
        if(texts == null || texts.isEmpty()){
            return;
        }
        setAttribute("texts",texts,"setTexts");
    }
    /**
     * 加载css<br>
     * 每项需提供独立的cssID标识，防止重复加载
     *
     * @param cssPaths
     */
    public void setCssPaths(java.util.List<Map<String,String>> cssPaths) {
        checkWidget();
        if(cssPaths == null || cssPaths.isEmpty()){
            return;
        }
        java.util.List<Map<String,String>> tempCssPaths = new ArrayList<>();
        for(Map<String,String> map : cssPaths){
            String cssID = map.get("cssID");
            // An entry without cssID is skipped entirely. Ids are recorded as they are met, so a
            // repeat inside the same list is dropped too: with a already loaded,
            // [{cssID:a},{cssID:b},{cssID:b}] sends only the first b entry.
            if(cssID == null || this.cssPaths.contains(cssID)){
                continue;
            }
            this.cssPaths.add(cssID);
            tempCssPaths.add(map);
        }
        // If every entry was filtered out, nothing is sent.
        if(!tempCssPaths.isEmpty()){
            setAttribute("cssPaths",tempCssPaths,"setCssPaths");
        }

    }

    @Override
    public void dispose(){
        // The remembered ids are cleared before the parent disposes.
        this.cssPaths.clear();
        super.dispose();
    }
}
