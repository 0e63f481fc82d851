/*
 * Per-child data for a row grid: holds a row number, six integers s, m, l, os, om and ol, and a
 * newRow flag, which toJSONObj writes under those same key names. Defaults are s 12, m 6, l 3, the
 * other three 0, row 0 and newRow false.
 */
package cn.com.drabevia.adore.layout;

import com.alibaba.fastjson.JSONObject;

public class RowGridLayoutData extends LayoutData {

	private int s =12;
	private int m=6;
	private int l=3;
	private int row = 0;
	private int os = 0;
	private int om = 0;
	private int ol = 0;
    private boolean newRow = false;

	public RowGridLayoutData(int row){
        // Negative rows are ignored and leave row at 0, e.g. -1 keeps 0; the other constructors
        // store row without this check.
        if (row>-1) {
            this.row = row;
        }
	}

	/**
	 * Leaves os, om and ol at 0 and newRow false.
	 */
	public RowGridLayoutData(int row,int s,int m,int l){
		this.row=row;
		this.s=s;
		this.m=m;
		this.l=l;
	}

    public RowGridLayoutData(int row,int s,int m,int l,int os,int om,int ol){
        this.row=row;
        this.s=s;
        this.m=m;
        this.l=l;
        this.os=os;
        this.om=om;
        this.ol=ol;
    }

	@Override
	public JSONObject toJSONObj() {
		JSONObject obj = new JSONObject();
		obj.put("s",this.s);
		obj.put("m",this.m);
		obj.put("l",this.l);

        obj.put("os",this.os);
        obj.put("om",this.om);
        obj.put("ol",this.ol);
		obj.put("row", this.row);
        // newRow is only set via setNewRow; no constructor takes it.
        obj.put("newRow", this.newRow);
		return obj;
	}

	public int getS() {
		return s;
	}

	public void setS(int s) {
		this.s = s;
	}

	public int getM() {
		return m;
	}

	public void setM(int m) {
		this.m = m;
	}

	public int getL() {
		return l;
	}

	public void setL(int l) {
		this.l = l;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

    public int getOs() {
        return os;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public int getOm() {
        return om;
    }

    public void setOm(int om) {
        this.om = om;
    }

    public int getOl() {
        return ol;
    }

    public void setOl(int ol) {
        this.ol = ol;
    }

    public boolean isNewRow() {
        return newRow;
    }

    public void setNewRow(boolean newRow) {
        this.newRow = newRow;
    }
}
