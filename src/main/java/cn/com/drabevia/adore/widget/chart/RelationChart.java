/*
 * Keeps a directed graph: nodes keyed by name, each with a string attribute map that is given a
 * "color" key, and relations stored as lists whose first two elements are origin and destination.
 * Adds and deletes change only this local state. redrawChart pushes nodeMap and relationList
 * through setAttribute and then requests the redraw. A relation is accepted only when both of its
 * nodes exist, and deleting a node also removes every relation that touches it.
 */
package cn.com.drabevia.adore.widget.chart;

import cn.com.drabevia.adore.widget.Container;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class RelationChart extends EChart {

	public RelationChart(Container parent, int style) {
		super(parent, style);
	}

	@Override
	public String getType() {
		return "echart/RelationChart";
	}

	/**
	 * Insertion order is kept; adding an existing name again replaces its attributes but keeps its
	 * place.
	 */
	private Map<String, Map<String, String>> nodeMap = new LinkedHashMap<String, Map<String, String>>();
	/**
	 * Only elements 0 and 1 are read as endpoints; any further elements are stored and sent as
	 * given.
	 */
	private List<List<String>> relationList = new LinkedList<List<String>>();

	/**
	 * add a Node with nodeName and color
	 *
	 * @param nodeName
	 * @param color
	 */
	public void addNode(String nodeName, String color) {
		checkWidget();
		// A fresh map holding only the color replaces any attributes stored earlier under this
		// name.
		Map<String, String> map = new HashMap<String, String>();
		map.put("color", color);
		nodeMap.put(nodeName, map);
	}

	/**
	 * add a Node with nodeName, color and attributes
	 * @param nodeName
	 * @param color
	 * @param attributeMap
	 */
	public void addNode(String nodeName, String color, Map<String, String> attributeMap) {
		checkWidget();
		// The caller's map is stored itself and gains the "color" key, so later changes the caller
		// makes to that map also change the node.
		attributeMap.put("color", color);
		nodeMap.put(nodeName, attributeMap);
	}

	/**
	 * set the node's attributeMap
	 *
	 * @param nodeName
	 * @param attributeMap
	 */
	public void setNodeAttributes(String nodeName, Map<String, String> attributeMap) {
		checkWidget();
		// Unknown names are ignored. The old color is carried into the new map, which replaces all
		// of the previous attributes.
		if(nodeMap.containsKey(nodeName)) {
			String color = nodeMap.get(nodeName).get("color");
			attributeMap.put("color", color);
			nodeMap.put(nodeName, attributeMap);
		}
	}

	/**
	 * set a node's color
	 *
	 * @param nodeName
	 * @param color
	 */
	public void setNodeColor(String nodeName, String color) {
		checkWidget();
		if(nodeMap.containsKey(nodeName)) {
			nodeMap.get(nodeName).put("color", color);
		}
	}

	/**
	 * delete a Node
	 *
	 * @param nodeName
	 */
	public void deleteNode(String nodeName) {
		checkWidget();
		if(nodeMap.containsKey(nodeName)) {
			// Matches are collected first and removed after the loop, because removing from the
			// list while iterating it would throw ConcurrentModificationException.
			List<List<String>> removingRelationList = new ArrayList<List<String>>();
			nodeMap.remove(nodeName);
			for (List<String> ntnMapping : relationList) {
				String originNodeName = ntnMapping.get(0);
				String destinationNodeName = ntnMapping.get(1);
				// A relation is removed if the node is at either end.
				if (originNodeName.equals(nodeName) || destinationNodeName.equals(nodeName)) {
					removingRelationList.add(ntnMapping);
				}
			}
			relationList.removeAll(removingRelationList);
		}
	}

	/**
	 * add relations by relationList
	 * 
	 * @param relationList
	 */
	public void addRelations(List<List<String>> relationList) {
		checkWidget();
		for(List<String> ntnMapping : relationList) {
			// A relation is skipped if it has fewer than two elements, has a null or empty
			// endpoint, or is equal by List.equals to one already stored.
			if(ntnMapping.size() >= 2 && !this.relationList.contains(ntnMapping)
					&& ntnMapping.get(0) != null && ntnMapping.get(1) != null
					&& ntnMapping.get(0).length() != 0 && ntnMapping.get(1).length() != 0) {
				String originNodeName = ntnMapping.get(0);
				String destinationNodeName = ntnMapping.get(1);
				// Both endpoints must already be nodes, or the relation is silently dropped. Any
				// stored relation with the same origin and destination is replaced, so each
				// ordered pair has at most one relation; ["a","b"] and ["b","a"] are different
				// pairs. The new relation is appended at the end.
				if(nodeMap.containsKey(originNodeName) && nodeMap.containsKey(destinationNodeName)) {
					List<List<String>> removingMappingList = new ArrayList<List<String>>();
					for(List<String> mapping : this.relationList) {
						if(mapping.get(0).equals(originNodeName) && mapping.get(1).equals(destinationNodeName)) {
							removingMappingList.add(mapping);
						}
					}
					this.relationList.removeAll(removingMappingList);
					this.relationList.add(ntnMapping);
				}
			}
		}
	}

	/**
	 * delete an existing relation
	 *
	 * @param originNodeName
	 * @param destinationNodeName
	 */
	public void deleteRelation(String originNodeName, String destinationNodeName) {
		checkWidget();
		// Every relation with this exact origin and destination is removed; if none matches,
		// nothing happens.
		List<List<String>> removingRelationList = new ArrayList<List<String>>();
		for(List<String> ntnMapping : relationList) {
			if(ntnMapping.get(0).equals(originNodeName) && ntnMapping.get(1).equals(destinationNodeName)) {
				removingRelationList.add(ntnMapping);
			}
		}
		relationList.removeAll(removingRelationList);
	}

	/**
	 * delete relations whose originNodeName equal to the param
	 *
	 * @param originNodeName
	 */
	public void deleteRelationsByOriginNodeName(String originNodeName) {
		checkWidget();
		List<List<String>> removingRelationList = new ArrayList<List<String>>();
		for (List<String> ntnMapping : relationList) {
			// Only the origin end is compared; relations that merely end at this node are kept.
			if (ntnMapping.get(0).equals(originNodeName)) {
				removingRelationList.add(ntnMapping);
			}
		}
		relationList.removeAll(removingRelationList);
	}

	/**
	 * delete relations whose destinationNodeName equal to the param
	 *
	 * @param destinationNodeName
	 */
	public void deleteRelationsByDestinationNodeName(String destinationNodeName) {
		checkWidget();
		List<List<String>> removingRelationList = new ArrayList<List<String>>();
		for (List<String> ntnMapping : relationList) {
			// Only the destination end is compared; relations starting at this node are kept.
			if (ntnMapping.get(1).equals(destinationNodeName)) {
				removingRelationList.add(ntnMapping);
			}
		}
		relationList.removeAll(removingRelationList);
	}

	@Override
	public void setTitle(String title) {
		checkWidget();
		this.setTitle(title, "");
	}

	/**
	 * set title and subTitle to be shown on relationchart
	 *
	 * @param title
	 * @param subTitle
	 */
	public void setTitle(String title, String subTitle) {
		checkWidget();
		JSONObject titles = new JSONObject();
		titles.put("title", title);
		titles.put("subTitle", subTitle);
		setAttribute("titles", titles, "setTitle");
	}

	/**
	 * redraw relationchart
	 */
	public void redrawChart() {
		checkWidget();
		// Nodes and relations are sent before the redraw request, so the redraw can use the
		// current graph.
		this.syncDataToJSLayer();
		setAttribute("redrawChart");
	}

	/**
	 * send data to JS Part
	 */
	private void syncDataToJSLayer() {
		checkWidget();
		setAttribute("nodeMap", nodeMap, "syncNodeMap");
		setAttribute("relationList", relationList, "syncRelationList");
	}

}
