/*
 * Face detection widget with three actions: show and collection push their action at once through
 * flush and display.batchExecJs, while locateFace only calls setAttribute.
 */
package cn.com.drabevia.adore.widget;

public class FaceDetection extends Widget {
    protected static final String type = "FaceDetection";

    @Override
    protected String getType() {
        return type;
    }

    public FaceDetection() {

    }

    public FaceDetection(Container parent, int style) {
        super(parent, style);
    }

    public void show(){
        setAttribute("show");
        // show also sets isLayout before flushing; neither show nor collection calls checkWidget.
        isLayout =true;
        flush();
        display.batchExecJs();
    }

    public void collection(){
        setAttribute("collection");
        flush();
        display.batchExecJs();
    }

    public void locateFace() {
        checkWidget();
        setAttribute("locateFace");
    }

}
