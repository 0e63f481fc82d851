/*
 * Collects image data that comes back as base64 through the FINISH event. getScreen queues the
 * getScreen attribute, then flushes and runs display.batchExecJs. When FINISH arrives, the
 * listener stores the event content, sets state from whether that content was non-null, and counts
 * the latch down once. A caller can await the latch given to the constructor before reading
 * getState and getImgData.
 */
package cn.com.drabevia.adore.widget.other;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import java.util.concurrent.CountDownLatch;

/**
 * 摄像头
 *
 */
public class PhotoTake extends Widget {

    protected static final String type = "other/PhotoTake";

    private String cameraImgData;// 拍照返回数据

    private boolean state = false;

    @Override
    protected String getType() {
        return type;
    }

    public PhotoTake(CountDownLatch countDownLatch) {
        super();

        addListener(countDownLatch);
    }

    public PhotoTake(Container parent, CountDownLatch countDownLatch) {
        super(parent, Integer.MIN_VALUE);

        addListener(countDownLatch);
    }

    protected void addListener(final CountDownLatch countDownLatch) {
        addListener(Event.FINISH, new IEventListener() {
            @Override
            public void handleEvent(Event event) {
                // 获取返回的base64数据
                cameraImgData = (String) event.getValue("content");
                // state is true only when content was present; a FINISH without content clears
                // both the data and the state.
                if (cameraImgData != null) {
                    state = true;
                } else {
                    state = false;
                }
                countDownLatch.countDown();
            }
        });
    }

    public Boolean getState() {
        return state;
    }

    /**
     * 获取图片数据
     *
     * @return base64格式图片数据
     */
    public String getImgData() {
        return cameraImgData;
    }

    public void getScreen() {
        checkWidget();
        setAttribute("getScreen");

        flush();
        display.batchExecJs();
    }

}
