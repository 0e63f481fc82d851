/*
 * Converts several tree representations into ZTreeNode or TreecaseItems hierarchies, and from
 * ZTreeNode into nested fastjson objects for a tree widget. Inputs can be TreeDataModel children,
 * nested Object[] rows (0 id, 1 name, 2 code, 3 value, 5 child array), or lists of maps linked
 * through "nodeChildren". The builders start from a synthetic root (level -1, path "/", id "0",
 * parent set to itself) and recurse, giving each child level+1 and a path of sibling indexes such
 * as "/0/2". Separately, dataFormat followed by initTreeData turns flat rows [id, name, parentId,
 * code, value] into the nested Object[] shape that objectToZTreeNode reads, and zTreeDataConvert
 * flattens that shape back into rows.
 */
package cn.com.drabevia.adore.widget.tree;

import cn.com.drabevia.adore.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ZTree Helper for tree
 *
 */
public class ZTreeUtil {

    /**
     * Text written in place of a missing id or name by initTreeData and buildTree; buildTree also
     * looks for it as a parent-name prefix to strip.
     */
    private static final String NULL = "null";

    /**
     * Id given to every synthetic root; zTreeDataConvert writes the same "0" as the parent id of
     * top-level rows.
     */
    public static final String ZTreeNodeRootId = "0";

    /**
     * The isShowId flag only decides whether the JSON name/title use the node text (id, splitter,
     * name) or the plain name.
     */
    public static JSONObject treeDataModelToTreeJson(TreeDataModel dataModel, boolean isShowId) {
        ZTreeNode node = treeDataModelToZTreeNode(dataModel);
        return zTreeNodeToTreeJson(node, isShowId);
    }
    public static TreecaseItems treeDataModelToTreecaseItems(TreeDataModel dataModel) {

        TreecaseItems root = createRootTreecaseItems();
        createTreecaseItems(root, dataModel);
        return root;
    }

    /**
     * Recursive walk: each model child becomes an item whose parent id is the current item's id.
     * The cast requires every child to be a TreeDataModel.
     */
    private static void createTreecaseItems(final TreecaseItems items, final TreeDataModel dataModel) {

        // Stops recursion on a null or childless model; unlike the ZTreeNode variant, no leaf flag
        // is set here.
        if (dataModel == null || dataModel.children.isEmpty()) {
            return;
        }

        int count = 0;
        int level = items.getLevel();
        String path = items.getPath();
        // The root path "/" is treated as empty so first-level paths become "/0", "/1" instead of
        // "//0".
        path = "/".equals(path) ? "" : path;
        for (AbstractTreeDataModel child : dataModel.children) {

            TreeDataModel c = (TreeDataModel) child;

            TreecaseItems item = new TreecaseItems();

            item.setText(c.getText());
            item.setId(c.getId());
            item.setParentId(items.getId());
            item.setCode(c.getCode());
            item.setValue(c.getPath());
            item.setLevel(level + 1);
            // count increases per child, so siblings get consecutive indexes: the third child
            // under "/1" gets "/1/2".
            item.setPath(path + "/" + count++);
            item.setParent(items);
            items.addChildren(item);

            createTreecaseItems(item, c);
        }
    }


    /**
     * Reuses an existing root by clearing it first; a null root is ignored.
     */
    public static void treeDataModelToZTreeNode(ZTreeNode root, TreeDataModel dataModel) {

        if (root == null) {
            return;
        }
        root.clear();
        createZTreeNode(root, dataModel);
    }
    public static ZTreeNode treeDataModelToZTreeNode(TreeDataModel dataModel) {

        ZTreeNode root = createRootZTreeNode();
        createZTreeNode(root, dataModel);
        return root;
    }

    /**
     * Same walk as the TreecaseItems version, but the node name is the model value and a null or
     * childless model marks the node as a leaf.
     */
    private static void createZTreeNode(final ZTreeNode nodes,final TreeDataModel dataModel) {

        if (dataModel == null || dataModel.children.isEmpty()) {
            nodes.setLeaf(true);
            return;
        }

        int count = 0;
        int level = nodes.getLevel();
        String path = nodes.getPath();
        path = "/".equals(path) ? "" : path;
        for (AbstractTreeDataModel child : dataModel.children) {

            TreeDataModel c = (TreeDataModel) child;

            ZTreeNode node = new ZTreeNode();
            // The splitter comes from a freshly created node, so it is the ZTreeNode default.
            String text = c.getId() + node.getSplitter() + c.getValue();
            node.setText(text);
            node.setId(c.getId());
            node.setCode(c.getCode());
            node.setValue(c.getPath());
            node.setLevel(level + 1);
            node.setPath(path + "/" + count++);
            node.setParent(nodes);
            node.setName(c.getValue());
            nodes.addChildren(node);

            createZTreeNode(node, c);
        }
    }

