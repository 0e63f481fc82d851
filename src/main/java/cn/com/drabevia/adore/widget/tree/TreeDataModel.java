/*
 * Carries a tree entry's id, text, code, value and path as plain strings with getters and setters,
 * with no checks or copying; getText and setText override the abstract parent's accessors, so the
 * parent reaches the text through them.
 */
package cn.com.drabevia.adore.widget.tree;

/**
 * 树数据模型：子模型通过addChild加入
 */
public class TreeDataModel extends AbstractTreeDataModel {

	private String id;
	private String text;
	private String code;
	private String value;
	private String path;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public void setText(String text) {
		this.text = text;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
