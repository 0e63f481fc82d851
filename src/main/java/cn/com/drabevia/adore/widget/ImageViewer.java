/*
 * Drives an image gallery widget. setImages, addImages, the detail methods and the holder methods
 * push image data to the client, converting paths with ImageUtil.dealSource only when os.name
 * starts with "Mac" and turning paths into ids by replacing '.', '\\', '/' and ':' with '_'.
 * Selection flows back: the CLICK listener added by both constructors fills the selected path, id,
 * index and name, plus selectedTempId for placeholder clicks. setImageToHolder and
 * setDetailImageToHolder rely on that order, sending only after a placeholder click. The getters
 * read these cached fields, not the client.
 */
package cn.com.drabevia.adore.widget;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ImageViewer extends Widget {

    protected static final String type = "ImageViewer";

    /**
     * Path of the last clicked image; "" before any click or when the click carried no path.
     */
    private String selectedImages = "";

    private String selectedImageId = "";

    /**
     * Set only by a placeholder click whose tempId starts with "temp_" and never cleared
     * afterwards, so later holder calls keep targeting that placeholder until another such click.
     */
    private String selectedTempId = "";

    /**选中图片的索引**/
    private int selectedIndex = -1;
    /**选中图片的名称**/
    private String selectedImageName = "";

    /**选中过的图片索引的集合**/
    private java.util.List<Integer> pointedImageIndex = new ArrayList<Integer>();

    protected String getType() {
        return ImageViewer.type;
    }

    public ImageViewer() {
        // The no-argument Widget constructor runs implicitly before the listener is added.
        addSelectListener();
    }

    public ImageViewer(Container parent, int style) {
        super(parent, style);
        addSelectListener();
    }

    private void addSelectListener() {
        addListener(Event.CLICK, new IEventListener() {
            // CLICK carries a selection. With an image id, path, id, index and name are
            // all updated. Without one (a placeholder click), selectedImageId keeps its previous
            // value and tempId is taken only when it starts with "temp_". Every index seen is
            // recorded once in pointedImageIndex.
            public void handleEvent(Event event) {
                String selectedPath = (String) event.getValue("selectedImg");
                String selectedId = (String) event.getValue("selectedImageId");
                String selectedTempId = (String) event.getValue("tempId");
                // Unboxing requires every CLICK event to carry selectedIndex; a missing value
                // throws NullPointerException.
                int selectedIndex = (Integer) event.getValue("selectedIndex");
                String selectedImageName = (String) event.getValue("selectedImageName");
                if (selectedId != null) {
                    setSelectedImages(selectedPath);
                    setSelecteImageId(selectedId); 
                    setSelectedIndex(selectedIndex);
                    setSelectedImageName(selectedImageName);
                } else {//入参为空--点击占位图片触发
                    setSelectedImages(selectedPath);
                    setSelectedIndex(selectedIndex);
                    setSelectedImageName(selectedImageName);
                    if (selectedTempId != null && selectedTempId.startsWith("temp_")) {
                        setSelectedTempId(selectedTempId);
                    }
                    
                }
                // The int is boxed to Integer, so contains matches by value; nothing in this class
                // removes entries from pointedImageIndex.
                if (!pointedImageIndex.contains(selectedIndex)) {
                    pointedImageIndex.add(selectedIndex);
                }
            }
        });
    }

    public void setImages(java.util.List<String> imgList) {
        checkWidget();
        Map<String, String>[] imgs = null;
        java.util.List<Map<String, String>> imgLists = new ArrayList<Map<String, String>>();
        // On macOS (os.name "Mac OS X") each path is converted with ImageUtil.dealSource before
        // sending; elsewhere the raw path is sent. The id is built from the raw path in both
        // cases.
        if (System.getProperty("os.name").startsWith("Mac")) { // 如果操作系统为MAC
            for (String temp : imgList) {
                String baseString = ImageUtil.dealSource(temp);
                Map<String, String> imgMap = this.getInfo(temp, baseString);
                imgLists.add(imgMap);
            }
            imgs = imgLists.toArray(new Map[] {});
        } else {
            for (String temp : imgList) {
                Map<String, String> imgMap = this.getInfo(temp, temp);
                imgLists.add(imgMap);
            }
            imgs = imgLists.toArray(new Map[] {});
        }
        // An empty imgList sends an empty array; a null one throws in the loop.
        setAttribute("imgs", imgs, "setImages");
    }

    /**
     * 
     * 描述 生成imageId
     * @param id  图片标示
     * @param path  图片路径
     */
    private Map<String, String> getInfo(String id, String path) {
        Map<String, String> infoMap = new HashMap<String, String>();
        // Example: id "C:\img\a.png" becomes "C_\img\a_png", then "C__img_a_png", then unchanged
        // by '/', then "C__img_a_png"; paths differing only in these four characters share one id.
        String pathId = id.replace(".", "_");
        pathId = pathId.replace("\\", "_");
        pathId = pathId.replace("/", "_");
        pathId = pathId.replace(":", "_");
        infoMap.put("id", pathId);
        // imagePath holds the value to display, which on Mac differs from the raw path the id came
        // from.
        infoMap.put("imagePath", path);
        return infoMap;
    }

    public void removeImages(java.util.List<String> imagePath) {
        checkWidget();
        // Paths are sent as given: neither converted on Mac nor turned into ids, unlike setImages.
        String[] removeImgs = imagePath.toArray(new String[imagePath.size()]);
        setAttribute("removeImgs", removeImgs, "removeImages");
    }

    public String getSelectedImage() {
        checkWidget();
        return selectedImages;
    }

    public String getSelectedImageId() {
        checkWidget();
        return selectedImageId;
    }

    public String getSelectedImageName() {
        checkWidget();
        return selectedImageName;
    }

    public int getSelectedIndex() {
        checkWidget();
        return selectedIndex;
    }

    private void setSelectedImages(String selectedImage) {
        // Null or empty input leaves "" rather than null, so getSelectedImage never returns null.
        selectedImages = "";
        if (selectedImage != null && selectedImage.length() > 0) {
            selectedImages = selectedImage;
        }
    }

    private void setSelecteImageId(String selecteImageId) {
        // Same null-or-empty-to-"" rule as setSelectedImages, so getSelectedImageId never returns
        // null.
        selectedImageId = "";
        if (selecteImageId != null && selecteImageId.length() > 0) {
            selectedImageId = selecteImageId;
        }
    }

    private void setSelectedTempId(String tempId) {
        // The listener checks tempId before calling, so the null branch is not reached from it;
        // the field stays non-null for the isEmpty checks in the holder methods.
        selectedTempId = "";
        if (tempId != null) {
            selectedTempId = tempId;
        }
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    private void setSelectedImageName(String name) {
        // Unlike the other setters, null is stored as-is, so getSelectedImageName may return null.
        selectedImageName = name;
    }

    /**
     * 往imageViewer添加详细信息页面
     * @param detailImgs
     */
    public void addDetailImages(Map<String, Object>[] detailImgs) {
        checkWidget();
        // The maps are changed in place, so the caller's array holds the converted values
        // afterwards.
        if (System.getProperty("os.name").startsWith("Mac")) { // 如果操作系统为MAC
            for (Map<String, Object> detailImg : detailImgs) {
                for (Iterator<Map.Entry<String, Object>> it = detailImg.entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, Object> entry = it.next();
                    if ("detailImg".equals(entry.getKey()) || "simpleImg".equals(entry.getKey())) { // 如果操作系统为MAC,且key值为detailImg,simpleImg
                        // Values under detailImg and simpleImg must be Strings; the cast throws
                        // otherwise.
                        entry.setValue(ImageUtil.dealSource((String) entry.getValue()));
                    }
                }
            }
        }
        // Runs on every OS, after the Mac pass.
        for (Map<String, Object> detailImg : detailImgs) {
            for (Iterator<Map.Entry<String, Object>> it = detailImg.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, Object> entry = it.next();
                if ("oldSimpleImg".equals(entry.getKey())) { // 如果key值为oldSimpleImg,
                    // Same replacements as getInfo, so oldSimpleImg becomes the id setImages sent
                    // for that path, e.g. "/a/b.png" gives "/a/b_png", then "_a_b_png"; the value
                    // must be a non-null String.
                    String pathId = ((String) entry.getValue()).replace(".", "_");
                    pathId = pathId.replace("\\", "_");
                    pathId = pathId.replace("/", "_");
                    pathId = pathId.replace(":", "_");
                    entry.setValue(pathId);
                }
            }
        }
        setAttribute("detailImgs", detailImgs, "addDetailImages");
    }

    /**
     * 往imageViewer添加详细文本
     * @param detailTexts
     */
    public void addDetailTexts(Map<String, String>[] detailTexts) {
        checkWidget();
        // Sent unchanged; no path conversion applies to text entries.
        setAttribute("detailTexts", detailTexts, "addDetailTexts");
    }

    /**
     * 往imageViewer添加图片
     * @param imageList
     */
    public void addImages(java.util.List<String> imageList) {
        checkWidget();
        String[] imagePaths = null;
        // Unlike setImages, only path strings are sent, with no ids.
        if (System.getProperty("os.name").startsWith("Mac")) { // 如果操作系统为MAC
            java.util.List<String> imgList1 = new ArrayList<String>();
            for (String temp : imageList) {
                String baseString = ImageUtil.dealSource(temp);
                imgList1.add(baseString);
            }
            imagePaths = imgList1.toArray(new String[imgList1.size()]);
        } else {
            imagePaths = imageList.toArray(new String[imageList.size()]);
        }
        setAttribute("imagePaths", imagePaths, "addImages");
    }

    /**
     * 设置图片或者详细页 的显示
     * @param showType showType
     */
    public void setShowType(String showType) {
        checkWidget();
        if (showType != null) {
            setAttribute("showType", showType, "setShowType");
        }
    }

    public void setLeftText(String leftText) {
        checkWidget();
        setAttribute("leftText", leftText, "setLeftText");
    }

    public void setRightText(String rightText) {
        checkWidget();
        setAttribute("rightText", rightText, "setRightText");
    }

    public void setHolders(java.util.List<String> tempName) {
        checkWidget();
        setAttribute("tempName", tempName.toArray(new String[0]), "setHolders");
    }

    public void setImageToHolder(String img) {
        checkWidget();
        // Read once into a local; if no placeholder click has set it, the call sends nothing.
        String currentTempId = selectedTempId;
        if (!currentTempId.isEmpty()) {
            if (System.getProperty("os.name").startsWith("Mac")) {
                // Only the image is converted on Mac; the tempId is sent as stored.
                img = ImageUtil.dealSource(img);
            }
            Map<String, String> holderData = new HashMap<String, String>();
            holderData.put("selectedTempId", currentTempId);
            holderData.put("image", img);
            setAttribute("holderData", holderData, "setImageToHolder");
        }
    }

    /**
     * 
     * 描述 设置详细页占位图
     * @param detailImgs  包含详细页数据
     */
    public void setDetailImageToHolder(Map<String, Object> detailImgs) {
        checkWidget();
        String currentTempId = selectedTempId;
        // Does nothing until a placeholder click has set selectedTempId, as in setImageToHolder.
        if (!currentTempId.isEmpty()) {
            if (System.getProperty("os.name").startsWith("Mac")) { // 如果操作系统为MAC
                // The key handling repeats addDetailImages for a single map, changing the caller's
                // map in place.
                for (Iterator<Map.Entry<String, Object>> it = detailImgs.entrySet().iterator(); it.hasNext();) {
                    Map.Entry<String, Object> entry = it.next();
                    if ("detailImg".equals(entry.getKey()) || "simpleImg".equals(entry.getKey())) { // 如果操作系统为MAC,且key值为detailImg,simpleImg
                        entry.setValue(ImageUtil.dealSource((String) entry.getValue()));
                    }
                }
            }
            for (Iterator<Map.Entry<String, Object>> it = detailImgs.entrySet().iterator(); it.hasNext();) {
                Map.Entry<String, Object> entry = it.next();
                if ("oldSimpleImg".equals(entry.getKey())) { // 如果key值为oldSimpleImg,
                    String pathId = ((String) entry.getValue()).replace(".", "_");
                    pathId = pathId.replace("\\", "_");
                    pathId = pathId.replace("/", "_");
                    pathId = pathId.replace(":", "_");
                    entry.setValue(pathId);
                }
            }
            // The map is sent twice: first with the "addDetailImage" call, then, after
            // selectedTempId is put into the same map object, with "setDetailImageToHolder".
            setAttribute("detailImgs", detailImgs, "addDetailImage");
            // holderData is the same object as detailImgs, not a copy, so the put below also
            // changes the caller's map.
            Map<String, Object> holderData = detailImgs;
            holderData.put("selectedTempId", currentTempId);
            setAttribute("detailImgs", detailImgs, "setDetailImageToHolder");
        }
    }

    /**
     * 
     * 描述 显示index索引的图片
     * 
     * @param imgIndex  imgIndex
     */
    public void showImageByIndex(int imgIndex) {
        checkWidget();
        // Only sends the request; the cached selection fields change only when the CLICK listener
        // runs.
        setAttribute("imgIndex", imgIndex, "showImageByIndex");
    }

    /**
     * 获取选中图片索引的集合
     * @return 选中图片索引的集合
     */
    public java.util.List<Integer> getPointedImageIndex() {
        // Returns the live list, and skips checkWidget; changes the caller makes affect later
        // contains checks in the listener.
        return pointedImageIndex;
    }

    /**
     * 删除指定图片
     * @param imgId imgId
     */
    public void deleteImageById(String imgId) {
        checkWidget();

        setAttribute("imgId", imgId, "deleteImageById");
    }

    /**
     * 
     * 描述 根据id选中图片
     * 
     * @param imgId imgId
     */
    public void setSelectedImageById(String imgId) {
        checkWidget();
        // Only sends the id; selectedImageId and the other fields change only through the CLICK
        // listener.
        setAttribute("imgId", imgId, "setSelectedImageById");
    }
}