    /**
     * The given node itself is not emitted; an empty object comes back when the node is null or
     * has no children, otherwise an object holding a "children" array.
     */
    public static JSONObject zTreeNodeToTreeJson(final ZTreeNode node, boolean isShowId) {

        JSONObject json = new JSONObject();
        createTreeJson(json, node, isShowId);
        return json;
    }

    /**
     * A child object receives its own "children" array only if it has children, so leaf objects
     * carry no such key.
     */
    private static void createTreeJson(JSONObject json, final ZTreeNode nodes, boolean isShowId) {

        if (nodes == null || nodes.getChildren().isEmpty()) {
            return;
        }

        JSONArray children = new JSONArray();
        json.put("children", children);

        for(ZTreeNode node: nodes.getChildren()){

            JSONObject child = createTreeJsonByZTreeNode(node, isShowId);
            children.add(child);

            createTreeJson(child, node, isShowId);
        }
    }

    /**
     * Rewrites the node's text to id, splitter and name as a side effect, and emits no id, parent
     * id, checked or open fields.
     */
    public static JSONObject createSimpleTreeJsonByZTreeNode(ZTreeNode node, boolean isShowId) {

        JSONObject json = new JSONObject();
        String text = node.getId() + node.getSplitter() + node.getName();
        node.setText(text);
        json.put("uid", node.getUid());
        if (isShowId) {
            json.put("name", node.getText());
            json.put("title", node.getText());
        } else {
            json.put("name", node.getName());
            json.put("title", node.getName());
        }
        json.put("tradeName", node.getName());
        json.put("tradeCode", node.getCode());
        json.put("tradePath", node.getValue());
        return json;
    }

    /**
     * Emits the node fields read by the tree widget: id and pId, uid and uPid, checked and open
     * state, plus the trade* fields taken from name, code and value.
     */
    public static JSONObject createTreeJsonByZTreeNode(ZTreeNode node, boolean isShowId) {

        JSONObject json = new JSONObject();
        json.put("id", node.getId());
        json.put("uid", node.getUid());
        json.put("pId", node.getParentId());
        json.put("uPid", node.getParentUid());
        if (isShowId) {
            json.put("name", node.getText());
            json.put("title", node.getText());
        } else {
            json.put("name", node.getName());
            json.put("title", node.getName());
        }
        json.put("checked", node.isChecked());
        json.put("open", node.isExpanded());

        json.put("tradeName", node.getName());
        json.put("tradeCode", node.getCode());
        json.put("tradePath", node.getValue());

        return json;
    }

    public static JSONObject strXmlToTreeJSON(String strXml, boolean isShowId) {

        ZTreeNode item = strXmlToZTreeNode(strXml);
        return zTreeNodeToTreeJson(item, isShowId);
    }

    public static ZTreeNode strXmlToZTreeNode(String strXml) {

        return new ZTreeNode();
    }

    public static ZTreeNode listDataToZTreeNode(List listData) {

        return new ZTreeNode();
    }

    public static JSONObject objectToTreeJson(Object object, boolean isShowId) {

        ZTreeNode node = objectToZTreeNode(object, isShowId);
        return zTreeNodeToTreeJson(node, isShowId);
    }
    public static TreecaseItems objectToTreecaseItems(Object object) {

        TreecaseItems root = createRootTreecaseItems();
        createTreecaseItems(root, object);
        return root;
    }

    /**
     * Level -1 makes top-level items level 0; code and value hold the literal string "NULL".
     */
    private static TreecaseItems createRootTreecaseItems() {

        TreecaseItems root = new TreecaseItems();
        root.setPath("/");
        root.setLevel(-1);
        root.setId(ZTreeNodeRootId);
        root.setParentId(ZTreeNodeRootId);
        root.setCode("NULL");
        root.setValue("NULL");
        root.setParent(root);
        return root;
    }

