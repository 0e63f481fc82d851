/*
 * Drives a map widget from Java. Each public call first runs checkWidget, then drops missing or
 * blank input where it checks for it. It then packs its arguments into a fastjson JSONObject, or
 * passes a single value, and hands them to setAttribute with an attribute key and a method name.
 * Route searches, trajectories, overlays and view settings all follow this path, so none of them
 * returns a result. The only state kept is the initialized flag: the FINISH listener from the
 * parent-taking constructor sets it, and isTheMapLoaded reports it so callers can wait before
 * making further calls.
 */
package cn.com.drabevia.adore.widget.map;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.widget.Container;
import cn.com.drabevia.adore.widget.Widget;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public class BaiduMap extends Widget {
    protected static final String type = "map/BaiduMap";
    /**
     * Starts false and only becomes true in the FINISH listener; nothing here sets it back to
     * false.
     */
    private boolean initialized = false;
	/**
	 * Driving policy codes for the type argument of drivingRouteSearch; the two-argument overload
	 * always uses DRIVING_POLICY_LEAST_TIME (0).
	 */
	public static final int DRIVING_POLICY_LEAST_TIME = 0;
	public static final int DRIVING_POLICY_LEAST_DISTANCE = 1;
	public static final int DRIVING_POLICY_AVOID_HIGHWAYS = 2;

    @Override
    protected String getType()
    {
        return type;
    }

    /**
     * Registers no FINISH listener, so an instance built this way keeps initialized false and
     * isTheMapLoaded always reports false.
     */
    public BaiduMap()
    {
        super();
    }

    public BaiduMap(Container parent, int style)
    {
        super(parent, style);
        // 地图加载完成事件
        addListener(Event.FINISH, new IEventListener()
        {

            @Override
            public void handleEvent(Event event)
            {
                // Set when FINISH arrives; later FINISH events leave it true.
                initialized = true;
            }

        });
    }

    /**
     * 在地图上显示轨迹
     *
     * @param points
     */
    public void setTrajectory(List<String> points)
    {
    	checkWidget();
        // Delegates with isGpsPoint false, so the points count as Baidu coordinates; checkWidget
        // runs again inside the overload.
        setTrajectory(points, false);
    }

    /**
     * 在地图上显示轨迹，可以携带时间信息
     *
     * @param points：坐标数据
     *            {[纬度],[经度],[时间]}示例 "39.9029810-116.25653,[2017-03-28 16:32:32]"
     *            {[纬度],[经度],[时间]}无时间标示示例
     *            "39.9029810-116.25653,[2017-03-28 16:32:32]",[对应百度地图上的显示文本]
     * @param isGpsPoint(是否是gps坐标，默认为false，false为百度坐标系坐标)
     */
    public void setTrajectory(List<String> points, boolean isGpsPoint)
    {
    	checkWidget();
        // A null or empty list returns before any setAttribute call.
        if (points == null || points.size() == 0)
        {
            return;
        }
        JSONObject json = new JSONObject();
        // The list goes in as given, so two points give
        // {"trajectorys":[p1,p2],"isGpsPoint":false}.
        json.put("trajectorys", points);
        json.put("isGpsPoint", isGpsPoint);
        setAttribute("trajectory", json, "setTrajectory");
    }

    /**
     * 步行搜索
     * @param start:起点字符串，可以是经纬度，也可以是地址名称
     * @param end:终点字符串，可以是经纬度，也可以是地址名称
     */
    public void walkingRouteSearch(String start, String end) {
        checkWidget();
        // Both ends must be non-null and non-empty. The null test comes first so isEmpty is never
        // called on null, and a blank such as " " still passes.
        if ((start == null || end == null) ||
                (start.isEmpty() || end.isEmpty())) {
            return;
        }
        JSONObject json = new JSONObject();
        json.put("start", start);
        json.put("end", end);
        setAttribute("walkingRoute", json, "walkingRouteSearch");
    }

    /**
     * 车行行驶，驾车策略-最少时间
     * @param start:起点字符串，可以是经纬度，也可以是地址名称
     * @param end:终点字符串，可以是经纬度，也可以是地址名称
     */
    public void drivingRouteSearch(String start, String end) {
        checkWidget();
    	drivingRouteSearch(DRIVING_POLICY_LEAST_TIME, start, end);
    }

    /**
     * 车行行驶，按指定驾车策略
     * @param type
	        <p>存放百度地图车行行驶，驾车策略类型</p>
	        <p>0:最少时间</p>
	        <p>1:最短距离</p>
	        <p>2:避开高速</p>
     * @param start:起点字符串，可以是经纬度，也可以是地址名称
     * @param end:终点字符串，可以是经纬度，也可以是地址名称
     */
    public void drivingRouteSearch(int type, String start, String end) {
    	checkWidget();
    	if ((start == null || end == null) ||
    			(start.isEmpty() || end.isEmpty())) {
    		return;
    	}
    	JSONObject json = new JSONObject();
    	// type is stored as given with no range check, so a value outside 0 to 2 is passed on
    	// unchanged.
    	json.put("type", type);
    	json.put("start", start);
		json.put("end", end);
		setAttribute("drivingRoute", json, "drivingRouteSearch");
    }
    
    /**
     * 设置开发者秘钥
     * 
     */
    public void setAutherKey(String autherKey) {
    	checkWidget();
    	// A null or empty key makes the call do nothing.
    	if (autherKey == null || autherKey.isEmpty()) {
    		return;
    	}
    	setAttribute("autherKey", autherKey, "setAutherKey");
    }

    /**
     *  设置地图级别
     * @param zoom
     */
    public void setZoom(int zoom){
        // Any int is passed on; no range is enforced here.
        checkWidget();
        setAttribute("zoom", zoom, "setZoom");
    }

    /**
     * 设置地图中心点
     * @param center（在百度地图中，经度在前，纬度在后，逗号分隔）
     *  <p>示例数据："116.404,39.915"</p>
     */
    public void setCenter(String center) {
    	checkWidget();
    	// Null or empty input is ignored, but the "longitude,latitude" format, such as
    	// "116.404,39.915", is not checked.
    	if (center == null || center.isEmpty()) {
    		return;
    	}
    	setAttribute("center", center, "setCenter");
    }

    /**
     *  设置是否响应缩放事件
     * @param zooming
     */
    public void setZooming(boolean zooming){
    	checkWidget();
        setAttribute("zooming", zooming, "setZooming");
    }

    /**
     *  设置是否响应拖拽事件
     * @param dragging
     */
    public void setDragging(boolean dragging) {
    	checkWidget();
        setAttribute("dragging", dragging, "setDragging");
    }

    /**
     * 判断地图是否加载完成，可作为是否进行后续操作的判断
     * @return true or false
     */
    public boolean isTheMapLoaded() {
        // Reads the flag without calling checkWidget.
        return initialized;
    }

    /**
     * 计算两个坐标点之间的距离（单位：米）
     * @param start 起点坐标，坐标点为逗号分隔的精度、维度字符串，格式如："116.404,39.915"
     * @param end 目标点坐标，坐标点为逗号分隔的精度、维度字符串，格式如："116.295,39.933"
     *
     */
    public void getDistacnce(String start,String end) {
        checkWidget();
    	// Unlike the route methods, start and end get no null or empty check. The result is not
    	// returned here; setAttribute only receives the method name getDistance.
    	JSONObject jsonObject = new JSONObject();
    	jsonObject.put("start", start);
    	jsonObject.put("end", end);
    	setAttribute("points", jsonObject, "getDistance");
    }

    /**
     * 添加一个Marker覆盖物
     * @param point 坐标点，坐标点为逗号分隔的精度、维度字符串，格式如："116.404,39.915"
     * @param iconPath 图标路径，自定义覆盖物路径（例：images/location.png）
     * @param iconSize 图片尺寸，自定义覆盖物图标宽高（例：50,50）
     * @param iconOffset 图标偏移量，图标中心点相对于地图坐标点的偏移量（以图标左上角为原点，例：10,10）
     * @param imageOffset 图片偏移量，图片中心点相对于地图坐标点的偏移量（以图片左上角为原点，例：-5,-5）
     * @param text 标签内容，label的内容字符串
     * @param labelOffset 标签偏移量，label的中心点相对于地图坐标点的偏移量（以label中心点为基准，例：-5,-5）
     */
    public void addOverlay(String point, String iconPath, String iconSize, String iconOffset, String imageOffset, String text, String labelOffset) {
        checkWidget();
        //去掉为空的属性
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("point",point);
        // Only empty strings are skipped, and since "".equals(null) is false a null argument is
        // still put; point is always put. For example, ("116.404,39.915", "", "50,50", "", "",
        // "Home", "") keeps only point, iconSize and text.
        if (!("".equals(iconPath))) {
            jsonObject.put("iconPath",iconPath);
        }
        if (!("".equals(iconSize))) {
            jsonObject.put("iconSize",iconSize);
        }
        if (!("".equals(iconOffset))) {
            jsonObject.put("iconOffset",iconOffset);
        }
        if (!("".equals(imageOffset))) {
            jsonObject.put("imageOffset",imageOffset);
        }
        if (!("".equals(text))) {
            jsonObject.put("text",text);
        }
        if (!("".equals(labelOffset))) {
            jsonObject.put("labelOffset",labelOffset);
        }

        setAttribute("overlayOption", jsonObject, "addOverlay");
    }

    /**
     * 添加多个Marker覆盖物
     * @param overlayOptions 覆盖物图层
     */
    public void addOverlays(List<Map<String, Object>> overlayOptions) {
        checkWidget();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("overlayOptions",overlayOptions);
        // Uses the two-argument setAttribute with no key, and wraps the unchecked list under
        // overlayOptions.
        setAttribute(jsonObject, "addOverlays");
    }

    /**
     * 检索接口
     * @param keyword 检索词
     */
    public void localSearch(String keyword) {
        checkWidget();
        // Only null is rejected, by throwing rather than returning silently as the other methods
        // do; an empty keyword is passed on.
        if (keyword == null) {
            throw new NullPointerException("keyword检索词不能为空。");
        }
        setAttribute("keyword", keyword, "localSearch");
    }

    /**
     * 定位当前位置。
     */
    public void geolocationControl() {
        checkWidget();
        // Takes no value: only the method name goes to setAttribute.
        setAttribute("geolocationControl");
    }

    /**
     * 添加自定义覆盖物，根据传入的纬度，经度，自定义标题，自定义内容，自定义地图上的按钮数组。类似的是百度地图上的大头针点击后的弹窗
     * @param point 坐标点（116.404,39.915）
     * @param title 标题内容
     * @param content  内容填充
     * @param buttonList 按钮数组
     * 例如：
     * <p>var paopaoArray = [</p>
     * <p>   {</p>
	 *       "pathUrl":"images/btn1.png",
	 *       "width":30,
	 *       "height":30,
	 *       "marginLeft":8,
	 *       "marginTop":8,
	 *       "text":"添加到地图",
	 *       "weight":5,
	 *       "color":"#000000",
	 *       "thickness":2,
	 *       "background":"#ffffff",
	 *       "opacity":1,
	 *       "animations":{
     *           "datas": [{"property": "width", "toValue": 40, "fromValue": 4, "duration": 3000}]
	 *       }
	 *   }, {}
     * <p>]</p>
     */
    public void addCustomOverlay(String point, String title, String content, List<Map<String, Object>> buttonList) {
        checkWidget();
        // No field is checked, so null values go in as they are; buttonList is stored under the
        // key buttonArray.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title",title);
        jsonObject.put("content",content);
        jsonObject.put("point",point);
        jsonObject.put("buttonArray",buttonList);
        setAttribute(jsonObject, "addCustomOverlay");
    }

    /**
     * 清除所有覆盖物
     */
    public void removeAllOverlay() {
        checkWidget();
        setAttribute("removeAllOverlay");
    }



}
