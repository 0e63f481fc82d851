package cn.com.drabevia.adore.event;

/**
 *窗口事件监听接口类
 */
public interface IAdoreEventListener {

}