    /**
     * Non-array input marks the item as a leaf. Only rows longer than five elements become items,
     * since index 5 holds their child array; index 4 is not read here.
     */
    private static void createTreecaseItems(final TreecaseItems items, final Object object) {

        if (object == null || !(object instanceof Object[])) {
            items.setLeaf(true);
            return;
        }

        Object[] children = (Object[]) object;
        int count = 0;
        int level = items.getLevel();
        String path = items.getPath();
        path = "/".equals(path) ? "" : path;
        for (Object child : children) {

            if (child == null || !(child instanceof Object[])) {
                continue;
            }

            Object[] obj = (Object[]) child;

            if (obj.length > 5) {

                TreecaseItems item = new TreecaseItems();

                item.setId((String) obj[0]);
                item.setParentId(items.getId());
                item.setText((String) obj[1]);
                item.setCode((String) obj[2]);
                item.setValue((String) obj[3]);
                item.setLevel(level + 1);
                item.setPath(path + "/" + count++);
                item.setParent(items);
                items.addChildren(item);

                // Level and path of the grandchildren derive from the item just added.
                createTreecaseItems(item, obj[5]);
            }
        }
    }

    /**
     * Clears the given root and refills it from the array; a null root is ignored.
     */
    public static void objectToZTreeNode(ZTreeNode root, Object object, boolean isShowId) {

        if (root == null) {
            return;
        }
        root.clear();
        createZTreeNode(root, object, isShowId);
    }
    public static ZTreeNode objectToZTreeNode(Object object, boolean isShowId) {

        ZTreeNode root = createRootZTreeNode();
        createZTreeNode(root, object, isShowId);
        return root;
    }

    /**
     * Can add to a node that already has children: count starts at the existing child count, so a
     * node with two children numbers the next one ".../2". The leaf flag is set only when the
     * input is not an array and the node has no children.
     */
    public static void createZTreeNode(final ZTreeNode node, final Object object, boolean isShowId) {

        if (object == null || !(object instanceof Object[])) {
            node.setLeaf(node.getChildren().isEmpty());
            return;
        }

        Object[] children = (Object[]) object;
        int count = node.getChildren().size();
        int level = node.getLevel();
        String path = node.getPath();
        path = "/".equals(path) ? "" : path;
        for (Object child : children) {

            // Skipped entries consume no path index.
            if (child == null || !(child instanceof Object[])) {
                continue;
            }

            String id;
            String name;
            String text;
            Object[] obj = (Object[]) child;

            ZTreeNode item = new ZTreeNode();

            id = "";
            name = "";
            text = "";

            // Rows with three or fewer elements add nothing. With isShowId a name like "12-Foo" is
            // cut after its first hyphen to "Foo", removing the id prefix that initTreeData adds.
            if (obj.length > 3) {

                id = (String) obj[0];
                name = (String) obj[1];
                if (name != null && name.contains("-") && isShowId) {

                    int index = name.indexOf("-");
                    name = name.substring(index+1, name.length());
                }
                item.setId(id);
                item.setName(name);
                text = id + item.getSplitter() + name;
                item.setText(text);
                item.setCode((String) obj[2]);
                item.setValue((String) obj[3]);
                item.setLevel(level + 1);
                item.setPath(path + "/" + count++);
                item.setParent(node);
                node.addChildren(item);
            }


            // Optional index 6: the string "true" chooses id plus splitter plus name as text,
            // anything else the plain name.
            if (obj.length > 6) {

                boolean showId = "true".equals(obj[6]);
                if (showId) {
                    text = id + item.getSplitter() + name;
                } else {
                    text = name;
                }
                item.setText(text);
            }

            // Index 7 replaces the splitter and rebuilds text with the id, overriding the index 6
            // choice; index 8, when present, sets the text outright and wins over both.
            if (obj.length > 7) {

                item.setSplitter((String) obj[7]);
                text = id + item.getSplitter() + name;
                item.setText(text);
            }

            if (obj.length > 8) {

                text = (String) obj[8];
                item.setText(text);
            }

            // Recursion only for rows long enough to carry index 5; a null there makes the child a
            // leaf.
            if (obj.length > 5) {

                createZTreeNode(item, obj[5], isShowId);
            }
        }
    }

    public static ZTreeNode listMapToZTreeNode(List<Map<String, Object>> listMap) {

        ZTreeNode root = createRootZTreeNode();
        createZTreeNode(root, listMap);
        return root;
    }

