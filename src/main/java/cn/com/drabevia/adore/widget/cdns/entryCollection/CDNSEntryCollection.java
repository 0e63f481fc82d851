/*
 * Entry collection with two fixed groups, selected and not selected, that keeps a local copy of
 * the entries the client reports back. The constructor sets the groups and registers a MODIFY
 * listener that overwrites the local list with the event's entries, which getEntries then exposes.
 */
package cn.com.drabevia.adore.widget.cdns.entryCollection;

import cn.com.drabevia.adore.event.Event;
import cn.com.drabevia.adore.event.IEventListener;
import cn.com.drabevia.adore.util.Tools;
import cn.com.drabevia.adore.widget.Container;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CDNSEntryCollection extends AbstractEntryCollection {

	private final List entries;

	public CDNSEntryCollection(Container parent, int style) {
		// The style argument is not used; the fixed value 179 is passed to the parent instead.
		super(parent, 179);
		entries = new LinkedList();

		// 分组只有已选中和未选中
		super.setCollections(Arrays.asList(new Map[] { Tools.createHashMap("selected", true),
				Tools.createHashMap("selected", false) }));

		// 同步前端回传的条目数据
		this.addListener(Event.MODIFY, new IEventListener() {

			@Override
			public void handleEvent(Event event) {
				final List responseEntries = (List) event.getValue("entries");

				// Clearing before adding makes the list mirror the latest client snapshot rather
				// than accumulate.
				entries.clear();
				entries.addAll(responseEntries);
			}
		});
	}

	/**
	 * Empty override, so later calls cannot change the two groups; the constructor reaches the
	 * real setter through super.
	 */
	@Override
	public void setCollections(List<Map> collections) {

	}

	/**
	 * 获取所有条目
	 */
	public List getEntries() {
		// The same list object is returned each time, so callers see later MODIFY updates.
		return entries;
	}
}