    /**
     * Each map needs non-null "id" and "name"; other maps are skipped without using a path index.
     * All values are cast to String.
     */
    private static void createZTreeNode(final ZTreeNode node,final List<Map<String, Object>> listMap) {

        if (listMap == null) {
            node.setLeaf(true);
            return;
        }

        int count = 0;
        int level = node.getLevel();
        String path = node.getPath();
        path = "/".equals(path) ? "" : path;
        for (Map<String, Object> map : listMap) {

            if (map == null || map.get("id") == null || map.get("name") == null) {
                continue;
            }

            ZTreeNode item = new ZTreeNode();
            item.setSplitter((String) map.get("splitter"));
            item.setId((String) map.get("id"));
            String name = (String) map.get("name");
            // The name is cut after the first splitter occurrence, dropping one character past its
            // index: with "|", "7|Tools" becomes "Tools".
            if (name.contains(item.getSplitter())) {
                int index = name.indexOf(item.getSplitter());
                name = name.substring(index + 1,name.length());
            }
            item.setName(name);
            // Text precedence: an explicit "text" value, then id plus splitter plus name when
            // "isShowId" is "true", else the plain name.
            if (map.get("text") != null) {
                item.setText((String) map.get("text"));
            } else if(map.get("isShowId") != null && "true".equals(map.get("isShowId"))) {
                item.setText(item.getId() + item.getSplitter() + item.getName());
            } else {
                item.setText(item.getName());
            }

            if (map.get("code") != null) {
                item.setCode((String) map.get("code"));
             }
            if (map.get("value") != null) {
                item.setValue((String) map.get("value"));
            }
            if (map.get("expanded") != null) {
                item.setExpanded("true".equals(map.get("expanded")));
            }
            if (map.get("check") != null) {
                // "true" maps to check state 2, any other value to 0; an absent key leaves the
                // default.
                item.setCheck("true".equals(map.get("check")) ? 2 : 0);
            }
            item.setLevel(level + 1);
            item.setPath(path + "/" + count++);
            item.setParent(node);
            node.addChildren(item);

            // An empty "nodeChildren" list recurses, adds nothing and leaves the leaf flag
            // unchanged, while a missing key marks the item a leaf.
            if (map.get("nodeChildren") != null) {
                createZTreeNode(item, (List<Map<String, Object>>) map.get("nodeChildren"));
            } else {
                item.setLeaf(true);
            }
        }
    }

    /**
     * Public so callers can prepare a root for the clearing overloads; its text is "0", the
     * default splitter, then "NULL".
     */
    public static ZTreeNode createRootZTreeNode() {

        ZTreeNode root = new ZTreeNode(true);
        root.setPath("/");
        root.setLevel(-1);
        root.setId(ZTreeNodeRootId);
        root.setCode("NULL");
        root.setName("NULL");
        root.setValue("NULL");
        String text = root.getId() + root.getSplitter() + root.getName();
        root.setText(text);
        root.setParent(root);
        return root;
    }


    /**
     * Flattens the nested arrays built by initTreeData into rows [id, name, parentId, code,
     * value]. The name loses its "id-" prefix; the parent id is read from the parent array at
     * index 4, or "0" when absent. String.valueOf turns null cells into "null".
     */
    public static void zTreeDataConvert(Object[] object, List<List<String>> zTreeData) {

        List<String> zTreeChildData = new ArrayList<String>();
        zTreeChildData.add(0, String.valueOf(object[0]));
        String showName = String.valueOf(object[1]);
        if (showName.contains("-")) {
            zTreeChildData.add(1, showName.replace(String.valueOf(object[0]) + "-", ""));
        } else {
            zTreeChildData.add(1, showName);
        }
        if (object[4] == null) {
            zTreeChildData.add(2, "0");
        } else {
            Object[] parent = (Object[]) object[4];
            zTreeChildData.add(2, String.valueOf(parent[0]));
        }
        zTreeChildData.add(3, String.valueOf(object[2]));
        zTreeChildData.add(4, String.valueOf(object[3]));
        if (object[5] != null) {
            Object[] child = (Object[]) object[5];
            for (Object children : child) {
                zTreeDataConvert((Object[]) children, zTreeData);
            }
        }
        // Appended only after all descendants, so each node's row follows the rows of its whole
        // subtree.
        zTreeData.add(zTreeData.size(), zTreeChildData);
    }


    /**
     * Normalizes each row, given either as Object[] or as a List of Strings, into String[],
     * keeping null cells null. Each row's first cell goes into parentIdSet; a repeated id is
     * logged with an error but the row is still kept.
     */
    public static List<String[]> dataFormat(List list, Set<String> parentIdSet) {

        List<String[]> result = new ArrayList<String[]>();
        for (int i = 0; i < list.size(); i++) {

            if (!(list.get(i) instanceof List)) {
                Object[] objArr = (Object[]) list.get(i);
                String[] arrStr = new String[objArr.length];
                for (int j = 0; j < objArr.length; j++) {
                    if (objArr[j] != null) {
                        arrStr[j] = objArr[j].toString();
                    } else {
                        arrStr[j] = null;
                    }
                }
                String id = arrStr[0];
                if (!parentIdSet.add(id)) {
                    LogUtil.error("传入数据中输入id重复：" + id);
                }
                result.add(arrStr);
            } else {
                List temp = (List) list.get(i);
                String[] arrStr = (String[]) temp.toArray(new String[0]);
                String id = arrStr[0];
                if (!parentIdSet.add(id)) {
                    LogUtil.error("传入数据中输入id重复：" + id);
                }
                result.add(arrStr);
            }
        }
        return result;
    }


    /**
     * Each row whose parent id is null, blank or not among the collected ids starts a tree. Nodes
     * are Object[6]: 0 id, 1 display name, 2 code, 3 value, 4 parent node, 5 children. Example
     * with showId: rows ("1","A","") and ("2","B","1") give root ["1","1-A",...] with child
     * ["2","2-B",...,root]. Returns the array of roots.
     */
    public static Object[] initTreeData(List<String[]> arrays, boolean showId, Set<String> parentIdSet) {

        List<Object[]> parent = new ArrayList<Object[]>();
        int size = arrays.size();
        Object[] root = null;
        for (int i = 0; i < size; i++) {

            String[] current = arrays.get(i);
            int length = current.length;
            String parentId = current[2];
            String currentId = current[0];
            // parentIdSet must already hold the row ids, as dataFormat leaves it; an empty set
            // makes every row a root.
            if (parentId == null || "".equals(parentId.trim()) || !parentIdSet.contains(parentId)) {
                root = new Object[6];
                root[0] = currentId;
                if (length > 3) {
                    root[2] = current[3];
                }
                if (length > 4) {
                    root[3] = current[4];
                }

                if (showId) {
                    String prefix = NULL;
                    if (current[0] != null) {
                        prefix = current[0];
                    }
                    if (current[1] == null) {
                        // The null name is replaced in the caller's row itself, so later passes
                        // over the list read "null".
                        current[1] = NULL;
                    }
                    root[1] = prefix + "-" + current[1];
                } else {
                    if (current[1] == null) {
                        current[1] = NULL;
                    }
                    root[1] = current[1];
                }

                buildTree(root, currentId, arrays, showId);
                parent.add(root);
            }
        }
        return parent.toArray();
    }


    /**
     * Scans the whole row list for each node to find the rows whose parent id equals currentId,
     * then recurses into each match.
     */
    private static void buildTree(Object[] root, String currentId, List<String[]> arrays, boolean showId) {

        List<Object[]> children = new ArrayList<Object[]>();
        try {
            int size = arrays.size();
            for (int i = 0; i < size; i++) {

                String[] current = arrays.get(i);
                int length = current.length;
                String parentId = current[2];

                if (parentId != null && parentId.equals(currentId)) {
                    Object[] child = new Object[6];
                    child[0] = current[0];
                    //showName
                    if (showId) {
                        String prefix = NULL;
                        if (current[0] != null) {
                            prefix = current[0];
                        }
                        if (current[1] == null) {
                            current[1] = NULL;
                        }
                        child[1] = prefix + "-" + current[1];

                        // When a child exists and the parent's name begins with an empty or "null"
                        // prefix, that prefix is removed: "null-Root" becomes "Root".
                        String parentName = (String) root[1];
                        int index = parentName.indexOf("-");
                        if (index > -1) {
                            String front = parentName.substring(0, index);
                            if (front == null || "".equals(front) || NULL.equals(front)) {
                                root[1] = parentName.substring(index + 1);
                            }
                        }
                    } else {
                        if (current[1] == null) {
                            current[1] = NULL;
                        }
                        child[1] = current[1];
                    }
                    if (length > 3 && current[3] != null) {
                        child[2] = current[3];
                    }
                    if (length > 4 && current[4] != null) {
                        child[3] = current[4];
                    }
                    // The back link at index 4 is what zTreeDataConvert reads to recover the
                    // parent id.
                    child[4] = root;
                    String childCurrentId = current[0];
                    children.add(child);
                    buildTree(child, childCurrentId, arrays, showId);
                }
            }
        } catch (Exception e) {
            LogUtil.error(e.getMessage(), e);
        }

        // Childless nodes keep index 5 null, which createZTreeNode treats as a leaf.
        if (!children.isEmpty()) {
            root[5] = children.toArray(new Object[0]);
        }
    }

}
